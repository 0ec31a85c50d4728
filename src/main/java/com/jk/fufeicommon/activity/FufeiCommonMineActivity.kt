package com.jk.fufeicommon.activity

import android.app.Activity
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.jk.fufeicommon.bean.FufeicommonMineButtonBean

/**
 * Mine (personal centre) screen: declared and started by the app; its own screen is not part of
 * this code.
 */
class FufeiCommonMineActivity : AppCompatActivity() {
    companion object {
        fun launchActivity(
            activity: Activity, isVip: Boolean, buttonList: ArrayList<FufeicommonMineButtonBean>,
            type: Int, title: String, showVip: Boolean
        ) {
            val intent = Intent(activity, FufeiCommonMineActivity::class.java)
            intent.putExtra("isVip", isVip)
            intent.putExtra("buttonList", buttonList)
            intent.putExtra("type", type)
            intent.putExtra("title", title)
            intent.putExtra("showVip", showVip)
            activity.startActivity(intent)
        }
    }
}
