/*
 * A two-button dialog built on a fixed layout. Chained setters fill in the message, the button
 * texts, colours and visibility, and setCallBack registers the listener. A click on either button
 * first dismisses the dialog, then calls btn1 or btn2 on the callback if one is set, so without a
 * callback the buttons only close it.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView

import com.jk.fufeicommon.R

/**
 * A message with two buttons; each closes the dialog, then calls its side of the callback.
 */
class FufeiCommonTsDialog(context: Context) : Dialog(context) {
    private var callBack: TsDialogCallBack? = null
    private val message: TextView
    private val btn1: TextView
    private val btn2: TextView

    init {
        setContentView(R.layout.fufeicommon_dialog_ts)
        message = findViewById(R.id.tv_message)
        btn1 = findViewById(R.id.btn1)
        btn2 = findViewById(R.id.btn2)
        // Lets ClickableSpans in the message, such as the links built by FufeiCommonUtil.getXySB,
        // react to taps.
        message.movementMethod = LinkMovementMethod.getInstance()
        btn1.setOnClickListener {
            dismiss()
            callBack?.btn1()
        }
        btn2.setOnClickListener {
            dismiss()
            callBack?.btn2()
        }
    }

    fun setMessage(text: CharSequence) = apply { message.text = text }

    fun setBtn1Text(text: String) = apply { btn1.text = text }

    fun setBtn2Text(text: String) = apply { btn2.text = text }

    fun setBtn1TextColor(color: Int) = apply { btn1.setTextColor(color) }

    fun setBtn2TextColor(color: Int) = apply { btn2.setTextColor(color) }

    fun setBtn1Visibility(visibility: Int) = apply { btn1.visibility = visibility }

    fun setBtn2Visibility(visibility: Int) = apply { btn2.visibility = visibility }

    fun setCallBack(callBack: TsDialogCallBack) = apply { this.callBack = callBack }

    interface TsDialogCallBack {
        fun btn1()
        fun btn2()
    }
}
