/*
 * Defines the accepted colour keys, plus validators that return the key itself when it is in an
 * accepted set and the caller's default otherwise, including for null. The returned keys are the
 * same constants the resolve functions in PayWallUtils look up, so both files depend on these
 * values staying in step.
 */
package app.paywall2

// Background keys
internal const val KEY_BACKGROUND_OVERLAY = "background_overlay1"
internal const val KEY_BACKGROUND_COLOR = "background_color1"

// Object color keys
internal const val KEY_OBJECT_PRIMARY = "primary"
internal const val KEY_OBJECT_SECONDARY = "secondary"
internal const val KEY_OBJECT_GRADIANT = "gradiant"
internal const val KEY_OBJECT_NEW_GRADIANT = "new_gradiant"

// Text color keys
internal const val KEY_TEXT_PRIMARY_LIGHT = "text_primary_light"
internal const val KEY_TEXT_SECONDARY_LIGHT = "text_secondary_light"
internal const val KEY_TEXT_DISABLE_LIGHT = "text_disable_light"
internal const val KEY_TEXT_PRIMARY_DARK = "text_primary_dark"
internal const val KEY_TEXT_SECONDARY_DARK = "text_secondary_dark"
internal const val KEY_TEXT_DISABLE_DARK = "text_disable_dark"

/**
 * Validates background overlay key
 */
fun validateBackgroundOverlayKey(key: String?, defaultValue: String): String {
    return when (key) {
        null -> defaultValue
        // Comparison is exact and case-sensitive: "Background_overlay1" falls to the default.
        KEY_BACKGROUND_OVERLAY -> key
        else -> defaultValue
    }
}

/**
 * Validates background color key
 */
fun validateBackgroundColorKey(key: String?, defaultValue: String): String {
    return when (key) {
        null -> defaultValue
        KEY_BACKGROUND_COLOR -> key
        else -> defaultValue
    }
}

/**
 * Validates object color key
 */
fun validateObjectColorKey(key: String?, defaultValue: String): String {
    // The default is returned unchecked, e.g. validateObjectColorKey("accent", "primary") gives
    // "primary", while validateObjectColorKey("accent", "bogus") gives "bogus".
    return if (key == null) {
        defaultValue
    } else {
        val validKeys = listOf(
            KEY_OBJECT_PRIMARY,
            KEY_OBJECT_SECONDARY,
            KEY_OBJECT_GRADIANT,
            KEY_OBJECT_NEW_GRADIANT
        )
        if (key in validKeys) key else defaultValue
    }
}

/**
 * Validates text color key
 */
fun validateTextColorKey(key: String?, defaultValue: String): String {
    // Same pattern as validateObjectColorKey over the six text keys; light and dark variants are
    // separate keys, so text_primary gives the default.
    return if (key == null) {
        defaultValue
    } else {
        val validKeys = listOf(
            KEY_TEXT_PRIMARY_LIGHT,
            KEY_TEXT_SECONDARY_LIGHT,
            KEY_TEXT_DISABLE_LIGHT,
            KEY_TEXT_PRIMARY_DARK,
            KEY_TEXT_SECONDARY_DARK,
            KEY_TEXT_DISABLE_DARK
        )
        if (key in validKeys) key else defaultValue
    }
}
