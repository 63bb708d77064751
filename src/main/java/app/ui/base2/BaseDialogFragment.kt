package app.ui.base2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.elrino.artimindchatbox.utils.WindowVibrationHelper

/**
 * Base class for DialogFragment with view binding support
 */
abstract class BaseDialogFragment<V : ViewBinding> : DialogFragment() {

    protected lateinit var myActivity: Activity
    protected lateinit var binding: V
        private set


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if attached through a context that is not an Activity.
        myActivity = context as Activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Placeholder content; DialogFragment sets the view returned by onCreateView on the
        // dialog.
        val containerView = RelativeLayout(myActivity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        return Dialog(myActivity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(containerView)
            setCanceledOnTouchOutside(isCancelableOnTouchOutside())

            window?.let { WindowVibrationHelper.enableLayoutNoLimits(it); WindowVibrationHelper.setImmersiveMode(it) }
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // isFullScreen wins, so isMatchWidth matters only when it returns false; with the
                // defaults the dialog fills the screen.
                when {
                    isFullScreen() -> setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    isMatchWidth() -> setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    else -> setLayout(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so reading it before onCreateView throws.
        binding = inflateBinding(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same flag also sets isCancelable, so returning false blocks back press as well as
        // outside touches.
        isCancelable = isCancelableOnTouchOutside()
        setupViews(savedInstanceState)
    }

    abstract fun inflateBinding(inflater: LayoutInflater): V

    abstract fun setupViews(savedInstanceState: Bundle?)

    open fun isCancelableOnTouchOutside(): Boolean = true

    open fun isFullScreen(): Boolean = true

    open fun isMatchWidth(): Boolean = true

    fun showDialog(fm: FragmentManager): BaseDialogFragment<V> {
        // The tag is the class's canonical name, which is null for anonymous or local subclasses;
        // returns this for chaining.
        show(fm, this::class.java.canonicalName)
        return this
    }
}
