/*
 * Bundles the logger, scope and optional call parameters that a factory needs to build one
 * instance.
 */
package app.di.instance

import parameter.ParametersHolder
import scope.Scope
import logging.Logger

class InstanceContext(
    val logger: Logger,
    val scope: Scope,
    val parametersHolder: ParametersHolder? = null
)
