/*
 * Resolves an ImageSourceViewModel for an activity through Koin when invoked, so it can serve as
 * the initializer of a lazy delegate.
 */
package com.elrino.beauty_full.common.beautify.template1.ui.photo

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.imagesource.ImageSourceViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Non-inline resolver for a [ComponentActivity] + [ImageSourceViewModel] delegate. */
internal class ActivityViewModelResolver(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extras: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> ImageSourceViewModel {

    /**
     * The ViewModel is kept in the activity's ViewModelStore. Creation extras come from the
     * supplied factory, or from the activity's defaults when none is given.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ImageSourceViewModel = resolveViewModel(
        ImageSourceViewModel::class,
        activity.viewModelStore,
        null,
        extras?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier,
        activity.getKoinScope(),
        parameters,
    )
}
