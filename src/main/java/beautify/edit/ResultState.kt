/*
 * Parcelable edit result: still loading, an error with a message and an optional code, or success
 * carrying an image path.
 */
package beautify.edit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed interface ResultState : Parcelable {
    @Parcelize
    data object Loading : ResultState
    @Parcelize
    data class Error(val message: String, val errorCode: Int?) : ResultState
    @Parcelize
    data class Success(val imagePath:String) : ResultState
}
