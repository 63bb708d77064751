/*
 * Renders preview frames: the current item and the next are drawn into offscreen targets, combined
 * by a transition into outputBuffer, passed through effect layers, and outputBuffer is then drawn
 * with imageShader outside any render target. onInitialize builds shared GL resources,
 * onSurfaceChanged records the size and rebuilds the buffers, and each call queues a viewport task
 * that the next onDraw runs before drawing. The initialized flag gates onDraw and needsRelease
 * gates release, while viewWidth, viewHeight, transformMatrix and the render targets are shared by
 * every step of a frame.
 */
package gl.preview

import android.content.Context
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import android.util.Log
import android.util.Size
import androidx.lifecycle.l0_2
import buffer.Matrices
import buffer.RenderTarget
import manager.PreviewManager
import model.PreviewItem
import pipeline.RenderPipeline
import quad.QuadRenderer
import shader.ShaderProgram
import shader.effect.ChainEffect
import shader.effect.MixEffect
import shader.effect.TransformEffect
import texture.GlTexture
import timing.FrameTimer
import util.AssetRepository
import util.ErrorLogger
import java.util.LinkedList
import java.util.Queue

/**
 * ## PreviewRenderer
 *
 * Draws the current preview item, its transition to the next item and the
 * effect layers of the [PreviewManager] through offscreen render targets.
 *
 * --------
 * @param context The Application Context.
 * @param previewManager Supplies the items and effects to draw.
 * @constructor Creates a new PreviewRenderer.
 */
class PreviewRenderer(private val context: Context, private val previewManager: PreviewManager) : PreviewListener {
    private var visible: Boolean = false
    private var initialized: Boolean = false
    private var needsRelease: Boolean = false

    /**
     * -1 means no surface size is known yet; the queued viewport tasks do nothing while either
     * value is -1.
     */
    var viewWidth: Int = -1
    var viewHeight: Int = -1

    /**
     * preDrawTasks runs at the start of onDraw and postDrawTasks at its end, both on the thread
     * that calls onDraw.
     */
    private val preDrawTasks: Queue<Runnable> = LinkedList()
    private val postDrawTasks: Queue<Runnable> = LinkedList()
    private var frameTime: l0_2<Long> = l0_2()
    private var frameTimer: FrameTimer = FrameTimer()
    /**
     * Fallback used whenever an item or its transition has no texture of its own.
     */
    private val blankTexture = GlTexture()

    /**
     * Reset to identity by the queued viewport tasks and passed to every mix, transform and chain
     * effect.
     */
    private val transformMatrix = Matrices.identity()
    /**
     * videoBuffer holds the current item, overlayBuffer the next item, and outputBuffer the
     * transition result that effects build on; imageBuffer is the intermediate target of each
     * effect pass.
     */
    private var videoBuffer: RenderTarget = RenderTarget()
    private var imageBuffer: RenderTarget = RenderTarget()
    private var overlayBuffer: RenderTarget = RenderTarget()
    private var outputBuffer: RenderTarget = RenderTarget()
    private var blendBuffer: RenderTarget = RenderTarget()
    private var scratchBuffer: RenderTarget = RenderTarget()
    /**
     * On the first surface change this takes the new width; on later changes it keeps the width
     * from before the change.
     */
    private var previousWidth = -1

    /**
     * Video and APNG sources are sampled as external OES textures and images as 2D textures; each
     * fragment shader's source is read from assets at construction.
     */
    private val videoShader = ShaderProgram(type = GLES11Ext.GL_TEXTURE_EXTERNAL_OES, fragmentShader = AssetRepository.getInstance().readText("video_fragment_shader.glsl"))
    private val imageShader = ShaderProgram(type = GLES20.GL_TEXTURE_2D, fragmentShader = AssetRepository.getInstance().readText("image_fragment_shader.glsl"))
    private val apngShader = ShaderProgram(type = GLES11Ext.GL_TEXTURE_EXTERNAL_OES, fragmentShader = AssetRepository.getInstance().readText("apng_fragment_shader.glsl"))
    private val quadRenderer = QuadRenderer()


