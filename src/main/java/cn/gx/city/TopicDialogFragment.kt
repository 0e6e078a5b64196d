/*
 * A bottom sheet lists categories, given as pairs of column id and label, as tappable text items
 * and highlights the selected one. Tapping a different item dismisses the sheet, marks it selected
 * and passes its id to the callback, while tapping the current item only dismisses. The categories
 * may arrive through updateCates before or after the view exists, so both onCreateView and
 * updateCates can render them. While the view exists the fragment is registered with FusionAgent,
 * and setEnabled reapplies the grayscale setting from Fusion.sadMode to that view.
 */
package cn.gx.city

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.com.zennotor.ct.sdk.R
import cn.com.zennotor.ct.sdk.fusion.Fusion
import cn.com.zennotor.ct.sdk.fusion.FusionAgent
import cn.com.zennotor.ct.sdk.helper.CtUtils
import cn.com.zennotor.ct.sdk.widget.FloatLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TopicDialogFragment() : BottomSheetDialogFragment(), FusionListener {
    /**
     * Each pair's first value becomes its item view's tag, which is how selectColumn finds the
     * view again with findViewWithTag.
     */
    private val cates = mutableListOf<Pair<Int, String>>()
    private var selectedColumnId = 0
    /**
     * Held so the old highlight can be cleared when the selection changes.
     */
    private var selectedView: TextView? = null
    private var cateLayout: FloatLayout? = null
    private var callback: ((Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CtBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.immersiveStatusBar()
        dialog.immersiveNavigationBar()
        dialog.setLightStatusBar(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ct_topic_dlg, container, false)
        view.findViewById<ImageView>(R.id.close).setOnClickListener { dismiss() }
        cateLayout = view.findViewById(R.id.cateLayout)
        // Categories passed to updateCates before the layout existed were only stored, so they are
        // rendered here.
        if (cates.isNotEmpty()) {
            renderCateList()
        }
        CtUtils.instance.setViewGrayscale(view, Fusion.sadMode)
        // Paired with removeConfig in onDestroyView, so registration follows the view's lifetime
        // rather than the fragment's.
        FusionAgent.instance.addConfig(this)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        FusionAgent.instance.removeConfig(this)
    }

    fun selectColumn(columnId: Int) {
        selectedColumnId = columnId
        // If no item carries columnId as its tag, selectedView becomes null and nothing stays
        // highlighted.
        selectedView?.isSelected = false
        selectedView = cateLayout?.findViewWithTag(selectedColumnId)
        selectedView?.isSelected = true
    }

    override fun applyFusionConf(fusionConf: FusionInfo) {
        super.applyFusionConf(fusionConf)
    }

    override fun setEnabled(on: Boolean) {
        // view is null before onCreateView and after onDestroyView, so the grayscale update is
        // skipped then.
        view?.let {
            CtUtils.instance.setViewGrayscale(it, Fusion.sadMode)
        }
    }

    private fun renderCateList() {
        cateLayout?.let { flowLayout ->
            flowLayout.removeAllViews()
            cates.forEachIndexed { i, pair ->
                val textView = layoutInflater.inflate(R.layout.ct_topic_item_cate2, cateLayout, false) as TextView
                textView.tag = pair.first
                textView.text = pair.second
                // For example, with selectedColumnId 5 and pairs (3, "A") and (5, "B"), only the
                // "B" item starts selected.
                if (pair.first == selectedColumnId) {
                    textView.isSelected = true
                    selectedView = textView
                }
                textView.setOnClickListener {
                    // Dismissing comes before the equality check, so the sheet closes on every
                    // tap.
                    dismiss()
                    val columnId = it.tag as Int
                    // Re-selecting the current column only closes the dialog
                    if (selectedColumnId == columnId) {
                        return@setOnClickListener
                    }
                    selectColumn(columnId)
                    callback?.invoke(columnId)
                }
                flowLayout.addView(textView)
            }
        }
    }

    fun setCallback(call: ((columnId: Int) -> Unit)?){
        this.callback = call
    }

    /**
     * With the default of 0, no item is highlighted unless some pair has id 0; rendering happens
     * at once only if the layout already exists.
     */
    fun updateCates(cateList: List<Pair<Int, String>>, selectedColumnId: Int = 0) {
        cates.clear()
        cates.addAll(cateList)
        this.selectedColumnId = selectedColumnId
        cateLayout?.let {
            renderCateList()
        }
    }
}
