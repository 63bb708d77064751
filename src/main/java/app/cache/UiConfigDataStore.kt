/*
 * Reads onboarding and color-palette settings from two DataStores and writes them back. getConfig
 * blocks the caller and reads both stores in order. It resolves each color reference to a hex
 * value through the palette and builds an AppUiConfig. updateAppConfig and updateColorPalette go
 * the other way: each replaces its stored message with one built from the UI model. A failed read
 * falls back to the store's default instance instead of throwing.
 */
package app.cache

import android.content.Context
import app.adsconfig.AdRemoteConfig
import app.uiconfig.AppUiConfig
import app.uiconfig.ButtonUiConfig
import app.uiconfig.AppColorPalette as ColorPalette
import app.uiconfig.LfoUiConfig
import app.uiconfig.OnboardingScreenType
import app.uiconfig.OnboardingUiScreen
import com.telsalia.datastore.CustomColorEntry
import com.telsalia.datastore.LfoItem
import com.telsalia.datastore.OnbItem
import com.telsalia.datastore.TutorialColorPalette
import com.telsalia.datastore.TutorialUIConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlin.time.Duration.Companion.milliseconds

/**
 * Holds no cache of its own; every read goes to the DataStores reached through context.
 */
class UiConfigDataStore(private val context: Context) {

    companion object {

        /**
         * Log tag shared by every log call in this class.
         */
        private const val TAG = "UiConfigDataStore"
    }

    /**
     * If the stored config cannot be read, the error is logged and an empty default
     * TutorialUIConfig is emitted, so collectors get a value instead of an exception.
     */
    val appConfigFlow = DataStores.getUiConfigStore(context).data
        .catch { exception ->

            android.util.Log.e(TAG, "Get app config failed", exception)
            emit(TutorialUIConfig.getDefaultInstance())
        }

    /**
     * Read failures fall back to a default palette with no entries, so every color lookup in
     * getConfig yields an empty string.
     */
    val appUiConfigDataStore = DataStores.getColorPaletteStore(context).data
        .catch { exception ->
            android.util.Log.e(TAG, "Get app ui config failed", exception)
            emit(TutorialColorPalette.getDefaultInstance())
        }

    /**
     * Maps one stored onboarding item into a UI screen. Each color field holds an id that is
     * looked up in the palette's customColorsList. The first entry with a matching colorId wins.
     * For example, titleColor "c2" against entries (c1, #000), (c2, #FFF) gives "#FFF", and an id
     * with no entry gives "".
     */
    private fun createItem(
        type: OnboardingScreenType,
        i: OnbItem,
        customPalette: TutorialColorPalette,
    ): OnboardingUiScreen {
        return OnboardingUiScreen(
            type = type,
            content = i.content,
            backgroundTextColorHex = customPalette.customColorsList.find { it.colorId == i.backgroundTextColor }?.colorValue
                ?: "",
            title = i.title,
            titleColorHex = customPalette.customColorsList.find { it.colorId == i.titleColor }?.colorValue
                ?: "",
            subtitle = i.subtitle,
            subtitleColorHex = customPalette.customColorsList.find { it.colorId == i.subtitleColor }?.colorValue
                ?: "",
            buttonConfig = ButtonUiConfig(
                text = i.buttonContent,
                textColorHex = customPalette.customColorsList.find { it.colorId == i.buttonContentColor }?.colorValue
                    ?: "",
            ),
            isImageDisplayed = i.isImage,
        )
    }

    /**
     * Blocks the calling thread until both stores are read. It returns null only when the remote
     * flag turns onboarding content off. Exceeding the 200 ms limit makes withTimeout throw
     * TimeoutCancellationException out of runBlocking instead of returning null.
     */
    fun getConfig() = runBlocking {

        if (!AdRemoteConfig.isOnboardConfigContentEnabled) return@runBlocking null

        // A single 200 ms budget covers both reads, which run one after the other: config first,
        // then palette.
        withTimeout(200.milliseconds) {
            val appConfig = appConfigFlow.first()
            android.util.Log.d(TAG, "Get App config $appConfig")

            val customPalette = appUiConfigDataStore.first()
            android.util.Log.d(TAG, "Get UI config $customPalette")

            // The screens are always listed in the order ONB1, ONB2, ONB4, each colored with the
            // same palette snapshot.
            AppUiConfig(
                lfoConfig = LfoUiConfig(
                    buttonUrlOrPath = appConfig.lfo.lfoButton,
                    buttonColorHex = customPalette.customColorsList.find { it.colorId == appConfig.lfo.lfoButtonColor }?.colorValue
                        ?: "",
                ),
                onboardingScreens = listOf(
                    createItem(OnboardingScreenType.ONB1, appConfig.onb1, customPalette),
                    createItem(OnboardingScreenType.ONB2, appConfig.onb2, customPalette),
                    createItem(OnboardingScreenType.ONB4, appConfig.onb4, customPalette),
                ),
            )
        }
    }

