/*
 * Lists the font files bundled under assets/fonts and, when one is tapped, opens
 * FontDownloadActivity with that asset's path, such as fonts/DejaVuSans.ttf.
 */
package com.talvizo.fdjs.verbsn.activity

import android.widget.ArrayAdapter
import com.talvizo.fdjs.verbsn.R
import com.talvizo.fdjs.verbsn.base.BaseActivity
import kotlinx.android.synthetic.main.activity_main.*
import org.jetbrains.anko.startActivity

class MainActivity : BaseActivity() {

    override fun getContentViewId(): Int {
        return R.layout.activity_main
    }

    override fun init() {
        val fonts = assets.list("fonts")!!
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, fonts)
        // The tap position indexes the same array that the adapter shows, so it maps straight back
        // to the file name.
        listView.setOnItemClickListener { _, _, position, _ ->
            startActivity<FontDownloadActivity>("fontItem" to "fonts/${fonts[position]}")
        }
    }
}
