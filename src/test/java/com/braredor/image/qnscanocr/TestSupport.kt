package com.braredor.image.qnscanocr

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.braredor.scan.common.utils.VipUtils
import org.robolectric.shadows.ShadowLog

/** A finger's tap on the row at position. */
fun tap(recyclerView: RecyclerView, position: Int) {
    val row = recyclerView.layoutManager!!.findViewByPosition(position)!!
    val x = row.left + row.width / 2f
    val y = row.top + row.height / 2f
    val time = SystemClock.uptimeMillis()
    recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
}

/** The paid state and the settings are set by tests alone. */
fun setConfig(name: String, value: Boolean) = VipUtils.ConfigBean::class.java.getDeclaredField(name).run {
    isAccessible = true
    setBoolean(VipUtils.getConfigBean(), value)
}

/** The started screen's class and file_Type, as "CameraActivity 1". */
fun Intent?.opened() = this!!.component!!.className.substringAfterLast('.') + " " + getIntExtra("file_Type", 0)

fun clickCodes(): List<String> = ShadowLog.getLogsForTag("MoveActionClick").map { it.msg.substringAfterLast(' ') }
