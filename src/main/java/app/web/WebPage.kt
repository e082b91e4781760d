/*
 * Shows one web address in a WebView created in code and, when a title is given, sets it as the
 * host activity's title. start hands the url and title to ActivityStarter under KEY_URL and
 * KEY_TITLE, the same keys that onCreateView and onViewCreated read back.
 */
package app.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import starter.ActivityStarter

/**
 * An in-app page showing one url (the agreement pages); its title becomes the screen's title.
 */
class WebPage : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            // Links stay in this page
            webViewClient = WebViewClient()
            // requireArguments throws if no arguments were set at all, and orEmpty turns a missing
            // url into an empty one rather than null.
            loadUrl(requireArguments().getString(KEY_URL).orEmpty())
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or empty title keeps the activity's current title.
        arguments?.getString(KEY_TITLE)?.takeIf { it.isNotEmpty() }?.let { activity?.title = it }
    }

    companion object {
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"

        fun start(any: Any, url: String, title: String) {
            ActivityStarter.with(any).extras(KEY_URL, url).extras(KEY_TITLE, title).start(WebPage::class.java)
        }
    }
}
