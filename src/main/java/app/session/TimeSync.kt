package app.session

object TimeSync {
    // Difference between the server clock and the local clock.
    private var serverTimeOffset: Long = 0

    fun getCurrentServerTime(): Long = System.currentTimeMillis() + serverTimeOffset
    fun setServerTime(serverTime: Long) {
        // Server 1,000,500 and local 1,000,000 give an offset of 500.
        serverTimeOffset = serverTime - System.currentTimeMillis()
    }

}
