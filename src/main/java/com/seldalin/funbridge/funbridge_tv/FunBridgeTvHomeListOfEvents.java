/*
 * Shows one tab's list of events in a vertical RecyclerView, with a placeholder view that appears
 * when the list has no items. The tab and its adapter can be set through setTab before or after
 * the view is inflated; the adapter is then applied in findViewsIn or right away. The placeholder
 * is re-evaluated whenever the adapter reports a data-set change.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.screens.FunBridgeFragment;

public class FunBridgeTvHomeListOfEvents extends FunBridgeFragment {
    private FunBridgeTvHome.EVENT_TAB tab;
    private RecyclerView.Adapter adapter;
    private RecyclerView recyclerView;
    private RecyclerView.AdapterDataObserver adapterDataObserver;
    private View emptyListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tab is null here if setTab has not yet been called.
        log("ON CREATE VIEW (" + (tab==null ? "tab:null" : tab.toString()) + ")");
        global = inflater.inflate(R.layout.funbridge_tv_home_list_of_events, container, false);
        this.findViewsIn(global);
        return global;
    }

    private void findViewsIn(View view) {
        this.emptyListView = view.findViewById(R.id.empty_list_result);
        this.recyclerView = view.findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter may still be null at this point, in which case the empty placeholder is
        // shown.
        this.recyclerView.setAdapter(this.adapter);

        this.updateEmptyListTxt();
    }

    @Override
    public void refreshParentState() {

    }

    public void setTab(FunBridgeTvHome.EVENT_TAB tab, RecyclerView.Adapter adapter) {
        this.tab = tab;
        this.adapter = adapter;
        // Before onCreateView the adapter is only stored and gets attached later by findViewsIn.
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(adapter);
            this.updateEmptyListTxt();
        }
        if (this.adapter != null) {
            this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    FunBridgeTvHomeListOfEvents.this.onAdapterDatasChanged();
                }
            });
        }
    }

    private void onAdapterDatasChanged() {
        this.updateEmptyListTxt();
    }

    /**
     * Does nothing until the views exist. For example, an adapter with zero items, or no adapter
     * at all, shows the placeholder, while three items hide it.
     */
    private void updateEmptyListTxt() {
        if (this.recyclerView != null) {
            RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() > 0) {
                this.emptyListView.setVisibility(View.GONE);
            }
            else {
                this.emptyListView.setVisibility(View.VISIBLE);
            }
        }
    }

    public FunBridgeTvHome.EVENT_TAB getTab() {
        return tab;
    }
}
