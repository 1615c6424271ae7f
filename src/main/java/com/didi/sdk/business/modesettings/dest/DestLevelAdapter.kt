/*
 * Shows a list of destination levels as cards with a title and a description, and styles each card
 * by whether its item is marked selected. The list is supplied at construction, and each bind
 * reads one entry from it. A selected card gets a gradient background with rounded corners and
 * white text. The gradient's colours are strings from AppInfoService, parsed with a transparent
 * fallback. Any other card gets a fixed background resource and dark text.
 */
package com.didi.sdk.business.modesettings.dest

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.modesettings.R
import com.didi.sdk.business.modesettings.model.RealItems

class DestLevelAdapter(private val context: Context, private val list: ArrayList<RealItems.IsDirect>)
    : RecyclerView.Adapter<DestLevelAdapter.DestLevelHolder>() {

    companion object {
        private const val DP_RADIUS = 10f
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: DestLevelHolder, position: Int) {
        val item = list[position]
        holder.levelTitleTV.text = item.title
        holder.levelDescTV.text = item.desc
        val selected = item.selected
        // Only the value 1 counts as selected. Both branches set the background and both text
        // colours, so a recycled holder never keeps the previous item's style.
        if (selected == 1) {
            //当前项为选中项
            holder.itemView.background =
                GradientDrawable().constructGradientDrawable(
                    colorStrList = listOf<String?>(
                        AppInfoService.getInstance().getStartColor(),
                        AppInfoService.getInstance().getEndColor()
                    ),
                    topLeftRadius = DP_RADIUS.dp2pxFloat(),
                    topRightRadius = DP_RADIUS.dp2pxFloat(),
                    bottomLeftRadius = DP_RADIUS.dp2pxFloat(),
                    bottomRightRadius = DP_RADIUS.dp2pxFloat()
                )
            holder.levelTitleTV.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.levelDescTV.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.itemView.setBackgroundResource(R.drawable.on_way_level_low_bg)
            holder.levelTitleTV.setTextColor(ContextCompat.getColor(context, R.color.color_black))
            holder.levelDescTV.setTextColor(ContextCompat.getColor(context, R.color.color_969699))
        }
        // A new listener is attached on every bind, so a recycled view is tied to the item
        // currently shown.
        holder.itemView.setOnClickListener(ItemClickListener(this, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DestLevelHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.dest_level_item_layout, parent, false)
        return DestLevelHolder(itemView)
    }

    class DestLevelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val levelTitleTV: TextView = itemView.findViewById(R.id.dest_level_title)

        val levelDescTV: TextView = itemView.findViewById(R.id.dest_level_desc)
    }

    /**
     * With two or more colour strings, each one becomes a gradient stop. Otherwise a solid colour
     * comes from the first entry, or transparent for null or empty input. For example, ["#FF0000",
     * "bad"] gives a red-to-transparent gradient.
     */
    private fun GradientDrawable.constructGradientDrawable(
        colorStrList: List<String?>?,
        gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.RIGHT_LEFT,
        topLeftRadius: Float = 0f,
        topRightRadius: Float = 0f,
        bottomRightRadius: Float = 0f,
        bottomLeftRadius: Float = 0f
    ): GradientDrawable {
        if (colorStrList != null && colorStrList.size >= 2) {
            this.colors = colorStrList.map {
                parseAsColor(it, Color.TRANSPARENT)
            }.toIntArray()
        } else {
            this.setColor(
                parseAsColor(
                    colorStrList?.getOrNull(0),
                    Color.TRANSPARENT
                )
            )
        }
        this.orientation = gradientOrientation
        // cornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so each radius is written twice.
        this.cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
        return this
    }

    /**
     * A null string or one that Color.parseColor rejects both yield the default rather than an
     * exception.
     */
    private fun parseAsColor(colorStr: String?, default: Int = 0): Int {
        return colorStr?.run {
            try {
                Color.parseColor(this)
            } catch (e: Throwable) {
                default
            }
        } ?: default
    }


    /**
     * The conversion uses the system display metrics rather than the adapter's context, so at
     * density 3.0 the 10dp radius becomes 30px.
     */
    private fun Float.dp2pxFloat(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this, Resources.getSystem().displayMetrics
        )
    }

}
