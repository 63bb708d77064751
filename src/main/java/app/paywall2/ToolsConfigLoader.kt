/*
 * Builds the tools configuration. It prefers the remote JSON held by BillingRemoteConfigHolder and
 * falls back to the bundled raw resource when the remote text is empty or fails to parse. The
 * result is null when the bundled path also throws.
 */
package app.paywall2

import android.content.Context
import android.util.Log
import com.elrino.billing.model.ToolsConfig
import com.google.gson.Gson
import app.core.RawResources
import app.config7.BillingRemoteConfigHolder

object ToolsConfigLoader {
    @JvmStatic
    fun loadDefaultConfig(context: Context): ToolsConfig? {
        return try {
            val defaultTools = context.resources.openRawResource(
                RawResources.defaultToolsConfig
            ).bufferedReader().use {
                it.readText()
            }
            val toolsConfigResult =
                Gson().fromJson(defaultTools, ToolsConfig::class.java)

            toolsConfigResult
        } catch (e: Exception) {
            Log.e("Tool config", "Get default config error: $e", e)
            null
        }
    }

    fun loadConfig(context: Context): ToolsConfig? {
        val remoteText = if (BillingRemoteConfigHolder.getInstance().getToolsConfigJson().isNotEmpty()) {
            BillingRemoteConfigHolder.getInstance().getToolsConfigJson()
        } else {
            null
        }
        return if (remoteText?.isNotEmpty() == true) {
            try {
                val toolsConfigResult =
                    Gson().fromJson(remoteText, ToolsConfig::class.java)
                toolsConfigResult
            } catch (e: Exception) {
                Log.e("Tool config", "Get from remote error: $e", e)
                loadDefaultConfig(context)
            }
        } else {
            loadDefaultConfig(context)
        }
    }
}
