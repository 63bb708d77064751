/*
 * Feeds the view model's task status into a TaskStatusCollector, but only while the activity is at
 * least RESUMED.
 */
package com.elrino.artimindchatbox.classes.us.result.newresult

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

/**
 * Task status observer
 */
class TaskStatusObserver(
    private val activity: UsResultActivity
) {

    suspend operator fun invoke() {
        val collector = TaskStatusCollector(activity)
        activity.getViewModel()
            .getTaskStatus()
            .flowWithLifecycle(
                activity.lifecycle,
                Lifecycle.State.RESUMED
            )
            .collect(collector)
    }
}
