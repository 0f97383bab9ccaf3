/*
 * Binds each PayHistroyBean to an `income_item_row`, showing its title, its time and its money
 * with a plus sign in front.
 */
package com.quararen.income;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quararen.base.been.balance.PayHistroyBean;

import java.util.List;

/** Rows of other income. */
public class OtherIncomeAdapter extends BaseQuickAdapter<PayHistroyBean, BaseViewHolder> {

    public OtherIncomeAdapter(Context context) {
        // Starts with no rows until `setData` gives some.
        super(R.layout.income_item_row, null);
    }

    public void setData(List<PayHistroyBean> list) {
        // Replaces all rows with the given list.
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayHistroyBean item) {
        // The money is joined after "+", so 12.5 shows as "+12.5".
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_money, "+" + item.getMoney());
    }
}
