/*
 * Builds the current user's profile page. Each resume fetches user info through userVm, and
 * bindUserInfo fills the views and may open the youth-mode, password and sign-in dialogs, with the
 * once-per-day limits kept through times stored in UserPreferences. The shared mBean holds the
 * last fetched user and is read by onClick and openBroadcastingRoom, so every click except
 * settings does nothing until the first fetch succeeds. Banners are fetched once and then cached
 * in bannerList. Clicks open routed pages, web pages with the user's token appended, or the room
 * creation or entry flow.
 */
package com.quararen.user

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.hapi.vmannotation.vm
import com.hipi.vm.LifeCircleCallBack
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.quararen.base.BaseFragment
import com.quararen.base.been.BannerBean
import com.quararen.base.been.BaseBean
import com.quararen.base.been.SignatureBean
import com.quararen.base.been.UserInfo
import com.quararen.base.commonbz.BannerVm
import com.quararen.base.commonbz.UserVm
import com.quararen.base.dialog.CommonDialogBuilder
import com.quararen.base.dialog.DialogCallback
import com.quararen.base.prefs.UserPreferences
import com.quararen.base.navigation.RoomNavigator
import com.quararen.base.user.UserHolder
import com.quararen.base.util.BroadcastChecker
import com.quararen.base.util.ClipboardUtils
import com.quararen.base.utils.DateUtils
import com.quararen.base.utils.ImageLoader
import com.quararen.base.util.LocationHelper
import com.quararen.base.util.ToastUtils
import com.quararen.base.web.H5PayActivity
import com.quararen.base.web.WebActivity
import com.quararen.base.weigdt.banner.BannerClickListener
import com.quararen.prouter.ARouterNavigator
import com.quararen.user.home.UserHomepageActivity
import com.quararen.ut.DanMuUtils
import com.quararen.ut.DimenUtil
import com.qizhou.customerservicemodule.CustomerServiceManager
import com.umeng.commonsdk.framework.UMModuleRegister

import app.youth.guard.ui.dialog.widget.PasswordDialog
import app.youth.guard.ui.dialog.widget.YoungModeDialog

import kotlinx.android.synthetic.main.user_fragment_mine.*

import java.util.Date

@NBSInstrumented
class MineFragment: BaseFragment() , View.OnClickListener{
    companion object{
        @JvmStatic
        fun create(): MineFragment {
            return MineFragment()
        }
    }

    /**
     * Set after the first pass through the youth-mode block of bindUserInfo, so later refreshes in
     * this instance skip both youth-mode dialogs; a new instance starts false again.
     */
    private var hasShownDialog = false

    /**
     * Filled only from a non-empty fetch result; once it holds items, loadBanners replays it and
     * makes no new request for this instance.
     */
    private val bannerList = arrayListOf<BannerBean>()
    /**
     * Last user bound by bindUserInfo; onClick checks isInitialized before reading it, and the
     * city callback in loadUserInfo changes it before saving it.
     */
    private lateinit var mBean: UserInfo
    @vm
    lateinit var bannerVm: BannerVm
    @vm
    lateinit var userVm: UserVm
    @vm
    lateinit var editinfoVm: EditinfoVm
    @vm
    lateinit var mineVm: MineVm


    /**
     * Left empty because every view-model result arrives through the LifeCircleCallBack passed to
     * that call.
     */
    override fun observeLiveData() {
    }

