/*
 * Collects optional flow handlers through chained setters and maps them onto BeautyFlowCallbacks
 * in build(). Every handler starts with a default. Most defaults do nothing, while the permission,
 * warning and navigate defaults simply run the next action they are given. onChangePhoto is the
 * one handler without a default, and build() throws until it is set. Several constructor slots are
 * filled from onEvent, onConsent, onInit, onReady and onReport inherited from CallbackHolder
 * rather than from setters here.
 */
package app.flow

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.beauty.flow.BeautyFlowCallbacks
import callbacks.CallbackHolder
import androidx.activity.result.ActivityResultLauncher

class PhotoPickerBuilder : CallbackHolder() {
    /**
     * Defaults are references to the private members at the bottom of the class, which keep no
     * state.
     */
    private var onDone: (() -> Unit) = ::noOpDone
    private var onMessage: ((AppCompatActivity, String) -> Unit) = ::ignoreMessage

    private var onChangePhoto: ((ActivityResultLauncher<Intent>, Context) -> Unit)? = null
    private var onOptionSelected: ((String) -> Unit) = ::optionSelected
    /**
     * onDismiss has no setter in this class, so it always stays a no-op. onCancel is the back
     * click of the style screen.
     */
    private var onCancel: (() -> Unit) =  ::noOpCancel
    private var onDismiss: (() -> Unit) = ::noOpDismiss
    /**
     * The default ignores the activity and passes the Boolean through unchanged, so true reaches
     * nextAction as true.
     */
    private var onPermissionCheck: Function3<AppCompatActivity, Boolean, (Boolean) -> Unit, Unit> = { host, perm, nextAction -> permissionChecked(host, perm, nextAction) }
    /**
     * The default ignores both the activity and the warning flag and always continues with
     * nextAction.
     */
    private var onWarning: Function3<AppCompatActivity, Boolean, () -> Unit, Unit> = { host, warn, nextAction -> invokeNextAfterWarning(host, warn, nextAction) }
    private var onStyleSelected: Function3<String, String, String, Unit> = { screen, option, style -> styleSelected(screen, option, style) }
    private var onRetry: (() -> Unit) = ::noOpRetry
    private var onSkip: (() -> Unit) = ::noOpSkip
    /**
     * The default ignores the activity and the tag string and just runs next.
     */
    private var onNavigate: Function3<AppCompatActivity, String, () -> Unit,Unit> = { i, t, next -> invokeNextAfterNavigate(i,t,next) }


    /**
     * Each setter replaces the stored handler and returns the same builder for chaining; if a
     * setter is called twice, the last handler wins.
     */
    fun setOnDone(callback: () -> Unit): PhotoPickerBuilder {
        this.onDone = callback
        return this
    }

    fun setOnMessage(callback: (AppCompatActivity, String) -> Unit): PhotoPickerBuilder {
        this.onMessage = callback
        return this
    }

    /**
     * This handler is required: build() refuses to run without it.
     */
    fun setOnChangePhoto(callback: (ActivityResultLauncher<Intent>, Context) -> Unit): PhotoPickerBuilder {
        this.onChangePhoto = callback
        return this
    }

    fun setOnOptionSelected(callback: (String) -> Unit): PhotoPickerBuilder {
        this.onOptionSelected = callback
        return this
    }

    fun setOnRetry(callback: () -> Unit): PhotoPickerBuilder {
        this.onRetry = callback;
        return this
    }

    fun setOnWarning(callback: Function3<AppCompatActivity, Boolean, () -> Unit, Unit>): PhotoPickerBuilder {
        this.onWarning = callback
        return this
    }

    fun setOnNavigate(callback: Function3<AppCompatActivity, String, () -> Unit,Unit>): PhotoPickerBuilder {
        this.onNavigate = callback;
        return this;
    }

    fun setOnStyleSelected(callback: Function3<String, String, String, Unit>): PhotoPickerBuilder {
        this.onStyleSelected = callback
        return this
    }

    fun setOnPermissionCheck(callback: Function3<AppCompatActivity, Boolean, (Boolean) -> Unit, Unit>): PhotoPickerBuilder {
        this.onPermissionCheck = callback
        return this
    }

    fun setOnCancel(callback: () -> Unit): PhotoPickerBuilder {
        this.onCancel = callback
        return this
    }

    fun setOnSkip(callback: () -> Unit): PhotoPickerBuilder {
        this.onSkip = callback;
        return this;
    }

    /**
     * Can be called more than once; each call creates a new BeautyFlowCallbacks from whatever
     * handlers are stored at that moment.
     */
    fun build(): BeautyFlowCallbacks {
        // Throws IllegalStateException if setOnChangePhoto was never called.
        val changePhoto = onChangePhoto ?: throw IllegalStateException("onChangePhoto must be set")
        // Field names differ from the parameter names: onOptionSelected fills onClickOption,
        // onRetry fills onDownload, and onDone fills onBackToHome. The base holder's callbacks fill
        // the image, share, activity and export hooks; if no consent handler was set, a handler
        // that ignores the Boolean is used instead.
        return BeautyFlowCallbacks(
            onStyleSelected = onEvent,
            onClose = onConsent ?: { ignoreBoolean(it) },
            onShare = onInit,
            onChangeActivity = onReady,
            onBackExitFromOptionBeauty = onMessage,
            onExport = onReport,
            onChangePhoto = changePhoto,
            onBackToHome = onDone,
            onEditMore = onDismiss,
            onSaveEditStyle = onPermissionCheck,
            onExitEditStyle = onWarning,
            onExploreMore = onNavigate,
            onClickOption = onOptionSelected,
            onGenBeautyClick = onStyleSelected,
            onBackClick = onCancel,
            onDownload = onRetry,
            onBackClickFromOption = onSkip,
        )
    }


    private fun noOpCancel() {}
    private fun noOpDismiss() {}
    private fun permissionChecked(host: AppCompatActivity, perm: Boolean, nextAction: (Boolean) -> Unit) {
        nextAction(perm)
    }
    private fun invokeNextAfterWarning(host: AppCompatActivity, warn: Boolean, nextAction: () -> Unit) {
        nextAction()
    }
    private fun styleSelected(screen: String, option: String, style: String) {}
    private fun noOpRetry() {}
    private fun noOpSkip() {}
    private fun invokeNextAfterNavigate(host: AppCompatActivity, tag: String, nextAction: () -> Unit) {
        nextAction()
    }
    private fun optionSelected(opt: String) {}
    private fun noOpDone() {}
    private fun ignoreMessage(activity: AppCompatActivity, message: String) {}
    private fun ignoreBoolean(b: Boolean) {}
}
