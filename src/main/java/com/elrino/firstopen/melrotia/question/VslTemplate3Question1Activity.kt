/*
 * First question screen: the base activity gets its shimmer view, optional ad container and
 * request params from here, and answering opens the second question screen. After base creation,
 * showQuestion2 runs only when isQuestionEnabled is set.
 */
package com.elrino.firstopen.melrotia.question

import app.adloader.QuestionAdLauncher
import app.adloader.QuestionNativePreloader
import app.nordazo.NordaZoParams
import android.os.Bundle
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import app.question.QuestionActivity
import app.remoteconfig3.AdSettings
import res.R
import ads.R as AdsR

class VslTemplate3Question1Activity : QuestionActivity() {
    override fun getShimmerLayout(): ShimmerFrameLayout {
        // The cast throws if the found view is not a ShimmerFrameLayout.
        return findRequiredView(AdsR.id.shimmer_container_native, "shimmer_container_native") as ShimmerFrameLayout
    }

    override fun getAdContainer(): FrameLayout? {
        return findViewById(R.id.nativeAdView)
    }

    override fun onAnswersUpdated() {
        openNextScreen(VslTemplate3Question2Activity::class.java)
    }

    /**
     * Built anew on each read.
     */
    override val questionArgs: NordaZoParams
        get() = QuestionNativePreloader.buildQuestion1Request()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AdSettings.instance().isQuestionEnabled) {
            QuestionAdLauncher.showQuestion2(this@VslTemplate3Question1Activity)
        }
    }
}
