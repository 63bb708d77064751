/*
 * Declares two steps for an edit feature: prepare readies it, and onApply runs it on an image
 * string with a prompt and an optional size.
 */
package app.ads.store

import android.content.Context
import android.util.Size
import app.ai2.EditFeature

interface AiEffectApplier {
    fun prepare(
        context: Context,
        feature: EditFeature
    )

    fun onApply(
        context: Context,
        image: String,
        prompt: String,
        size: Size? = null,
        feature: EditFeature
    )
}
