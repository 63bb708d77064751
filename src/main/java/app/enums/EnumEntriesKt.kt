package app.enums

/**
 * Returns a new [EnumEntries] instance containing the given elements.
 */
public fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
