/*
 * Immutable screen state for a beauty-editing feature. It holds button resource ids, flags for
 * reporting and banner display, share-button styling, the selectable feature list, and the
 * original and result images as both strings and optional bitmaps. Every field has a default, so a
 * no-argument instance is a complete starting state, and copy() derives new states.
 */
package allfeature.viewmodel

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import app.ads.store.AiFeatureGate
import app.core.AppTheme
import app.core.LabelIds
import ui.dimen.DimensionUtils

/**
 * Share colors start as Color.Unspecified with an 8 dp radius. Image strings default to empty and
 * bitmaps to null.
 */
data class BeautyFeatureUiState(
    val backButton: Int = AppTheme.DEFAULT_BACK_BUTTON,
    val downloadButton: Int = AppTheme.DEFAULT_DOWNLOAD_BUTTON,
    val changeImageButton: Int = AppTheme.DEFAULT_CHANGE_IMAGE_BUTTON,
    val reportButton: Int = AppTheme.DEFAULT_REPORT_BUTTON,
    val isReported: Boolean = false,
    val isDisableReport: Boolean = false,
    val isCanShowBanner: Boolean = true,

    val shareButton: ShareButton =
        ShareButton(
            startColor = Color.Unspecified,
            endColor = Color.Unspecified,
            text = LabelIds.TEXT_DEFAULT,
            radius = DimensionUtils.dp( 8),
        ),

    val featureItems: List<FeatureItem> = AiFeatureGate.categories,

    val imageOrigin: String = "",
    val imageResult: String = "",

    val bitmapOrigin: Bitmap? = null,
    val bitmapResult: Bitmap? = null,
)
