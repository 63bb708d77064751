/*
 * Downloads videos ahead of playback into a size-capped on-disk media3 cache and gives players a
 * data source factory that reads through that same cache. One shared instance is built by install
 * and returned by getInstance, so install must run before getInstance. preloadVideos goes through
 * its URLs one after another, starting a caching coroutine for each URL and waiting for it to
 * finish. startCaching records each URL's state in a shared map and keeps its running job in
 * activeJobs until the job ends. release cancels all coroutines and then frees the cache.
 */
package app.cache

import android.content.Context
import android.net.Uri
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.common.util.Log
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Manager for video caching operations
 */
class VideoCacheManager(
    context: Context,
    private val cacheDirectory: File = File(context.cacheDir, "video_cache"),
    private val maxBytes: Long = 100 * 1024 * 1024 // 100MB default cache size
) {

    /**
     * Only the first install call builds the instance; later calls keep the existing one, even if
     * they pass another context. Keeping a single instance also matters because media3 lets only
     * one SimpleCache use a folder at a time.
     */
    companion object Installer {


        private var instance: VideoCacheManager? = null
        @Synchronized
        fun install(context: Context) {
            if (instance == null) {
                instance = VideoCacheManager(context)
            }
        }

        @Synchronized
        fun getInstance(): VideoCacheManager {
            // Throws until install has run at least once.
            return instance ?: throw IllegalStateException("VideoCacheManager not initialized. Call install() first.")
        }
    }

    /**
     * The cache is opened only on first use, by buildDataSourceFactory, a caching job or release,
     * and the constructor context stays captured here until then.
     */
    private val cacheLazy: Lazy<SimpleCache> = lazy { createCache(context) }
    /**
     * Maps each URL to its latest state; updateStatus replaces the whole map instead of changing
     * it in place.
     */
    private val mutableStatuses = MutableStateFlow<Map<String, PreloadState>>(emptyMap())
    private val statuses: StateFlow<Map<String, PreloadState>> = mutableStatuses.asStateFlow()
    /**
     * Holds the running job for each URL, and each job removes its own entry when it ends.
     */
    private val activeJobs = ConcurrentHashMap<String, Job>()
    /**
     * Work runs on the IO pool, and the SupervisorJob keeps one failed download from cancelling
     * the others.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private fun createCache(context: Context): SimpleCache {
        // Once stored content goes over maxBytes (104,857,600 bytes by default), the least
        // recently used spans are deleted.
        val cacheEvictor = LeastRecentlyUsedCacheEvictor(maxBytes)
        return SimpleCache(cacheDirectory, cacheEvictor, StandaloneDatabaseProvider(context))
    }

    private val cache: SimpleCache get() = cacheLazy.value

    private val cacheFactoryLazy: Lazy<DefaultHttpDataSource.Factory> = lazy { createCacheFactory() }
    private val cacheFactory: DefaultHttpDataSource.Factory get() = cacheFactoryLazy.value

    private fun createCacheFactory(): DefaultHttpDataSource.Factory {
        return DefaultHttpDataSource.Factory()
    }

    fun buildDataSourceFactory(): CacheDataSource.Factory {
        // Players built from this factory read the same cache that the preload jobs fill, so
        // preloaded bytes come from disk. With FLAG_IGNORE_CACHE_ON_ERROR, a cache read error
        // falls back to the network instead of failing.
        return CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(cacheFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    /**
     * Kiểm tra xem service cache có đang ở trạng thái ổn định không.
     * @return `true` nếu service cache đang ở trạng thái ổn định, `false` nếu không.
     */
    fun isIdle(): Boolean {
            val currentStatuses = mutableStatuses.value
            // all is true for an empty map, so a manager that has cached nothing counts as idle;
            // any Progressing or Failed entry makes it false.
            return currentStatuses.values.all { it is PreloadState.Completed }
        }

    /**
     * Tải trước các video vào bộ nhớ đệm.
     * @param videoUrls Danh sách URL của các video cần tải trước.
     */
    fun preloadVideos(videoUrls: List<String>) {
            Log.d("VideoCacheManager", "Preloading videos: $videoUrls")
            // A single coroutine handles the whole list, so videos download one at a time in list
            // order.
            scope.launch {
                for (videoUrl in videoUrls) {
                        val status = mutableStatuses.value[videoUrl]
                        // A missing or Failed entry starts a fresh attempt, so failed URLs are
                        // retried on the next call; Progressing and Completed entries are skipped.
                        if (status == null || status is PreloadState.Failed) {
                            Log.d("VideoCacheManager", "Preloading: Starting caching for $videoUrl")
                            startCaching(videoUrl)
                            // Chờ job hiện tại hoàn thành trước khi bắt đầu cái tiếp theo
                            activeJobs[videoUrl]?.join()
                        } else {
                            // Nếu đã được cache hoặc đang cache, không cần làm gì
                            Log.d("VideoCacheManager", "Preloading: Video $videoUrl already being cached or completed. Status: $status")
                        }
                }
            }
        }

    /**
     * Giải phóng tài nguyên cache.
     */
    fun release() {
            scope.cancel()
            // Reading cache here opens it first if nothing has used it before.
            cache.release()
        }

    /**
     * Bắt đầu caching video được chỉ định.
     * @param videoUrl URL của video cần cache.
     */
    fun startCaching(videoUrl: String) {

        val existingJob = activeJobs[videoUrl]
        // If a job for the same URL is still active, the call does nothing, so repeated requests
        // never download the same URL twice in parallel.
        if (existingJob != null && existingJob.isActive) {
            return
        }

        Log.i("VideoCacheManager", "Attempting to start caching for video: $videoUrl")
        val job = scope.launch {
            // Starts at 0 even on a retry, replacing any earlier Failed entry.
            updateStatus(videoUrl, PreloadState.Progressing(0f))

            try {
                val dataSpec = DataSpec(Uri.parse(videoUrl))
                val listener = CacheWriter.ProgressListener { requestLength, bytesCached, newBytesCached ->
                    reportProgress(videoUrl, requestLength, bytesCached, newBytesCached)
                }

                val cacheDataSourceFactory = CacheDataSource.Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(cacheFactory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

                // cache() blocks this IO thread until the whole resource is on disk. It writes
                // only the ranges not already cached and calls the listener as bytes arrive; the
                // null buffer lets CacheWriter allocate its own.
                CacheWriter(cacheDataSourceFactory.createDataSource(), dataSpec, null, listener).cache()
                updateStatus(videoUrl, PreloadState.Completed)
            } catch (e: IOException) {
                // An interrupted write only counts as a failure while the scope is still active
                if (e.cause !is InterruptedException) {
                    updateStatus(videoUrl, PreloadState.Failed(e))
                } else if (isActive) {
                    updateStatus(videoUrl, PreloadState.Failed(e))
                }
                // If an interrupted write happens after cancellation, neither branch above runs,
                // so the URL keeps its last Progressing entry; the error is logged either way.
                Log.e("VideoCacheManager", "IOException during caching for $videoUrl", e)
            } catch (e: Exception) {
                updateStatus(videoUrl, PreloadState.Failed(e))
                Log.e("VideoCacheManager", "Exception during caching for $videoUrl", e)
            } finally {
                // Removing the entry in finally frees the URL for a new startCaching call,
                // whatever the outcome.
                activeJobs.remove(videoUrl)
            }
        }
        // The job is stored after launch returns, and this is the entry preloadVideos looks up to
        // join on.
        activeJobs[videoUrl] = job
    }

    private fun reportProgress(videoUrl: String, totalLength: Long, bytesCached: Long, newBytesCached: Long) {
        // An unknown length (-1) or a zero length gives -1, which coerceAtLeast turns into 0;
        // otherwise, for example, 25 of 200 bytes gives 12.5.
        val percentage = if (totalLength == -1L || totalLength == 0L) -1f else (bytesCached * 100f) / totalLength
        updateStatus(videoUrl, PreloadState.Progressing(percentage.coerceAtLeast(0f)))
    }

    private fun updateStatus(videoUrl: String, status: PreloadState) {
        // The lock makes the copy, put and store one step, so concurrent jobs cannot overwrite
        // each other's entries; assigning a new map object lets the StateFlow see the change.
        synchronized(mutableStatuses) {
            val currentMap = mutableStatuses.value.toMutableMap()
            currentMap[videoUrl] = status
            mutableStatuses.value = currentMap
        }
    }
}
