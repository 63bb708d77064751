package app.answer

/**
 * The fallback answer listener VslConfigStore may hold beside [AnswerCallback]; none is set.
 */
interface AnswerOption
