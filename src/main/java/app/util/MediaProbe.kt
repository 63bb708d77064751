package app.util

import android.media.MediaMetadataRetriever

/** Reads a media file's duration. */
object MediaProbe {
    /** Duration in ms, 0 when the file has none or cannot be read. */
    fun durationOf(path: String): Long = try {
        MediaMetadataRetriever().use {
            it.setDataSource(path)
            it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        }
    } catch (e: Exception) {
        0L
    }
}
