package app.enums

/**
 * A read-only [List]-like interface for the entries of an enum type [E].
 *
 * Represents a list of enum entries in their declaration order.
 * You can get it from [enumEntries].
 */
public sealed interface EnumEntries<E : Enum<E>> : List<E>
