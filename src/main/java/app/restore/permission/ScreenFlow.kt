package app.restore.permission

import photopicker.config.PhotoPickerConfig

/**
 * The photo picker's screen hooks: its config, the picked photo handed on (input may be null),
 * the start hook and the two ways out (close button, back).
 */
interface ScreenFlow {
    fun getPermissionState(): PhotoPickerConfig
    fun logEvent(input: String?, extra: String)
    fun onStart2()
    fun closePicker()
    fun exitPicker()
}
