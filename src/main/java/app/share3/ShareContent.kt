/*
 * Holds what is being shared: a target, an optional Uri and an optional bitmap, built through
 * Builder. getAppName resolves a display name from values registered in the Koin container.
 */
package app.share3

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.core2.KoinManager
import org.koin.core.qualifier.named

class ShareContent private constructor(
    private val target: ShareTarget = ShareTarget.Default,
    private val uri: Uri? = null,
    private val bitmap: Bitmap? = null
) {
    /**
     * Only the Uri can be set, so built instances always use ShareTarget.Default and no bitmap.
     */
    class Builder {
        private var target: ShareTarget = ShareTarget.Default
        private var uri: Uri? = null
        private var bitmap: Bitmap? = null

        fun setUri(value: Uri?) = apply { uri = value }

        fun build() = ShareContent(
            target, uri, bitmap
        )
    }

    /**
     * Resolved on first access through Koin, so the Koin bindings must be registered before then.
     */
    private val appName by lazy { getAppName() }

    companion object {
        // Lấy tên từ tài nguyên "app_link", nếu trống thì dùng "app_name"
        fun getAppName(): String {
            val appLinkResId: Int = KoinManager.koin.get<Int>(named("app_link"))
            val context: Context = KoinManager.koin.get<Context>()
            // If getString throws, for example for an unknown resource id, the result becomes
            // empty and falls through to the "app_name" binding.
            val appName: String = runCatching { context.getString(appLinkResId) }.getOrNull() ?: ""
            return if (appName.isEmpty()) {
                KoinManager.koin.get<String>(named("app_name"))
            } else {
                appName
            }
        }
    }
}
