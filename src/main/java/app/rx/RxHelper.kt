package app.rx

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import reactive.throttled

/** Click streams for Java-style callers: a view's clicks, with repeat taps dropped, kept in a bag. */
object RxHelper {
    fun clicks(view: View): Observable<Unit> = view.clicks()

    fun throttleClicks(clicks: Observable<Unit>): Observable<Unit> = clicks.throttled()

    fun addTo(disposable: Disposable, disposables: CompositeDisposable) {
        disposables.add(disposable)
    }
}
