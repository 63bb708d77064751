/*
 * Holds the loading screen's state. copy() keeps the same actionUnique list and taskStatus
 * LiveData, so every copied state shares them.
 */
package com.elrino.artimindchatbox.classes.india.loading

import androidx.lifecycle.MutableLiveData
import com.main.dalritro.model.StyleModel
import com.main.dalritro.model.TaskStatus
import java.util.ArrayList

data class GenerateLoadingUiState(
    val actionUnique: ArrayList<String> = ArrayList(),
    val selectedStyle: StyleModel? = null,
    val taskStatus: MutableLiveData<TaskStatus> = MutableLiveData(TaskStatus.IDLE),
    var prompt: String = "",
    val imageUri: String? = ""
)
