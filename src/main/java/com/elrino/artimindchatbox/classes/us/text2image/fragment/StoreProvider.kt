/*
 * Returns the ViewModelStore of the owner. The lazy owner is resolved on the first call.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    val viewModelStoreOwner = owner.value
    return viewModelStoreOwner.viewModelStore
  }
}
