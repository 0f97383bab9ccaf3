/*
 * Binds a list of user entries into RecyclerView rows, each showing an avatar, name, age badge,
 * signature, city and online state, plus an animated room entry when the user's room id is not
 * "0". Callers fill the adapter through replaceData or addData. Both copy the entries into the
 * adapter's own list and refresh every row, and onBindViewHolder then reads that list by position.
 * HomepageViewHolder looks up each row's views once and configures the wave view, so binding only
 * changes content. Tapping the room entry enters the room by its id, and tapping elsewhere on the
 * row opens the user's homepage.
 */
package com.quararen.audioliving.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import com.diss.yuyin.R;
import com.quararen.base.been.HomepageBean;
import com.quararen.base.navigation.RoomNavigator;
import com.quararen.base.utils.ImageLoader;
import com.quararen.base.weigdt.WaveView;
import com.quararen.user.home.UserHomepageActivity;

import java.util.ArrayList;
import java.util.List;

public class HomepageAdapter extends RecyclerView.Adapter<HomepageAdapter.HomepageViewHolder> {

    private Context context;
    /**
     * Adapter-owned backing list that starts empty and is never null, so getItemCount returns 0
     * before any data arrives.
     */
    private List<HomepageBean.UsersBean> beans = new ArrayList<>();


    public HomepageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears first, so the list ends up holding exactly the given entries; a null argument makes
     * addAll throw NullPointerException after the list has already been emptied.
     */
    public void replaceData(List<HomepageBean.UsersBean> datas) {
        beans.clear();
        beans.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, e.g. 20 rows plus a page of 10 gives 30;
     * notifyDataSetChanged then rebinds all 30 rows, not only the 10 new ones.
     */
    public void addData(List<HomepageBean.UsersBean> datas){
        beans.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomepageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false because RecyclerView attaches the row
        // view itself.
        return new HomepageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_homepage_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomepageViewHolder holder, int position) {

        HomepageBean.UsersBean bean = beans.get(position);
        ImageLoader.INSTANCE.loadAvatar(context, bean.getFace(), holder.avatar);
        holder.username.setText(bean.getNickname());

        // Rows are recycled, so each branch sets visibility explicitly; setting only VISIBLE would
        // leave an earlier user's badge showing on a reused row.
        if (bean.getRecommend() == 1) {
            holder.recommendBadge.setVisibility(View.VISIBLE);
        } else {
            holder.recommendBadge.setVisibility(View.GONE);
        }
        if (bean.getGender() == 1) {
            holder.age.setBackgroundResource(R.drawable.homepage_list_man);
        } else {
            holder.age.setBackgroundResource(R.drawable.homepage_list_women);
        }
        // Appending "" produces a String, so setText shows the age as text.
        holder.age.setText(bean.getAge() + "");
        // A room id of "0" hides the room entry, lets the signature grow to 16 ems and stops the
        // wave. Any other id shows the entry, narrows the signature to 13 ems to leave space for
        // it, starts the wave and replays the head animation on every bind.
        if (TextUtils.equals(bean.getRoom_id(), "0")) {
            holder.gifContainer.setVisibility(View.GONE);
            holder.signature.setMaxEms(16);
            holder.waterWave.stopWave();
        } else {
            holder.gifContainer.setVisibility(View.VISIBLE);
            holder.signature.setMaxEms(13);
            holder.waterWave.startWave();
            ImageLoader.INSTANCE.load(context, bean.getFace(), holder.gifImage);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.home_page_head);
            holder.gifLayout.startAnimation(animation);
        }


        if (!bean.getSignature().isEmpty()) {
            holder.signature.setText(bean.getSignature());
        } else {
            holder.signature.setText("初次见面，和我打个招呼吧～");
        }
        if (!bean.getCity().isEmpty()) {
            holder.city.setText(bean.getCity());
        } else {
            holder.city.setText("");
        }
        if (bean.getState_text().isEmpty() || bean.getCity().isEmpty()) {
            holder.statusDot.setVisibility(View.GONE);
        } else {
            holder.statusDot.setVisibility(View.VISIBLE);
        }
        // On state 2 selects the teal dot with green text, and any other value the grey dot with
        // grey text; both are set on every bind because rows are reused.
        if (bean.getOn_state() == 2) {
            holder.statusDot.setBackgroundResource(R.drawable.homepage_list_dot_44d7c9);
            holder.onlineState.setTextColor(Color.parseColor("#46CA0D"));
        } else {
            holder.statusDot.setBackgroundResource(R.drawable.homepage_list_dot_9f9f9f);
            holder.onlineState.setTextColor(Color.parseColor("#A3A3A3"));
        }
        holder.onlineState.setText(bean.getState_text());
        // Room type 1 selects the first fixed label, and every other value selects the second.
        if (bean.getRoom_type() == 1) {
            holder.roomType.setText("派对房");
        } else {
            holder.roomType.setText("电台房");
        }

        // Both listeners are replaced on every bind, so a recycled row acts on the bean it now
        // shows rather than the one it showed before; the user id is turned into a String for the
        // intent.
        holder.gifContainer.setOnClickListener(v -> RoomNavigator.INSTANCE.enterRoom(context, bean.getRoom_id()));
        holder.itemView.setOnClickListener(v -> context.startActivity(UserHomepageActivity
                .createIntent(context, bean.getUser_id() + "")));
    }

    @Override
    public int getItemCount() {

        return beans.size();
    }

    /**
     * Keeps the row's view references, found once when the row is created, so binding avoids
     * repeated findViewById calls.
     */
    class HomepageViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView username;
        TextView age;
        TextView signature;
        TextView city;
        TextView onlineState;
        ImageView gifImage;
        FrameLayout gifContainer;
        View statusDot;
        ImageView recommendBadge;
        TextView roomType;
        WaveView waterWave;
        FrameLayout gifLayout;

        public HomepageViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_icon);
            username = itemView.findViewById(R.id.tv_username);
            age = itemView.findViewById(R.id.user_age);
            signature = itemView.findViewById(R.id.tv_autograph);
            city = itemView.findViewById(R.id.tv_city);
            onlineState = itemView.findViewById(R.id.tv_online_state);
            gifImage = itemView.findViewById(R.id.iv_gif);
            gifContainer = itemView.findViewById(R.id.rv_gif);
            statusDot = itemView.findViewById(R.id.dot);
            recommendBadge = itemView.findViewById(R.id.iv_recommend);
            roomType = itemView.findViewById(R.id.tv_room_type);
            waterWave = itemView.findViewById(R.id.wv_water);
            gifLayout = itemView.findViewById(R.id.fl_gif);

            // The wave view is configured once per holder with a 1500 duration and speed, a fixed
            // light colour, linear-out-slow-in easing and an initial radius of 3; onBindViewHolder
            // only starts or stops it.
            waterWave.setDuration(1500L);
            waterWave.setSpeed(1500);
            waterWave.setColor(Color.rgb(0xfe, 0xe4, 0xcb));
            waterWave.init();
            waterWave.setAlpha(false);
            waterWave.setInterpolator(new LinearOutSlowInInterpolator());
            waterWave.setInitialRadius(3f);
        }
    }
}
