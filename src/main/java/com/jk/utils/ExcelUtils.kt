/*
 * Turns the first sheet of an Excel workbook stored in the app's assets into a list of
 * ExcelDataBean, one per row after the header. Blank cells in the first two columns inherit the
 * previous row's value. The ninth column is parsed into an ordered key/value map.
 */
package com.jk.utils

import android.content.Context
import jxl.Workbook
import java.util.ArrayList
import java.util.LinkedHashMap

object ExcelUtils {
    /**
     * If opening the asset fails, the exception escapes, but parse errors are only printed and the
     * rows built so far are returned.
     */
    fun getData(context: Context, fileName: String): MutableList<ExcelDataBean> {
        val open = context.assets.open(fileName)
        val arrayList: MutableList<ExcelDataBean> = ArrayList()
        try {
            val workbook = Workbook.getWorkbook(open)
            val sheet = workbook.getSheet(0)
            val rows = sheet.rows
            val columns = sheet.columns
            // These persist across rows, so a blank group cell repeats the last value: row 1 "A"
            // then row 2 "" gives both rows name "A".
            var name = ""
            var childName = ""
            // Row 0 is the header row
            for (i in 1..<rows) {
                val excelDataBean = ExcelDataBean()
                for (j in 0..<columns) {
                    val cell = sheet.getCell(j, i)
                    val contents = cell.contents
                    // Column 2 has no branch and columns past 8 fall through, so their contents
                    // are dropped.
                    when (j) {
                        0 -> {
                            if (contents.isNotEmpty()) name = contents
                            excelDataBean.name = name
                        }

                        1 -> {
                            if (contents.isNotEmpty()) childName = contents
                            excelDataBean.child_name = childName
                        }

                        3 -> excelDataBean.application = contents
                        4 -> excelDataBean.description = contents
                        5 -> excelDataBean.content1 = contents
                        6 -> excelDataBean.content2 = contents
                        7 -> excelDataBean.content3 = contents
                        8 -> {
                            // Each line has the form "<n>、key：value"
                            if (contents.isNotEmpty()) {
                                val split = contents.split("\n")
                                val map: MutableMap<String, String> =
                                    LinkedHashMap()

                                var index = 0
                                split.forEach {
                                    index++
                                    val strings: List<String> =
                                        it
                                            .replace(":", "：")
                                            .split("：")
                                    // A line without a colon, such as the empty one after a
                                    // trailing newline, holds no pair.
                                    if (strings.size < 2) return@forEach

                                    map[strings[0]
                                        .replace("$index、", "")] = strings[1]
                                }
                                excelDataBean.map = map
                            }
                        }
                    }
                }
                arrayList.add(excelDataBean)
            }
            workbook.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on both success and failure, so the asset stream is always closed.
            open.close()
        }
        return arrayList
    }
}
