package gl.preview

import android.content.Context
import android.graphics.SurfaceTexture

/**
 * STAND-IN for the template preview's GL renderer in the form `AiVideoView` builds it (on the view's
 * surface texture); the first commit's `gl/preview/PreviewRenderer.kt` is another version of the engine and
 * stays out (see README). Part of the video template engine stand-in (gl.manager.PreviewManager): it keeps
 * the surface and its size and counts the frames asked for; it draws nothing.
 */
class PreviewRenderer(val context: Context, private var surface: SurfaceTexture?, var width: Int, var height: Int) {
    private var player: SurfacePlayer? = null
    private val ad = ExportAd()

    /** Frames asked for since the surface came. */
    var frames = 0
        private set

    fun setSurface(surface: SurfaceTexture, width: Int, height: Int, resize: Boolean = false) {
        this.surface = surface
        this.width = width
        this.height = height
        if (resize) requestRender()
    }

    fun attachVideoSurface(player: SurfacePlayer, loop: Boolean) {
        this.player = player
    }

    fun requestRender() {
        if (surface != null) frames++
    }

    fun releaseSurface() {
        surface = null
    }

    /** The ad shown before an export goes on. */
    fun adsManager(): ExportAd = ad
}

/** The ad the export waits for; the ad SDK here never has one, so it hands on at once. */
class ExportAd {
    fun showAd(onDone: () -> Unit) = onDone()
}
