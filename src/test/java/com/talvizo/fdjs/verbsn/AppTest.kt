/*
 * Robolectric tests that drive the app from the font list. openFont taps the first listed font and
 * returns the FontDownloadActivity it starts. The tests then check the title, tips, preview
 * typeface and back button. They also check that downloading copies the font only when it is
 * absent, and that setting it packs a .hwt zip under Huawei/Themes. showRule checks each
 * PrivacyActivity page and the script it injects.
 */
package com.talvizo.fdjs.verbsn

import android.os.Environment
import android.widget.TextView
import com.talvizo.fdjs.verbsn.activity.*
import java.io.File
import java.util.zip.ZipFile
import kotlinx.android.synthetic.main.activity_font_download.*
import kotlinx.android.synthetic.main.activity_main.listView
import kotlinx.android.synthetic.main.activity_privacy.webView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val app = App.getContext()
    private val font = app.assets.open("fonts/DejaVuSans.ttf").readBytes()

    private fun until(done: () -> Boolean) {
        // Polls up to 200 times, 50 ms apart (about 10 s), running queued main-looper work before
        // each check, and fails if done never returns true.
        repeat(200) {
            idleMainLooper()
            if (done()) return
            Thread.sleep(50)
        }
        fail()
    }

    private fun openFont(): FontDownloadActivity {
        val main = buildActivity(MainActivity::class.java).setup().get()
        // Two bundled fonts are expected, and item 0 must be DejaVuSans.ttf for the later
        // assertions to hold.
        assertEquals(2, main.listView.count)
        shadowOf(main.listView).performItemClick(0)
        // Builds the font screen from the intent that the tap started, so the screen receives the
        // fontItem extra.
        return buildActivity(FontDownloadActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    @Test
    fun preview() {
        val activity = openFont()
        assertEquals("DejaVuSans", activity.tvTitle.text)
        assertTrue(activity.tvTips.text.contains(app.downloadPath + "/DejaVuSans.ttf"))
        until { shadowOf(activity.tvContent.typeface).fontDescription.familyName == "fonts/DejaVuSans.ttf" }
        activity.topBar.getChildAt(0).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun downloadCopiesOnlyWhenMissing() {
        val activity = openFont()
        val file = File(app.downloadPath, "DejaVuSans.ttf")
        activity.ibDownloadFont.performClick()
        assertArrayEquals(font, file.readBytes())
        file.writeText("old")
        // On the second click the file already exists, so its overwritten text must stay
        // unchanged.
        activity.ibDownloadFont.performClick()
        assertEquals("old", file.readText())
    }

    @Test
    fun setFontPacksTheTheme() {
        openFont().ibSetFont.performClick()
        // Waits for the latest dialog to close, which marks the end of the theme packing.
        until { !ShadowDialog.getLatestDialog().isShowing }
        val zip = ZipFile(File(Environment.getExternalStorageDirectory(), "Huawei/Themes/DejaVuSans.hwt"))
        assertArrayEquals(font, zip.getInputStream(zip.getEntry("fonts/DroidSansChinese.ttf")).readBytes())
        for (name in listOf("description.xml", "preview/cover.jpg", "icons")) assertNotNull(zip.getEntry(name))
    }

    @Test
    fun showRule() {
        // A null context must start no activity.
        PrivacyActivity.showRule(null, 0)
        assertNull(shadowOf(app).nextStartedActivity)
        // The index is the rule type, and each string is the top bar title and the loaded asset
        // page name, joined by a space.
        for ((type, title) in listOf("隐私政策 privacy_policy", "用户协议 user_agreement", "购买须知 vip").withIndex()) {
            PrivacyActivity.showRule(app, type)
            val activity = buildActivity(PrivacyActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val webView = shadowOf(activity.webView)
            val page = webView.lastLoadedUrl.removeSurrounding("file:///android_asset/", ".html")
            assertEquals(title, "${(activity.topBar.getChildAt(1) as TextView).text} $page")
            webView.webViewClient.onPageFinished(activity.webView, "")
            assertEquals("setQQ('support@company.example')", webView.lastEvaluatedJavascript)
        }
    }
}
