/*
 * Shows a wheel picker for choosing an order sort type, with a title header and a cancel/confirm
 * footer. Callers normally use show, which builds the dialog, loads the list as a single column
 * and shows it. The chosen item and its index reach OnSelectedListener only on confirm. An index
 * requested before the view is visible is held in mInitSelectIndex and applied after view
 * creation. mTempSelectIndex keeps the index from opening, so cancel can restore it for the next
 * showing.
 */
package com.didi.sdk.business.orderselector.view.widgets.fortythreeprcmqbtk

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.model.OrderSelectorSortType
import com.didi.sdk.foundation.tools.FragmentUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.view.picker.FreePicker
import com.didi.sdk.view.picker.PickerConfig

class OrderSortTypeDialog(selectedListener: OnSelectedListener? = null) : FreePicker<OrderSelectorSortType>(), View.OnClickListener {

    /**
     * 选择回调
     */
    interface OnSelectedListener {
        fun onSortTypeSelected(item: OrderSelectorSortType, index: Int): Any
    }

    init {
        val header = FragmentUtils.inflate(R.layout.layout_order_sort_type_dialog_header)
        val titleView = header.findViewById<KfTextView>(R.id.titleView)
        titleView.text = FragmentUtils.getString(R.string.pls_select_order_rank_type)
        setHeaderView(header)
        val footer = FragmentUtils.inflate(R.layout.layout_reserve_picker_dialog_bottom)
        footer.findViewById<View>(R.id.cancelBtn).setOnClickListener(this)
        val confirmBtn = footer.findViewById<KfTextView>(R.id.confirmBtn)
        confirmBtn.text = confirmBtn.resources?.getString(R.string.confirm)
        confirmBtn.setOnClickListener(this)
        setFooterView(footer)
        isCancelable = true
        val dialogConfig = PickerConfig()
        dialogConfig.backgroundRes = R.drawable.bg_intercept_dialog
        dialogConfig.margin = 0
        dialogConfig.radius = FragmentUtils.getDimensionPixelSize(R.dimen._17_5_dp)
        setPickerConfig(dialogConfig)
    }

    /**
     * The wheel container's height is set before super.initView builds the picker; if no ViewGroup
     * with that id exists, the layout is left unchanged.
     */
    override fun initView() {
        (rootView.findViewById<View>(R.id.time_picker) as? ViewGroup)?.let {
            val params = it.layoutParams
            params.height = FragmentUtils.getDimensionPixelSize(R.dimen._167_5_dp)
            it.layoutParams = params
        }
        super.initView()
    }

    /**
     * Pending index to apply at the next onViewCreated; stays null until setSelection is called
     * while hidden or cancel restores it.
     */
    private var mInitSelectIndex: Int? = null

    private var mTempSelectIndex: Int? = null

    private var selectedListener: OnSelectedListener? = selectedListener

    fun setSelectListener(selectedListener: OnSelectedListener? = null) {
        this.selectedListener = selectedListener
    }

    fun refreshData(data: List<OrderSelectorSortType>) {
        setColumns(arrayOf(OrderSortTypeWheelColumnItem(data)))
    }

    /**
     * 设置选中的Item的index
     *
     * @param selectIndex 选中的[Item]的Index
     */
    fun setSelection(selectIndex: Int) {
        // While shown, the index goes straight to every picker column; otherwise it waits for
        // onViewCreated.
        if (isVisible && !isRemoving) {
            pickerViews?.forEach {
                it.setPickedIndex(selectIndex)
            }
        } else {
            mInitSelectIndex = selectIndex
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        mInitSelectIndex?.let {
            mTempSelectIndex = it
            // The stored index is handed to a SelectionRunnable posted on the view, and the return
            // skips reading the wheel's current index.
            view.post(SelectionRunnable(it, this, view))
            return
        }
        // With nothing stored, the first column's current index is remembered as the cancel
        // target.
        mTempSelectIndex = selectedIndexes()[0]
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancelBtn -> {
                // Cancel brings back the index from opening, so the next showing starts there and
                // any scrolling is discarded.
                mInitSelectIndex = mTempSelectIndex
                dismiss()
            }
            R.id.confirmBtn -> {
                // The dialog closes before the confirm result is delivered.
                dismiss()
                performConfirm()
            }
        }
    }

    override fun onSelectConfirm(
        columnData: MutableList<OrderSelectorSortType>?,
        columnIndex: IntArray?
    ) {
        // Only one column exists, so element 0 of each array is the chosen sort type and its
        // index; both arrays are asserted non-null.
        selectedListener?.onSortTypeSelected(columnData!![0], columnIndex!![0])
    }

    override fun dismiss() {
        // Dismisses only while attached and not hidden, and runCatching swallows any exception
        // from the fragment dismissal.
        if (isAdded && !isHidden) {
            kotlin.runCatching {
                super.dismiss()
            }
        }
    }

    companion object {

        /**
         * 创建一个Dialog并显示
         *
         * @param selectedListener 选择回调
         * @return 显示的Dialog
         */
        fun show(
            fragmentManager: FragmentManager,
            data: List<OrderSelectorSortType>,
            selectedListener: OnSelectedListener
        ): OrderSortTypeDialog {
            val dialog = OrderSortTypeDialog(selectedListener)
            dialog.refreshData(data)
            dialog.show(fragmentManager, "orderRankDialog")
            return dialog
        }
    }
}
