package app.firstopen.template4

import app.config10.SystemConfig
import app.vsl.template4.VslTemplate4Module
import firstopen.base.BaseFirstOpenSdk

/**
 * The first-open flow of template 4 (pelletix): its splash, language and onboarding screens read
 * their config here.
 */
object Template4Sdk : BaseFirstOpenSdk() {
    override val tag: String
        get() = "VslTemplate4FirstOpenSDK"

    /** The key under which a finished screen names its config holder to the next step. */
    const val EXTRA_NEXT = "EXTRA_NEXT"

    /** Throws ClassCastException when the applied config is not a Template4Config. */
    val config: Template4Config
        get() = getBaseConfig() as Template4Config

    override fun updateSystemConfig(systemConfig: SystemConfig) {
        VslTemplate4Module.getInstance().systemConfig = systemConfig
    }
}
