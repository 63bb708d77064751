/*
 * Gives subclass fragments a data-binding layout inflated into binding and an attach context
 * wrapped with the saved language. onViewReady is called once the view is created. AppSettings
 * comes from FittingSdk lazily, on first use.
 */
package app.ui3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.config3.AppSettings
import app.fitting.config.FittingSdk
import app.fitting.config.UiConfig
import app.ui.util2.setLocale
import c9.ViewBinding

abstract class BaseBindingFragment<V : ViewBinding> : Fragment() {

    /**
     * Assigned in onCreateView, so it is available from onViewReady on.
     */
    protected lateinit var binding: V

    private val preferencesLazy = lazy { providePreferences() }
    private val adConfigLazy = lazy { provideAdConfig() }

    protected val preferences: AppSettings by preferencesLazy

    protected abstract fun getLayoutRes(): Int
    abstract fun onViewReady()

    companion object {
        private fun providePreferences(): AppSettings =
            FittingSdk.container.appSettings()

        private fun provideAdConfig(): UiConfig =
            FittingSdk.config.uiConfig()
    }

    override fun onAttach(context: Context) {
        // This first read of preferences resolves AppSettings from FittingSdk's container.
        val ctx = context.setLocale(
            preferences.language
        )
        // If setLocale returns null, the original context is attached instead.
        super.onAttach(ctx ?: context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            getLayoutRes(),
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, once binding and the view both exist.
        onViewReady()
    }
}
