/*
 * Contract for storing TaskStatus records: suspend insert, update and delete, plus Flow streams of
 * all, failed and active statuses.
 */
package prefs3

import com.main.dalritro.model.TaskStatus
import kotlinx.coroutines.flow.Flow

interface TaskStatusStore {
    suspend fun insertStatus(status: TaskStatus)
    suspend fun updateStatus(status: TaskStatus)
    suspend fun deleteStatus(status: TaskStatus)
    fun observeStatuses(): Flow<TaskStatus>
    fun observeFailedStatuses(): Flow<TaskStatus>
    fun observeActiveStatuses(): Flow<TaskStatus>
}
