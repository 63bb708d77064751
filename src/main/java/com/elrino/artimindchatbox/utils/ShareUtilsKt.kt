/*
 * Shares images, videos and app links to Facebook, Instagram, TikTok, Twitter or a system chooser,
 * and holds small helpers for links, clipboard, image loading, sizing, price-percent rounding and
 * result-screen navigation. A bitmap share first becomes a content Uri, through MediaStore on
 * Android Q and above or through FileHelper2 plus FileProvider below it, and then goes to
 * shareToPackageWithText or shareToPackage. Those two send ACTION_SEND to the target package when
 * isPackageInstalled finds it, open a chooser when the package string is empty, and otherwise show
 * a toast. Facebook content instead goes through the SDK's ShareDialog inside shareToFacebook.
 */
package com.elrino.artimindchatbox.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.util.Size
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider

import com.elrino.artimindchatbox.classes.india.home.HomeActivity
import com.elrino.artimindchatbox.classes.main.enhance.result.EnhanceResultActivity
import com.elrino.artimindchatbox.classes.main.synevan.ui.result.SyneVanResultActivity
import com.elrino.artimindchatbox.classes.main.remove_obj.ui.savesuccess.RemoveObjectSaveSuccessfullyActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import adsdk.AdManager
import app.ai2.EditFeature
import dalritro.bitmap.BitmapUtils
import dalritro.bitmap.FileHelper2
import dalritro.bitmap.ImagePartFactory
import app.config.ErrorStrings
import app.billing.Navigator
import app.editor.state.PhotoManager
import app.resources2.MiscIds
import app.resources2.ResourceIds2

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.UUID

import kotlin.math.roundToInt

/**
 * Used when no target package is given, so the user picks the receiving app from a chooser titled
 * "Share".
 */
private fun Activity.shareImageIntent(fileUri: Uri, mimeType: String) {
    val share = Intent()
    share.action = Intent.ACTION_SEND
    share.putExtra(Intent.EXTRA_STREAM, fileUri)
    share.type = mimeType
    startActivity(Intent.createChooser(share, "Share"))
}

/**
 * Chooser variant that also carries a caption as EXTRA_TEXT next to the stream Uri.
 */
private fun Activity.shareImageIntentWithText(fileUri: Uri, text: String, mimeType: String) {
    val share = Intent()
    share.action = Intent.ACTION_SEND
    share.putExtra(Intent.EXTRA_STREAM, fileUri)
    share.putExtra(Intent.EXTRA_TEXT, text)
    share.type = mimeType
    startActivity(Intent.createChooser(share, "Share"))
}

/**
 * Both the Facebook app check and ShareDialog.canShow must pass before the dialog opens, and each
 * failure shows its own toast. canShow is called twice, once for the debug log and once for the
 * decision.
 */
fun shareToFacebook(activity: Activity, shareContent: ShareContent<*, *>) {
    val shareDialog = ShareDialog(activity)
    Log.d("Facebook", "shareToFacebook - is canShow: ${shareDialog.canShow(shareContent)}")
    // getPackageInfo on the Facebook app package decides this, so the dialog never opens in a web
    // fallback when the app is absent.
    if (isPackageInstalled(activity, "com.facebook.katana")) {
        if (shareDialog.canShow(shareContent)) {
            shareDialog.show(shareContent, ShareDialog.Mode.AUTOMATIC)
        } else {
            Toast.makeText(activity, activity.getString(ErrorStrings.cannotShareContent), Toast.LENGTH_SHORT).show()
        }
    } else {
        Toast.makeText(activity, activity.getString(ResourceIds2.facebookNotInstalled), Toast.LENGTH_SHORT).show()
    }
}

/**
 * When getBitmapUri returns null, nothing is shared and no message is shown.
 */
private fun Activity.shareBitmapIntent(bitmap: Bitmap, targetPackage: String) {
    getBitmapUri(bitmap)?.let { contentUri ->
        shareToPackage(targetPackage, contentUri, "image/*")
    }
}

private fun Activity.shareBitmapIntentWithText(bitmap: Bitmap, text: String, targetPackage: String) {
    getBitmapUri(bitmap)?.let { contentUri ->
        shareToPackageWithText(targetPackage, contentUri, text, "image/*")
    }
}

