package analytics9

/**
 * Mutable analytics state shared across screens.
 */
object AnalyticsSettings {

    /**
     * Each field keeps its default until a caller assigns it; nothing in this object resets them.
     */
    var timestamp: Long = 0L

    var lastOptionName: String = ""

    var lastFeatureName: String = ""

    var lastStyleName: String = ""

    var featureOpenKey: String = "KEY_FEATURE_OPEN_ALL"
}
