/*
 * Immutable style record with category, style ids, a thumbnails map and secret and premium flags;
 * id defaults to 0.
 */
package fendedex

data class FendeDexEntity (
        val id: Int = 0,
        val name: String,
        val categoryId: String,
        val styleId: String,
        val thumbnails: Map<String, String>,
        val cmsStyleName: String,
        val secretType : Boolean,
        val premiumType : Boolean
)
