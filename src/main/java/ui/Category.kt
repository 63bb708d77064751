package ui

/**
 * Enum class representing the content categories.
 */
enum class Category {
    /**
     * Declaration order fixes ordinals; reordering changes ordinal() and compareTo results.
     */
    HAIR, OUTFIT
}
