/*
 * Icon resource ids passed to IconConfig, plus a private back-to-home icon id.
 */
package app.beauty2

import app.arch.IconConfig

data class BeautyIconsV2(
    override val bgButtonOval: Int,
    override val bgButtonMain: Int,
    override val iconClose: Int,
    override val iconBadgeEdit: Int,
    private val iconBackToHome: Int
) : IconConfig(bgButtonOval, bgButtonMain, iconClose, iconBadgeEdit)
