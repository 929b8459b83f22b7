/*
 * Fans connectivity-change broadcasts out to in-process listeners. One lazily created receiver is
 * registered with a Context for the connectivity action. Each broadcast it gets is read for its
 * network info and turned into onConnected or onDisconnected calls on every listener in a shared
 * set. registerReceiver returns a Disposable that unregisters the receiver. Listeners are added
 * and removed separately from receiver registration, so they hear nothing until a receiver is
 * registered.
 */
package com.cyrolio.tvmovie.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Parcelable
import android.util.Log

import io.reactivex.disposables.Disposable

import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

object ConnectionUtils {

    private val mReceiver by lazy { ConnectionReceiver() }
    /**
     * A copy-on-write set ignores duplicate listeners and iterates over a snapshot, so a listener
     * may add or remove itself during a notification loop.
     */
    private val mListeners = CopyOnWriteArraySet<ConnectionListener>()

    fun registerReceiver(context: Context): Disposable {
        try {
            context.registerReceiver(mReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            return Registration(context)
        } catch (e: Exception) {
            Log.d(ConnectionReceiver::class.java.simpleName, "failed to register receiver", e)
            // On failure the caller still gets a Disposable, already reporting disposed, so
            // dispose can be called without a null check.
            return AlreadyDisposed
        }
    }

    fun registerListener(listener: ConnectionListener) {
        mListeners += listener
    }

    fun unregisterListener(listener: ConnectionListener) {
        mListeners -= listener
    }

    private fun onConnected() {
        mListeners.forEach { it.onConnected() }
    }

    private fun onDisconnected() {
        mListeners.forEach { it.onDisconnected() }
    }

    class ConnectionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent?.action) {
                val info = intent.getParcelableExtra<Parcelable>(ConnectivityManager.EXTRA_NETWORK_INFO) as NetworkInfo
                if (info.isConnected)
                    onConnected()
                else
                    onDisconnected()
            }
        }
    }

    private object AlreadyDisposed : Disposable {
        override fun dispose() {
        }

        override fun isDisposed() = true
    }

    private class Registration(private val mContext: Context) : AtomicBoolean(), Disposable {
        override fun dispose() {
            // compareAndSet lets only the first dispose call unregister the receiver, so repeated
            // calls do not unregister it twice.
            if (compareAndSet(false, true))
                mContext.unregisterReceiver(mReceiver)
        }

        override fun isDisposed(): Boolean = get()
    }
}
