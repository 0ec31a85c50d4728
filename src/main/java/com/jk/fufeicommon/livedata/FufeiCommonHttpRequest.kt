/*
 * Each public call builds a form-encoded POST to the server address plus the method name and runs
 * it on a new thread. sendCaptcha passes the raw body on, while the two logins parse it into
 * FufeiCommonCheckLoginBean. Any exception while connecting, reading or parsing goes to
 * errorEvent, tagged with the method name, so an observer watches one success LiveData per call
 * and the shared error one.
 */
package com.jk.fufeicommon.livedata

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jk.fufeicommon.R
import com.jk.fufeicommon.bean.FufeiCommonCheckLoginBean

import org.json.JSONObject

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

/**
 * Calls the sign-in server (its address is the fufeicommon_server_url setting) off the main
 * thread, and posts each answer, or the failure, to the LiveData the screen observes.
 */
class FufeiCommonHttpRequest : ViewModel() {
    val captchaData = MutableLiveData<String>()
    val phoneLoginData = MutableLiveData<FufeiCommonCheckLoginBean>()
    val weixinLoginData = MutableLiveData<FufeiCommonCheckLoginBean>()
    val errorEvent = MutableLiveData<ErrorEvent>()

    class ErrorEvent(val methodName: String, val error: String?)

    fun sendCaptcha(context: Context, tel: String) =
        post(context, "sendCaptcha", "phone" to tel) { captchaData.postValue(it) }

    fun phoneLogin(context: Context, phone: String, code: String) =
        post(context, "phoneLogin", "phone" to phone, "code" to code) { phoneLoginData.postValue(loginBean(it)) }

    fun weixinLogin(context: Context, code: String) =
        post(context, "weixinLogin", "code" to code) { weixinLoginData.postValue(loginBean(it)) }

    private fun loginBean(body: String): FufeiCommonCheckLoginBean {
        // getInt throws when code is missing or not a number; this runs inside post's try, so that
        // failure reaches errorEvent. A missing data object becomes a null data string.
        val json = JSONObject(body)
        return FufeiCommonCheckLoginBean(json.getInt("code"), json.optString("msg"), json.optJSONObject("data")?.toString())
    }

    private fun post(context: Context, methodName: String, vararg params: Pair<String, String>, onAnswer: (String) -> Unit) {
        // Built before the thread starts, so a malformed address throws on the caller's thread and
        // never reaches errorEvent.
        val url = URL(context.getString(R.string.fufeicommon_server_url) + methodName)
        thread {
            try {
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.doOutput = true
                connection.outputStream.use { out ->
                    out.write(params.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray())
                }
                onAnswer(connection.inputStream.bufferedReader().use { it.readText() })
            } catch (e: Exception) {
                errorEvent.postValue(ErrorEvent(methodName, e.message))
            }
        }
    }
}
