/*
 * Keeps one BehaviorSubject for each editor slot, each holding its latest AdContainerHolder. An
 * enqueue call pushes a holder only if the slot's current holder has no ad, so these methods never
 * replace a loaded ad, while an empty holder can be overwritten. preloadAll pushes an empty holder
 * into every slot, and the companion instance shares one manager.
 */
package app.editor.state

import io.reactivex.rxjava3.subjects.BehaviorSubject

class AdContainerManager {
    /**
     * BehaviorSubject.create() starts with no value, so value is null and the first enqueue on
     * each slot always passes the check.
     */
    private var generatorQueue: BehaviorSubject<AdContainerHolder> = BehaviorSubject.create()
    private var cropperQueue: BehaviorSubject<AdContainerHolder> = BehaviorSubject.create()
    private var stylePickQueue: BehaviorSubject<AdContainerHolder> = BehaviorSubject.create()
    private var splashQueue: BehaviorSubject<AdContainerHolder> = BehaviorSubject.create()
    private var enhanceQueue: BehaviorSubject<AdContainerHolder> = BehaviorSubject.create()

    // Each enqueue is skipped while the queue's current holder already carries an ad.
    fun enqueueCropper(adContainer: AdContainerHolder) {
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
