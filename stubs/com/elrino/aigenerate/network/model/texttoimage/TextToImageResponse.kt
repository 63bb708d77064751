// Stand-in: the text-to-image answer of the maker's AI generate SDK (not served): the path of the
// generated image on the server.
package com.elrino.aigenerate.network.model.texttoimage

import com.google.gson.annotations.SerializedName

data class TextToImageResponse(@SerializedName("data") val data: Data?) {
    data class Data(@SerializedName("path") val path: String?)
}
