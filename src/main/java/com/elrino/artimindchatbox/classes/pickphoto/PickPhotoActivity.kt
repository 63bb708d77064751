/*
 * An Activity built on a shared photo-picker base. It switches its context to a stored language,
 * configures the picker's look, camera and gallery options, and sends the chosen photo either back
 * to the caller or into one AI editing feature. In onCreate, intent extras give the view model the
 * feature to open and the category and style ids. onNewIntent refreshes only the two ids. When a
 * photo is chosen, logEvent sets reopenPending, so the next onStart refreshes the picker state and
 * placeholder once. System bars are hidden in onPostCreate and again on every window focus change.
 */
package com.elrino.artimindchatbox.classes.pickphoto

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.core.VslBeautyModule
import color.ColorUtils
import com.elrino.artimindchatbox.App
import photopicker.config.PhotoPickerConfig
import analytics9.FeatureEvents
import app.ai2.EditFeature
import app.photopicker.PickPhotoActivity2
import prefs.OnboardingAdapterListener
import app.resources2.ColorRes
import app.resources2.DrawableIds
import sample.SampleImage
import typography.TextStyles
import java.util.Locale

class PickPhotoActivity : PickPhotoActivity2() {
    /**
     * Set only by readChangePhotoFlag. When true, logEvent returns the picked path to the caller
     * instead of opening an editor.
     */
    private var isChangePhoto = false
    private var reopenPending = false

    /**
     * Created through the view model's factory and kept across configuration changes, so values
     * copied from extras survive recreation.
     */
    private val viewModel: PickPhotoViewModel by viewModels { PickPhotoViewModel.factory }

    override fun attachBaseContext(newBase: Context?) {
        // Preferences are read through the application context because this runs before the
        // activity has a usable base context. If no code is stored, "en" is used.
        val adapterListener = OnboardingAdapterListener(App.getContext())
        val languageCode = adapterListener.getString("LanguageAppCode", "en")
        newBase?.let {
            val updateContext = createLocalizedContext(it, languageCode)
            super.attachBaseContext(updateContext)
        } ?: run {
            // A null base context is passed on unchanged, without localizing.
            super.attachBaseContext(newBase)
        }
    }

