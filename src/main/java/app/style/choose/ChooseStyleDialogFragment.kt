/*
 * Shows a bottom sheet where the user picks a style from two lists: categories on the left and a
 * two-column staggered grid of styles on the right. ChooseStyleViewModel loads categories and the
 * filtered style list, and a true value on its signal refills both adapters. A tap in the grid
 * stores the position in SelectedModelStore and pushes the style into the activity-scoped
 * StyleViewModel. That view model's observer logs analytics and passes the style and stored index
 * to the onStyleSelected callback. A category tap updates PhotoManager, refilters through the view
 * model and scrolls the grid back to the top.
 */
package app.style.choose

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.elrino.artimindchatbox.utils.WindowVibrationHelper
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.main.dalritro.model.StyleModel
import app.editor.state.PhotoManager
import app.editor.state.SelectedModelStore
import app.style.adapter.StyleCategoryAdapter
import app.ui.binding.DualListBinding
import app.base6.ThemeConstants
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import photos.StyleClickListener
import photos.StylesAnimationAdapter
import style2.StyleViewModel

class ChooseStyleDialogFragment : BottomSheetDialogFragment() {
    private lateinit var binding: DualListBinding

    private val viewModel: ChooseStyleViewModel by viewModels { ChooseStyleViewModel.initializer }

    private lateinit var styleViewModel: StyleViewModel
    /**
     * Receives the chosen style with SelectedModelStore.selectedIndex, and is only called for a
     * non-null style.
     */
    private var onStyleSelected: ((StyleModel?, Int) -> Unit)? = null
    private lateinit var categoryAdapter: StyleCategoryAdapter
    private lateinit var stylesAnimationAdapter: StylesAnimationAdapter
    private var onDismiss: (() -> Unit)? = null

    fun setOnStyleSelectedListener(callback: (StyleModel?, Int) -> Unit) {
        onStyleSelected = callback
    }

    fun setOnDismissListener(listener: (() -> Unit)?) {
        onDismiss = listener
    }

    override fun getTheme(): Int {
        return ThemeConstants.BottomSheetDialogThemeNoFloating
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Init view model
        styleViewModel = ViewModelProvider(requireActivity())[StyleViewModel::class.java]
        // StyleViewModel is shared with the activity, so it can still hold a style from an earlier
        // showing. The observer added in onViewCreated gets the current value, and onStyleClicked
        // ignores null, so clearing it here stops an old style from being reported again.
        styleViewModel.setStyle(null)
        // The loaded data arrives later through viewModel.signal, which observeState collects.
        viewModel.fetchData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DualListBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            WindowVibrationHelper.enableLayoutNoLimits(this)
            WindowVibrationHelper.setImmersiveMode(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("pregen_choose_style_view")

        // BottomSheetDialogFragment creates a BottomSheetDialog, which is what makes this cast and
        // the behavior lookup possible.
        val dialog = dialog as BottomSheetDialog
        val bottomSheet = dialog.behavior
        val displayMetrics = DisplayMetrics()
        val windowManager: WindowManager = requireActivity().windowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
        // Sheet height is 670/800 of the screen height
        bottomSheet.setPeekHeight(displayMetrics.heightPixels * 670 / 800)
        // For example, a 2400 px tall screen gives a peek of 2400 * 670 / 800 = 2010 px.
        // Multiplying before dividing keeps integer truncation small, and matching the max height
        // to the peek keeps the sheet at that size.
        bottomSheet.setMaxHeight(bottomSheet.peekHeight)

        styleViewModel.style.observe(viewLifecycleOwner) { style: StyleModel? ->
            onStyleClicked(style)
        }
        setupCategoryAdapter()
        setupStylesList()
        observeState()
    }

    private fun observeState() {
        viewModel.signal
            .onEach {

                // Only true refills the adapters; false emissions are ignored.
                if (it) {
                    stylesAnimationAdapter.submitStyles(viewModel.filteredStyles)
                    categoryAdapter.setItems(viewModel.categories)
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun onStyleClicked(style: StyleModel?) {
        if (style != null) {
            val bundle = Bundle().apply {
                putString("template_name", style.name)
                // Copies the category currently selected in the adapter into PhotoManager as a
                // side effect, and category_name is added only when that category is non-null.
                PhotoManager.instance.category = categoryAdapter.getSelectedCategory()
                PhotoManager.instance.category?.let {
                    putString("category_name", it.name)
                }
                // A type of "free" gives "no"; any other type gives "yes".
                putString("sub_template", if (style.type == "free") "no" else "yes")
            }
            AnalyticsLogger.logEventWithBundle("pregen_choose_style_template_click", bundle)
            // The grid click listener writes selectedIndex before calling setStyle, so the index
            // belongs to the style being delivered here.
            onStyleSelected?.invoke(style, SelectedModelStore.selectedIndex!!)
        }
    }

    private fun setupCategoryAdapter() {
        categoryAdapter = StyleCategoryAdapter().apply {
            setOnItemClick { _, _, position -> onCategoryClicked(position) }
        }
        binding.leftList.adapter = categoryAdapter
        (binding.leftList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun onCategoryClicked(position: Int) {
        val categories = viewModel.categories
        // position indexes the same viewModel.categories list that observeState handed to the
        // category adapter.
        PhotoManager.instance.category = categories[position]
        AnalyticsLogger.logEventWithParam(
            "pregen_choose_style_category_click",
            "category_name",
            categories[position].name,
        )
        categoryAdapter.setSelectedPosition(position)
        // Selecting by id changes filteredStyles, which is read on the next line.
        viewModel.selectCategory(viewModel.categories[position].id)
        stylesAnimationAdapter.submitStyles(viewModel.filteredStyles)
        // Resets the grid so the newly filtered list starts from its first item.
        binding.rightList.scrollToPosition(0)
    }

    private fun setupStylesList() {
        val context: Context = requireContext()
        stylesAnimationAdapter = StylesAnimationAdapter(context)
        stylesAnimationAdapter.submitStyles(viewModel.filteredStyles)
        val gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.rightList.layoutManager = gridLayoutManager
        (binding.rightList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rightList.setHasFixedSize(true)
        binding.rightList.adapter = stylesAnimationAdapter
        stylesAnimationAdapter.clickListener =
            object : StyleClickListener {
                override fun onStyleSelected(style: StyleModel, position: Int) {
                    // The position is stored before setStyle so that onStyleClicked can read it
                    // when the style reaches the observer.
                    SelectedModelStore.selectedIndex = position
                    styleViewModel.setStyle(style)
                }
            }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // The listener set through setOnDismissListener runs right after super.show, each time the
        // sheet is shown.
        onDismiss?.invoke()
    }

    companion object {
    }
}
