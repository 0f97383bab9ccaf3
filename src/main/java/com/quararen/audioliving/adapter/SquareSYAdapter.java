/*
 * Fills a RecyclerView with user rows showing a rounded avatar, name, recommend badge, sex-and-age
 * view, a playing icon and an online icon. setNewData replaces the adapter's own list and
 * refreshes every row. onBindViewHolder takes the bean at the position and sets each view in both
 * of its states, so recycled rows carry nothing over. The playing icon shows only when the room id
 * is not "0" and enters that room on tap, the online icon shows only when the on state is 2, and a
 * tap on the row opens the user's homepage.
 */
package com.quararen.audioliving.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.diss.yuyin.R;
import com.quararen.base.been.HomepageBean;
import com.quararen.base.navigation.RoomNavigator;
import com.quararen.base.utils.ImageLoader;
import com.quararen.base.weigdt.SexAndAgeView;
import com.quararen.user.home.UserHomepageActivity;

import java.util.ArrayList;
import java.util.List;

public class SquareSYAdapter extends RecyclerView.Adapter<SquareSYAdapter.SquareSYViewHolder> {

    private Context context;
    private List<HomepageBean.UsersBean> beans = new ArrayList<>();

    public SquareSYAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears and then copies, so the list matches the argument exactly; passing null throws from
     * addAll once the list is already empty.
     */
    public void setNewData(List<HomepageBean.UsersBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SquareSYViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SquareSYViewHolder(LayoutInflater.from(context).inflate(R.layout.item_square_sy, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SquareSYViewHolder holder, int position) {
        HomepageBean.UsersBean bean = beans.get(position);
        // Loads the avatar with a corner radius of 6f; the final -1 is passed through to
        // ImageLoader unchanged.
        ImageLoader.INSTANCE.loadRounded(context, bean.getFace(), holder.avatar,6f,-1);

        holder.name.setText(bean.getNickname());
        // Recommend value 1 shows the badge, and any other value hides it, which also resets it on
        // reused rows.
        if (bean.getRecommend() == 1) {
            holder.recommendBadge.setVisibility(View.VISIBLE);
        } else {
            holder.recommendBadge.setVisibility(View.GONE);
        }
        // Gender 1 becomes true, and other values false; the age is then set again as plain text
        // on the same view.
        holder.sexAgeView.setSexAndAge(bean.getAge(), bean.getGender() == 1);
        holder.sexAgeView.setText(bean.getAge() + "");
        if (TextUtils.equals(bean.getRoom_id(), "0")) {
            holder.playingIcon.setVisibility(View.GONE);
        } else {
            holder.playingIcon.setVisibility(View.VISIBLE);
        }
        // The listener is set even while the icon is hidden, and replacing it on each bind keeps
        // it tied to the current bean's room id.
        holder.playingIcon.setOnClickListener(v -> {
            RoomNavigator.INSTANCE.enterRoom(context, bean.getRoom_id());
        });
        // Only on state 2 shows the online icon, and every other value hides it.
        if (bean.getOn_state() == 2) {
            holder.onlineIcon.setVisibility(View.VISIBLE);
        } else {
            holder.onlineIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            context.startActivity(UserHomepageActivity
                    .createIntent(context, bean.getUser_id() + ""));
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Static holder whose view lookups run once per inflated row rather than on each bind.
     */
    static class SquareSYViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar, recommendBadge, playingIcon, onlineIcon;
        TextView name;
        SexAndAgeView sexAgeView;

        public SquareSYViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_face);
            name = itemView.findViewById(R.id.tv_name);
            sexAgeView = itemView.findViewById(R.id.user_age);
            recommendBadge = itemView.findViewById(R.id.iv_recommend);
            playingIcon = itemView.findViewById(R.id.iv_playing);
            onlineIcon = itemView.findViewById(R.id.iv_online);
        }
    }


}
