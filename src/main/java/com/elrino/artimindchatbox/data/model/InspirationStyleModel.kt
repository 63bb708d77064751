/*
 * Carries one inspiration style: its ids, display name, positive text and thumbnail.
 */
package com.elrino.artimindchatbox.data.model

data class InspirationStyleModel(
    val id: String,
    val categoryId: String,
    val name: String,
    val textPositive: String,
    val thumbnail: String
)