/**
 * Q and above: writes a timestamped PNG into the shared Pictures collection and shares that Uri.
 * Unlike shareBitmapIntent, this attaches the fixed default share text as EXTRA_TEXT. When the
 * insert yields null, nothing happens, and an IOException from the save reaches the caller.
 */
@RequiresApi(Build.VERSION_CODES.Q)
private fun Activity.shareBitmapScoped(bitmap: Bitmap, targetPackage: String) {
    val timestamp = System.currentTimeMillis()
    val filename = "AIImageShare$timestamp.png"
    val mimeType = "image/png"
    saveBitmapToMediaStore(bitmap, filename, mimeType, Bitmap.CompressFormat.PNG)?.let { uri ->
        shareToPackageWithText(targetPackage, uri, "https://app.example/share #MindSync", "image/*")
    }
}

/**
 * Same as shareBitmapScoped, but with a caption chosen by the caller.
 */
@RequiresApi(Build.VERSION_CODES.Q)
private fun Activity.shareBitmapScopedWithText(bitmap: Bitmap, text: String, targetPackage: String) {
    val timestamp = System.currentTimeMillis()
    val filename = "AIImageShare$timestamp.png"
    val mimeType = "image/png"
    saveBitmapToMediaStore(bitmap, filename, mimeType, Bitmap.CompressFormat.PNG)?.let { uri ->
        shareToPackageWithText(targetPackage, uri, text, "image/*")
    }
}

/**
 * Wraps the bitmap itself in a SharePhoto, so no file or Uri is written on this path.
 */
fun shareBitmapToFacebook(
    activity: Activity, bitmap: Bitmap, hashtagValue: String = "#MindSync"
) {
    val photo = SharePhoto.Builder().setBitmap(bitmap).build()
    val hashtag = ShareHashtag.Builder().setHashtag(hashtagValue).build()
    val content =
        SharePhotoContent.Builder().addPhoto(photo).setShareHashtag(hashtag).build()
    shareToFacebook(activity, content)
}

/**
 * Photos are passed by Uri through setImageUrl and videos through setLocalUrl. Both branches end
 * in shareToFacebook, because shareContent only delegates to it.
 */
fun shareUriToFacebook(
    activity: Activity, uri: Uri, hashtagValue: String = "#MindSync", isPhoto: Boolean = true
) {
    val hashtag = ShareHashtag.Builder().setHashtag(hashtagValue).build()

    if (isPhoto) {
        val photo = SharePhoto.Builder().setImageUrl(uri).build()
        val content =
            SharePhotoContent.Builder().addPhoto(photo).setShareHashtag(hashtag).build()
        shareToFacebook(activity, content)
    } else {
        val video = ShareVideo.Builder().setLocalUrl(uri).build()
        val content =
            ShareVideoContent.Builder().setVideo(video).setShareHashtag(hashtag).build()
        shareContent(activity, content)
    }
}

/**
 * Same flow as shareUriToFacebook, but the hashtag field holds the fixed default share text rather
 * than a caller-given tag.
 */
fun shareUriToFacebookDefaultTag(activity: Activity, uri: Uri, isPhoto: Boolean = true) {
    val hashtag =
        ShareHashtag.Builder().setHashtag("https://app.example/share #MindSync").build()

    if (isPhoto) {
        val photo = SharePhoto.Builder().setImageUrl(uri).build()
        val content =
            SharePhotoContent.Builder().addPhoto(photo).setShareHashtag(hashtag).build()
        shareToFacebook(activity, content)
    } else {
        val video = ShareVideo.Builder().setLocalUrl(uri).build()
        val content =
            ShareVideoContent.Builder().setVideo(video).setShareHashtag(hashtag).build()
        shareContent(activity, content)
    }
}

/**
 * The Instagram and Twitter helpers below differ only in the package they target and whether they
 * take the fixed default text or a caller-given caption.
 */
fun shareBitmapToInstagram(activity: Activity, bitmap: Bitmap) {
    shareBitmapToAppWithText(
        activity, bitmap, "https://app.example/share #MindSync", "com.instagram.android"
    )
}

