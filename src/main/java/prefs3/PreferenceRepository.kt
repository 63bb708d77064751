package prefs3

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.main.dalritro.model.TaskStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The task status kept in the app's preferences DataStore. The graph hands this one store to every
 * repository: each write replaces the status, each flow gives the stored one (IDLE until a first
 * write), so it survives the app being started again.
 */
class PreferenceRepository(private val dataStore: DataStore<Preferences>) : TaskStatusStore {
    private val key = AppPrefKeys.statusFetchingAlleDorKey

    private suspend fun write(status: TaskStatus) {
        dataStore.edit { it[key] = status.name }
    }

    private fun read(): Flow<TaskStatus> = dataStore.data
        .map { prefs -> prefs[key]?.let { name -> TaskStatus.entries.firstOrNull { it.name == name } } ?: TaskStatus.IDLE }
        .distinctUntilChanged()

    override suspend fun insertStatus(status: TaskStatus) = write(status)
    override suspend fun updateStatus(status: TaskStatus) = write(status)
    override suspend fun deleteStatus(status: TaskStatus) = write(status)
    override fun observeStatuses(): Flow<TaskStatus> = read()
    override fun observeFailedStatuses(): Flow<TaskStatus> = read()
    override fun observeActiveStatuses(): Flow<TaskStatus> = read()
}
