/*
 * Shows one category's styles in a two-column staggered grid and reports style taps and scroll
 * direction outward. onCreate reads the category from the arguments, asks UsStyleViewModel to load
 * it and builds the adapter. onViewCreated attaches the adapter and pushes each list from
 * viewModel.styles into it while the view is resumed. A tap stores the position in
 * SelectedModelStore and passes the model to the activity-scoped StyleViewModel, so other
 * fragments of the same activity see the choice. The host supplies the scroll callback and can
 * call scrollToTop or the animation methods.
 */
package com.elrino.artimindchatbox.classes.us.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ai.tools.ui.StyleAdapter
import photos.StyleClickListener as StyleSelectListener
import app.analytics.HomeStyleEvents
import app.billing.PremiumGate
import app.editor.state.SelectedModelStore
import app.ui.binding.RecyclerListBinding
import callbacks2.ActionCallbacks
import com.main.dalritro.model.StyleModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import style2.StyleViewModel

@AndroidEntryPoint
class StyleGridFragment : Hilt_StyleGridFragment() {
    companion object {
        /**
         * Stores the category in the arguments bundle, which survives fragment recreation;
         * onCreate reads it back under the same keys.
         */
        fun newInstance(categoryId: String, categoryIndex: Int): StyleGridFragment {
            val fragment = StyleGridFragment()
            val args = Bundle()
            args.putString("ARG_CATEGORY_ID", categoryId)
            args.putInt("ARG_CATEGORY_INDEX", categoryIndex)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: RecyclerListBinding
    private var adapter: StyleAdapter? = null
    private val styleViewModel: StyleViewModel by activityViewModels()
    private val viewModel by viewModels<UsStyleViewModel>()

    private var categoryId: String? = null
    private var categoryIndex: Int? = null

    private var scrollCallback: ActionCallbacks? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only finger drags are reported, not flings or scrollToPosition calls. dy > 0 calls
            // onPrimary, dy < 0 calls onTertiary, and dy == 0 calls neither.
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                if (dy > 0) {
                    // Scrolling down
                    scrollCallback?.onPrimary()
                } else if (dy < 0) {
                    // Scrolling up
                    scrollCallback?.onTertiary()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = layoutManager
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter

        adapter?.listener = object : StyleSelectListener {
            override fun onStyleSelected(model: StyleModel, position: Int) {
                HomeStyleEvents.trackHomeStyleClick(model, position)
                SelectedModelStore.selectedIndex = position
                styleViewModel.setStyle(model)
            }
        }
        binding.recyclerView.addOnScrollListener(scrollListener)

        // Collection is bound to the view's lifecycle and restarts on each resume. collectLatest
        // abandons an unfinished update when a newer list arrives. If styles is null, nothing is
        // collected.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.styles?.collectLatest { styles ->
                    adapter?.updateStyles(ArrayList(styles))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            categoryId = args.getString("ARG_CATEGORY_ID")
            // getInt returns 0 when the key is absent, so the fallback of 5 below applies only
            // when there are no arguments at all.
            categoryIndex = args.getInt("ARG_CATEGORY_INDEX")
        }

        // The adapter is created once per fragment instance, so it outlives view recreation.
        viewModel.getStyleByCateId(categoryId ?: "", categoryIndex ?: 5)
        adapter = StyleAdapter(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is detached before the view goes away, while the fragment keeps the adapter
        // for the next view. Loaded styles are then cleared from the fragment-scoped view model.
        binding.recyclerView.adapter = null
        super.onDestroyView()
        viewModel.clearStyles()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Rebinds every item on each resume, but only while the gate reports premium.
        if (PremiumGate.getInstance().isPremium()) {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    fun scrollToTop() {
        // Guards calls that arrive before onCreateView has assigned binding.
        if (::binding.isInitialized) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    fun setScrollCallback(callback: ActionCallbacks?) {
        this.scrollCallback = callback
    }

    fun startAnimation() {
        adapter?.animator?.let { animator ->
            animator.start()
        }
    }

    fun stopAnimation() {
        // Cancel is called only on an animator that is still running.
        adapter?.animator?.let { animator ->
            if (animator.isRunning) {
                adapter?.animator?.cancel()
            }
        }
    }
}
