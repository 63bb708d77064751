/*
 * Declares a reset and a getter for the flow's PhotoPickerConfig.
 */
package app.restore.permission

import photopicker.config.PhotoPickerConfig

interface StepController {
    fun reset()
    fun getFlowState(): PhotoPickerConfig
}
