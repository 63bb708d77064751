package integrity

/**
 * The handler AiGenerateSdk gives the integrity SDK for its answers.
 */
class IntegrityHandler
