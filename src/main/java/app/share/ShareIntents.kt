/*
 * Builds and launches share actions for images and videos. Facebook content goes through the SDK
 * ShareDialog after checking that com.facebook.katana is installed. Other targets get an
 * ACTION_SEND intent that is either aimed at one package or wrapped in the system chooser. A
 * missing or unusable target app ends in a toast, and the share message from AppInfo, resolved
 * through KoinStarter, fills in hashtags and text.
 */
package app.share

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import app.ads.store.KoinStarter
import app.core.LabelIds
import com.facebook.internal.FacebookDialogBase
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import config.AppInfo

/**
 * Any exception from the package lookup, not only a missing package, is treated as not installed,
 * so callers fall back to a toast.
 */
@SuppressLint("QueryPermissionsNeeded")
private fun isPackageInstalled(
    activity: Activity,
    packageName: String,
): Boolean =
    try {
        activity.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: Exception) {
        false
    }

/**
 * Wraps the bitmap as a single photo with one hashtag and hands it to shareToFacebook, which
 * decides whether a dialog or a toast is shown.
 */
fun shareImageWithHashtag(
    activity: Activity,
    bitmap: Bitmap,
    hashtagValue: String,
) {
    val photo = SharePhoto.Builder().setBitmap(bitmap).build()
    val hashtag = ShareHashtag.Builder().setHashtag(hashtagValue).build()
    shareToFacebook(
        activity,
        SharePhotoContent
            .Builder()
            .addPhoto(photo)
            .setShareHashtag(hashtag)
            .build(),
    )
}

/**
 * Same as shareImageWithHashtag, but the hashtag defaults to the configured share message.
 */
fun shareBitmap(
    activity: Activity,
    bitmap: Bitmap,
    hashtag: String = KoinStarter.get<AppInfo>().shareMessage,
) = shareImageWithHashtag(activity, bitmap, hashtag)

private fun sendChooserIntent(
    activity: Activity,
    uri: Uri,
    text: String?,
    mimeType: String,
) {
    val sendIntent: Intent =
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            // EXTRA_TEXT is only added when text is non-null, so the receiver otherwise gets just
            // the stream.
            if (text != null) {
                putExtra(Intent.EXTRA_TEXT, text)
            }
            type = mimeType
        }

    // Wrapping the intent in a chooser lets the user pick any app that handles the MIME type
    // rather than a fixed package.
    val shareIntent = Intent.createChooser(sendIntent, "Share")
    activity.startActivity(shareIntent)
}

fun shareToFacebook(
    activity: Activity,
    shareContent: ShareContent<*, *>,
) {
    // Typed as FacebookDialogBase so that canShow and show accept any ShareContent, whether photo
    // or video.
    val shareDialog: FacebookDialogBase<ShareContent<*, *>, *> = ShareDialog(activity)
    if (isPackageInstalled(activity, "com.facebook.katana")) {
        // canShow can still reject content even when the app is installed, and that case gets its
        // own toast, separate from the not-installed one.
        if (shareDialog.canShow(shareContent)) {
            shareDialog.show(shareContent)
        } else {
            Toast.makeText(activity, activity.getString(LabelIds.facebookShareUnavailable), Toast.LENGTH_SHORT).show()
        }
    } else {
        Toast.makeText(activity, activity.getString(LabelIds.facebookNotInstalled), Toast.LENGTH_SHORT).show()
    }
}

fun shareUriToFacebook(
    activity: Activity,
    uri: Uri,
    isImage: Boolean,
) {
    val hashtagValue: String = KoinStarter.get<AppInfo>().shareMessage
    val hashtag = ShareHashtag.Builder().setHashtag(hashtagValue).build()
    // Images are passed as an image URL on a photo, and anything else is treated as a local video
    // file.
    if (isImage) {
        val photo = SharePhoto.Builder().setImageUrl(uri).build()
        shareToFacebook(
            activity,
            SharePhotoContent
                .Builder()
                .addPhoto(photo)
                .setShareHashtag(hashtag)
                .build(),
        )
    } else {
        val photo = ShareVideo.Builder().setLocalUrl(uri).build()
        shareToFacebook(
            activity,
            ShareVideoContent
                .Builder()
                .setVideo(photo)
                .setShareHashtag(hashtag)
                .build(),
        )
    }
}

fun shareToApp(
    activity: Activity,
    targetPackage: String,
    uri: Uri,
    text: String?,
    mimeType: String,
) {
    // An empty targetPackage means no target app, so the system chooser is shown instead.
    if (targetPackage.isEmpty()) {
        sendChooserIntent(activity, uri, text, mimeType)
    } else {
        val sendIntent: Intent =
            Intent().apply {
                action = Intent.ACTION_SEND
                type = mimeType
                putExtra(Intent.EXTRA_STREAM, uri)
                if (text != null) {
                    putExtra(Intent.EXTRA_TEXT, text)
                }
            }
        // The install check runs first. An installed package with no activity for ACTION_SEND and
        // this type still throws ActivityNotFoundException, and both cases end in the same toast.
        val packageInstalled = isPackageInstalled(activity, targetPackage)
        if (packageInstalled) {
            try {
                // setPackage confines resolution to the target app, so no chooser appears.
                sendIntent.setPackage(targetPackage)
                activity.startActivity(sendIntent)
            } catch (e: ActivityNotFoundException) {
                showToastOnUiThread(activity)
            }
        } else {
            showToastOnUiThread(activity)
        }
    }
}

fun shareToMessenger(
    activity: Activity,
    uri: Uri,
    mimeType: String,
) {
    // Messenger always receives the configured share message as text, unlike other shareToApp
    // callers, which pass their own.
    if (isPackageInstalled(activity, "com.facebook.orca")) {
        shareToApp(
            activity,
            "com.facebook.orca",
            uri,
            KoinStarter.get<AppInfo>().shareMessage,
            mimeType,
        )
    } else {
        showToastOnUiThread(activity)
    }
}

private fun showToastOnUiThread(activity: Activity) {
    // The toast is posted to the main thread whichever thread the share call runs on.
    activity.runOnUiThread {
        showToast(activity)
    }
}

private fun showToast(activity: Activity) {
    Toast.makeText(activity, LabelIds.appNotInstalled, Toast.LENGTH_LONG).show()
}
