/*
 * Shows a player's serie history in a dialog. A factory method packs the Player into the fragment
 * arguments. onCreateView inflates the layout, wires the close icon and tints the title bar.
 * onViewCreated reads the Player back and hands it to an adapter for a horizontal list. The
 * arguments must be set through newInstance before the dialog is shown, because onViewCreated only
 * reads the Player from them.
 */
package com.seldalin.funbridge.screens.popups.historySerieDialog;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.webservices.Player;

public class HistorySerieDialogFragment extends FunBridgeDialogFragment {

    RelativeLayout mTitleLayout;
    RecyclerView mSerieRecyclerView;
    private ImageView closeIv;
    private HistorySerieDialogAdapter mSerieHistoryAdapter;
    private Player mPlayer;

    /**
     * Stores the player under the "targetPlayer" key, which onViewCreated reads back with the same
     * key. Arguments are kept by the framework when the fragment is re-created, unlike a plain
     * field.
     */
    public static HistorySerieDialogFragment newInstance(Player player) {
        HistorySerieDialogFragment frag = new HistorySerieDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable("targetPlayer", player);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void refreshParentState() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Allow the fragment background to be partly transparent
        setBackgroundDrawable(new ColorDrawable(0));
        // Inflate the fragment view
        View view = inflater.inflate(R.layout.history_serie_dialog_fragment, container, false);

        mTitleLayout = view.findViewById(R.id.history_dialog_title_layout);
        mSerieRecyclerView = (RecyclerView) view.findViewById(R.id.history_dialog_recyclerView);
        closeIv = view.findViewById(R.id.history_dialog_close);

        closeIv.setOnClickListener(v -> dismiss());

        // Tints the layout's existing background drawable green instead of replacing it, so the
        // drawable's shape is kept.
        Drawable titleDrawable = mTitleLayout.getBackground();
        DrawableCompat.setTint(titleDrawable, ContextCompat.getColor(view.getContext(), R.color.FunBridgeVert));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        if (bundle != null) {
            mPlayer = (Player) bundle.getSerializable("targetPlayer");
        } else {
            // Close the dialog if it is launched without data
            dismiss();
        }

        // A horizontal layout manager, so the serie entries run left to right in one row.
        mSerieRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mSerieHistoryAdapter = new HistorySerieDialogAdapter(mPlayer, getResources(), getContext());
        mSerieRecyclerView.setAdapter(mSerieHistoryAdapter);

        // Scrolls so the end of the list is visible when the dialog opens. An empty list has no
        // last position to scroll to, hence the count check.
        if (mSerieHistoryAdapter.getItemCount() > 0) {
            mSerieRecyclerView.scrollToPosition(mSerieHistoryAdapter.getItemCount() - 1);
        }
    }


    /**
     * DialogFragment creates its dialog before onCreateView, so getDialog() can be used from
     * there. The window check skips the call when the dialog has no window.
     */
    private void setBackgroundDrawable(Drawable drawable) {
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawable(drawable);
    }

    /** The close icon's action (see HistorySerieDialogFragment_ViewBinding). */
    void onClick() {
        dismiss();
    }
}
