package com.elrino.artimindchatbox.classes.us.text2image.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.TwoButtonBinding

/**
 * The text-to-image screens' confirm popup (remove all keywords, delete a history prompt, replace
 * the prompt): a title, a message and two buttons; either button closes it after its action.
 * Re-created by the system (rotation, process restore), it has lost its texts and actions, so it closes.
 */
class ConfirmActionDialog : DialogFragment() {
    private var title = ""
    private var subTitleTxt = ""
    private var titleNegative = ""
    private var titlePositive = ""
    private var onNegative: () -> Unit = {}
    private var onPositive: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TwoButtonBinding.inflate(inflater, container, false)
        binding.title.text = title
        binding.message.text = subTitleTxt
        binding.negativeButton.text = titleNegative
        binding.positiveButton.text = titlePositive
        binding.negativeButton.setOnClickListener {
            onNegative()
            dismiss()
        }
        binding.positiveButton.setOnClickListener {
            onPositive()
            dismiss()
        }
        return binding.root
    }

    companion object {
        fun newInstance(
            title: String,
            subTitleTxt: String,
            titleNegative: String,
            titlePositive: String,
            onNegative: () -> Unit,
            onPositive: () -> Unit
        ) = ConfirmActionDialog().also {
            it.title = title
            it.subTitleTxt = subTitleTxt
            it.titleNegative = titleNegative
            it.titlePositive = titlePositive
            it.onNegative = onNegative
            it.onPositive = onPositive
        }
    }
}
