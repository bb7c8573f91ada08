/*
 * Draws a laid-out view into an ARGB_8888 bitmap of the view's size, and writes a bitmap to
 * preview.jpg at quality 90 in a folder, returning the file's path.
 */
package com.talvizo.fdjs.verbsn.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

object ImageUtils {

    fun getViewBitmap(view: View): Bitmap {
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    fun saveBitmapJPG(context: Context, bitmap: Bitmap, dir: String): String {
        val file = File(dir, "preview.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.path
    }
}
