package model

import app.model.AIModel
import fendedex.ChatDraft

/**
 * The text-to-image advanced settings the prompt screen holds: the negative prompt, steps,
 * guidance and seed (each a stored setting row), and the chosen model.
 */
data class ModelState(
    val prompt: ChatDraft = ChatDraft(),
    val steps: ChatDraft = ChatDraft(),
    val guidance: ChatDraft = ChatDraft(),
    val seed: ChatDraft = ChatDraft(),
    val model: AIModel = AIModel(),
)
