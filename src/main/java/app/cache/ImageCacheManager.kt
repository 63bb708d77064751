/*
 * Downloads images into Glide's cache ahead of use on an IO coroutine scope, and records per-URL
 * and single-image success flags that callers poll. install must run before requireInstance. The
 * Context is held weakly, so a preload that starts after the Context is collected returns false.
 */
package app.cache

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class ImageCacheManager(private val context: WeakReference<Context>) {

    private val scope = CoroutineScope(Dispatchers.IO)
    private var preloadDone = false
    private val preloadStatus = ConcurrentHashMap<String, Boolean>()

    fun isAllPreloaded(): Boolean {
         // This is true while the map is empty, because all on an empty collection returns true. A
         // URL only appears after its download has ended.
         return preloadStatus.values.all { it }
    }

    fun isPreloadDone(): Boolean {
        return preloadDone
    }

    /**
     * Waits on Glide's future on an IO thread until the download ends. It returns false instead of
     * throwing when the Context is missing or any step fails.
     */
    suspend fun preloadImage(url: String): Boolean {
        try {
            val ctx = context.get()
            if (ctx == null) {
                Log.e(TAG, "Context is null")
                return false
            }
            val target = Glide.with(ctx)
                .downloadOnly()
                .load(url)
                .submit()

            return withContext(Dispatchers.IO) {
                try {
                    target.get()
                    Log.d(TAG, "Successfully preloaded image: $url")
                    true
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to preload image: $url", e)
                    false
                }
            }

        } catch (e: Exception) {
            Log.e(TAG, "Error initiating preload for image: $url", e)
            return false
        }
    }

    fun preloadImages(imageUrls: List<String>) {
        scope.launch {  // CoroutineScope(Dispatchers.IO) for background processing
            val results = mutableMapOf<String, Boolean>()
            if(imageUrls.isNotEmpty()){
                // URLs load one after another within one coroutine. A duplicate URL overwrites its
                // earlier result.
                imageUrls.forEach { url ->
                    preloadStatus[url] = preloadImage(url)
                }
            }
        }
    }
    fun preloadLfoImage(imageUrl: String) {
        scope.launch {  // CoroutineScope(Dispatchers.IO) for background processing
            if(imageUrl.isNotEmpty()){
                // The flag stays false for an empty URL. Each later call overwrites the previous
                // result.
                preloadDone = preloadImage(imageUrl)
            }
        }
    }

    companion object Factory {

        private const val TAG = "ImageCacheManager"

        private var instance: ImageCacheManager? = null

        @Synchronized
        fun install(context: Context) {
            // Later calls are ignored, so the first Context passed is the one kept.
            if (instance == null) {
                instance = ImageCacheManager(WeakReference(context))
            }
        }

        @Synchronized
        fun requireInstance(): ImageCacheManager {
            return instance ?: throw IllegalStateException(
                "VideoCacheManager not initialized. Call install() first."
            )
        }
    }

}
