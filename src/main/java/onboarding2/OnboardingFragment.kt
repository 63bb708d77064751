/*
 * Base onboarding page that delays its onUiReady call until the page is shown. If markReady was
 * never called, onViewCreated starts the update itself. Otherwise the host calls updateUiIfNeed:
 * true sets visibleFlow, so onPageVisible and onUiReady run on the main thread once the view
 * collects it, and false waits for the resumed state. Only the first updateUiIfNeed call takes
 * effect, and onFirstVisible runs once per instance.
 */
package onboarding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

abstract class OnboardingFragment : Fragment() {
    private var rootView: View? = null

    private val pageInitialized = AtomicBoolean(false)

    private var uiUpdated = AtomicBoolean(false)

    private var lazyReady = AtomicBoolean(false)

    private val visibleFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    protected abstract fun getLayoutResId(): Int

    protected open fun getLayoutId(): Int {
        return getLayoutResId()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // With a null root, the layout root's own layout params are not applied from the
        // container.
        rootView = inflater.inflate(getLayoutId(), null)
        return rootView
    }

    protected open fun initViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        updateUI(view, savedInstanceState)
        if (pageInitialized.compareAndSet(false, true)) {
            onFirstVisible()
        }
    }

    private fun updateUI(view: View, savedInstanceState: Bundle?) {
        if (!lazyReady.get()) {
            updateUiIfNeed(true)
        }
        // visibleFlow is a StateFlow, so a true value set before the view exists is still
        // delivered, and a recreated view collects it again and reruns both callbacks.
        visibleFlow.onEach {
            if (it) {
                lifecycleScope.launch(Dispatchers.Main) {
                    onPageVisible()
                    onUiReady()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    open fun onPageVisible() {

    }

    open fun onPageHidden() {
    }

    protected open fun onFirstVisible() {
    }

    protected abstract fun onUiReady()

    fun markReady() {
        lazyReady.compareAndSet(false, true)
    }

    fun updateUiIfNeed(visible: Boolean) {
        if (uiUpdated.compareAndSet(false, true)) {
            if (visible) {
                visibleFlow.update { true }
            } else {
                lifecycleScope.launchWhenResumed {
                    onUiReady()
                }
            }
        }
    }
}
