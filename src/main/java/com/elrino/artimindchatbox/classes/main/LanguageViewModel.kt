/*
 * Keeps the app language as a code and name pair in preferences through sharedPrefsApi, which must
 * be assigned before either method runs or the lateinit access throws. Reading falls back to "en"
 * and "English" when nothing is stored.
 */
package com.elrino.artimindchatbox.classes.main

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.language.Language
import app.language.TestLanguage
import prefs.OnboardingAdapterListener

class LanguageViewModel : ViewModel() {
    lateinit var sharedPrefsApi : OnboardingAdapterListener

    private var loadingState = MutableLiveData<Boolean>(false)
    fun getLanguageApp() : TestLanguage {
        val nameApp = sharedPrefsApi.getString("LanguageAppName","English")
        val codeApp = sharedPrefsApi.getString("LanguageAppCode", "en")
        return TestLanguage(codeApp,nameApp)
    }
    /**
     * Writes the code, then the name; the first log line reads the code back to show what was
     * stored.
     */
    fun setLanguageApp(item: Language) {
            sharedPrefsApi.putString("LanguageAppCode", item.codeLanguage)
            sharedPrefsApi.putString("LanguageAppName", item.nameLanguage)
            Log.d("data", "setLanguageApp: "+sharedPrefsApi.getString("LanguageAppCode","en"))
            Log.d("data", "code: "+ item.codeLanguage)
            Log.d("data", "name: "+ item.nameLanguage)
    }

    companion object {
    }
}
