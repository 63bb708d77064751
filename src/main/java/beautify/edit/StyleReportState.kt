package beautify.edit

data class StyleReportState(
    // 신고 여부
    val isReported: Boolean = false,
    // 신고하기 화면 열기 여부
    val isOpenReportScreen: Boolean? = null,
)
