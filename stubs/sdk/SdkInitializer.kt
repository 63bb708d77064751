// Stand-in: the ad SDK's start after consent (the maker's SDK, not served). There is no ad network
// here, so starting it only records that it was started.
package sdk

object SdkInitializer {
    var isInitialized = false
        private set

    fun initialize() {
        isInitialized = true
    }
}
