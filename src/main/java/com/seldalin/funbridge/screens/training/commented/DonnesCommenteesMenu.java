/*
 * Shows a list of commented tournaments, one row per author, read straight from a shared static
 * cache, and the player's balance in one of two currencies, which the server context selects.
 * Tapping a row sends OPEN_TOURNOI_COMMENTE to the parent activity's handler with the row position
 * as arg1, then records that row as current so it is highlighted. On tablets the first start opens
 * row 0 by itself, and the credit and explanation zones are hidden. Between onStart and onPause
 * the fragment is registered with its parent, and every message it receives redraws the list and
 * refreshes the credit text. The purchase label switches the parent to the store screen, opened on
 * the matching product category.
 */
package com.seldalin.funbridge.screens.training.commented;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheAvatar;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CacheTournoisCommentes;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.webservices.AuthorComments;
import com.seldalin.funbridge.webservices.ContextInfo;

public class DonnesCommenteesMenu extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener, AdapterView.OnItemClickListener {

    private ListView listView;
    /**
     * Index of the selected row. -1 means no row is selected, so no position in getView matches it
     * and no row is highlighted or marked with an arrow.
     */
    private int _current=-1;
    private TextView credit;
    /**
     * Taken from the parent in onCreateView. Both onStart and onItemClick post through it, so they
     * depend on the view having been created first.
     */
    private Handler handler;

