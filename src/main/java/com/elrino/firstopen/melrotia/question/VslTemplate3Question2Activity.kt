/*
 * Second question screen that supplies a fresh question-2 request on each read, plus the shimmer
 * view and optional ad container; answer handling is left to QuestionActivity.
 */
package com.elrino.firstopen.melrotia.question

import app.adloader.QuestionNativePreloader
import app.nordazo.NordaZoParams
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import app.question.QuestionActivity
import res.R
import ads.R as AdsR

class VslTemplate3Question2Activity : QuestionActivity() {
    override val questionArgs: NordaZoParams
        get() {
            return QuestionNativePreloader.buildQuestion2Request()
        }

    override fun getShimmerLayout(): ShimmerFrameLayout {
        return findRequiredView(AdsR.id.shimmer_container_native, "shimmer_container_native") as ShimmerFrameLayout
    }

    /**
     * Returns null when the layout lacks nativeAdView, as the nullable type allows.
     */
    override fun getAdContainer(): FrameLayout? {
        return findViewById(R.id.nativeAdView)
    }
}
