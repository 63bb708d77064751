@file:JvmName("InspirationStyles")

package fendedex

import com.elrino.artimindchatbox.data.model.InspirationStyleModel
import entity.InspirationStyleEntity

/**
 * A stored inspiration style as the text-to-image screens show it; the reverse of
 * InspirationStyleModel.toEntity.
 */
fun InspirationStyleEntity.toInspirationStyleModel() =
    InspirationStyleModel(id, categoryId, name, textPositive, thumbnail)
