/*
 * Shows the settings menu as a list of section headers and entries, with a version footer, and
 * turns a tapped entry into an internal message posted to the parent activity's handler.
 * onCreateView builds the list from the parallel titles and images arrays through an anonymous
 * adapter, then appends the footer. onItemClick maps the tapped position to a message, records it
 * as the highlighted row and sends it. While registered between onStart and onPause, any message
 * delivered to onHandle only redraws the list, and setCurrent changes the highlighted row from
 * outside.
 */
package com.seldalin.funbridge.screens.settings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public class ReglagesMenu extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener, AdapterView.OnItemClickListener {

    private ListView listView;
    private Handler handler;

    /**
     * Parallel to images and indexed by list position; the gameSettings and otherSettings entries
     * (positions 0 and 5) are section headers, so their zero image entries are never read.
     */
    private int[] titles = {R.string.gameSettings, R.string.bidsConventions, R.string.cardsConventions, R.string.SettingsGameBoard, R.string.Sounds, R.string.otherSettings, R.string.Emails, R.string.NotificationsPush, R.string.privacy};
    private int[] images = {0, R.drawable.bid, R.drawable.card, R.drawable.table, R.drawable.sounds_on, 0, R.drawable.support, R.drawable.notification, R.drawable.lock};
    /**
     * Position of the highlighted row; -1 matches no position, so no row is highlighted.
     */
    private int _current = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.reglages_menu, container, false);
        // Handler that onItemClick posts its messages to, kept from the parent activity at
        // creation.
        handler = getParent().getHandler();

        listView = global.findViewById(R.id.reglages_menu_listView);
        listView.setAdapter(adapterMenu);
        listView.setOnItemClickListener(this);

        // Fallbacks that stay in place if the package lookup throws, giving an empty name and code
        // 0.
        String versionName="";
        int versionCode=0;
        try {
            versionCode = getParent().getPackageManager().getPackageInfo(getParent().getPackageName(), 0).versionCode;
            versionName = getParent().getPackageManager().getPackageInfo(getParent().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        int dp16 = (int) getResources().getDimension(R.dimen.dp16);
        NexaRegular footer = new NexaRegular(getContext());
        footer.setPadding(0, dp16, 0, 0);
        footer.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        // The code is appended only when Utils.canChangeServer() is true: name "N" and code 42
        // show "N - 42", otherwise just "N".
        footer.setText(versionName + (Utils.canChangeServer()?" - "+ versionCode:""));
        // The footer becomes position 9, one past the last titles index, which is why onItemClick
        // ignores that position.
        listView.addFooterView(footer);

        return global;
    }

    @Override
    public void refreshParentState() {
        if (getParent() instanceof MenusActivity) {
            MenusActivity menusActivity = (MenusActivity)getParent();
            menusActivity.setBackTextVisible(false);
            menusActivity.setHamburgerVisible(true);
            menusActivity.setBack(true);
            menusActivity.setHamburgerBlack(true);
            menusActivity.setHome(true);
            menusActivity.set_currentTab(SCREEN.REGLAGES);
        }    }

    @Override
    public void onStart() {
        super.onStart();
        getParent().registerHandleListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is read as an INTERNAL_MESSAGES ordinal, so it must be in range; every message,
        // whatever its kind, only makes the adapter redraw, which also shows a highlight set by
        // onItemClick.
        INTERNAL_MESSAGES message = INTERNAL_MESSAGES.values()[msg.what];
        switch (message) {
            default:
                adapterMenu.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 5 are the header rows and 9 is the footer, so only real entries produce
        // a message.
        if (position != 0 && position != 5 && position != 9) {
            INTERNAL_MESSAGES message = Utils.reglagesTabToInternalMessage(REGLAGES_TAB.values()[position + 1]);
            // An OPEN_MENU result is treated like no mapping, so such taps neither change the
            // highlight nor send anything.
            if (message == INTERNAL_MESSAGES.OPEN_MENU) message = null;
            if ( message != null ) {
                // The new highlight is drawn on the next adapter refresh, not here.
                _current = position;
                handler.sendEmptyMessage(message.ordinal());
            }
        }
    }

    /**
     * Lets other code choose the highlighted row and redraw at once; passing -1 clears the
     * highlight.
     */
    public void setCurrent(int i) {
        _current = i;
        adapterMenu.notifyDataSetChanged();
    }

    private BaseAdapter adapterMenu = new BaseAdapter() {

        // Each call inflates a new row instead of reusing convertView; type 1 rows get title, icon
        // and a highlight background, type 0 rows only a header text.
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (getItemViewType(position) == 1) {
                ViewHolder holder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.reglages_menu_line, parent, false);
                holder.title = view.findViewById(R.id.reglages_menu_line_title);
                holder.image = view.findViewById(R.id.reglages_menu_line_image);
                holder.container = view.findViewById(R.id.reglages_menu_line_container);
                view.setTag(holder);   
                holder.title.setText(titles[position]);
                holder.image.setImageResource(images[position]);
                // Only the row whose position equals _current gets the neutral background; all
                // others are reset to white.
                if ( position == _current ) {
                    holder.container.setBackgroundColor(getResources().getColor(R.color.neutral100));
                }
                else {
                    holder.container.setBackgroundColor(getResources().getColor(R.color.White));                    
                }
            }
            else {
                view = getLayoutInflater().inflate(R.layout.reglages_menu_title_line, parent, false);
                ViewHolderTitle holder = new ViewHolderTitle();
                holder.text = view.findViewById(R.id.reglages_menu_title_line_text);
                view.setTag(holder);
                // The second header, at position 5, gets extra top padding to set it apart from
                // the entries above it.
                if (position == 5) {
                    int paddingBottom = (int) getResources().getDimension(R.dimen.dp8);
                    int paddingTop = (int) getResources().getDimension(R.dimen.dp24);
                    holder.text.setPadding(0, paddingTop, 0, paddingBottom);
                }
                holder.text.setText(titles[position]);
            }
            return view;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public int getCount() {
            return titles.length;
        }
        
        public int getItemViewType(int position) {
            // The row type follows the title resource, not the position, so the two header entries
            // in titles are what make rows headers.
            if (titles[position] == R.string.gameSettings || titles[position] == R.string.otherSettings) return 0;            
            return 1;
        }
    };
    
    private class ViewHolder {
        private TextView title;
        private ImageView image;
        private View container;
    }
    
    private class ViewHolderTitle {
        private TextView text;
    }

}
