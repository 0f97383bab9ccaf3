/*
 * Lists cash-out records and switches to an empty-state view when there are none. initViewData
 * binds a RecordAdapter and asks BalanceVm for page 1. BalanceVm delivers the result through its
 * cashOutRecords LiveData, whose observer passes each CashOutRecordBean to showRecords.
 * showRecords toggles visibility between the list and the empty view and fills the adapter. The
 * lifecycle and key overrides wrap their super calls with NBS instrumentation calls.
 */
package com.quararen.income;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hapi.vmannotation.vm;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quararen.base.BaseActivity;
import com.quararen.base.been.balance.CashOutRecordBean;
import com.quararen.income.adapter.RecordAdapter;

import org.jetbrains.annotations.NotNull;

@NBSInstrumented
public class RecordActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * Shown in place of the list whenever a result has no records.
     */
    private LinearLayout emptyView;
    private RecordAdapter adapter;

    @vm
    BalanceVm balanceVm;

    @Override
    public boolean isToolBarEnable() {
        return true;
    }

    @NotNull
    @Override
    public String getToolBarTitle() {
        return "提现记录";
    }

    /**
     * Returns the intent instead of starting it, so the caller decides how to launch the screen.
     */
    public static Intent createIntent(Context context){
        return new Intent(context,RecordActivity.class);
    }
    @Override
    public int getLayoutId() {
        return R.layout.income_activity_record;
    }



    /**
     * A null or empty list hides the list and shows the empty view without touching the adapter,
     * so any earlier rows are kept but hidden. Otherwise type 0 replaces the rows and any other
     * type appends them. Example: a result with 3 records and type 0 shows the list with exactly
     * those 3 rows.
     */
    private void showRecords(CashOutRecordBean cashOutRecordBean,int type){

        // The null check comes first, so size() is never called on a null list.
        if (cashOutRecordBean.getList()==null||cashOutRecordBean.getList().size()==0){
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            if (type==0){
                adapter.setData(cashOutRecordBean.getList());
            }else {
                adapter.addData(cashOutRecordBean.getList());

            }
        }

    }

    /**
     * The request result is not returned here; it reaches the UI only through the cashOutRecords
     * observer.
     */
    private void loadData(final int type,int mPage){


        balanceVm.loadCashOutRecords(mPage);

    }






    @Override
    public void observeLiveData() {
        balanceVm.getCashOutRecords().observe(this, new Observer<CashOutRecordBean>() {
            @Override
            public void onChanged(CashOutRecordBean cashOutRecordBean) {
                // Always passes type 0, so each emission replaces the current rows rather than
                // appending to them.
                showRecords(cashOutRecordBean,0);
            }
        });
    }

    @Override
    public void initViewData() {
        super.initViewData();
        recyclerView = findViewById(R.id.rv_record);
        emptyView = findViewById(R.id.ll_no_record);

        adapter = new RecordAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // Requests page 1 with type 0.
        loadData(0,1);



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base class's setup is covered; the end
        // marker follows it.
        NBSTraceEngine.startTracing(RecordActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press and then keeps the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, RecordActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RecordActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RecordActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    protected void onStart() {
        // The start is reported before super, and the end marker after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(RecordActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    @Override
    protected void onStop() {
        // The stop is reported before super, and no end marker follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(RecordActivity.class.getName());
        super.onStop();
    }
}
