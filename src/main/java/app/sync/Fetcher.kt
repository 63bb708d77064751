/*
 * Suspending lookup that returns a string, or null, for a source and key.
 */
package app.sync

interface Fetcher {
    suspend fun fetch(
        source: String,
        key: String,
    ): String?
}
