package com.elrino.artimindchatbox.classes.us.result

/**
 * One generated item of the premium result screen: the image written for it and its status
 * (0 running, 1 done, -1 given up; the starting value 2 is idle, before any request).
 */
data class ResultStatus(
    val imagePath: String? = null,
    val status: Int = 2,
)
