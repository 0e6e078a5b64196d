/*
 * A DialogFragment base where subclasses supply and fill the content, while window settings come
 * from a shared BaseDialogParams set through chainable setters. onCreateView picks the layout: a
 * non-zero layoutRes() first, then baseParams.layoutRes, then layoutView(). The result is wrapped
 * in a ViewHolder for viewHandler. On each start, onStart applies cancelable, gravity, size as a
 * fraction of the screen, animation and keyboard focus to the window. setFragmentManager must be
 * called first, or show does nothing.
 */
package com.tj.tjbase.customview.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.tj.tjbase.R

/**
 * 对话框基类：布局来自layoutRes()/layoutView()或baseParams.layoutRes，
 * 视图创建后交给viewHandler()处理；位置、宽高比例、动画等通过链式set方法设置
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseDialog<T : BaseDialog<T>> : DialogFragment() {

    /**
     * Set in onAttach; null until the fragment is attached.
     */
    @JvmField
    protected var mContext: Context? = null

    /**
     * Read in onCreateView and onStart. Changes made while the dialog is showing apply at its next
     * start.
     */
    val baseParams = BaseDialogParams()

    private var mFragmentManager: FragmentManager? = null

    protected abstract fun layoutRes(): Int

    protected abstract fun layoutView(): View?

    protected abstract fun viewHandler(): ViewHandlerListener?

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the shared style without a title. It has to be set here, before the dialog
        // itself is built.
        setStyle(STYLE_NO_TITLE, R.style.TjBaseDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A subclass returning 0 falls back to baseParams.layoutRes; for example, setLayoutRes on
        // a generic subclass supplies the layout.
        val res = if (layoutRes() != 0) layoutRes() else baseParams.layoutRes
        // With both at 0, layoutView() supplies the view. If that returns null, the dialog has no
        // content and the handler is skipped.
        val view = if (res != 0) inflater.inflate(res, container, false) else layoutView()
        if (view != null) {
            viewHandler()?.convertView(ViewHolder(view), this)
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Applied on every start, so a change to cancelable between shows takes effect.
        isCancelable = baseParams.cancelable
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(baseParams.cancelable)
        val window = dialog.window ?: return
        val metrics = resources.displayMetrics
        val lp = window.attributes
        lp.gravity = baseParams.gravity
        // widthScale 0.8 on a 1080px-wide screen gives 864px; 0 or a negative value gives wrap
        // content.
        lp.width = if (baseParams.widthScale > 0) (metrics.widthPixels * baseParams.widthScale).toInt()
        else WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = if (baseParams.heightScale > 0) (metrics.heightPixels * baseParams.heightScale).toInt()
        else WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        if (baseParams.animStyle != 0) {
            window.setWindowAnimations(baseParams.animStyle)
        }
        if (baseParams.keyboardEditTextId != 0) {
            // Asks for the keyboard to show and for the window to resize around it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            val editText = view?.findViewById<EditText>(baseParams.keyboardEditTextId)
            // Posting waits until the view is attached before focusing and asking for the
            // keyboard.
            editText?.post {
                editText.requestFocus()
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    /**
     * The manager is stored so that the no-argument show() can use it.
     */
    fun setFragmentManager(manager: FragmentManager): T {
        mFragmentManager = manager
        return this as T
    }

    fun setLayoutRes(layoutRes: Int): T {
        baseParams.layoutRes = layoutRes
        return this as T
    }

    fun setGravity(gravity: Int): T {
        baseParams.gravity = gravity
        return this as T
    }

    /** 宽度占屏幕宽度的比例，0为自适应 */
    fun setWidthScale(scale: Float): T {
        baseParams.widthScale = scale
        return this as T
    }

    /** 高度占屏幕高度的比例，0为自适应 */
    fun setHeightScale(scale: Float): T {
        baseParams.heightScale = scale
        return this as T
    }

    /** 是否保持宽度比例，为false时宽度自适应 */
    fun setKeepWidthScale(keep: Boolean): T {
        // Only false changes anything: it resets the ratio to wrap content. true keeps any earlier
        // setWidthScale value.
        if (!keep) baseParams.widthScale = 0f
        return this as T
    }

    /** 是否保持高度比例，为false时高度自适应 */
    fun setKeepHeightScale(keep: Boolean): T {
        // Only false changes anything: it resets the ratio to wrap content. true keeps any earlier
        // setHeightScale value.
        if (!keep) baseParams.heightScale = 0f
        return this as T
    }

    /** 返回键与点击外部是否都可关闭 */
    fun setCancelableAll(cancelable: Boolean): T {
        baseParams.cancelable = cancelable
        return this as T
    }

    fun setAnimStyle(animStyle: Int): T {
        baseParams.animStyle = animStyle
        return this as T
    }

    /** 显示时让该输入框获得焦点并弹出键盘 */
    fun setNeedKeyboardEditTextId(editTextId: Int): T {
        baseParams.keyboardEditTextId = editTextId
        return this as T
    }

    /**
     * Skips when no manager was set or the fragment is already added. The tag is the runtime
     * class's simple name.
     */
    fun show(): T {
        val manager = mFragmentManager
        if (manager != null && !isAdded) {
            show(manager, javaClass.simpleName)
        }
        return this as T
    }

    /**
     * Defaults are centered, wrap content both ways, cancelable, no animation and no keyboard
     * field; 0 means unset for each resource id.
     */
    class BaseDialogParams {
        var layoutRes: Int = 0
        var gravity: Int = Gravity.CENTER
        var widthScale: Float = 0f
        var heightScale: Float = 0f
        var cancelable: Boolean = true
        var animStyle: Int = 0
        var keyboardEditTextId: Int = 0
    }
}
