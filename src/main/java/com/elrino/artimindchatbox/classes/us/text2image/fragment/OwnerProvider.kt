/*
 * Exposes a producer as a function value and calls it afresh on every invoke, with no caching.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(
  private val producer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = producer()
}
