package com.jk.fufeicommon.activity

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

/**
 * Feedback screen: declared and started by the app; its own screen is not part of this code.
 */
class FufeiCommonFeedbackActivity : AppCompatActivity() {
    companion object {
        fun launchActivity(context: Context) {
            context.startActivity(Intent(context, FufeiCommonFeedbackActivity::class.java))
        }
    }
}
