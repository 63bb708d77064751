/*
 * CountProvider that returns the fixed count given at construction, zero by default.
 */
package rewardconfig

import module.api.CountProvider

class CountState(private val count: Int = 0) : CountProvider {
    override fun count(): Int = count
}