    override fun initViewData() {
        rl_family_level.setOnClickListener(this)
        iv_noble_center.setOnClickListener(this)
        anchor_center_tv.setOnClickListener(this)
        tv_my_diamond.setOnClickListener(this)
        tv_my_profit.setOnClickListener(this)
        rl_level.setOnClickListener(this)
        rl_user_information.setOnClickListener(this)
        sign_in_tv.setOnClickListener(this)
        open_broadcasting_station_tv.setOnClickListener(this)
        rl_gift_history.setOnClickListener(this)
        id_copy_tv.setOnClickListener(this)
        setting_tv.setOnClickListener(this)
        rl_fans.setOnClickListener(this)
        rl_follow.setOnClickListener(this)
        customer_service_tv.setOnClickListener(this)
        // Refresh refetches user info, but loadBanners returns early with the cached list once a
        // fetch has filled it.
        swipe_content.setOnRefreshListener { 
            loadUserInfo()
            loadBanners()
        }
        account_tv.setOnClickListener(this)
        
        // 设置 BannerView 的尺寸
        val screenWidth = DanMuUtils.getScreenWidth()
        // If the screen is 1080px wide and dp2px(30f) returns 90, the banner is 990px wide and
        // 360px tall.
        val bannerWidth = screenWidth - DimenUtil.dp2px(30f)
        // Height is a third of the full screen width, not of the banner width.
        val bannerHeight = screenWidth / 3
        val layoutParams = LinearLayout.LayoutParams(bannerWidth, bannerHeight)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        
        banner.setLayoutParams(layoutParams)
        
        // 设置点击事件监听
        banner.setOnBannerClickListener(object : BannerClickListener{
            // Skipped when context is null, i.e. the fragment is detached.
            override fun onBannerClick(data: BannerBean) {
                context?.let {
                    WebActivity.launch(it, data.url, data.title)
                }
            }
        })
        
        loadBanners()
    }

    /**
     * Refetching on each resume shows fresh data after returning from other pages and reruns the
     * dialog checks in bindUserInfo.
     */
    override fun onResume() {
        super.onResume()
        loadUserInfo()
    }

    override fun getLayoutId(): Int {
        return R.layout.user_fragment_mine
    }

    /**
     * Stores ui in mBean first because the city callback and the click handlers read it; then runs
     * the dialog checks and fills the views.
     */
    private fun bindUserInfo(ui: UserInfo) {
        mBean = ui
        // 保存密码状态
        UserPreferences.savePasswordStatus(ui.young_pwd)

        // 未成年模式弹框
        if (!hasShownDialog && !UserPreferences.isDialogDismissed()) {
            // 只有当young_pwd为0时才显示
            if (ui.young_pwd == 0) {
                // 检查今天是否已显示过
                val lastYoungDialogTime = UserPreferences.getLastYoungDialogTime()
                // Limits the youth-mode dialog to once per calendar day; the time is saved even
                // when context is null and nothing was shown.
                if (!DateUtils.isToday(Date(lastYoungDialogTime))) {
                    // 显示未成年模式弹框
                    context?.let {
                        YoungModeDialog(it).show()
                    }
                    // 更新上次显示时间
                    UserPreferences.saveLastYoungDialogTime(System.currentTimeMillis())
                }
            }

            // 限制时段内要求输入密码
            if (ui.young_pwd == 1 && DateUtils.isLimitPeriod()) {
                // Only the success callback is given, so the dialog closes only after a successful
                // verification and stays open otherwise.
                context?.let {
                    val dialog = PasswordDialog(it)
                    dialog.setListener(object : PasswordDialog.PasswordInputListener {
                        override fun onPasswordEntered(password: String) {
                            mineVm.verifyPassword(password, LifeCircleCallBack(lifecycle, success = { t ->
                                Toast.makeText(requireActivity(), "验证成功", Toast.LENGTH_SHORT).show()
                                dialog.dismiss()
                            }))
                        }
                    })
                    dialog.show()
                }
            }

            // 标记弹框已显示，防止重复显示
            hasShownDialog = true
        }
    
        // 处理签到弹框，独立判断签到时间
        val lastSignTime = UserPreferences.getLastSignTime()
        // Checked apart from hasShownDialog, so it runs on every bind, but it shares the
        // isDialogDismissed flag with the youth-mode block.
        if (!DateUtils.isToday(Date(lastSignTime)) && !UserPreferences.isDialogDismissed()) {
            // 调用签到接口并显示 SignInDialog
            observeSignature()
            // Saved as soon as the request is started, so a failed fetch still counts as today's
            // check.
            UserPreferences.saveLastSignTime(System.currentTimeMillis())
        }

        if (ui.good_number_state == 1) {
            iv_liang.visibility = View.VISIBLE
        } else {
            iv_liang.visibility = View.GONE
        }
        // The anchor center entry shows only when legend equals 9.
        anchor_center_tv.visibility = if (ui.legend == 9) View.VISIBLE else View.GONE
        tv_user_name.text = ui.nickname
        tv_user_id.text = "ID:${ui.good_number}"
        context?.let {
            ImageLoader.load(it, ui.face, iv_user_icon)
        }
        // 根据实名认证状态显示/隐藏收益按钮
        when (ui.identify_status) {
            // An identify_status outside 0 to 2 matches no branch, so the button keeps its
            // previous visibility.
            0 -> tv_my_profit.visibility = View.INVISIBLE // 未认证
            1 -> tv_my_profit.visibility = View.INVISIBLE // 审核中
            2 -> tv_my_profit.visibility = View.VISIBLE   // 已认证
        }
        tv_fans_nub.text = ui.fans_count
        tv_follow_nub.text = ui.follower_count
    }

