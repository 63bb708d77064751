package app.texttoimage

import app.resources2.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import model.InspirationItem
import model.KeywordTag
import ti.ModelState

internal class InTextToImageFragment {

    private fun CoroutineScope.launchModelCollector() {
        launch { collectModelTitle() }
    }

    private suspend fun collectModelTitle() {
        textToImageViewModel.modelStateFlow.collectLatest(::onModelStateChanged)
    }

    private fun onModelStateChanged(modelState: ModelState) {
        modelState.apply {
            binding.tvModel.apply {
                text = resources.getString(R.string.lb_in_model_colon, model.name)
                isSelected = true
            }
            binding.tvOptions.isSelected = true
        }
    }

    private suspend fun collectKeywords() {
        textToImageViewModel.keywordsFlow.collectLatest(::onKeywordsChanged)
    }

    private fun onKeywordsChanged(keywords: List<KeywordTag>) {
        binding.keywordList.apply {
            setKeyTags(keywords)
            // The summary drops one trailing comma ("cat,dog," shows "cat,dog"); the input view
            // below gets the string unchanged.
            setKeywordSummary(textToImageViewModel.keywordString.removeSuffix(","), keywords.size)
        }

        binding.promptInputView.apply {
            setDataAdapter(keywords)
            setKeywordTagString(textToImageViewModel.keywordString)
        }
    }

    private suspend fun collectImages() {
        textToImageViewModel.imagesFlow.collectLatest(::onImagesChanged)
    }

    private fun onImagesChanged(images: List<InspirationItem>) {
        drataNiaSheet?.apply {
            // Image lists emitted while the sheet is null or hidden are dropped, not queued.
            if (this.isVisible) {
                updatePrompts(images)
            }
        }
    }

    private suspend fun collectPrompt() {
        textToImageViewModel.promptFlow.collectLatest(::onPromptChanged)
    }

    private fun onPromptChanged(prompt: String?) {
        // Writes only when the flow value differs from the view's text, so an emission matching
        // what the view already shows leaves it untouched.
        if (prompt != binding.promptInputView.currentText) {
            binding.promptInputView.setTextPrompt(prompt)
            // The keyboard is hidden on the first differing prompt after the flag is set; clearing
            // it keeps later prompt changes from hiding it again.
            if (isInitialized) {
                hideKeyboardFromOutside()
                this.isInitialized = false
            }
        }
    }

    private suspend fun collectSwitchState() {
        textToImageViewModel.switchStateFlow.collectLatest(::onSwitchStateChanged)
    }

    private fun onSwitchStateChanged(isSwitchEnabled: Boolean) {
        setGenerateButton(isSwitchEnabled)
        binding.promptInputView.setSwitchEnabled(textToImageViewModel.isSwitchEnabled())
    }
}
