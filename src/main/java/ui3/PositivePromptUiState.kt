package ui3

import ti.Category
import ti.InspirationItem
import ti.KeywordTag
import zf0.a_2
import zf0.c_2

/**
 * The defaults are an empty state: Quality category, no tags, no history.
 */
data class PositivePromptUiState(
    val currentCategory: Category = Category.Quality,
    val keywordTags: c_2<KeywordTag> = a_2.a(),
    val keyWordTagsString: String = "",
    val promptsHistory: c_2<InspirationItem> = a_2.a()
)
