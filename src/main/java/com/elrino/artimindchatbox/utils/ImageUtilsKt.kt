/*
 * Wraps image loading and gradient styling as view extensions. The URL and file-path loaders turn
 * their input into a Uri and pass it to loadUriIntoDraweeView, while loadFileIntoDraweeView builds
 * the same kind of request from a file. Both optionally attach a blur postprocessor capped at
 * radius 25 and install a new controller built on the view's previous one. The Glide helper loads
 * an animated GIF into an ImageView, and the last two functions paint a gradient on a view
 * background or on a TextView's text.
 */
package com.elrino.artimindchatbox.utils

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.drawee.backends.pipeline.Fresco
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor
import app.resources2.DrawableIds
import com.bumptech.glide.request.target.ImageViewTarget
import java.io.File

/**
 * Four opaque colour stops, in the left-to-right order GradientDrawable would draw them if passed
 * to applyGradientBackground.
 */
val gradientColors = intArrayOf(
    Color.parseColor("#8170EA"), Color.parseColor("#BD8AD2"),
    Color.parseColor("#D98E94"), Color.parseColor("#E18C84")
)
/**
 * The first stop is opaque and the later ones carry an alpha prefix that ends at 00, fully
 * transparent, so as a gradient it fades from solid dark to see-through.
 */
val scrimColors = intArrayOf(
    Color.parseColor("#141414"),
    Color.parseColor("#80211919"),
    Color.parseColor("#7F141414"),
    Color.parseColor("#00141414")
)

/**
 * The string is parsed as given, so any scheme Fresco understands goes through the same
 * blur-capable request as a local file.
 */
fun SimpleDraweeView.loadImageUrl(url: String, blurRadius: Int = 0) {
    val uri = Uri.parse(url)
    loadUriIntoDraweeView(uri, blurRadius)
}

fun SimpleDraweeView.loadLocalFile(path: String, blurRadius: Int = 0) {
    val uri = Uri.fromFile(File(path))
    loadUriIntoDraweeView(uri, blurRadius)
}

/**
 * Builds a res: Uri whose path is the numeric resource id, which Fresco resolves to a packaged
 * resource; this loader has no blur option.
 */
fun SimpleDraweeView.loadResourceId(resId: Int) {
    val uri = Uri.Builder()
        .scheme("res")
        .path(resId.toString())
        .build()
    setImageURI(uri)
}

/**
 * Same request shape as loadUriIntoDraweeView, but it starts from ImageRequest.fromFile, so the
 * path must name a local file.
 */
fun SimpleDraweeView.loadFileIntoDraweeView(path: String, blurRadius: Int = 0) {
    // Example: blurRadius 40 gives 25 and 10 stays 10; zero or a negative value skips the
    // postprocessor, because the test below uses the raw value.
    val validBlurRadius = if (blurRadius > 25) 25 else blurRadius // Bán kính blur tối đa là 25
    val request = if (blurRadius > 0) {
        com.facebook.imagepipeline.request.ImageRequestBuilder
            .fromRequest(ImageRequest.fromFile(File(path)))
            .setPostprocessor(BlurPostProcessor(validBlurRadius, context)) // Áp dụng Blur
            .build()
    } else {
        com.facebook.imagepipeline.request.ImageRequestBuilder
            .fromRequest(ImageRequest.fromFile(File(path)))
            .build()
    }

    // setOldController hands over the current controller so Fresco can reuse it; assigning the
    // result to this.controller is what triggers the new load.
    val controller = Fresco.newDraweeControllerBuilder()
        .setImageRequest(request)
        .setOldController(this.controller)
        .build()

    this.controller = controller
}

fun SimpleDraweeView.loadUriIntoDraweeView(uri: Uri, blurRadius: Int) {
    val validBlurRadius = if (blurRadius > 25) 25 else blurRadius // Bán kính blur tối đa là 25
    val request = if (blurRadius > 0) {
        com.facebook.imagepipeline.request.ImageRequestBuilder
            .newBuilderWithSource(uri)
            .setPostprocessor(BlurPostProcessor(validBlurRadius, context)) // Áp dụng Blur
            .build()
    } else {
        com.facebook.imagepipeline.request.ImageRequestBuilder
            .newBuilderWithSource(uri)
            .build()
    }

    val controller = Fresco.newDraweeControllerBuilder()
        .setImageRequest(request)
        .setOldController(this.controller)
        .build()

    this.controller = controller
}

/**
 * asGif makes Glide decode the source only as a GIF, and the anonymous target simply sets the
 * decoded GifDrawable on this view.
 */
fun ImageView.loadGlideImage(path:String, placeholder:Int = DrawableIds.placeholder){
    Glide.with(this.context).asGif()
        .placeholder(placeholder)
        .load(path)
        .into(object : ImageViewTarget<GifDrawable>(this) {
            override fun setResource(resource: GifDrawable?) {
                this@loadGlideImage.setImageDrawable(resource)
            }
        })
}

fun View.applyGradientBackground(colors: IntArray) {
    val gradient = GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        colors
    ).apply {
        cornerRadius = 0f // Bạn có thể đổi thành giá trị khác nếu muốn bo góc
    }
    background = gradient
}

/**
 * The shader runs from x=0 to the measured text width with CLAMP, so with a width of 120 px a
 * glyph drawn at x=150 gets endColor. Width is measured once here, so text set later keeps the old
 * span.
 */
fun TextView.applyTextGradient(startColor:Int,endColor:Int){
    val gradientColors = intArrayOf(startColor, endColor)
    val gradientPositions = floatArrayOf(0f, 1.0f) // Vị trí phân bổ màu

    val textBounds = Rect()
    val gradientWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // getTextBounds returns the tight ink box of the current text, not its advance width.
        paint.getTextBounds(
            text,
            0,
            text.length,
            textBounds
        )
        textBounds.width().toFloat()
    } else {
        // Below Q the width is the measured advance of the whole text, so it grows with the text.
        paint.measureText(text, 0, text.length)
    }

    val shader = LinearGradient(
        0f, 0f, gradientWidth, 0f,
        gradientColors, gradientPositions, Shader.TileMode.CLAMP
    )

    paint.shader = shader
}
