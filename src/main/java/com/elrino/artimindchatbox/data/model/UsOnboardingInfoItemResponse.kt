package com.elrino.artimindchatbox.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One US onboarding page as the remote config's onboarding_screen list gives it: its screen id ("01" to "03"), image, texts and
 * the continue button's label and gradient. A missing field keeps the page's built-in value.
 */
@Parcelize
data class UsOnboardingInfoItemResponse(
    val screenId: String? = null,
    val imagePath: String? = null,
    val title: String? = null,
    val description: String? = null,
    val buttonSubmitText: String? = null,
    val buttonSubmitStartGradientColor: String? = null,
    val buttonSubmitEndGradientColor: String? = null,
) : Parcelable
