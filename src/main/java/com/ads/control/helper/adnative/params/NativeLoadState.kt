/*
 * Load state of a native ad slot: one of the Status objects, or Ready with a loaded result;
 * loading and create() both return Loading.
 */
package com.ads.control.helper.adnative.params

sealed class NativeLoadState {
    sealed class Status: NativeLoadState() {
        companion object {
            val loading: Status
                get() = Loading

            /** A new request: the slot loads again. */
            fun create(): Status = Loading
        }
        object Loading : Status()
        object Idle : Status()
        object None : Status()
    }

    data class Ready(val result: NativeResult.Loaded): NativeLoadState()
}
