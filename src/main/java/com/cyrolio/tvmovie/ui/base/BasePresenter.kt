package com.cyrolio.tvmovie.ui.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Presenter kept as a ViewModel. The view is held from [attach] until its lifecycle is destroyed;
 * subscriptions passed to [autoClear] are disposed then, or when the presenter is cleared.
 */
abstract class BasePresenter<V> : ViewModel() {

    private var mView: V? = null
    private var mLifecycle: Lifecycle? = null
    private val mDisposables = CompositeDisposable()

    private val mLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            detach()
        }
    }

    /**
     * A second attach replaces the previous view and stops watching the previous lifecycle.
     */
    fun attach(view: V, lifecycle: Lifecycle) {
        mLifecycle?.removeObserver(mLifecycleObserver)
        mView = view
        mLifecycle = lifecycle
        lifecycle.addObserver(mLifecycleObserver)
    }

    /**
     * Null while no view is attached.
     */
    fun view(): V? = mView

    fun autoClear(disposable: Disposable) {
        mDisposables.add(disposable)
    }

    @JvmName("autoClearReceiver")
    fun Disposable.autoClear() {
        autoClear(this)
    }

    private fun detach() {
        mLifecycle?.removeObserver(mLifecycleObserver)
        mLifecycle = null
        mView = null
        mDisposables.clear()
    }

    override fun onCleared() {
        detach()
        super.onCleared()
    }
}
