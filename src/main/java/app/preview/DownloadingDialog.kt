package app.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.resources2.LayoutIds
import app.ui.binding.LottieCardBinding3

/**
 * The "downloading" dialog shown while a result is saved: the download animation, not cancellable; the screen that
 * opened it dismisses it when the save ends.
 */
class DownloadingDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        val binding: LottieCardBinding3 =
            DataBindingUtil.inflate(inflater, LayoutIds.DIALOG_DOWNLOAD_VIDEO_US, container, false)
        binding.animation.playAnimation()
        return binding.root
    }
}
