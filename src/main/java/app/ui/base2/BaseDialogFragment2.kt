package app.ui.base2

import app.ui.dialog.BaseDialogFragment

/**
 * Adds no members to BaseDialogFragment.
 */
open class BaseDialogFragment2 : BaseDialogFragment()
