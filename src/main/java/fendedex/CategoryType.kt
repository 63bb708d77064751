package fendedex

/**
 * A style category as the screens list it: its id and the name shown.
 */
data class CategoryType(val id: String, val name: String) {
    companion object {
        fun from(entity: CategoryEntity) = CategoryType(entity.id, entity.name)
    }
}
