/*
 * Resolves ClothesFeatureState from the Koin scope of a ComponentCallbacks owner when invoked, so
 * it can serve as a lazy delegate's initializer.
 */
package com.elrino.beauty_full.common.beautify.template1.ui.photo

import android.content.ComponentCallbacks
import clothes.feature.ClothesFeatureState
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Non-inline resolver for a [ComponentCallbacks] + [ClothesFeatureState] delegate. */
internal class ComponentViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ClothesFeatureState {

    /**
     * This is a plain scope lookup with no ViewModelStore, so the instance's lifetime follows its
     * Koin definition rather than a lifecycle owner.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ClothesFeatureState =
        callbacks.getKoinScope().get(ClothesFeatureState::class, qualifier, parameters)
}
