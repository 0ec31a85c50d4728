/*
 * Runs ExcelUtils.getData under Robolectric on photo_sizes.xls and checks that the four rows after
 * the header fill their fields in column order, each with a map of pairs parsed from its text.
 */
package com.jk.utils

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExcelUtilsTest {
    @Test
    fun readsEveryRowAfterTheHeader() {
        val rows = ExcelUtils.getData(RuntimeEnvironment.getApplication(), "photo_sizes.xls")
        assertEquals(4, rows.size)
        with(rows[0]) {
            assertEquals(listOf("证件照", "一寸", "求职", "25x35mm", "白底", "蓝底", "红底"),
                listOf(name, child_name, application, description, content1, content2, content3))
            // Comparing as a list also checks that the pairs keep the order they were read in.
            assertEquals(listOf("尺寸" to "25x35", "底色" to "白"), map.toList())
        }
        // blank group cells take the names above
        assertEquals(listOf("证件照", "一寸", "签证", "{}"), rows[1].run { listOf(name, child_name, application, map.toString()) })
        // a line without a colon holds no pair
        assertEquals(listOf("二寸", "{}", "护照"), listOf(rows[2].child_name, rows[2].map.toString(), rows[3].name))
    }
}