    /**
     * Both the success and failure callbacks stop the refresh spinner, so a pull-to-refresh always
     * ends.
     */
    private fun loadUserInfo() {
        userVm.fetchUserInfo(LifeCircleCallBack(lifecycle, success = { ui ->
            swipe_content.isRefreshing = false
            bindUserInfo(ui)
            if (TextUtils.isEmpty(mBean.city)) {
                // When the fetched city is empty, asks LocationHelper for one, writes it into
                // mBean and saves the whole object; the empty success callback ignores the save
                // result.
                LocationHelper.requestCity(requireActivity().applicationContext, object : LocationHelper.CityListener {
                    override fun onCitySelected(city: String) {
                        mBean.city = city
                        editinfoVm.saveUserInfo(mBean, LifeCircleCallBack<BaseBean>(lifecycle, success = {}))
                    }
                })
            }
        }, failure = { swipe_content.isRefreshing = false }))
    }

    override fun onClick(v: View) {
        // Handled before the mBean guard, so settings opens even before any user info has loaded;
        // both extras are empty strings.
        if (v.id == R.id.setting_tv) {
            ARouterNavigator.navigate(context, ARouter.getInstance().build("/userCenter/setting")
                .withString("customServiceQq", "")
                .withString("familyEntryQq", ""))
        }
        // Every other branch reads mBean, so clicks are ignored until the first successful fetch.
        if (!this::mBean.isInitialized) {
            return
        }
        when (v.id) {
            R.id.tv_my_profit -> ARouterNavigator.navigate(context, "/income/balance")
            R.id.rl_user_information ->
                startActivity(
                    UserHomepageActivity.createIntent(
                        context,
                        UserHolder.getUserId()
                    )
                )
            R.id.tv_my_diamond ->

                context?.let {

                    // Opens the recharge page in H5PayActivity rather than WebActivity.
                    H5PayActivity.launch(it,"https://testweb.recharge.example/#/promote/rechargeAndroid","充值")
                }

            R.id.rl_level -> ARouterNavigator.navigate(context, "/userCenter/level")
            R.id.rl_family_level->ARouterNavigator.navigate(context, "/userCenter/dress")
            R.id.rl_gift_history->ARouterNavigator.navigate(context, "/userCenter/giftHistory")
            R.id.sign_in_tv -> context?.let {
                // The token is appended as a query parameter to the server-supplied welfare_url.
                WebActivity.launch(it,"${mBean.welfare_url}?token=${UserHolder.getToken()}", "福利任务")
            }
            // Passes roomType 0, so openBroadcastingRoom takes the non-radio branch and uses
            // room_id.
            R.id.open_broadcasting_station_tv -> if (BroadcastChecker.isAvailable()) {
                openBroadcastingRoom(0)
            }
            R.id.anchor_center_tv -> context?.let {

                WebActivity.launch(it,"${mBean.anchor_url}?token=${UserHolder.getToken()}", "主播中心")
            }
            R.id.id_copy_tv -> {
                // Copies good_number, the same value the ID label shows.
                ClipboardUtils.copy(mBean.good_number.toString(), requireContext())
                Toast.makeText(requireActivity(), "ID复制成功", Toast.LENGTH_SHORT).show()
            }
            R.id.iv_noble_center -> {
                ARouterNavigator.navigate(context,
                    ARouter.getInstance().build("/userCenter/nobleCenter")
                        .withInt("rankId", mBean.rank_id)
                )
            }
            R.id.rl_fans->{
                ARouterNavigator.navigate(context,
                    ARouter.getInstance().build("/userCenter/friend").withBoolean("isSelectFans",true))
            }
            R.id.rl_follow->{
                ARouterNavigator.navigate(context,
                    ARouter.getInstance().build("/userCenter/friend").withBoolean("isSelectFans",false))
            }
            R.id.customer_service_tv ->
                CustomerServiceManager.getInstance().openChat(activity,mBean.user_id.toString(),mBean.nickname,mBean.face,"","","","")
            R.id.account_tv->  ARouterNavigator.navigate(context, "/userCenter/accountSetting")

        }
    }

