/*
 * Shows the saved image after a save and offers sharing, going back, going home and starting the
 * expand flow again. initData calls loadFromIntent on the view model, and setupViews then reads
 * resultUri and the image size to fill and shape the preview. setupViews relies on initData having
 * run first. Every share handler logs two analytics events before it checks for a Uri. A remote
 * flag decides whether the TikTok button or the Twitter button is shown. Going home opens the home
 * screen through Navigator and finishes this activity.
 */
package com.elrino.artimindchatbox.classes.main.synevan.ui.save

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import ads.request.AppAnalytics
import app.analytics.OutpaintEvents
import base.BaseBindingActivity
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.shareUriToTikTokWithText
import app.billing.Navigator
import app.ui.binding.MainLayoutBinding
import app.editor.state.EditorScreen
import app.editor.state.PhotoManager
import savesuccess.OutPaintingSaveSuccessViewModel
import synevan.bitmap.ResultUiHelper
import ui3.R

/**
 * Screen shown after a successful save.
 *
 * Receives the saved file Uri (see [OutPaintingSaveSuccessViewModel]), previews it and offers
 * sharing options.
 */
class SyneVanSaveSuccessActivity : BaseBindingActivity<MainLayoutBinding>() {

    private val viewModel: OutPaintingSaveSuccessViewModel by viewModels()

    /**
     * The returned result is ignored. Whenever the launched activity comes back, home opens with
     * is_select_tab_ai_tools set to the inverse of the US-region flag, and this screen closes.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            navigateHomeAndFinish(bundleOf("is_select_tab_ai_tools" to !AppPreferences.getInstance().isRegionUs()))
        }

    /**
     * goHome uses the default empty bundle. finish removes this screen, so back from home does not
     * return here.
     */
    private fun navigateHomeAndFinish(bundle: Bundle = bundleOf()) {
        Navigator.getInstance().openHome(this, bundle)
        finish()
    }

    /* ================================================================
     *  UI
     * ================================================================ */

    private fun applyPreviewConstraints() {
        val constraintSet = ConstraintSet()
        // clone copies the current constraints, so only the image's ratio changes. For example, a
        // width of 1080 and a height of 1920 give "1080:1920".
        constraintSet.clone(binding.rootConstraint)
        constraintSet.setDimensionRatio(
            binding.shapedImage.getId(),
            "${(viewModel.imageWidth)}:${(viewModel.imageHeight)}",
        )
        constraintSet.applyTo(binding.rootConstraint)
    }

    /* ================================================================
     *  SHARE
     * ================================================================ */

    private fun shareToAll(v: View) {
        // Both events fire before the null check, so a tap is counted even when no Uri was loaded.
        // A null resultUri ends the handler without sharing.
        OutpaintEvents.trackOutpaintSaveSuccessShare()
        AppAnalytics.getInstance().trackClick()
        val uri = viewModel.resultUri ?: return
        ResultUiHelper.shareToAll(this, uri, "https://app.example/mindsync #MindSync")
    }

    private fun shareImage(v: View) {
        OutpaintEvents.trackOutpaintSaveSuccessShare()
        AppAnalytics.getInstance().trackClick()
        val uri = viewModel.resultUri ?: return
        ResultUiHelper.shareImage(this, uri, "https://app.example/mindsync #MindSync", "image/*")
    }

    private fun shareToTwitter(v: View) {
        OutpaintEvents.trackOutpaintSaveSuccessShare()
        AppAnalytics.getInstance().trackClick()
        val uri = viewModel.resultUri ?: return
        ResultUiHelper.shareToTwitter(this, uri, "https://app.example/mindsync #MindSync", "image/*")
    }

    /**
     * Unlike the other handlers, TikTok sharing goes through shareUriToTikTokWithText rather than
     * ResultUiHelper.
     */
    private fun shareToTikTok(v: View) {
        OutpaintEvents.trackOutpaintSaveSuccessShare()
        AppAnalytics.getInstance().trackClick()
        val uri = viewModel.resultUri ?: return
        shareUriToTikTokWithText(this, uri, "https://app.example/mindsync #MindSync", "image/*")
    }

    private fun shareToMore(v: View) {
        OutpaintEvents.trackOutpaintSaveSuccessShare()
        AppAnalytics.getInstance().trackClick()
        val uri = viewModel.resultUri ?: return
        ResultUiHelper.shareToMore(this, uri, "https://app.example/mindsync #MindSync", "image/*")
    }

    /* ================================================================
     *  ACTIONS
     * ================================================================ */

    private fun onBackClick(v: View) { onBackPressedDispatcher.onBackPressed() }

    private fun openExpandFeature(v: View) {
        // The editor mode is set on the PhotoManager singleton before the picker opens. SINGLE_TOP
        // with CLEAR_TOP reuses an existing picker in the task and clears the activities above it.
        // This screen is not finished here.
        PhotoManager.instance.screen = EditorScreen.AI_PICK_STYLE
        val intent = Navigator.getInstance().createPickPhotoIntent(this)
        intent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("KEY_OPEN_FEATURE", "Expand")
        startActivity(intent)
    }

    private fun goHome(v: View) { navigateHomeAndFinish() }

    /* ================================================================
     *  ACTIVITY LIFECYCLE
     * ================================================================ */

    override fun layoutRes(): Int = R.layout.activity_save_success_synevan

    override fun initData() {
        super.initData()
        // This fills the resultUri and image size that setupViews reads later.
        viewModel.loadFromIntent(getIntent())
        OutpaintEvents.trackOutpaintSaveSuccessView()
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.imageFour.setOnClickListener(::shareToAll)
        binding.imageFive.setOnClickListener(::shareImage)
        binding.imageSeven.setOnClickListener(::shareToTwitter)
        binding.imageEight.setOnClickListener(::shareToTikTok)
        binding.imageSix.setOnClickListener(::shareToMore)
        binding.imageOne.setOnClickListener(::onBackClick)
        binding.frameTwo.setOnClickListener(::openExpandFeature)
        binding.imageThree.setOnClickListener(::goHome)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is requested before super.onCreate and again in setupViews.
        setEdgeToEdge(true)
        super.onCreate(savedInstanceState)
    }


    override fun setupViews() {
        super.setupViews()
        setEdgeToEdge(true)
        applyPreviewConstraints()
        binding.shapedImage.setImageURI(viewModel.resultUri)
        // Exactly one of the TikTok and Twitter buttons ends up visible, depending on the remote
        // setting.
        if (AppPreferences.getInstance().getRemoteEnableShareTiktok()) {
            binding.imageEight.isVisible = true
            binding.imageSeven.isVisible = false
        } else {
            binding.imageEight.isVisible = false
            binding.imageSeven.isVisible = true
        }
    }

}
