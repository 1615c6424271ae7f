// Stand-in of the vendor's picker SDK (com.didi.sdk.view.picker): a bottom dialog with a header, its columns and a footer.
package com.didi.sdk.view.picker

import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.orderselector.R

open class FreePicker<T : PickerString> : DialogFragment() {

    private var headerView: View? = null
    private var footerView: View? = null
    private var config: PickerConfig? = null
    private var columns: Array<out PickerColumn<T>> = emptyArray()
    private var initSelectIndex: IntArray? = null

    lateinit var rootView: ViewGroup
        private set

    var pickerViews: Array<PickerView>? = null
        private set

    fun setHeaderView(view: View) {
        headerView = view
    }

    fun setFooterView(view: View) {
        footerView = view
    }

    fun setPickerConfig(pickerConfig: PickerConfig) {
        config = pickerConfig
    }

    fun setColumns(columns: Array<out PickerColumn<T>>) {
        this.columns = columns
    }

    fun setInitSelectIndex(indexes: IntArray?) {
        initSelectIndex = indexes
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            config?.let { c ->
                background = if (c.backgroundRes != 0) resources.getDrawable(c.backgroundRes, null)
                else GradientDrawable().apply { cornerRadius = c.radius.toFloat() }
            }
            headerView?.let { (it.parent as? ViewGroup)?.removeView(it); addView(it) }
            addView(FrameLayout(context).apply { id = R.id.time_picker },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            footerView?.let { (it.parent as? ViewGroup)?.removeView(it); addView(it) }
        }
        initView()
        return rootView
    }

    /** Builds the columns into the picker's container. */
    open fun initView() {
        val container = rootView.findViewById<ViewGroup>(R.id.time_picker)
        val row = LinearLayout(requireContext())
        pickerViews = columns.mapIndexed { i, column ->
            PickerView(requireContext(), column).also {
                initSelectIndex?.getOrNull(i)?.let { index -> it.setPickedIndex(index) }
                row.addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
        }.toTypedArray()
        container.addView(row)
    }

    fun selectedIndexes(): IntArray = pickerViews?.map { it.pickedIndex }?.toIntArray() ?: IntArray(columns.size)

    /** Hands the picked item of each column to onSelectConfirm. */
    fun performConfirm() {
        val indexes = selectedIndexes()
        onSelectConfirm(columns.mapIndexed { i, column -> column.items[indexes[i]] }.toMutableList(), indexes)
    }

    open fun onSelectConfirm(columnData: MutableList<T>?, columnIndex: IntArray?) {}
}
