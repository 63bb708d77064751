package utils

/** Names cached downloads after their url. */
object FileNameHelper {
    /** "audio/ocean.mp3?v=2" gives "ocean": the last path segment without query or extension. */
    fun fileNameFromUrl(url: String): String =
        url.substringBefore('?').substringAfterLast('/').substringBeforeLast('.')
}
