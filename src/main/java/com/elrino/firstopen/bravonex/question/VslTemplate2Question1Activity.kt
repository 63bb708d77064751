/*
 * First question screen: supplies the question-1 config, shimmer and ad container to
 * QuestionActivity, and moves on to VslTemplate2Question2Activity once an answer is confirmed.
 * While it is open, onCreate starts ads for later screens according to remote config.
 */
package com.elrino.firstopen.bravonex.question

import android.os.Bundle
import android.widget.FrameLayout
import app.nordazo.NordaZoParams
import com.facebook.shimmer.ShimmerFrameLayout
import app.evmetix.EvmeTixUtils
import app.evmetix.NativeQuestionDisplay
import app.evmetix.NativeQuestionUtils
import question.QuestionActivity
import app.config5.RemoteConfigHolder
import res.R_Ids
import resources.ResIds

class VslTemplate2Question1Activity : QuestionActivity() {
    override fun getQuestionData(): NordaZoParams {
        return NativeQuestionUtils.getQuestion1Config()
    }

    override fun getShimmerLayout(): ShimmerFrameLayout {
        return findRequiredView(ResIds.shimmer_container_native, "shimmer_container_native") as ShimmerFrameLayout
    }

    override fun getAdContainer(): FrameLayout? {
        // Nullable, unlike the shimmer lookup, so a layout without this id yields null instead of
        // failing.
        return findViewById<FrameLayout>(R_Ids.nativeAdView)
    }

    override fun onAnswerConfirmed() {
        launchNext(VslTemplate2Question2Activity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The next question screen's native ad is started here, one screen ahead.
        if (RemoteConfigHolder.config.isNativeQuestion2Enabled()) {
            NativeQuestionDisplay.showQuestion2(this)
        }
        if (RemoteConfigHolder.config.isOnboardingEnabled()) {
            if (RemoteConfigHolder.config.isNativeFullScreenEnabled()) {
                EvmeTixUtils.preloadNativeFullScr2Floor(this)
            }
            if (RemoteConfigHolder.config.isNativeOnboarding1Enabled()) {
                // Position 0 and its flag match the first onboarding page, which
                // OnboardingFragment.shouldRequestAd gates by the same flag.
                EvmeTixUtils.showNativeAdAt(this, 0)
            }
        }
    }
}
