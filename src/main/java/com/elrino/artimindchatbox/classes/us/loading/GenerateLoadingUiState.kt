package com.elrino.artimindchatbox.classes.us.loading

import androidx.lifecycle.MutableLiveData
import com.main.dalritro.model.StyleModel
import com.main.dalritro.model.TaskStatus

/**
 * Only prompt is a var, so it can change without copy(). imageUri defaults to an empty string, not
 * null.
 */
data class GenerateLoadingUiState(
    /** IDs của action đang chạy */
    val actionUnique: ArrayList<String> = arrayListOf(),

    /** Style đã chọn để generate */
    val selectedStyle: StyleModel? = null,

    /** Task status hiện tại */
    val taskStatus: MutableLiveData<TaskStatus> = MutableLiveData(TaskStatus.IDLE),

    /** User prompt để generate */
    var prompt: String = "",

    /** URI của ảnh */
    val imageUri: String? = ""
)
