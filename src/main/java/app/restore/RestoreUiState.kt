package app.restore

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The restore screen's state, kept in the saved state: the photos' paths, the run's state, its errors and the banner. */
@Parcelize
data class RestoreUiState(
    val originPath: String = "",
    val resultPath: String = "",
    val status: ProcessState = ProcessState.Idle,
    val err_cnt: Int = 0,
    val isShowAnimationError: Boolean = false,
    val is_ad: Boolean = false,
) : Parcelable

sealed class ProcessState : Parcelable {
    @Parcelize
    data object Idle : ProcessState()

    @Parcelize
    data object Processing : ProcessState()

    @Parcelize
    data object Success : ProcessState()

    /** [code] is 100 for a network failure, else null. */
    @Parcelize
    data class Error(val message: String, val code: Int?) : ProcessState()
}

sealed class UiEvent {
    data object ShowErrorBanner : UiEvent()
}
