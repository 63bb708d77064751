/*
 * Holds one template's five configuration sections as lateinit properties and gives the object
 * value semantics: equals, hashCode and toString all read the same five sections.
 */
package app.melrotia

import app.base6.BaseConfig
import app.config10.LanguageConfig
import app.config10.OnboardingConfig
import app.config10.SplashConfig
import app.config10.SystemConfig
import question2.QuestionConfig

class VslTemplate3Config protected constructor() : BaseConfig() {

    override lateinit var splashConfig: SplashConfig
    override lateinit var languageConfig: LanguageConfig
    override lateinit var onboardingConfig: OnboardingConfig
    /**
     * Outside code can read the question section, but only this class can assign it.
     */
    lateinit var questionConfig: QuestionConfig
        private set
    override lateinit var systemConfig: SystemConfig
    /**
     * Unless other is this same object or another type, every section is read, so comparing before
     * all five are assigned throws UninitializedPropertyAccessException.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VslTemplate3Config) return false

        if (splashConfig != other.splashConfig) return false
        if (languageConfig != other.languageConfig) return false
        if (onboardingConfig != other.onboardingConfig) return false
        if (questionConfig != other.questionConfig) return false
        if (systemConfig != other.systemConfig) return false

        return true
    }
    /**
     * Mixes the same five hashes in equals' order with multiplier 31, so equal objects always get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = splashConfig.hashCode()
        result = 31 * result + languageConfig.hashCode()
        result = 31 * result + onboardingConfig.hashCode()
        result = 31 * result + questionConfig.hashCode()
        result = 31 * result + systemConfig.hashCode()
        return result
    }

    override fun toString(): String {
        return "VslTemplate3Config(splashConfig=$splashConfig, languageConfig=$languageConfig, onboardingConfig=$onboardingConfig, questionConfig=$questionConfig, systemConfig=$systemConfig)"
    }


}
