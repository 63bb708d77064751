/*
 * Checks what BaseComposeActivity gives a subclass: a locale from the app's Koin AppInfo, AppTheme
 * values inside renderContent, a white status bar, and back presses routed to onBackAction without
 * finishing. Screen records the dimen scale, colour scheme and typography it reads from the
 * composition locals, and counts back calls, so the test can inspect them after setup. The default
 * Locale is captured when the test instance is built and restored after the test.
 */
package app.ui.base

import android.content.Context
import android.graphics.Color
import androidx.compose.runtime.Composable
import androidx.test.core.app.ApplicationProvider
import config.AppInfo
import designsystem.Colors
import designsystem.CustomColorScheme
import designsystem.DesignTypography
import designsystem.dimenState
import designsystem.localColorScheme
import designsystem.typographyState
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseComposeActivityTest {
    private val defaultLocale = Locale.getDefault()

    @After
    fun tearDown() = Locale.setDefault(defaultLocale)

    class Screen : BaseComposeActivity() {
        var backs = 0
        var dimen = 0f
        var scheme: CustomColorScheme? = null
        var typography: DesignTypography? = null

        override fun onBackAction() { backs++ }

        @Composable
        override fun renderContent() {
            dimen = dimenState.current
            scheme = localColorScheme.current
            typography = typographyState.current
        }
    }

    @Test
    fun contentRunsInTheAppThemeInTheSavedLanguageAndBackGoesToTheScreen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Stores fr under LanguageAppCode in the default preferences file before the activity is
        // built. The assertion below compares against the Koin AppInfo's languageCode with any
        // part after a hyphen dropped, so pt-BR would give pt.
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putString("LanguageAppCode", "fr").commit()

        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        shadowOf(screen.mainLooper).idle()

        // The language is the one App's Koin app info gives.
        val code = GlobalContext.get().get<AppInfo>().languageCode
        assertEquals(code.substringBefore("-"), screen.resources.configuration.locales[0].language)
        // AppTheme scales dimens to the screen against its 360dp frame.
        assertEquals(screen.resources.configuration.screenWidthDp / 360f, screen.dimen, 1e-4f)
        // and gives the design system's colours and type scale.
        assertEquals(Colors.primary, screen.scheme!!.main)
        // The bold headline is 16 times the dimen scale. A 360dp wide screen gives scale 1 and 16;
        // a 720dp screen would give scale 2 and 32.
        assertEquals(16f * screen.dimen, screen.typography!!.getHeadline().bold.fontSize.value, 1e-3f)
        assertEquals(Color.WHITE, screen.window.statusBarColor)
        // The press goes through the dispatcher to onBackAction, so backs becomes 1 and the
        // activity stays open.
        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, screen.backs)
        assertFalse(screen.isFinishing)
    }
}