fun shareUriToInstagram(activity: Activity, uri: Uri, mimeType: String) {
    shareUriToAppWithText(activity, uri, "com.instagram.android", mimeType, "https://app.example/share #MindSync")
}

fun shareUriToInstagramWithText(activity: Activity, uri: Uri, extraText: String, mimeType: String) {
    shareUriToAppWithText(activity, uri, "com.instagram.android", mimeType, extraText)
}

/**
 * The MediaStore path needs Q because RELATIVE_PATH exists only from that level; older devices use
 * the FileProvider path. An empty targetPackage falls back to the chooser.
 */
fun shareBitmapToApp(activity: Activity, bitmap: Bitmap, targetPackage: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        activity.shareBitmapScoped(bitmap, targetPackage)
    } else {
        activity.shareBitmapIntent(bitmap, targetPackage)
    }
}

fun shareBitmapToAppWithText(activity: Activity, bitmap: Bitmap, extraText: String, targetPackage: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        activity.shareBitmapScopedWithText(bitmap, extraText, targetPackage)
    } else {
        activity.shareBitmapIntentWithText(bitmap, extraText, targetPackage)
    }
}

/**
 * Even this caption-less entry point attaches the fixed default share text.
 */
fun shareUriToApp(activity: Activity, uri: Uri, targetPackage: String, mimeType: String) {
    activity.shareToPackageWithText(targetPackage, uri, "https://app.example/share #MindSync", mimeType)
}

fun shareUriToAppWithText(
    activity: Activity, uri: Uri, targetPackage: String, mimeType: String, extraText: String
) {
    activity.shareToPackageWithText(targetPackage, uri, extraText, mimeType)
}

/**
 * Builds the Uri with the same version split as shareBitmapToApp, then lets shareToTikTokApps
 * choose whichever TikTok package is present.
 */
fun shareBitmapToTikTok(activity: Activity, bitmap: Bitmap) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val timestamp = System.currentTimeMillis()
        val filename = "AIImageShare$timestamp.png"
        val mimeType = "image/png"
        activity.saveBitmapToMediaStore(bitmap, filename, mimeType, Bitmap.CompressFormat.PNG)?.let { uri ->
            activity.shareToTikTokApps(uri, "https://app.example/share #MindSync", "image/*")
        }
    } else {
        activity.getBitmapUri(bitmap)?.let { contentUri ->
            activity.shareToTikTokApps(contentUri, "https://app.example/share #MindSync", "image/*")
        }
    }
}

fun shareUriToTikTok(activity: Activity, uri: Uri, mimeType: String) {
    activity.shareToTikTokApps(uri, "https://app.example/share #MindSync", mimeType)
}

fun shareUriToTikTokWithText(activity: Activity, uri: Uri, extraText: String, mimeType: String) {
    activity.shareToTikTokApps(uri, extraText, mimeType)
}

fun shareBitmapToTwitter(activity: Activity, bitmap: Bitmap) {
    shareBitmapToAppWithText(activity, bitmap, "https://app.example/share #MindSync", "com.twitter.android")
}

fun shareUriToTwitter(activity: Activity, uri: Uri, mimeType: String) {
    shareUriToAppWithText(activity, uri, "com.twitter.android", mimeType, "https://app.example/share #MindSync")
}

fun shareUriToTwitterWithText(activity: Activity, uri: Uri, extraText: String, mimeType: String) {
    shareUriToAppWithText(activity, uri, "com.twitter.android", mimeType, extraText)
}

/**
 * Runs onDoing only when a network is available. Otherwise the no-internet message fades in on the
 * given TextView, and the callback is dropped rather than queued.
 */
fun checkNetworkThen(tvGenFailed: TextView, onDoing: () -> Unit) {
    if (ImagePartFactory.isNetworkAvailable(tvGenFailed.context)) {
        onDoing.invoke()
    } else {
        ViewAnimUtils.showFadingText(
            tvGenFailed, tvGenFailed.context, tvGenFailed.context
                .getString(ResourceIds2.noInternet)
        )
    }
}

/**
 * Copies the bundled sample image from assets into the app's private files directory once. Later
 * calls see the file and return. A missing asset makes assets.open throw an IOException to the
 * caller.
 */
