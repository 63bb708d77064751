package features

import android.graphics.Bitmap
import androidx.annotation.StringRes

/**
 * One feature card of the onboarding's feature list: its title, and what it shows (a before and
 * after pair, one picture, or an image fetched from a link).
 */
sealed class FeatureItem(@StringRes val titleRes: Int)

class BeforeAfterItem(@StringRes titleRes: Int, val before: Bitmap, val after: Bitmap) : FeatureItem(titleRes)

class BitmapFeature(@StringRes titleRes: Int, val bitmap: Bitmap) : FeatureItem(titleRes)

class ImageFeature(@StringRes titleRes: Int, val url: String) : FeatureItem(titleRes)
