/*
 * Gathers the layout and view resource ids used by the ANR detail screen.
 */
package com.ixlaro.easyanr

import com.elrino.artimindchatbox.R

internal object AnrLayoutIds {
    val activityAnrDetail = R.layout.activity_anr_detail
}

internal object AnrViewIds {
    val main = R.id.main
    val tvStackTrace = R.id.tv_stack_trace
    val btnClose = R.id.btn_close
}
