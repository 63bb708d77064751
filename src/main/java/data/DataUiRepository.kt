package data

/** The AI art module's data store as its view model takes it in (the DI container's DataRepository). */
interface DataUiRepository
