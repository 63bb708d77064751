package app.removeobject2

/** The remove-object module's settings holder, which AiServiceModule creates once; nothing reads it yet. */
class SettingsStore
