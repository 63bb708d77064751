package model

/**
 * The keyword tags a category of the keyword panel shows.
 */
object KeywordMapper {
    fun toKeywordTags(category: KeywordCategory): List<KeywordTag> = category.keywords.map { KeywordTag(it) }
}
