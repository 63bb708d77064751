/*
 * Keeps one shared paywall palette and returns its entries as colour strings. Each resolver reads
 * one field through a null-safe chain. When the palette or any part of it is missing, background
 * and object colours fall back to "#000000" and text colours fall back to "#FFFFFF".
 */
package app.paywall2

import android.content.Context
import com.elrino.billing.model.VslPayWallSystem

object PayWallSystemColors {
    /**
     * Public static field for Java callers; it stays null until loadSystem or a direct assignment
     * sets it.
     */
    @JvmField
    var system: VslPayWallSystem? = null

    fun resolveBackgroundColor(): String {
        return system?.backgroundColor?.bgColor1 ?: "#000000"
    }

    fun resolveBackgroundOverlay(): String {
        return system?.backgroundOverlay?.backgroundOl1 ?: "#000000"
    }

    fun resolveGradiantEndColor(): String {
        // The two gradient ends are resolved separately, so a partly filled gradient section can
        // yield one configured end and one "#000000" end.
        return system?.objectColor?.gradiant?.graEndColor ?: "#000000"
    }

    fun resolveGradiantStartColor(): String {
        return system?.objectColor?.gradiant?.graStartColor ?: "#000000"
    }

    fun resolveNewGradiantEndColor(): String {
        return system?.objectColor?.newGradiant?.newGraEndColor ?: "#000000"
    }

    fun resolveNewGradiantStartColor(): String {
        return system?.objectColor?.newGradiant?.newGraStartColor ?: "#000000"
    }

    fun resolvePrimaryColor(): String {
        return system?.objectColor?.primaryColor ?: "#000000"
    }

    fun resolveSecondaryColor(): String {
        return system?.objectColor?.secondaryColor ?: "#000000"
    }

    fun resolveTextDisableDark(): String {
        return system?.textColor?.textDisableDarkColor ?: "#FFFFFF"
    }

    fun resolveTextDisableLight(): String {
        return system?.textColor?.textDisableLightColor ?: "#FFFFFF"
    }

    fun resolveTextPrimaryDark(): String {
        return system?.textColor?.textPrimaryDarkColor ?: "#FFFFFF"
    }

    fun resolveTextPrimaryLight(): String {
        return system?.textColor?.textPrimaryLightColor ?: "#FFFFFF"
    }

    fun resolveTextSecondaryDark(): String {
        return system?.textColor?.textSecondaryDarkColor ?: "#FFFFFF"
    }

    fun resolveTextSecondaryLight(): String {
        return system?.textColor?.textSecondaryLightColor ?: "#FFFFFF"
    }

    /**
     * A null result from the loader returns every resolver to its fallback.
     */
    fun loadSystem(context: Context) {
        system = PayWallConfigLoader.loadLocalSystem(context)
    }
}
