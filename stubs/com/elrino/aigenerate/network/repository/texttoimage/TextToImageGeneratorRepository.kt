// Stand-in: the text-to-image repository interface of the maker's AI generate SDK (not served).
package com.elrino.aigenerate.network.repository.texttoimage

import com.elrino.aigenerate.network.model.texttoimage.TextToImageOptions

interface TextToImageGeneratorRepository {
    /** Generates an image from the request; the path of its downloaded file, or null. */
    suspend fun generateImageFromText(options: TextToImageOptions): String?
}
