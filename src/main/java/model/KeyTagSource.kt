package model

/**
 * Every keyword tag of every category, in category order.
 */
object KeyTagSource {
    fun getAllKeyTags(): List<KeywordTag> = KeywordCategory.defaultCategories().flatMap { KeywordMapper.toKeywordTags(it) }
}
