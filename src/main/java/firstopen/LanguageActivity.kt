/*
 * Fills the shared language screen with template 1's layout, view ids, adapter and language list
 * from AppConfig's language config, starting with nothing selected. Next does nothing until a
 * language is chosen; then it runs onBeforeNext, stores the choice in SharedInstance, passes the
 * intent's extras plus the language code on to the onboarding activity, and finishes so back does
 * not return here.
 */
package firstopen

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SelectableListAdapter
import app.instance.SharedInstance
import app.language3.VslFOLanguageModel
import com.elrino.firstopen.vsltemplate1.onboarding.VslFOOnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import language.LanguageActivity.LanguageUiState
import ui.language2.LanguageAdapter
import adresources.R as AdR
import resources.R

/**
 * Template 1's language screen: its layout and list come from AppConfig's language config; Next
 * saves the chosen language and opens the template's onboarding with it under AppConfig.languageKey.
 */
abstract class LanguageActivity : language.LanguageActivity<VslFOLanguageModel>() {
    /**
     * Read on every access; the !! throws if AppConfig's base config has no language config, so it
     * must be set before this screen starts.
     */
    private val languageConfig get() = AppConfig.getBaseConfig().languageConfig!!

    override fun getLayoutId(): Int = languageConfig.layoutId

    override fun getRecyclerView(): RecyclerView = findViewById(R.id.recyclerViewLanguageList)

    override fun getAdContainer(): FrameLayout? = findViewById(R.id.nativeAdView)

    override fun getShimmerLayout(): ShimmerFrameLayout? = findViewById(AdR.id.shimmer_container_native)

    override fun buildAdapter(): SelectableListAdapter<VslFOLanguageModel, *> = LanguageAdapter()

    override fun getInitialState(): LanguageUiState<VslFOLanguageModel> = LanguageUiState(
        listLanguage = languageConfig.listLanguage.map { VslFOLanguageModel(it.flag, it.languageName, it.languageCode) },
        languageSelected = null
    )

    /** Runs on Next, before the language is saved and the onboarding opens. */
    protected open fun onBeforeNext() {}

    override fun setupViews(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.buttonLanguageNext).setOnClickListener {
            val language = state.value.languageSelected ?: return@setOnClickListener
            onBeforeNext()
            SharedInstance.getSharedInstance().apply {
                setLanguageSelected(true)
                setLanguageCode(language.languageCode)
            }
            // Starts from the incoming extras, or from an empty Bundle when there are none, so
            // whatever launched this screen also reaches the onboarding.
            val extras = (intent.extras ?: Bundle()).apply { putString(AppConfig.languageKey, language.languageCode) }
            startActivity(Intent(this, VslFOOnboardingActivity::class.java).putExtras(extras))
            finish()
        }
    }
}
