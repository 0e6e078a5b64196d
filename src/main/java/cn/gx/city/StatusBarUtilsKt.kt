/*
 * Holds extension helpers for edge-to-edge windows. Activity helpers recolour the system bars, set
 * icon contrast through the insets controller and pad the content frame by bar heights. Those
 * heights come from root insets, which stay null, giving 0, until the content view is attached.
 * Dialog helpers rewrite decor view flags or hide bar background views as they are added. Two
 * string helpers convert text to and from Base64 with the platform DEFAULT flag.
 */
package cn.gx.city

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity

/**
 * 设置窗口样式，修改状态栏与导航栏颜色
 */
fun FragmentActivity.updateSystemUIColor(color: Int = Color.TRANSPARENT) {
    window.statusBarColor = color
    window.navigationBarColor = color
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // navigationBarDividerColor exists only from API 28, so older versions keep their default
        // divider.
        window.navigationBarDividerColor = color
    }
}


/**
 * [WindowInsetsCompat]的便捷获取方法。
 */
val FragmentActivity.windowInsetsCompat: WindowInsetsCompat?
    get() = ViewCompat.getRootWindowInsets(findViewById(android.R.id.content))

/**
 * [WindowInsetsControllerCompat]的便捷获取方法。
 */
val FragmentActivity.windowInsetsController: WindowInsetsControllerCompat?
    get() = WindowCompat.getInsetsController(window, findViewById(android.R.id.content))

/**
 * 便捷获取导航栏高度方法。
 */
fun FragmentActivity.getNavigationBarsHeight(): Int =
    windowInsetsCompat?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0

/**
 * 便捷获取状态栏高度方法。
 */
fun FragmentActivity.getStatusBarsHeight(): Int =
    windowInsetsCompat?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0


/**
 * 解析资源属性找到对应资源ID的对应bool值数据
 */
@Suppress("SameParameterValue")
fun FragmentActivity.getCustomAttr(theme: Resources.Theme, @AttrRes resId: Int): Boolean =
    TypedValue().run {
        // resolveRefs true follows attribute references. If the attribute is not found, data stays
        // at its default 0, so the result is false.
        theme.resolveAttribute(resId, this, true)
        data != 0
    }

/**
 * 设置状态栏的淡色形式
 */
fun Dialog.setLightStatusBar(isLightingColor: Boolean = true) {
    // A dialog without a window makes this a no-op.
    val window = window ?: return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // 其中View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 代表状态栏高亮的变量值
        window.decorView.apply {
            if (isLightingColor) {
                // Assigns the whole flag set, dropping any earlier flags such as the light
                // navigation flag, so call setLightNavigationBar after this.
                systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }
}

/**
 * 设置导航栏的淡色形式
 */
fun Dialog.setLightNavigationBar(
    isLightingColor: Boolean = true
) {
    val window = window ?: return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && isLightingColor
    ) {
        with(window.decorView) {
            // ORs onto the existing flags, so the status bar flags survive. On API 23 to 25 the
            // value is unchanged, and passing false never clears the flag.
            systemUiVisibility = systemUiVisibility.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    it or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                } else {
                    it
                }
            }
        }
    }
}

/**
 * 沉浸窗口，状态栏与导航栏
 * @param type 窗口类型，全部或状态栏或导航栏
 * @param statusIsBlack 当前状态栏文字以及图标是不是黑色
 * @param navigationIsBlack 当前导航栏文字以及图标是不是黑色
 * @param color 需要覆盖成的颜色
 */
@JvmOverloads
fun FragmentActivity.immerse(
    type: Int = WindowInsetsCompat.Type.systemBars(),
    statusIsBlack: Boolean = true,
    navigationIsBlack: Boolean = false,
    color: Int = 0x01000000,
) {
    // type is compared by equality, so any mask other than these three exact values leaves the
    // window untouched.
    if (type == WindowInsetsCompat.Type.systemBars()) {   //全部沉浸
        // Lets the content draw under the system bars; the padding below decides what stays clear
        // of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)  //窗口沉浸处理
        updateSystemUIColor(color)   //设置窗口颜色
        windowInsetsController?.run {
            // A light appearance gives dark icons, so statusIsBlack true makes the status bar
            // icons dark.
            isAppearanceLightStatusBars = statusIsBlack
            isAppearanceLightNavigationBars = navigationIsBlack
        }
        findViewById<FrameLayout>(android.R.id.content).run {  //全部显示与content中，取消padding来显示视图
            setPadding(0, 0, 0, 0)
        }
    } else if (type == WindowInsetsCompat.Type.statusBars()) {  //状态栏沉浸
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = color
        windowInsetsController?.run {
            isAppearanceLightStatusBars = statusIsBlack
        }
        //全部显示与content中，取消padding来显示视图,底部需要避开导航栏
        findViewById<FrameLayout>(android.R.id.content).apply {
            // Posted because insets are null before the content is attached, which would read as
            // 0. With a 126 px navigation bar the padding becomes (0, 0, 0, 126).
            post {
                setPadding(0, 0, 0, getNavigationBarsHeight())
            }
        }
    } else if (type == WindowInsetsCompat.Type.navigationBars()) {  //导航栏沉浸
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = color
        windowInsetsController?.run {
            isAppearanceLightNavigationBars = navigationIsBlack
        }
        findViewById<FrameLayout>(android.R.id.content).apply {
            post {//全部显示与content中，取消padding来显示视图，上部需要避开状态栏
                // Posted for the same reason; the top padding equals the status bar height, or 0
                // if insets are still missing.
                setPadding(0, getStatusBarsHeight(), 0, 0)
            }
        }
    }
}

fun Dialog.immersiveStatusBar() {
    val window = window ?: return
    val decorView = window.decorView as ViewGroup
    // setOnHierarchyChangeListener replaces any listener already on the decor view, so this and
    // immersiveNavigationBar override each other. Only backgrounds added after this call are
    // hidden.
    decorView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View?) {
            // 隐藏状态栏背景条
            if (child != null && child.id == android.R.id.statusBarBackground) {
                // Zero horizontal scale draws the view with no width while it stays in the
                // hierarchy.
                child.scaleX = 0F
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {
            // do nothing
        }

    })

}

fun Dialog.immersiveNavigationBar() {
    val window = window ?: return
    val decorView = window.decorView as ViewGroup
    decorView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {

        // Hides both bar backgrounds, so it also covers what immersiveStatusBar does.
        override fun onChildViewAdded(parent: View?, child: View?) {
            // 实现逻辑是隐藏导航栏与状态栏的背景条
            if (child != null && child.id == android.R.id.navigationBarBackground) {
                // 缩放宽度为0使其不可见
                child.scaleX = 0F
            } else if (child != null && child.id == android.R.id.statusBarBackground) {
                // 处理逻辑与导航栏一致
                child.scaleX = 0F
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {
            // do nothing
        }

    })
}

/**
 * Base64编码
 */
fun String.encodeBase64(): String {
    // toByteArray uses UTF-8, and DEFAULT wraps long output and ends it with a newline: "ab" gives
    // "YWI=\n".
    val encoderByte = android.util.Base64.encode(this.toByteArray(), android.util.Base64.DEFAULT)
    return String(encoderByte)
}

/**
 * Base64解码
 */
fun String.decodeBase64(): String {
    // Accepts the output of encodeBase64, throws IllegalArgumentException on malformed input and
    // reads the bytes back as UTF-8.
    val decoderByte =
        android.util.Base64.decode(this, android.util.Base64.DEFAULT)
    return String(decoderByte)
}
