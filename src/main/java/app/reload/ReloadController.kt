/*
 * Decides whether a reload may run by combining a ReloadConfig, a global disable switch, a local
 * user flag and network state. The constructor stores its arguments and registers an observer that
 * copies each lifecycle event into lifecycleEvents until ON_DESTROY. isReloadable and canReload
 * are separate checks over different inputs.
 */
package app.reload

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import config.AppConfig
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

abstract class ReloadController<C : ReloadConfig, P>(
    private val context: Context, lifecycleOwner: LifecycleOwner, config: C
) {
    private val config: C
    private val lifecycleOwner: LifecycleOwner

    /**
     * Prefixes every message, while the Log tag itself is the subclass name.
     */
    private var logTag = context.javaClass.simpleName
    private var userReloadEnabled = true
    /**
     * Atomic so any thread can flip it; isCancelled only reads it.
     */
    val cancelled = AtomicBoolean(false)

    val lifecycleEvents: MutableStateFlow<Lifecycle.Event> =
        MutableStateFlow<Lifecycle.Event>(Lifecycle.Event.ON_ANY)

    init {
        this.config = config
        this.lifecycleOwner = lifecycleOwner


        // Adding the observer replays events up to the owner's current state, so the flow can
        // leave ON_ANY at once.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                lifecycleEvents.update { event }
                when (event) {
                    // Unregistering on destroy stops the lifecycle from holding this controller.
                    Lifecycle.Event.ON_DESTROY -> lifecycleOwner.lifecycle.removeObserver(this)
                    else -> {}
                }
            }
        })
    }

    /**
     * Ignores network and AppConfig; both availability and the local flag must be true.
     */
    fun isReloadable(): Boolean {
        return config.isAvailable() && userReloadEnabled
    }

    /**
     * child class can override and add more conditions
     */
    open fun canReload(): Boolean {
        return this.isEnabled() && this.isNetworkConnected()
    }

    open fun isEnabled(): Boolean {
        // The global switch wins: enabled only when AppConfig allows reloads and the config
        // reports the user wants them.
        return !AppConfig.getInstance().isReloadDisabled() && config.isEnabledByUser()
    }

    fun isCancelled(): Boolean {
        return cancelled.get()
    }

    fun isNetworkConnected(): Boolean {
        // Any failure, such as a missing service or permission, counts as no network.
        val networkInfo = try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.activeNetworkInfo
        } catch (e: Throwable) {
            null
        }
        return networkInfo != null && networkInfo.isConnected
    }

    fun logSkipped(message: String) {
        log(message + " not execute because has called cancel()")
    }

    fun log(message: String) {
        Log.d(
            this.javaClass.simpleName,
            logTag + ": " + message
        )
    }

    /**
     * the userReloadEnabled flag
     * - init is true
     */
    fun setUserReloadEnabled(enabled: Boolean) {
        // Only isReloadable reads this flag; canReload does not.
        this.userReloadEnabled = enabled
        log("setFlagUserEnableReload(" + enabled + ")")
    }
}
