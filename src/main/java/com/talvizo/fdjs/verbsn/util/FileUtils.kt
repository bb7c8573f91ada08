/*
 * Copies an asset into a file after creating its parent folders, and copies one file onto another,
 * replacing any existing target.
 */
package com.talvizo.fdjs.verbsn.util

import com.talvizo.fdjs.verbsn.App
import java.io.File

object FileUtils {

    fun copyAssets2File(assetPath: String, destPath: String) {
        val dest = File(destPath)
        dest.parentFile?.mkdirs()
        App.getContext().assets.open(assetPath).use { input -> dest.outputStream().use { input.copyTo(it) } }
    }

    fun copyFile(src: File, dst: File) {
        src.copyTo(dst, true)
    }
}
