/*
 * Small view and context helpers: set a font from a resource, show a short toast, and fade a text
 * view in and then hide it.
 */
package app.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import app.core.R
import androidx.core.content.res.ResourcesCompat

fun TextView.setFontResource(fontResId: Int) {
    typeface = ResourcesCompat.getFont(this.context, fontResId)
}
fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
/**
 * The view is made visible before the fade-in starts. Three seconds after the fade ends, a
 * main-thread handler sets it to GONE and clears the animation.
 */
fun TextView.showThenHide() {
    visibility = View.VISIBLE
    val anim = AnimationUtils.loadAnimation(context, R.anim.fade_in)

    anim.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            // Hide the view again three seconds after the animation finishes
            Handler(Looper.getMainLooper()).postDelayed({
                visibility = View.GONE
                clearAnimation()
            }, 3000)
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    })

    startAnimation(anim)
}
