/*
 * Shows the comment chatroom languages for one table and lets the user pick one, or, when adding
 * is allowed, switch to a list of further languages to add. The arguments supply the table id, the
 * commentator flag and the two language lists. The adapter shows either the available list or the
 * addable list, with an optional trailing add-language row. While resumed, the fragment gets
 * internal messages from its parent activity that add languages from table updates or change the
 * commentator flag for the same table. A tap on a language goes to the registered
 * OnLangChooseListener.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.funbridgetv.Table;
import com.seldalin.funbridge.webservices.funbridgetv.WSChatroomIDLang;

import java.util.ArrayList;
import java.util.List;

public class CommentsChatroomSelector extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener
{
    /**
     * Receives language taps; when null, taps on a language row do nothing.
     */
    private OnLangChooseListener langChooseListener;

    /**
     * Whether the user may add languages to this table; it is read by the adapter's item count, so
     * changing it needs a notifyDataSetChanged.
     */
    private boolean canAddLang = false;
    private String tableId;
    private RecyclerView recyclerView;
    private ChoiceListAdapter adapter;

    // lists
    private List<String> availableLangs = new ArrayList<>();
    /**
     * Languages that could still be added; kept free of entries already in availableLangs.
     */
    private List<String> addableLangs = new ArrayList<>();

    private ImageView backArrow;
    private View spinner;
    private View noCommentsAvailable;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.comments_chatroom_selector, container, false);
        Bundle argsBundle = this.getArguments();
        // Each key is optional, so a missing key keeps the field's default; a present key with a
        // null list is replaced by an empty list.
        if (argsBundle.containsKey("tableID")) {
            tableId = argsBundle.getString("tableID");
        }
        if (argsBundle.containsKey("canAddLang")) {
            canAddLang = argsBundle.getBoolean("canAddLang");
        }
        if (argsBundle.containsKey("availableLangs")) {
            availableLangs = argsBundle.getStringArrayList("availableLangs");
            if (availableLangs == null) availableLangs = new ArrayList<>();
        }
        if (argsBundle.containsKey("addableLangs")) {
            addableLangs = argsBundle.getStringArrayList("addableLangs");
            if (addableLangs == null) addableLangs = new ArrayList<>();
        }
        // Drops from the addable list any language already available. Example: available [en, fr]
        // and addable [fr, de] leave addable [de].
        addableLangs.removeAll(availableLangs);

        backArrow = global.findViewById(R.id.back_arrow);
        backArrow.setColorFilter(Utils.getColor(getContext(), R.color.textcolor_invert));
        backArrow.setVisibility(View.INVISIBLE);
        backArrow.setOnClickListener(null);
        spinner = global.findViewById(R.id.spinner);
        spinner.setVisibility(View.GONE);
        noCommentsAvailable = global.findViewById(R.id.no_comments_available);
        noCommentsAvailable.setVisibility(View.GONE);

        recyclerView = global.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new ChoiceListAdapter();
        recyclerView.setAdapter(adapter);

        // The adapter keeps this same list object, so later additions to availableLangs show up
        // after a notifyDataSetChanged without calling setChoices again.
        adapter.setChoices(availableLangs, true);
        onAdapterUpdated();

        return global;
    }

    /**
     * Shows the empty-state view when the adapter has no rows at all, counting the add-language
     * row.
     */
    private void onAdapterUpdated() {
        if (adapter != null && adapter.getItemCount() > 0) {
            noCommentsAvailable.setVisibility(View.GONE);
        } else {
            noCommentsAvailable.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Messages are only received between onResume and onStop, so updates sent while the
        // fragment is stopped are not seen here.
        getParent().registerHandleListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getParent().unregisterHandleListener(this);
        // Writes the current commentator flag back into the arguments, so a recreated view starts
        // with the last known value instead of the original one.
        getArguments().putBoolean("canAddLang", canAddLang);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getArguments().putBoolean("canAddLang", canAddLang);
    }

    /**
     * A language already present is ignored. Otherwise it moves from the addable list to the
     * available list, and the view refreshes whichever of the two lists the adapter is showing.
     */
    public void addAvailableLang(String langCode) {
        synchronized (this) {
            if (!availableLangs.contains(langCode)) {
                availableLangs.add(langCode);
                addableLangs.remove(langCode);
                adapter.notifyDataSetChanged();
                onAdapterUpdated();
            }
        }
    }

    /**
     * Switches back to the available list first, so the new language appears in the list the user
     * returns to.
     */
    public void onLangCreated(String langCode) {
        returnOnAvailableLangs();
        addAvailableLang(langCode);
    }


    public void setOnLangChooseListener(OnLangChooseListener callback) {
        this.langChooseListener = callback;
    }

    @Override
    public void onHandle(Message mesg) {
        // The message code is used as an index into the enum constants; codes that match neither
        // case below are ignored.
        INTERNAL_MESSAGES message = INTERNAL_MESSAGES.values()[mesg.what];
        switch (message) {
            case INTERNAL_FUNBRIDGE_TV_TABLE_META_UPDATED:
                Bundle messageBundle = mesg.getData();
                Table table = (Table) messageBundle.getSerializable("table");
                // Only updates for this fragment's own table are applied.
                if (table != null && table.tableID != null && table.tableID.equals(tableId)) {
                    List<String> lList = extractLangsFromChatroomList(table.chatrooms);

                    synchronized (this) {
                        // Removing known languages first leaves only new ones; duplicates that
                        // remain in the update are still skipped by addAvailableLang.
                        lList.removeAll(availableLangs);
                        for (String lang : lList) {
                            addAvailableLang(lang);
                        }
                    }
                }
            break;
            case INTERNAL_FUNBRIDGE_TV_IS_COMMENTATOR_CHANGED:
                messageBundle = mesg.getData();
                String tId = messageBundle.getString("tableID");
                boolean isCommentator = messageBundle.getBoolean("canAddLang");


                log("COMMENTATOR_CHANGED : tableId:" + tId + "\tisCommentator:" + isCommentator);
                if (tId != null && tId.equals(tableId)) {
                    synchronized (this) {
                        // The adapter refreshes only when the flag really changes, which shows or
                        // hides the add-language row.
                        if (this.canAddLang != isCommentator) {
                            this.canAddLang = isCommentator;
                            adapter.notifyDataSetChanged();
                            onAdapterUpdated();
                            log("comentator state updated, new value:" + this.canAddLang);
                        }
                    }
                }
            break;
        }
    }


    static public String getBackStackTag() {
        return "comment_chatroom_selector";
    }

    @Override
    public void refreshParentState() {

    }

    /**
     * Returns one language code per chatroom, in chatroom order, with duplicates kept.
     */
    private List<String> extractLangsFromChatroomList(List<WSChatroomIDLang> chatrooms) {
        List<String> langsCodes = new ArrayList<>();
        for (WSChatroomIDLang chatroom : chatrooms) {
            langsCodes.add(chatroom.lang);
        }
        return langsCodes;
    }

    /**
     * Switches the list to the languages that can be added, without an add row, and turns on the
     * back arrow to return. When nothing is left to add, it stays on the available list.
     */
    private void onAddLanguagePressed() {
        addableLangs.removeAll(availableLangs);
        if (!addableLangs.isEmpty()) {
            adapter.setChoices(addableLangs, false);
            onAdapterUpdated();
            backArrow.setVisibility(View.VISIBLE);
            backArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnOnAvailableLangs();
                }
            });
        } else {
            returnOnAvailableLangs();
        }
    }

    /**
     * Restores the available list and hides the back arrow; the add row is allowed only while some
     * language can still be added.
     */
    private void returnOnAvailableLangs() {
        backArrow.setVisibility(View.INVISIBLE);
        backArrow.setOnClickListener(null);
        adapter.setChoices(availableLangs, !addableLangs.isEmpty());
        onAdapterUpdated();
    }

    public void setRefreshing(boolean refreshing) {
        spinner.setVisibility((refreshing) ? View.VISIBLE : View.GONE);
    }


    /**
     * Rows are the current choices, followed by an optional add-language row at index
     * choices.size().
     */
    private class ChoiceListAdapter extends RecyclerView.Adapter<ChoiceViewHolder> {
        private List<String> choices;
        /**
         * Whether the current list mode allows the add row; separate from the fragment's
         * commentator flag, and both must be true.
         */
        private boolean canAddLang;

        public ChoiceListAdapter() {
            choices = new ArrayList<>();
            canAddLang = false;
            setHasStableIds(true);
        }

        /**
         * Keeps the given list object itself, not a copy, so later changes to that list are seen
         * on the next refresh.
         */
        public void setChoices(List<String> newChoices, boolean canAddLang) {
            log("choices setted to canAddLangInThisMode:" + canAddLang
                    + " isCommentator:" + CommentsChatroomSelector.this.canAddLang
                    + "\nLANGS:" + newChoices);

            synchronized (this) {
                choices = newChoices;
                this.canAddLang = canAddLang;
                notifyDataSetChanged();
            }
        }

        public List<String> getChoices() {
            return choices;
        }

        @NonNull
        @Override
        public ChoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChoiceViewHolder(getLayoutInflater().inflate(R.layout.choice_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ChoiceViewHolder holder, int position) {
            // Positions past the end of the choices can only be the add-language row.
            if (position < choices.size()) {
                String lang = choices.get(position);

                // Shows the language's display name from its locale, not the raw code.
                holder.txtChoice.setText(Utils.getLocaleForLangCode(lang).getDisplayName());
                holder.clickZone.setOnClickListener(new OnLangClickedListener(lang));
            } else {
                holder.txtChoice.setText(getString(R.string.addLanguage));
                holder.clickZone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAddLanguagePressed();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Example: choices [en, fr], with add allowed in this mode, the user allowed to add
            // and something left to add, gives 3 rows, where row 2 is the add row.
            return choices.size() + ((canAddLang && CommentsChatroomSelector.this.canAddLang && !addableLangs.isEmpty()) ? 1 : 0);
        }

        @Override
        public long getItemId(int position) {
            // Stable ids come from the language code's hash; the add row uses one fixed id.
            if (position < choices.size()) {
                return choices.get(position).hashCode();
            } else {
                return (long) 92567585;
            }
        }
    }
    /**
     * Holds the tappable area and the label of one choice row.
     */
    private static class ChoiceViewHolder extends RecyclerView.ViewHolder {
        public View clickZone;
        public TextView txtChoice;

        public ChoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            clickZone = itemView.findViewById(R.id.click_zone);
            txtChoice = itemView.findViewById(R.id.text);
        }
    }


    /**
     * Captures the language code of one row, so each tap reports that row's language.
     */
    private class OnLangClickedListener implements View.OnClickListener {
        private String langCode;

        public OnLangClickedListener(String langCode) {
            this.langCode = langCode;
        }

        @Override
        public void onClick(View v) {
            if (langChooseListener != null) {
                langChooseListener.onLangChoose(CommentsChatroomSelector.this, langCode);
            }
        }
    }

    /**
     * Called with the selector that was tapped and the chosen language code.
     */
    public interface OnLangChooseListener {
        public void onLangChoose(CommentsChatroomSelector selector, String langCode);
    }
}
