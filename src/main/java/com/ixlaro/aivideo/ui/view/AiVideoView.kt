/*
 * Shows a template project as a live preview on a TextureView and exports it to a video file.
 * setupVideoPreview or resetAndSetupPreview builds a PreviewManager from the template's clips,
 * segments and first audio track, then adds a TextureView child. The next layout pass attaches a
 * surface listener, which creates a single PreviewRenderer bound to the SurfacePlayer. Measuring
 * and layout size and center that child to the current AspectRatio, and playback progress
 * callbacks drive re-renders. exportVideo hands the renderer and player to a VideoExporter, whose
 * callbacks clean up temp files and forward results to the downloader listener.
 */
package com.ixlaro.aivideo.ui.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.util.Log
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.util.AssetRepository
import app.util.ErrorLogger
import app.util.MediaProbe
import app.util.SizeCalculator
import data.template.TemplateProject
import data.template.TemplateSegment
import gl.item.PreviewItem
import gl.listener.VideoDownloaderListener
import gl.listener.VideoPlayerListener
import gl.manager.AspectRatio
import gl.manager.PlaybackCallback
import gl.manager.PreviewManager
import gl.manager.PreviewState
import gl.preview.PreviewRenderer
import gl.preview.SurfacePlayer
import gl.preview.VideoExporter
import java.io.File
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Custom [android.widget.FrameLayout] that hosts a [TextureView] preview of a template
 * project and provides a public API for loading, exporting, and stopping a video.
 *
 * @param context activity context
 * @param attrs   XML attribute set (required for View inflation)
 */
