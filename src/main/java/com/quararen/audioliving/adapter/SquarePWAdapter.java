/*
 * Shows users as rows with an avatar, a name, a combined sex-and-age view and a playing icon that
 * appears only when the user's room id is not "0". setNewData replaces the adapter's own list and
 * refreshes all rows, and onBindViewHolder reads that list by position. Tapping the icon enters
 * the user's room, and tapping the row opens the user's homepage.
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

public class SquarePWAdapter extends RecyclerView.Adapter<SquarePWAdapter.SquarePWViewHolder> {

    private Context context;
    private List<HomepageBean.UsersBean> beans = new ArrayList<>();

    public SquarePWAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears and then copies the given entries into the adapter's own list; a null argument throws
     * from addAll after the clear.
     */
    public void setNewData(List<HomepageBean.UsersBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SquarePWViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SquarePWViewHolder(LayoutInflater.from(context).inflate(R.layout.item_square_pw, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SquarePWViewHolder holder, int position) {
        HomepageBean.UsersBean bean = beans.get(position);
        ImageLoader.INSTANCE.loadAvatar(context, bean.getFace(), holder.avatar);
        holder.name.setText(bean.getNickname());
        // Gender 1 is passed as true, and any other value as false; the age is then also set as
        // the view's text, made a String by appending "".
        holder.sexAgeView.setSexAndAge(bean.getAge(), bean.getGender() == 1);
        holder.sexAgeView.setText(bean.getAge() + "");
        // Visibility is set in both branches because a recycled row would otherwise keep the icon
        // state of a previous user.
        if (TextUtils.equals(bean.getRoom_id(), "0")) {
            holder.playingIcon.setVisibility(View.GONE);
        } else {
            holder.playingIcon.setVisibility(View.VISIBLE);
        }
        // Rebinding replaces both listeners, so each one acts on the bean now at this position.
        holder.playingIcon.setOnClickListener(v -> {
            RoomNavigator.INSTANCE.enterRoom(context, bean.getRoom_id());
        });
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
     * Static holder that caches the four views, found once when a row is inflated.
     */
    static class SquarePWViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar, playingIcon;
        TextView name;
        SexAndAgeView sexAgeView;

        public SquarePWViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_face);
            name = itemView.findViewById(R.id.tv_name);
            sexAgeView = itemView.findViewById(R.id.user_age);
            playingIcon = itemView.findViewById(R.id.iv_playing);
        }
    }


}
