/*
 * Builds a default FittingConfig through a top-level factory function.
 */
@file:JvmName("ComposeFactory")

package app.factory

import app.fitting.config.FittingConfig

fun create(): FittingConfig {
    return FittingConfig()
}
