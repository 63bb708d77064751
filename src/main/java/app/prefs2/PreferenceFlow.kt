package app.prefs2

import f5.h_2
import j5.f_2
import j5.g_2
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Cold flow: each collector starts its own collection of data, and every emitted item may be null.
 */
fun <T : Any> h_2<f_2>.observePreference(
    key: f_2.a_2<T>
): Flow<T?> = flow {
    data.catch { exception ->
        // A read failure falls back to empty preferences; anything else is rethrown
        if (exception is IOException) {
            emit(g_2.a())
        } else {
            // Non-IO errors end the flow and reach the collector.
            throw exception
        }
    }.collect(
        PreferenceMapCollector(
            collector = this,
            key = key
        )
    )
}
