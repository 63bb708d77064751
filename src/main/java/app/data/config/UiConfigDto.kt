package app.data.config

import kotlinx.serialization.Serializable

/**
 * The onboard_config_content remote JSON: the splash preloads the title, subtitle and button media
 * and the background video; the three onboarding screens and the LFO text become the AppUiConfig.
 */
@Serializable
data class UiConfigDto(
    val title: ItemDto? = null,
    val subtitle: ItemDto? = null,
    val button: ItemDto? = null,
    val background: BackgroundDto? = null,
    val screenOneOnboarding: OnboardingScreenDto? = null,
    val screenTwoOnboarding: OnboardingScreenDto? = null,
    val screenFourOnboarding: OnboardingScreenDto? = null,
    val textForTextViewLinkPolicy: LfoConfigDto? = null
)

/** A media item: its url in text, a video when enabled, else an image. */
@Serializable
data class ItemDto(val text: String? = null, val enabled: Boolean? = null)

@Serializable
data class BackgroundDto(val url: String? = null)

@Serializable
data class LfoConfigDto(val value: String? = null, val colorValue: String? = null)

@Serializable
data class OnboardingScreenDto(
    val mediaUrl: String? = null,
    val overlayBackgroundColor: String? = null,
    val titleText: String? = null,
    val titleTextColor: String? = null,
    val descriptionText: String? = null,
    val descriptionTextColor: String? = null,
    val buttonText: String? = null,
    val buttonTextColor: String? = null,
    val shouldShowMedia: Boolean? = null
)
