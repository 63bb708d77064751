package firstopen

import app.config10.SystemConfig
import app.instance.SharedInstance
import firstopen.base.BaseFirstOpenSdk

/**
 * The first-open flow of template 1 (vsltemplate1): its language and onboarding screens read their
 * config here and hand back to the app when done.
 */
object AppConfig : BaseFirstOpenSdk() {
    override val tag: String
        get() = "VslTemplate1FirstOpenSDK"

    override fun updateSystemConfig(systemConfig: SystemConfig) {
        SharedInstance.getSharedInstance().systemConfig = systemConfig
    }
}
