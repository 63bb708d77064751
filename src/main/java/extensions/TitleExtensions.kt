package extensions

/**
 * The title of a free action, marked as a gift.
 */
fun String.wrapTitleWithYouAreAGift(): String = "\uD83C\uDF81 $this"
