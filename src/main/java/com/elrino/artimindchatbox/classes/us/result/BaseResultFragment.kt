package com.elrino.artimindchatbox.classes.us.result

import androidx.fragment.app.Fragment

/**
 * Base of the US result pages (the photo page and the premium result page) that the result screens' pagers hold.
 */
abstract class BaseResultFragment : Fragment()
