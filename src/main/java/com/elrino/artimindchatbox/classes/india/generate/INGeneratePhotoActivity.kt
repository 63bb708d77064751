package com.elrino.artimindchatbox.classes.india.generate

import com.elrino.artimindchatbox.classes.us.generate.UsGeneratePhotoActivity

/**
 * The photo crop and generate screen outside the US: the same screen as the US one.
 */
class INGeneratePhotoActivity : UsGeneratePhotoActivity()
