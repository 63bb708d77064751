package gl.preview

import android.util.Log
import gl.manager.PreviewManager
import java.io.File

/**
 * STAND-IN (part of the video template engine stand-in, see gl.manager.PreviewManager) for the template's
 * video encoder. No encoder here: [start] writes the preview file from the template (each segment's clip file
 * in order, then the audio), [resume] copies it to the output with progress, then reports success; a failed
 * write reports failure, [stopExport] a cancel.
 */
class VideoExporter(
    private val ad: ExportAd,
    private val previewManager: PreviewManager,
    private val previewPath: String,
    private val outputPath: String,
    private val listener: Listener,
) {
    interface Listener {
        fun onStart()
        fun onProgress(progress: Int)
        fun onSuccess()
        fun onFailure()
        fun onCancel()
    }

    private var running = false
    private var width = 0
    private var height = 0

    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun isRunning(): Boolean = running

    fun start() {
        running = true
        listener.onStart()
        try {
            val clips = previewManager.clips().associateBy { it.id }
            File(previewPath).outputStream().use { out ->
                previewManager.segments().sortedBy { it.startMs }.forEach { segment ->
                    clips[segment.clipId]?.path?.takeIf { it.isNotEmpty() }?.let { out.write(File(it).readBytes()) }
                }
                previewManager.audioItems().forEach { out.write(File(it.path).readBytes()) }
            }
        } catch (e: Exception) {
            fail(e)
        }
    }

    fun resume() {
        if (!running) return
        try {
            val bytes = File(previewPath).readBytes()
            File(outputPath).outputStream().use { out ->
                val step = maxOf(1, bytes.size / 10)
                for (from in bytes.indices step step) {
                    out.write(bytes, from, minOf(step, bytes.size - from))
                    listener.onProgress((from + step).coerceAtMost(bytes.size) * 100 / maxOf(1, bytes.size))
                }
            }
        } catch (e: Exception) {
            return fail(e)
        }
        running = false
        listener.onSuccess()
    }

    fun stopExport(cancel: Boolean) {
        running = false
        if (cancel) listener.onCancel()
    }

    private fun fail(e: Exception) {
        Log.e("VideoExporter", "export failed", e)
        running = false
        listener.onFailure()
    }
}
