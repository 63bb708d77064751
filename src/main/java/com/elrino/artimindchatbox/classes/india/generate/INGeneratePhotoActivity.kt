package com.elrino.artimindchatbox.classes.india.generate

import com.elrino.artimindchatbox.classes.us.generate.UsGeneratePhotoActivity

/**
 * The generate screen that Navigator opens outside the US: the same screen (crop, ratio and style
 * of the picked photo before generation), started with the same extras.
 */
class INGeneratePhotoActivity : UsGeneratePhotoActivity()