    /**
     * Gates room access on identify_status: 0 offers a dialog that leads to identity
     * authentication, 1 shows a pending toast, and 2 opens a room. Other values do nothing.
     */
    private fun openBroadcastingRoom(roomType: Int) {
        when (mBean.identify_status) {
            0 -> {
                val builder = CommonDialogBuilder()
                builder.setTitle("身份认证")
                builder.setMessage("您还未认证身份证，请先认证")
                builder.setContext(context)
                builder.setCancelText("取消")
                builder.setConfirmText("去认证")
                builder.setCallback(object : DialogCallback {
                    override fun onConfirm() {
                        ARouterNavigator.navigate(context,"/userCenter/identityAuthentication")
                    }
                })
                builder.build().show()
            }

            1 -> ToastUtils.show(requireContext(), "您的身份证信息还在审核中...")
            2 -> if (roomType == 2) {
                // A room id of "0" opens the create page with type 2, otherwise the existing radio
                // room is entered.
                if ("0" == mBean.radio_room_id) {
                    ARouterNavigator.navigate(context, ARouter.getInstance().build("/liveroom/createRoom").withInt("type", 2))
                } else {
                    RoomNavigator.enterRoom(requireContext(), mBean.radio_room_id)
                }
            } else {
                // Same check on room_id, creating with type 0 when it is "0".
                if ("0" == mBean.room_id) {
                    ARouterNavigator.navigate(context, ARouter.getInstance().build("/liveroom/createRoom").withInt("type", 0))
                } else {
                    RoomNavigator.enterRoom(requireContext(), mBean.room_id)
                }
            }
        }
    }

    private fun onUserSignSuccess(bean: SignatureBean) {
        val signatureData = bean.signature_data
        // The dialog shows only when the entry at sign_offset in signature_data equals 2.
        if (signatureData[bean.sign_offset] == 2) {
            context?.let {
                // Shown through childFragmentManager, so it belongs to this fragment's lifecycle;
                // the tag is empty.
                SignInDialog(bean).show(childFragmentManager,"")
            }
        }
    }
    
    /**
     * Called from bindUserInfo at most once per day, as limited by the stored sign time.
     */
    private fun observeSignature() {
        mineVm.fetchSignature(LifeCircleCallBack (lifecycle, success = {
            onUserSignSuccess(it)
        }))
    }
    /**
     * Once bannerList is filled, later calls only rebind the cached list and start the banner.
     */
    private fun loadBanners() {
        // 检查是否已有缓存的轮播图数据
        if (bannerList.size > 0) {
            // 直接使用缓存数据，不重复请求
            showBanners(bannerList)
            return
        }
        
        // The banner type comes from a string resource, read through the app context instead of
        // this fragment's context.
        val bannerType = UMModuleRegister.getAppContext().getString(R.string.banner_type)
        bannerVm.fetchBanners(bannerType, LifeCircleCallBack(lifecycle, success = { list ->
            getBannerSuccess(list)
        }))
    }

    private fun getBannerSuccess(list: List<BannerBean>) {
        // An empty result leaves the cache and the banner as they were, so the next loadBanners
        // call fetches again.
        if(list.isNotEmpty()) {
            bannerList.clear()
            bannerList.addAll(list)
            banner.setData(bannerList)
            banner.start()
        }
    }

    /**
     * Rebinds and restarts the banner from the cache without a network call.
     */
    private fun showBanners(list: ArrayList<BannerBean>){
        banner.setData(list)
        banner.start()
    }
}
