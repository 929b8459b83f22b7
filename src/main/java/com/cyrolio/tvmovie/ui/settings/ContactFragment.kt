/*
 * Embeds a contact web form and keeps what the user typed across visits in the shared
 * MainActivity.feedback object. When the page finishes loading, the name, email, subject and
 * message fields are filled from feedback. A blank message is filled with system info plus any
 * stored billing error instead. On back, each field is read through JavaScript and stored back
 * into feedback. Every read and write goes through the web view handed over by
 * setInternalWebView's callback.
 */
package com.cyrolio.tvmovie.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.databinding.FragmentSettingsImprintBinding
import com.cyrolio.tvmovie.extensions.FragmentOnBackPressedListener
import com.cyrolio.tvmovie.extensions.toast
import com.cyrolio.tvmovie.ui.main.MainActivity
import com.cyrolio.tvmovie.ui.views.CustomWebViewClient
import org.json.JSONObject
import org.json.JSONTokener

class ContactFragment: SettingsItemFragment(), FragmentOnBackPressedListener {
    override val gaName: String = "Settings_Contact"
    override val ivwCategory: String = "TVMm_Einstellungen"
    private lateinit var binding: FragmentSettingsImprintBinding
    /**
     * Set on every callback from setInternalWebView; while it is still null, the script helpers
     * below do nothing because of the safe call.
     */
    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        title = resources.getString(R.string.settings_item_contact)
        binding = FragmentSettingsImprintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        embedUtils.setInternalWebView(
            binding.webViewContainer,
            requireContext().resources.getString(R.string.url_contact)
        ) { action, webView ->
            this.webView = webView
            when(action){
                CustomWebViewClient.WebViewAction.STARTED -> {
                    binding.loadingSpinner.visibility = View.VISIBLE
                }
                CustomWebViewClient.WebViewAction.FINISHED -> {
                    binding.loadingSpinner.visibility = View.GONE
                    val feedback = MainActivity.feedback

                    setInputById("edit-name", feedback.name)
                    setInputById("edit-email", feedback.email)
                    setSelection(feedback.subject)
                    // A failed read or a null value both fall back to an empty string, so the
                    // default message can still be built.
                    val error: String = try {
                        settings.BILLING_ERROR.readSynchronously() as String? ?: ""
                    }catch (e: Exception){
                        ""
                    }
                    // A non-blank message is one kept from an earlier visit and is restored as it
                    // was.
                    if(feedback.message.isNotBlank()){
                        setInputById("edit-message", feedback.message)
                    }else{
                        // The default message is the system info, then a blank line, then the
                        // error text, which may be empty.
                        setInputById("edit-message", "${systemUtils.getSystemInfo()}\n\n$error")
                    }
                }
                CustomWebViewClient.WebViewAction.ERROR -> {
                    context?.apply {
                        toast("Es besteht ein Problem mit dem Server")
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * evaluateJavascript returns at once and runs its callback later, so onEnd is called before
     * these reads have stored their values.
     */
    override fun onBackPressed(onEnd: () -> Unit) {
        getInputById("edit-name")
        getInputById("edit-email")
        getSelection()
        getInputById("edit-message")
        onEnd()
    }

    private fun getInputById(id: String){
        webView?.evaluateJavascript("javascript:(function f() { return document.getElementById('$id').value; })()") {
            // the result is a JSON value; only a string is decoded and kept, a missing field gives null
            val value = JSONTokener(it ?: "null").nextValue() as? String ?: return@evaluateJavascript
            // Only these three ids are stored; a string returned for any other id is dropped.
            when(id){
                "edit-email" -> MainActivity.feedback.email = value
                "edit-name" -> MainActivity.feedback.name = value
                "edit-message" -> MainActivity.feedback.message = value
            }
        }
    }
    private fun getSelection(){
        // The index comes back as JSON text. For example, "2" gives 2, while a result such as
        // "null" gives 0.
        webView?.evaluateJavascript("javascript:(function f() { return document.getElementById('edit-subject').selectedIndex; })()") {
            MainActivity.feedback.subject = it.toIntOrNull() ?: 0
        }
    }
    private fun setInputById(id: String, value: String){
        // JSONObject.quote makes the value a quoted, escaped string literal, so quotes or newlines
        // in the text cannot break the script.
        webView?.evaluateJavascript("javascript:(function f() { document.getElementById('$id').value = ${JSONObject.quote(value)}; })()", null)
    }
    private fun setSelection(index: Int){
        // The index is inserted as a plain number literal.
        webView?.evaluateJavascript("javascript:(function f() { document.getElementById('edit-subject').selectedIndex = $index; })()", null)
    }
}
