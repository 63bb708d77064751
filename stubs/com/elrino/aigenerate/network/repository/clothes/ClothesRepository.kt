// Stand-in: the clothes-changing repository interface of the maker's AI generate SDK (not served).
package com.elrino.aigenerate.network.repository.clothes

import java.io.File
import network.link.Link
import result.ApiResult

interface ClothesRepository {
    /** Sends the person photo at [path] with the garment [prompt]; the dressed photo comes back as a file. */
    suspend fun genClothesChangingAi(path: String, prompt: String, quality: String, aspectRatio: String): ApiResult<File, Throwable>

    /** Dresses the person of the photo at [inputPath] in the style [displayName] of [category]. */
    suspend fun generate(inputPath: String, category: String, displayName: String): ApiResult<File, Throwable> =
        genClothesChangingAi(inputPath, displayName, category, "")

    /** A link to upload a photo to. */
    suspend fun getPreSignedLink(): ApiResult<Link, Throwable>

    /** Uploads the photo at [imagePath] to [uploadUrl]. */
    suspend fun pushImageToServer(uploadUrl: String, imagePath: String): ApiResult<String, Throwable>
}
