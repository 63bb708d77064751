package reactive

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * Lets the first click of a burst through and drops the rest for 700 ms, as the app's click
 * handlers do (ThrottledEventHandler).
 */
fun <T : Any> Observable<T>.throttled(): Observable<T> = throttleFirst(700, TimeUnit.MILLISECONDS)

typealias DisposableBag = CompositeDisposable
