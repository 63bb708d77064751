/*
 * Shows an intro screen for an AI photo tool, with a before/after slider whose divider is driven
 * by an endlessly repeating animation. In onPostSetup the activity sizes the slider from the
 * screen width and collects the view model's uiState to fill the texts and request the preview
 * images. The bitmaps come back through bitmapPairs, which initObserver feeds into the slider.
 * Tapping the container stores the chosen editor screen in PhotoManager, opens photo picking and
 * closes this screen. Tapping the thumbnail just closes it.
 */
package com.elrino.artimindchatbox.classes.main.enhance.ui.intro

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ui.base2.BaseActivity
import app.billing.Navigator
import app.editor.state.EditorScreen
import app.editor.state.PhotoManager
import app.resources2.LayoutIds
import app.ui.binding.ItemCardBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.roundToInt

class AiToolsIntroActivity : BaseActivity<ItemCardBinding>() {

    private val viewModel by viewModels<IntroViewModel>()
    /**
     * Runs from 0 to 100, and each update passes both its fraction and its value to the slider.
     */
    private var animator = ValueAnimator.ofFloat(0f, 100f)

    override fun getLayoutResId(): Int = LayoutIds.ACTIVITY_ENHANCE_INTRO

    override fun onPostSetup() {
        super.onPostSetup()
        viewModel.updateIntroState(this)
        updatePreviewSize()

        viewModel.uiState
            .filterNotNull()
            .onEach { state ->
                bindContent(state)
            }
            .launchIn(lifecycleScope)
    }

    override fun onSetupViews() {
        super.onSetupViews()

        binding.container.setOnClickListener { openFeature() }
        binding.thumbnail.setOnClickListener { finish() }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the cancel in onStop, so the animation runs only while the activity is
        // visible.
        animator.start()
    }

    override fun onStop() {
        super.onStop()
        animator.cancel()
    }

    override fun onLoadData() {
        super.onLoadData()
        setHideNavBar(true)
        setupAnimator()
        initObserver()
    }

    // Preview takes 91% of the screen width and keeps a fixed aspect ratio
    private fun updateHeightAndWidth(): Pair<Int, Int> {
        val widthScreen = resources.displayMetrics.widthPixels
        val width = (widthScreen * 0.91f).roundToInt()
        // Height is width divided by a fixed ratio. For example, a 1000 px wide screen gives a
        // width of 910 and a height of about 1354.
        val height = (width / 0.6721311f).roundToInt()
        return width to height
    }

    //region UI binding
    private fun bindContent(state: IntroViewModel.UiState) {
        binding.statusText.text = state.title
        binding.subtitleText.text = state.title
        binding.priceText.text = state.description
        binding.titleText.text = state.buttonText

        // The state's own image size goes to the loader together with the preview size computed
        // from the screen.
        val (width, height) = state.imageSlider
        updatePreview(width, height)
    }
    //endregion

    private fun setupAnimator() {
        // One sweep takes 5 seconds and restarts from 0, without end, until onStop cancels it.
        animator.duration = 5000
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.addUpdateListener {
            binding.slider.setProgress(it.animatedFraction, it.animatedValue as Float)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                // Clears the slider each time the animator starts, including every restart after
                // onStart.
                binding.slider.reset()
            }

        })
    }

    private fun updatePreview(width: Int, height: Int) {
        // The results arrive asynchronously through bitmapPairs, which initObserver collects.
        viewModel.loadImageIntro(this, width, height, updateHeightAndWidth())
    }

    private fun initObserver() {
        viewModel.bitmapPairs
            .onEach { (first, second) ->
                binding.slider.setBitmaps(first, second)
            }
            .launchIn(lifecycleScope)
    }

    private fun resolveFeatureType(): EditorScreen {
        val introType = viewModel.getIntroType()
        // Any intro type other than these two strings, including an unset one, falls through to
        // the AI generator.
        return if (introType == "TYPE_ENHANCE") {
            EditorScreen.ENHANCE
        } else if (introType == "TYPE_REMOVE_OBJECT") {
            EditorScreen.REMOVE_OBJ
        } else {
            EditorScreen.AI_GENERATOR
        }
    }

    private fun openFeature() {
        // This is set before the picker starts, so the picked photo opens in the matching editor
        // screen.
        PhotoManager.instance.screen = resolveFeatureType()
        val pickPhotoIntent = Navigator.getInstance().createPickPhotoIntent(this)
        // Only the enhance type sends "Enhance". Every other type, the AI generator included,
        // sends "RemoveObj".
        pickPhotoIntent.putExtra("KEY_OPEN_FEATURE", if (viewModel.getIntroType() == "TYPE_ENHANCE") "Enhance" else "RemoveObj")
        startActivity(pickPhotoIntent)
        // Finishing here keeps the intro screen off the back stack once the picker is open.
        finish()
    }

    private fun updatePreviewSize() {
        val (width, height) = updateHeightAndWidth()
        // Changing the params alone is not enough. They are assigned back to the view so the new
        // size is applied.
        val params = binding.slider.layoutParams
        params.width = width
        params.height = height
        binding.slider.layoutParams = params
    }

    companion object {
        private fun createIntent(context: Context, typeIntro: String): Intent =
            Intent(context, AiToolsIntroActivity::class.java).apply {
                putExtras(bundleOf(
                    "BUNDLE_TYPE_INTRO" to typeIntro
                ))
            }

        /**
         * This is the public entry point. The intro type travels in the extras under
         * "BUNDLE_TYPE_INTRO".
         */
        fun start(fromActivity: Activity, typeIntro: String) {
            fromActivity.startActivity(createIntent(fromActivity, typeIntro))
        }
    }
}
