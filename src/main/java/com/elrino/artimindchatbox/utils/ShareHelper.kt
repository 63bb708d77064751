/*
 * Shares an image to a chosen platform, using either a content Uri or a Bitmap. The values are
 * collected through a chaining Builder, and build() copies them into private vals that do not
 * change afterwards. share() maps the platform type to one private helper, which calls the
 * matching shareUriTo or shareBitmapTo function.
 */
package com.elrino.artimindchatbox.utils

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri

class ShareHelper private constructor(private val type: SharePlatform, private val uri: Uri?, private val bitmap: Bitmap?) {

    /**
     * Defaults are SharePlatform.Default with no Uri and no Bitmap. If a setter is called twice
     * the last value wins, and passing null clears a value set earlier.
     */
    class Builder {
        private var type: SharePlatform = SharePlatform.Default
        private var uri: Uri? = null
        private var bitmap: Bitmap? = null

        fun setType(type: SharePlatform): Builder {
            this.type = type
            return this
        }

        fun setUri(uri: Uri?): Builder {
            this.uri = uri
            return this
        }

        fun setBitmap(bitmap: Bitmap?): Builder {
            this.bitmap = bitmap
            return this
        }

        fun build(): ShareHelper {
            return ShareHelper(type, uri, bitmap)
        }
    }

    /**
     * Prefers the Uri: the Bitmap path is used when uri is null. With both null, nothing is shared
     * and nothing reports it.
     */
    private fun shareToFacebook(activity: Activity) {
        uri?.let { shareUriToFacebook(activity, it) } ?: bitmap?.let {
            shareBitmapToFacebook(
                activity,
                it
            )
        }
    }

    private fun shareToInstagram(activity: Activity) {
        uri?.let { shareUriToInstagram(activity, it, "image/*") } ?: bitmap?.let {
            shareBitmapToInstagram(activity, it)
        }
    }

    private fun shareDefault(activity: Activity) {
        uri?.let { shareUriToApp(activity, it, "", "image/*") } ?: bitmap?.let {
            shareBitmapToApp(
                activity,
                it,
                ""
            )
        }
    }

    private fun shareToTiktok(activity: Activity) {
        uri?.let { shareUriToTikTok(activity, it, "image/*") } ?: bitmap?.let {
            shareBitmapToTikTok(
                activity,
                it
            )
        }
    }

    private fun shareToTwitter(activity: Activity) {
        uri?.let { shareUriToTwitter(activity, it, "image/*") } ?: bitmap?.let {
            shareBitmapToTwitter(
                activity,
                it
            )
        }
    }


    /**
     * With the Builder defaults left unchanged, this goes to shareDefault.
     */
    fun share(activity: Activity) {
        when (type) {
            SharePlatform.Default -> shareDefault(activity)
            SharePlatform.Twitter -> shareToTwitter(activity)
            SharePlatform.Facebook -> shareToFacebook(activity)
            SharePlatform.Instagram -> shareToInstagram(activity)
            SharePlatform.Tiktok -> shareToTiktok(activity)
        }
    }
}
