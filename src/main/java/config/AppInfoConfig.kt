/*
 * Supplies app-wide text and identifiers through AppInfo as getters, so each read is computed
 * afresh rather than held from construction.
 */
package config

import com.elrino.artimindchatbox.App
import prefs.OnboardingAdapterListener
import app.resources2.ResourceIds2

class AppInfoConfig : AppInfo {
    override val shareMessage: String
        get() = "vendor.example/mindsync #MindSync"

    override val appName: Int
        get() = ResourceIds2.appName

    /**
     * Looks up the stored "LanguageAppCode" value, falling back to "en"; languageCode below
     * repeats the same lookup.
     */
    override val language: String
        get() = OnboardingAdapterListener(App.getInstance()).getString("LanguageAppCode", "en")

    override val languageCode: String
        get() = OnboardingAdapterListener(App.getInstance()).getString("LanguageAppCode", "en")

    override val supportEmail: String
        get() = "support@vendor.example"

    /**
     * For package name p the authority is "p.provider".
     */
    override val fileProviderAuthority: String
        get() = "${App.getInstance().packageName}.provider"

    override val appTitle: String
        get() = "MindSync"
    
}
