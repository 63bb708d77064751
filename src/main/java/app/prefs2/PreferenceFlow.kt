/*
 * Turns a DataStore's preferences stream into a stream of one key's value, emitting null whenever
 * the key is absent. Because empty preferences are then mapped by PreferenceMapCollector, a read
 * IOException surfaces to collectors as a single null value.
 */
package app.prefs2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

fun <T : Any> DataStore<Preferences>.observePreference(
    key: Preferences.Key<T>
): Flow<T?> = flow {
    data.catch { exception ->
        // A read failure falls back to empty preferences; anything else is rethrown
        if (exception is IOException) {
            emit(emptyPreferences())
        } else {
            throw exception
        }
    }.collect(
        PreferenceMapCollector(
            collector = this,
            key = key
        )
    )
}
