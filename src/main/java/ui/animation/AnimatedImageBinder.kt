package ui.animation

import android.content.Context
import android.content.res.Resources
import android.widget.ImageView
import appcontext.AppContextKey
import com.airbnb.lottie.LottieAnimationView
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.ensureHttps
import com.elrino.artimindchatbox.utils.isImageUrl
import com.elrino.artimindchatbox.utils.isValidImageUrl
import com.elrino.artimindchatbox.utils.loadImage
import crashlog.Log
import javax.inject.Inject
import network.NetworkUtils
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
        val hyperLink = iconSurviver.ensureHttps()
        // Stops only when there is no network and the URL is not a valid image URL. With a
        // network, even an empty or invalid URL is passed on.
        if (!NetworkUtils.isNetworkAvailable(context) && !hyperLink.isValidImageUrl()) return
        onResult(hyperLink)
    }

    private fun sizeViews(
        viewAnim: LottieAnimationView,
        viewStatic: ImageView,
    ) {
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels.toFloat()
        // Sizes come from the full screen width, not the parent. On a 1080 px screen the icon is
        // 97×97 px and the static view is 216×86 px.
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
        // Image URLs go to the static view, and any other URL is handed to Lottie as an animation.
        if (url.isImageUrl()) {
            viewStatic.show()
            viewStatic.loadImage(
                data = url,
                onError = { resetAnimation(viewAnim) },
            )
        } else {
            viewStatic.hide()
            viewAnim.apply {
                u()
                // The listener is attached before the URL load starts, so an early failure still
                // reaches the fallback.
                setFailureListener { error -> showFallbackAnimation(this, error) }
                setAnimationFromUrl(url)
            }
        }
    }

    private fun resetAnimation(viewAnim: LottieAnimationView) {
        viewAnim.apply {
            hide()
            t()
            setImageDrawable(null)
        }
    }

    private fun showFallbackAnimation(
        viewAnim: LottieAnimationView,
        error: Throwable,
    ) {
        viewAnim.apply {
            setAnimation(AnimationResources.fallbackAnimation)
            u()
        }
        Log
            .of(AppContextKey)
            .e(error)
    }
}
