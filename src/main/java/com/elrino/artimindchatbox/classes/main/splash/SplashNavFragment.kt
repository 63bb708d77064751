/*
 * Shows the splash screen, choosing the old or new layout and the matching logo view from the same
 * preference flag. It also makes the status bar transparent with dark icons. Taps on the logo feed
 * a counter that, after enough taps, turns on the ad SDK's debug mode once for the life of this
 * fragment.
 */
package com.elrino.artimindchatbox.classes.main.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import adsdk.AdManager
import com.elrino.artimindchatbox.utils.AppPreferences
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.synevan.utils.ToastHelper

class SplashNavFragment : Fragment() {

    companion object

    /**
     * Counts logo taps up to 5 and then stays at 5.
     */
    private var tapCount = 0
    private var testerModeEnabled = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        makeStatusBarTransparent()

        // The logo may be missing from the layout; a failed lookup just leaves it without a listener.
        runCatching {
            if (AppPreferences.getInstance().isSplashUiNew) {
                view.findViewById<ImageView>(ResourceIds.imgLogo2)
            } else {
                view.findViewById<ImageView>(ResourceIds.imgLogo)
            }
        }.getOrNull()?.setOnClickListener {
            handleSecretTap()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            if (AppPreferences.getInstance().isSplashUiNew) LayoutIds.fragmentSplashNew else LayoutIds.fragmentSplash,
            container,
            false
        )
    }

    // Repeated taps on the logo switch the ads to tester mode once.
    private fun handleSecretTap() {
        // The first five taps only raise tapCount from 0 to 5. The sixth tap enables tester mode,
        // and after that testerModeEnabled makes every later tap do nothing.
        if (tapCount < 5) {
            tapCount++
        } else if (!testerModeEnabled) {
            context?.let { ToastHelper.show(it, "Change to tester ad mode") }
            AdManager.getInstance().setDebugEnabled(true)
            testerModeEnabled = true
        }
    }

    private fun makeStatusBarTransparent() {
        activity?.apply {
            val statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
            window.statusBarColor = statusBarColor
            // Assigning this replaces any other system UI flags on the decor view. The light flag
            // asks for dark status bar icons over the now transparent bar.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

}
