/*
 * Subclasses supply a layout id and init. onCreate sets that layout and mActivity before calling
 * init, so init can already reach the views. The class also offers a progress dialog and a short
 * toast.
 */
package com.talvizo.fdjs.verbsn.base

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast

abstract class BaseActivity : Activity() {

    lateinit var mActivity: Activity
    private var loading: ProgressDialog? = null

    abstract fun getContentViewId(): Int

    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentViewId())
        mActivity = this
        init()
    }

    fun showLoading(msg: String) {
        loading = ProgressDialog.show(this, null, msg)
    }

    fun hideLoading() {
        // This does nothing before showLoading runs, and it dismisses only the most recent dialog.
        loading?.dismiss()
    }

    fun showSuccessTip(view: View, msg: String) {
        Toast.makeText(view.context, msg, Toast.LENGTH_SHORT).show()
    }
}
