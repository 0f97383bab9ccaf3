/*
 * Keeps its own list, replaced whole by setData, and stores selection in each bean's selected
 * field. A selection therefore survives rebinding and is visible to anyone else holding the same
 * beans.
 */
package com.quararen.user.dress

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quararen.base.been.OwnAdressBean
import com.quararen.base.utils.ImageLoader
import com.quararen.user.R

/** Dress items; a tap selects one (only one of those shown) and reports it, as does binding a selected one. */
class FaceDressAdapter(private val context: Context) : RecyclerView.Adapter<FaceDressAdapter.Holder>() {
    private val items = ArrayList<OwnAdressBean.ListBean>()
    private var listener: OnDressSelectListener? = null

    fun setOnSelectedListener(listener: OnDressSelectListener) {
        this.listener = listener
    }

    fun setData(data: List<OwnAdressBean.ListBean>) {
        items.clear()
        items.addAll(data)
        // Rebinds all rows, which also reports any item already flagged selected in the new data.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.user_item_dress, parent, false))

    /**
     * Views are found by id on every bind, as Holder keeps no references.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = items[position]
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = bean.name
        ImageLoader.load(context, bean.img, holder.itemView.findViewById(R.id.iv_img))
        holder.itemView.isSelected = bean.selected
        // a selected row (e.g. the one in use) is reported when bound, as EntryEffectsDressAdapter does
        if (bean.selected) listener?.onSelected(bean)
        holder.itemView.setOnClickListener {
            // Clearing all before marking the tapped item keeps at most one selected among these
            // items. notifyDataSetChanged then rebinds every row, and that rebind reports the
            // tapped item to the listener again.
            items.forEach { it.selected = false }
            bean.selected = true
            listener?.onSelected(bean)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = items.size

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    interface OnDressSelectListener {
        fun onSelected(bean: OwnAdressBean.ListBean)
    }
}
