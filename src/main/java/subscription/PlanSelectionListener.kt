package subscription

/** Hears the plan dialog: a plan picked, or the dialog closed. */
interface PlanSelectionListener {
    fun onPlanSelected(item: PlanItem)

    fun onDismiss()
}
