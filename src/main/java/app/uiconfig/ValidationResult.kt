package app.uiconfig

/** The outcome of a UI config check: valid, or the list of what is wrong. */
data class ValidationResult(val isValid: Boolean, val errors: List<String>)
