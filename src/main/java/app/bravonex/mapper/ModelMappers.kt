/*
 * Turns config DTOs into UI config models, filling in missing text and color fields with empty
 * strings. toNavigationConfig gathers the optional onboarding screens and the link-policy text
 * into one AppUiConfig, using toSlotModel and toTextModel for the parts.
 */
package app.bravonex.mapper

import app.data.config.UiConfigDto as AppUiConfigDto
import app.data.config.CustomColorDto
import app.data.config.CustomColorsConfigDto
import app.data.config.LfoConfigDto
import app.data.config.OnboardingScreenDto
import app.uiconfig.AppUiConfig
import app.uiconfig.ButtonUiConfig
import app.uiconfig.AppColorPalette as ColorPalette
import app.uiconfig.CustomColor
import app.uiconfig.LfoUiConfig
import app.uiconfig.OnboardingScreenType
import app.uiconfig.OnboardingUiScreen

fun CustomColorsConfigDto.toConfigModel(): ColorPalette {
    return ColorPalette(customColors.map { it.toItemModel() })
}

fun AppUiConfigDto.toNavigationConfig(): AppUiConfig {
    // Filled in the fixed order ONB1, ONB2, ONB4; an absent screen is skipped, so the list holds
    // zero to three entries.
    val slots = mutableListOf<OnboardingUiScreen>()

    // Chuyển đổi Slot 1 (ONB1)
    screenOneOnboarding?.toSlotModel(OnboardingScreenType.ONB1)?.let {
        slots.add(it)
    }

    // Chuyển đổi Slot 2 (ONB2)
    screenTwoOnboarding?.toSlotModel(OnboardingScreenType.ONB2)?.let {
        slots.add(it)
    }

    // Chuyển đổi Slot 4 (ONB4)
    screenFourOnboarding?.toSlotModel(OnboardingScreenType.ONB4)?.let {
        slots.add(it)
    }
    // lfoConfig stays null when the DTO has no link-policy text, unlike the fields inside it,
    // which default to "".
    return AppUiConfig(
        lfoConfig = textForTextViewLinkPolicy?.toTextModel(),
        onboardingScreens = slots
    )
}

/**
 * Chuyển đổi một mục cơ bản
 */
fun CustomColorDto.toItemModel(): CustomColor {
    return CustomColor(
        id = this.colorId,
        hexValue = this.colorValue
    )
}

fun LfoConfigDto.toTextModel(): LfoUiConfig {
    return LfoUiConfig(
        buttonUrlOrPath = this.value ?: "",
        buttonColorHex = this.colorValue ?: ""
    )
}

fun OnboardingScreenDto.toSlotModel(type: OnboardingScreenType): OnboardingUiScreen {
    // The screen type comes from the caller, not the DTO; each nullable string falls back to "",
    // while shouldShowMedia is copied unchanged.
    return OnboardingUiScreen(
        type = type,
        content = this.mediaUrl ?: "",
        backgroundTextColorHex = this.overlayBackgroundColor ?: "",
        title = this.titleText ?: "",
        titleColorHex = this.titleTextColor ?: "",
        subtitle = this.descriptionText ?: "",
        subtitleColorHex = this.descriptionTextColor ?: "",
        buttonConfig = ButtonUiConfig(
            text = this.buttonText ?: "",
            textColorHex = this.buttonTextColor ?: ""
        ),
        isImageDisplayed = this.shouldShowMedia
    )
}
