package gl.item

/**
 * STAND-IN (part of the video template engine stand-in, see gl.manager.PreviewManager): a media item of the
 * player (a template's audio), by id, file and duration in ms.
 */
class PreviewItem(val id: String, val path: String, val duration: Long) {
    /** The engine decodes nothing, so the item is ready at once. */
    fun load(onLoaded: (PreviewItem) -> Unit) = onLoaded(this)
}
