/*
 * Shows and hides a non-cancelable loading dialog when isLoading changes. The Activity is fetched
 * lazily through getActivity the first time loading turns on. A small state machine moves INITIAL
 * → READY → DEAD. Once DEAD, no dialog is ever shown again. A BadTokenException from show or
 * dismiss is logged instead of propagating.
 */
package com.cyrolio.tvmovie.ui.views

import android.app.Activity
import android.app.Dialog
import android.util.Log
import android.view.WindowManager
import com.cyrolio.tvmovie.R

class ProgressDialog(private val getActivity: () -> Activity?) {

    /**
     * Only a real change acts, so setting true twice shows the dialog once.
     */
    var isLoading: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                try {
                    if (value) {
                        dialog(true)?.show()
                    } else {
                        dialog(false)?.dismiss()
                    }
                } catch (e: WindowManager.BadTokenException) {
                    Log.e("progressdialog", "could not change progress bar display state", e)
                }
            }
        }

    private var mState = INITIAL
    private var mActivity: Activity? = null
    private var mDialog: Dialog? = null

    /**
     * In INITIAL, a hide request returns null, so hiding before any show does nothing. In READY, a
     * finishing Activity dismisses the dialog and ends in DEAD.
     */
    private fun dialog(makeReady: Boolean): Dialog? {
        when (mState) {
            INITIAL -> {
                if (!makeReady) {
                    return null
                }
                val act = getActivity()
                return if (act != null && !act.isFinishing) {
                    mState = READY
                    mActivity = act
                    val dialog = Dialog(act)
                    dialog.setContentView(R.layout.dialog_loading)
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    mDialog = dialog
                    return dialog
                } else {
                    // A missing or finishing Activity ends the state machine for good, so later
                    // loads stay silent.
                    mState = DEAD
                    return null
                }
            }
            READY -> {
                return if (mActivity!!.isFinishing) {
                    mState = DEAD
                    mActivity = null
                    mDialog?.dismiss()
                    mDialog = null
                    null
                } else {
                    mDialog!!
                }
            }
            DEAD -> return null
            else -> throw AssertionError()
        }
    }

    companion object {

        private const val INITIAL = 0
        private const val READY = 1
        private const val DEAD = 2
    }
}