    /**
     * Each call reads CacheTournoisCommentes.sTournamentCommentedList directly, without keeping a
     * copy. The row count and contents therefore follow whatever the cache holds when
     * notifyDataSetChanged triggers a redraw.
     */
    private BaseAdapter adapterMenu = new BaseAdapter() {
        @Override
        public int getCount() {
            return CacheTournoisCommentes.sTournamentCommentedList.size();
        }

        @Override
        public Object getItem(int position) {
            return CacheTournoisCommentes.sTournamentCommentedList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Child views are looked up only when a row is first inflated and are kept in the
            // row's tag. Recycled rows reuse those lookups.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.donnescommentees_menu_line, parent, false);
                holder = new ViewHolder();
                holder.name = (TextView)convertView.findViewById(R.id.donnescommentees_line_name);
                holder.avatar = (ImageView)convertView.findViewById(R.id.donnescommentees_line_image);
                holder.flag = (ImageView)convertView.findViewById(R.id.donnescommentees_line_flag);
                holder.container = convertView.findViewById(R.id.donnescommentees_line_container);
                holder.pastille = convertView.findViewById(R.id.donnescommentees_menu_line_pastille);
                holder.pastilleChiffre = (TextView)convertView.findViewById(R.id.donnescommentees_menu_line_pastille_chiffre);
                holder.arrow=convertView.findViewById(R.id.donnescommentees_line_arrow);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            AuthorComments item = (AuthorComments)getItem(position);
            holder.name.setText(item.name);
            CacheDrapeau.loadBitmap(getContext(), item.authorCountryCode, holder.flag);
            CacheAvatar.loadBitmap(getContext(), item.authorID, item.avatarURL, holder.avatar);
            // The background is set in both branches because a recycled row may still carry the
            // highlight from the position it showed before.
            if (position == _current) {
                holder.container.setBackgroundColor(getResources().getColor(R.color.FunBridgeGrisClair));
            } else {
                holder.container.setBackgroundColor(getResources().getColor(R.color.Transparent));
            }
            // The badge appears only when the author entry has a tournament attached. Its text is
            // then a fixed string resource, not a number taken from the item.
            if (item.tournament==null) {
                holder.pastille.setVisibility(View.GONE);
                holder.pastilleChiffre.setVisibility(View.GONE);
            } else {
                holder.pastille.setVisibility(View.VISIBLE);
                holder.pastilleChiffre.setText(DonnesCommenteesMenu.this.getString(R.string.FBun));
                holder.pastilleChiffre.setVisibility(View.VISIBLE);
            }
            // On tablets only the current row shows the arrow. On phones every row shows it.
            if(isTablette()){
                if(position == _current){
                    holder.arrow.setVisibility(View.VISIBLE);
                }else{
                    holder.arrow.setVisibility(View.GONE);
                }
            }else{
                holder.arrow.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.donnescommentes_menu, container, false);
        handler=this.getParent().getHandler();
        credit = global.findViewById(R.id.donnescommentees_menu_credit);
        listView = global.findViewById(R.id.donnescommentees_list);
        listView.setAdapter(adapterMenu);
        listView.setOnItemClickListener(this);
        TextView achat = global.findViewById(R.id.donnescommentees_menu_achat);
        ContextInfo context = CurrentSession.getContextInfo();
        // When no context info is loaded yet, the label falls back to the commented-tournaments
        // text, the same as when the server does not use diamonds.
        if (context!=null) {
            if (context.serverParam.commentedUseDiamonds) {
                Drawable drawableLeft = getContext().getResources().getDrawable(R.drawable.diamond32);
                achat.setText(getString(R.string.buyDiamonds));
                achat.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);

            } else {
                achat.setText(getString(R.string.buyCommentedTournaments));
            }
        } else {
            achat.setText(getString(R.string.buyCommentedTournaments));
        }
        achat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is read again at click time, so context info that arrives after the
                // view was built is still used. If either the parent or the context is null, the
                // click does nothing.
                ContextInfo context = CurrentSession.getContextInfo();
                if (getParent() != null && context != null) {
                    Bundle bundle = new Bundle();
                    if (context.serverParam.commentedUseDiamonds) {
                        // The store receives the category as the ordinal of the product-type enum,
                        // under the key "category".
                        bundle.putInt("category", Constants.TYPE_PRODUCT_STORE.DIAMONDS.ordinal());
                    } else {
                        bundle.putInt("category", Constants.TYPE_PRODUCT_STORE.DONNES_COMMENTEES.ordinal());
                    }
                    getParent().switchContent(SCREEN.BOUTIQUE, bundle);
                }
            }
        });
        if(getResources().getBoolean(R.bool.isTablette)){
           global.findViewById(R.id.donnescommentees_menu_creditzone).setVisibility(View.GONE);
           global.findViewById(R.id.donnescommentees_menu_explication).setVisibility(View.GONE);
           global.findViewById(R.id.donnescommentees_menu_separateur).setVisibility(View.GONE);
        }
        return global;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Once registered, onHandle receives the parent's messages. onPause undoes this.
        getParent().registerHandleListener(this);
        updateCredits();
        // On a tablet with no selection yet, the first item is opened by sending arg1 0, and row 0
        // is highlighted. Later starts keep the selection. On phones the selection is cleared at
        // every start, so no row stays highlighted.
        if (isTablette()) {
            if (_current < 0) {
                handler.sendMessage(Message.obtain(handler, INTERNAL_MESSAGES.OPEN_TOURNOI_COMMENTE.ordinal(), 0, 0));
                setCurrent(0);
            }
        } else {
            setCurrent(-1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void refreshParentState() {

    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is turned back into the enum by its ordinal. A value outside the enum's range
        // throws ArrayIndexOutOfBoundsException. Every message, whatever its type, ends in a list
        // redraw and a credit refresh.
        INTERNAL_MESSAGES message = INTERNAL_MESSAGES.values()[msg.what];
        switch (message) {

        }
        adapterMenu.notifyDataSetChanged();
        updateCredits();
    }

    private void updateCredits() {
        if (getParent() != null) {
            // The update is posted to the UI thread, so the TextView is changed there whichever
            // thread calls this. It does nothing when the fragment has no parent.
            getParent().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If player info or context info is missing, the credit text keeps its
                    // previous value.
                    if (CurrentSession.getPlayerInfo() != null && CurrentSession.getContextInfo() != null) {
                        if (CurrentSession.getContextInfo().serverParam.commentedUseDiamonds) {
                            int credit = CurrentSession.getPlayerInfo().diamonds;
                            Drawable drawableRight = getContext().getResources().getDrawable(R.drawable.diamond20);
                            DonnesCommenteesMenu.this.credit.setText(String.valueOf(credit));
                            DonnesCommenteesMenu.this.credit.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                        } else {
                            int credit = CurrentSession.getPlayerInfo().creditTournamentCommented;
                            // The plural string is used only when credit is greater than 1. For
                            // example, 3 shows "3 " plus TournamentsMin, while both 1 and 0 use
                            // the singular Tournament string.
                            DonnesCommenteesMenu.this.credit.setText(credit + " " + (credit > 1 ? getString(R.string.TournamentsMin) : getString(R.string.Tournament)));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only clicks coming from this fragment's own list are acted on.
        if (adapterView.getId() == listView.getId()) {
            handler.sendMessage(Message.obtain(handler, INTERNAL_MESSAGES.OPEN_TOURNOI_COMMENTE.ordinal(), position, 0));
            setCurrent(position);
        }
    }

    /**
     * Stores the index and redraws the list, so the highlight and, on tablets, the arrow move to
     * the new row.
     */
    public void setCurrent(int position) {
        _current = position;
        adapterMenu.notifyDataSetChanged();
    }

    /**
     * Holds one row's child views, found once at inflation and kept in the row's tag.
     */
    private class ViewHolder {
        private ImageView avatar;
        private TextView name;
        private ImageView flag;
        private View container;
        private View pastille;
        private View arrow;
        private TextView pastilleChiffre;
    }
}
