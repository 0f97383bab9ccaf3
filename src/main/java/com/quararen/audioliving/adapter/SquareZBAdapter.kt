/*
 * Fills each user cell of a square list with the avatar, name, badges, signature, city, online
 * state and room info. When the user is in a room, the cell also shows a room badge with a wave
 * and a pulsing avatar. Rows are recycled, so every branch sets both the shown and the hidden
 * state of each view it touches, and no earlier row's state carries over. Tapping the badge enters
 * the room, and tapping elsewhere opens the user's homepage.
 */
package com.quararen.audioliving.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.diss.yuyin.R
import com.quararen.base.been.HomepageBean
import com.quararen.base.navigation.RoomNavigator
import com.quararen.base.utils.ImageLoader
import com.quararen.base.weigdt.CircleImage
import com.quararen.base.weigdt.RoundRectImageView
import com.quararen.base.weigdt.WaveView
import com.quararen.user.home.UserHomepageActivity

class SquareZBAdapter : BaseQuickAdapter<HomepageBean.UsersBean, BaseViewHolder>(R.layout.item_square_zb, arrayListOf()) {
    override fun convert(helper: BaseViewHolder, item: HomepageBean.UsersBean) {
        //直播房
        ImageLoader.loadRounded(helper.itemView.context, item.face, helper.getView<RoundRectImageView>(R.id.iv_icon))

        helper.setText(R.id.tv_username, item.nickname)

        if (item.recommend == 1) {
            helper.getView<ImageView>(R.id.iv_recommend).visibility = View.VISIBLE
        } else {
            helper.getView<ImageView>(R.id.iv_recommend).visibility = View.GONE
        }

        if (item.gender == 1) {
            helper.getView<TextView>(R.id.user_age).setBackgroundResource(R.drawable.homepage_list_man)
        } else {
            helper.getView<TextView>(R.id.user_age).setBackgroundResource(R.drawable.homepage_list_women)
        }

        // Concatenating with "" makes a String. Passing the Int age on its own would pick
        // TextView's setText(int) overload, which reads the number as a string resource id.
        helper.getView<TextView>(R.id.user_age).text = "" + item.age

        // A room_id of "0" means the user has no room. Without the badge the signature may be up
        // to 16 ems wide. With the badge it drops to 13 to leave space, and the wave starts only
        // in that case.
        if (TextUtils.equals(item.room_id, "0")) {  //不是直播间
            helper.getView<FrameLayout>(R.id.rv_gif).visibility = View.GONE
            helper.getView<TextView>(R.id.tv_autograph).maxEms = 16
            helper.getView<WaveView>(R.id.wv_water).stopWave()
        } else {
            helper.getView<FrameLayout>(R.id.rv_gif).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_autograph).maxEms = 13
            helper.getView<WaveView>(R.id.wv_water).startWave()

            ImageLoader.loadAvatar(helper.itemView.context, item.face, helper.getView<CircleImage>(R.id.iv_gif))

            // The pulse animation is restarted on every bind of a cell that has a room.
            helper.getView<FrameLayout>(R.id.fl_gif).startAnimation(AnimationUtils.loadAnimation(helper.itemView.context, R.anim.home_page_head))
        }


        if (item.signature.isNotEmpty()) {
            helper.getView<TextView>(R.id.tv_autograph).text = item.signature
        } else {
            // Empty signatures fall back to a fixed greeting meaning roughly "first time meeting,
            // say hi to me".
            helper.getView<TextView>(R.id.tv_autograph).text = "初次见面，和我打个招呼吧～"
        }

        if (item.city.isNotEmpty()) {
            helper.getView<TextView>(R.id.tv_city).text = item.city
        } else {
            // The city is cleared explicitly, so a recycled cell never shows the previous user's
            // city.
            helper.getView<TextView>(R.id.tv_city).text = ""
        }

        // The dot separates the city from the state text, so it shows only when both are
        // non-empty. For example, a city with an empty state_text leaves the dot GONE.
        if (item.state_text.isNotEmpty()) {
            if (item.city.isNotEmpty()) {
                helper.getView<View>(R.id.dot).visibility = View.VISIBLE
            } else {
                helper.getView<View>(R.id.dot).visibility = View.GONE
            }

        } else {
            helper.getView<View>(R.id.dot).visibility = View.GONE
        }


        // Only on_state 2 gets the green dot and text. Any other value gets gray.
        if (item.on_state == 2) {
            helper.getView<View>(R.id.dot).setBackgroundResource(R.drawable.homepage_list_dot_44d7c9)
            helper.getView<TextView>(R.id.tv_online_state).setTextColor(Color.parseColor("#46CA0D"))
        } else {
            helper.getView<View>(R.id.dot).setBackgroundResource(R.drawable.homepage_list_dot_9f9f9f)
            helper.getView<TextView>(R.id.tv_online_state).setTextColor(Color.parseColor("#A3A3A3"))
        }
        helper.getView<TextView>(R.id.tv_online_state).text = item.state_text


        // A room_type of 1 is labelled as a party room. Any other value is labelled as a radio
        // room.
        if (item.room_type == 1) {
            helper.getView<TextView>(R.id.tv_room_type).text = "派对房"
        } else {
            helper.getView<TextView>(R.id.tv_room_type).text = "电台房"
        }

        // Listeners are reassigned on every bind so they capture this row's item. Taps on the
        // badge are handled here and do not reach the item listener below.
        helper.getView<FrameLayout>(R.id.rv_gif).setOnClickListener {
            RoomNavigator.enterRoom(helper.itemView.context, item.room_id)

        }

        helper.itemView.setOnClickListener {
            helper.itemView.context.startActivity(UserHomepageActivity.createIntent(helper.itemView.context, item.user_id.toString()))

        }
    }
}
