package app.defaults

import adinfo.AdInfo
import app.settings2.AppSettings

/**
 * Every getter returns the same fixed string, and both setters discard their input, so
 * getPendingRequest always yields null.
 */
class PlaceholderAdConfig: AppSettings {

    override fun getAppId(): String = "TODO"

    override fun getUserId(): String = "TODO"

    override fun getToken(): String = "TODO"

    override fun getRegion(): String = "TODO"

    override fun applyOptions(flag1: Boolean, flag2: Boolean) {}

    override fun getPendingRequest(): AdInfo? = null

    override fun setPendingRequest(code: AdInfo?) {}
}
