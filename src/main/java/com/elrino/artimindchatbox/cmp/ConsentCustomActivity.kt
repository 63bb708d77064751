/*
 * Shows a consent prompt whose single tappable title text records an analytics click and then
 * closes the screen. Back presses are swallowed. The isFirstUmpScreen flag comes from an intent
 * extra and chooses between the first and second variant. onLoadData uses it for the view event
 * and the button label, and the click handler uses it for the matching click event. Whenever the
 * activity is destroyed, a preference flag is set.
 */
package com.elrino.artimindchatbox.cmp

import app.analytics.CmpEvents
import androidx.activity.OnBackPressedCallback
import app.ui.base2.BaseActivity
import app.ui.binding.IconTextBinding
import com.elrino.artimindchatbox.utils.AppPreferences
import app.resources2.LayoutIds
import app.resources2.ResourceIds2

class ConsentCustomActivity : BaseActivity<IconTextBinding>() {
    private var isFirstUmpScreen: Boolean = true
    override fun getLayoutResId(): Int = LayoutIds.activity_consent_custom

    override fun onPostSetup() {
        val bundle = intent.extras
        // With no extras bundle the result is false, so the second variant's texts and events are
        // used. Bundle.getBoolean also returns false when the key is absent.
        isFirstUmpScreen = bundle?.getBoolean("is_first_ump_screen") ?: false
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.titleText.setOnClickListener {
            if (isFirstUmpScreen)
                CmpEvents.trackRequestConsentFirstClick()
            else
                CmpEvents.trackRequestConsentSecondClick()
            finish()
        }
        // The enabled callback consumes every back press, so back navigation does not close this
        // screen.
        onBackPressedDispatcher.addCallback(BackPressCallback())
    }

    class BackPressCallback() : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Do nothing
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, including recreation after a configuration change, so the
        // flag is set however the screen went away.
        AppPreferences.getInstance().setUmpConvert1Shown(true)
    }

    override fun onLoadData() {
        super.onLoadData()
        setHideNavBar(true)
        setLightStatusBars(true)
        if (isFirstUmpScreen) {
            CmpEvents.trackRequestConsentFirstView()
            binding.titleText.setText(ResourceIds2.first_consent_button_text)
        } else {
            CmpEvents.trackRequestConsentSecondView()
            binding.titleText.setText(ResourceIds2.second_consent_button_text)
        }
    }
}