    /**
     * Sets standard alpha blending, so drawn pixels are mixed with the target by their alpha.
     */
    private fun enableBlending() {
        try {
            GLES20.glEnable(GLES20.GL_BLEND)
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)

            var glError = GLES20.glGetError()
            // glGetError reports one queued error per call, so the loop runs until all are
            // cleared; error 1282, for example, is logged as 0x502.
            while (glError != GLES20.GL_NO_ERROR) {
                Log.v("glScopeError", "GL Error: " + "EnableBlending" + "\n" + " 0x" + glError.toString(16))
                glError = GLES20.glGetError()
            }
        } catch (e: Exception) {
            ErrorLogger.log("EnableBlending Error: ${e.message}")
        }
    }

    /** Progress of the transition, which runs over the last [duration] of the item. */
    private fun getProgress(elapsedTime: Long, duration: Long, startTime: Float): Float {
        var progress = 0.0F

        val durationF = duration.toFloat()
        // The transition occupies the last duration of the item. For duration 1000 and startTime
        // 5000, diff is 4000, so elapsed 3000 gives 0, 4500 gives 0.5 and 5000 gives 1.0.
        val diff = startTime - durationF
        val elTemp = elapsedTime.toFloat()

        // Elapsed times past startTime produce values above 1, since the result is not clamped.
        progress = if (elTemp > diff) (elTemp - diff) / durationF else progress
        return progress
    }

    private fun releaseBuffers() {
        videoBuffer.release()
        imageBuffer.release()
        overlayBuffer.release()
        outputBuffer.release()
        blendBuffer.release()
        scratchBuffer.release()
    }

    private fun releaseShaders() {
        videoShader.release()
        imageShader.release()
        quadRenderer.release()
    }

    private fun releaseTextures() {
        blankTexture.release()

        for (item in previewManager.items()) {
            item.texture().release()
        }
    }

    /**
     * A task that queues another task on the same queue during run is also executed in this drain.
     */
    private fun drainQueue(queue: Queue<Runnable>) {
        while (!queue.isEmpty()) {
            val nextTask = queue.poll()
            nextTask?.run()
        }
    }

    private fun resetTransform() {
        Matrix.setIdentityM(transformMatrix.values(), 0)
    }

    /**
     * Uses the current view size, which is still -1 by -1 when onInitialize runs before any
     * surface change.
     */
    private fun resizeBuffers() {
        videoBuffer.resize(viewWidth, viewHeight)
        overlayBuffer.resize(viewWidth, viewHeight)
        outputBuffer.resize(viewWidth, viewHeight)
        blendBuffer.resize(viewWidth, viewHeight)
        imageBuffer.resize(viewWidth, viewHeight)
    }

    private fun initImageShader() {
        imageShader.prepare()
    }

    /**
     * glClear uses the clear color already set, so the black set here applies from the next clear
     * onward.
     */
    private fun clearScreen() {
        try {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F)

            var glError = GLES20.glGetError()
            while (glError != GLES20.GL_NO_ERROR) {
                Log.v("glScopeError", "GL Error: " + "ClearColor" + "\n" + " 0x" + glError.toString(16))
                glError = GLES20.glGetError()
            }
        } catch (e: Exception) {
            ErrorLogger.log("ClearColor Error: ${e.message}")
        }
    }

    /**
     * The clear runs before videoBuffer.render, so it affects whatever target is bound at that
     * moment; the texture is then drawn with its own transform into videoBuffer.
     */
    private fun drawImageTexture(currentTexture: GlTexture) {
        clearScreen()
        videoBuffer.render {
            imageShader.setTransform(currentTexture.transform())
            imageShader.draw(currentTexture)
        }
    }

    /**
     * Binds, sizes to the view and reloads the item's source on every frame.
     */
    private fun prepareItemTexture(item: PreviewItem, texture: GlTexture) {
        texture.bind()
        texture.setSize(viewWidth, viewHeight)
        texture.load(item.source(), item.sourceType())
    }

    /**
     * Each mix or transform effect reads outputBuffer, draws into imageBuffer, and the result is
     * copied back into outputBuffer with an identity transform. Using two targets avoids reading
     * and writing one texture in a single pass, and effects build on each other in list order.
     */
    private fun applyEffects() {
        for (effect in previewManager.effects()) {
            if (effect.renderer() !is MixEffect && effect.renderer() !is TransformEffect) {
                continue
            }

            effect.renderer().prepare()

            imageBuffer.render {
                clearScreen()
                effect.renderer().setTimeMillis(previewManager.elapsedTimeMillis())
                effect.renderer().setTransform(transformMatrix)
                effect.renderer().setResolution(viewWidth, viewHeight)
                effect.renderer().setRatio(2.0F)
                effect.renderer().draw(outputBuffer.texture())
            }

            outputBuffer.render {
                clearScreen()
                imageShader.setTransform(Matrices.identity())
                imageShader.draw(imageBuffer.texture())
            }
        }
    }

    /**
     * Chain effects get the elapsed time and transform and then run their own pipeline, after the
     * mix and transform effects.
     */
    private fun updateTextureItems() {
        for (effect in previewManager.effects()) {
            if (effect.renderer() is ChainEffect) {
                effect.renderer().prepare()
                effect.renderer().setTimeMillis(previewManager.elapsedTimeMillis())
                effect.renderer().setTransform(transformMatrix)

                val chainEffect = (effect.renderer() as ChainEffect)
                chainEffect.runPipeline()
            }
        }
    }

    private fun drawNextTexture(nextTexture: GlTexture) {
        clearScreen()
        overlayBuffer.render {
            imageShader.setTransform(nextTexture.transform())
            imageShader.draw(nextTexture)
        }
    }

    /**
     * When no next item exists, the texture is bound and sized but nothing is loaded, so it keeps
     * whatever content it already had.
     */
    private fun bindItemTexture(item: PreviewItem?, texture: GlTexture) {
        if (item == null) {
            texture.setSize(viewWidth, viewHeight)
            texture.bind()
            texture.setSize(viewWidth, viewHeight)
            return
        }

        texture.bind()
        texture.setSize(viewWidth, viewHeight)
        texture.load(item.source(), item.sourceType())
    }

    /**
     * The renderer is picked by transition type and blends videoBuffer (current item) toward
     * overlayBuffer (next item) into outputBuffer. Progress comes from elapsed time, transition
     * duration and item duration.
     */
    private fun drawItemLayer(currentItem: PreviewItem) {
        outputBuffer.render {
            val effectRenderer = RenderPipeline.rendererFor(currentItem.transition().type())

            effectRenderer.prepare()
            effectRenderer.setTransform(Matrices.identity())
            effectRenderer.setResolution(viewWidth, viewHeight)
            effectRenderer.setProgress(getProgress(previewManager.elapsedTimeMillis(), currentItem.transition().duration(), currentItem.duration()))
            effectRenderer.drawTransition(videoBuffer.texture(), overlayBuffer.texture())
        }
    }


    /**
     * Works only after onInitialize has set needsRelease, so repeated calls do nothing. Clearing
     * initialized makes onDraw return false until setup runs again.
     */
    fun release() {
        if (!needsRelease) {
            return
        }

        initialized = false
        needsRelease = false

        releaseShaders()
        releaseTextures()
        releaseBuffers()
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }


    override fun onAttached() {
        super.onAttached()
    }

    override fun onSurfaceChanged(size: Size) {
        // onDraw is kept out until the buffers have been rebuilt for the new size.
        initialized = false
        previousWidth = if (previousWidth == -1) size.width else viewWidth

        viewWidth = size.width
        viewHeight = size.height

        releaseBuffers()
        resizeBuffers()

        initialized = true
        // The viewport is applied at the next onDraw, on the thread that draws.
        preDrawTasks.add(object: Runnable {
            override fun run() {
                if (viewWidth == -1 || viewHeight == -1) {
                    return
                }

                resetTransform()

                GLES20.glViewport(0, 0, viewWidth, viewHeight)

                var glError = GLES20.glGetError()
                while (glError != GLES20.GL_NO_ERROR) {
                    Log.v("glScopeError", "GL Error: " + "SetViewport" + "\n" + " 0x" + glError.toString(16))
                    glError = GLES20.glGetError()
                }
            }
        })
    }


    override fun onInitialize() {
        // onSurfaceChanged also sets initialized, so if it has already run, this setup is skipped.
        if (initialized) {
            return
        }

        RenderPipeline.initialize()
        blankTexture.bind()
        blankTexture.setTarget(GLES20.GL_TEXTURE_2D)
        initImageShader()
        resizeBuffers()

        // Same viewport task as in onSurfaceChanged, except that it also records the current width
        // as previousWidth.
        preDrawTasks.add(object: Runnable {
            override fun run() {
                if (viewWidth == -1 || viewHeight == -1) {
                    return
                }

                resetTransform()
                previousWidth = viewWidth
                GLES20.glViewport(0, 0, viewWidth, viewHeight)

                var glError = GLES20.glGetError()
                while (glError != GLES20.GL_NO_ERROR) {
                    Log.v("glScopeError", "GL Error: " + "SetViewport" + "\n" + " 0x" + glError.toString(16))
                    glError = GLES20.glGetError()
                }
            }
        })

        initialized = true
        needsRelease = true
    }


    /**
     * Returns false only when not initialized; a frame with no current item still clears the
     * screen and returns true.
     */
    @Synchronized override fun onDraw(): Boolean {
        if (!initialized) {
            return false
        }

        drainQueue(preDrawTasks)
        enableBlending()

        clearScreen()

        val currentItem = previewManager.currentItem()

        if (currentItem != null) {
            if (!initialized) {
                return false
            }

            // All three targets are cleared so that no content from the previous frame is left in
            // them.
            videoBuffer.render { clearScreen() }
            overlayBuffer.render { clearScreen() }
            blendBuffer.render { clearScreen() }

            val currentTexture = currentItem.texture() ?: blankTexture
            val nextTexture = currentItem.transition()?.texture() ?: blankTexture

            prepareItemTexture(currentItem, currentTexture)
            val nextItem = previewManager.nextItem()
            bindItemTexture(nextItem, nextTexture)

            drawImageTexture(currentTexture)
            drawNextTexture(nextTexture)
            drawItemLayer(currentItem)
            applyEffects()
            updateTextureItems()

            // Final pass: the accumulated outputBuffer is drawn with an identity transform.
            imageShader.setTransform(Matrices.identity())
            imageShader.draw(outputBuffer.texture())
        }

        drainQueue(postDrawTasks)
        return true
    }

    companion object
}
