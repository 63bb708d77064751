package com.elrino.artimindchatbox.classes.us.result.newresult

import com.elrino.artimindchatbox.classes.us.result.UsGenerateResultActivity

/**
 * The "new" US result screen that Navigator opens: the US result screen. The parts written for it
 * in this package (preview manager, collectors, launchers) need a screen of their own.
 */
class UsResultActivity : UsGenerateResultActivity()