class AiVideoView(context: Context, attrs : AttributeSet): FrameLayout(context, attrs), PlaybackCallback, VideoExporter.Listener,
    CoroutineScope {

    /**
     * Created only after the setup coroutine finishes, and attached to the renderer when the
     * surface first becomes available.
     */
    private var videoSurface: SurfacePlayer? = null
    var textureView: TextureView? = null
    private var renderer: PreviewRenderer? = null
    private var exporter: VideoExporter? = null
    /**
     * Null until setup runs; onMeasure and onLayout do nothing while it is null or released.
     */
    private var playerController: PreviewManager? = null

    private var downloaderListener: VideoDownloaderListener? = null
    private var playerListener: VideoPlayerListener? = null

    var parentActivity: FragmentActivity? = null

    /**
     * Both paths stay empty until exportVideo sets them; the export callbacks delete the files
     * they name.
     */
    private var previewPath: String = ""
    private var outputPath: String = ""

    /**
     * Under SupervisorJob, a failing child coroutine does not cancel its siblings or this job.
     */
    private val scope = SupervisorJob()
    private var ratio : AspectRatio = AspectRatio.RATIO_1_1


    /**
     * Launches run on the main thread unless a launch overrides the dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scope

    init {
        AssetRepository.get().init(this.resources)
    }


    private fun centerView(view: View) {
        // Example: a 1080x1920 parent with a 1080x607 child gives x = 0 and y = (1920 - 607) / 2 =
        // 656.
        val x: Int = (width - view.measuredWidth) / 2
        val y: Int = (height - view.measuredHeight) / 2
        view.layout(x, y, x + view.measuredWidth, y + view.measuredHeight)
    }

    private fun attachSurfaceListener() {
        textureView?.surfaceTextureListener = object : TextureView.SurfaceTextureListener {

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                ErrorLogger.log("onSurfaceTextureAvailable $width x $height")

                // The renderer is built once and reused, so a recreated surface is only rebound to
                // it.
                if (renderer != null) {
                    renderer?.setSurface(surface, width, height)
                } else {
                    renderer = PreviewRenderer(parentActivity!!, surface, width, height)
                    videoSurface?.let {
                        renderer?.attachVideoSurface(it, false)
                    }
                    // A single delayed render draws a first frame after the renderer has been
                    // created.
                    textureView?.postDelayed({
                        renderer?.requestRender()
                    }, 500)
                }
                playerListener?.onReady()
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                ErrorLogger.log("onSurfaceTextureSizeChanged $width x $height")
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                ErrorLogger.log("onSurfaceTextureDestroyed")
                renderer?.releaseSurface()
                // Returning false tells TextureView not to release the SurfaceTexture itself.
                return false
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
    }

    private fun reset() {
        // Playback stops while the controller still exists, before the references are cleared.
        stopPlayback()
        removeAllViews()
        playerController = null
        textureView = null
        videoSurface = null
        renderer = null
        requestLayout()
    }

    private fun launchReplaceTemplate(template: TemplateProject) = launch(Dispatchers.Main.immediate) {
        // Reuses the existing controller: it rewinds and clears it before loading the new clips,
        // and the listener stays registered.
        playerController?.seekTo(0)
        playerController?.reset()
        playerController?.loadClips(template.clips())
        addSegments(template.segments())
        val audios = template.audios()
        // Only the first audio track is added, and only when its path is non-empty.
        if (audios.isNotEmpty() && audios[0].path().isNotEmpty()){
            addClip(audios[0].path())
        }
    }

    private fun launchSetupVideo(template: TemplateProject) : Job = launch(Dispatchers.Main.immediate) {
        // A new controller is created and this view registers as its playback callback.
        playerController = PreviewManager()
        playerController?.loadClips(template.clips())
        playerController?.setListener(this@AiVideoView)
        addSegments(template.segments())

        val audios = template.audios()
        if (audios.isNotEmpty() && audios[0].path().isNotEmpty()){
            addClip(audios[0].path())
        }
    }

    private fun addClip(path: String) {
        if (path.isEmpty())
            return

        val id = UUID.randomUUID().toString()
        // The duration is probed from the file itself before the item is built. The item is added
        // to the controller only through the load callback.
        val duration = MediaProbe.durationOf(path)
        PreviewItem(id, path, duration)
            .load { playerController?.addItem(it) }
    }

    private fun addSegments(segments: ArrayList<TemplateSegment>) {
        segments.forEach {
            // With no controller, each segment is skipped rather than the whole loop being
            // aborted.
            val seg = playerController ?: return@forEach
            // Start and end are scaled by 1000 and truncated. For example, start 1.5 and duration
            // 2 give 1500 and 3500.
            seg.addSegment(
                UUID.randomUUID().toString(),
                it.clipId(),
                (it.start() * 1000L).toLong(),
                ((it.start() + it.duration()) * 1000L).toLong()
            )
        }
    }

    /** Resize child so it fills the parent while respecting the output aspect ratio. */
    private fun measureToRatio(view: View, widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The child keeps one full dimension and shrinks the other to match the ratio. When the
        // ratio evaluates to 1 and the spec is 1080x1920, 1 > 0.5625, so height becomes 1080 and
        // the child is 1080x1080.
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        val standardRatio = ratio.ratioWidth() / ratio.ratioHeight()
        if (standardRatio > width.toFloat() / height) {
            height = (width.toFloat() * (ratio.ratioHeight() / ratio.ratioWidth())).toInt()
        } else {
            width = (height.toFloat() * (ratio.ratioWidth() / ratio.ratioHeight())).toInt()
        }
        view.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Does nothing until both the renderer and the TextureView exist, that is, after the surface
     * has been set up.
     */
    fun changeRatio(newRatio: AspectRatio) {
        val live = renderer
        val view = textureView

        Log.v("adawdadad", "onRatioChange $live - $view")

        if (live == null || view == null) return

        stopPlayback()
        ratio = newRatio

        // calculate new buffer size
        var w = width
        var h = height
        val standardRatio = ratio.ratioWidth() / ratio.ratioHeight()
        if (standardRatio > w.toFloat() / h) {
            h = (ratio.ratioHeight() * w.toFloat() / ratio.ratioWidth()).toInt()
        } else {
            w = (ratio.ratioWidth() * h.toFloat() / ratio.ratioHeight()).toInt()
        }
        view.surfaceTexture?.setDefaultBufferSize(w, h)
        renderer?.setSurface(view.surfaceTexture!!, w, h, true)
        requestLayout()
    }

    // Public API

    var iVideoDownloaderListener: VideoDownloaderListener?
        get() = downloaderListener
        set(value) {
            downloaderListener = value
        }

    var iVideoPlayerListener: VideoPlayerListener?
        get() = playerListener
        set(value) {
            playerListener = value
        }

    fun pausePlayback() {
        // The early return happens only when the list is empty. With no controller the check
        // fails, so onPause is still reported.
        if (playerController?.items()?.isEmpty() == true) return
        playerController?.pause()
        playerListener?.onPause()
    }

    fun applyTemplate(templateProject: TemplateProject) {
        // Because the launch uses Main.immediate, calling this on the main thread runs the
        // replacement until its first suspension. runBlocking then waits for it before scheduling
        // a re-render and reporting ready.
        val job = launchReplaceTemplate(templateProject)
        runBlocking {
            job.join()
            restartRendererDelayed()
            playerListener?.onReady()
            job.cancel()
        }
    }

    /** Release all playback resources and reinitialise the pipeline with [templateProject]. */
    fun resetAndSetupPreview(templateProject: TemplateProject) {
        // reset removes the old TextureView, so the new one gets a fresh surface and a new
        // renderer.
        reset()
        setupVideoPreview(templateProject)
    }

    /** Stops playback; does nothing when the player has no items. */
    fun stopPlayback() {
        if (playerController?.items()?.isEmpty() == true) return
        playerController?.stop()
        playerListener?.onStop()
    }

    /**
     * Both the temp preview and the partial output are deleted on failure.
     */
    override fun onFailure() {
        downloaderListener?.onFailure()
        try {
            File(previewPath).delete()
            File(outputPath).delete()
        } catch (e: Exception) {
            ErrorLogger.log("Delete error : $e")
        }
    }

    /**
     * Returns Unit when no downloader listener is set.
     */
    override fun onProgress(progress: Int) = downloaderListener?.onProgress(progress) ?: Unit
    override fun onStart() {}
    override fun onPlayComplete() {
        playerListener?.onComplete()
    }

    override fun onPlayProgress(ms: Long) {
        // Renders a new frame on each progress tick, but only while the player is not released.
        if(playerController?.isReleased() == false){
            renderer?.requestRender()
        }
    }

    override fun onCancel() {
        downloaderListener?.onCancel()
        try {
            File(previewPath).delete()
            File(outputPath).delete()
        } catch (e: Exception) {
            ErrorLogger.log("Delete error : $e")
        }
        // Unlike onFailure, cancel also tells the controller that export has ended.
        playerController?.finishExport()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the SupervisorJob's children first stops coroutines still running on this
        // view, while the job itself stays active for launches after a reattach.
        scope.cancelChildren()
        stopPlayback()
        // After the player stops, it is reset, the surface is released, and any running export is
        // stopped.
        playerController?.reset()
        renderer?.releaseSurface()
        cancelExport()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val view = textureView ?: return
        // Measuring and layout are skipped until a live controller exists, so the child keeps its
        // default placement before setup.
        if (playerController == null || playerController?.isReleased() == true) return
        centerView(view)
        if (parentActivity != null) {
            // The listener is reassigned on every layout pass. The renderer is still created only
            // once.
            attachSurfaceListener()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val view = textureView ?: return
        if (playerController == null || playerController?.isReleased() == true) return
        measureToRatio(view, widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSuccess() {
        try {
            // Only the temp preview is removed on success; the output file at outputPath is kept.
            File(previewPath).delete()
        } catch (e: Exception) {
            ErrorLogger.log("Delete error : $e")
        }
        downloaderListener?.onSuccess()
        playerController?.finishExport()
    }

    /** Sets the aspect ratio used to measure the preview. */
    fun setupDefaultRatio(ratio : AspectRatio) {
        this.ratio = ratio
    }

    /**
     * Sets up the player and the preview surface for [templateProject].
     * Blocks the calling thread until the setup coroutine completes.
     */
    fun setupVideoPreview(templateProject: TemplateProject) {
        val job = launchSetupVideo(templateProject)
        runBlocking {
            job.join()
            // The player surface and TextureView are created only after the job has joined, so
            // playerController is set by then.
            videoSurface = SurfacePlayer(context, playerController!!)
            textureView = TextureView(context)
            addView(textureView!!)
            requestLayout()
            job.cancel()
        }
    }

    /** Abort an in-progress export started by [exportVideo]. */
    fun cancelExport() {
        val exp = exporter
        // Stopping is requested only while an exporter exists and reports that it is running.
        if (exp != null && exp.isRunning()) {
            exp.stopExport(true)
        }
    }

    /**
     * Start an export.
     *
     * Flow:
     * 1. Stop the player.
     * 2. Write a temp preview MP4 to the app cache directory.
     * 3. Resume the [VideoExporter] from the renderer's callback.
     * 4. [onSuccess] deletes the temp file and notifies [downloaderListener].
     *
     * @param pathOutput absolute path for the final output file
     */
    fun exportVideo(pathOutput: String, actionId: Int) {
        // Without a renderer and a TextureView there is nothing to export from, so failure is
        // reported immediately.
        if (renderer == null || textureView == null) {
            downloaderListener?.onFailure()
            return
        }
        playerController?.stop()

        val dir = context.externalCacheDir
        // The name is stamped with the current time, for example video_preview_1700000000000.mp4,
        // so repeated exports get distinct temp files.
        val fileName = "video_preview_${System.currentTimeMillis()}.mp4"
        previewPath = File(dir, fileName).path

        outputPath = pathOutput
        try {
            // The export size is derived from the TextureView's on-screen size and actionId.
            val size = SizeCalculator.calculate(textureView!!.width, textureView!!.height, actionId)
            exporter = VideoExporter(renderer?.adsManager()!!, playerController!!, previewPath, outputPath, this)
            exporter?.setSize(size.width, size.height)
            exporter?.start()
            // The exporter is started, but it continues only when the showAd callback calls
            // resumeExport.
            renderer?.adsManager()
                ?.showAd { resumeExport() }
        } catch (e: Exception) {
            // Any exception during setup goes through onFailure, which deletes both files and
            // notifies the listener.
            onFailure()
        }
    }

    private fun resumeExport() {
        exporter?.resume()
    }

    /** Requests a re-render after a short delay — used after [applyTemplate] to refresh the preview frame. */
    fun restartRendererDelayed() {
        textureView?.postDelayed({
            renderer?.requestRender()
        }, 500)
    }

    fun isStopped(): Boolean {
        // Returns false when no controller exists, because a null state never equals STOP.
        return playerController?.state() == PreviewState.STOP
    }
}
