// Stand-in: the repository provider of the maker's AI generate SDK (not served): one shared
// repository per interface, made by the SDK's ServiceFactory.
package com.elrino.aigenerate.utils

import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.fitting.FittingRepository

object ServiceProvider {
    fun provideFittingRepository(): FittingRepository =
        ServiceFactory.getServiceInstances().computeIfAbsent(FittingRepository::class.java) {
            ServiceFactory.createInstance(FittingRepository::class.java)
        } as FittingRepository
}
