package template

/** One video template of the list: its name, whether it is a premium one, and its project. */
data class TemplateItem(
    val name: String,
    val isPremium: Boolean,
    var isSelected: Boolean?,
    val project: TemplateProject,
)
