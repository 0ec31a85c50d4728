package com.jk.utils

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExcelUtilsTest {
    @Test
    fun readsTheRowsAfterTheHeaderUntilABrokenOne() {
        val rows = ExcelUtils.getData(RuntimeEnvironment.getApplication(), "photo_sizes.xls")
        assertEquals(2, rows.size)
        with(rows[0]) {
            assertEquals(listOf("证件照", "一寸", "求职", "25x35mm", "白底", "蓝底", "红底"),
                listOf(name, child_name, application, description, content1, content2, content3))
            assertEquals(listOf("尺寸" to "25x35", "底色" to "白"), map.toList())
        }
        // blank group cells take the names above
        assertEquals(listOf("证件照", "一寸", "签证", "{}"), rows[1].run { listOf(name, child_name, application, map.toString()) })
    }
}
