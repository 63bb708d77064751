package gl.preview

import android.content.Context
import gl.manager.PreviewManager

/**
 * STAND-IN (part of the video template engine stand-in, see gl.manager.PreviewManager): the player's video
 * surface, which the renderer draws from; it only ties the player to the renderer.
 */
class SurfacePlayer(val context: Context, val previewManager: PreviewManager)
