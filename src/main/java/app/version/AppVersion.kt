/*
 * Exposes the app's version name as a fixed string.
 */
package app.version

object AppVersion {

    fun getVersionName(): String {
        return "1.1.0"
    }

}
