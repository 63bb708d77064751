package app.language.base

import android.os.Bundle
import app.firstopen.template4.Template4Sdk
import app.melrevan.MelreVanAdUnits
import app.melrevan.MelreVanPreloader
import app.nordazo.NordaZoParams
import pelletix.language.LanguageActivity
import support.AnalyticsLogger2

/**
 * The first language screen of template 4 (LFO1); each variant names itself for the log. Its
 * native ad is the LFO1 slot, preloaded only while an LFO1 unit is on.
 */
abstract class Language1BaseActivity : LanguageActivity() {
    abstract val languageName: String

    private val startTimeMillis = System.currentTimeMillis()

    override fun getAdConfig(): NordaZoParams? =
        if (MelreVanPreloader.isLfo1Active()) MelreVanAdUnits.resolveLfo1Config() else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Template4Sdk.log("$languageName is showing")
        AnalyticsLogger2.logLfo1View()
    }

    override fun onPreNavigate() {
        AnalyticsLogger2.logCompleteLfo1()
        AnalyticsLogger2.logLfo1Complete(System.currentTimeMillis() - startTimeMillis)
    }
}
