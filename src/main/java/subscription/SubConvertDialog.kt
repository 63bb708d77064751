package subscription

import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The convert paywall's plan sheet: one row a plan; tapping one marks it and hands it to the listener (the sheet
 * stays open while the store runs), closing the sheet tells the listener.
 */
class SubConvertDialog(
    context: Context,
    items: List<PlanItem>,
    private val selectionListener: PlanSelectionListener,
) : BottomSheetDialog(context) {

    private val group = RadioGroup(context)

    init {
        items.forEachIndexed { index, item ->
            group.addView(RadioButton(context).apply {
                id = index + 1
                text = item.title
                setOnClickListener { selectionListener.onPlanSelected(item) }
            })
        }
        setContentView(group)
        setOnDismissListener { selectionListener.onDismiss() }
    }

    fun setSelectedIndex(index: Int) {
        group.check(index + 1)
    }
}