@SuppressLint("UseKtx")
fun copySamplePhoto(context: Context) {
    val samplePhotoName = "sample_photo.webp"
    // The asset stream is opened before the existence check, so the early-return branch must close
    // it itself.
    val inputStream: InputStream = context.assets.open(samplePhotoName)
    val file = File(context.filesDir, samplePhotoName)
    if (file.exists()) {
        // Skip copying when the file already exists
        inputStream.close()
        return
    }
    // openFileOutput writes to filesDir under the same name, so it targets the path that `file`
    // checks.
    val fileOutputStream: FileOutputStream = context.openFileOutput(file.name, Context.MODE_PRIVATE)
    // Copies in 1024-byte chunks until read returns -1, writing only bytesRead bytes each time so
    // the last partial chunk adds no stale data.
    val buffer = ByteArray(1024)
    var bytesRead: Int
    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
        fileOutputStream.write(buffer, 0, bytesRead)
    }
    inputStream.close()
    fileOutputStream.flush()
    fileOutputStream.close()
}

/**
 * Only forwards to shareToFacebook; the video branches above reach Facebook through it.
 */
fun shareContent(activity: Activity, shareContent: ShareContent<*, *>) {
    shareToFacebook(activity, shareContent)
}

/**
 * Puts plain text on the system clipboard with the clip label "Prompt" and replaces the current
 * primary clip.
 */
fun Context.copyToClipboard(
    text: String
) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("Prompt", text)
    clipboard.setPrimaryClip(clip)
}

/**
 * Opens the privacy page in whatever app handles ACTION_VIEW. When no app can, the
 * ActivityNotFoundException becomes a short toast.
 */
@SuppressLint("UseKtx")
fun openPrivacyPolicy(context: Context) {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://app.example/privacy")
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(
            context, context.getString(ResourceIds2.cannotOpenLink), Toast.LENGTH_SHORT
        ).show()
    }
}

@SuppressLint("UseKtx")
fun openTermsOfService(context: Context) {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://app.example/terms")
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(
            context, context.getString(ResourceIds2.cannotOpenLink), Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Opens the Play subscriptions page. No try block surrounds startActivity, so an
 * ActivityNotFoundException reaches the caller.
 */
@SuppressLint("UseKtx")
fun openSubscriptionManagement(context: Context) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse("https://play.google.com/store/account/subscriptions")
    context.startActivity(intent)
}

/**
 * Multiplies by screen density and rounds to the nearest pixel. At density 2.75, 10 dp gives 27.5,
 * which roundToInt turns into 28.
 */
fun dpToPx(context: Context, dp: Int) = (dp * context.resources.displayMetrics.density).roundToInt()

/**
 * True only when the ad config reports tier 0.
 */
fun isFreeTier(): Boolean = AdManager.getInstance().getConfig().getTier() == 0

/**
 * Wraps a string as an OkHttp request body with media type text/plain.
 */
fun createTextRequestBody(value: String) = value.toRequestBody("text/plain".toMediaType())

/**
 * Checks only that the string is non-blank and that URLUtil accepts it as a URL. The file
 * extension is not examined, unlike in isImageUrl.
 */
fun isValidImageUrl(url: String?): Boolean = !url.isNullOrBlank() && URLUtil.isValidUrl(url)

/**
 * Looks only at the extension of the URL path, so a query string does not matter. For example, a
 * path ending in "photo.JPG" gives "jpg", which is in the list. A path with no dot yields the
 * whole path as the last segment, which gives false.
 */
fun isImageUrl(url: String): Boolean {
    val imageFormats = listOf("jpg", "jpeg", "png", "webp")
    // A string that java.net.URL cannot parse, such as one without a protocol, makes the
    // constructor throw MalformedURLException, and it is not caught here.
    val fileExtension = URL(url).path.split('.').lastOrNull()?.lowercase()
    return fileExtension in imageFormats
}

fun ensureHttps(url: String): String {
    return if (url.startsWith("http://") || url.startsWith("https://")) url else "https://$url"
}

/**
 * Loads a URL into this view with Glide and reports the outcome through onFailed or onSuccess.
 */
fun ImageView.loadImage(
    @DrawableRes res: Int = MiscIds.firstMiscId, url: String, onFailed: () -> Unit = {}, onSuccess: () -> Unit = {}
) {
    Glide.with(context).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean
            ): Boolean {
                onFailed.invoke()
                // Returning false in both callbacks lets Glide go on with its default handling,
                // setting the drawable or its error placeholder into the view after the callback
                // runs.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable?>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onSuccess.invoke()
                return false
            }
        }).into(this)
}

