/*
 * Bottom sheet that lists prompt history items through DrataNiaAdapter, or shows an empty-state
 * layout when there are none. newInstance packs the list into the fragment arguments and stores
 * the two callbacks. onCreate reads the list back, onCreateView inflates the binding, and
 * onViewCreated builds the adapter, wires its listener to the callbacks and fills it. After that,
 * updatePrompts swaps the list and toggles which of contentLayout and itemList is visible.
 */
package app.prompt.history

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import model.InspirationItem
import app.dratania.KeyTagActionListener
import app.dratania.DrataNiaAdapter
import app.synevan.utils.ToastHelper
import app.resources2.ResourceIds2
import app.resources2.StyleRes
import app.ui.binding.ListWithDividerBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Create through newInstance; the public no-arg constructor is for the framework's re-creation.
 */
class DrataNiaBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: ListWithDividerBinding
    private lateinit var drataNiaAdapter: DrataNiaAdapter
    /**
     * Holds the last list handed in; it stays empty until onCreate reads the arguments or
     * updatePrompts replaces it.
     */
    private var prompts: List<InspirationItem> = emptyList()

    /**
     * Only newInstance sets these, and they are not written to the arguments, so after the
     * framework re-creates the fragment through the no-arg constructor they remain the no-op
     * defaults.
     */
    private var onDeletePrompt: (InspirationItem) -> Unit = {}
    private var onSelectPrompt: (InspirationItem) -> Unit = {}

    companion object Factory2 {
        fun newInstance(
            promptsHistory: List<InspirationItem>,
            onDeletePrompt: (InspirationItem) -> Unit,
            onSelectPrompt: (InspirationItem) -> Unit
        ): DrataNiaBottomSheet {
            return DrataNiaBottomSheet().apply {
                // The list goes into the arguments so it survives re-creation;
                // loadPromptsFromArguments reads it back under the same key.
                arguments = bundleOf("ARG_LIST_PROMPT_HISTORY" to promptsHistory)
                this.onDeletePrompt = onDeletePrompt
                this.onSelectPrompt = onSelectPrompt
            }
        }
    }

    private fun loadPromptsFromArguments(): Unit {
            val list = when {
                // From API 33 the typed overload is used, and older releases fall back to the
                // deprecated untyped call. Missing arguments or a missing key give null, which
                // becomes an empty list.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    arguments?.getParcelableArrayList("ARG_LIST_PROMPT_HISTORY", InspirationItem::class.java)
                }
                else -> {
                    @Suppress("DEPRECATION")
                    arguments?.getParcelableArrayList<InspirationItem>("ARG_LIST_PROMPT_HISTORY")
                }
            }
            prompts = list ?: emptyList()
    }

    /**
     * Needs the view created first, because binding and drataNiaAdapter are lateinit. Calling
     * earlier throws UninitializedPropertyAccessException.
     */
    fun updatePrompts(promptsHistory: List<InspirationItem>) {
        prompts = promptsHistory
        // Empty input shows contentLayout and hides itemList without touching the adapter, so the
        // adapter keeps its previous items.
        if (promptsHistory.isEmpty()) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.itemList.visibility = View.GONE
        } else {
            binding.contentLayout.visibility = View.GONE
            binding.itemList.visibility = View.VISIBLE
            drataNiaAdapter.updateDrataNia(promptsHistory)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, for the theme to take
        // effect.
        setStyle(STYLE_NORMAL, StyleRes.bottomSheetDialogTheme)
        loadPromptsFromArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListWithDividerBinding.inflate(
            inflater,
            container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = binding.root.context
        drataNiaAdapter = DrataNiaAdapter(context, object : KeyTagActionListener {
            override fun onSelect(prompt: InspirationItem) {
                onDeletePrompt(prompt)
            }

            override fun onClearAll() {
                this@DrataNiaBottomSheet.context?.let {
                    ToastHelper.show(it, ResourceIds2.toastMessage)
                }
            }

            override fun onDeselect(prompt: InspirationItem) {
                onSelectPrompt(prompt)
            }
        })

        // Uses the list loaded in onCreate. The adapter is attached even when the list is empty,
        // so later updatePrompts calls find it in place.
        if (prompts.isEmpty()) {
            binding.contentLayout.visibility = View.VISIBLE
        } else {
            binding.contentLayout.visibility = View.GONE
            drataNiaAdapter.updateDrataNia(prompts)
        }
        binding.itemList.adapter = drataNiaAdapter
    }

}
