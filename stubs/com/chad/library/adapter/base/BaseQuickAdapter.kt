// Stands in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (com.chad.library.adapter.base):
// only the members the app calls.
package com.chad.library.adapter.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/** Rows of [data] inflated from [layoutResId] and bound by [convert], below an optional header. */
abstract class BaseQuickAdapter<T, K : BaseViewHolder>(private val layoutResId: Int, data: MutableList<T>?) :
    RecyclerView.Adapter<K>() {

    var data: MutableList<T> = data ?: ArrayList()
        private set
    private var header: LinearLayout? = null
    private var onItemChildClickListener: OnItemChildClickListener? = null
    private val headerCount get() = if (header == null) 0 else 1

    protected abstract fun convert(helper: K, item: T)

    /** Replaces the rows with a copy of [newData]. */
    fun setNewData(newData: List<T>?) {
        // BRVAH 2.x instead keeps the caller's list itself, so caller and adapter share it; here
        // later changes to that list never reach the rows.
        data = ArrayList(newData ?: emptyList())
        notifyDataSetChanged()
    }

    /** Appends [newData] after the current rows. */
    fun addData(newData: Collection<T>) {
        val start = data.size + headerCount
        data.addAll(newData)
        notifyItemRangeInserted(start, newData.size)
    }

    /** Adds [view] to the header, which scrolls with the rows above the first one. */
    fun addHeaderView(view: View) {
        val container = header ?: LinearLayout(view.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        container.addView(view)
        if (header == null) {
            header = container
            notifyItemInserted(0)
        }
    }

    /** Receives taps on the child views a row registered with [BaseViewHolder.addOnClickListener]. */
    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        onItemChildClickListener = listener
    }

    internal fun onChildClick(view: View, layoutPosition: Int) {
        onItemChildClickListener?.onItemChildClick(this, view, layoutPosition - headerCount)
    }

    override fun getItemCount() = data.size + headerCount

    override fun getItemViewType(position: Int) = if (position < headerCount) HEADER else 0

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): K {
        // Always builds a plain BaseViewHolder and casts it to K, unlike BRVAH 2.x, which creates
        // a K subclass by reflection.
        val view = if (viewType == HEADER) header!! else LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        return BaseViewHolder(view).also { it.adapter = this } as K
    }

    override fun onBindViewHolder(holder: K, position: Int) {
        if (position >= headerCount) convert(holder, data[position - headerCount])
    }

    fun interface OnItemChildClickListener {
        fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
    }

    private companion object {
        const val HEADER = -1
    }
}
