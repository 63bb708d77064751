package app.editor.state

import io.reactivex.rxjava3.subjects.BehaviorSubject as a_2

/**
 * One holder queue per editor ad slot, shared through instance.
 */
class AdContainerManager {
    private var generatorQueue: a_2<AdContainerHolder> = a_2.create()
    private var cropperQueue: a_2<AdContainerHolder> = a_2.create()
    private var stylePickQueue: a_2<AdContainerHolder> = a_2.create()
    private var splashQueue: a_2<AdContainerHolder> = a_2.create()
    private var enhanceQueue: a_2<AdContainerHolder> = a_2.create()

    // Each enqueue is skipped while the queue's current holder already carries an ad.
    fun enqueueCropper(adContainer: AdContainerHolder) {
        // A null result from f() also lets the holder through.
        if (cropperQueue.value?.ad != null) return
        cropperQueue.onNext(adContainer)
    }

    fun enqueueGenerator(adContainer: AdContainerHolder) {
        if (generatorQueue.value?.ad != null) return
        generatorQueue.onNext(adContainer)
    }

    fun enqueueStylePick(adContainer: AdContainerHolder) {
        if (stylePickQueue.value?.ad != null) return
        stylePickQueue.onNext(adContainer)
    }

    fun enqueueEnhance(adContainer: AdContainerHolder) {
        if (enhanceQueue.value?.ad != null) return
        enhanceQueue.onNext(adContainer)
    }

    fun enqueueSplash(adContainer: AdContainerHolder) {
        if (splashQueue.value?.ad != null) return
        splashQueue.onNext(adContainer)
    }

    /**
     * Offers an empty holder to every queue; queues already holding an ad are left unchanged.
     */
    fun preloadAll() {
        enqueueGenerator(AdContainerHolder())
        enqueueCropper(AdContainerHolder())
        enqueueStylePick(AdContainerHolder())
        enqueueSplash(AdContainerHolder())
        enqueueEnhance(AdContainerHolder())
    }

    companion object {
        val instance = AdContainerManager()
    }
}
