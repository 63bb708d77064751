package app.cache

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.uiconfig.AppColorPalette
import app.uiconfig.AppUiConfig
import app.uiconfig.ButtonUiConfig
import app.uiconfig.CustomColor
import app.uiconfig.LfoUiConfig
import app.uiconfig.OnboardingScreenType
import app.uiconfig.OnboardingUiScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// DataStores keeps one store per file for the whole class loader; instrumenting app.cache gives this
// test a sandbox of its own, so its store (in this test's files directory) is not left to later tests.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.cache"])
class UiConfigDataStoreTest {

    // The onboarding UI config is stored with colour ids and the palette separately; reading it
    // back resolves each id to its colour.
    @Test
    fun storedConfigReadsBackWithItsPaletteColours() {
        val store = UiConfigDataStore(ApplicationProvider.getApplicationContext<Context>())
        fun screen(type: OnboardingScreenType) = OnboardingUiScreen(
            type, "content", "bg", "Title ${type.name}", "accent", "Subtitle", "text", ButtonUiConfig("Next", "accent"), true
        )
        runBlocking {
            store.updateColorPalette(AppColorPalette(listOf(CustomColor("accent", "#FF6A4C"), CustomColor("text", "#222222"))))
            store.updateAppConfig(
                AppUiConfig(
                    LfoUiConfig("lfo/button.png", "accent"),
                    OnboardingScreenType.entries.map { screen(it) },
                )
            )
        }

        val config = store.getConfig()!!

        assertEquals(LfoUiConfig("lfo/button.png", "#FF6A4C"), config.lfoConfig)
        val first = config.onboardingScreens.first()
        assertEquals("Title ONB1", first.title)
        assertEquals("#FF6A4C", first.titleColorHex)
        assertEquals("#222222", first.subtitleColorHex)
        assertEquals("", first.backgroundTextColorHex)
        assertEquals(ButtonUiConfig("Next", "#FF6A4C"), first.buttonConfig)
    }
}
