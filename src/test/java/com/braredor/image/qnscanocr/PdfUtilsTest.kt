/*
 * Robolectric tests of PDFUtilsActivity: its toolbar title, its nine tools and its back button;
 * whether a tool opens PDFChooseImageActivity directly or first shows a dialog, which depends on
 * the all-files access app-op; and the emptying of the external cache folder on resume.
 */
package com.braredor.image.qnscanocr

import android.Manifest
import android.app.AppOpsManager
import android.provider.Settings
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.braredor.common.view.MyToolbar
import com.braredor.image.qnscanocr.ui.details.PDFUtilsActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PdfUtilsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Sets the MANAGE_EXTERNAL_STORAGE app-op for this app's uid and package; MODE_ALLOWED grants
     * all-files access and MODE_ERRORED refuses it.
     */
    private fun allFilesAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode)

    private fun start(): ActivityController<PDFUtilsActivity> {
        Utils.init(app)
        ShadowEnvironment.addExternalDir("sdcard") // the device's shared storage, which all-files access is about
        return Robolectric.buildActivity(PDFUtilsActivity::class.java).setup()
    }

    @Test
    fun showsTitleAndNineToolsAndBackCloses() {
        val a = start().get()
        val toolbar = a.findViewById<MyToolbar>(R.id.toolbar)
        assertEquals("PDF工具", toolbar.title)
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(9, rv.adapter!!.itemCount)
        // findViewByPosition returns only rows that are laid out, so all nine must fit on the
        // default test screen.
        val rows = (0 until 9).map { rv.layoutManager!!.findViewByPosition(it)!! }
        assertEquals("PDF提取图片", rows[0].findViewById<TextView>(R.id.tv_title).text)
        assertEquals("PDF签名", rows[8].findViewById<TextView>(R.id.tv_title).text)
        assertEquals(R.mipmap.ic_pdf_sign, shadowOf(rows[8].findViewById<android.widget.ImageView>(R.id.iv_icon).drawable).createdFromResId)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun withAllFilesAccessToolsOpenTheirType() {
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        val a = start().get()
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        // Tools 0, 1 and 8 open the same picker with file_Type 100001, 100009 and 100008, and log
        // the codes 13002, 13003 and 13010.
        assertEquals(listOf("PDFChooseImageActivity 100001", "PDFChooseImageActivity 100009", "PDFChooseImageActivity 100008"),
            listOf(0, 1, 8).map { tap(rv, it); shadowOf(a).nextStartedActivity.opened() })
        assertEquals(listOf("13002", "13003", "13010"), clickCodes())
    }

    @Test
    fun withoutAllFilesAccessTheDialogLeadsToItsSetting() {
        allFilesAccess(AppOpsManager.MODE_ERRORED)
        val a = start().get()
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        // Both the negative button and the close icon must dismiss the dialog without starting
        // anything; each loop round taps again to get a fresh dialog.
        for (button in listOf(R.id.tv_negative, R.id.iv_close)) {
            tap(rv, 0)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(button).performClick()
            assertFalse(dialog.isShowing)
            assertNull(shadowOf(a).nextStartedActivity)
        }
        tap(rv, 0)
        // The positive button opens this app's all-files access page in settings.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_positive).performClick()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, intent.action)
        assertEquals("package:" + a.packageName, intent.dataString)
    }

    @Test
    fun returningEmptiesTheCacheFolderOnlyWithStoragePermission() {
        // A file planted in the cache folder before start survives while storage permission is
        // missing and is deleted once permission is granted and the screen resumes, while the
        // folder itself stays.
        val cached = File(app.externalCacheDir, "page.jpg").apply { writeText("x") }
        val screen = start()
        assertTrue(cached.exists())
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        screen.pause().resume()
        assertFalse(cached.exists())
        assertTrue(app.externalCacheDir!!.exists())
    }
}
