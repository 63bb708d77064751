/*
 * Chooses the ordered splash interstitial ad unit ids from the current ThemeHolder theme.
 * getSplashAdUnits checks the configuration first. When the change flag is on and the template
 * module wants landing, it returns the O list. In every other case it returns the default list.
 * Each list ends with its regular id and goes to AdUnitFactory in order.
 */
package app.splash

import app.ads2.AdUnitId
import app.adsconfig.ThemeHolder
import app.firstopen.template4.Template4Sdk
import app.vsl.template4.VslTemplate4Module
import support.AdUnitFactory

object SplashAdResolver {
    private fun buildDefaultAdUnits(): AdUnitId {
        val theme = ThemeHolder.defaultTheme
        val interstitials = mutableListOf<String>()
        // Change flag on: up to two high ids; with both flags true this gives HighN, High1N,
        // InterN. Flag off: only HighN, gated by the A flag.
        if (ThemeHolder.defaultTheme.isSplashInterChangeEnabled) {
            if (theme.showSplashNInterHighEnabled) {
                interstitials.add(theme.splashInterHighNId)
            }
            if (theme.showSplashNInterHigh1Enabled) {
                interstitials.add(theme.splashInterHigh1NId)
            }
        } else {
            if (theme.showSplashAInterHighEnabled) {
                interstitials.add(theme.splashInterHighNId)
            }
        }
        interstitials.add(theme.splashInterNId)

        return AdUnitFactory.createAdUnit(*interstitials.toTypedArray())
    }

    private fun buildNewAdUnits() : AdUnitId {
        val theme = ThemeHolder.defaultTheme
        val interstitials =
            if (theme.showSplashOInterHighEnabled) {
                listOf(
                    theme.splashInterHighOId,
                    theme.splashInterOId
                )
            } else {
                listOf(theme.splashInterOId)
            }
        return AdUnitFactory.createAdUnit(*interstitials.toTypedArray())

    }

    fun getSplashAdUnits(): AdUnitId {
        // Five interstitial units are required only when the change flag is on; otherwise this
        // check always passes.
        require(!ThemeHolder.defaultTheme.isSplashInterChangeEnabled || Template4Sdk.config.splashConfig.interstitialAd.size == 5) {
            "[SplashConfig] Please ensure to provide a total of 5 ad units for interstitialAd"
        }

        return if (ThemeHolder.defaultTheme.isSplashInterChangeEnabled && VslTemplate4Module.getInstance().shouldShowLanding()) {
            buildNewAdUnits()
        } else {
            buildDefaultAdUnits()
        }
    }
}
