/*
 * Shows a web page inside a WebView, taking the heading and address from the launching intent's
 * "title" and "url" extras. A progress indicator stays up and the WebView stays hidden until a
 * page finishes loading. MyWebViewClient then handles link taps: map, mailto and phone links go to
 * other apps, and other links load in place. After each load it injects script that hides parts of
 * the page, closes the progress indicator and shows the view.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.pritetia.databinding.ActivityWebBinding
import com.pritetia.helperclass.CustomProgressBar
import java.util.Locale

class WebActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var ctx: Context
    private lateinit var binding: ActivityWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this

        binding.back.setOnClickListener(this)

        binding.title.text = intent.getStringExtra("title")

        val progress = CustomProgressBar()
        progress.showProgress(ctx)

        // Kept hidden until onPageFinished makes it visible, so the page is not seen before the
        // injected script has hidden its banner, footer and header parts.
        binding.webview.visibility = View.GONE

        // JavaScript must be on for the javascript: script that onPageFinished loads to run.
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true

        binding.webview.webViewClient = MyWebViewClient(binding.webview,progress,ctx)

        // The "url" extra must be present, because the non-null assertion throws when it is
        // absent.
        binding.webview.loadUrl(intent.getStringExtra("url")!!)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when(v){
            binding.back -> onBackPressed()
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


    /**
     * Holds the WebView and progress indicator to reveal after a load, and the Context used to
     * start other apps' activities for special links.
     */
    class MyWebViewClient(webview: WebView, progressBar: CustomProgressBar, ctx: Context) : WebViewClient() {
        val wview = webview
        val progress = progressBar
        val context = ctx

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Checks run in order on the lower-cased URL, so a mailto or tel link whose text
            // contains "map" is sent through this first branch.
            if (url.toLowerCase(Locale.getDefault()).contains("map")) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } else if (url.toLowerCase(Locale.getDefault()).contains("mailto:")) {
                context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
            } else if (url.toLowerCase(Locale.getDefault()).contains("tell:") || url.toLowerCase(Locale.getDefault()).contains("tel:")) {
                // "tell:" is rewritten to "tel:" before dialing, and ACTION_DIAL only opens the
                // dialer with the number filled in.
                context.startActivity(
                    Intent(Intent.ACTION_DIAL).setData(Uri.parse(url.replace("tell:", "tel:")))
                )
            } else {

                // Can open all URLs irrespective of their domains
                view.loadUrl(url)
            }
            // returning true tells WebView the URL has been handled here
            return true
        }

        /**
         * Runs after every finished load, including pages reached through view.loadUrl above, so
         * the elements are hidden and the progress indicator is closed on each page.
         */
        override fun onPageFinished(view: WebView, url: String) {

            val script = "javascript:var footer = document.getElementsByClassName(\"appie-page-title-area pageBanner\")[0].style.display='none'; " +
                    "javascript:var footer = document.getElementsByClassName(\"appie-footer-area\")[0].style.display='none'; " +
                    "var header2 = document.getElementsByClassName(\"header-nav-box\")[0].style.display='none'; "

            // Each statement hides only the first element found with that class name.
            view.loadUrl(script)

            progress.hideProgress()
            wview.visibility = View.VISIBLE
        }

    }

}
