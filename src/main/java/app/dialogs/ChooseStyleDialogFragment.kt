/*
 * Shows a bottom sheet with a category list on the left and a two-column staggered grid of styles
 * on the right, both filled from ChooseStyleViewModel. Tapping a category stores it in
 * PhotoManager, narrows the view model's styles and scrolls the grid back to the top. Tapping a
 * style stores its position in SelectedModelStore and pushes the model into the activity-scoped
 * StyleViewModel. The fragment observes that shared style and, for each non-null value, logs
 * analytics and calls the callback given to setOnStyleSelected.
 */
package app.dialogs

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import app.editor.state.PhotoManager
import app.editor.state.SelectedModelStore
import app.style.adapter.StyleCategoryAdapter
import app.style.adapter2.StyleClickListener
import app.style.adapter2.INStylesAnimationAdapter as StyleGridAdapter
import app.style.choose.ChooseStyleViewModel
import app.ui.binding.DualListBinding
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.WindowVibrationHelper
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.main.dalritro.model.StyleModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import style2.StyleViewModel

class ChooseStyleDialogFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int = app.base6.ThemeConstants.BottomSheetDialogThemeNoFloating

    private val viewModel: ChooseStyleViewModel by viewModels { ChooseStyleViewModel.initializer }

    companion object
    private lateinit var styleViewModel: StyleViewModel
    private lateinit var categoryAdapter: StyleCategoryAdapter
    private lateinit var stylesAnimationAdapter: StyleGridAdapter
    private lateinit var binding: DualListBinding
    /**
     * Stays null until setOnStyleSelected is called; while null, a style pick is only logged.
     */
    private var onStyleSelected: ((StyleModel, Int) -> Unit)? = null
    private var onShown: (() -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val act = requireActivity()
        // Scoped to the activity, so this instance is shared with other fragments of the same
        // activity rather than owned by this dialog.
        styleViewModel = ViewModelProvider(act).get(StyleViewModel::class.java)
        // Clears the shared style before observation starts, so a style picked earlier is not
        // delivered again when the observer attaches; handleStyleClick ignores null.
        styleViewModel.setStyle(null)
        // Loading starts here; observeStyles refreshes both lists once the signal reports true.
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
        // Runs on every start, after the dialog window exists; with no dialog or window the block
        // is skipped.
        dialog?.window?.apply {
            WindowVibrationHelper.enableLayoutNoLimits(this)
            WindowVibrationHelper.setImmersiveMode(this)
        }
        
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("pregen_choose_style_view")
        val dialog = dialog as BottomSheetDialog
        val bottomSheetBehavior = dialog.behavior
        val displayMetrics = DisplayMetrics()
        val windowManager = requireActivity().windowManager
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Sizes the sheet from the screen height
        bottomSheetBehavior.apply {
            setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED)
            // Peek height is 670/800 of the screen height, e.g. a 1600 px screen gives 1600 * 670
            // / 800 = 1340 px. Multiplying before dividing keeps integer precision, and the max
            // height equals it so the sheet cannot grow taller.
            setPeekHeight((670 * displayMetrics.heightPixels) / 800)
            setMaxHeight(peekHeight)
        }
        styleViewModel.style.observe(viewLifecycleOwner) { style ->
            handleStyleClick(style)
        }
        // Both adapters must be built before observeStyles, because its handler uses the lateinit
        // adapters and would throw if the signal fired first.
        setupCategoryList()
        setupStyleList()
        observeStyles()
    }

    private fun observeStyles() {
        // Each true emission replaces the grid and the category list with the view model's current
        // data. False is ignored, and collection ends with the fragment's lifecycleScope.
        viewModel.signal.onEach { loaded ->
            if (loaded) {
                stylesAnimationAdapter.setStyles(viewModel.filteredStyles)
                categoryAdapter.setItems(viewModel.categories)
            }
        }.launchIn(lifecycleScope)
    }

    private fun handleStyleClick(style: StyleModel?) {
        style?.let {
            val bundle = Bundle().apply {
                putString("template_name", it.name)
            }

            // Overwrites the shared category with the adapter's selection before reading it back
            // for the log bundle.
            PhotoManager.instance.category = categoryAdapter.getSelectedCategory()
            val category = app.editor.state.PhotoManager.instance.category
            category?.let {
                bundle.putString("category_name", it.name)
            }
            // Logs "no" only when the type is exactly "free" and "yes" for any other type.
            bundle.putString(
                "ad_style",
                if (style.type == "free") "no" else "yes"
            )
            AnalyticsLogger.logEventWithBundle("pregen_choose_style_template_click", bundle)

            // selectedIndex is written by the grid listener just before setStyle; the !! throws if
            // it is still null.
            onStyleSelected?.invoke(style, SelectedModelStore.selectedIndex!!)
        }
    }

    private fun setupCategoryList() {
        categoryAdapter = StyleCategoryAdapter().apply {
            setOnItemClick { adapter, view, position -> onCategoryClick(adapter, view, position) }
            setItems(viewModel.categories)
        }
        (binding.leftList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.leftList.adapter = categoryAdapter
    }

    private fun onCategoryClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val categories = viewModel.categories
        // The position indexes viewModel.categories directly, so the adapter's items must stay in
        // the same order as that list.
        app.editor.state.PhotoManager.instance.category = categories[position]
        AnalyticsLogger.logEventWithParam("pregen_choose_style_category_click", "category_name", categories[position].name)
        categoryAdapter.setSelectedPosition(position)
        viewModel.selectCategory(viewModel.categories[position].id)
        stylesAnimationAdapter.setStyles(viewModel.filteredStyles)
        // The grid now holds a different filtered list, so it returns to the first item.
        binding.rightList.scrollToPosition(0)
    }

    private fun setupStyleList() {
        stylesAnimationAdapter = StyleGridAdapter(requireContext(), Glide.with(this))
        stylesAnimationAdapter.setStyles(viewModel.filteredStyles)
        val flm = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.rightList.layoutManager = flm
        (binding.rightList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rightList.setHasFixedSize(true)
        binding.rightList.adapter = stylesAnimationAdapter
        stylesAnimationAdapter.listener = (object : StyleClickListener {
            override fun onStyleClick(model: StyleModel, position: Int) {
                // The index must be stored before setStyle, because the observer reads it
                // synchronously in handleStyleClick.
                SelectedModelStore.selectedIndex = position
                styleViewModel.setStyle(model)
            }
        })
    }

    fun setOnStyleSelected(listener: (StyleModel, Int) -> Unit) {
        this.onStyleSelected = listener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        onShown?.invoke()
    }

}
