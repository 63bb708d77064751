package app.reload

/**
 * ReloadController checks isAvailable in isReloadable and isEnabledByUser in isEnabled.
 */
interface ReloadConfig {
    /**
     * whether this reload can work
     */
    fun isAvailable(): Boolean

    /**
     * whether this reload should work
     */
    fun isEnabledByUser(): Boolean
}
