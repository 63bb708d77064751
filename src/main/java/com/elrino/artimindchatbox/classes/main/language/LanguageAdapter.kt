/*
 * Binds a list of Language items into rows inflated from the item_language layout, showing each
 * name and badge image and a selected or unselected start icon. A row click reports the item to
 * the Listener, records its position and redraws every row. The check mark follows either that
 * position or the code from LanguageFragment.getSelectedLanguageCode(), so the fragment's shared
 * code and this adapter stay in step.
 */
package com.elrino.artimindchatbox.classes.main.language

import app.ui.adapter2.DataBindingAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.elrino.artimindchatbox.classes.main.MainActivity
import com.elrino.artimindchatbox.tutorialsdk.SDKSplashActivity
import app.ui.binding.IconRowBinding
import app.language.Language
import app.resources2.DrawableIds
import app.resources2.LayoutIds

class LanguageAdapter(
    private val context: Context,
    private val listener: Listener,
    private val activity: Activity?
) : DataBindingAdapter<Language, IconRowBinding>() {
    /**
     * -1 matches no row, so before any click only the shared language code decides which row is
     * marked selected.
     */
    private var selectedPosition = -1

    @SuppressLint("NotifyDataSetChanged")
    override fun bindItem(binding: IconRowBinding, item: Language, position: Int) {
        // The listener runs before the redraw, so LanguageFragment has already stored the new code
        // by the time the rows rebind.
        binding.root.setOnClickListener {
            listener.onLanguageSelected(item)

            selectedPosition = position

            notifyDataSetChanged()
        }

        binding.labelView.text = item.nameLanguage
        binding.badgeView.setImageResource(item.image)
        if (selectedPosition == position || LanguageFragment.getSelectedLanguageCode() == item.codeLanguage) {
            binding.startIconView.setImageResource(DrawableIds.ic_language_selected)
        } else {
            binding.startIconView.setImageResource(DrawableIds.ic_language_unselected)
        }
        // Only MainActivity and SDKSplashActivity hosts get the item background and white label;
        // any other host, including null, keeps the layout's own styling.
        when (activity) {
            is MainActivity -> {
                binding.contentLayout.setBackgroundResource(DrawableIds.bg_item_language)
                binding.labelView.setTextColor(Color.parseColor("#FFFFFF"))
            }

            is SDKSplashActivity -> {
                binding.contentLayout.setBackgroundResource(DrawableIds.bg_item_language)
                binding.labelView.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
    }

    override fun createBinding(parent: ViewGroup): IconRowBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            LayoutIds.item_language,
            parent,
            false,
        )

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newData: List<Language>) {
        // The backing list is emptied and refilled in place, and a full refresh follows because
        // any row may have changed.
        this.getItems().apply {
            clear()
            addAll(newData)
        }
        notifyDataSetChanged()
    }

    interface Listener {
        fun onLanguageSelected(item: Language)
    }
}