// Fits the longer side to 1024 and rounds both sides down to a multiple of 8
fun scaleRatioToMultipleOf8(ratio: Pair<Int, Int>): Pair<Int, Int> {
    val targetSize = 1024f
    // For example, (16, 9) gives 1024 by 576, (5, 7) gives about 731.4 by 1024, and equal sides
    // take the else branch, giving 1024 by 1024.
    val (width, height) = if (ratio.first > ratio.second) {
        targetSize to (ratio.second.toFloat() / ratio.first * targetSize)
    } else {
        (ratio.first.toFloat() / ratio.second * targetSize) to targetSize
    }
    // Continuing (5, 7): 731 rounds down to 728, giving (728, 1024). With (0, 0), 0f/0 is NaN,
    // whose toInt is 0, so the result is (0, 1024).
    return roundToMultipleOf8(width.toInt()) to roundToMultipleOf8(height.toInt())
}

/**
 * Truncating value / 8 toward zero floors positive values. For example, 731 becomes 91 × 8 = 728,
 * and a negative value such as -13 becomes -8.
 */
private fun roundToMultipleOf8(value: Int): Int {
    return if (value % 8 != 0) {
        val quotient = value / 8f
        quotient.toInt() * 8
    } else {
        value
    }
}

/**
 * Asks Play Feature Delivery whether the split module named "aivideo" is already installed on the
 * device.
 */
private fun isVideoModuleInstalled(context: Context): Boolean {
    val manager = SplitInstallManagerFactory.create(context)
    val installedModules = manager.installedModules
    return installedModules.contains("aivideo")
}

/**
 * Decodes this file, draws the watermark through BitmapUtils and writes a PNG under
 * fileNameWithExtension in cacheDir, returning that new file. The source file stays untouched, and
 * its path is recorded as PhotoManager's outputPath.
 */
fun File.resizeImageFile(context: Context, fileNameWithExtension: String, defaultValueWatermark: Int): File {
    val bitmapOptions = BitmapFactory.Options().apply { inMutable = true }
    // A mutable decode lets a Canvas draw onto the bitmap directly. An undecodable file yields
    // null, which the !! below turns into a NullPointerException.
    val dataBitmap = BitmapFactory.decodeFile(this.absolutePath, bitmapOptions)

    val resultBitmap = with(BitmapUtils) { dataBitmap!!.addWatermark(context, defaultValueWatermark) }

    val extendedFile = File(context.cacheDir, fileNameWithExtension)
    val outputStream = FileOutputStream(extendedFile)
    // For PNG, the quality value is ignored because the format is lossless.
    resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
    // Stores the original file's path, not the watermarked copy's path, in the shared PhotoManager
    // state.
    PhotoManager.instance.outputPath = this.absolutePath

    outputStream.close()
    resultBitmap.recycle()
    dataBitmap.recycle()
    return extendedFile
}

/**
 * Streams the body to a fresh file with a random UUID name and a .png suffix in parentFile,
 * without checking what the bytes are. The `use` blocks close both streams even when a read or
 * write throws, and the body stream is consumed.
 */
fun ResponseBody.saveResponseBodyAsPng(parentFile: File): File {
    val outputPngFile = File(parentFile, "${UUID.randomUUID()}.png")

    this.byteStream().use { inputStream: InputStream ->
        FileOutputStream(outputPngFile).use { outputStream ->

            val buffer = ByteArray(1024)
            var bytesRead: Int

            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }

            outputStream.flush()
        }
    }

    return outputPngFile
}

/**
 * Turns a price pair into a whole percent, snapping two-digit results to a multiple of 5 or 10.
 * For example, with price 100 and discount 200, 200 / 4 = 50, so the result is (100 − 50) / 100 ×
 * 100 = 50. Results of three or more characters, including negatives below -9, become 0.
 */
