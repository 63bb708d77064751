package cropper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The options a crop screen is opened with: whether it checks for a photo source at all, and
 * which sources (gallery, camera) the user may pick from when none is given.
 */
@Parcelize
class CropImageOptions(
    val skipSourceCheck: Boolean = false,
    val allowGalleryPick: Boolean = true,
    val allowCameraPick: Boolean = true,
) : Parcelable
