package app.dialog4

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.common.WindowUtil
import app.core.DialogTheme
import app.databinding.LoadingStatusBinding

/**
 * 로딩 다이얼로그
 * @param context 컨텍스트
 * @param content 메시지
 */
class LoadingDialog(
    context: Context,
    private val content: String,
) : Dialog(context, DialogTheme.loadingDialog) {
    /**
     * Assigned in onCreate, so reading it earlier throws.
     */
    private lateinit var binding: LoadingStatusBinding

    /**
     * 닫기
     */
    fun close() {
        dismiss()
    }

    /**
     * 로딩 표시 기능
     */
    private fun startAnimation() {
        // 애니메이션 무한 반복
        binding.loadingAnimation.repeatCount = -1

        // 애니메이션 시작
        binding.loadingAnimation.playAnimation()
    }

    /**
     * Cancelable is false, so back press and outside touch cannot close it; only close() or
     * dismiss() ends it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 바인딩
        binding = LoadingStatusBinding.inflate(layoutInflater)
        // 다이얼로그 배경 터치 금지
        setCancelable(false)
        // 화면 설정
        setContentView(binding.root)
        // 메시지 설정
        binding.messageText.text = content
        // 애니메이션 실행
        startAnimation()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, once the window exists.
        window?.run {
            WindowUtil.enableLayoutNoLimits(this)
            WindowUtil.setLightStatusBars(this)
        }
    }
}
