package app.base3

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the screens' presenters. The host sets the view with [onAttach] or [setView] and clears
 * it with setView(null); [release] drops the subscriptions added with [addDisposable].
 */
abstract class BasePresenter<V> {

    /** The attached view, or null while none is attached. */
    private var view: V? = null

    private val disposables = CompositeDisposable()

    /** Actions asked for while no view was attached; they run once one is. */
    private val pendingActions = ArrayList<(V) -> Unit>()

    /** An action on the view, for callers that return nothing. */
    fun interface ViewAction<V> {
        fun run(view: V)
    }

    open fun onAttach(view: V) {
        setView(view)
    }

    fun getView(): V? = view

    fun setView(view: V?) {
        this.view = view
        if (view != null && pendingActions.isNotEmpty()) {
            val actions = ArrayList(pendingActions)
            pendingActions.clear()
            actions.forEach { it(view) }
        }
    }

    /** Starts the presenter's work; the host calls it once the view is set. */
    open fun onInit() {
    }

    open fun release() {
        disposables.clear()
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Runs the action on the view if one is attached; otherwise it is dropped. */
    fun runOnView(action: V.() -> Unit) {
        view?.action()
    }

    /** Runs the action on the view now, or as soon as a view is attached. */
    fun whenAttached(action: (V) -> Unit) {
        val current = view
        if (current != null) action(current) else pendingActions.add(action)
    }

    fun runWhenReady(action: ViewAction<V>) = whenAttached { action.run(it) }

    fun withView(action: ViewAction<V>) = runOnView { action.run(this) }
}
