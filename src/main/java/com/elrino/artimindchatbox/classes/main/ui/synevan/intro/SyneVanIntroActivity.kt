/*
 * Shows an intro for the expand feature and records in preferences that it has been shown. Tapping
 * the container sets the shared editor screen, opens the photo picker tagged for the expand tool
 * and closes the intro. Tapping the image just closes it.
 */
package com.elrino.artimindchatbox.classes.main.ui.synevan.intro

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ui.base2.BaseActivity
import app.billing.Navigator
import com.elrino.artimindchatbox.utils.AppPreferences
import app.ui.binding.CardItemBinding2
import app.editor.state.EditorScreen
import app.editor.state.PhotoManager
import kotlinx.coroutines.cancel
import app.resources2.DrawableIds
import app.resources2.LayoutIds

class SyneVanIntroActivity : BaseActivity<CardItemBinding2>() {
    override fun getLayoutResId() = LayoutIds.ACTIVITY_SYNEVAN_INTRO

    override fun onLoadData() {
        super.onLoadData()
        setHideNavBar(true)
        AppPreferences.getInstance().setShowSynevanIntro(true)
        binding.icon.setImageResource(DrawableIds.img_out_painting_intro)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.container.setOnClickListener {
            launchExpandFeature()
        }
        binding.image.setOnClickListener {
            finish()
        }
    }

    private fun launchExpandFeature() {
        // The shared editor screen is set before the picker starts. The intro finishes afterwards,
        // so pressing back does not return to it.
        PhotoManager.instance.screen = EditorScreen.AI_PICK_STYLE

        // Open the photo picker from home with the expand tool flag set
        val intent = Navigator.getInstance().createPickPhotoIntent(this)
        intent.putExtras(
            bundleOf(
                "from_screen" to "home",
                "from_photo_expand_tool" to true
            )
        )
        intent.putExtra("KEY_OPEN_FEATURE", "Expand")
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        val scope = lifecycleScope
        // Cancels any coroutines still running in the lifecycle scope before the base class tears
        // down.
        scope.cancel()
        super.onDestroy()
    }
}