fun calculateRoundedPercent(currentPrice: Double, discount: Double): Int {
    return try {
        // A zero currentPrice gives NaN, and roundToInt throws on it, so the catch returns 0. It
        // can also give ±Infinity, which roundToInt clamps to Int.MAX_VALUE or Int.MIN_VALUE, and
        // those long strings then hit the length > 2 branch and give 0.
        val percent = ((currentPrice - (discount / 4)) / currentPrice) * 100
        val percentRounded = percent.roundToInt()

        // The branch is chosen by the decimal string length, so single digits, including 0, pass
        // through unchanged.
        when {
            percentRounded.toString().length == 1 -> {
                percentRounded
            }

            percentRounded.toString().length > 2 -> {
                0
            }

            else -> {
                val ones = percentRounded % 10
                val tens = percentRounded / 10 % 10
                val concatTens = percentRounded / 10

                when {
                    // Ones 0 to 3 round down to concatTens followed by 0, and ones 4 or 5 become
                    // concatTens followed by 5. For example, 43 becomes 40, and 44 or 45 become
                    // 45.
                    ones in 0..5 -> {
                        val roundedValue = if (ones <= 3) {
                            "${concatTens}0"
                        } else {
                            "${concatTens}5"
                        }
                        roundedValue.toInt()
                    }

                    // Ones 6 or 7 become concatTens followed by 5, and 8 or 9 build the next tens
                    // value. For example, 69 has tens 6, so it becomes "70", and 98 becomes "100",
                    // which the length check never sees because it runs before this step.
                    ones in 5..9 -> {
                        val roundedValue = if (ones <= 7) {
                            "${concatTens}5"
                        } else {
                            "${tens + 1}0"
                        }
                        roundedValue.toInt()
                    }

                    else -> {
                        // Reached by negative two-character values such as -5: ones is -5, which
                        // fits neither range, and concatTens is 0, so the string "00" parses to 0.
                        val roundedValue = "${concatTens}0"
                        roundedValue.toInt()
                    }
                }
            }
        }
    } catch (exception: Exception) {
        0
    }
}

/**
 * Same rounding as calculateRoundedPercent, but the discount is divided by 52 instead of 4. For
 * example, price 100 with discount 2600 gives 2600 / 52 = 50, so the result is 50 percent.
 */
fun calculateRoundedPercentAlt(currentPrice: Double, discount: Double): Int {
    return try {
        val percent = ((currentPrice - (discount / 52)) / currentPrice) * 100
        val percentRounded = percent.roundToInt()

        when {
            percentRounded.toString().length == 1 -> {
                percentRounded
            }

            percentRounded.toString().length > 2 -> {
                0
            }

            else -> {
                val ones = percentRounded % 10
                val tens = percentRounded / 10 % 10
                val concatTens = percentRounded / 10

                when {
                    ones in 0..5 -> {
                        val roundedValue = if (ones <= 3) {
                            "${concatTens}0"
                        } else {
                            "${concatTens}5"
                        }
                        roundedValue.toInt()
                    }

                    ones in 5..9 -> {
                        val roundedValue = if (ones <= 7) {
                            "${concatTens}5"
                        } else {
                            "${tens + 1}0"
                        }
                        roundedValue.toInt()
                    }

                    else -> {
                        val roundedValue = "${concatTens}0"
                        roundedValue.toInt()
                    }
                }
            }
        }
    } catch (exception: Exception) {
        0
    }
}

/**
 * Sets or clears only the strike-through bit, so every other paint flag on the view is kept.
 */
