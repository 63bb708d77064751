/*
 * Produces CreationExtras from the explicit producer when one is given. Otherwise it falls back to
 * the owner's default extras, or to CreationExtras.Empty.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerExtrasProvider(
  private val producer: (() -> CreationExtras)?,
  private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    return producer?.invoke()
      ?: run {
        // The owner is resolved only on this fallback path, so a supplied producer never forces
        // the lazy owner.
        val viewModelOwner = owner.value as? HasDefaultViewModelProviderFactory
        if (viewModelOwner != null) {
          viewModelOwner.defaultViewModelCreationExtras
        } else {
          CreationExtras.Empty
        }
      }
  }
}
