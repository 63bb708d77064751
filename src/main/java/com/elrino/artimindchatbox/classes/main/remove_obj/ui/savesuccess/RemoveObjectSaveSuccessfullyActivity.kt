/*
 * Shows a finished remove-object result, saves it and offers sharing and navigation onward. The
 * file path comes from the launching intent, and onLoadData both starts the save through
 * EnhanceSaveViewModel and loads a preview through Glide. The save fills resultUri through
 * LiveData, while the preview fills the view model's bitmap, and shareTo hands both to
 * ShareHelper. Either may still be null if a share button is tapped before its load finishes. The
 * remaining buttons leave for the photo picker or the home screen.
 */
package com.elrino.artimindchatbox.classes.main.remove_obj.ui.savesuccess

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.constraintlayout.widget.ConstraintSet
import app.analytics.RemoveObjectEvents
import app.billing.Navigator
import app.editor.state.EditorScreen
import app.editor.state.PhotoManager
import app.resources2.LayoutIds
import app.resources2.ResourceIds2
import commonresources.DrawableIds
import app.savesuccess.EnhanceSaveViewModel
import app.ui.base2.BaseActivity
import app.ui.binding.HomeScreenBinding
import ads.request.AppAnalytics
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.SharePlatform
import com.elrino.artimindchatbox.utils.ShareHelper
import extensions.hideView

class RemoveObjectSaveSuccessfullyActivity : BaseActivity<HomeScreenBinding>() {

    private val viewModel by viewModels<EnhanceSaveViewModel>()

    /**
     * Lazy so the intent is read only when first used; a missing extra becomes an empty string.
     */
    private val resultPath by lazy { readResultPath() }

    /**
     * Null until the view model's savedUri emits after saving.
     */
    private var resultUri: Uri? = null

    companion object {

        private const val ARG_RESULT_PATH = "ARG_RESULT_PATH"

        /**
         * A null resultPath is stored as a null extra, which readResultPath turns into an empty
         * string.
         */
        fun start(context: Context, resultPath: String?) {
            val intent = Intent(context, RemoveObjectSaveSuccessfullyActivity::class.java)
            intent.putExtra(ARG_RESULT_PATH, resultPath)
            context.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int = LayoutIds.ACTIVITY_SAVE_SUCCESSFULLY_ENHANCE

    override fun onSetupViews() {
        super.onSetupViews()

        binding.apply {
            // Back button
            image.setOnClickListener { handleBackClick(it) }

            // Facebook
            shareIcon.setOnClickListener { handleFacebookClick(it) }

            // Instagram
            likeIcon.setOnClickListener { handleInstagramClick(it) }

            // Twitter
            closeIcon.setOnClickListener { handleTwitterClick(it) }

            // TikTok
            moreIcon.setOnClickListener { handleTiktokClick(it) }

            // Default share button
            commentIcon.setOnClickListener { handleDefaultShareClick(it) }

            // This callback makes back simply finish; handleBackClick goes through the dispatcher
            // so it ends up here too.
            onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            })

            iconSecond.setOnClickListener {
                openAiToolsTab(it)
            }

            bodyLayout.setOnClickListener {
                handleOpenFeatureClick(it)
            }
        }

    }

    override fun onLoadData() {
        super.onLoadData()

        // The observer is registered before the save is started, so the resulting Uri lands in
        // resultUri.
        viewModel.savedUri.observe(this) {
            onImageUriChanged(it)
        }
        viewModel.saveImageResult(this, resultPath)

        setHideNavBar(true)

        RemoveObjectEvents.trackRemoveObjectSaveSuccessView()

        loadPreviewImage()
        binding.frame.visibility = View.INVISIBLE
        binding.bodyLayout.setBackgroundResource(DrawableIds.bg_remove_object_button)

        binding.apply {
            val appPreferences = AppPreferences.getInstance()

            // Remote flag that swaps one share slot: when true, moreIcon (TikTok) shows and
            // closeIcon (Twitter) is gone, otherwise the reverse.
            val isEnableTiktokExp = appPreferences.getRemoteEnableShareTiktok()
            moreIcon.visibility = if (isEnableTiktokExp) View.VISIBLE else View.GONE
            closeIcon.visibility = if (isEnableTiktokExp) View.GONE else View.VISIBLE
        }
    }

