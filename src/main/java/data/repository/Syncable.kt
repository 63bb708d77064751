/*
 * Suspend calls to sync a component and to ask whether it is ready.
 */
package data.repository

interface Syncable {
    suspend fun sync()
    suspend fun isReady(): Boolean
}
