package app.uiconfig

import android.graphics.Color
import android.util.Log

/**
 * Checks blankness only, not colour or URL formats. It collects every error instead of stopping at
 * the first, and a null config yields one error.
 */
fun validateUiConfig(config: AppUiConfig?): ValidationResult {
    if (config == null) {
        return ValidationResult(false, listOf("AppUiConfig is null"))
    }

    val errors = mutableListOf<String>()

    // Validate LfoConfig if it exists
    config.lfoConfig?.let { lfoConfig ->
        val lfoValidation = lfoConfig.validateLfoConfig()
        if (!lfoValidation.isValid) {
            errors.addAll(lfoValidation.errors.map { "LFO: $it" })
        }
    }

    // Validate each screen
    config.onboardingScreens.forEachIndexed { index, screen ->
        val screenValidation = screen.validateScreenText()
        if (!screenValidation.isValid) {
            // The index is zero-based, so the first screen reports as "Onboarding Screen 0".
            errors.addAll(screenValidation.errors.map { "Onboarding Screen $index: $it" })
        }
    }

    return ValidationResult(errors.isEmpty(), errors)
}



// Validate ButtonUiConfig text fields
fun ButtonUiConfig.validateButtonText(): ValidationResult {
    val errors = mutableListOf<String>()
    // isBlank also treats whitespace-only text as empty.
    if (text.isBlank()) errors.add("Button text cannot be empty")
    if (textColorHex.isBlank()) errors.add("Button text color cannot be empty")
    return ValidationResult(errors.isEmpty(), errors)
}

// Validate LfoConfig fields are not blank
fun LfoUiConfig.validateLfoConfig(): ValidationResult {
    val errors = mutableListOf<String>()
    if (buttonUrlOrPath.isBlank()) errors.add("Button URL or path cannot be empty")
    if (buttonColorHex.isBlank()) errors.add("Button color cannot be empty")
    return ValidationResult(errors.isEmpty(), errors)
}

// General validation for an OnboardingScreen
fun OnboardingUiScreen.validateScreenText(): ValidationResult {
    val errors = mutableListOf<String>()
    if (content.isBlank()) errors.add("Content cannot be empty")
    if (title.isBlank()) errors.add("Title cannot be empty")
    if (subtitle.isBlank()) errors.add("Subtitle cannot be empty")
    listOf(
        "backgroundTextColorHex" to backgroundTextColorHex,
        "titleColorHex" to titleColorHex,
        "subtitleColorHex" to subtitleColorHex
    ).forEach { (fieldName, value) ->
        if (value.isBlank()) {
            errors.add("$fieldName cannot be empty")
        }
    }
    Log.d("OnboardingUiScreen", "validate: $isImageDisplayed")
    // A null isImageDisplayed is an error here, while validateScreen just skips its content check.
    if (isImageDisplayed == null) {
        errors.add("IsImage not correct format")
    }
    // Validate the single button
    val buttonValidation = buttonConfig.validateButtonText()
    if (!buttonValidation.isValid) {
        errors.addAll(buttonValidation.errors.map { "Button: $it" })
    }

    return ValidationResult(errors.isEmpty(), errors)
}

// List-level validation
fun validateOnboardingScreens(config: List<OnboardingUiScreen>?): ValidationResult {
    // A null list reports the "AppUiConfig is null" message. An empty list is valid.
    if (config == null) {
        return ValidationResult(false, listOf("AppUiConfig is null"))
    }
    val errors = mutableListOf<String>()
    config.forEachIndexed { index, screen ->
        val screenValidation = screen.validateScreen()
        if (!screenValidation.isValid) {
            errors.addAll(screenValidation.errors.map { "Onboarding Screen $index: $it" })
        }
    }
    return ValidationResult(errors.isEmpty(), errors)
}

// Validate ButtonUiConfig text color
fun ButtonUiConfig.validateButtonTextColor(): ValidationResult {
    val errors = mutableListOf<String>()
    // Check if hex color is valid
    runCatching {
        // Color.parseColor throws IllegalArgumentException for unknown formats, and runCatching
        // turns that into an error entry. It accepts #RRGGBB, #AARRGGBB and some colour names such
        // as "red".
        Color.parseColor(textColorHex)
    }.onFailure {
        errors.add("Invalid button text color format: $textColorHex")
    }
    return ValidationResult(errors.isEmpty(), errors)
}
// Validate LfoConfig button image and color
fun LfoUiConfig.validateLfoButton(): ValidationResult {
    val errors = mutableListOf<String>()
    // Validate button URL or path
    if (!isImageUrl(buttonUrlOrPath)) {
        errors.add("Button URL is not image")
    }
    // Check if hex color is valid
    runCatching {
        Color.parseColor(buttonColorHex)
    }.onFailure {
        errors.add("Invalid button color format: $buttonColorHex")
    }

    return ValidationResult(errors.isEmpty(), errors)
}
// Validation for an OnboardingScreen
fun OnboardingUiScreen.validateScreen(): ValidationResult {
    val errors = mutableListOf<String>()

    // Validate fields related to color formatting
    listOf(
        "backgroundTextColorHex" to backgroundTextColorHex,
        "titleColorHex" to titleColorHex,
        "subtitleColorHex" to subtitleColorHex
    ).forEach { (fieldName, value) ->
        if (value.isBlank()) {
            // Blank values skip parsing, so each field adds at most one error.
            errors.add("$fieldName cannot be empty")
        } else {
            // Check if hex color is valid
            runCatching {
                Color.parseColor(value)
            }.onFailure {
                errors.add("Invalid $fieldName format: $value")
            }
        }
    }

    // Validate the single button color
    val buttonValidation = buttonConfig.validateButtonTextColor()
    if (!buttonValidation.isValid) {
        errors.addAll(buttonValidation.errors.map { "Button: $it" })
    }

    // Validate content based on isImageDisplayed
    if (content.isBlank()) {
        // Blank content is not checked further here
    } else {
        // Both checks are substring matches, so "clip.mp4?thumb.png" counts as both an image and a
        // video.
        val isImage = isImageUrl(content)
        val isVideo = isVideoUrl(content)
        if (isImageDisplayed != null) {
            if (isImageDisplayed) {
                if (!isImage) {
                    errors.add("Content must be an image when isImageDisplayed is true, but got: $content")
                }
            } else {
                if (!isVideo) {
                    errors.add("Content must be a video when isImageDisplayed is false, but got: $content")
                }
            }
        }
    }

    return ValidationResult(errors.isEmpty(), errors)
}

private fun isImageUrl(url: String): Boolean {
    val imageExtensions = listOf(".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp")
    // This is a case-insensitive match anywhere in the text, so "a.PNG" and "x.png.txt" both count
    // as images.
    return imageExtensions.any { extension ->
        url.lowercase().contains(extension)
    }
}

// Function to check if URL is a video based on extensions, extra parameters like "mp4" in query strings
private fun isVideoUrl(url: String): Boolean {
    // Besides extensions, "?format=mp4" counts as video through the "=mp4" check.
    val videoExtensions = listOf(".mp4", ".avi", ".mov", ".wmv", ".flv", ".webm", ".mkv", ".3gp")
    val videoQueryParamKeys = listOf("mp4")

    // Check if the URL contains a video extension
    val hasVideoExtension = videoExtensions.any { extension ->
        url.lowercase().contains(extension)
    }

    // Check if the URL contains video-related keywords in query parameters
    val hasVideoQueryParam = videoQueryParamKeys.any { key ->
        url.lowercase().contains("=$key") // Matches like ?format=mp4
    }

    return hasVideoExtension || hasVideoQueryParam
}
