package app.prefs2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collect the map of preferences and emit the value of the given [key].
 *
 * @param T The type of the value to collect.
 * @param collector The flow collector to emit the value.
 * @param key The key of the preference to collect.
 */
class PreferenceMapCollector<T>(
    private val collector: FlowCollector<T?>,
    private val key: Preferences.Key<T>
) : FlowCollector<Preferences> {

    /**
     * Called once per upstream map and forwards exactly one value, possibly null; nothing is
     * filtered or deduplicated.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(value[key])
    }
}
