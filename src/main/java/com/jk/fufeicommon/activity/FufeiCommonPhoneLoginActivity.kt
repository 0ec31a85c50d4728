/*
 * Logs a user in either by phone number and SMS code or by WeChat authorization, then hands the
 * returned bean to FufeiCommonLoginUtils. Clicks go through onClick into startSendCaptcha,
 * phoneLogin or wxLogin, which call the FufeiCommonHttpRequest view model. Its LiveData streams
 * (captchaData, phoneLoginData, weixinLoginData, errorEvent) are observed in initListener and
 * switch the screen between the phone-entry and code-entry layouts. The WeChat result comes back
 * as an EventBus message to onReceiveEvent, which then calls weixinLogin. EventBus registration in
 * initLayout is paired with unregistration in onDestroy, and the captcha countdown timer is shared
 * between the captcha observer and onDestroy.
 */
package com.jk.fufeicommon.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.jess.statisticslib.click.MoveActionClick
import com.jk.fufeicommon.R
import com.jk.fufeicommon.base.BaseActivity
import com.jk.fufeicommon.bean.FufeiCommonCheckLoginBean
import com.jk.fufeicommon.databinding.FufeicommonActivityPhoneloginBinding
import com.jk.fufeicommon.dialog.FufeiCommonTsDialog
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonLoginUtils
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.jk.fufeicommon.views.PhoneCode
import com.qxq.utils.QxqToastUtil
import com.qxq.utils.QxqUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.json.JSONObject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FufeiCommonPhoneLoginActivity : BaseActivity() {
    private var loginBtnState = false
    private lateinit var httpRequest: FufeiCommonHttpRequest

    companion object {
        /**
         * Both extras are read back with a default of true, so a launch without them shows the
         * WeChat entry and treats isPostVipExpired as true.
         */
        fun launchActivity(context: Context, wxLogin: Boolean, isPostVipExpired: Boolean) {
            val intent = Intent(context, FufeiCommonPhoneLoginActivity::class.java)
            intent.putExtra("isPostVipExpired", isPostVipExpired)
            intent.putExtra("wxLogin", wxLogin)
            context.startActivity(intent)
        }
    }

    /**
     * Overwritten in initData from the launch extra and passed unchanged to
     * FufeiCommonLoginUtils.loginSuccess.
     */
    private var isPostVipExpired = true

    /**
     * Internal so FufeiCommonYzmCountDownTimer can reach the views.
     */
    internal val viewBinding: FufeicommonActivityPhoneloginBinding by lazy {
        FufeicommonActivityPhoneloginBinding.inflate(layoutInflater)
    }

    private lateinit var tsDialog: FufeiCommonTsDialog
    /**
     * Null until the first successful captcha response. It is cancelled before a new one is
     * assigned and again in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTranslucentStatus(false)
        setContentView(viewBinding.root)
        // initData must run first: httpRequest and tsDialog are lateinit, and initListener
        // observes httpRequest at once. Reversing the order would throw
        // UninitializedPropertyAccessException.
        initData()
        initLayout()
        initListener()
    }

    override fun initData() {
        isPostVipExpired = intent.getBooleanExtra("isPostVipExpired", true)
        tsDialog = FufeiCommonTsDialog(this)
        httpRequest = ViewModelProvider(this).get(FufeiCommonHttpRequest::class.java)
    }

    override fun initLayout() {
        // Page event with "0". loginSuccess posts the same id with "1" once a login is accepted.
        MoveActionClick.getInstance().advertClick(this, "page", "0", "9999103");
        // Required for onReceiveEvent to get the WeChat result. It is balanced by the unregister
        // in onDestroy.
        FufeiCommonEventBusUtils.register(this)
        setTcView()
        // The no-argument Handler uses the current (main) looper. The 90 dp resize therefore runs
        // after the current message rather than inline.
        Handler().post {
            val layoutParams = viewBinding.appLogo.layoutParams
            layoutParams.width = QxqUtils.dip2px(mContext, 90f)
            layoutParams.height = QxqUtils.dip2px(mContext, 90f)
            viewBinding.appLogo.layoutParams = layoutParams
        }
        viewBinding.phoneEdit.requestFocus()
        viewBinding.phoneEdit.isFocusable = true
        viewBinding.phoneEdit.isFocusableInTouchMode = true
        // The keyboard request waits 200 ms after requestFocus. SHOW_IMPLICIT is only a request
        // the input method may decline.
        viewBinding.phoneEdit.postDelayed({


            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(viewBinding.phoneEdit, InputMethodManager.SHOW_IMPLICIT)


        }, 200)
        // 微信登陆显示隐藏
        showWxLayout()

        // LinkMovementMethod is needed for any clickable spans in the text returned by getXySB to
        // react to taps.
        viewBinding.checkboxmsg.text =
            FufeiCommonUtil.getXySB(mContext, "我已阅读并同意《隐私政策》和《用户协议》");
        viewBinding.checkboxmsg.movementMethod = LinkMovementMethod.getInstance();
    }

    private fun showWxLayout() {
        // Also called from the back-confirmation dialog to restore the WeChat views that the
        // captcha step hides.
        if (intent.getBooleanExtra("wxLogin", true)) {
            viewBinding.wxLogin.visibility = View.VISIBLE
            viewBinding.wxLoginTitle.visibility = View.VISIBLE
        } else {
            viewBinding.wxLogin.visibility = View.GONE
            viewBinding.wxLoginTitle.visibility = View.GONE
        }
    }

    /**
     * Consent dialog shown when the checkbox is unchecked. On "agree" it checks the box and
     * resumes the blocked action: type 1 sends the captcha, any other value starts WeChat login.
     * "Cancel" does nothing.
     */
    private fun showTsDialog(type: Int) {
        val message =
            "${FufeiCommonUtil.getAppName(mContext)}非常重视用户隐私的保护，请阅读并同意《用户协议》与《隐私政策》，我们会竭诚保护您的权益。"
        tsDialog.setMessage(FufeiCommonUtil.getXySB(mContext, message)).setBtn1Visibility(View.VISIBLE)
            .setBtn2Visibility(View.VISIBLE).setBtn2Text("同意")
            .setBtn2TextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
            .setBtn1Text("取消")
            .setBtn1TextColor(ContextCompat.getColor(mContext, R.color.black9))
            .setCallBack(object : FufeiCommonTsDialog.TsDialogCallBack {
                override fun btn2() {
                    viewBinding.checkbox.isChecked = true
                    if (type == 1) {
                        startSendCaptcha()
                    } else {
                        wxLogin()
                    }
                }

                override fun btn1() {

                }
            }).show()
    }

    /**
     * "Wait" keeps the code-entry layout. "Return" restores the phone-entry layout and WeChat
     * views, but it does not cancel the running countdown.
     */
    private fun showTsDialog2() {
        tsDialog.setMessage(FufeiCommonUtil.getXySB(mContext, "验证码的短信可能略有延迟，确认返回吗？")).setBtn1Visibility(View.VISIBLE)
            .setBtn2Visibility(View.VISIBLE).setBtn2Text("等待")
            .setBtn2TextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
            .setBtn1Text("返回")
            .setBtn1TextColor(ContextCompat.getColor(mContext, R.color.black9))
            .setCallBack(object : FufeiCommonTsDialog.TsDialogCallBack {
                override fun btn2() {

                }

                override fun btn1() {
                    viewBinding.phoneLayout.visibility = View.VISIBLE
                    viewBinding.phoneCodeLayout.visibility = View.GONE
                    viewBinding.checkLayout.visibility = View.VISIBLE
                    showWxLayout()
                }
            }).show()
    }


    /**
     * The loading dialog is dismissed here only when WeChat is missing. Otherwise it stays until
     * onReceiveEvent or one of the login observers dismisses it.
     */
    private fun wxLogin() {
        showLoadingDialog(this, "登录中...")
        val wxAppId = FufeiCommonUtil.getWxAppId(mContext)
        // The same app id is used for createWXAPI and registerApp before isWXAppInstalled is
        // queried.
        val api = WXAPIFactory.createWXAPI(mContext, wxAppId, true);
        api.registerApp(wxAppId)
        if (!api.isWXAppInstalled) {
            dismissLoadingDialog()
            QxqToastUtil.toast(mContext, "您还未安装微信客户端")
        } else {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test_neng"
            api.sendReq(req)
        }
    }

    /**
     * Reached from yzmBtn, restartYzmBtn and the consent dialog. The outcome arrives through the
     * captchaData or errorEvent observers, not as a return value.
     */
    private fun startSendCaptcha() {
        showLoadingDialog(this, "发送中...")
        val tel = viewBinding.phoneEdit.text.toString()
        if (tel.isNotEmpty()) {
            httpRequest.sendCaptcha(mContext, tel)
        } else {
            QxqToastUtil.toast(mContext, "请输入手机号码!")
        }
    }

    /**
     * Called by PhoneCode once the full code is entered. The phone number is re-read from the edit
     * field at that moment.
     */
    private fun startLogin(phoneCode: String) {
        val tel = viewBinding.phoneEdit.text.toString()
        if (tel.isEmpty()) {
            QxqToastUtil.toast(mContext, "请输入手机号码!")
            return
        }
        phoneLogin(tel, phoneCode)
    }

    override fun initListener() {
        viewBinding.closeBtn.setOnClickListener(this)
        viewBinding.yzmBtn.setOnClickListener(this)
        viewBinding.restartYzmBtn.setOnClickListener(this)
        viewBinding.wxLogin.setOnClickListener(this)
        viewBinding.phoneCode.setOnInputListener(object : PhoneCode.OnInputListener {
            override fun onSucess(code: String) {
                startLogin(code)
            }

            override fun onInput() {

            }

        })
        // Only the length is checked. For example, 10 characters keep the send button disabled and
        // 11 enable it. A null s becomes "null" (length 4), so the button stays disabled.
        viewBinding.phoneEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().length >= 11) {
                    viewBinding.yzmBtn.isEnabled = true
                    viewBinding.yzmBtn.setBackgroundResource(R.drawable.fufeicommon_selector_maincolor_f2_30dp)
                } else {
                    viewBinding.yzmBtn.isEnabled = false
                    viewBinding.yzmBtn.setBackgroundResource(R.drawable.fufeicommon_loginbutton_enbled)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Toggles isSelected on the checkbox and clears the radio group. onClick gates on
        // isChecked, which this listener does not set.
        viewBinding.checkbox.setOnClickListener {
            if (viewBinding.checkbox.isSelected && viewBinding.radioGroup.checkedRadioButtonId == R.id.checkbox) {
                viewBinding.checkbox.isSelected = false
                viewBinding.radioGroup.clearCheck()
            } else {
                viewBinding.checkbox.isSelected = true
            }
        }
        // Both login observers dismiss the loading dialog and post the login channel before
        // loginSuccess decides whether to finish.
        httpRequest.weixinLoginData.observe(this) {
            dismissLoadingDialog()
            MoveActionClick.getInstance().postLogin("wechat");
            loginSuccess(it)
        }
        httpRequest.phoneLoginData.observe(this) {
            dismissLoadingDialog()
            MoveActionClick.getInstance().postLogin("iphone");
            loginSuccess(it)

        }
        httpRequest.captchaData.observe(this) {
            dismissLoadingDialog()
            val jsonObject = JSONObject(it)
            // Only code 200 moves to the code-entry step. Any other code shows the server's msg
            // and leaves the phone-entry layout in place.
            if (jsonObject.getInt("code") == 200) {
                QxqToastUtil.toast(mContext, "验证码已发送!")
                viewBinding.message.text = "短信已发送至${viewBinding.phoneEdit.text}"
                viewBinding.phoneLayout.visibility = View.GONE
                viewBinding.phoneCodeLayout.visibility = View.VISIBLE
                viewBinding.checkLayout.visibility = View.GONE
                // WeChat entry is hidden during the code step. showWxLayout brings it back when
                // the user returns.
                viewBinding.wxLogin.visibility = View.GONE
                viewBinding.wxLoginTitle.visibility = View.GONE
                viewBinding.phoneCode.showSoftInput()
                // 60 s countdown in 1 s ticks. l / 1000 truncates, so 59999 ms shows "(59秒)".
                // onFinish re-enables resending. A running countdown is cancelled first.
                countDownTimer?.cancel()
                countDownTimer = object : CountDownTimer(1000L * 60, 1000) {
                    override fun onTick(l: Long) {
                        viewBinding.restartYzmBtn.text = String.format("(%d秒)重新发送", l / 1000)
                        if (viewBinding.restartYzmBtn.isEnabled) {
                            viewBinding.restartYzmBtn.isEnabled = false
                            viewBinding.restartYzmBtn.setBackgroundResource(R.drawable.fufeicommon_loginbutton_enbled)
                        }
                    }

                    override fun onFinish() {
                        viewBinding.restartYzmBtn.text = "重新获取"
                        viewBinding.restartYzmBtn.isEnabled = true
                        viewBinding.restartYzmBtn.setBackgroundResource(R.drawable.fufeicommon_selector_maincolor_f2_30dp)
                    }
                }.start()
            } else {
                QxqToastUtil.toast(mContext, jsonObject.getString("msg"))
            }

        }
        httpRequest.errorEvent.observe(this) {
            // Errors are routed by methodName. The three login calls share one message that
            // includes the error, and captcha failures get their own. Any other methodName is not
            // handled here.
            if (it.methodName == "weixinLogin" || it.methodName == "phoneLogin" || it.methodName == "uverifyLogin") {
                dismissLoadingDialog()
                val error = it.error
                QxqToastUtil.toast(mContext, "登陆失败,请稍后再试!$error")
            } else if (it.methodName == "sendCaptcha") {
                dismissLoadingDialog()
                QxqToastUtil.toast(mContext, "验证码发送失败!")

            }
        }
    }

    override fun onClick(view: View?) {
        // when compares the clicked view against each bound view in turn.
        when (view) {
            viewBinding.closeBtn -> {
                backAnim()
            }

            viewBinding.yzmBtn -> {
                // Unchecked consent diverts to the dialog. startSendCaptcha then runs only from
                // the dialog's agree button.
                if (!viewBinding.checkbox.isChecked) {
                    showTsDialog(1)
                    return
                }
                startSendCaptcha()
            }

            viewBinding.restartYzmBtn -> {
                startSendCaptcha()
            }
            // Same consent gate as yzmBtn, using dialog type 2 so that agreeing continues into
            // WeChat login.
            viewBinding.wxLogin -> {
                if (!viewBinding.checkbox.isChecked) {
                    showTsDialog(2)
                    return
                }
                wxLogin()
            }
        }
    }

    // While the code input is shown, ask for confirmation before going back
    private fun backAnim() {
        // Both the close button and the back key come here. While the code-entry layout is visible
        // they get a confirmation dialog instead of closing. Otherwise the activity finishes with
        // no transition animation.
        if (viewBinding.phoneCodeLayout.visibility == View.VISIBLE) {
            showTsDialog2()
        } else {
            finish()
            overridePendingTransition(0, 0)
        }
    }


    private fun phoneLogin(phone: String, yzm: String) {
        showLoadingDialog(this, "登录中...")
        httpRequest.phoneLogin(mContext, phone, yzm)
    }

    private fun loginSuccess(bean: FufeiCommonCheckLoginBean) {
        // The activity finishes only when FufeiCommonLoginUtils.loginSuccess returns true. On
        // false the screen stays open with the loading dialog already dismissed.
        if (FufeiCommonLoginUtils.loginSuccess(
                mContext,
                bean,
                isPostVipExpired
            )
        ) {
            MoveActionClick.getInstance().advertClick(this, "page", "1", "9999103");
            finish()
        }
    }

    /**
     * The layout is set from viewBinding.root in onCreate, not through this id.
     */
    override fun setContentViewId(): Int {
        return 0
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the toasts and dialog calls here are on the
     * UI thread. LOGIN forwards the event data, as a string, to weixinLogin. The result then
     * arrives via weixinLoginData or errorEvent. LOGIN_CANCEL and LOGIN_ERROR end the attempt
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(
        event: FufeiCommonEventMessage<Any>
    ) {
        val code = event.code
        if (code == FufeiCommonEventbusCode.LOGIN) {
            val data = event.data.toString()
            httpRequest.weixinLogin(mContext, data)
        } else if (code == FufeiCommonEventbusCode.LOGIN_CANCEL) {
            QxqToastUtil.toast(mContext, "取消登录!")
            dismissLoadingDialog()
        } else if (code == FufeiCommonEventbusCode.LOGIN_ERROR) {
            dismissLoadingDialog()
            val data = event.data.toString()
            QxqToastUtil.toast(mContext, data)
        }
    }

    /**
     * Cancelling the timer stops onTick and onFinish from writing to the views after destruction.
     * Unregistering ends EventBus delivery to this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        FufeiCommonEventBusUtils.unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key follows the same path as closeBtn, so the confirmation in backAnim applies
        // to both.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAnim()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