fun TextView.setStrikeThrough(isLocked: Boolean) {
    paintFlags = if (isLocked) {
        paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}

/**
 * All four toast helpers below show the same ErrorStrings.shareFailed message for a long duration,
 * so the different names do not change what the user sees.
 */
private fun Activity.showNotInstalledToast() {
    Toast.makeText(this, ErrorStrings.shareFailed, Toast.LENGTH_LONG).show()
}

private fun Activity.showNotInstalledToastForPackage() {
    Toast.makeText(this, ErrorStrings.shareFailed, Toast.LENGTH_LONG).show()
}

private fun Activity.showShareFailedToast() {
    Toast.makeText(this, ErrorStrings.shareFailed, Toast.LENGTH_LONG).show()
}

private fun Activity.showShareFailedToastForPackage() {
    Toast.makeText(this, ErrorStrings.shareFailed, Toast.LENGTH_LONG).show()
}

/**
 * getPackageInfo throws when the package is not visible, and any exception here counts as not
 * installed.
 */
private fun isPackageInstalled(activity: Activity, packageName: String): Boolean {
    return try {
        activity.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * An empty targetPackage shows the chooser. Otherwise the intent is pinned to that package with
 * setPackage, so no chooser appears. An ActivityNotFoundException from startActivity reaches the
 * caller, and shareToTikTokApps is the only caller shown that catches it.
 */
private fun Activity.shareToPackage(targetPackage: String, fileUri: Uri, mimeType: String) {
    if (targetPackage.isEmpty()) {
        shareImageIntent(fileUri, mimeType)
        return
    } else {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = mimeType
            putExtra(Intent.EXTRA_STREAM, fileUri)
        }
        if (isPackageInstalled(this, targetPackage)) {
            intent.setPackage(targetPackage)
            startActivity(intent)
        } else {
            // The toast is posted through runOnUiThread, so this branch also works when a caller
            // is off the main thread.
            runOnUiThread {
                showNotInstalledToast()
            }
        }
    }
}

/**
 * Same flow as shareToPackage, with the caption added as EXTRA_TEXT both to the pinned intent and
 * to the chooser fallback.
 */
private fun Activity.shareToPackageWithText(targetPackage: String, fileUri: Uri, text: String, mimeType: String) {
    if (targetPackage.isEmpty()) {
        shareImageIntentWithText(fileUri, text, mimeType)
        return
    } else {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = mimeType
            putExtra(Intent.EXTRA_STREAM, fileUri)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        if (isPackageInstalled(this, targetPackage)) {
            intent.setPackage(targetPackage)
            startActivity(intent)
        } else {
            runOnUiThread {
                showNotInstalledToastForPackage()
            }
        }
    }
}

/**
 * Inserts a row in the external Images collection under Pictures, writes the compressed bitmap
 * into it and returns its Uri. It returns null when the insert yields null. The quality value 95
 * only affects lossy formats, and every caller here passes PNG.
 */
@RequiresApi(Build.VERSION_CODES.Q)
@Throws(IOException::class)
private fun Context.saveBitmapToMediaStore(bitmap: Bitmap, displayName: String, mimeType: String, format: Bitmap.CompressFormat): Uri? {
    val resolver = contentResolver
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
    }
    var uri: Uri? = null
    try {
        uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        uri?.let {
            // If openOutputStream returns null, the row's Uri is still returned, but no image data
            // has been written to it.
            resolver.openOutputStream(it)?.use { stream ->
                bitmap.compress(format, 95, stream)
            }
            return it
        }
    } catch (e: IOException) {
        // On an IOException, the half-written row is deleted before the exception is rethrown, so
        // no empty entry stays in the gallery.
        uri?.let { resolver.delete(it, null, null) }
        throw e
    }
    return null
}

/**
 * Returns null when the file FileHelper2 writes does not exist. The authority packageName +
 * ".provider" must match a FileProvider declared for that file's directory, or getUriForFile
 * throws IllegalArgumentException.
 */
private fun Activity.getBitmapUri(bitmap: Bitmap): Uri? {
    val file = FileHelper2.saveBitmap(bitmap)
    if (!file.exists()) {
        return null
    }
    return FileProvider.getUriForFile(
        this,
        packageName + ".provider",
        file
    )
}

/**
 * Routes a finished edit to its result screen by feature. Features not listed here are ignored.
 */
fun openFeatureResult(context: Context, path: String, originPath: String, size: Size?, feature: EditFeature) {
    when (feature) {
        EditFeature.AI_ART -> {
            // A missing size falls back to 1 by 1, which openVideoTemplate turns into the ratio
            // "1:1.0".
            openVideoTemplate(context, path, originPath, size ?: Size(1, 1))
        }
        EditFeature.AI_EXPAND -> {
            val intent = Intent(context, SyneVanResultActivity::class.java)
            intent.putExtra("ARG_PHOTO_GENERATED", path)
            context.startActivity(intent)
        }
        EditFeature.AI_REMOVE -> {
            // The remove and enhance screens take their arguments through their own start helpers,
            // while AI_EXPAND passes the path in the "ARG_PHOTO_GENERATED" extra.
            RemoveObjectSaveSuccessfullyActivity.start(context, path)
        }
        EditFeature.AI_ENHANCE -> {
            EnhanceResultActivity.start(context, originPath, path)
        }
        else -> {

        }
    }
}


/**
 * Records the output path and raises the art generation count before checking the video module, so
 * the count grows on both branches. It then opens the external video template screen or the
 * unavailable screen, logging an analytics event for each.
 */
fun openVideoTemplate(context: Context, path: String, originPath: String, ratio: Size) {
    PhotoManager.instance.outputPath = path
    AppPreferences.getInstance().setArtGenCount(AppPreferences.getInstance().getArtGenCount() + 1)
    if (isVideoModuleInstalled(context)) {
        AnalyticsLogger.logEvent("delivery_download_available")
        val navigator = Navigator.getInstance()
        // The longer side is divided by the shorter one. For example, 1920 × 1080 gives
        // "1.7777778:1", 1080 × 1920 gives "1:1.7777778", and equal sides give "1:1.0".
        val aspectRatio = if (ratio.width > ratio.height) {
            "${ratio.width.toFloat() / ratio.height}:1"
        } else {
            "1:${ratio.height.toFloat() / ratio.width}"
        }
        // The editor screen is named by a class-name string and reached through Navigator. The
        // template and style names come from PhotoManager's current styleModel and may be null.
        navigator.startExternalEditor(
            context,
            "com.ixlaro.aivideo.ui.india.INVideoTemplateActivity",
            aspectRatio,
            Bundle().apply {
                putString("template_name", PhotoManager.instance.styleModel?.cmsStyleName)
                putString("style_name", PhotoManager.instance.styleModel?.name)
            },
            originPath,
        )
    } else {
        AnalyticsLogger.logEvent("delivery_download_unavailable")
        // This path passes the raw sides as floats, for example "1080.0:1920.0", not the reduced
        // form used above.
        Navigator.getInstance().openVideoUnavailableFromContext(context, "${ratio.width.toFloat()}:${ratio.height.toFloat()}")
    }
}

fun openHome(context: Context, feature: EditFeature) {
    val intent = Intent(context, HomeActivity::class.java)
    // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity, finishing the activities above it
    // and delivering this intent to onNewIntent rather than creating a new instance.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    context.startActivity(intent)
}

private fun Activity.shareToTikTokApps(fileUri: Uri, text: String, mimeType: String) {
    // Tries the first TikTok package, then the second, and uses only the first one installed.
    // Failures of the pinned share, such as no matching activity, become a toast instead of
    // propagating. shareToPackageWithText repeats the installed check on the chosen package.
    if (isPackageInstalled(this, "com.zhiliaoapp.musically")) {
        try {
            shareToPackageWithText("com.zhiliaoapp.musically", fileUri, text, mimeType)
        } catch (e: Exception) {
            runOnUiThread {
                showShareFailedToastForPackage()
            }
        }
    } else if (isPackageInstalled(this, "com.ss.android.ugc.trill")) {
        try {
            shareToPackageWithText("com.ss.android.ugc.trill", fileUri, text, mimeType)
        } catch (e: Exception) {
            runOnUiThread {
                showShareFailedToastForPackage()
            }
        }
    } else {
        runOnUiThread {
            showShareFailedToast()
        }
    }
}

/**
 * Shares a plain-text Play Store listing link built from this app's own package name through a
 * chooser titled "Share to".
 */
fun shareApp(context: Context) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    val url = "https://play.google.com/store/apps/details?id=${context.packageName}"
    intent.putExtra(Intent.EXTRA_TEXT, url)
    context.startActivity(Intent.createChooser(intent, "Share to"))
}
