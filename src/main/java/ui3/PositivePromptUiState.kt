/*
 * Immutable state for a positive prompt: the chosen keyword category (Quality by default), keyword
 * tags, a tag string and a prompt history, which all start empty.
 */
package ui3

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import model.InspirationItem
import model.KeywordCategory as Category
import model.KeywordTag

data class PositivePromptUiState(
    val currentCategory: Category = Category.Quality,
    val keywordTags: ImmutableList<KeywordTag> = persistentListOf(),
    val keyWordTagsString: String = "",
    val promptsHistory: ImmutableList<InspirationItem> = persistentListOf()
)
