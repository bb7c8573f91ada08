// Stand-in for Anko's startActivity: no registry here serves Anko.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Handles only Int and String extras, while Anko accepts many more types.
 */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    for ((key, value) in params) {
        if (value is Int) intent.putExtra(key, value) else intent.putExtra(key, value as String)
    }
    startActivity(intent)
}
