/*
 * Base screen for the settings sub-pages. Each subclass must assign title before its view is
 * created and must supply the two tracking names. onViewCreated then fills the header, tints the
 * status bar on phones and wires the back button, and onResume reports the screen to both
 * trackers.
 */
package com.cyrolio.tvmovie.ui.settings

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.extensions.setStatusBarColor
import com.cyrolio.tvmovie.tracking.GA4Tracker
import com.cyrolio.tvmovie.tracking.IvwTracker
import com.cyrolio.tvmovie.ui.main.MainActivity
import com.cyrolio.tvmovie.utils.EmbedUtils
import com.cyrolio.tvmovie.utils.Settings
import com.cyrolio.tvmovie.utils.SystemUtils
import org.koin.android.ext.android.inject

abstract class SettingsItemFragment : Fragment() {

    protected val systemUtils: SystemUtils by inject()
    protected val settings: Settings by inject()
    protected val embedUtils: EmbedUtils by inject()
    private val ga4Tracker: GA4Tracker by inject()
    private val ivwTracker: IvwTracker by inject()

    /**
     * This must be assigned before super.onViewCreated runs, because that call reads it, and an
     * unassigned lateinit throws.
     */
    protected lateinit var title: String

    protected abstract val gaName: String
    protected abstract val ivwCategory: String

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call lets layouts without a header title view skip this step.
        view.findViewById<TextView>(R.id.fragment_name)?.text = title

        // Tablets keep their status bar colour, and only phones get the pale grey.
        if (!systemUtils.isTablet())
            (activity as MainActivity).setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.paleGrey))

        view.findViewById<Button>(R.id.back_button)?.setOnClickListener {
            // Back handling is passed to the host activity rather than done by the fragment.
            activity?.onBackPressed()
        }
    }

    /**
     * This runs on every resume, so returning to the screen tracks it again.
     */
    override fun onResume() {
        super.onResume()
        ivwTracker.track(ivwCategory)
        ga4Tracker.screenView(gaName, ivwName = ivwCategory)
    }

}
