/*
 * Shows a preview of the style held by the PhotoManager singleton: its name, prompt and thumbnail,
 * plus a view event and a hidden nav bar. The icon goes back through the back dispatcher. The
 * title text acts as a next button: it posts true on the event bus, sets the editor screen to
 * style picking, opens the photo picker and closes this screen.
 */
package com.elrino.artimindchatbox.classes.india.preview

import android.view.View
import app.analytics.StyleEvents
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.base2.BaseActivity
import app.ui.binding.CardSimpleBinding
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.loadImageUrl
import config.AppConfig
import app.editor.state.EditorScreen
import app.editor.state.PhotoManager
import events.EventBus
import app.billing.Navigator
import app.resources2.LayoutIds

class INPreviewAlleDorActivity(
    private val layoutResId: Int = LayoutIds.ACTIVITY_AI_ART_PREVIEW_IN
) : BaseActivity<CardSimpleBinding>() {

    override fun getLayoutResId() = layoutResId

    override fun onSetupViews() {
        binding.icon.setOnClickListener { handleBackClick(it) }
        binding.titleText.setOnClickListener { handleNextClick(it) }
    }

    override fun onLoadData() {
        super.onLoadData()
        StyleEvents.trackPreviewView()
        setHideNavBar(true)

        // With no style model, the method returns early. The text fields, thumbnail and ad-slot
        // check are then all skipped.
        val styleModel = PhotoManager.instance.styleModel ?: return
        binding.subtitleText.text = styleModel.name
        binding.detailText.text = styleModel.positivePrompt

        // A missing key leaves the thumbnail unloaded.
        val photoUrl = styleModel.thumbnails["preview_style"]
        photoUrl?.let { binding.photo.loadImageUrl(it) }

        // Hide the native ad slot for purchased users or when it is disabled
        if (AppConfig.getInstance().isPurchased() || !AppPreferences.getInstance().getNativePreviewStyle()) {
            binding.imageFrame.isVisible = false
        }
    }

    override fun onPostSetup() {
        binding.imageFrame.isGone = true
    }

    private fun handleBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun handleNextClick(view: View) {
        StyleEvents.trackPreviewNextClick()
        navigateToPickStyle()
    }

    private fun navigateToPickStyle() {
        EventBus.getInstance().bus.onNext(true)
        // This is set before the picker is started, so the shared state already names the
        // pick-style screen when it opens.
        PhotoManager.instance.screen = EditorScreen.AI_PICK_STYLE
        startActivity(Navigator.getInstance().createPickPhotoIntent(this))
        // Finishing removes the preview from the back stack, so Back from the picker does not
        // return here.
        finish()
    }
}
