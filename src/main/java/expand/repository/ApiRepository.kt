/*
 * Declares the expand repository contract by inheriting ExpandRepository unchanged.
 */
package expand.repository

import com.elrino.aigenerate.network.repository.expand.ExpandRepository

interface ApiRepository : ExpandRepository
