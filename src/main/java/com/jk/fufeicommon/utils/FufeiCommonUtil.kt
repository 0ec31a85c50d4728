/*
 * Helpers for the sign-in screens that read the app name and configured addresses from the app's
 * resources.
 */
package com.jk.fufeicommon.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

import com.jk.fufeicommon.R

object FufeiCommonUtil {
    /**
     * The text with each 《…》 agreement name made a link to its page (the addresses are settings).
     */
    fun getXySB(context: Context, text: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text)
        // The match is non-greedy, so each 《…》 pair is its own match, and an empty 《》 is not
        // linked. The span runs from the opening mark to the closing mark inclusive, hence last +
        // 1: in 同意《用户协议》 the match covers indexes 2 to 7 and the span 2 to 8. Only the name 隐私政策
        // gets the privacy address.
        Regex("《(.+?)》").findAll(text).forEach { match ->
            val url = context.getString(
                if (match.groupValues[1] == "隐私政策") R.string.fufeicommon_privacy_url else R.string.fufeicommon_agreement_url
            )
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }, match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    fun getWxAppId(context: Context): String = context.getString(R.string.fufeicommon_wx_app_id)
}
