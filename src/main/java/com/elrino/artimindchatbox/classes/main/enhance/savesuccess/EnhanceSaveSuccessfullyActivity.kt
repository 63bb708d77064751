/*
 * Shows an enhanced image after it has been saved, with buttons to share it, open the paywall, or
 * start another enhance. start() packs the image path and a ratio string into the intent.
 * onSetupViews wires the click handlers, and onLoadData then reads the extras, sets which views
 * are visible and loads the image. The image is loaded twice: a decoded copy is kept in the view
 * model for sharing, and Glide loads the copy that is displayed. When Glide finishes, it replaces
 * the ratio from the intent with the image's real proportions.
 */
package com.elrino.artimindchatbox.classes.main.enhance.savesuccess

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.ShareHelper
import com.elrino.artimindchatbox.utils.SharePlatform
import app.analytics.EnhanceEvents
import app.ui.binding.HomeScreenBinding
import app.billing.Navigator
import app.editor.state.EditorScreen
import app.editor.state.PhotoManager
import app.savesuccess.EnhanceSaveViewModel
import app.ui.base2.BaseActivity
import app.resources2.LayoutIds
import dalritro.bitmap.BitmapUtils
import ads.request.AppAnalytics
import billing.AppConfig

class EnhanceSaveSuccessfullyActivity :
    BaseActivity<HomeScreenBinding>() {

    private val viewModel: EnhanceSaveViewModel by viewModels()

    /**
     * If parsing throws, resultPath becomes null instead of crashing the screen. Sharing and both
     * image loads then receive null.
     */
    private val resultPath by lazy {
        runCatching { Uri.parse(intent.getStringExtra(ARG_RESULT_PATH)) }.getOrNull()
    }

    override fun getLayoutResId(): Int = LayoutIds.ACTIVITY_SAVE_SUCCESSFULLY_ENHANCE

    /**
     * Holds a "width:height" string for the avatar's dimension ratio. It starts empty, is first
     * filled from the intent, and is then overwritten once Glide has loaded the bitmap.
     */
    private var ratio: String = ""

    // Goes back to home once the launched screen returns a result
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onResultReturned(it)
        }

    override fun onSetupViews() {
        super.onSetupViews()
        bindClickListeners()
    }

    override fun onLoadData() {
        super.onLoadData()
        binding.tagsLayout.isVisible = false

        // This must run before applyRatioConstraints below, so the first layout pass uses the
        // caller's ratio. A missing extra becomes "".
        ratio = intent.getStringExtra(ARG_RATIO).orEmpty()
        EnhanceEvents.trackEnhanceSaveSuccessView()
        setHideNavBar(true)

        updateNativeAdVisibility()
        loadResultImage()
        applyRatioConstraints()

        // The TikTok and Twitter buttons are mutually exclusive. When the remote flag is on, only
        // moreIcon (TikTok) shows; when it is off, only closeIcon (Twitter) shows.
        binding.moreIcon.isVisible = AppPreferences.getInstance().getRemoteEnableShareTiktok()
        binding.closeIcon.isVisible =
            !AppPreferences.getInstance().getRemoteEnableShareTiktok()
    }

    private fun shouldSelectAiToolsTab(): Boolean {
        return AppPreferences.getInstance().isRegionUs().not()
    }

    /**
     * The native ad container is shown only for users who have not purchased and when the
     * preference flag is on. Either condition alone hides it.
     */
    private fun updateNativeAdVisibility() {
        binding.frame.isVisible =
            !AppConfig.getInstance().isPurchased() && AppPreferences.getInstance()
                .getNativeSaveSuccessEnhance()
    }

    private fun loadResultImage() {
        // Decoded separately from the Glide load, so that shareTo has a bitmap to pass alongside
        // the URI.
        viewModel.bitmap = BitmapUtils.decodeUri(resultPath, this@EnhanceSaveSuccessfullyActivity)

        Glide.with(this@EnhanceSaveSuccessfullyActivity)
            .asBitmap()
            .load(resultPath)
            .into(
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        // Uses the loaded image's pixel size. For example, a 1080×1920 result
                        // gives "1080:1920", which replaces the intent's ratio before the layout
                        // is re-applied.
                        ratio = "${resource.width}:${resource.height}"
                        applyRatioConstraints()
                        binding.avatar.setImageBitmap(resource)
                    }

                    // Does nothing on clear, so the avatar keeps the last bitmap that was set.
                    override fun onLoadCleared(placeholder: Drawable?) = Unit
                },
            )
    }

    /**
     * Copies infoLayout's current constraints, changes only the avatar's dimension ratio, and
     * writes them back. All other constraints stay as they are.
     */
    private fun applyRatioConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.infoLayout)
        constraintSet.setDimensionRatio(binding.avatar.id, ratio)
        constraintSet.applyTo(binding.infoLayout)
    }

    private fun bindClickListeners() {
        binding.apply {
            image.setOnClickListener(::onBackClick)
            shareIcon.setOnClickListener(::onFacebookClick)
            likeIcon.setOnClickListener(::onInstagramClick)
            closeIcon.setOnClickListener(::onTwitterClick)
            moreIcon.setOnClickListener(::onTiktokClick)
            commentIcon.setOnClickListener(::onDefaultShareClick)
        }

        // Always enabled, so system back simply closes this screen.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        binding.iconSecond.setOnClickListener(::onUpgradeClick)

        binding.bodyLayout.setOnClickListener(::onOpenFeatureClick)
    }

    private fun onOpenFeatureClick(view: View) {
        openEnhanceFeature()
    }

    private fun onUpgradeClick(view: View) {
        startActivity(Navigator.getInstance()
            .createPaywallIntent(this@EnhanceSaveSuccessfullyActivity, "enhance_save_success"))
    }

    private fun onDefaultShareClick(view: View) {
        shareTo(SharePlatform.Default)
    }

    private fun onTiktokClick(view: View) {
        shareTo(SharePlatform.Tiktok)
    }

    private fun onTwitterClick(view: View) {
        shareTo(SharePlatform.Twitter)
    }

    private fun onInstagramClick(view: View) {
        shareTo(SharePlatform.Instagram)
    }

    private fun onFacebookClick(view: View) {
        shareTo(SharePlatform.Facebook)
    }

    /**
     * Records two analytics events before sharing. It passes both the URI and the decoded bitmap,
     * either of which can be null.
     */
    private fun shareTo(platform: SharePlatform) {
        EnhanceEvents.trackEnhanceSaveSuccessShare()
        AppAnalytics.getInstance().onExternalShare()
        ShareHelper.Builder()
            .setType(platform)
            .setUri(resultPath)
            .setBitmap(viewModel.bitmap)
            .build()
            .share(this)
    }

    private fun onBackClick(view: View) {
        // Goes through the dispatcher, so the callback registered in bindClickListeners handles it
        // and finishes the activity.
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The result itself is ignored. It opens home and selects the AI tools tab only when the
     * region is not US, then finishes this screen.
     */
    private fun onResultReturned(result: ActivityResult) {
        Navigator
            .getInstance()
            .openHome(
                this,
                bundleOf("is_select_tab_ai_tools" to shouldSelectAiToolsTab()),
            )
        finish()
    }


    private fun openEnhanceFeature() {
        // Sets the shared editor state before launching the picker, so the photo picker runs in
        // enhance mode.
        PhotoManager.instance.screen = EditorScreen.ENHANCE

        val intent: Intent = Navigator.getInstance().createPickPhotoIntent(this)

        // With CLEAR_TOP and SINGLE_TOP, a picker already in the back stack is brought forward and
        // the activities above it are removed, instead of a new copy being created.
        intent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("KEY_OPEN_FEATURE", "Enhance")
        this.startActivity(intent)
    }

    companion object {
        private const val ARG_RESULT_PATH = "ARG_RESULT_PATH"
        private const val ARG_RATIO = "ARG_RATIO"

        /**
         * Either argument may be null. A null path leaves resultPath null, and a null ratio is
         * read as an empty string.
         */
        fun start(context: Context, resultPath: String?, ratio: String?) {
            context.startActivity(
                Intent(context, EnhanceSaveSuccessfullyActivity::class.java).apply {
                    putExtra(ARG_RESULT_PATH, resultPath)
                    putExtra(ARG_RATIO, ratio)
                },
            )
        }
    }
}
