/*
 * Builds the onboarding feature list by having Glide decode drawable resources into bitmaps inside
 * a coroutine, then reports completion through stepState. initDataFeature sets stepState to 0 and
 * loads each feature's images, starting a before/after pair together. It appends the items to
 * featureItems in a fixed order and sets stepState to 1 once all six are added, which isAtLastStep
 * reads. loadBitmap wraps Glide's callback target as a suspend function that resumes at most once.
 * The list fills in gradually on the main thread, so readers should wait for stepState to reach 1
 * before using featureItems.
 */
package app.onboard

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import features.BeforeAfterItem
import features.BitmapFeature
import features.FeatureItem
import features.ImageFeature
import app.resources2.DrawableIds
import app.resources2.ResourceIds2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class OnBoardingNewViewModel : ViewModel() {

    companion object

    private var currentStep = 0
    /**
     * The value stepState takes once every feature item has been added.
     */
    private val lastStep = 1
    /**
     * Nothing here clears this list, so each call to initDataFeature appends another full set of
     * items.
     */
    val featureItems = arrayListOf<FeatureItem>()
    val stepState = MutableLiveData<Int>()

    /**
     * False both before initDataFeature runs, while stepState is null, and during loading, while
     * it holds 0.
     */
    val isAtLastStep: Boolean get() = stepState.value == lastStep

    fun initDataFeature(context: Context) {
        stepState.value = currentStep
        // Running on Main keeps the LiveData setter and the list changes on the main thread. The
        // async children inherit that dispatcher, and they still overlap because loadBitmap
        // suspends without blocking.
        viewModelScope.launch(Dispatchers.Main) {
            // Both loads start before either is awaited, so a before/after pair decodes
            // concurrently. Each group finishes before the next group starts.
            val muAlleDorBitmapBefore: Deferred<Bitmap> = async { loadBitmap(context, DrawableIds.alleDorBefore) }
            val muAlleDorBitmapAfter: Deferred<Bitmap> = async { loadBitmap(context, DrawableIds.alleDorAfter) }
            val alleDorBitmapBefore = muAlleDorBitmapBefore.await()
            val alleDorBitmapAfter = muAlleDorBitmapAfter.await()

            featureItems.add(
                BeforeAfterItem(
                    ResourceIds2.featureAlleDor,
                    alleDorBitmapBefore,
                    alleDorBitmapAfter
                )
            )

            val muEnhanceBitmapBefore: Deferred<Bitmap> = async { loadBitmap(context, DrawableIds.enhanceBefore) }
            val muEnhanceBitmapAfter: Deferred<Bitmap> = async { loadBitmap(context, DrawableIds.enhanceAfter) }
            val enhanceBitmapBefore = muEnhanceBitmapBefore.await()
            val enhanceBitmapAfter = muEnhanceBitmapAfter.await()

            featureItems.add(
                BeforeAfterItem(
                    ResourceIds2.featureEnhance,
                    enhanceBitmapBefore,
                    enhanceBitmapAfter
                )
            )

            val muText2ImageBitmap: Deferred<Bitmap> = async { loadBitmap(context, DrawableIds.textToImage) }
            val text2ImageBitmap = muText2ImageBitmap.await()

            featureItems.add(
                BitmapFeature(
                    ResourceIds2.featureTextToImage,
                    text2ImageBitmap
                )
            )

            val muExpandImageBitmap: Deferred<Bitmap> = async { loadBitmap(context, DrawableIds.expandImage) }
            val expandImageBitmap = muExpandImageBitmap.await()

            featureItems.add(
                BitmapFeature(
                    ResourceIds2.featureExpandImage,
                    expandImageBitmap
                )
            )

            val muRemoveObjectBitmapBefore: Deferred<Bitmap> = async { loadBitmap(context, DrawableIds.removeObjectBefore) }
            val muRemoveObjectBitmapAfter: Deferred<Bitmap> = async { loadBitmap(context, DrawableIds.removeObjectAfter) }
            val removeObjectBitmapBefore = muRemoveObjectBitmapBefore.await()
            val removeObjectBitmapAfter = muRemoveObjectBitmapAfter.await()

            featureItems.add(
                BeforeAfterItem(
                    ResourceIds2.featureRemoveObject,
                    removeObjectBitmapBefore,
                    removeObjectBitmapAfter
                )
            )

            // This item points to a remote image rather than a decoded bitmap, so nothing is
            // loaded for it here.
            featureItems.add(
                ImageFeature(
                    ResourceIds2.featureGifPreview,
                    "https://static.example/onboarding/O190_3x2.gif"
                )
            )

            // Set only after the last add, so an observer that sees 1 finds all six items present.
            stepState.value = lastStep
        }
    }

    private suspend fun loadBitmap(context: Context, drawableId: Int): Bitmap {
        return suspendCoroutine { continuation ->
            val width = (Resources.getSystem().displayMetrics.widthPixels * 0.438F).toInt()
            // Resuming a continuation twice throws. This flag lets the first callback win and
            // turns any later callbacks into no-ops.
            var resumed = false

            Glide.with(context)
                .asBitmap()
                .load(drawableId)
                .centerCrop()
                .override(width, (width * 1.47F).toInt())
                .into(object : CustomTarget<Bitmap>() {
                    // Resumes the suspended loadBitmap call with the decoded bitmap.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (resumed) return
                        resumed = true
                        continuation.resume(resource)
                    }

                    // A failed load resumes with a blank bitmap of the same size.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        resumeBlank()
                    }

                    // Clearing before delivery also resumes the call, so the coroutine is not left
                    // suspended. After a successful load the flag makes this a no-op.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        resumeBlank()
                    }

                    private fun resumeBlank() {
                        if (resumed) return
                        resumed = true
                        // Recomputes the same size passed to override, so a failed slot has the
                        // same dimensions as a decoded one.
                        continuation.resume(Bitmap.createBitmap(width, (width * 1.47F).toInt(), Bitmap.Config.ARGB_8888))
                    }
                })
        }
    }

}
