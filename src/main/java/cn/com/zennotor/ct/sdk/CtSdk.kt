/*
 * Keeps process-wide SDK state. init stores the application, configuration and debug flag, and
 * opens a private preferences store that isFixed34Bug and markDataCleaned need before use.
 */
package cn.com.zennotor.ct.sdk

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import cn.com.zennotor.ct.sdk.model.CtConf
import cn.com.zennotor.ct.sdk.tracking.Tracking

object CtSdk {

    lateinit var app: Application
    lateinit var ctConf: CtConf
        private set
    private lateinit var sp: SharedPreferences

    val application get() = app

    val isFixed34Bug: Boolean
        get() = sp.getBoolean("fixed_34_bug", false)

    var isInitialized = false
    var isDebugMode = false
        private set

    fun markDataCleaned() {
        sp.edit().putBoolean("clean_3.4_data", true).apply()
    }

    @JvmStatic
    fun init(appContext: Context, conf: CtConf) {
        if (isInitialized) return

        app = appContext.applicationContext as Application
        ctConf = conf

        isDebugMode = conf.debugMode

        sp = app.getSharedPreferences("ctsdk", Context.MODE_PRIVATE)

        // This stays false when Tracking.start returns false, so a later init call repeats the
        // whole setup.
        isInitialized = Tracking.start(ctConf)
    }

    fun log(content: String) {
        // Logging happens only in debug mode, which is taken from the configuration at init.
        if (isDebugMode)
            Log.e("CtSdk", content)
    }
}
