package app.ui.base2

import app.viewmodel2.BaseViewModel

/**
 * Adds no members to BaseViewModel.
 */
open class BaseDialogFragment2 : BaseViewModel()
