/*
 * Keeps the running Application reachable through getContext, which is set in onCreate, and
 * rebuilds the download and theme-cache paths on every access.
 */
package com.talvizo.fdjs.verbsn

import android.app.Application
import android.os.Environment
import java.io.File

class App : Application() {

    val downloadPath get() = "${Environment.getExternalStorageDirectory()}/Download"
    val cacheThemeFile get() = File(cacheDir, "theme")

    override fun onCreate() {
        super.onCreate()
        app = this
    }

    companion object {
        private lateinit var app: App

        fun getContext() = app
    }
}
