/*
 * Holds the state behind a result screen and offers a download of the result image. The state
 * covers premium and unlock flags, the result and origin paths, the image size, prompt and style
 * text, and an optional callback. Setters turn null text into "". download hands its arguments to
 * BitmapUtil.download inside combinedScope. The companion factory builds each instance with a
 * repository made from StyleApiClient.getStyleApi().
 */
package com.elrino.artimindchatbox.classes.main.synevan.ui.result

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.elrino.artimindchatbox.utils.AppPreferences
import app.billing.PremiumGate
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import model.ScaleValue
import app.ai.network.ApiServiceAIRepo as ApiServiceAiRepo
import app.ai.network.StyleApiClient
import app.synevan.utils.BitmapUtil
import app.viewmodel2.BaseViewModel

class SyneVanResultViewModel(private val serviceRepo: ApiServiceAiRepo) : BaseViewModel() {

    /* ================================================================
     *  FLAGS / MODE
     * ================================================================ */

    /** Subscription state from PremiumGate. */
    val isSubscribed: Boolean get() = PremiumGate.getInstance().isPremium()

    /**
     * Makes isUnlocked true even when isSubscribed is false.
     */
    var isFlagEnabled = false

    /** True when the user is subscribed or [isFlagEnabled] is set. */
    val isUnlocked: Boolean get() = isSubscribed || isFlagEnabled

    /* ================================================================
     *  RESULT STATE
     * ================================================================ */
    /** Stored as an empty string when set to null. */
    var resultPath: String? = null
        set(value) {
            // Null is stored as "", so after any assignment resultPath reads as non-null;
            // isResultPathEmpty treats both cases the same way.
            field = value ?: ""
        }

    /** The photo the result was expanded from. */
    var originPath: String? = null

    private var callback: ScaleValue? = null

    /**
     * replay = 1 keeps the latest File, so a collector that subscribes after an emission still
     * receives it at once.
     */
    private val mutableFileFlow = MutableSharedFlow<File>(replay = 1)
    val fileFlow: SharedFlow<File> = mutableFileFlow.asSharedFlow()

    /** Image size; 1 until set. */
    var imageWidth = 1
        /**
         * Only setImageSize changes these values. Starting at 1 rather than 0 means a width:height
         * ratio read before then is 1:1 and never contains a zero.
         */
        private set
    var imageHeight = 1
        private set

    private var styleName = ""

    private var prompt = ""

    val promptText: String
        get() = prompt


    /**
     * Null becomes "", so promptText never returns null.
     */
    fun setPromptText(text: String?) { prompt = text ?: "" }

    fun setStyleName(name: String?) { styleName = name ?: "" }

    /**
     * Both values are set together, with no check for zero or negative sizes.
     */
    fun setImageSize(width: Int, height: Int) {
        imageWidth = width
        imageHeight = height
    }

    fun setCallback(cb: ScaleValue?) {
        callback = cb
    }

    /* ================================================================
     *  DOWNLOAD — delegated to BitmapUtil
     * ================================================================ */

    /**
     * Downloads the image at [filePath] and reports the outcome through [success].
     */
    fun download(
        context: Context,
        filePath: String,
        destWidth: Int,
        isRotated: Boolean,
        destHeight: Int,
        success: (Boolean, Uri?) -> Unit,
        isPng: Boolean
    ) {
        // The call returns at once and the outcome reaches success later. Note the argument order
        // destWidth, isRotated, destHeight, which is passed through unchanged.
        combinedScope.launch {
            BitmapUtil.download(
                context,
                filePath,
                destWidth,
                isRotated,
                destHeight,
                success,
                isPng,
            )
        }
    }

    /* ================================================================
     *  FACTORY
     * ================================================================ */
    companion object {
        /**
         * Built once in the companion and shared by every getFactory caller; its single
         * initializer ignores the CreationExtras it receives.
         */
        private val viewModelFactory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(SyneVanResultViewModel::class) {
                createViewModel(this)
            }
        }.build()

        fun getFactory(): ViewModelProvider.Factory = viewModelFactory

        private fun createViewModel(initializer: CreationExtras): SyneVanResultViewModel {
            // Each new view model gets a fresh repository.
            val serviceRepo = ApiServiceAiRepo(StyleApiClient.getStyleApi())
            return SyneVanResultViewModel(
                serviceRepo = serviceRepo,
            )
        }

    }

    /**
     * True for null, "" or whitespace-only paths.
     */
    val isResultPathEmpty: Boolean
        get() = resultPath.isNullOrBlank()

    /**
     * Read from AppPreferences on every access rather than cached.
     */
    val isRemoteFeatureOn: Boolean
        get() = AppPreferences.getInstance().isRegionUs()
}
