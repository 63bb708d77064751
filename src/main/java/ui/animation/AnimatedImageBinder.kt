/*
 * Shows a home-screen icon from a URL held in AppPreferences, either as a static image or as a
 * Lottie animation. bind first sizes both views from the screen width, then reads the configured
 * value and passes it through ensureHttps. A link that isImageUrl accepts goes to the ImageView;
 * anything else is loaded into the animation view. A failed image load hides and clears the
 * animation view, and a failed animation load swaps in a bundled fallback and reports to
 * Crashlytics.
 */
package ui.animation

import android.content.Context
import android.content.res.Resources
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.ensureHttps
import com.elrino.artimindchatbox.utils.isImageUrl
import com.elrino.artimindchatbox.utils.isValidImageUrl
import com.elrino.artimindchatbox.utils.loadImage
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import dalritro.bitmap.ImagePartFactory as NetworkUtils
import javax.inject.Inject
import resources.AnimationResources
import viewext.hide
import viewext.show

class AnimatedImageBinder @Inject constructor() {

    fun bind(
        viewAnim: LottieAnimationView,
        viewStatic: ImageView,
    ) {
        sizeViews(viewAnim, viewStatic)

        fetchConfigUrl(viewAnim.context) { url ->
            loadAnimationOrStatic(viewStatic, viewAnim, url)
        }
    }

    /**
     * onResult runs synchronously. It is skipped only when the network is unavailable and the link
     * also fails isValidImageUrl, leaving the views with just their new size. For example, "a | b"
     * yields "b".
     */
    private fun fetchConfigUrl(
        context: Context,
        onResult: (String) -> Unit,
    ) {
        // The configured value may hold several '|'-separated entries; the last one is used.
        val iconSurviver = AppPreferences
            .getInstance()
            .getIconSubHome()
            .split("|")
            .lastOrNull()
            ?.trim()
            .orEmpty()
        val hyperLink = ensureHttps(iconSurviver)
        if (!NetworkUtils.isNetworkAvailable(context) && !isValidImageUrl(hyperLink)) return
        onResult(hyperLink)
    }

    private fun sizeViews(
        viewAnim: LottieAnimationView,
        viewStatic: ImageView,
    ) {
        // Sizes come from the full display width via Resources.getSystem(), not the view's
        // context. On a 1080-pixel screen the animation becomes 97×97 (1080 × 0.09 = 97.2,
        // truncated) and the static image 216 pixels wide.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels.toFloat()
        val iconSize = (screenWidth * 0.09f).toInt()

        viewAnim.layoutParams.apply {
            width = iconSize
            height = iconSize
        }

        viewStatic.layoutParams.apply {
            width = (screenWidth * 0.2f).toInt()
            height = (screenWidth * 0.080000006f).toInt()
        }
    }

    private fun loadAnimationOrStatic(
        viewStatic: ImageView,
        viewAnim: LottieAnimationView,
        url: String,
    ) {
        // In the image branch the animation view is left as it is; it is hidden and cleared only
        // if the image load fails.
        if (isImageUrl(url)) {
            viewStatic.show()
            viewStatic.loadImage(
                url = url,
                onFailed = { resetAnimation(viewAnim) },
            )
        } else {
            viewStatic.hide()
            viewAnim.apply {
                playAnimation()
                // The failure listener is attached before the URL is set, so an error from that
                // load reaches showFallbackAnimation.
                setFailureListener { error -> showFallbackAnimation(this, error) }
                setAnimationFromUrl(url)
            }
        }
    }

    private fun resetAnimation(viewAnim: LottieAnimationView) {
        viewAnim.apply {
            hide()
            cancelAnimation()
            setImageDrawable(null)
        }
    }

    /**
     * Replaces the failed animation with the bundled fallback, restarts playback and records the
     * load error in Crashlytics as a non-fatal.
     */
    private fun showFallbackAnimation(
        viewAnim: LottieAnimationView,
        error: Throwable,
    ) {
        viewAnim.apply {
            setAnimation(AnimationResources.fallbackAnimation)
            playAnimation()
        }
        Firebase.crashlytics.recordException(error)
    }
}
