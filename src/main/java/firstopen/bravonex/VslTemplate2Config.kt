/*
 * Holds the splash, language, onboarding and system configs that override BaseConfig's, plus a
 * question config, and passes null for all four BaseConfig constructor arguments.
 */
package firstopen.bravonex

import app.config10.LanguageConfig
import app.config10.OnboardingConfig
import app.config10.SplashConfig
import app.config10.SystemConfig
import app.quiz.QuestionConfig
import firstopen.base.BaseConfig

data class VslTemplate2Config(
    override val splashConfig: SplashConfig,
    override val languageConfig: LanguageConfig,
    override val onboardingConfig: OnboardingConfig,
    override val systemConfig: SystemConfig,
    val questionConfig: QuestionConfig
) : BaseConfig(
    null,
    null,
    null,
    null
)
