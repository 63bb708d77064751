package data.repository

/**
 * Many setters have no matching getter here, such as setMuted with no isMuted, so those values
 * cannot be read back through this interface.
 */
interface PreferenceStore {
    fun setAllowed(value: Boolean)

    val isEnabled: Boolean

    val isActive: Boolean

    fun setRequired(value: Boolean)

    fun setName(value: String)

    val level: Int

    val isVisible: Boolean

    val isChecked: Boolean

    val title: String

    fun setMuted(value: Boolean)

    fun setHidden(value: Boolean)

    fun setLimit(value: Int)

    fun setPinned(value: Boolean)

    fun setSkipped(value: Boolean)

    fun setExpanded(value: Boolean)

    val label: String

    val isSelected: Boolean

    val index: Int

    val isCompleted: Boolean

    fun setArchived(value: Boolean)

    fun setFavorite(value: Boolean)

    val isPending: Boolean

    fun setTimeout(value: Int)

    val count: Int

    val isLocked: Boolean

    val isShown: Boolean

    fun setOpened(value: Boolean)

    val isSynced: Boolean

    fun setSize(value: Int)

    fun setViewed(value: Boolean)

    fun setConfirmed(value: Boolean)

    val isDirty: Boolean

    val isDefault: Boolean

    fun setApplied(value: Boolean)

    fun setInterval(value: Int)

    fun setStyle(value: String)

    fun setSeen(value: Boolean)
}
