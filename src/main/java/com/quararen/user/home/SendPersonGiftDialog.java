package com.quararen.user.home;

import android.os.Bundle;

import com.quararen.base.BaseBottomDialog;
import com.quararen.base.been.GiftItemBean;
import com.quararen.base.util.ToastUtils;
import com.quararen.gift.fragment.PrivateGiftFragment;
import com.quararen.user.R;

public class SendPersonGiftDialog extends BaseBottomDialog {

    private String targetUserId;

    /** For the framework, which recreates the dialog from its arguments. */
    public SendPersonGiftDialog() {
    }

    /**
     * The id is kept in the arguments and passed to the gift fragment when the content is built.
     */
    public SendPersonGiftDialog(String targetUserId) {
        Bundle arguments = new Bundle();
        arguments.putString("target_user_id", targetUserId);
        setArguments(arguments);
    }

    @Override
    public void initViewData() {
        targetUserId = requireArguments().getString("target_user_id");
        PrivateGiftFragment fragment = PrivateGiftFragment.newInstance(targetUserId);
        fragment.setOnGiftSelectedListener(new PrivateGiftFragment.OnGiftSelectedListener() {
            @Override
            public void onGiftSelected(GiftItemBean gift) {
                // The toast uses getActivity(), so it runs before dismiss().
                ToastUtils.instance.show(getActivity(), "送出" + gift.getNumber() + "个【" + gift.getName() + "】");
                dismiss();
            }
        });
        // The child fragment manager ties the gift fragment to this dialog's lifetime; a recreated
        // dialog's restored one, which has lost its listener, is replaced.
        getChildFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_send_person_gift;
    }

}
