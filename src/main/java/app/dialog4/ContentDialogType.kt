package app.dialog4

import androidx.annotation.StringRes
import app.core.LabelIds
import java.io.Serializable

/**
 * 콘텐츠 다이얼로그 타입
 */
enum class ContentDialogType(
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int,
    @StringRes val positiveRes: Int,
    @StringRes val negativeRes: Int = LabelIds.defaultNegative,
) : Serializable {
    /**
     * 보상 형 광고 표시
     */
    ShowAdsReward(
        titleRes = LabelIds.showAdsRewardTitle,
        messageRes = LabelIds.showAdsRewardMessage,
        positiveRes = LabelIds.showAdsRewardPositive,
    ),

    /**
     * 서비스 장애
     */
    ServiceFailure(
        titleRes = LabelIds.serviceFailureTitle,
        messageRes = LabelIds.serviceFailureMessage,
        positiveRes = LabelIds.serviceFailurePositive,
        negativeRes = LabelIds.serviceFailureNegative,
    )
}
