/*
 * Binds withdrawal items to `income_item_row`. The status sits where the income rows put a title,
 * followed by the time and the money after a minus sign.
 */
package com.quararen.income.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quararen.base.been.balance.CashOutRecordBean;
import com.quararen.income.R;

import java.util.List;

/** Rows of withdrawals. */
public class RecordAdapter extends BaseQuickAdapter<CashOutRecordBean.Item, BaseViewHolder> {

    public RecordAdapter() {
        super(R.layout.income_item_row, null);
    }

    public void setData(List<CashOutRecordBean.Item> list) {
        // Replaces every row with the given list.
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashOutRecordBean.Item item) {
        // The money is joined after "-", so 100 shows as "-100".
        helper.setText(R.id.tv_title, item.getStatus()).setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_money, "-" + item.getMoney());
    }
}
