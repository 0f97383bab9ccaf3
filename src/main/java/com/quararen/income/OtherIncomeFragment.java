/*
 * Shows pay history in an XRecyclerView with pull-to-refresh and load-more. Both gestures go
 * through loadData, which shares the page counter. Results arrive in a callback wrapped in
 * LifeCircleCallBack with the fragment's lifecycle. That callback either replaces the rows (on a
 * refresh) or appends them (on a load-more), and then advances the page.
 */
package com.quararen.income;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hapi.vmannotation.vm;
import com.hipi.vm.LifeCircleCallBack;
import com.quararen.base.BaseFragment;
import com.quararen.base.been.balance.PayHistroyBean;
import com.quararen.base.weigdt.xrecyclerview.XRecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class OtherIncomeFragment extends BaseFragment {
    @vm
    BalanceVm balanceVm;

    private XRecyclerView recyclerView;
    private OtherIncomeAdapter adapter;



    @Override
    public int getLayoutId() {
        return R.layout.income_fragment_income_detail;
    }

    /**
     * The next page to request. It starts at 1, is reset to 1 on a refresh, and is incremented
     * after each delivered result. Example: a refresh requests page 1 and sets page to 2, then a
     * load-more requests page 2 and sets page to 3.
     */
    private int page = 1;

    // type 0 reloads from the first page, any other type appends the next page
    private void loadData(final int type){

        if (type==0){
            // Re-enables load-more on a refresh, so paging can resume after a full reload.
            recyclerView.setLoadingMoreEnabled(true);
            page = 1;
        }

        balanceVm.loadPayHistory(page, new LifeCircleCallBack<List<PayHistroyBean>>(getLifecycle(), new Function1<List<PayHistroyBean>, Unit>() {
            @Override
            public Unit invoke(List<PayHistroyBean> payHistroyBeans) {

                // Ends the refresh or load-more indicator before the rows change, for both kinds
                // of load.
                recyclerView.refreshComplete();

                if (type==0){
                    adapter.setData(payHistroyBeans);
                }else {
                    adapter.addData(payHistroyBeans);
                }
                // Advances even when the returned list is empty, so the next load-more asks for
                // the page after it.
                page++;

                // Function1 is typed to return Kotlin's Unit, and null is what this Java callback
                // gives back.
                return null;
            }
        }));
    }




    @Override
    public void observeLiveData() {
    }

    @Override
    public void initViewData() {


        adapter = new OtherIncomeAdapter(getContext());
        recyclerView = getView().findViewById(R.id.rv_income_info);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData(0);

            }

            @Override
            public void onLoadMore() {
                loadData(1);

            }
        });



        // The first load goes through the refresh path, so it starts at page 1 and replaces the
        // rows.
        loadData(0);



    }
}
