/*
 * Drives a Sourcepoint consent library for a GDPR campaign. It starts either the consent message
 * or the privacy manager, shows and hides the library's views through the supplied callbacks, and
 * relays the library's callbacks to registered listeners. A busy flag lets only one workflow run
 * at a time: showPrivacyManager or collectConsent sets it, and onSpFinished clears it. Each
 * library callback becomes a listener call that is pushed onto a queue held in an AtomicReference.
 * The caller that raises the pending count from zero to one then drains that queue on the main
 * thread.
 */
package com.cyrolio.pur.base

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.cyrolio.utils.Queue
import com.sourcepoint.cmplibrary.NativeMessageController
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.creation.config
import com.sourcepoint.cmplibrary.creation.delegate.spConsentLibLazy
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.MessageLanguage
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import com.sourcepoint.cmplibrary.util.SpUtils
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject

class ConsentControl(
        private val mConfiguration: Configuration,
        private val mActivity: Activity,
        private val showView: (View) -> Unit,
        private val hideView: (View) -> Unit) {

    data class Configuration(
            val accountId: Int,
            val propertyId: Int,
            val propertyName: String,
            val privacyManagerId: String)

    interface Listener {
        fun onConsentReady(euconsent: String)
        fun onAcceptAllAction()
        fun onRejectAllAction()
        fun onBuySubscriptionAction()
        fun onShowFaqAction()
        fun onDialogOpened()
        fun onDialogClosed()
        fun onError(error: Throwable)
        fun onWorkflowComplete()
    }

    /**
     * Built once per instance with a fixed German message language and the GDPR campaign as its
     * only campaign.
     */
    private val mSpConfiguration: SpConfig = config {
        accountId = mConfiguration.accountId
        propertyId = mConfiguration.propertyId
        propertyName = mConfiguration.propertyName
        messLanguage = MessageLanguage.GERMAN
        +CampaignType.GDPR
    }

    /**
     * Created lazily, so the library is first built when showPrivacyManager or collectConsent
     * runs; LocalClient receives every callback it makes.
     */
    private val mLibrary: SpConsentLib by spConsentLibLazy {
        activity = mActivity
        spClient = LocalClient()
        spConfig = mSpConfiguration
    }

    /**
     * The view currently handed to showView; isUiVisible reports whether it is non-null, and only
     * onUIReady and onUIFinished change it.
     */
    private var mView: View? = null
    private val mLooper = Looper.getMainLooper()
    private val mHandler = Handler(mLooper)
    private val mListeners = CopyOnWriteArraySet<Listener>()
    /**
     * The queue is replaced as a whole value through compare-and-set in push and pop, so several
     * threads can add entries without a lock.
     */
    private val mQueue = AtomicReference<Queue<(Listener) -> Unit>>(Queue.empty)
    /**
     * Counts enqueue calls not yet covered by a finished drain pass; dispatch starts only on the
     * increment that reaches 1.
     */
    private val mRunning = AtomicInteger(0)
    private val mBusy = AtomicBoolean(false)

    fun addListener(listener: Listener) {
        mListeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        mListeners.remove(listener)
    }

    fun isUiVisible(): Boolean {
        return null !== mView
    }

    fun isBusy() = mBusy.get()

    /**
     * When busy, returns false without loading anything; on success the flag stays set until the
     * library reports onSpFinished.
     */
    fun showPrivacyManager(): Boolean {
        return if (mBusy.compareAndSet(false, true)) {
            Log.d("concon", "handling showPrivacyManager request")
            mLibrary.loadPrivacyManager(
                    mConfiguration.privacyManagerId,
                    CampaignType.GDPR)
            true
        } else {
            Log.i("concon", "declining showPrivacyManager request because we are already busy")
            false
        }
    }

    fun collectConsent(): Boolean {
        return if (mBusy.compareAndSet(false, true)) {
            Log.d("concon", "handling collectConsent request")
            mLibrary.loadMessage()
            true
        } else {
            Log.i("concon", "declining collectConsent request because we are already busy")
            false
        }
    }

    /**
     * Runs synchronously, so the flag is released in finally even if clearAllData throws, and no
     * onSpFinished is awaited.
     */
    fun clearConsent(): Boolean {
        return if (mBusy.compareAndSet(false, true)) {
            try {
                Log.d("concon", "handling clearConsent request")
                SpUtils.clearAllData(mActivity.applicationContext)
                true
            } finally {
                mBusy.set(false)
            }
        } else {
            Log.i("concon", "declining clearConsent request because we are already busy")
            false
        }
    }

    // Drains the queue; repeats as long as further enqueue calls arrived meanwhile.
    private fun dispatchNow() {
        // Example: enqueue A raises the count from 0 to 1 and starts this loop; B and C arrive
        // during the drain and raise it to 3. After the drain it drops to 2, so the loop runs
        // again, then to 1, then to 0, and it stops. Later passes may find the queue already
        // empty.
        do {
            while (true) {
                val caller = mQueue.pop() ?: break
                // CopyOnWriteArraySet iterates a snapshot, so a listener added or removed inside a
                // callback does not change the current delivery.
                mListeners.forEach(caller)
            }
        } while (mRunning.decrementAndGet() > 0)
    }

    private fun dispatchOnMainThread() {
        // Off the main thread the drain is posted to the main handler; on it, the drain runs
        // inline and finishes before enqueue returns.
        if (false === Looper.getMainLooper().isCurrentThread) {
            mHandler.post(::dispatchNow)
        } else {
            dispatchNow()
        }
    }

    private fun enqueue(caller: (Listener) -> Unit) {
        mQueue.push(caller)
        // Later enqueues only bump the count; the drain already running picks up their entries
        // through its repeat loop.
        if (1 == mRunning.incrementAndGet()) {
            dispatchOnMainThread()
        }
    }

    /**
     * Custom actions are told apart by the ids "abonnieren" and "FAQ". Any other id or action type
     * is logged and yields a no-op that still goes through the queue.
     */
    private fun makeActionNotification(consentAction: ConsentAction): (Listener) -> (Unit) {
        return when (consentAction.actionType) {
            ActionType.REJECT_ALL -> caller { c ->
                c.onRejectAllAction()
            }
            ActionType.ACCEPT_ALL -> caller { c ->
                c.onAcceptAllAction()
            }
            ActionType.CUSTOM -> {
                if ("abonnieren" == consentAction.customActionId) {
                    caller { c ->
                        c.onBuySubscriptionAction()
                    }
                } else if ("FAQ" == consentAction.customActionId) {
                    caller { c ->
                        c.onShowFaqAction()
                    }
                } else {
                    Log.e("concon", "unhandled custom action ${consentAction.customActionId}")
                    caller { c -> }
                }
            }
            else -> {
                Log.e("concon", "unhandled action type ${consentAction.actionType}")
                caller { c -> }
            }
        }
    }

    private fun makeConsentNotification(euconsent: String): (Listener) -> Unit {
        return caller { c: Listener ->
            c.onConsentReady(euconsent)
        }
    }

    /**
     * Identity function that only fixes the lambda's type as (Listener) -> Unit.
     */
    private fun caller(thunk: (Listener) -> Unit): (Listener) -> Unit {
        return thunk
    }

    /**
     * Inner class, so its callbacks read and change the outer instance's view, busy flag and
     * queue.
     */
    private inner class LocalClient : SpClient {

        override fun onNoIntentActivitiesFound(url: String) {

        }

        override fun onConsentReady(consent: SPConsents) {
            // When the GDPR part or its consent string is absent, listeners receive an empty
            // string.
            val euconsent = consent.gdpr?.consent?.euconsent ?: ""
            enqueue(makeConsentNotification(euconsent))
        }

        override fun onNativeMessageReady(message: MessageStructure, messageController: NativeMessageController) {

        }

        override fun onAction(view: View, consentAction: ConsentAction): ConsentAction {
            enqueue(makeActionNotification(consentAction))
            // Returns the action unchanged, so the library proceeds exactly as the user chose.
            return consentAction
        }

        override fun onMessageReady(message: JSONObject) {

        }

        override fun onError(error: Throwable) {
            enqueue(caller { c ->
                c.onError(error)
            })
        }

        override fun onSpFinished(sPConsents: SPConsents) {
            // Clears the flag and sends onWorkflowComplete only if a workflow was started; an
            // unexpected finish leaves the state alone.
            if (mBusy.compareAndSet(true, false)) {
                enqueue(caller { c ->
                    c.onWorkflowComplete()
                })
            } else {
                Log.e("concon", "did receive on-sp-finished notification without expecting it")
            }
        }

        override fun onUIFinished(view: View) {
            // Only the tracked view is hidden; a finish for any other view is just logged.
            if (mView === view) {
                mView = null
                hideView(view)
                enqueue(caller { c ->
                    c.onDialogClosed()
                })
            } else {
                Log.w("concon", "got asked to hide view which is not the current one")
            }
        }

        override fun onUIReady(view: View) {
            if (mView === view) {
                Log.w("concon", "got asked to show the current view again")
            } else {
                // Any different view already shown is hidden first, so at most one view is shown
                // at a time. The replaced view gets no onDialogClosed.
                mView?.let { current ->
                    mView = null
                    hideView(current)
                }
                mView = view
                showView(view)
                enqueue(caller { c ->
                    c.onDialogOpened()
                })
            }
        }
    }

}


// Atomically replaces the value with the one computed by [action] and returns the accompanying result.
private fun <T, R> AtomicReference<T>.modify(action: (T) -> Pair<R, T>): R {
    // Retries until compare-and-set succeeds, so action may run more than once and must not have
    // side effects. When action returns the same instance, nothing is written; pop relies on this
    // for an empty queue.
    while (true) {
        val current = this.get()
        val (result, next) = action(current)

        if (current === next) {
            return result
        }

        if (this.compareAndSet(current, next)) {
            return result
        }
    }
}

private fun <T : Any> AtomicReference<Queue<T>>.push(event: T): Unit =
        modify { queue -> Unit to Queue.push(queue, event) }

/**
 * Yields null for an empty queue. Otherwise the pair from queue.pop() supplies both the element
 * and the queue stored next.
 */
private fun <T: Any> AtomicReference<Queue<T>>.pop(): T? =
        modify { queue ->
            if(queue.isEmpty()) null to queue
            else queue.pop()!!
        }
