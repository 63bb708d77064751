package app.beauty2

import app.arch.Placeholder

/**
 * Only the loading text (id) reaches Placeholder; tag stays private and appLink is public.
 */
data class BeautyStringsV2(
    override val id: Int,
    private val tag: Int,
    val appLink: Int
) : Placeholder(id)
