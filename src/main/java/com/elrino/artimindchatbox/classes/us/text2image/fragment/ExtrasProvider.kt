/*
 * Supplies CreationExtras for creating a ViewModel. It uses the given producer first, then the
 * owner's default extras, then an empty set.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProvider(
  private val producer: (() -> CreationExtras)?,
  private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // The lazy owner is resolved only when producer is null. An owner without a default factory
    // gives CreationExtras.Empty.
    return producer?.invoke()
      ?: run {
        val viewModelOwner = owner.value as? HasDefaultViewModelProviderFactory
        if (viewModelOwner != null) {
          viewModelOwner.defaultViewModelCreationExtras
        } else {
          CreationExtras.Empty
        }
      }
  }
}
