package app.restore.permission

import photopicker.config.PhotoPickerConfig

/**
 * Screen lifecycle hooks plus event logging; input may be null.
 */
interface ScreenFlow {
    fun getPermissionState(): PhotoPickerConfig
    fun logEvent(input: String?, extra: String)
    fun onStart2()
    fun onResume()
    fun onStop()
}
