/*
 * Asks the user for a star rating and routes by score: four stars or more opens the app's Play
 * Store listing and marks rating done, lower scores close this dialog and offer an email contact
 * alert, and the later button only cancels. Each path throws NullPointerException if the fragment
 * has no context or activity.
 */
package com.cyrolio.tvmovie.ui.views

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.utils.SettingsUtils

class RatingDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses a plain Dialog with a custom layout instead of the DialogFragment default.
        val dialog = Dialog(context ?: throw NullPointerException())
        dialog.setContentView(R.layout.dialog_rating)

        dialog.setCanceledOnTouchOutside(false)

        dialog.findViewById<RatingBar>(R.id.ratingBar).onRatingBarChangeListener = object : RatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(bar: RatingBar, f: Float, z: Boolean) {
                // Runs on every change and ignores the fromUser flag z; for example 4.0 or 4.5
                // goes to the store, 3.5 to feedback.
                if (f >= 4) {
                    //open play store entry
                    openPlayStoreEntry()
                } else {
                    //open feedback dialog
                    val activity = activity ?: throw NullPointerException()
                    openFeedBackDialog(activity)
                }
            }
        }
        dialog.findViewById<TextView>(R.id.btn_later).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                showLaterAgain()
            }
        })

        return dialog
    }

    private fun openPlayStoreEntry(){
        // The market scheme with this app's package name targets its store listing.
        val uri = Uri.parse("market://details?id=" + (activity?: throw NullPointerException()).packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            (activity ?: throw NullPointerException()).startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // Returning here leaves the rating unmarked and the dialog open.
            return
        }

        // Rating is marked done only after the store activity started.
        SettingsUtils(context ?: throw NullPointerException()).setRatingDone()

        dialog?.dismiss()
    }

    private fun openFeedBackDialog(activity: Activity){
        dialog?.cancel()

        val context = context?: throw NullPointerException()
        // Writes false so the rating prompt is not shown again after a low score.
        SettingsUtils(context).setShowRatingAgain(false)

        val builder = AlertDialog.Builder(context)

        builder.setTitle(context.resources.getString(R.string.settings_contact_text_headline))
        builder.setMessage(context.resources.getString(R.string.settings_contact_text_body))

        builder.setNeutralButton(context.resources.getString(R.string.cancel), null)
        builder.setPositiveButton(context.resources.getString(R.string.settings_contact_btn_email), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                // Uses the activity captured when the rating was given, since this fragment's
                // dialog is already cancelled.
                SettingsUtils.openEmail(activity)
            }
        })

        builder.create().show()
    }

    private fun showLaterAgain() {
        // Writes no setting, unlike the rating paths.
        dialog?.cancel()
    }
}
