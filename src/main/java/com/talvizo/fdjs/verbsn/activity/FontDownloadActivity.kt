/*
 * Shows one bundled asset font, lets the user copy it to the download folder, and can package it
 * as a .hwt theme archive. init reads the "fontItem" extra first, and downloadFont and setFont
 * both take the file name from it. The typeface is loaded on a worker thread and applied to
 * tvContent through a Handler on the main looper. setFont does its file and zip work on a
 * background thread, then returns to the UI thread to hide the loading indicator and show the tip.
 */
package com.talvizo.fdjs.verbsn.activity

import android.graphics.Typeface
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.talvizo.fdjs.verbsn.App
import com.talvizo.fdjs.verbsn.R
import com.talvizo.fdjs.verbsn.ad.AdActivity
import com.talvizo.fdjs.verbsn.util.FileUtils
import com.talvizo.fdjs.verbsn.util.ImageUtils
import com.talvizo.fdjs.verbsn.util.ThisUtils
import java.io.File
import kotlinx.android.synthetic.main.activity_font_download.*
import org.zeroturnaround.zip.FileSource
import org.zeroturnaround.zip.ZipEntrySource
import org.zeroturnaround.zip.ZipUtil

class FontDownloadActivity : AdActivity() {

    override fun getContentViewId(): Int {
        return R.layout.activity_font_download
    }

    private lateinit var fontItem: String

    override fun init() {
        topBar.setTitle("字体详情")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // The "!!" throws if the activity was started without the "fontItem" extra.
        fontItem = intent.getStringExtra("fontItem")!!
        // Keeps the part after the last slash, so "fonts/abc.ttf" gives "abc.ttf"; with no slash,
        // lastIndexOf returns -1 and the whole string is kept.
        val itemName = fontItem.substring(fontItem.lastIndexOf("/") + 1)
        tvTips.text =
            "提示：下载的文件路径：${App.getContext().downloadPath}/$itemName\n字体设置成功，请到：主题-我的-字体-我的下载中设置字体(若在字体没找到，请先进入主题-我的-主题，刷新字体库，再进入字体就可以看到当前的字体)"
        // Drops both the folder and the extension, so "fonts/abc.ttf" gives "abc"; if there is no
        // dot after the last slash, the end index comes before the start and substring throws.
        tvTitle.text = fontItem.substring(fontItem.lastIndexOf("/") + 1, fontItem.lastIndexOf("."))
        // Reading the asset happens off the UI thread; tvContent is only touched inside
        // handleMessage, which runs on the main looper.
        Thread{
            val typeface = Typeface.createFromAsset(mActivity.assets, fontItem)
            object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    tvContent.typeface = typeface
                }
            }.sendEmptyMessage(0)
        }.start()
        ibDownloadFont.setOnClickListener {
            downloadFont()
        }

        ibSetFont.setOnClickListener {
            setFont()
        }
    }

    private fun setFont(){
        showLoading("正在设置，请稍后")
        // Packs the font into a Huawei theme (.hwt) and copies it to the themes folder
        Thread{
            val fontName = fontItem.substring(fontItem.lastIndexOf("/") + 1)
            val realFontName = fontName.substring(0, fontName.lastIndexOf("."))
            // The working folder is cacheThemeFile/<name without extension>, for example
            // ".../abc", and the later entries are read from it.
            val filePath = App.getContext().cacheThemeFile.absolutePath + "/" + realFontName
            ThisUtils.createTheme(mActivity, realFontName)
            FileUtils.copyAssets2File(fontItem, "$filePath/$fontName")
            // The rendered qll_item view is saved once as a JPG, and that single image is reused
            // for all four picture entries below.
            val bitmap = ImageUtils.getViewBitmap(qll_item)
            val saveBitmap = ImageUtils.saveBitmapJPG(mActivity, bitmap, filePath)
            val saveFile = App.getContext().cacheThemeFile.absolutePath + "/" + realFontName + "/theme.hwt"
            // theme.hwt is edited as an existing zip, and entries with the same names are
            // replaced; the font is always stored as fonts/DroidSansChinese.ttf, whatever its
            // source name.
            ZipUtil.addOrReplaceEntries(File(saveFile),
                arrayOf<ZipEntrySource>(
                    FileSource("fonts/DroidSansChinese.ttf", File("$filePath/$fontName")),
                    FileSource("description.xml", File("$filePath/description.xml")),
                    FileSource(
                        "fonts/pic_font_default.jpg",
                        File(saveBitmap)
                    ),
                    FileSource("preview/cover.jpg", File(saveBitmap)),
                    FileSource(
                        "preview/preview_fonts_0.jpg",
                        File(saveBitmap)
                    ),
                    FileSource(
                        "preview/preview_unlock_0.jpg",
                        File(saveBitmap)
                    ),
                    FileSource("icons", File("$filePath/icons"))
                ))
            // The finished archive is copied to the external-storage themes folder under the
            // font's name, for example "abc.hwt".
            val downloadFile =
                Environment.getExternalStorageDirectory().absolutePath + "/Huawei/Themes/" + realFontName + ".hwt"
            FileUtils.copyFile(File(saveFile), File(downloadFile))
            runOnUiThread{
                hideLoading()
                showSuccessTip(topBar, "设置成功，请到：主题-我的-字体-我的下载中设置字体")
            }
        }.start()
    }

    private fun downloadFont(){
        val fontName = fontItem.substring(fontItem.lastIndexOf("/") + 1)
        // If a file with that name already exists, it is not copied again, and the user sees the
        // same success tip.
        if(File("${App.getContext().downloadPath}/$fontName").exists()){
            showSuccessTip(topBar, "下载成功，可到${App.getContext().downloadPath}页面查看")
            return
        }
        FileUtils.copyAssets2File(fontItem, "${App.getContext().downloadPath}/$fontName")
        showSuccessTip(topBar, "下载成功，可到${App.getContext().downloadPath}页面查看")
    }

}
