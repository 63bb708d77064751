/*
 * Stores and finds files in named subfolders of the app's cache directory. Each folder getter
 * builds its path from context.cacheDir and creates the folder on demand, so calling any method
 * that uses one also makes the folder. The bitmap savers pick a folder and a "<name>.jpg" file,
 * then write through writeBitmapToFile, which returns the File or null. The existence checks
 * rebuild the same paths, so they match files saved under the same name. writeResponseBodyToFile
 * streams a network body to any path and reports the outcome through a callback on the calling
 * thread.
 */
package com.elrino.artimindchatbox.utils

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import okhttp3.ResponseBody

object CacheFileManager {

    /**
     * Writes the bitmap as JPEG at quality 100 over any existing file. It returns the same File on
     * success, or null when an IOException occurs.
     */
    private fun writeBitmapToFile(bitmap: Bitmap, file: File): File? {
        return try {
            file.apply {
                FileOutputStream(this).run {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, this)
                    flush()
                    close()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Looks for "<fileName>.mp3" in audio_downloaded. Because getAudioCacheDir runs first, this
     * check also creates that folder if it is missing.
     */
    fun hasDownloadedAudio(context: Context, fileName: String): Boolean {
        val filePath = getAudioCacheDir(context).toString() + "/$fileName.mp3"
        val outputFile = File(filePath)
        return outputFile.exists()
    }

    fun hasCroppedImage(context: Context, fileName: String): Boolean {
        // This path matches the one saveCroppedImage writes, so the result is true after a save
        // with the same non-empty name.
        val filePath = getCroppedImageDir(context).toString() + "/$fileName.jpg"
        val outputFile = File(filePath)
        return outputFile.exists()
    }

    /**
     * The result of mkdirs is not checked, so the File returned here may not exist if creating the
     * folder failed.
     */
    fun getAudioCacheDir(context: Context): File {
        val cacheDir = File(context.cacheDir.toString() + "/audio_downloaded")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    fun getCroppedImageDir(context: Context): File {
        val cacheDir = File(context.cacheDir.toString() + "/image_cropped")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    /**
     * folderName is used as given. A name with slashes makes nested folders, because mkdirs
     * creates every missing parent.
     */
    fun getFolderDir(context: Context, folderName: String): File {
        val cacheDir = File(context.cacheDir.toString() + "/$folderName")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    fun getSynevanDir(context: Context): File {
        val cacheDir = File(context.cacheDir.toString() + "/image_synevan")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    fun saveCroppedImage(context: Context, bitmap: Bitmap, nameFile: String): File? {
        // An empty name gets a random UUID, so each such call makes a new file. Reusing a
        // non-empty name overwrites the earlier file.
        val fileName = nameFile.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString()
        val outputDir = getCroppedImageDir(context)
        val file = File(outputDir, "$fileName.jpg")
        return writeBitmapToFile(bitmap, file)
    }

    /**
     * Blocks the caller while it copies in 1024-byte chunks until read returns -1. Because
     * onComplete(true) runs inside the try, an exception thrown by the callback itself leads to a
     * second call, this time with false.
     */
    fun writeResponseBodyToFile(
        body: ResponseBody,
        outputPath: String,
        onComplete: (Boolean) -> Unit
    ) {
        try {
            body.byteStream().use { inputStream ->
                FileOutputStream(outputPath).use { fileOutputStream ->
                    fileOutputStream.apply {
                        val buffer = ByteArray(1024)
                        var bytesRead: Int
                        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                            write(buffer, 0, bytesRead)
                        }
                        inputStream.close()
                        flush()
                        close()
                    }
                }
            }
            onComplete.invoke(true)
        } catch (e: Exception) {
            onComplete.invoke(false)
            e.printStackTrace()
        }
    }

    /**
     * Unlike the other savers, this one does not replace an empty fileName, so an empty name
     * writes a file named ".jpg".
     */
    fun saveBitmapToFolder(
        bitmap: Bitmap,
        context: Context,
        fileName: String,
        folderName: String
    ): File? {
        val outputDir = getFolderDir(context, folderName)
        val file = File(outputDir, "$fileName.jpg")
        return writeBitmapToFile(bitmap, file)
    }

    /**
     * Same flow as saveCroppedImage, but the file goes in the image_synevan folder.
     */
    fun saveSynevanImage(context: Context, bitmap: Bitmap, nameFile: String): File? {
        val fileName = nameFile.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString()
        val outputDir = getSynevanDir(context)
        val file = File(outputDir, "$fileName.jpg")
        return writeBitmapToFile(bitmap, file)
    }
}
