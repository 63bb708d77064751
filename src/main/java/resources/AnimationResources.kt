package resources

import com.elrino.artimindchatbox.R

/**
 * The Lottie animation the home header icon falls back to when its configured animation fails to load.
 */
object AnimationResources {
    val fallbackAnimation = R.raw.icon_fallback_animation
}
