/*
 * Tool entry that overrides AiTool's icon, name, type, coming-soon and hot properties and passes
 * them to its constructor, adding optional badge, subtitle and hint resources and a position.
 */
package app.home.tools

import com.elrino.artimindchatbox.data.model.AiTool

class AiToolItem(
    override val iconRes: Int,
    override val nameRes: Int,
    val badgeRes: Int? = null,
    val subtitleRes: Int? = null,
    val hintRes: Int? = null,
    override val type: Int,
    val position: Int,
    override val isComingSoon: Boolean = false,
    override val isHot: Boolean = false
) : AiTool(
    iconRes = iconRes,
    nameRes = nameRes,
    type = type,
    isComingSoon = isComingSoon,
    isHot = isHot
)
