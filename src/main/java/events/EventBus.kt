package events

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The app-wide signal that a style preview was confirmed and the photo picking starts.
 */
class EventBus private constructor() {
    val bus: PublishSubject<Boolean> = PublishSubject.create()

    companion object {
        private val instance = EventBus()

        fun getInstance(): EventBus = instance
    }
}
