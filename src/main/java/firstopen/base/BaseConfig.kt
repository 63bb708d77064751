package firstopen.base

import app.config10.LanguageConfig
import app.config10.OnboardingConfig
import app.config10.SplashConfig
import app.config10.SystemConfig

/**
 * The screens of one first-open template: its splash ads, language screen, onboarding pages and
 * system bars. A template's config class may narrow each to non-null.
 */
abstract class BaseConfig(
    open val splashConfig: SplashConfig?,
    open val languageConfig: LanguageConfig?,
    open val onboardingConfig: OnboardingConfig?,
    open val systemConfig: SystemConfig?
)
