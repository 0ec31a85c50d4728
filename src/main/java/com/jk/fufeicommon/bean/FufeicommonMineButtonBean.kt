package com.jk.fufeicommon.bean

import java.io.Serializable

/**
 * One extra row of the mine screen: the key of its action, its label and its icon.
 */
class FufeicommonMineButtonBean(val key: String, val name: String, val icon: Int) : Serializable
