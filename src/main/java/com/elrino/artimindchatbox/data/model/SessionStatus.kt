/*
 * Session states, each with a string code; INIT, ACTIVE and PROCESS count as processing, COMPLETE
 * and SUCCESS as success, ERROR as neither.
 */
package com.elrino.artimindchatbox.data.model

enum class SessionStatus(val code: String) {
    INIT("init"),
    ACTIVE("active"),
    PROCESS("process"),
    COMPLETE("complete"),
    SUCCESS("success"),
    ERROR("error");

    fun isProcessing(): Boolean {
        return this == INIT || this == ACTIVE || this == PROCESS
    }

    fun isSuccess(): Boolean {
        return this == SUCCESS || this == COMPLETE
    }
}
