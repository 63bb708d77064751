/*
 * Reacts to each task status from the view model. PROCESSING shows the overlay and previews the
 * current image. ERROR re-selects the current style, reports the failure and resets the status.
 * All other statuses are ignored.
 */
package com.elrino.artimindchatbox.classes.us.result.newresult

import com.main.dalritro.model.TaskStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Task status collector
 */
class TaskStatusCollector(
    private val activity: UsResultActivity
) : FlowCollector<TaskStatus> {

    /**
     * Flow collection enters here and passes each value on unchanged.
     */
    override suspend fun emit(value: TaskStatus) {
        onStatusChanged(value)
    }

    suspend fun onStatusChanged(status: TaskStatus) {
        when (status) {
            TaskStatus.PROCESSING -> {
                activity.onOverlayVisibilityChanged(true)
                // The preview starts only when the UI state holds an image path; the processing
                // state is reset either way.
                activity.getViewModel().getUiState().value.getImagePath()?.let {
                    activity.getPreviewManager().setPreviewPath(it)
                    activity.getPreviewManager().startPreview()
                }
                activity.resetProcessingState()
            }

            TaskStatus.ERROR -> {
                // When there is a current style, onStyleClicked runs with it before the failure is
                // reported.
                activity.getViewModel().getCurrentStyle()?.also {
                    activity.onStyleClicked(it)
                }
                activity.onGenerateFailed()
                activity.getViewModel().resetTaskStatus()
            }

            else -> {}
        }
    }
}
