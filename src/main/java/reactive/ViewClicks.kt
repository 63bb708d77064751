package reactive

import android.view.View
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The view's clicks as a stream; disposing it removes the click listener.
 */
fun View.clicks(): Observable<Unit> = Observable.create { emitter ->
    setOnClickListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
    emitter.setCancellable { setOnClickListener(null) }
}

/**
 * Lets the first click of a burst through and drops the rest for 700 ms, as the app's click
 * handlers do (ThrottledEventHandler).
 */
fun <T : Any> Observable<T>.throttled(): Observable<T> = throttleFirst(700, TimeUnit.MILLISECONDS)

fun Disposable.addTo(bag: CompositeDisposable): Disposable = apply { bag.add(this) }

typealias DisposableBag = CompositeDisposable
