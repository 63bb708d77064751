package mapper

import com.elrino.artimindchatbox.data.dto.RemoteConfigStyleDto
import com.main.dalritro.model.StyleModel

/**
 * Turns a "style for you" entry of remote config into a style; missing texts become empty, a missing type "free".
 */
class RemoteConfigStyleMapper {
    fun map(dto: RemoteConfigStyleDto) = StyleModel(
        id = dto.id,
        name = dto.name.orEmpty(),
        category = dto.category.orEmpty(),
        thumbnails = dto.thumbnails.orEmpty(),
        type = dto.type ?: "free",
        positivePrompt = dto.positivePrompt,
        cmsStyleName = dto.cmsStyleName.orEmpty(),
    )
}
