/*
 * Shows dress items of one category, filtered by kind through four radio tabs, and lets the user
 * buy, wear or take off the selected item. initViewData reads the type argument, wires the tabs
 * and the apply button, chooses a list or grid layout, and asks faceDressVm to load the data. Each
 * data emission is stored in ownAdress and resets the view to the first tab's kind. Selecting an
 * item in the adapter stores it in selectedBean, forwards it to the hosting screen and sets the
 * apply button's label. The apply button sends a wear or take-off request. Its result flips the
 * label and the bean's use flag and, inside an audio room, broadcasts a mic refresh.
 */
package com.quararen.user.dress;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hapi.asbroom.RoomStatus;
import com.hapi.asbroom.audiolive.AudioRoomManager;
import com.hapi.vmannotation.vm;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quararen.base.BaseFragment;
import com.quararen.base.been.OwnAdressBean;
import com.quararen.base.been.im.MsgType;
import com.quararen.base.manager.im.ImManager;
import com.quararen.base.manager.im.MessageFactory;
import com.quararen.user.R;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class FaceDressFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView applyView;

    @vm
    FaceDressVm faceDressVm;
    private FaceDressAdapter adapter;
    /**
     * Latest full dress data. filterByKind reads from it and does nothing until it arrives.
     */
    OwnAdressBean ownAdress;
    RadioButton hdRadio;
    RadioButton djRadio;
    RadioButton qtRadio;
    RadioButton gzRadio;
    /**
     * Category passed to loadDress and applyDress. It is read from the arguments in initViewData.
     */
    private int type = 0;
    /**
     * Item last reported by the adapter. The apply button does nothing while it is null.
     */
    private OwnAdressBean.ListBean selectedBean;
    /**
     * Must be set before any item is selected, because the adapter callback calls it without a
     * null check.
     */
    DressSelectListener listener;

    /**
     * The type travels in the arguments bundle, which initViewData reads, so instances should be
     * created through this method.
     */
    public static FaceDressFragment newInstance(int type) {
        FaceDressFragment fragment = new FaceDressFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnSelectedListener(DressSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_hd) {
            hdRadio.setChecked(true);
            qtRadio.setChecked(false);
            djRadio.setChecked(false);
            gzRadio.setChecked(false);
            filterByKind(1);
        }
        if (v.getId() == R.id.tv_dj) {
            hdRadio.setChecked(false);
            qtRadio.setChecked(false);
            djRadio.setChecked(true);
            gzRadio.setChecked(false);
            filterByKind(2);
        }
        if (v.getId() == R.id.tv_qt) {
            hdRadio.setChecked(false);
            qtRadio.setChecked(true);
            djRadio.setChecked(false);
            gzRadio.setChecked(false);
            filterByKind(0);
        }
        if (v.getId() == R.id.tv_gz) {
            hdRadio.setChecked(false);
            qtRadio.setChecked(false);
            djRadio.setChecked(false);
            gzRadio.setChecked(true);
            filterByKind(3);
        }

        // The apply button has three outcomes. An unowned item with no note opens the pay page,
        // and an unowned item with a note does nothing. An owned item toggles: one in use sends
        // operate 1, and one not in use sends operate 0.
        if (v.getId() == R.id.tv_apply) {
            if (selectedBean == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (selectedBean.getHave() == 0) {
                if (TextUtils.isEmpty(selectedBean.getNote())) {
                    //去app商城购买
                    ARouter.getInstance().build("/app/pay").navigation();
                }
            } else {
                //已有
                if (selectedBean.getUse() == 1) {
                    // The item is in use, so operate 1 asks to take it off. For example, for
                    // use=1, a result of 1 later sets the label back to use and sets use to 0.
                    applyOperate(1);
                } else {
                    // The item is not in use, so operate 0 asks to wear it.
                    applyOperate(0);
                }

            }

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void observeLiveData() {
        faceDressVm.getDressData().observe(this, new Observer<OwnAdressBean>() {
            @Override
            public void onChanged(OwnAdressBean ownAdressBean) {
                ownAdress = ownAdressBean;
                hdRadio.setChecked(true);
                qtRadio.setChecked(false);
                djRadio.setChecked(false);
                gzRadio.setChecked(false);
                filterByKind(1);
            }
        });

        faceDressVm.getUseDressData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer operate) {
                // The result mirrors the request: 0 means the item is now worn, so the button
                // offers cancel, and any other value means it was taken off. The code assumes
                // selectedBean is still set, which holds because a request is only sent when it
                // is.
                if (operate == 0) {
                    applyView.setText("取消");
                    selectedBean.setUse(1);
                } else {
                    applyView.setText("使用");
                    selectedBean.setUse(0);
                }
                //修改头像框后 需要刷新麦位数据
                if (AudioRoomManager.INSTANCE.getRoomStatus() != RoomStatus.status_default
                        && AudioRoomManager.INSTANCE.getRoomSession() != null) {
                    // The mic refresh is sent only while a room session exists.
                    ImManager.INSTANCE.sendGroupMessage(AudioRoomManager.INSTANCE.getRoomSession().getImGroupId(),
                            MessageFactory.INSTANCE.createMessage(MsgType.REFRESH_MIC, AudioRoomManager.INSTANCE.getRoomSession().getRoomId(), "",
                                    AudioRoomManager.INSTANCE.getRoomSession().getOwnInfo(), null, null, null), null);
                }
            }
        });
    }


    @Override
    public void initViewData() {
        // This throws if the fragment was created without arguments, so newInstance is required.
        type = getArguments().getInt("TYPE");
        hdRadio = getView().findViewById(R.id.tv_hd);
        djRadio = getView().findViewById(R.id.tv_dj);
        qtRadio = getView().findViewById(R.id.tv_qt);
        gzRadio = getView().findViewById(R.id.tv_gz);
        hdRadio.setOnClickListener(this);
        djRadio.setOnClickListener(this);
        qtRadio.setOnClickListener(this);
        gzRadio.setOnClickListener(this);
        applyView = getView().findViewById(R.id.tv_apply);

        // Type 1 shows the tv_dj tab, and any other type hides it. The tv_gz tab keeps its layout
        // visibility in both cases.
        if (type == 1) {
            hdRadio.setVisibility(View.VISIBLE);
            qtRadio.setVisibility(View.VISIBLE);
            djRadio.setVisibility(View.VISIBLE);
        } else {
            hdRadio.setVisibility(View.VISIBLE);
            qtRadio.setVisibility(View.VISIBLE);
            djRadio.setVisibility(View.GONE);
        }

        adapter = new FaceDressAdapter(getContext());

        adapter.setOnSelectedListener(new FaceDressAdapter.OnDressSelectListener() {
            // The button label follows the item's state: owned and unused shows use, owned and in
            // use shows cancel, and unowned shows the note or a get label when the note is empty.
            @Override
            public void onSelected(OwnAdressBean.ListBean bean) {
                selectedBean = bean;
                listener.onSelected(selectedBean);
                if (selectedBean.getHave() == 1) {
                    if (selectedBean.getUse() == 0) {
                        applyView.setText("使用");
                    } else {
                        applyView.setText("取消");
                    }
                } else {
                    if (TextUtils.isEmpty(selectedBean.getNote())) {
                        applyView.setText("去获取");
                    } else {
                        applyView.setText(selectedBean.getNote());
                    }

                }

            }
        });
        applyView.setOnClickListener(this);
        recyclerView = getView().findViewById(R.id.m_rv);

        // Type 1 lists items in a single column, and any other type uses a three-column grid.
        if (type == 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }

        recyclerView.setAdapter(adapter);
        // Loading is started last, so its result finds the radios and the adapter ready.
        loadData();
    }

    /**
     * The function keeps only items of the given kind, but marks every item in use as selected,
     * including those it drops. For example, kinds [1,0,1] with the second item in use give a list
     * of the first and third items, and the second is flagged selected.
     */
    private void filterByKind(int kind) {
        if (ownAdress == null) return;
        List<OwnAdressBean.ListBean> list = new ArrayList<>();
        for (OwnAdressBean.ListBean bean : ownAdress.getList()) {
            if (bean.getKind() == kind) {
                list.add(bean);
            }
            if (bean.getUse() == 1) {
                bean.setSelected(true);
            }
        }
        adapter.setData(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_dress;
    }

    /**
     * Loads the dress items for this fragment's type. The result arrives through getDressData.
     */
    private void loadData() {
        faceDressVm.loadDress(type);
    }

    /**
     * The view model is given the bean as well as its id and type. The result comes back through
     * getUseDressData.
     */
    private void applyOperate(int operate) {
        faceDressVm.applyDress(type, selectedBean.getId(), operate, selectedBean);
    }

    /**
     * Implemented by the hosting screen to mirror each selection in its header.
     */
    public interface DressSelectListener {
        void onSelected(OwnAdressBean.ListBean item);
    }

}
