package dalritro.bitmap

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Click streams of the screens' buttons: a view's clicks, thinned to the first in each second, kept
 * in the screen's disposables.
 */
object RxBindings {
    fun clicks(view: View): Observable<Unit> = view.clicks()

    fun throttleFirst(clicks: Observable<Unit>): Observable<Unit> = clicks.throttleFirst(1, TimeUnit.SECONDS)

    fun addTo(disposable: Disposable, disposables: CompositeDisposable) {
        disposables.add(disposable)
    }
}
