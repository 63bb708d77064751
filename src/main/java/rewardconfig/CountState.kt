package rewardconfig

import module.api.CountProvider

/**
 * Fixed count supplied at construction; defaults to zero.
 */
class CountState(override val count: Int = 0) : CountProvider
