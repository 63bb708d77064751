/*
 * Defines a disk cache in which get returns a read-only Snapshot of a key and edit returns an
 * Editor for writing one. A Snapshot can open an Editor, and an Editor commits into a fresh
 * Snapshot. Builder collects a directory, file system and coroutine context, and build derives the
 * size limit for DiskCacheImpl.
 */
package app.diskcache

import java.io.IOException

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import app.storage.DiskStats
import app.storage.FileSystems

import okio.FileSystem
import okio.Path

interface DiskCache {
    val fileSystem: FileSystem

    @Throws(IOException::class)
    fun get(key: String): Snapshot?

    @Throws(IOException::class)
    fun edit(key: String): Editor?

    class Builder {

        private var cleanupFactor: Double = 0.02
        private var maxSize: Long = 10485760L
        private var minSize: Long = 0L
        // maxSize is the lower clamp bound and fixedSize the upper one, so fixedSize must stay at
        // least maxSize, since coerceIn throws when the lower bound exceeds the upper.
        private var fixedSize: Long = 262144000L
        private var directory: Path? = null
        private var fileSystem: FileSystem = FileSystems.defaultFileSystem()
        private var coroutineContext: CoroutineContext = EmptyCoroutineContext

        fun setDirectory(directory: Path): Builder {
            this.directory = directory
            return this
        }


        // With the defaults, a sizeOf result of 1,000,000,000 gives 20,000,000 and is kept. A
        // result of 100,000,000 gives 2,000,000 and is raised to 10485760. A result of
        // 100,000,000,000 gives 2,000,000,000 and is lowered to 262144000.
        fun build(): DiskCache {

            val realDirectory = directory ?: throw IllegalStateException(
                "directory == null"
            )
            // A positive factor sizes the cache from the directory's storage, clamped to the bounds
            val size =
                if (cleanupFactor > 0) try {
                    (cleanupFactor * DiskStats.sizeOf(
                        fileSystem,
                        realDirectory
                    )).toLong().coerceIn(
                        maxSize,
                        fixedSize
                    )
                } catch (e: Exception) {
                    // Any exception from reading storage stats or from the clamp falls back to
                    // maxSize instead of failing build.
                    maxSize
                } else minSize

            return DiskCacheImpl(
                maxSize = size,
                directory = realDirectory,
                fileSystem = this.fileSystem,
                coroutineContext = this.coroutineContext,
            )
        }
    }

    interface Snapshot : AutoCloseable {
        val data: Path

        val metadata: Path

        @Throws(IOException::class)
        fun openEditor(): Editor?
    }

    interface Editor {
        @get:Throws(IOException::class)
        val data: Path

        @get:Throws(IOException::class)
        val metadata: Path

        @Throws(IOException::class)
        fun commitAndGet(): Snapshot?

        @Throws(IOException::class)
        fun abort()
    }
}
