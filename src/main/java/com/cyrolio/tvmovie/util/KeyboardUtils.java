/*
 * Hides or shows the soft keyboard for a given EditText through the system InputMethodManager.
 */
package com.cyrolio.tvmovie.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Generic helper class for virtual keyboard
 */
public class KeyboardUtils {

  /**
   * Hide the keyboard.
   */
  public static void hide(final Activity activity, final EditText editText) {
    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
  }
  
  /**
   * Show the keyboard
   */
  public static void show(final Activity activity, final EditText editText) {
  	// A null activity makes show do nothing.
  	if (activity != null) {
  		// The window's soft input mode is set to visible before the request, and the keyboard is
  		// then asked to show with SHOW_IMPLICIT.
  		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    	((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
  	}
  }
}
