/*
 * Builds the prompt box as a vertical LinearLayout that inflates view_positive_prompt into itself
 * and shows the picked tags in a horizontal list backed by KeyTagRemoveAdapter. Callers register
 * callbacks through the setters, and setupListeners attaches the view listeners that invoke them.
 * Those listeners read the callback fields when an event fires, so setters may run before or after
 * setupListeners, but no input event reaches a callback until setupListeners is called.
 */
package com.elrino.artimindchatbox.classes.us.text2image.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dratania.KeyTagRemoveAdapter
import app.resources2.R
import model.KeywordTag

/**
 * The text-to-image prompt box: the prompt input, the picked keyword tags (each removable, or all
 * at once), the joined keyword string and the history button. It counts as expanded while the
 * input is being edited.
 */
open class PositivePrompt @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {
    /**
     * This field and the four after it are assigned in init, and each of their ids must exist in
     * view_positive_prompt.
     */
    private val input: EditText
    private val keyTagList: RecyclerView
    private val keywordText: TextView
    private val removeAllButton: TextView
    private val historyButton: TextView
    /**
     * Tag removal goes straight to this adapter; the box keeps no copy of the tag list.
     */
    private val tagAdapter = KeyTagRemoveAdapter()
    /**
     * Starts as a no-op, so events before a setter is called are ignored.
     */
    private var onPromptTextChange: (String) -> Unit = {}
    private var onRemoveAll: () -> Unit = {}
    private var onClickHistory: () -> Unit = {}

    /**
     * Follows the input's focus once setupListeners has run, and releaseFocus resets it to false.
     */
    var isExpanded = false
        private set

    init {
        orientation = VERTICAL
        // attachToRoot true makes the layout's views children of this box, which is why
        // findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.view_positive_prompt, this, true)
        input = findViewById(R.id.promptInput)
        keyTagList = findViewById(R.id.promptKeyTags)
        keywordText = findViewById(R.id.promptKeywordText)
        removeAllButton = findViewById(R.id.promptRemoveAll)
        historyButton = findViewById(R.id.promptHistory)
        keyTagList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        keyTagList.adapter = tagAdapter
    }

    fun setupListeners() {
        // isExpanded changes only through this listener and releaseFocus.
        input.setOnFocusChangeListener { _, hasFocus -> isExpanded = hasFocus }
        // A null Editable is reported as an empty string, and setTextPrompt also triggers this
        // callback because setText notifies text watchers.
        input.doAfterTextChanged { onPromptTextChange(it?.toString().orEmpty()) }
        removeAllButton.setOnClickListener { onRemoveAll() }
        historyButton.setOnClickListener { onClickHistory() }
    }

    fun setRemoveItemKeyTag(onRemove: (KeywordTag) -> Unit) = tagAdapter.setOnRemoveListener(onRemove)

    fun setRemoveAllKeyTag(onRemove: () -> Unit) {
        onRemoveAll = onRemove
    }

    fun setOnPromptTextChange(onChange: (String) -> Unit) {
        onPromptTextChange = onChange
    }

    fun setOnClickHistoryPrompt(onClick: () -> Unit) {
        onClickHistory = onClick
    }

    /**
     * The remove-all button is shown only when there is at least one tag, and it is hidden (GONE)
     * for an empty list.
     */
    fun setDataAdapter(keyTags: List<KeywordTag>) {
        tagAdapter.setKeyTags(keyTags)
        removeAllButton.isVisible = keyTags.isNotEmpty()
    }

    fun setKeywordTagString(keywords: String) {
        keywordText.text = keywords
    }

    fun showKeywordTag(show: Boolean) = visibleRcvKeyTagInPromptBox(show)

    /**
     * A false value makes the tag list GONE, so it takes no space.
     */
    fun visibleRcvKeyTagInPromptBox(isVisible: Boolean) {
        keyTagList.isVisible = isVisible
    }

    fun getCurrentText(): String = input.text.toString()

    /**
     * The cursor is moved to the end, so for the prompt "cat" the selection is placed at 3.
     */
    fun setTextPrompt(prompt: String) {
        input.setText(prompt)
        input.setSelection(prompt.length)
    }

    fun setTryTextPrompt(prompt: String) = setTextPrompt(prompt)

    fun collapse() = releaseFocus()

    fun clearInputFocus() = releaseFocus()

    /**
     * Clearing focus already fires the focus listener; setting isExpanded directly also covers the
     * case where setupListeners has not been called.
     */
    fun releaseFocus() {
        input.clearFocus()
        isExpanded = false
    }
}
