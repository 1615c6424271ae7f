/*
 * Binds a list of fee items into UniversalTopAreaView rows and turns checkbox taps into
 * UniversalMainPayIntent events on a shared PublishSubject. The setters only store state that
 * onBindViewHolder reads, so they take effect on the next bind, such as the one triggered by
 * update. Each bind resets the recycled view, may attach the goods card view, then picks an
 * explain-text layout or a selectable layout. Selection state lives on the item objects, which
 * toggleSelection mutates in place.
 */
package com.kf.universal.pay.onecar.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fin.pay.pay.util.OmegaUtils
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.view.onecar.ICardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayDiscountPackageView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayMemberCardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPaySaveCardView
import io.reactivex.subjects.PublishSubject

/**
 * 顶部优惠区
 */
class UniversalTopAreaAdapter(val context: Context, items: List<UniversalViewModel.TotalFeeItem> = emptyList()) : RecyclerView.Adapter<UniversalTopAreaAdapter.TopAreaViewHolder>() {

    private var items = items

    /**
     * Attached only to rows whose channel matches mGoodsCardType; the as? casts pass null when the
     * held view is another class.
     */
    private var mPayGoodsView: ICardView? = null
    /**
     * When true, no checkbox listener is installed, so rows are display-only.
     */
    private var mShowConfirmArrivalStyle = false
    /**
     * While null, every intent is dropped through the safe call.
     */
    private var mPublishSubject: PublishSubject<UniversalMainPayIntent>? = null
    /**
     * 0 matches none of the companion constants, so no goods view is attached until setGoodsView
     * runs.
     */
    private var mGoodsCardType = 0
    private var mUseReward = 1
    private var mUseTimesCard = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopAreaViewHolder {
        return TopAreaViewHolder(LayoutInflater.from(context).inflate(R.layout.universal_top_area_item, parent, false))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: TopAreaViewHolder, position: Int) {
        // Recycled holders still carry the previous row's listeners and checkbox state; clearing
        // them first stops that state from leaking into this row.
        resetHolder(holder.topAreaView)

        val topAreaItem = items[position]
        // Example: type 7 with channel 110 attaches the view cast to UniversalPayMemberCardView;
        // type 1 needs channel 119 instead.
        when (mGoodsCardType) {
            SAVE_CARD_TYPE -> {
                if (topAreaItem.channel == 119){
                    holder.topAreaView.setGoodsView(mPayGoodsView as? UniversalPaySaveCardView)
                }
            }
            MEMBER_CARD_TYPE -> {
                if (topAreaItem.channel == 110) {
                    holder.topAreaView.setGoodsView(mPayGoodsView as? UniversalPayMemberCardView)
                }
            }
            DISCOUNT_PACKAGE -> {
                if (topAreaItem.channel == 110) {
                    holder.topAreaView.setGoodsView(mPayGoodsView as? UniversalPayDiscountPackageView)
                }
            }
        }


        // Explain-text rows get a listener but their checkbox is not set from item.selected here.
        if (!TextUtils.isEmpty(topAreaItem.explainText) && !mShowConfirmArrivalStyle) {
            holder.topAreaView.update(topAreaItem, true, mGoodsCardType == SAVE_CARD_TYPE)
            holder.topAreaView.setCheckboxOnClickListener(View.OnClickListener {
                toggleSelection(holder.topAreaView, topAreaItem)
            })
        } else {
            holder.topAreaView.update(topAreaItem, false, mGoodsCardType == SAVE_CARD_TYPE)
            // Rows that are not selectable, or shown in confirm-arrival style, keep the unchecked
            // box left by resetHolder.
            if (topAreaItem.selectable == 1 && !mShowConfirmArrivalStyle) {
                holder.topAreaView.setCheckboxSelected(topAreaItem.selected == 1)
                // Runs on every bind, so a selected row scrolled back into view emits its intent
                // again.
                if (topAreaItem.selected == 1) {
                    addCouponChannelId(topAreaItem)
                }
                holder.topAreaView.setCheckboxOnClickListener(View.OnClickListener {
                    toggleSelection(holder.topAreaView, topAreaItem)
                })
            }
        }

        // Sent on every bind, rebinds included.
        OmegaUtils.trackEvent("kf_pay_deduction_sw", mapOf(
                "deduction_channel" to topAreaItem.channel,
                "deduction_status" to topAreaItem.status,
                "brand_coupon_id" to topAreaItem.brandCouponId,
                "deduction_id" to topAreaItem.deductionId
        ))
    }

    // Flips the item's selection and publishes the matching intent
    private fun toggleSelection(view: UniversalTopAreaView, topAreaItem: UniversalViewModel.TotalFeeItem) {
        // Only 1 counts as on; any other value is treated as off and becomes 1.
        if (topAreaItem.selected == 1) {
            topAreaItem.selected = 0
            removeCouponChannelId(topAreaItem)
        } else {
            topAreaItem.selected = 1
            addCouponChannelId(topAreaItem)
        }
        // Updates the view directly without notifying the adapter, so no rebind happens.
        view.setCheckboxSelected(topAreaItem.selected == 1)
    }

    private fun resetHolder(topAreaView: UniversalTopAreaView) {
        topAreaView.setOnClickListener(null)
        topAreaView.setCheckboxSelected(false)
        topAreaView.setCheckboxOnClickListener(null)

        topAreaView.reset()
    }

    /**
     * Only channels 119 and 177 emit; for 119 an empty id is sent as the deduction.
     */
    private fun removeCouponChannelId(item: UniversalViewModel.TotalFeeItem) {
        when (item.channel) {
            119 -> mPublishSubject?.onNext(UniversalMainPayIntent.DeductionSelected(""))
            177 -> mPublishSubject?.onNext(UniversalMainPayIntent.CouponCleared(item.channel))
        }
    }

    /**
     * Mirror of removeCouponChannelId: 119 sends this item's deductionId, 177 sends its channel.
     */
    private fun addCouponChannelId(item: UniversalViewModel.TotalFeeItem) {
        when (item.channel) {
            119 -> mPublishSubject?.onNext(UniversalMainPayIntent.DeductionSelected(item.deductionId))
            177 -> mPublishSubject?.onNext(UniversalMainPayIntent.CouponSelected(item.channel))
        }
    }

    fun update(items: List<UniversalViewModel.TotalFeeItem>) {
        // Replaces the list reference, then rebinds every row with the current settings.
        this.items = items
        notifyDataSetChanged()
    }

    fun setUseTimesCard(useTimesCard: Int) {
        mUseTimesCard = useTimesCard
    }

    fun setUseReward(useReward: Int) {
        mUseReward = useReward
    }

    fun setPublishSubject(publishSubject: PublishSubject<UniversalMainPayIntent>?) {
        mPublishSubject = publishSubject
    }

    /**
     * Only later binds see this value; call update to redraw rows already shown.
     */
    fun showConfirmArrivalStyle(isShow: Boolean) {
        mShowConfirmArrivalStyle = isShow
    }

    class TopAreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val topAreaView: UniversalTopAreaView = itemView.findViewById(R.id.top_area_view)
    }

    /**
     * type is compared against the companion constants when rows are bound.
     */
    fun setGoodsView(payGoodsView: ICardView,type: Int) {
        this.mPayGoodsView = payGoodsView
        this.mGoodsCardType = type
    }

    companion object {
        const val MEMBER_CARD_TYPE = 7
        const val SAVE_CARD_TYPE = 1
        const val DISCOUNT_PACKAGE = 11
    }
}
