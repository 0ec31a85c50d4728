/*
 * Robolectric tests of FufeiCommonPhoneLoginActivity against a SignInServer started before and
 * stopped after each test. Requests run on background threads and their answers reach the screen
 * through the main looper, so each check that follows a request goes through await. The code to
 * type is taken from what the server prints into sms. The tests cover the agreement links, the
 * send button and consent dialog, the countdown, server errors, code entry, leaving the code step
 * and the WeChat callback.
 */
package com.jk.fufeicommon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import com.braredor.image.qnscanocr.wxapi.WXEntryActivity
import com.jk.fufeicommon.activity.FufeiCommonPhoneLoginActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import signin.SignInServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val sms = ByteArrayOutputStream()
    private val server = SignInServer(8866, PrintStream(sms, true))
    /**
     * Every screen built by open is kept here so that stop can destroy it.
     */
    private val screens = mutableListOf<ActivityController<*>>()
    private val phone = "13800138000"

    @Before
    fun startServer() = server.start()

    @After
    fun stop() {
        server.stop()
        screens.forEach { it.destroy() }
    }

    /**
     * wxLogin defaults to true, so the WeChat button shows unless a test asks otherwise.
     */
    private fun open(wxLogin: Boolean = true): FufeiCommonPhoneLoginActivity {
        val intent = Intent(app, FufeiCommonPhoneLoginActivity::class.java).putExtra("isPostVipExpired", false).putExtra("wxLogin", wxLogin)
        return Robolectric.buildActivity(FufeiCommonPhoneLoginActivity::class.java, intent).setup().also { screens += it }.get()
    }

    /**
     * Up to 250 rounds of idling the main looper and then sleeping 20 ms, about five seconds in
     * all, before failing with timed out.
     */
    private fun await(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun awaitToast(text: String) = await { ShadowToast.getTextOfLatestToast() == text }

    private fun dialogButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /** Types the number, ticks the agreement and sends; returns the printed code once the code step shows. */
    private fun sendCaptcha(a: FufeiCommonPhoneLoginActivity): String = with(a.viewBinding) {
        phoneEdit.setText(phone)
        checkbox.performClick()
        yzmBtn.performClick()
        await { phoneCodeLayout.visibility == View.VISIBLE }
        // Takes the text after the first space of the last line the server printed.
        return sms.toString().trim().lines().last().substringAfter(' ')
    }

    @Test
    fun opensOnThePhoneStepWithAgreementLinksAndWeChatByExtra() = with(open().viewBinding) {
        assertTrue(phoneEdit.isFocused)
        val agreement = checkboxmsg.text as Spanned
        val links = agreement.getSpans(0, agreement.length, ClickableSpan::class.java)
        assertEquals(2, links.size)
        links[0].onClick(checkboxmsg)
        assertEquals(app.getString(R.string.fufeicommon_privacy_url), shadowOf(app).nextStartedActivity.dataString)
        assertEquals(View.VISIBLE, wxLogin.visibility)
        assertEquals(View.GONE, open(wxLogin = false).viewBinding.wxLogin.visibility)
    }

    @Test
    fun elevenDigitsEnableSendAndTheConsentDialogTicksAndSends() = with(open().viewBinding) {
        // Ten digits keep send disabled; the eleventh enables it.
        phoneEdit.setText(phone.dropLast(1))
        assertFalse(yzmBtn.isEnabled)
        phoneEdit.setText(phone)
        assertTrue(yzmBtn.isEnabled)
        // The agreement is not ticked, so send shows the consent dialog; its btn2 ticks the box
        // and sends.
        yzmBtn.performClick()
        dialogButton(R.id.btn2)
        assertTrue(checkbox.isChecked)
        await { phoneCodeLayout.visibility == View.VISIBLE }
    }

    @Test
    fun aSentCaptchaShowsTheCodeStepAndCountsDown() {
        val a = open()
        sendCaptcha(a)
        with(a.viewBinding) {
            assertEquals("短信已发送至$phone", message.text.toString())
            assertEquals(View.GONE, phoneLayout.visibility)
            assertFalse(restartYzmBtn.isEnabled)
            // After 61 seconds of main-looper time the countdown has run out and resend is enabled
            // again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            assertTrue(restartYzmBtn.isEnabled)
            assertEquals("重新获取", restartYzmBtn.text.toString())
        }
    }

    @Test
    fun aRefusedOrUnreachableServerIsReported() = with(open().viewBinding) {
        // A number starting with 2 is refused with a format error; once the server stops, the
        // connection fails, the send failure shows and no dialog stays open.
        phoneEdit.setText("23800138000")
        checkbox.performClick()
        yzmBtn.performClick()
        awaitToast("手机号码格式错误")
        server.stop()
        yzmBtn.performClick()
        awaitToast("验证码发送失败!")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun thePrintedCodeSignsInAndOthersDoNot() {
        val a = open()
        val code = sendCaptcha(a)
        with(a.viewBinding) {
            // Flips the last digit, 0 to 1 and anything else to 0, so the code keeps six digits
            // but is always wrong: 482915 becomes 482910.
            phoneCode.setText(code.dropLast(1) + (if (code.last() == '0') '1' else '0'))
            awaitToast("验证码错误")
            assertFalse(a.isFinishing)
            phoneEdit.setText("")
            phoneCode.setText(code)
            // Read without await, so the empty-number toast must appear at once when the full code
            // is entered.
            assertEquals("请输入手机号码!", ShadowToast.getTextOfLatestToast())
            phoneEdit.setText(phone)
            phoneCode.setText("")
            phoneCode.setText(code)
        }
        await { a.isFinishing }
        // On success the screen finishes and the user JSON is stored under user in the fufeicommon
        // preferences, where FufeiCommonLoginUtils.loginSuccess writes it.
        val user = a.getSharedPreferences("fufeicommon", Context.MODE_PRIVATE).getString("user", "")!!
        assertTrue(user.contains(phone) && user.contains("\"vip\":false"))
    }

    @Test
    fun leavingTheCodeStepAsksFirst() {
        val a = open()
        sendCaptcha(a)
        with(a.viewBinding) {
            // Close and back both ask first: btn2 keeps the code step, while btn1 returns to the
            // phone step without finishing the screen.
            closeBtn.performClick()
            dialogButton(R.id.btn2)
            assertEquals(View.VISIBLE, phoneCodeLayout.visibility)
            a.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            dialogButton(R.id.btn1)
            assertEquals(View.VISIBLE, phoneLayout.visibility)
            assertEquals(View.GONE, phoneCodeLayout.visibility)
        }
        assertFalse(a.isFinishing)
    }

    /** What WeChat sends back to its callback screen. */
    private fun fromWeChat(resp: SendAuth.Resp): Intent {
        // Builds the Intent WeChat delivers to its callback screen: the response in a bundle plus
        // the message extras naming this app id and WeChat's package.
        val content = "weixin://sendresp?appid=" + app.getString(R.string.fufeicommon_wx_app_id)
        return Intent(app, WXEntryActivity::class.java).putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content).putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm"))
            .putExtra("_wxapi_command_type", resp.type)
    }

    @Test
    fun weChatSignInGoesThroughItsCallbackScreen() {
        val a = open()
        a.viewBinding.checkbox.performClick()
        a.viewBinding.wxLogin.performClick()
        // With WeChat absent from the test device, the button only shows its toast, so the
        // callback screen is then driven directly.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast())
        Robolectric.buildActivity(WXEntryActivity::class.java, fromWeChat(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })).setup()
        assertEquals("取消登录!", ShadowToast.getTextOfLatestToast())
        // An answer carrying an auth code ends with the login screen finishing, which is awaited
        // like the other sign-ins.
        Robolectric.buildActivity(WXEntryActivity::class.java, fromWeChat(SendAuth.Resp().apply { code = "auth-code" })).setup()
        await { a.isFinishing }
    }
}
