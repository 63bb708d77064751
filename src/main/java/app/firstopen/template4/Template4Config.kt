package app.firstopen.template4

import app.config10.LanguageConfig
import app.config10.OnboardingConfig
import app.config10.SplashConfig
import app.config10.SystemConfig
import firstopen.base.BaseConfig

/**
 * Template 4's screens: splash ads, the two language screens and the onboarding pages.
 */
data class Template4Config(
    override val splashConfig: SplashConfig,
    override val languageConfig: LanguageConfig,
    override val onboardingConfig: OnboardingConfig,
    override val systemConfig: SystemConfig
) : BaseConfig(splashConfig, languageConfig, onboardingConfig, systemConfig)
