package sheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The expand result's reward bottom sheet, dismissed when a new result arrives. */
class RewardSheetFragment : BottomSheetDialogFragment()
