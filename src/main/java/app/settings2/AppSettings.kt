/*
 * Application identifiers and a pending ad request, plus a setter that takes two option flags.
 */
package app.settings2

import admodel.AdInfo

interface AppSettings {
    fun applyOptions(status: Boolean, nb: Boolean)

    val appId: String
    val region: String
    val token: String
    val userId: String

    var pendingRequest: AdInfo?
}
