/*
 * Dispatches a share of one image to a chosen target app. A Builder fixes the image source,
 * setTarget may change the target afterwards, and share routes to a per-target helper. Each helper
 * prefers imageUri. Only when it is null does the helper fall back to the bitmap, which is written
 * to the cache file and exposed through the FileProvider authority from AppInfo. With neither set,
 * share does nothing.
 */
package app.share

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import org.koin.java.KoinJavaComponent
import config.AppInfo

class ShareLauncher private constructor(
    private var shareTarget: ShareTarget,
    private var imageUri: Uri?,
    private var bitmap: Bitmap?,
) {
    /**
     * AppInfo is injected lazily through Koin, so it is only resolved the first time config is
     * read, inside a share call.
     */
    private val lazyConfig =
        KoinJavaComponent.inject<AppInfo>(AppInfo::class.java)
    private val config
        get() = lazyConfig.value

    /**
     * Starts with the Default target and no image, and build passes the current values to the
     * private constructor.
     */
    class Builder {
        private var shareTarget: ShareTarget = ShareTarget.Default
        private var imageUri: Uri? = null
        private var bitmap: Bitmap? = null

        fun build() =
            ShareLauncher(shareTarget, imageUri, bitmap)

        fun setImageUri(imageUri: Uri?): Builder {
            this.imageUri = imageUri
            return this
        }
    }

    /**
     * The bitmap goes to the Facebook SDK directly instead of through the cache file, because the
     * SDK photo accepts a Bitmap.
     */
    private fun shareFacebook(activity: Activity) {
        imageUri?.let {
            shareUriToFacebook(activity, it, true)
        } ?: run {
            bitmap?.let {
                shareBitmap(activity, it)
            }
        }
    }

    /**
     * The cached bitmap is always written to the same image_share.jpeg file, so a second share
     * overwrites the first.
     */
    private fun shareInstagram(activity: Activity) {
        imageUri?.let {
            shareToApp(activity, "com.instagram.android", it, config.shareMessage, "image/*")
        } ?: run {
            bitmap?.let {
                val cacheUri =
                    FileProvider.getUriForFile(
                        activity,
                        config.fileProviderAuthority,
                        saveToCache(it)
                    )
                shareToApp(
                    activity,
                    "com.instagram.android",
                    cacheUri,
                    config.shareMessage,
                    "image/*"
                )
            }
        }
    }

    private fun shareMessenger(activity: Activity) {
        imageUri?.let {
            shareToMessenger(activity, it, "image/*")
        } ?: run {
            bitmap?.let {
                val cacheUri =
                    FileProvider.getUriForFile(
                        activity,
                        config.fileProviderAuthority,
                        saveToCache(it)
                    )
                shareToMessenger(activity, cacheUri, "image/*")
            }
        }
    }

    /**
     * An empty package tells shareToApp to show the system chooser.
     */
    private fun shareDefault(activity: Activity) {
        imageUri?.let {
            shareToApp(activity, "", it, config.shareMessage, "image/*")
        } ?: run {
            bitmap?.let {
                val cacheUri =
                    FileProvider.getUriForFile(
                        activity,
                        config.fileProviderAuthority,
                        saveToCache(it)
                    )
                shareToApp(activity, "", cacheUri, config.shareMessage, "image/*")
            }
        }
    }

    private fun shareTwitter(activity: Activity) {
        imageUri?.let {
            shareToApp(activity, "com.twitter.android", it, config.shareMessage, "image/*")
        } ?: run {
            bitmap?.let {
                val cacheUri =
                    FileProvider.getUriForFile(
                        activity,
                        config.fileProviderAuthority,
                        saveToCache(it)
                    )
                shareToApp(
                    activity,
                    "com.twitter.android",
                    cacheUri,
                    config.shareMessage,
                    "image/*"
                )
            }
        }
    }

    fun share(activity: Activity) {
        // The when covers every ShareTarget, so adding an enum value fails compilation until that
        // value is routed here.
        when (shareTarget) {
            ShareTarget.Default -> shareDefault(activity)
            ShareTarget.X -> shareTwitter(activity)
            ShareTarget.Facebook -> shareFacebook(activity)
            ShareTarget.Instagram -> shareInstagram(activity)
            ShareTarget.Messenger -> shareMessenger(activity)
        }
    }

    /**
     * Changes the launcher after build, so later share calls go to the new target.
     */
    fun setTarget(type: ShareTarget) {
        shareTarget = type
    }

    companion object
}
