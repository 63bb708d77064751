package gl.listener

/*
 * STAND-IN (part of the video template engine stand-in, see gl.manager.PreviewManager): the listeners the
 * preview view hands the screen's player and export events to.
 */

/** Player events; the view reports a ready template (onReady), pause, stop and the end of playback. */
interface VideoPlayerListener {
    /** A template is ready to play: for a listener that only hears starts, that is its start. */
    fun onReady() = onStart()
    fun onStart()
    fun onPlaying()
    fun onPause() {}
    fun onComplete()
    fun onStop()
}

/** Export events. */
interface VideoDownloaderListener {
    fun onFailure()
    fun onProgress(v: Int)
    fun onCancel()
    fun onSuccess()
}
