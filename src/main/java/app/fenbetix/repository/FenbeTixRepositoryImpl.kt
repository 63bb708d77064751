package app.fenbetix.repository

import com.elrino.aigenerate.network.repository.fenbetix.FenbeTixRepository
import remote.InPaintingService

/**
 * This compiles only because every FenbeTixRepository member already has a default body.
 */
class FenbeTixRepositoryImpl(val fenbeTixService: InPaintingService) : FenbeTixRepository {

}
