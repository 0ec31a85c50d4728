/*
 * An edit box that takes at most CODE_LENGTH digits and reports to one listener. afterTextChanged
 * calls onInput on every edit, clearing included, then onSucess whenever the text holds exactly
 * CODE_LENGTH characters. Setting the same full code again therefore reports it again, and nothing
 * is reported before a listener is set.
 */
package com.jk.fufeicommon.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatEditText

/**
 * Entry of the SMS code: digits only, CODE_LENGTH of them; onSucess gets the code once all are in.
 */
class PhoneCode(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    private var onInputListener: OnInputListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // Caps the text at CODE_LENGTH characters; extra digits are dropped, so the length check
        // below is reached exactly when the code is complete.
        filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                onInputListener?.onInput()
                if (s.length == CODE_LENGTH) {
                    onInputListener?.onSucess(s.toString())
                }
            }
        })
    }

    fun setOnInputListener(onInputListener: OnInputListener) {
        this.onInputListener = onInputListener
    }

    fun showSoftInput() {
        // Focus comes first, because the input method shows the keyboard only for a focused view.
        requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }

    interface OnInputListener {
        fun onSucess(code: String)
        fun onInput()
    }

    companion object {
        const val CODE_LENGTH = 6
    }
}
