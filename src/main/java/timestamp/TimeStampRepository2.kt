/*
 * Contract for reading the server's timestamp, reporting failure as a Result value.
 */
package timestamp

interface TimeStampRepository2 {
    suspend fun getTimeStampFromServer(): Result<Long>
}
