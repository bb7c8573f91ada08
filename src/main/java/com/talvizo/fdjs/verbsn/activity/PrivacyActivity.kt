/*
 * Shows one of three bundled HTML pages in a WebView, chosen by the "type" extra. Callers go
 * through showRule with one of the companion constants. After each page finishes loading,
 * JavaScript functions defined in the page are called to fill in the company name, the app name
 * and a contact value.
 */
package com.talvizo.fdjs.verbsn.activity

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talvizo.fdjs.verbsn.R
import com.talvizo.fdjs.verbsn.base.BaseActivity
import kotlinx.android.synthetic.main.activity_privacy.*
import org.jetbrains.anko.startActivity

class PrivacyActivity : BaseActivity() {

    companion object {
        const val ShowPolicy = 0
        const val ShowUserAgreement = 1
        const val VIPRULE = 2

        @JvmStatic
        fun showRule(context: Context?, type : Int) {
            // A null context does nothing, so no activity is started.
            if(context == null) return
            context.startActivity<PrivacyActivity>("type" to type)
        }
    }

    override fun init() {
        topBar.addLeftBackImageButton().setOnClickListener { finish() }

        // A missing extra falls back to ShowPolicy.
        val type = intent.getIntExtra("type", ShowPolicy)
        webView.settings.javaScriptEnabled = true
        // The script calls run in onPageFinished so that the page's functions exist first, and
        // their results are ignored; JavaScript must stay enabled for them to run.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')") { }
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')") { }
                webView.evaluateJavascript("setQQ('support@company.example')") { }
            }
        }
        if (type == ShowPolicy) {
            topBar.setTitle("隐私政策")
            webView.loadUrl("file:///android_asset/privacy_policy.html")
        } else if (type == VIPRULE) {
            topBar.setTitle("购买须知")
            webView.loadUrl("file:///android_asset/vip.html")
        } else {
            topBar.setTitle("用户协议")
            webView.loadUrl("file:///android_asset/user_agreement.html")
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_privacy
    }
}
