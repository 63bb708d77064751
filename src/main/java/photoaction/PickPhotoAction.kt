package photoaction

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the fitting photo picker does with the photo picked: go on to generate with the chosen
 * fitting style (its id), or hand the photo back to the screen that opened it.
 */
sealed class PickPhotoAction : Parcelable {
    @Parcelize
    data class Success(val path: Long) : PickPhotoAction()

    @Parcelize
    data object Cancel : PickPhotoAction()
}
