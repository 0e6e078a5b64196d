package cn.gx.city

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import cn.com.zennotor.ct.sdk.R

/**
 * SDK pages take the CtTheme and draw under the status bar.
 */
open class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.CtTheme)
        super.onCreate(savedInstanceState)
        immerse(WindowInsetsCompat.Type.statusBars())
    }
}
