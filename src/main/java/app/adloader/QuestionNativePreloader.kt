/*
 * Builds the preload requests for the two question screens from the question config and remote ad
 * settings; both builders run the same steps and differ only in which config, flags, UI state and
 * preload key they read.
 */
package app.adloader

import app.nordazo.NordaZoParams
import app.remoteconfig3.AdSettings
import app.melrotia.VslTemplate3Config
import app.melrotia.VslTemplate3Sdk
import support.AdUnitFactory

object QuestionNativePreloader {
    fun buildQuestion1Request(): NordaZoParams {
        // The cast requires the base config to be a VslTemplate3Config, otherwise it throws.
        val config = (VslTemplate3Sdk.getBaseConfig() as VslTemplate3Config).questionConfig.question1Config
        // With the all-ids flag off only the id at index 1 is kept, so at least two ids are
        // needed; e.g. [a, b, c] gives just b.
        val ids = if (AdSettings.getInstance().isQuestion1AllIdsEnabled) {
            config.nativeAdIds
        } else {
            listOf(config.nativeAdIds[1])
        }
        return NordaZoParams(
            adUnitId = AdUnitFactory.createAdUnit(*ids.toTypedArray()),
            layoutId = config.resolveLayoutId(AdSettings.getInstance().question1UiState),
            isPreload = true,
            preloadKey = "PRELOAD_KEY_NATIVE_QUESTION_1",
            isKeepAlive = AdSettings.getInstance().isQuestion1Enabled
        )
    }

    fun buildQuestion2Request(): NordaZoParams {
        val config = (VslTemplate3Sdk.getBaseConfig() as VslTemplate3Config).questionConfig.question2Config
        val ids = if (AdSettings.getInstance().isQuestion2AllIdsEnabled) {
            config.nativeAdIds
        } else {
            listOf(config.nativeAdIds[1])
        }
        return NordaZoParams(
            adUnitId = AdUnitFactory.createAdUnit(*ids.toTypedArray()),
            layoutId = config.resolveLayoutId(AdSettings.getInstance().question2UiState),
            isPreload = true,
            preloadKey = "PRELOAD_KEY_NATIVE_QUESTION_2",
            isKeepAlive = AdSettings.getInstance().isQuestion2Enabled
        )
    }
}
