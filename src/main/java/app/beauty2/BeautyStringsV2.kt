package app.beauty2

import app.arch.Placeholder

/**
 * Only loading reaches Placeholder; tag stays private and appLink is public.
 */
data class BeautyStringsV2(
    override val loading: Int,
    private val tag: Int,
    val appLink: Int
) : Placeholder(loading)
