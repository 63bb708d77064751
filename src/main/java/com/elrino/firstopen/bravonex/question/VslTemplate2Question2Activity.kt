/*
 * Second question screen with the same shimmer and ad container lookups as the first but
 * question-2 data; it doesn't override onAnswerConfirmed, so QuestionActivity decides what
 * follows.
 */
package com.elrino.firstopen.bravonex.question

import android.widget.FrameLayout
import app.nordazo.NordaZoParams
import com.facebook.shimmer.ShimmerFrameLayout
import app.evmetix.NativeQuestionUtils
import question.QuestionActivity
import res.R_Ids
import resources.ResIds

class VslTemplate2Question2Activity : QuestionActivity() {
    override fun getQuestionData(): NordaZoParams {
        return NativeQuestionUtils.getQuestion2Config()
    }

    override fun getShimmerLayout(): ShimmerFrameLayout {
        return findRequiredView(ResIds.shimmer_container_native, "shimmer_container_native") as ShimmerFrameLayout
    }

    override fun getAdContainer(): FrameLayout? {
        return findViewById<FrameLayout>(R_Ids.nativeAdView)
    }
}
