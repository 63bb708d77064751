package base

/**
 * The view models of this package's screens extend the app's one base view model.
 */
typealias BaseViewModel = app.viewmodel2.BaseViewModel
