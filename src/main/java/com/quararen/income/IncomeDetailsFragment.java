/*
 * Shows the income history in a plain RecyclerView. initViewData creates a BalanceAdapter, binds
 * it, and asks BalanceVm for page 1. The result comes back through the incomeHistory LiveData
 * observed in observeLiveData, not as a return value, and is appended to the adapter. Only page 1
 * is ever requested.
 */
package com.quararen.income;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hapi.vmannotation.vm;
import com.quararen.base.BaseFragment;
import com.quararen.base.been.balance.IncomeHistoryBean;
import com.quararen.income.adapter.BalanceAdapter;

public class IncomeDetailsFragment extends BaseFragment {
    @vm
    BalanceVm balanceVm;

    private BalanceAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.income_fragment_income_detail;
    }


    private RecyclerView recyclerView;

    private void loadData(){

        balanceVm.loadIncomeHistory(1);
    }




    @Override
    public void observeLiveData() {
        balanceVm.getIncomeHistory().observe(this, new Observer<IncomeHistoryBean>() {
            @Override
            public void onChanged(IncomeHistoryBean incomeHistoryBean) {
                // addData appends, so each emission adds rows after the ones already shown instead
                // of replacing them.
                adapter.addData(incomeHistoryBean.getList());
            }
        });
    }

    @Override
    public void initViewData() {


        adapter = new BalanceAdapter(getContext());
        // getView() is used, so this must run after the fragment's view has been created.
        recyclerView = getView().findViewById(R.id.rv_income_info);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        loadData();



    }
}