    private fun handleOpenFeatureClick(view: View?) {
        openRemoveObjFeature()
    }

    private fun handleBackClick(view: View?) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun handleFacebookClick(view: View?) {
        shareTo(SharePlatform.Facebook)
    }

    private fun handleInstagramClick(view: View?) {
        shareTo(SharePlatform.Instagram)
    }

    private fun handleTwitterClick(view: View?) {
        shareTo(SharePlatform.Twitter)
    }

    private fun handleTiktokClick(view: View?) {
        shareTo(SharePlatform.Tiktok)
    }

    private fun handleDefaultShareClick(view: View?) {
        shareTo(SharePlatform.Default)
    }

    /**
     * Receiving the Uri means saving has ended, so tagsLayout, used as the loading indicator, is
     * hidden.
     */
    private fun onImageUriChanged(uri: Uri?) {
        resultUri = uri

        // HIDE LOADING
        binding.tagsLayout.hideView()
    }

    private fun loadPreviewImage() {
        binding.countText.text = getString(ResourceIds2.save_success_title)
        // Loads the file at resultPath as a Bitmap instead of straight into the view, so the same
        // bitmap can be kept for sharing and its size read.
        Glide.with(binding.avatar)
            .asBitmap()
            .load(resultPath)
            .into(
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        // SET TO VIEWMODEL
                        viewModel.bitmap = resource

                        // UPDATE IMAGE RATIO
                        updateImageRatio("${resource.width}:${resource.height}")

                        // SET TO PREVIEW
                        binding.avatar.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                },
            )
    }

    private fun shareTo(platform: SharePlatform) {
        // TRACK EVENT
        RemoveObjectEvents.trackRemoveObjectShareClick()

        // Sends queued analytics, including the click just tracked, before control passes to the
        // share flow.
        AppAnalytics.getInstance().flush()
        
        // Uses whatever Uri and bitmap are present at tap time; either can still be null.
        ShareHelper.Builder()
            .setType(platform)
            .setUri(resultUri)
            .setBitmap(viewModel.bitmap)
            .build()
            .share(this)
    }

    private fun openRemoveObjFeature() {
        // The shared PhotoManager screen is set before the picker starts, so the picker opens for
        // remove-object editing.
        PhotoManager.instance.screen = EditorScreen.REMOVE_OBJ
        val intent = Navigator.getInstance().createPickPhotoIntent(this)
        // CLEAR_TOP with SINGLE_TOP reuses an existing picker instance in the task instead of
        // stacking a new one.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("KEY_OPEN_FEATURE", "RemoveObj")
        startActivity(intent)
    }

    private fun readResultPath(): String {
        return intent.getStringExtra(ARG_RESULT_PATH).orEmpty()
    }

    private fun shouldShowAds(): Boolean {
        // True outside the US region; callers pass it as the flag that selects the AI tools tab.
        return !AppPreferences.getInstance().isRegionUs()
    }

    private fun openAiToolsTab(view: View?) {
        val shouldShowAds = shouldShowAds()
        val bundle = bundleOf(
            "is_select_tab_ai_tools" to shouldShowAds
        )

        Navigator.getInstance().restartHome(this, bundle)
    }

    /**
     * Update image ratio in layout
     */
    private fun updateImageRatio(imageRatio: String) {
        val constraintSet = ConstraintSet()
        // Clones the current constraints so only the avatar's ratio changes when they are applied
        // back.
        constraintSet.clone(binding.infoLayout)
        constraintSet.setDimensionRatio(binding.avatar.id, imageRatio)
        constraintSet.applyTo(binding.infoLayout)
    }

    /**
     * The returned result is ignored; whatever it is, home opens with the same tab flag as
     * openAiToolsTab and this screen finishes.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { activityResult: ActivityResult ->
            Navigator.getInstance().openHome(
                this@RemoveObjectSaveSuccessfullyActivity,
                bundleOf(
                    "is_select_tab_ai_tools" to shouldShowAds()
                )
            )
            finish()
        }
}
