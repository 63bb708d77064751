package com.elrino.artimindchatbox.classes.main.language.firstopen

import android.content.Intent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.base2.BaseActivity
import app.ui.binding.ShimmerLayoutBinding
import com.elrino.artimindchatbox.utils.AppPreferences
import kotlinx.coroutines.launch
import prefs.OnboardingAdapterListener
import java.util.Locale

/**
 * The language step of the first open, started by Navigator.openLanguageFirstOpen after the
 * onboarding (US flow): the list is LanguageViewModel's, the device language first; the chosen
 * one is saved and applied, the first login is cleared, and home opens.
 */
class LanguageFirstOpenActivity : BaseActivity<ShimmerLayoutBinding>() {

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
        openHome()
    }

    /**
     * Navigator.openHome's route (US region home or the other home, the extras handed on). The
     * home screens and Navigator are not in the build yet, so they are named here.
     */
    private fun openHome() {
        val home = if (AppPreferences.getInstance().isRegionUs()) {
            "com.elrino.artimindchatbox.classes.us.home.UsHomeActivity"
        } else {
            "com.elrino.artimindchatbox.classes.india.home.HomeActivity"
        }
        val intent = Intent().setClassName(this, home).putExtras(intent.extras ?: bundleOf())
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }
}
