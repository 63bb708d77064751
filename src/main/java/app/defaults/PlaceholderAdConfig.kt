/*
 * Implements AppSettings with constant strings and no-op behaviour: applyOptions ignores both
 * flags, and pendingRequest always reads null because its setter discards the value.
 */
package app.defaults

import admodel.AdInfo
import app.settings2.AppSettings

class PlaceholderAdConfig: AppSettings {

    override val appId: String get() = "TODO"

    override val userId: String get() = "TODO"

    override val token: String get() = "TODO"

    override val region: String get() = "TODO"

    override fun applyOptions(flag1: Boolean, flag2: Boolean) {}

    override var pendingRequest: AdInfo?
        get() = null
        set(code) {}
}
