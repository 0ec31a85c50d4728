package com.jk.utils

/**
 * One row of the sheet that ExcelUtils.getData reads.
 */
class ExcelDataBean {
    var name = ""
    var child_name = ""
    var application = ""
    var description = ""
    var content1 = ""
    var content2 = ""
    var content3 = ""
    var map: Map<String, String> = emptyMap()
}
