package com.elrino.artimindchatbox.classes.main.language.firstopen

import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.billing.Navigator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import prefs.OnboardingAdapterListener
import java.util.Locale

/**
 * The language step of the first open, started by Navigator.openLanguageFirstOpen (from the
 * splash when the language comes first, or after the US onboarding): the list is
 * LanguageViewModel's, the device language first; the chosen one is saved and applied, the first
 * login is cleared, and the onboarding or home opens.
 */
@AndroidEntryPoint
class LanguageFirstOpenActivity : Hilt_LanguageFirstOpenActivity() {

    private val viewModel: LanguageViewModel by viewModels()
    private val adapter = LanguageAdapter()

    override fun getLayoutResId(): Int = LayoutIds.ACTIVITY_LANGUAGE_FIRST_OPEN_NEW

    override fun onLoadData() {
        viewModel.sharedPrefsApi = OnboardingAdapterListener(this)
        viewModel.selectLanguage(Locale.getDefault().language)
    }

    override fun onSetupViews() {
        binding.root.findViewById<RecyclerView>(ResourceIds.recyclerView).adapter =
            adapter.setOnItemSelected { viewModel.selectItem(it) }
        binding.root.findViewById<android.view.View>(ResourceIds.imgNext).setOnClickListener { onDone() }
        lifecycleScope.launch {
            viewModel.uiState.collect { adapter.submitList(it.listLanguage) }
        }
    }

    private fun onDone() {
        val selected = viewModel.getSelectedItem() ?: return
        viewModel.saveLanguage(this)
        viewModel.clearFirstLogin()
        setAppLanguage(selected.languageCode)
        openNext()
    }

    /**
     * The onboarding comes next while it is not done (the language-first open from the splash);
     * after it (the US flow), home opens. The extras are handed on.
     */
    private fun openNext() {
        val data = intent.extras ?: bundleOf()
        if (viewModel.getFirstSelectLanguage()) {
            Navigator.getInstance().openHome(this, data, requestInputImage = true)
        } else {
            Navigator.getInstance().openOnboarding(this, data, requestInputImage = true)
        }
    }
}
