package model

/**
 * One keyword of the text-to-image keyword panel; the prompt gets it appended when it is picked.
 */
data class KeywordTag(val keyword: String)
