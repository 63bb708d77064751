/*
 * Photo picker screen for the clothes feature, built on PickPhotoActivity2. It reads a lazily
 * loaded config from ClothesConfigHolder and uses it to set the picker's sample image, colors,
 * icon sizes and text styles, falling back to app theme or resource defaults for each null value.
 * The same config sets the locale in attachBaseContext, so it must be loadable before onCreate. A
 * photo path arriving through logEvent is either returned to the caller or passed to the editor
 * through editLauncher. A RESULT_OK from the editor refreshes the picker state.
 */
package com.elrino.beauty_full.common.clothes.ui.pickphoto

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import feature.clothes.ClothesConfigHolder
import com.elrino.beauty_full.common.clothes.ui.editclothes.VslEditClothesActivity
import sample.SampleImage
import app.photopicker.PickPhotoActivity2
import photopicker.config.PhotoPickerConfig
import app.core.AppResources
import app.core.AppTheme
import typography.TextStyles
import config2.ColorsBuilder
import config2.ConfigBuilder
import config2.SizesBuilder
import config2.StylesBuilder
import app.util.configureSystemBars
import app.util.setAppLocale
import app.util.setStatusBarColorRes

class VslPickPhotoActivity : PickPhotoActivity2() {

    /**
     * Held as a Lazy and read through getConfig, so the holder is queried on first use, which can
     * be as early as attachBaseContext. Every later lookup reuses that same value.
     */
    private val config = lazy { loadDefaultConfig() }


    /**
     * Created as a field initializer because AndroidX requires result launchers to be registered
     * before the activity is started.
     */
    private val editLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        onPickResult(it)
    }

    private fun onPickResult(result: ActivityResult) {
        when (result.resultCode) {
            RESULT_OK -> {
                // Only a successful editor result refreshes the inherited picker state; cancelled
                // or other result codes leave it unchanged.
                updatePickerState()
            }
        }
    }

    private fun getConfig() = config.value

    /**
     * Each setting uses the config value when it is non-null and the app default otherwise; for
     * example, a null imageSample shows AppTheme.pickPhotoSample.
     */
    private fun applyUiConfig(builder: ConfigBuilder) {
        builder.image(
            SampleImage.Resource(
                getConfig().pickPhoto.imageSample ?: AppTheme.pickPhotoSample,
            ),
        )
        builder.colors {
            applyColors(this)
        }

        builder.icons {
            applyIcons(this)
        }

        builder.typography {
            applyTypography(this)
        }
    }


    private fun applyColors(builder: ColorsBuilder) {
        // getColor resolves a resource ID to a color int only when the config leaves that color
        // null.
        builder.setBackgroundColor(getConfig().pickPhoto.backgroundColor ?: getColor(AppResources.pickPhotoBackground))
        builder.setStrokeColor(getConfig().pickPhoto.strokeColor ?: getColor(AppResources.pickPhotoStroke))
        builder.setBorderColor(getConfig().pickPhoto.borderColor ?: getColor(AppResources.pickPhotoBorder))

    }

    /**
     * Icon padding and elevation go into a SizesBuilder; each null config value falls back to its
     * AppTheme default.
     */
    private fun applyIcons(builder: SizesBuilder) {
        builder.setPaddingTop(getConfig().pickPhoto.iconPaddingTop ?: AppTheme.pickPhotoPaddingTop)
        builder.setPaddingBottom(getConfig().pickPhoto.iconPaddingBottom ?: AppTheme.pickPhotoPaddingBottom)
        builder.setElevation(getConfig().pickPhoto.iconElevation ?: AppTheme.pickPhotoElevation)
    }


    private fun applyTypography(builder: StylesBuilder) {
        builder.setLabelStyle(getConfig().fonts.label ?: TextStyles.LABEL)
        builder.setBodyStyle(getConfig().fonts.body ?: TextStyles.BODY)
        builder.setTitleStyle(getConfig().fonts.title ?: TextStyles.TITLE)
        builder.setCaptionStyle(getConfig().fonts.caption ?: TextStyles.CAPTION)
    }

    private fun loadDefaultConfig() = ClothesConfigHolder.getConfig2()

    override fun attachBaseContext(context: Context?) {
        // Wraps the incoming context with the configured language before passing it to super, so
        // resources loaded afterwards use that locale.
        super.attachBaseContext(setAppLocale(context, getConfig().pickPhoto.languageCode))
    }

    /**
     * applyUiConfig runs inside setUIConfig with the ConfigBuilder as its receiver, so all UI
     * settings are applied before build.
     */
    override fun getPermissionState(): PhotoPickerConfig {
        return PhotoPickerConfig
            .Builder(this)
            .setUIConfig {
                applyUiConfig(this)
            }
            .build()
    }

    override fun onStart2() {
        this.setStatusBarColorRes(AppResources.statusBarColor)
        // Keeps the status bar visible with light styling and hides the navigation bar.
        this.configureSystemBars(hideStatus = false, hideNavigation = true, lightStatus = true)
    }

    // Hands the picked photo back when opened to change a photo, otherwise opens the editor with it.
    override fun logEvent(log: String?, from: String) {
        // A missing extra reads as false, which takes the editor path.
        if (intent.getBooleanExtra("KEY_BUNDLE_FROM_CHANGE_PHOTO", false)) {
            // This local intent shadows the activity's own intent and only carries the picked path
            // back as the result.
            val intent = Intent().apply {
                putExtra("path_image_origin", log)
            }
            setResult(RESULT_OK, intent)
            finish()
        } else {
            editLauncher.launch(
                Intent(this, VslEditClothesActivity::class.java).apply {
                    // Because the editor is started through editLauncher, its result comes back to
                    // onPickResult.
                    putExtra("KEY_BUNDLE_FROM_PICK_PHOTO", true)
                    putExtra("path_image_origin", log)
                },
            )
        }
    }

}
