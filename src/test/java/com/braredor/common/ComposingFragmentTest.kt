/*
 * Robolectric tests of ComposingFragment, hosted in a bare activity and given the path of a PNG in
 * the cache folder. They check that the sticker panel takes the image's pixel size, that the photo
 * shows with a watermark unless the user is vip, that the image is read again on resume, and that
 * a bad or missing file leaves the views empty.
 */
package com.braredor.common

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.braredor.common.ui.identificationphoto.fragment.ComposingFragment
import com.braredor.image.qnscanocr.setConfig
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real image decoding
class ComposingFragmentTest {
    /**
     * A single file shared by every test; writeImage overwrites it, so each test writes it before
     * calling show.
     */
    private val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")

    private fun writeImage(width: Int, height: Int) = file.outputStream().use {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }

    /**
     * commitNow makes the fragment's views exist as soon as show returns.
     */
    private fun show(path: String) = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also {
        it.get().supportFragmentManager.beginTransaction().add(android.R.id.content, ComposingFragment.newInstance(path)).commitNow()
    }

    private fun <T : View> AppCompatActivity.view(id: Int) = findViewById<T>(id)

    /**
     * The vip flag lives in a shared config object, so it is reset here or it would leak into
     * later tests.
     */
    @After
    fun resetConfig() = setConfig("vip", false)

    @Test
    fun showsThePhotoAtItsPixelSizeWithTheWatermarkAndReloadsOnReturn() {
        writeImage(413, 579)
        val screen = show(file.path)
        val panel = screen.get().view<View>(R.id.stickerPanel)
        assertEquals(413 to 579, panel.layoutParams.width to panel.layoutParams.height)
        assertNotNull(screen.get().view<ImageView>(R.id.iv_photo).drawable)
        assertEquals(View.VISIBLE, screen.get().view<View>(R.id.water).visibility)
        // After rewriting the file as 200x100 and pausing and resuming, the panel follows, so the
        // fragment reloads the file on resume instead of keeping the 413x579 size.
        writeImage(200, 100)
        screen.pause().resume()
        assertEquals(200 to 100, panel.layoutParams.width to panel.layoutParams.height)
    }

    @Test
    fun aVipUserSeesNoWatermark() {
        setConfig("vip", true)
        writeImage(413, 579)
        assertEquals(View.GONE, show(file.path).get().view<View>(R.id.water).visibility)
    }

    @Test
    fun aMissingOrUndecodableFileLeavesTheViews() {
        file.writeText("not an image")
        for (path in listOf(file.path, file.path + ".missing")) {
            val a = show(path).get()
            assertEquals(View.GONE, a.view<View>(R.id.water).visibility)
            assertNull(a.view<ImageView>(R.id.iv_photo).drawable)
        }
    }
}
