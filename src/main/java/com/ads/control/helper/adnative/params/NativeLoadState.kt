package com.ads.control.helper.adnative.params

sealed class NativeLoadState {
    sealed class Status: NativeLoadState() {
        companion object {
            val loading: Status
                get() = Loading
        }
        object Loading : Status()
        object Idle : Status()
    }

    data class Ready(val result: NativeResult.Loaded): NativeLoadState()
}
