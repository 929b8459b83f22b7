package com.cyrolio.tvmovie.ui.main

import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.Fragment
import com.cyrolio.advertising.AdManager
import com.cyrolio.tvmovie.R

/**
 * Null when the fragment is detached; a host activity of another type throws ClassCastException.
 */
inline val Fragment.mainActivity: MainActivity? get() = activity as MainActivity?

fun Fragment.requireMainActivity(): MainActivity = requireActivity() as MainActivity

inline fun Fragment.showPrivacyManager() = this.mainActivity?.showPrivacyManager()

/**
 * Unlike mainActivity, these throw IllegalStateException when the fragment is not attached.
 */
inline val Fragment.purConductor: PurConductor get() = requireMainActivity().purConductor
inline val Fragment.adManager: AdManager get() = requireMainActivity().adManager

fun Fragment.requestInterstitial(unit: String, url: String = "", isIndex: Boolean = true) =
    this.mainActivity?.requestInterstitial(unit, url, isIndex)

inline val Resources.isTablet get() = getBoolean(R.bool.isLarge)
inline val Context.isTablet get() = resources.isTablet
inline val Fragment.isTablet get() = requireActivity().isTablet
