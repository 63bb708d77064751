/*
 * Presents the same consent flow as the custom consent screen, but on a different layout whose
 * subtitle text acts as the button. A boolean intent extra picks the first or second variant. That
 * variant decides which view and click events are sent to CmpEvents and which label is shown.
 * Tapping the subtitle logs a click and finishes the activity. Back presses are consumed, and
 * destruction records the shown flag in AppPreferences.
 */
package com.elrino.artimindchatbox.cmp

import app.analytics.CmpEvents
import androidx.activity.OnBackPressedCallback
import app.ui.base2.BaseActivity
import app.ui.binding.ItemStatsBinding2
import com.elrino.artimindchatbox.utils.AppPreferences
import app.resources2.LayoutIds
import app.resources2.ResourceIds2

class ConsentTutorialActivity : BaseActivity<ItemStatsBinding2>() {
    private var isFirstUmpScreen: Boolean = true
    override fun getLayoutResId(): Int = LayoutIds.activity_consent_tutorial

    override fun onPostSetup() {
        val bundle = intent.extras
        // A missing bundle maps to false despite the field's true default, and a missing key also
        // reads as false.
        isFirstUmpScreen = bundle?.getBoolean("is_first_ump_screen") ?: false
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.subtitleText.setOnClickListener {
            if (isFirstUmpScreen)
                CmpEvents.trackRequestConsentFirstClick()
            else
                CmpEvents.trackRequestConsentSecondClick()
            finish()
        }
        // The always-enabled callback does nothing, so a back press never leaves this screen.
        onBackPressedDispatcher.addCallback(BackPressCallback())
    }

    class BackPressCallback() : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Do nothing
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is written on each destroy, whether the subtitle was tapped or the activity was
        // torn down otherwise.
        AppPreferences.getInstance().setUmpConvert1Shown(true)
    }

    override fun onLoadData() {
        super.onLoadData()
        setHideNavBar(true)
        setLightStatusBars(true)
        if (isFirstUmpScreen) {
            CmpEvents.trackRequestConsentFirstView()
            binding.subtitleText.setText(ResourceIds2.first_consent_button_text)
        } else {
            CmpEvents.trackRequestConsentSecondView()
            binding.subtitleText.setText(ResourceIds2.second_consent_button_text)
        }
    }
}
