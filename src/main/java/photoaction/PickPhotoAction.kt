package photoaction

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the fitting photo picker does with the photo picked: go on with the chosen item (its id
 * or path), or hand the photo back to the screen that opened it.
 */
sealed class PickPhotoAction : Parcelable {
    @Parcelize
    data class Success(val path: String) : PickPhotoAction()

    @Parcelize
    data object Cancel : PickPhotoAction()
}
