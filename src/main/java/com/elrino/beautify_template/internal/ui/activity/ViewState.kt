/*
 * Parcelable screen states: three data-free singletons for idle, loading and processing, plus an
 * error state carrying a message and an optional code.
 */
package com.elrino.beautify_template.internal.ui.activity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ViewState : Parcelable {

    @Parcelize
    object IdleState : ViewState {
        override fun toString(): String = "Idle"
        /**
         * Returns a constant, so the hash never depends on instance identity; the other two
         * singletons do the same.
         */
        override fun hashCode(): Int = -2009149274
    }
    @Parcelize
    object LoadingState : ViewState {
        override fun toString(): String = "Loading"
        override fun hashCode(): Int = -1229404374
    }
    @Parcelize
    object ProcessingState : ViewState {
        override fun toString(): String = "Processing"
        override fun hashCode(): Int = -1985455515
    }

    @Parcelize
    data class ErrorState(val message: String, val errorCode: Int?) : ViewState {
        override fun toString(): String = "Error(message=$message, errorCode=$errorCode)"
    }
}
