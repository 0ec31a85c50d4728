/*
 * Robolectric tests of MainActivity on a 360x640dp xhdpi screen. Each test starts the screen
 * through start with the permissions it needs, clicks or taps, and reads the started Intent
 * through opened, which gives the class and file_Type, and the codes logged under MoveActionClick
 * through clickCodes. The flags vip and old_Photo change the tool grid and the vip badge, so they
 * are set before start and reset after each test.
 */
package com.braredor.image.qnscanocr

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.braredor.common.utils.UIUtils
import com.braredor.common.weight.model.GeneralTableModel
import com.jk.fufeicommon.bean.FufeicommonMineButtonBean
import com.jk.imageSlected.ImagineBean
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeTest {
    private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Permissions are granted before the activity is built, so they already hold at its first
     * check.
     */
    private fun start(vararg granted: String): Activity {
        Utils.init(RuntimeEnvironment.getApplication()) // utilcode keeps the application of an earlier test
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*granted)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Pops the next Intent the activity started, or null when none is left.
     */
    private fun Activity.next(): Intent? = shadowOf(this).nextStartedActivity

    private fun Activity.click(id: Int): Intent? {
        findViewById<View>(id).performClick()
        return next()
    }

    private fun Activity.tools() = findViewById<RecyclerView>(R.id.rv_home_function)

    /**
     * vip off and old_Photo on are the defaults the other tests expect, such as the 10 tools in
     * opensHomeScreen.
     */
    @After
    fun resetConfig() {
        setConfig("vip", false)
        setConfig("old_Photo", true)
    }

    @Test
    fun opensHomeScreen() {
        val a = start()
        val root = a.window.decorView
        // Draws the decor view into a bitmap and saves it under target/screenshots, relative to
        // the working folder, to look at the layout.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        File("target/screenshots/home.png").apply { parentFile!!.mkdirs() }.outputStream().use {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        for (id in listOf(R.id.ll_file_scan_root, R.id.ll_word_recognition_root, R.id.ll_certificate_root, R.id.iv_vip, R.id.ll_tips_container)) {
            assertEquals(View.VISIBLE, a.findViewById<View>(id).visibility)
        }
        assertEquals(10, a.tools().adapter!!.itemCount)
    }

    @Test
    fun photoFixFlagOffAndVipUserChangeTheHome() {
        setConfig("old_Photo", false)
        setConfig("vip", true)
        val a = start()
        // With old_Photo off the grid loses one of its 10 tools.
        assertEquals(9, a.tools().adapter!!.itemCount)
        assertEquals(View.GONE, a.findViewById<View>(R.id.iv_vip).visibility)
    }

    @Test
    fun topEntriesOpenAfterPermission() {
        val a = start(Manifest.permission.CAMERA, *storage)
        assertEquals(listOf("CameraActivity 1", "CameraActivity 2", "ChooseCertificateTypeActivity 3"),
            listOf(R.id.ll_file_scan_root, R.id.ll_word_recognition_root, R.id.ll_certificate_root).map { a.click(it).opened() })
        // clickCodes reads every log of its tag so far, so the codes follow click order, one per
        // entry.
        assertEquals(listOf("10001", "10002", "10003"), clickCodes())
    }

    @Test
    fun gridToolsOpenByTitle() {
        val a = start(Manifest.permission.CAMERA, *storage)
        // Positions 0 to 9 are tapped in order, so the nth expected screen and code belong to the
        // nth tool; a 0 means the Intent had no file_Type or a zero one.
        val opened = (0 until 10).map { tap(a.tools(), it); a.next().opened() }
        assertEquals(listOf("CameraActivity 4", "CameraActivity 6", "SelectedPictureActivity 0", "CountTypeChooseActivity 9",
            "CameraActivity 10", "CameraActivity 7", "CameraActivity 8", "ChooseImageClassifyTypeActivity 11",
            "PDFUtilsActivity 0", "ToolUtilsActivity 0"), opened)
        assertEquals(listOf("10005", "10004", "12001", "80001", "90001", "50001", "10015", "11001", "13001", "14001"), clickCodes())
    }

    @Test
    fun withoutPermissionNothingOpensAndRefusalLeadsToSettings() {
        val a = start()
        // only utilcode's permission screen starts; refuse there
        val request = a.click(R.id.ll_file_scan_root)!!
        // The permission screen is built from the very Intent the click started, so it runs the
        // request the home screen made.
        val asking = Robolectric.buildActivity(Class.forName(request.component!!.className) as Class<Activity>, request).setup().get()
        val asked = shadowOf(asking).lastRequestedPermission
        // Answers -1, PackageManager.PERMISSION_DENIED, for each permission asked.
        asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { -1 })
        // Drains every remaining started Intent; none may open the camera after the refusal.
        assertTrue(generateSequence { a.next() }.none { "CameraActivity" in "${it.component}" })
        // The refusal leaves a dialog whose positive button leads to this app's details page in
        // system settings.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_positive).performClick()
        val settings = a.next()!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + a.packageName, settings.dataString)
    }

    @Test
    fun pickedImagesOpenCropAndAnEmptyResultOpensNothing() {
        val a = start(*storage)
        tap(a.tools(), 2)
        val picker = a.next()!!
        // Position 2 is the picture picker, asked for up to 40 pictures.
        assertEquals(40, picker.getIntExtra("maxSelectedCount", 0))
        val picked = Intent().putParcelableArrayListExtra("resultList", arrayListOf(ImagineBean("/a.jpg"), ImagineBean("/b.jpg")))
        // Two picked files come back; the screen must pass them on to CropActivity with file_Type
        // 5, inside a GeneralTableModel that keeps the pick order.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, picked)
        val crop = a.next()!!
        assertEquals("CropActivity 5", crop.opened())
        val model = crop.getSerializableExtra("data") as GeneralTableModel
        assertEquals(5, model.fileType)
        assertEquals(listOf("/a.jpg", "/b.jpg"), model.fileItemTableModelList.map { it.filePath })

        tap(a.tools(), 2)
        // A cancelled pick with no data must start nothing.
        shadowOf(a).receiveResult(a.next()!!, Activity.RESULT_CANCELED, null)
        assertNull(a.next())
    }

    @Test
    fun mineTipsCloseAndVipBadge() {
        val a = start()
        val mine = a.click(R.id.iv_mine)!!
        assertEquals("FufeiCommonMineActivity 0", mine.opened())
        assertEquals(false, mine.getBooleanExtra("isVip", true))
        assertEquals("个人中心", mine.getStringExtra("title"))
        assertEquals(1, (mine.getSerializableExtra("buttonList") as ArrayList<FufeicommonMineButtonBean>).size)
        assertEquals("FufeiCommonFeedbackActivity 0", a.click(R.id.iv_tips).opened())
        assertEquals("FufeiCommonPhoneLoginActivity 0", a.click(R.id.iv_vip).opened())

        a.click(R.id.iv_close)
        assertEquals(View.GONE, a.findViewById<View>(R.id.ll_tips_container).visibility)
        // A freshly started home screen also hides the tips, so closing them is remembered beyond
        // one activity.
        assertEquals(View.GONE, start().findViewById<View>(R.id.ll_tips_container).visibility)
    }

    @Test
    fun scrollingMovesTheTopMarginUpToThirtyDp() {
        val scrollView = start().findViewById<View>(R.id.scrollView)
        fun marginAt(y: Int): Int {
            scrollView.scrollTo(0, y)
            return (scrollView.layoutParams as FrameLayout.LayoutParams).topMargin
        }
        // The margin follows the scroll offset up to 30dp: 12px scrolled gives 12, 150px is capped
        // at 30dp, which is 60px at xhdpi, and scrolling back to 0 restores 0.
        assertEquals(12, marginAt(12))
        assertEquals(UIUtils.dpToPx(30), marginAt(150))
        assertEquals(0, marginAt(0))
    }
}
