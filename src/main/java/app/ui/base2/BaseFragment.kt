/*
 * Base for data-binding fragments. The subclass names a layout, and onCreateView inflates it into
 * binding, builds the language list, then calls the open setup hooks in a fixed order before
 * returning the binding root. onAttach stores the context and casts it to an Activity for
 * subclasses. The language list depends on a stored region flag and is rebuilt on each view
 * creation.
 */
package app.ui.base2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.language.Language
import app.localization.LanguageIcons
import app.localization.LanguageStrings
import app.resources2.DrawableIds
import app.resources2.ResourceIds2
import com.elrino.artimindchatbox.utils.AppPreferences

/**
 * T is the generated binding class for the layout that getLayoutId returns.
 */
abstract class BaseFragment<T : ViewDataBinding> : Fragment() {
    protected lateinit var myContext: Context
    protected lateinit var myActivity: Activity
    /**
     * Assigned in onCreateView; reading it before then throws, so check isBindingInitialized where
     * a call may come first.
     */
    protected lateinit var binding: T
    /**
     * Only this class writes it, through loadLanguages; it stays empty until the first
     * onCreateView.
     */
    protected var languages: List<Language> = emptyList()
        private set

    protected val isBindingInitialized: Boolean
        get() = ::binding.isInitialized

    /**
     * Layout resource inflated through DataBindingUtil in onCreateView, so it should be a
     * data-binding layout whose binding class is T.
     */
    protected abstract fun getLayoutId(): Int

    /**
     * Empty by default; onCreateView calls each one after binding and languages are set, so any of
     * them may use both.
     */
    protected open fun setupViews() {}
    protected open fun setupListeners() {}
    protected open fun setupObservers() {}
    protected open fun setupData() {}

    protected open fun setupCallbacks() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        myContext = context
        // Throws ClassCastException if the fragment is attached to a context that is not an
        // Activity.
        myActivity = myContext as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Runs before the hooks so they see a filled languages list; getString needs the attached
        // context, which onAttach has set by now.
        loadLanguages()

        // Order is listeners, observers, data, views, then callbacks; moving work between hooks
        // changes when it runs relative to the others.
        setupListeners()
        setupObservers()
        setupData()
        setupViews()

        setupCallbacks()
        return binding.root
    }

    /**
     * These overrides add nothing beyond super; a subclass that overrides them must still call
     * super.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Replaces languages with a new list on each call, keeping the entry order written here.
     */
    protected fun loadLanguages() {
        // The US region gives six entries with two-letter codes; any other region gives seventeen,
        // some with region tags such as en-US or pt-BR.
        val isRegionUs = AppPreferences.getInstance().isRegionUs()
        languages = if (isRegionUs) {
            // Names and icons come from ResourceIds2 and DrawableIds here, and from
            // LanguageStrings and LanguageIcons in the other branch.
            listOf(
                Language(
                    "en",
                    getString(ResourceIds2.languageEnglish),
                    DrawableIds.iconEnglish
                ),
                Language(
                    "es",
                    getString(ResourceIds2.languageSpanish),
                    DrawableIds.iconSpanish
                ),
                Language(
                    "fr",
                    getString(ResourceIds2.languageFrench),
                    DrawableIds.iconFrench
                ),
                Language(
                    "hi",
                    getString(ResourceIds2.languageHindi),
                    DrawableIds.iconHindi
                ),
                Language(
                    "pt",
                    getString(ResourceIds2.languagePortuguese),
                    DrawableIds.iconPortuguese
                ),
                Language(
                    "ru",
                    getString(ResourceIds2.languageRussian),
                    DrawableIds.iconRussian
                )
            )
        } else {
            // Four entries share the English name and two share the Portuguese name, so only the
            // code and icon tell them apart.
            listOf(
                Language(
                    "fr",
                    getString(LanguageStrings.french),
                    LanguageIcons.french
                ),

                Language(
                    "en-US",
                    getString(LanguageStrings.english),
                    LanguageIcons.englishUs
                ),

                Language(
                    "hi",
                    getString(LanguageStrings.hindi),
                    LanguageIcons.hindi
                ),

                Language(
                    "es",
                    getString(LanguageStrings.spanish),
                    LanguageIcons.spanish
                ),

                Language(
                    "zh",
                    getString(LanguageStrings.chinese),
                    LanguageIcons.chinese
                ),

                Language(
                    "pt-PT",
                    getString(LanguageStrings.portuguese),
                    LanguageIcons.portuguesePt
                ),

                Language(
                    "ru",
                    getString(LanguageStrings.russian),
                    LanguageIcons.russian
                ),

                Language(
                    "in",
                    getString(LanguageStrings.indonesian),
                    LanguageIcons.indonesian
                ),

                Language(
                    "en-PH",
                    getString(LanguageStrings.english),
                    LanguageIcons.englishPh
                ),

                Language(
                    "bn",
                    getString(LanguageStrings.bengali),
                    LanguageIcons.bengali
                ),

                Language(
                    "pt-BR",
                    getString(LanguageStrings.portuguese),
                    LanguageIcons.portugueseBr
                ),

                Language(
                    "af-ZA",
                    getString(LanguageStrings.afrikaans),
                    LanguageIcons.afrikaans
                ),

                Language(
                    "de",
                    getString(LanguageStrings.german),
                    LanguageIcons.german
                ),

                Language(
                    "en-CA",
                    getString(LanguageStrings.english),
                    LanguageIcons.englishCa
                ),

                Language(
                    "en-GB",
                    getString(LanguageStrings.english),
                    LanguageIcons.englishGb
                ),

                Language(
                    "ko",
                    getString(LanguageStrings.korean),
                    LanguageIcons.korean
                ),

                Language(
                    "nl",
                    getString(LanguageStrings.dutch),
                    LanguageIcons.dutch
                )
            )
        }
    }
}
