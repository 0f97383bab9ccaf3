/*
 * Lists entry-effect items in a RecyclerView, drawing each one with the signed-in user's avatar,
 * its icon level and its head and body images. setData replaces the list with a copy of the given
 * items and redraws. The selection flag lives on the item beans themselves, so whoever supplies
 * them sees the same state. Clicking a row makes it the only selected item, reports it through
 * onSelected and then onApply, and rebinds every row.
 */
package com.quararen.user.dress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.OwnAdressBean;
import com.quararen.base.user.UserHolder.AccountInfo;
import com.quararen.base.weigdt.EntryEffectsView;
import com.quararen.user.R;

import java.util.ArrayList;
import java.util.List;

public class EntryEffectsDressAdapter extends RecyclerView.Adapter<EntryEffectsDressAdapter.EntryEffectsViewHolder> {
    /**
     * Holds references to the caller's beans, not copies, so setSelected calls here change the
     * caller's objects too.
     */
    private List<OwnAdressBean.ListBean> items = new ArrayList<>();
    private Context context;

    public EntryEffectsDressAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list and refreshes every row. A null list would make addAll throw before
     * notifyDataSetChanged runs.
     */
    public void setData(List<OwnAdressBean.ListBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EntryEffectsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.user_item_dress_entry_effects, parent, false);

        return new EntryEffectsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull EntryEffectsViewHolder holder, int position) {
        // Each bind reads the item again by position, so a rebind after setData always shows the
        // current bean.
        holder.nameView.setText(items.get(position).getName());
        holder.effectsView.setVisibility(View.VISIBLE);
        // Every row shows the current account's avatar, not one stored on the item.
        holder.effectsView.setAvter(AccountInfo.getUserInfo().getFace());
        holder.effectsView.setImageLevel(items.get(position).getIconLevel());
        holder.effectsView.showContent(items.get(position).getHead_img(), items.get(position).getImg());
        holder.itemView.setSelected(items.get(position).isSelected());

        // Binding a selected row reports it to the listener, so the selection is re-sent on each
        // rebind, including the full rebind that follows a click.
        if (items.get(position).isSelected()) {
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(items.get(position));
            }
        }

        // The click handler uses the position captured at bind time. This stays correct because
        // every change here ends in notifyDataSetChanged, which rebinds each row with a fresh
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Clearing every flag first keeps at most one item selected. For example, with
                // items A selected and B not, a click on B leaves only B selected.
                for (OwnAdressBean.ListBean bean : items) {
                    bean.setSelected(false);
                }
                items.get(position).setSelected(true);
                // Unlike the bind path, this call does not check for null, so a listener must be
                // set before any row can be clicked.
                onSelectedListener.onSelected(items.get(position));
                onSelectedListener.onApply(items.get(position));
                // A full refresh redraws the previously selected row as unselected.
                notifyDataSetChanged();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Receives both the selection and the apply request. It is optional during binding but needed
     * once rows are clicked.
     */
    EffectSelectListener onSelectedListener;

    public void setOnSelectedListener(EffectSelectListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    class EntryEffectsViewHolder extends RecyclerView.ViewHolder {

        EntryEffectsView effectsView;
        TextView nameView;

        public EntryEffectsViewHolder(View itemView) {
            super(itemView);
            effectsView = itemView.findViewById(R.id.tv_jctx);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * onSelected fires on every click and on every bind of a selected row. onApply fires only on a
     * click.
     */
    public interface EffectSelectListener {
        void onSelected(OwnAdressBean.ListBean item);

        void onApply(OwnAdressBean.ListBean item);
    }
}
