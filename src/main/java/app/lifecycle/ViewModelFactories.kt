package app.lifecycle

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.photopicker.ui.PickPhotoViewModel
import app.images.source.FolderImageSource
import photopicker.config.PhotoPickerConfig

object ViewModelFactories {
    fun createViewModelFactory(
        context: Context,
        config: PhotoPickerConfig
    ): ViewModelProvider.Factory {
        // Only PickPhotoViewModel is registered, so asking this factory for any other class
        // throws.
        return viewModelFactory {
            initializer<PickPhotoViewModel> {
                createViewModel(context, config)
            }
        }
    }

    private fun createViewModel(
        context: Context,
        config: PhotoPickerConfig
    ): PickPhotoViewModel {
        // Each creation builds a new gallery source over the application context.

        // Each creation builds a new gallery source; the sample image comes from the config.
        return PickPhotoViewModel(
            repo = FolderImageSource(context),
            config = config
        )
    }
}
