/*
 * Status values: idle, processing, four kinds of error and two kinds of completion.
 */
package com.main.dalritro.model

enum class TaskStatus {
    IDLE,
    PROCESSING,
    ERROR,
    NETWORK_ERROR,
    ERROR_SERVER_GEN,
    ERROR_STYLE_GEN,
    COMPLETED,
    FAKE_COMPLETE
}