    private fun createLocalizedContext(
        context: Context,
        languageCode: String
    ): Context {
        // For example, "pt-BR" becomes Locale("pt", "BR") and "en" becomes Locale("en"). Only the
        // first two dash-separated parts are used.
        val locale: Locale = when {
            languageCode.contains("-") -> {
                val parts = languageCode.split("-")
                Locale(parts[0], parts[1])
            }

            else -> {
                Locale(languageCode)
            }
        }

        // This changes the process-wide default locale, not just this activity's.
        Locale.setDefault(locale)
        // A copy of the configuration, so the original context's resources stay untouched. Only
        // the returned context carries the new locale.
        val config = Configuration(context.resources?.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    /**
     * Returns the CAN_REQUEST_PERMISSION extra, and true when it is absent.
     */
    override fun isSettingsOpened(): Boolean =
            intent.getBooleanExtra("CAN_REQUEST_PERMISSION", true)


    override fun getPermissionState(): PhotoPickerConfig =
        PhotoPickerConfig.Builder(this)
            .setUIConfig {
                image(image = SampleImage.Resource(DrawableIds.sampleImage))

                icons {
                    setStrokeWidth(DrawableIds.strokeIcon)
                    setPaddingTop(DrawableIds.paddingTopIcon)
                    setPaddingBottom(DrawableIds.paddingBottomIcon)
                    setCornerRadius(DrawableIds.cornerRadiusIcon)
                    setElevation(DrawableIds.elevationIcon)
                }
                colors {
                    setStrokeColor(
                        Color.WHITE
                    )
                    // The disabled color is white at half opacity.
                    setDisabledColor(
                        ColorUtils.withAlphaFraction(
                            Color.WHITE,
                            0.5f
                        )
                    )
                    // The accent and icon colors come from the same resource, resolved against
                    // this activity's localized context.
                    setAccentColor(ContextCompat.getColor(this@PickPhotoActivity, ColorRes.accent))
                    setIconColor(ContextCompat.getColor(this@PickPhotoActivity, ColorRes.accent))
                }
                typography {
                    setLabelStyle(TextStyles.LABEL)
                    setBodyStyle(TextStyles.BODY)
                    setTitleStyle(TextStyles.TITLE)
                    setCaptionStyle(TextStyles.CAPTION)
                }
            }.setSystemConfig {
                setShowCamera(true)
                setShowGallery(true)
            }.setNativeAdsParams(viewModel.getAdsConfig())
            .build()

    override fun logEvent(path: String?, from: String) {

        Log.d(
            "PickPhoto",
            "Opening next screen with path: $path and from: $from ${this@PickPhotoActivity.isChangePhoto}"
        )

        // Set before branching, so onStart refreshes the picker after returning from any editor
        // that is opened.
        reopenPending = true
        if (this@PickPhotoActivity.isChangePhoto) {
            val resultIntent = Intent()
            // The path is returned as-is, even when it is null.
            resultIntent.putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", path)
            setResult(RESULT_OK, resultIntent)
            finish()
        } else {
            // A null path or a destroyed activity skips navigation. An unknown openFeature value
            // falls through to the empty else branch and opens nothing.
            if (path != null && !this@PickPhotoActivity.isDestroyed) {
                when (viewModel.openFeature) {
                    "RemoveObj" -> {
                        VslBeautyModule.getBeautyRepository().openFeatureWithFlag(
                            this@PickPhotoActivity,
                            path,
                            EditFeature.AI_REMOVE,
                            true
                        )
                    }

                    "Enhance" -> {
                        VslBeautyModule.getBeautyRepository().openFeatureWithFlag(
                            this@PickPhotoActivity,
                            path,
                            EditFeature.AI_ENHANCE,
                            true
                        )
                    }

                    "AI_Art" -> {
                        Log.d(
                            "PickPhoto",
                            "Opening AI_Art with idCategory: ${viewModel.categoryId}, idStyle: ${viewModel.styleId}"
                        )
                        // Only AI_Art forwards the category and style ids. The other features get
                        // just the path and the flag.
                        VslBeautyModule.getBeautyRepository().openFeatureWithParams(
                            this@PickPhotoActivity,
                            path,
                            EditFeature.AI_ART,
                            true,
                            viewModel.categoryId,
                            viewModel.styleId
                        )
                    }

                    "Expand" -> {
                        VslBeautyModule.getBeautyRepository().openFeatureWithFlag(
                            this@PickPhotoActivity,
                            path,
                            EditFeature.AI_EXPAND,
                            true
                        )
                    }

                    else -> {}
                }
            }
        }
        Log.d("PickPhoto", "openNextScreen")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Initialize ViewModel properties from intent extras
        intent.getStringExtra("KEY_OPEN_FEATURE")?.let { idEdit ->
            viewModel.openFeature = idEdit
        }
        // Only extras that are present overwrite the values, so missing keys keep what the view
        // model already holds.
        intent.getStringExtra("KEY_ID_CATEGORY")?.let { idCategory ->
            viewModel.categoryId = idCategory
        }
        intent.getStringExtra("KEY_ID_STYLE")?.let { idStyle ->
            viewModel.styleId = idStyle
        }
        
        // The refetch extra is checked only at creation, not in onNewIntent.
        handleRefetchIntent(intent)

    }

    /**
     * setIntent is not called, so the intent property still holds the original intent.
     * readChangePhotoFlag, isSettingsOpened and the open-feature value keep their original values.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        
        // Update ViewModel parameters for style selection
        intent.getStringExtra("KEY_ID_CATEGORY")?.let { idCategory ->
            viewModel.categoryId = idCategory
        }
        intent.getStringExtra("KEY_ID_STYLE")?.let { idStyle ->
            viewModel.styleId = idStyle
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        // Swiping shows the bars briefly; they hide again on their own.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    override fun onStart() {
        super.onStart()
        // Runs at most once per pick, because the flag is cleared after the refresh.
        if (reopenPending) {
            updatePickerState()
            refreshPlaceholder()
            reopenPending = false
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied each time focus changes, so the bars are hidden again once the window regains
        // focus.
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    override fun initViews() {
        super.initViews()
    }


    override fun readChangePhotoFlag() {
        // Defaults to false, which means the normal open-editor flow.
        val extraChangePhoto = intent.getBooleanExtra("KEY_BUNDLE_IS_CHANGE_PHOTO", false)
        isChangePhoto = extraChangePhoto
    }

    override val defaultEnabled: Boolean = true

    private fun handleRefetchIntent(intent: Intent) {
        // Defaults to false, so the picker refreshes at creation only when the caller asks for it.
        val reFetchData = intent.getBooleanExtra("RE_FETCH_DATA", false)

        if (reFetchData) {
            updatePickerState()
            refreshPlaceholder()
        }
    }

    override fun closePicker() {
        // Clear all selected state
        FeatureEvents.clearSelections()
        super.closePicker()
    }

    companion object
}
