package com.elrino.artimindchatbox.classes.us.text2image.fragment

import androidx.fragment.app.Fragment

class FragmentProvider(
  private val fragment: Fragment
) : () -> Fragment {
  /**
   * Returns the same fragment instance on every call.
   */
  override fun invoke(): Fragment = fragment
}
