/*
 * Shows the app's languages in a vertical list, lets the user pick one and applies it on confirm.
 * initViews loads the saved code into the companion's selectedLanguageCode before it builds the
 * adapter, so the current language is marked on the first bind. Clicks arrive through
 * onLanguageSelected, which updates that shared code. The confirm icon passes the code to the view
 * model; inside MainActivity it then creates a localized context and opens home.
 */
package com.elrino.artimindchatbox.classes.main.language

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrino.artimindchatbox.classes.main.LanguageViewModel
import com.elrino.artimindchatbox.classes.main.MainActivity
import com.elrino.artimindchatbox.utils.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RecyclerScreenBinding
import language.BaseFragment
import app.language.Language
import app.billing.Navigator
import prefs.OnboardingAdapterListener
import app.resources2.ColorRes
import app.resources2.LayoutIds
import app.resources2.ResourceIds2

@AndroidEntryPoint
class LanguageFragment : Hilt_LanguageFragment(), LanguageAdapter.Listener {
    private val viewModel: LanguageViewModel by viewModels()
    private lateinit var languageAdapter: LanguageAdapter

    companion object {
        /**
         * These live in the companion, so they outlast each fragment instance. isLanguageFirstRun
         * changes only through setLanguageFirstRun, and LanguageAdapter reads selectedLanguageCode
         * while binding rows.
         */
        private var isLanguageFirstRun = false
        private var selectedLanguageCode: String? = null

        fun getSelectedLanguageCode() = selectedLanguageCode

        fun setLanguageFirstRun(value: Boolean) {
            isLanguageFirstRun = value
        }
    }

    override fun initViews() {
        viewModel.sharedPrefsApi =
            OnboardingAdapterListener(requireContext().applicationContext)
        setupHeader()
        setupRecyclerView()
    }

    private fun setupHeader() {
        // Each setup resets the pick to the stored LanguageAppCode value, or "en" if none is
        // stored, so an unconfirmed choice from an earlier visit is dropped.
        selectedLanguageCode = OnboardingAdapterListener(getFragmentContext())
            .getString("LanguageAppCode", "en")
        with(binding.includedBar) {
            title.text = getString(ResourceIds2.language_title)
            imgChoose.visibility = View.VISIBLE
            (activity as? MainActivity)?.let { mainActivity ->
                mainActivity.window.statusBarColor =
                    ContextCompat.getColor(mainActivity, ColorRes.status_bar)
            }
            btnBack.visibility = View.VISIBLE
            btnBack.setOnClickListener { handleBackClick(it) }
        }
    }

    private fun setupRecyclerView() {
        languageAdapter = LanguageAdapter(requireContext(), this, activity)

        // The shortened, reordered list is used only on a first run outside the US region; every
        // other case shows the full languages list.
        if (isLanguageFirstRun && !AppPreferences.getInstance().isRegionUs()) {
            languageAdapter.setItems(buildLanguageList())
        } else {
            languageAdapter.setItems(languages)
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = languageAdapter
        }
    }

    // Takes the first 11 languages and moves the system language to the top
    private fun buildLanguageList(): List<Language> {
        val defaultLanguage = Resources.getSystem().configuration.locales[0]

        val defaultLang = languages.firstOrNull { it.codeLanguage == defaultLanguage.language }

        // languages must hold at least 11 entries or subList throws. If the system language is
        // beyond index 10, remove finds nothing but add still inserts it. For example, a system
        // language at index 15 gives 12 items: that language first, then the original first 11.
        val list = languages.subList(0, 11).toMutableList()
        if (defaultLang != null) {
            list.remove(defaultLang)
            list.add(0, defaultLang)
        }
        return list
    }


    override fun setupListeners() {
        with(binding.includedBar) {
            imgChoose.setOnClickListener { handleConfirmClick(it) }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onLanguageSelected(item: Language) {
        // Only the shared code is stored here; the adapter has already recorded the clicked
        // position and refreshes again itself.
        selectedLanguageCode = item.codeLanguage
        languageAdapter.notifyDataSetChanged()
        binding.includedBar.imgChoose.visibility = View.VISIBLE
    }

    private fun handleBackClick(view: View) {
        findNavController().navigateUp()
    }

    private fun handleConfirmClick(view: View) {
        applyLanguageSelection()
    }

    private fun applyLanguageSelection() {
        // A null code skips the save, and the localized context below then uses whatever
        // getLanguageApp() already returns.
        selectedLanguageCode?.let { code ->
            viewModel.setLanguageApp(Language(code))
        }

        (activity as? MainActivity)?.apply {
            createLocalizedContext(this@apply, viewModel.getLanguageApp().code)

            Navigator.getInstance().openHomeWithFlags(this@apply)
        }
    }

    override fun getLayoutId() = LayoutIds.fragment_language

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

}
