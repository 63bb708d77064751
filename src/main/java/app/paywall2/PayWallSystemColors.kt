package app.paywall2

import android.content.Context
import com.elrino.billing.model.VslPayWallSystem

/**
 * With no system loaded, backgrounds and object colors resolve to black and text colors to white,
 * so text stays readable.
 */
object PayWallSystemColors {
    @JvmField
    var system: VslPayWallSystem? = null

    fun resolveBackgroundColor(): String {
        return system?.backgroundColor?.backgroundColor1 ?: "#000000"
    }

    fun resolveBackgroundOverlay(): String {
        return system?.backgroundOverlay?.backgroundOverlay1 ?: "#000000"
    }

    /**
     * When the gradient group is absent, start and end both default to "#000000", so the gradient
     * renders as flat black.
     */
    fun resolveGradiantEndColor(): String {
        return system?.objectColor?.gradiant?.gradiantEndColor ?: "#000000"
    }

    fun resolveGradiantStartColor(): String {
        return system?.objectColor?.gradiant?.gradiantStartColor ?: "#000000"
    }

    fun resolveNewGradiantEndColor(): String {
        return system?.objectColor?.newGradiant?.newGradiantEndColor ?: "#000000"
    }

    fun resolveNewGradiantStartColor(): String {
        return system?.objectColor?.newGradiant?.newGradiantStartColor ?: "#000000"
    }

    fun resolvePrimaryColor(): String {
        return system?.objectColor?.primary ?: "#000000"
    }

    fun resolveSecondaryColor(): String {
        return system?.objectColor?.secondary ?: "#000000"
    }

    fun resolveTextDisableDark(): String {
        return system?.textColor?.textDisableDark ?: "#FFFFFF"
    }

    fun resolveTextDisableLight(): String {
        return system?.textColor?.textDisableLight ?: "#FFFFFF"
    }

    fun resolveTextPrimaryDark(): String {
        return system?.textColor?.textPrimaryDark ?: "#FFFFFF"
    }

    fun resolveTextPrimaryLight(): String {
        return system?.textColor?.textPrimaryLight ?: "#FFFFFF"
    }

    fun resolveTextSecondaryDark(): String {
        return system?.textColor?.textSecondaryDark ?: "#FFFFFF"
    }

    fun resolveTextSecondaryLight(): String {
        return system?.textColor?.textSecondaryLight ?: "#FFFFFF"
    }

    /**
     * Overwrites any previous system, including with null.
     */
    fun loadSystem(context: Context) {
        system = PayWallConfigLoader.loadLocalSystem(context)
    }
}
