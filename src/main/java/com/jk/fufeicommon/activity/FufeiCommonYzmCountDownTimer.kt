/*
 * Drives the sign-in screen's code button from a countdown: each tick disables it, greys its text
 * and shows the seconds left, and the finish enables it again with accent-coloured retry text.
 */
package com.jk.fufeicommon.activity

import android.os.CountDownTimer

import androidx.core.content.ContextCompat

import com.jk.fufeicommon.R

class FufeiCommonYzmCountDownTimer internal constructor(
    private val activity: FufeiCommonPhoneLoginActivity,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        activity.viewBinding.yzmBtn.isEnabled = false
        activity.viewBinding.yzmBtn.setTextColor(
            ContextCompat.getColor(
                activity.mContext, R.color.black9
            )
        )
        // Integer division drops the remainder, so 59,999 ms left shows as 59 seconds.
        activity.viewBinding.yzmBtn.text =
            String.format("%d秒后重试", millisUntilFinished / 1000)
    }

    override fun onFinish() {
        // Without this the button would stay disabled after the countdown.
        activity.viewBinding.yzmBtn.isEnabled = true
        activity.viewBinding.yzmBtn.setTextColor(
            ContextCompat.getColor(
                activity.mContext, R.color.colorAccent
            )
        )
        activity.viewBinding.yzmBtn.text = "重新获取"
    }

}
