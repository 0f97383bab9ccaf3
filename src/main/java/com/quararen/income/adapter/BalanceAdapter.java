/*
 * Binds the live income items of IncomeHistoryBean to `income_item_row`, with title, time and the
 * money after a plus sign.
 */
package com.quararen.income.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quararen.base.been.balance.IncomeHistoryBean;
import com.quararen.income.R;

/** Rows of live income. */
public class BalanceAdapter extends BaseQuickAdapter<IncomeHistoryBean.Item, BaseViewHolder> {

    public BalanceAdapter(Context context) {
        // Starts with no rows; data comes through the adapter's own calls.
        super(R.layout.income_item_row, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeHistoryBean.Item item) {
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_money, "+" + item.getMoney());
    }
}
