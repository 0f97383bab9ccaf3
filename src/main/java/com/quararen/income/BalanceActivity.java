/*
 * Shows the signed-in user's balance under a toolbar and opens the income detail and withdrawal
 * record pages. `initViewData` sets the two click handlers and asks BalanceVm for the balance.
 * `observeLiveData` writes each value the view model posts into `tv_balance`.
 */
package com.quararen.income;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hapi.vmannotation.vm;
import com.quararen.base.BaseActivity;

import org.jetbrains.annotations.NotNull;

/**
 * The user's balance, with the ways on to the income details and the withdrawal records.
 */
@Route(path = "/income/balance")
public class BalanceActivity extends BaseActivity {
    /**
     * Set by BalanceActivity_vmBinding. Both `initViewData` and `observeLiveData` use it, so it
     * has to be set first.
     */
    @vm
    BalanceVm balanceVm;

    @Override
    public boolean isToolBarEnable() {
        return true;
    }

    @NotNull
    @Override
    public String getToolBarTitle() {
        return "我的收益";
    }

    @Override
    public int getLayoutId() {
        return R.layout.income_activity_balance;
    }

    @Override
    public void initViewData() {
        findViewById(R.id.tv_income_details).setOnClickListener(v -> IncomeDetailsActivity.start(this));
        findViewById(R.id.tv_record).setOnClickListener(v -> startActivity(RecordActivity.createIntent(this)));
        balanceVm.loadBalance();
    }

    @Override
    public void observeLiveData() {
        TextView balance = findViewById(R.id.tv_balance);
        // The text is the balance as `String.valueOf` renders it, with no formatting or unit.
        balanceVm.getBalance().observe(this, bean -> balance.setText(String.valueOf(bean.getBalance())));
    }
}
