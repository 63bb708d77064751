/*
 * Implements NetworkConfig around a privately held ServiceConfig.
 */
package service

import app.config.ServiceConfig
import network.NetworkConfig

class ServiceConfigHolder(private val serviceConfig: ServiceConfig) : NetworkConfig
