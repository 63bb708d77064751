/*
 * Describes one photo result: an optional generated path, the original path, a status code and a
 * ratio string.
 */
package com.elrino.artimindchatbox.data.model

data class ItemPhotoResult(
    val generatePath: String? = null,
    val originalPath: String,
    val status: Int,
    val ratioSizeInString: String
) {
    /**
     * These are the status values: LOADING is 0, SUCCESS is 1 and FAILED is -1.
     */
    companion object {
        const val LOADING = 0
        const val SUCCESS = 1
        const val FAILED = -1
    }
}
