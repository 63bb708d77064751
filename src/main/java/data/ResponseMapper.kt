package data

/** Turns the AI art service's answers into the module's data. */
class ResponseMapper
