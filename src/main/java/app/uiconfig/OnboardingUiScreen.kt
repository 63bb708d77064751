/*
 * One onboarding screen's texts, hex colors and button. The nullable isImageDisplayed flag picks
 * whether content should be an image or a video.
 */
package app.uiconfig

data class OnboardingUiScreen(
    val type: OnboardingScreenType,
    val content: String,
    val backgroundTextColorHex: String,
    val title: String,
    val titleColorHex: String,
    val subtitle: String,
    val subtitleColorHex: String,
    val buttonConfig: ButtonUiConfig,
    val isImageDisplayed: Boolean?,
) {}
