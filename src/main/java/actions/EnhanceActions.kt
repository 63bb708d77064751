package actions

/** What the restore module's entry hands out once it is initialized. */
interface EnhanceActions

class EnhanceActionsImpl : EnhanceActions
