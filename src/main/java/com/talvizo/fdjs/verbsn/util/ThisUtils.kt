/*
 * Lays out a theme folder named name under the cache theme directory: a description.xml giving
 * name as both title and font, plus icons and theme.hwt as empty zip archives.
 */
package com.talvizo.fdjs.verbsn.util

import android.content.Context
import com.talvizo.fdjs.verbsn.App
import java.io.File
import java.util.zip.ZipOutputStream

object ThisUtils {

    fun createTheme(context: Context, name: String) {
        val dir = File(App.getContext().cacheThemeFile, name)
        dir.mkdirs()
        File(dir, "description.xml").writeText("<HwTheme>\n<title>$name</title>\n<font>$name</font>\n</HwTheme>\n")
        ZipOutputStream(File(dir, "icons").outputStream()).close()
        ZipOutputStream(File(dir, "theme.hwt").outputStream()).close()
    }
}
