package gl.manager

import android.os.Handler
import android.os.Looper
import gl.item.PreviewItem
import template.TemplateLayer

/*
 * STAND-IN for the video template engine (gl.manager, gl.item, gl.preview, gl.listener), a GL player and
 * encoder that no file holds. It keeps the template's clips, segments and audio items, plays by a main-looper
 * clock (progress every frame, the end after the last segment) and reports through the callbacks the view
 * registers; nothing is drawn and no video is encoded (see gl.preview.VideoExporter).
 */

typealias AspectRatio = ratio.AspectRatio

enum class PreviewState { STOP, PLAY, PAUSE }

/** What the player reports to the view. */
interface PlaybackCallback {
    fun onPlayProgress(ms: Long)
    fun onPlayComplete()
}

class PreviewManager {
    class Segment(val id: String, val clipId: String, val startMs: Long, val endMs: Long)

    private val clips = ArrayList<TemplateLayer>()
    private val segments = ArrayList<Segment>()
    private val items = ArrayList<Any>()
    private var listener: PlaybackCallback? = null
    private var state = PreviewState.STOP
    private var position = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val frame = object : Runnable {
        override fun run() {
            if (state != PreviewState.PLAY) return
            position += FRAME_MS
            listener?.onPlayProgress(position)
            if (position >= duration()) {
                stop()
                listener?.onPlayComplete()
            } else {
                handler.postDelayed(this, FRAME_MS)
            }
        }
    }

    fun loadClips(clips: List<TemplateLayer>) {
        this.clips.addAll(clips)
        items.addAll(clips)
    }

    fun setListener(listener: PlaybackCallback) {
        this.listener = listener
    }

    fun addSegment(id: String, clipId: String, startMs: Long, endMs: Long) {
        segments.add(Segment(id, clipId, startMs, endMs))
    }

    fun addItem(item: PreviewItem) {
        items.add(item)
    }

    /** The clips and audio items loaded. */
    fun items(): List<Any> = items

    fun clips(): List<TemplateLayer> = clips
    fun segments(): List<Segment> = segments
    fun audioItems(): List<PreviewItem> = items.filterIsInstance<PreviewItem>()

    fun duration(): Long = segments.maxOfOrNull { it.endMs } ?: 0L

    fun seekTo(ms: Long) {
        position = ms
    }

    fun reset() {
        stop()
        clips.clear()
        segments.clear()
        items.clear()
    }

    /** Pauses a playing template, otherwise plays it from where it is. */
    fun pause() {
        handler.removeCallbacks(frame)
        if (state == PreviewState.PLAY) {
            state = PreviewState.PAUSE
        } else {
            state = PreviewState.PLAY
            handler.postDelayed(frame, FRAME_MS)
        }
    }

    fun stop() {
        handler.removeCallbacks(frame)
        state = PreviewState.STOP
        position = 0L
    }

    /** Nothing here releases the player. */
    fun isReleased(): Boolean = false

    /** After an export the player is back at the start, stopped. */
    fun finishExport() = stop()

    fun state(): PreviewState = state

    private companion object {
        const val FRAME_MS = 40L
    }
}
