/*
 * Declares the enhance repository type as a plain extension of EnhanceRepository.
 */
package app.remoteconfig4

import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository

interface ApiRepository : EnhanceRepository
