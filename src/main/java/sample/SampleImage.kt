package sample

import java.io.Serializable

/**
 * The sample photo the picker offers before the gallery's own: a drawable, a URL or a file. The
 * first two are kept as a copy in the picker's folder ([Cached]); a file is used where it is.
 */
sealed class SampleImage : Serializable {
    sealed class Cached : SampleImage()

    data class Resource(val id: Int) : Cached()

    data class Url(val url: String) : Cached()

    data class File(val path: String) : SampleImage()
}