    /**
     * Valid here only means getConfig returned non-null, i.e. the remote flag is on. The stored
     * content itself is not inspected.
     */
    fun isConfigValid(): Boolean {
        val config = getConfig()
        android.util.Log.d(TAG, "Checking if config is valid $config")
        return config != null
    }

    /**
     * Writes the whole onboarding config on the IO dispatcher.
     */
    suspend fun updateAppConfig(appConfig: AppUiConfig) {
        withContext(Dispatchers.IO) {
            android.util.Log.d(TAG, "Updating app config $appConfig")
            // Nothing is written unless an LFO config and a screen of each of the three types are
            // present. If a type occurs more than once, the first screen of that type is used.
            val lfoConfig = appConfig.lfoConfig ?: return@withContext
            val onboard1Screen = appConfig.onboardingScreens.find {
                it.type == OnboardingScreenType.ONB1
            } ?: return@withContext
            val onboard2Screen = appConfig.onboardingScreens.find {
                it.type == OnboardingScreenType.ONB2
            } ?: return@withContext
            val onboard4Screen = appConfig.onboardingScreens.find {
                it.type == OnboardingScreenType.ONB4
            } ?: return@withContext
            // The current stored value is ignored; the new message fully replaces it.
            DataStores.getUiConfigStore(context).updateData { _ ->

                TutorialUIConfig.newBuilder().setLfo(
                    LfoItem.newBuilder()
                        .setLfoButton(lfoConfig.buttonUrlOrPath)
                        .setLfoButtonColor(lfoConfig.buttonColorHex),
                ).setOnb1(
                    onboard1Screen.isImageDisplayed?.let {
                        OnbItem.newBuilder()
                            .setContent(onboard1Screen.content)
                            .setBackgroundTextColor(onboard1Screen.backgroundTextColorHex)
                            .setTitle(onboard1Screen.title)
                            .setTitleColor(onboard1Screen.titleColorHex)
                            .setSubtitle(onboard1Screen.subtitle)
                            .setSubtitleColor(onboard1Screen.subtitleColorHex)
                            .setButtonContent(onboard1Screen.buttonConfig.text)
                            .setButtonContentColor(onboard1Screen.buttonConfig.textColorHex)
                            .setIsImage(it)
                    },
                ).setOnb2(
                    onboard2Screen.isImageDisplayed?.let {
                        OnbItem.newBuilder()
                            .setContent(onboard2Screen.content)
                            .setBackgroundTextColor(onboard2Screen.backgroundTextColorHex)
                            .setTitle(onboard2Screen.title)
                            .setTitleColor(onboard2Screen.titleColorHex)
                            .setSubtitle(onboard2Screen.subtitle)
                            .setSubtitleColor(onboard2Screen.subtitleColorHex)
                            .setButtonContent(onboard2Screen.buttonConfig.text)
                            .setButtonContentColor(onboard2Screen.buttonConfig.textColorHex)
                            .setIsImage(it)
                    },
                ).setOnb4(
                    onboard4Screen.isImageDisplayed?.let {
                        OnbItem.newBuilder()
                            .setContent(onboard4Screen.content)
                            .setBackgroundTextColor(onboard4Screen.backgroundTextColorHex)
                            .setTitle(onboard4Screen.title)
                            .setTitleColor(onboard4Screen.titleColorHex)
                            .setSubtitle(onboard4Screen.subtitle)
                            .setSubtitleColor(onboard4Screen.subtitleColorHex)
                            .setButtonContent(onboard4Screen.buttonConfig.text)
                            .setButtonContentColor(onboard4Screen.buttonConfig.textColorHex)
                            .setIsImage(it)
                    },
                )
                    .build()
            }
        }
    }

    /**
     * Replaces the stored palette with one entry per color, in the input order, and returns the
     * palette as stored. An empty color list stores an empty palette.
     */
    suspend fun updateColorPalette(colorPalette: ColorPalette): TutorialColorPalette = withContext(Dispatchers.IO) {
        android.util.Log.d(TAG, "Updating color palette $colorPalette")
        // updateData runs the transform and returns the data it committed, which becomes this
        // function's result.
        DataStores.getColorPaletteStore(context).updateData {

            TutorialColorPalette.newBuilder()
                .addAllCustomColors(
                    colorPalette.colors.map { item ->
                        CustomColorEntry.newBuilder().setColorId(item.id).setColorValue(item.hexValue)
                            .build()
                    },
                )
                .build()
        }
    }
}
