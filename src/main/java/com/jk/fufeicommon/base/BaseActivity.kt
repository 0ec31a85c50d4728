/*
 * onCreate only stores the context and sets the layout. initData, initLayout and initListener are
 * declared but not called here, so each subclass calls them itself. The helpers change the status
 * bar and track a single loading dialog.
 */
package com.jk.fufeicommon.base

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the sign-in screens. setContentViewId() gives the layout; 0 when the screen sets its
 * own content.
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Set in onCreate; reading it earlier throws.
     */
    lateinit var mContext: Context
    private var loadingDialog: Dialog? = null

    abstract fun initData()

    abstract fun initLayout()

    abstract fun initListener()

    abstract fun setContentViewId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        if (setContentViewId() != 0) {
            setContentView(setContentViewId())
        }
    }

    fun setTranslucentStatus(on: Boolean) {
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /** Status bar in the screens' white, with dark icons. */
    fun setTcView() {
        window.statusBarColor = Color.WHITE
        // Replaces all other system UI flags with the light-status-bar flag alone.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    fun showLoadingDialog(activity: Activity, message: String) {
        // Any earlier dialog is closed first, so loadingDialog is the only one open.
        dismissLoadingDialog()
        loadingDialog = AlertDialog.Builder(activity).setMessage(message).show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        // Cleared so that a later dismiss does nothing.
        loadingDialog = null
    }
}
