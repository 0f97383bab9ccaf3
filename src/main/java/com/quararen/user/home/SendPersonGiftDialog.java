package com.quararen.user.home;

import com.quararen.base.BaseBottomDialog;
import com.quararen.base.been.GiftItemBean;
import com.quararen.base.util.ToastUtils;
import com.quararen.gift.fragment.PrivateGiftFragment;
import com.quararen.user.R;

public class SendPersonGiftDialog extends BaseBottomDialog {

    private String targetUserId;

    /**
     * The id is passed to the gift fragment when the content is built.
     */
    public SendPersonGiftDialog(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    @Override
    public void initViewData() {
        PrivateGiftFragment fragment = PrivateGiftFragment.newInstance(targetUserId);
        fragment.setOnGiftSelectedListener(new PrivateGiftFragment.OnGiftSelectedListener() {
            @Override
            public void onGiftSelected(GiftItemBean gift) {
                // The toast uses getActivity(), so it runs before dismiss().
                ToastUtils.instance.show(getActivity(), "送出" + gift.getNumber() + "个【" + gift.getName() + "】");
                dismiss();
            }
        });
        // The child fragment manager ties the gift fragment to this dialog's lifetime.
        getChildFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_send_person_gift;
    }

}
