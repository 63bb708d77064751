/*
 * Language-selection screen that adds Lfo2 ad settings and analytics on top of LanguageActivity.
 * It logs a view when created. Just before navigating on, it logs completion and exit, then the
 * milliseconds elapsed since the activity object was constructed.
 */
package app.onboarding

import android.os.Bundle
import app.nordazo.NordaZoParams
import app.adapter.SelectableListAdapter
import app.firstopen.template4.Template4Sdk
import app.melrevan.MelreVanAdUnits
import app.melrevan.MelreVanPreloader
import app.uiconfig.LanguageItemLv
import support.AnalyticsLogger2
import ui.language.LanguageListAdapter
import pelletix.language.LanguageActivity

open class Language2BaseActivity : LanguageActivity() {

    protected open val screenTag = "VslTemplate4Language2BaseActivity"

    /**
     * No ad config is returned when Lfo2 is not active.
     */
    override fun getAdConfig(): NordaZoParams? =
        if (MelreVanPreloader.isLfo2Active())
            MelreVanAdUnits.resolveLfo2Config()
        else
            null

    /**
     * Captured when the object is constructed, which happens before onCreate, so the logged
     * duration includes creation time.
     */
    private val startTimeMillis = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Template4Sdk.log(screenTag + " is showing")

        AnalyticsLogger2.logLfo2View()
    }

    override fun onPreNavigate() {
        AnalyticsLogger2.logCompleteLfo2()
        AnalyticsLogger2.logLfo2Exit()
        // Time spent on this screen since the activity was created
        AnalyticsLogger2.logLfo2Complete(System.currentTimeMillis() - startTimeMillis)
    }

    override fun buildAdapter(): SelectableListAdapter<LanguageItemLv, LanguageListAdapter.LanguageViewHolder> {
        return LanguageListAdapter(false)
    }
}
