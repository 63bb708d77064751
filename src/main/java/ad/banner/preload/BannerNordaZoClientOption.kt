package ad.banner.preload

/**
 * Defaults: no preload after show, one ad buffered, preload on resume.
 */
data class BannerNordaZoClientOption(
    /**
     * Whether to preload after an ad is shown. Default is `false`.
     */
    val preloadAfterShow: Boolean = false,

    /**
     * Buffer size to preload. Default is `1`.
     */
    val preloadBuffer: Int = 1,

    /**
     * Whether to preload on resume. Default is `true`.
     */
    val preloadOnResume: Boolean = true,
) {
    /**
     * Empty companion so extension members can be declared on it.
     */
    companion object
}
