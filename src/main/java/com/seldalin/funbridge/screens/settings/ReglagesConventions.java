/*
 * Shows and edits a player's Argine convention profile in a dialog fragment whose pages sit in a
 * ViewFlipper: a home menu, a list of one group's conventions, a list of selectable profiles and a
 * help web page. Subclasses supply the default and free profile ids, the preference keys and the
 * help anchor, so the same code serves both bidding and card-play conventions. Setup runs
 * parseArguments, findViews, initViews and then onViewCreated. updateProfile loads the selected id
 * and its digit string into conventionInt and currentProfile, and both adapters read these when
 * binding rows. changeCurrentWindow switches pages and notifies the parent's handler, and a
 * preference change seen while the fragment is resumed makes onPause upload the full settings
 * string.
 */
package com.seldalin.funbridge.screens.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.argine.Convention;
import com.seldalin.funbridge.argine.ConventionsArgine;
import com.seldalin.funbridge.argine.ConventionsUtils;
import com.seldalin.funbridge.argine.Group;
import com.seldalin.funbridge.argine.ProfileArgine;
import com.seldalin.funbridge.argine.Value;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.SetPlayerInfoSettingsResponse;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.screens.popups.conventions.OnConventionChooseListener;
import com.seldalin.funbridge.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Abstract base class. Subclasses implement the hooks at the end, plus onChildClick and
 * onItemClick from the listener interfaces. Both expandable lists and the OnConventionClicked rows
 * route child taps to onChildClick, and the home menu list routes item taps to onItemClick.
 */
public abstract class ReglagesConventions extends FunBridgeDialogFragment implements ExpandableListView.OnChildClickListener, SharedPreferences.OnSharedPreferenceChangeListener, AdapterView.OnItemClickListener {

    // Vues
    protected ViewFlipper viewFlipper;
    protected WebView webView;
    protected TextView currentprofile, currentdescription;
    protected ListView listChoix;
    protected AdapterExpandableList adapterExpandableList;
    protected AdapterProfile adapterProfile;
    protected ExpandableListView listView, allProfiles;
    private View confirmBtn;
    private View titleBar;
    private View helpBtn;
    private View backBtn;
    protected TextView titleTxt;

    /**
     * Menu label resources chosen in parseArguments. They stay null unless that method runs with a
     * non-null bundle, and HomeMenuAdapter uses their length as its row count.
     */
    private int[] titles;
    /**
     * Icons drawn beside the home menu rows, matched to titles by index, so titles may hold at
     * most three entries.
     */
    private int[] images = new int[]{
            R.drawable.search,
            R.drawable.random,
            R.drawable.robot};

    /**
     * Id of the selected profile, not a list position. updateProfile sets it, the rows compare it
     * with ProfileArgine.id to tick radios, and onConfirmBtnClicked passes it to the listener.
     */
    protected int conventionInt = 0;
    /**
     * Set by onSharedPreferenceChanged while the listener is registered. onPause reads it to
     * decide whether settings are uploaded.
     */
    protected boolean hasModifiedValues = false;
    /**
     * Profiles grouped by the text before " - " in their names. initViews builds it, and
     * AdapterProfile and getProfilePosition read it.
     */
    protected List<Header> headers = new ArrayList<>();

    // Extras
    protected int otherConventionInt = -1;
    /**
     * Profile digits passed with otherConventionInt in the arguments. getCharArray gives null when
     * that key is missing, which is why parseArguments and updateProfile check for null.
     */
    protected char[] otherConventionProfile = new char[0];
    /**
     * Digits of the free profile, sent to the listener as a String on confirm. After updateProfile
     * loads a saved free profile, this may be the very same array as currentProfile.
     */
    protected char[] conventionFreeProfile = new char[0];
    /**
     * Holds one character per convention, indexed by Convention.id. Each character's numeric value
     * is the index of the chosen Value. The array stays empty until updateProfile fills it.
     */
    protected char[] currentProfile = new char[0];
    protected boolean fullScreenMode = false;
    protected boolean displayTitleBar = false;
    protected boolean displayConfirmBtn;
    /**
     * True when the arguments hold a jumpToWindow key. The dialog then opens on windowToJump, and
     * the nested back button closes it instead of returning to the menu.
     */
    protected boolean jumpToWindowMode = false;
    protected ReglagesConventionsArgineWindow windowToJump = null;
    protected boolean allowToEdit = false;

    // Argine
    protected int currentGroup = 0;

    /**
     * Page currently shown. Its ordinal is also the ViewFlipper child index.
     */
    protected ReglagesConventionsArgineWindow current = ReglagesConventionsArgineWindow.MENU;

    /**
     * Convention data read by updateProfile, initViews and both adapters. It must be set before
     * initViews runs.
     */
    protected ConventionsArgine argine = null;

    private OnConventionChooseListener mOnConventionChooseListener = null;

    public ReglagesConventionsArgineWindow getCurrent() {
        return current;
    }

    /**
     * Receives the choice when the confirm button is pressed. With no listener set, confirming
     * only dismisses the dialog.
     */
    public void setOnConventionChooseListener(OnConventionChooseListener listener) {
        mOnConventionChooseListener = listener;
    }

    /**
     * Must be called before the dialog is built, because DialogFragment reads getTheme while
     * creating it.
     */
    public void setFullScreenMode(boolean isFullscreen) {
        fullScreenMode = isFullscreen;
    }

    @Override
    public int getTheme() {
        return fullScreenMode ? R.style.FullScreenDialog : super.getTheme();
    }

    /**
     * Builds a dialog without a title feature that closes on back or on a touch outside its
     * window.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Looks up every view from global; the back button, help button and title text are searched
     * inside the title bar, so title_bar must exist. This must run before initViews and
     * updateProfile, which use these fields.
     */
    protected void findViews() {
        titleBar = global.findViewById(R.id.title_bar);
        backBtn = titleBar.findViewById(R.id.nested_back_btn);
        titleTxt = (TextView) titleBar.findViewById(R.id.title_text);
        helpBtn = titleBar.findViewById(R.id.help);
        viewFlipper = (ViewFlipper) global.findViewById(R.id.myaccount_conventionsargine_flipper);
        webView = (WebView) global.findViewById(R.id.myaccount_conventionsargine_webview);
        currentprofile = (TextView) global.findViewById(R.id.myaccount_conventionsargine_currentprofile);
        currentdescription = (TextView) global.findViewById(R.id.myaccount_conventionsargine_currentpresentation);
        listChoix = (ListView) global.findViewById(R.id.myaccount_conventionsargine_listChoix);
        allProfiles = (ExpandableListView) global.findViewById(R.id.myaccount_conventionsargine_changeprofil_expandableListView);
        listView = (ExpandableListView) global.findViewById(R.id.myaccount_conventionsargine_expandableListView);
        confirmBtn = global.findViewById(R.id.confirm_btn);
    }

    /**
     * With a null bundle nothing is read, and titles and the other flags keep their field
     * defaults.
     */
    protected void parseArguments(Bundle b) {
        if (b != null) {
            allowToEdit = b.getBoolean("allowToEdit", false);
            // When the key is absent, the title bar is shown on phones and hidden on tablets.
            displayTitleBar = b.getBoolean("displayTitleBar", !isTablette());
            displayConfirmBtn = b.getBoolean("displayConfirmButton", false);
            jumpToWindowMode = b.containsKey("jumpToWindow");
            boolean isConvCartes = b.getBoolean("conventionCartes", false);
            if (jumpToWindowMode) {
                // The stored int is an ordinal of ReglagesConventionsArgineWindow. A value outside
                // 0 to 4 throws ArrayIndexOutOfBoundsException here.
                int jumpToWindowInt = b.getInt("jumpToWindow");
                windowToJump = ReglagesConventionsArgineWindow.values()[jumpToWindowInt];
            }
            if (b.containsKey("otherConventionInt")) {
                otherConventionInt = b.getInt("otherConventionInt");
                otherConventionProfile = b.getCharArray("otherConventionProfile");
            }
            // In edit mode the free profile starts as a copy of the passed digits, so changes to
            // one array do not show in the other.
            if (allowToEdit) {
                if (otherConventionProfile != null)
                    conventionFreeProfile = Arrays.copyOf(otherConventionProfile, otherConventionProfile.length);
            }
            //Les titres du menu, selon conventions de cartes ou d'enchères
            if (isConvCartes) {
                this.titles = new int[]{R.string.playConvDetail, R.string.changemyCardPlayConv, R.string.specificitesargine};
            } else {
                this.titles = new int[]{R.string.convDetail, R.string.changemysystem,R.string.specificitesargine,};
            }
        }
    }

    /**
     * Wires the buttons and adapters, loads the profile, expands every convention group and builds
     * headers. It needs findViews, parseArguments and argine to be ready first.
     */
    protected void initViews() {
        titleBar.setVisibility(displayTitleBar ? View.VISIBLE : View.GONE);

        helpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHelpBtnClicked();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNestedBackBtnClicked();
            }
        });

        confirmBtn.setVisibility(displayConfirmBtn ? View.VISIBLE : View.GONE);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmBtnClicked();
            }
        });

        listChoix.setAdapter(new HomeMenuAdapter());
        listChoix.setOnItemClickListener(this);

        adapterExpandableList = new AdapterExpandableList();
        listView.setAdapter(adapterExpandableList);
        adapterProfile = new AdapterProfile();
        allProfiles.setAdapter(adapterProfile);

        // Runs before any row is bound, because the child views read currentProfile and
        // conventionInt.
        updateProfile();

        listView.setChildDivider(getResources().getDrawable(R.drawable.divider_argine));
        //On déroule toutes les catégories
        for (int i = 0, count = adapterExpandableList.getGroupCount(); i < count; i++)
            listView.expandGroup(i);
        // Returning true consumes group taps, so groups expanded above can never collapse.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true; // This way the expander cannot be collapsed
            }
        });
        // The arrow is removed because groups cannot be toggled.
        listView.setGroupIndicator(null);
        listView.setOnChildClickListener(this);

        // Groupe des profils
        int j = 0;
        // Each profile is compared only with the header built just before it. If its prefix
        // matches that header's name (ignoring case), it joins that header; otherwise a new header
        // starts. For names "A - 1", "A - 2", "B", "A - 3" the headers are A(2), B(1), A(1).
        for (int i = 0; i < argine.profiles.size(); i++) {
            // The text before the first " - " is the grouping key; a name without the separator is
            // its own key.
            String name[] = argine.profiles.get(i).name.split(" - ");
            if (i > 0) {
                // j always indexes the header added most recently.
                Header header = headers.get(j);
                if (header.name.equalsIgnoreCase(name[0])) {
                    header.children.add(argine.profiles.get(i));
                } else {
                    header = new Header();
                    header.name = name[0];
                    header.children.add(argine.profiles.get(i));
                    j++;
                    headers.add(header);
                }
            } else {
                Header header = new Header();
                header.name = name[0];
                header.children.add(argine.profiles.get(i));
                headers.add(header);
            }
        }
        //On déroule toutes les catégories
        for (int i = 0, count = adapterProfile.getGroupCount(); i < count; i++)
            allProfiles.expandGroup(i);
        // Group taps are consumed here too. The expansion loop above runs after headers is filled,
        // so getGroupCount already sees every group.
        allProfiles.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            return true;
        });
        allProfiles.setGroupIndicator(null);
        allProfiles.setOnChildClickListener(this);
    }

    /**
     * In jump mode, opens the requested page directly instead of the menu.
     */
    protected void onViewCreated() {
        if (jumpToWindowMode)
            changeCurrentWindow(windowToJump);
    }

    @Override
    public void onResume() {
        super.onResume();
        // From here on, any key written to FunBridgePreferences counts as a modification.
        getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is unregistered before the write below, so putting conventionAreDefault
        // does not trigger onSharedPreferenceChanged again.
        getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
        if (hasModifiedValues) {
            String settings;
            SharedPreferences settingsPref = getContext().getSharedPreferences("FunBridgePreferences",Context.MODE_PRIVATE);
            SharedPreferences.Editor e = settingsPref.edit();
            e.putBoolean("conventionAreDefault", false);
            e.apply();
            // apply updates the in-memory preferences at once, so the string built here already
            // holds conventionAreDefault as false.
            settings = Utils.createStringSettings(settingsPref);

            Bundle bundle;
            bundle = new Bundle();
            bundle.putString("sessionId", CurrentSession.getSessionID());
            bundle.putString("key", "SETTINGS");
            bundle.putString("value",settings);
            // Sends the whole settings string under key SETTINGS with the session id. The reply is
            // delivered to the parent's handler as SET_PLAYER_INFO_SETTINGS.
            Communicator c = new Communicator(false, bundle, getParent().getHandler(), URL.Url.SETPLAYERINFOSETTINGS, INTERNAL_MESSAGES.SET_PLAYER_INFO_SETTINGS, getActivity(), new TypeReference<FbResponse<SetPlayerInfoSettingsResponse>>() {}) ;
            c.start();
            log("settings:" + settings);
        }
    }

    //Mise à jour de l'état du menu parent
    @Override
    public void refreshParentState() {
        // Only a MenusActivity parent is updated. It gets the back arrow, a black hamburger, the
        // home button and REGLAGES as the current tab.
        if ((getParent()) instanceof MenusActivity) {
            MenusActivity menusActivity = (MenusActivity) getParent();
            menusActivity.setBackTextVisible(false);
            menusActivity.setHamburgerVisible(true);
            menusActivity.setBack(true);
            menusActivity.setHamburgerBlack(true);
            menusActivity.setHome(true);
            menusActivity.set_currentTab(SCREEN.REGLAGES);
        }
    }

    //Mise à jour de l'affichage du profil : nom de la convention, son profil et sa description
    protected void updateProfile() {
        // A profile passed in the arguments wins over the saved one. In this branch the name and
        // description views are not updated.
        if (otherConventionInt > -1) {
            conventionInt = otherConventionInt;
            // The free id uses the passed digits when they exist. Id 14 keeps the previous
            // currentProfile. Any other id, or the free id without passed digits, takes the
            // matching profile's value string.
            if (otherConventionInt == getFreeProfileId() && otherConventionProfile != null)
                currentProfile = otherConventionProfile;
            else if (conventionInt != 14)
                currentProfile = argine.profiles.get(getItemPositionFromConvId(conventionInt)).value.toCharArray();
        } else {
            SharedPreferences preferences = getContext().getSharedPreferences("FunBridgePreferences",Context.MODE_PRIVATE);
            // Reads the saved id under the subclass key, or getDefaultProfileId when nothing is
            // stored.
            conventionInt = loadCurrentProfile(preferences);

            // For bidding conventions, a saved id listed in ConventionsUtils.mListProfileToIgnore
            // is replaced by handleHiddenConventions. For example, a listed 5 becomes 4.
            if (isConventionsEnchere() && ConventionsUtils.mListProfileToIgnore.contains(conventionInt)) {
                conventionInt = handleHiddenConventions(conventionInt);
            }
            // Fetched after any remapping, so the name and description shown match the final
            // conventionInt.
            ProfileArgine profile = getArgineProfileForConvId(conventionInt);
            if (conventionInt == getFreeProfileId()) {
                // When no free profile was saved, the default profile's digits seed it.
                String profileString = loadFreeProfileAsString(preferences);
                if (profileString == null) {
                    profileString = getArgineProfileForConvId(getDefaultProfileId()).value;
                }
                // Both fields now reference the same array, so a change through either shows in
                // the other.
                currentProfile = conventionFreeProfile = profileString.toCharArray();
            } else {
                currentProfile = getArgineProfileForConvId(conventionInt).value.toCharArray();
            }
            currentprofile.setText(profile.name);
            currentdescription.setText(profile.description);
        }
    }
    private void onHelpBtnClicked() {
        // Ignores taps that arrive while the fragment is not attached to an activity.
        if(!isAdded()) return;
        getParent().openHelpForAncre(getAncre());
    }
    /**
     * Linear search by ProfileArgine.id. If no profile matches, it returns 1, so callers then read
     * the profile at index 1.
     */
    protected int getItemPositionFromConvId(int conventionId) {
        for (int i = 0; i < argine.profiles.size(); i++) {
            if (argine.profiles.get(i).id == conventionId)
                return i;
        }
        return 1;
    }

    protected ProfileArgine getArgineProfileForConvId(int convId) {
        return argine.profiles.get(getItemPositionFromConvId(convId));
    }
    /**
     * Dismisses first, then reports the selected id and the free profile digits as a String.
     */
    protected void onConfirmBtnClicked() {
        dismiss();
        if (mOnConventionChooseListener != null) {
            mOnConventionChooseListener.onBidsConventionsChoose(conventionInt, new String(conventionFreeProfile));
        }
    }

    // Renvoie l'id du profil enregistré dans les préférences selon que les conventions étudiées sont les conventions d'enchères ou les conventions de cartes
    protected int loadCurrentProfile(SharedPreferences preferences) {
        // The key and default come from the subclass, so bidding and card conventions keep
        // separate saved ids.
        return preferences.getInt(getSharedPreferenceKeyForConventionId(), getDefaultProfileId());
    }

    // Renvoie le profil libre enregistré dans les préférences selon que les conventions étudiées sont les conventions d'enchères ou les conventions de cartes
    protected String loadFreeProfileAsString(SharedPreferences preferences) {
        // null means no free profile was saved; updateProfile then falls back to the default
        // profile's value.
        return preferences.getString(getSharedPreferenceKeyForFreeProfile(), null);
    }

    // Informations Argine
    public String getCurrentGroup() {
        // Any failure, such as argine being null or currentGroup being out of range, yields the
        // generic Detail label.
        try {
            return argine.groups.get(currentGroup).title;
        } catch (Exception e) {
            e.printStackTrace();
            return getString(R.string.Detail);
        }
    }

    // Changement de fenêtre
    public void changeCurrentWindow(ReglagesConventionsArgineWindow newCurrent) {
        // current is set first so that updateTitleText and the adapters, reached through
        // onCurrentWindowChanged, see the new page.
        current = newCurrent;

        switch (newCurrent) {
            case MENU:
                getParent().getHandler().sendEmptyMessage(INTERNAL_MESSAGES.OPEN_CONVENTIONS_MENU.ordinal());
                break;
            case SOUSCATEGORIES:
                getParent().getHandler().sendEmptyMessage(INTERNAL_MESSAGES.OPEN_CONVENTIONS_SOUSCATEGORIES.ordinal());
                break;
            case DETAIL:
                getParent().getHandler().sendEmptyMessage(INTERNAL_MESSAGES.OPEN_CONVENTIONS_DETAIL.ordinal());
                break;
            case CHANGERSYSTEME:
                getParent().getHandler().sendEmptyMessage(INTERNAL_MESSAGES.OPEN_CONVENTIONS_CHANGERSYSTEME.ordinal());
                // The position counts header rows as well as profiles, matching the flat order of
                // the fully expanded allProfiles.
                int position = getProfilePosition(conventionInt);
                if (position != -1) {
                    allProfiles.smoothScrollToPosition(position);
                }
                break;
            case SPECIFICITES:
                getParent().getHandler().sendEmptyMessage(INTERNAL_MESSAGES.OPEN_CONVENTIONS_SPECIFICITES.ordinal());
                // The lower-cased language fills the format placeholder of the HELP_ARGINE URL,
                // and then the subclass anchor is appended.
                String language = Utils.getLocalLanguage().toString().toLowerCase(Locale.getDefault());
                String url = String.format(URL.getUrl(URL.Url.HELP_ARGINE),language);
                url += getAncre();
                webView.loadUrl(url);
                break;
        }

        // The flipper's children must follow the enum order, because the ordinal is used as the
        // child index.
        viewFlipper.setDisplayedChild(newCurrent.ordinal());
        onCurrentWindowChanged();
    }

    /**
     * Walks headers in the order they appear when expanded: each header takes one position, then
     * each of its children. With headers A(a1, a2) and B(b1), a1 is 1, a2 is 2, B is 3 and b1 is
     * 4. Returns -1 when no child has the id.
     */
    protected int getProfilePosition(int conventionId) {
        int i = 0;
        for (Header header : headers) {
            i++;
            for (ProfileArgine profile : header.children) {
                if (profile.id == conventionId)
                    return i;
                i++;
            }
        }
        return -1;
    }

    /**
     * Redraws both lists as well as the title, since their rows depend on conventionInt,
     * currentProfile and currentGroup.
     */
    protected void onCurrentWindowChanged() {
        updateTitleText();
        adapterExpandableList.notifyDataSetChanged();
        adapterProfile.notifyDataSetChanged();
    }
    protected void updateTitleText() {
        titleTxt.setText(getTitleForWindow(getContext(), current));
    }

    /**
     * SOUSCATEGORIES and DETAIL share one title, and any unmatched value falls back to Settings.
     */
    protected static String getTitleForWindow(Context context, ReglagesConventionsArgineWindow window) {
        switch (window) {
            case MENU:
                return context.getString(R.string.Settings);
            case SOUSCATEGORIES:
                return context.getString(R.string.Detail);
            case DETAIL:
                return context.getString(R.string.Detail);
            case CHANGERSYSTEME:
                return context.getString(R.string.changemysystem);
            case SPECIFICITES:
                return context.getString(R.string.specificitesargine);
            default:
                return context.getString(R.string.Settings);
        }
    }

    /**
     * From the menu, the parent handles back. From another page, jump mode closes the dialog;
     * otherwise the menu opens. DETAIL returns to SOUSCATEGORIES unless the dialog was opened
     * straight on DETAIL.
     */
    private void onNestedBackBtnClicked() {
        switch (current) {
            case MENU:
                getParent().onBackPressed();
                break;
            case SOUSCATEGORIES:
            case CHANGERSYSTEME:
            case SPECIFICITES:
                if (jumpToWindowMode) {
                    cancel();
                    dismiss();
                } else {
                    changeCurrentWindow(ReglagesConventionsArgineWindow.MENU);
                }
                break;
            case DETAIL:
                if (jumpToWindowMode && ReglagesConventionsArgineWindow.DETAIL.equals(windowToJump)) {
                    cancel();
                    dismiss();
                } else {
                    changeCurrentWindow(ReglagesConventionsArgineWindow.SOUSCATEGORIES);
                }
                break;
            default:
                break;
        }
    }

    // Gestion de la liste "groups/categorie argine"
    protected class AdapterExpandableList extends BaseExpandableListAdapter {
        /**
         * Groups of this list are the conventions of argine group currentGroup, and their children
         * are the conventions' values.
         */
        private Group getArgineGroup() {
            return argine.groups.get(currentGroup);
        }

        private Convention getArgineConvention(int groupPosition) {
            return getArgineGroup().conventions.get(groupPosition);
        }

        /**
         * Maps a visible child position to an index in convention.values; read-only mode returns
         * the position unchanged. In edit mode hidden values are skipped, so with value 1 hidden,
         * child 1 maps to value 2. visible++ only runs for shown values because && stops early at
         * a hidden one. If too few values are shown, the position is returned as is.
         */
        int getValueIndex(Convention convention, int childPosition) {
            if (!allowToEdit) return childPosition;
            for (int i = 0, visible = 0; i < convention.values.size(); i++) {
                if (!Utils.isConvArgineHidden(convention.id, i) && visible++ == childPosition) return i;
            }
            return childPosition;
        }
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
            ViewHolderGroup viewHolderGroup;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.reglages_conventionsargine_groupargine, parent, false);
                viewHolderGroup = new ViewHolderGroup();
                viewHolderGroup.name = (TextView) view.findViewById(R.id.myaccount_conventionsargine_groupargine_name);
                viewHolderGroup.description = (TextView) view.findViewById(R.id.myaccount_conventionsargine_groupargine_description);
                view.setTag(viewHolderGroup);
            } else {
                viewHolderGroup = (ViewHolderGroup) view.getTag();
            }
            Convention convention = getArgineConvention(groupPosition);
            viewHolderGroup.name.setText(Utils.formatStringArgine(getContext(), convention.name));
            String description = convention.desc;
            if (description != null && description.length() > 0) {
                viewHolderGroup.description.setVisibility(View.VISIBLE);
                viewHolderGroup.description.setText(Utils.formatStringArgine(getContext(), description));
            } else {
                viewHolderGroup.description.setVisibility(View.GONE);
            }
            return view;
        }

        @Override
        public int getGroupCount() {
            return getArgineGroup().conventions.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getArgineConvention(groupPosition);
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Read-only mode shows a single row per convention: the value currently chosen.
            if(!allowToEdit) {
                return 1;
            }
            // Edit mode counts only the values Utils.isConvArgineHidden leaves visible, matching
            // the mapping in getValueIndex.
            Convention convention = getArgineConvention(groupPosition);
            int groupCount = 0;
            for (int i = 0; i < convention.values.size(); i++) {
                // When editing, only values not hidden by Utils.isConvArgineHidden are counted.
                // getChildView and getChild map childPosition to the matching visible value.
                if (!Utils.isConvArgineHidden(convention.id, i)) {
                    groupCount++;
                }
            }
            return groupCount;

        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            Convention convention = getArgineConvention(groupPosition);
            return convention.values.get(getValueIndex(convention, childPosition));
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Equals childPosition times (groupPosition + 1); group 2, child 3 gives 9.
            return groupPosition * childPosition + childPosition;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
            ViewHolderProfileChild viewHolderProfileChild;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.reglages_conventionsargine_changeprofile_child, parent, false);
                viewHolderProfileChild = new ViewHolderProfileChild();

                viewHolderProfileChild.clickZone = view.findViewById(R.id.click_zone);
                viewHolderProfileChild.radio = (ImageView) view.findViewById(R.id.myaccount_conventionsargine_changeprofile_child_radio);
                viewHolderProfileChild.name = (TextView) view.findViewById(R.id.myaccount_conventionsargine_changeprofile_child_name);
                viewHolderProfileChild.description = (TextView) view.findViewById(R.id.myaccount_conventionsargine_changeprofile_child_despription);
                viewHolderProfileChild.container = view.findViewById(R.id.myaccount_conventionsargine_changeprofile_child_container);
                viewHolderProfileChild.edit = view.findViewById(R.id.myaccount_conventionsargine_changeprofile_child_editprofile);
                viewHolderProfileChild.divider = view.findViewById(R.id.myaccount_conventionsargine_changeprofile_child_divider);
                view.setTag(viewHolderProfileChild);
            } else
                viewHolderProfileChild = (ViewHolderProfileChild) view.getTag();

            Convention convention = getArgineConvention(groupPosition);
            // Index in convention.values of the value this row stands for in edit mode.
            int valueIndex = getValueIndex(convention, childPosition);
            int currentValue = 0;
            try {
                // Reads the digit at this convention's id in currentProfile. A short or empty
                // profile throws here, and the value falls back to 0. getNumericValue gives 10 and
                // up for letters and -1 for characters without a numeric value.
                currentValue = Character.getNumericValue(currentProfile[argine.groups.get(currentGroup).conventions.get(groupPosition).id]);
            }catch (Exception e){
                e.printStackTrace();
                currentValue = 0;
            }
            // Edit mode shows the value belonging to this row. Read-only mode shows the value the
            // profile digit selects, when that index is below values.size().
            Value value = null;
            if(allowToEdit)
                value = convention.values.get(valueIndex);
            if(!allowToEdit && currentValue < convention.values.size())
                value = convention.values.get(currentValue);
            if(value != null)
            viewHolderProfileChild.name.setText(Utils.formatStringArgine(getContext(),value.name), TextView.BufferType.SPANNABLE);
            if (value == null || value.desc == null || value.desc.length() <= 0)
                viewHolderProfileChild.description.setVisibility(View.GONE);
            else {
                viewHolderProfileChild.description.setText(Utils.formatStringArgine(getContext(),value.desc), TextView.BufferType.SPANNABLE);
                viewHolderProfileChild.description.setVisibility(View.VISIBLE);
            }

            // Only edit mode highlights the chosen value. In read-only mode every row is drawn
            // unselected and without its radio.
            if (valueIndex == currentValue && allowToEdit) {
                viewHolderProfileChild.radio.setImageResource(R.drawable.radio_on);
                viewHolderProfileChild.description.setTextColor(Utils.getColor(getContext(),R.color.textcolor));
                viewHolderProfileChild.name.setTextColor(Utils.getColor(getContext(),R.color.textcolor));
                viewHolderProfileChild.container.setBackgroundColor(Utils.getColor(getContext(),R.color.FunBridgeVert));
                viewHolderProfileChild.clickZone.setBackgroundColor(Utils.getColor(getContext(),R.color.FunBridgeVert));
            } else {
                viewHolderProfileChild.radio.setImageResource(R.drawable.radio_off);
                viewHolderProfileChild.description.setTextColor(Utils.getColor(getContext(),R.color.neutral500));
                viewHolderProfileChild.name.setTextColor(Utils.getColor(getContext(),R.color.neutral500));
                viewHolderProfileChild.container.setBackgroundColor(Utils.getColor(getContext(),R.color.White));
                viewHolderProfileChild.clickZone.setBackgroundColor(Utils.getColor(getContext(),R.color.White));

            }

            if(allowToEdit) {
                viewHolderProfileChild.radio.setVisibility(View.VISIBLE);
            }else {
                viewHolderProfileChild.radio.setVisibility(View.GONE);
            }

            // Si l'item est le dernier, on enlève le trait
            if (isLastChild) {
                viewHolderProfileChild.divider.setVisibility(View.GONE);
            } else {
                viewHolderProfileChild.divider.setVisibility(View.VISIBLE);
            }


            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Cached views of a convention header row, kept in the view's tag.
     */
    protected static class ViewHolderGroup {
        TextView name;
        TextView description;
    }

    /**
     * Cached views of a selectable row, shared by the convention value list and the profile list.
     */
    protected static class ViewHolderProfileChild {
        ImageView radio;
        TextView name;
        TextView description;
        View container,clickZone;
        View edit;
        View divider;
    }

    /**
     * Cached views of a home menu row.
     */
    protected static class ViewHolder {
        TextView title;
        ImageView image;
    }

    /**
     * One profile group: the shared name prefix and its profiles in argine order.
     */
    protected static class Header {
        public String name;
        public List<ProfileArgine> children = new ArrayList<>();
    }

    private static class ViewHolderProfileGroup {
        TextView group;
    }

    // Adapter pour la liste des profils
    protected class AdapterProfile extends BaseExpandableListAdapter {
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return headers.get(groupPosition).children.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
            ViewHolderProfileChild viewHolder;
            // Fetched before the recycling check, because the edit button, labels and highlight
            // all depend on it.
            final ProfileArgine profileArgine = (ProfileArgine) getChild(groupPosition, childPosition);
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.reglages_conventionsargine_changeprofile_child, viewGroup, false);
                viewHolder = new ViewHolderProfileChild();
                viewHolder.clickZone = view.findViewById(R.id.click_zone);
                viewHolder.radio = (ImageView) view.findViewById(R.id.myaccount_conventionsargine_changeprofile_child_radio);
                viewHolder.name = (TextView) view.findViewById(R.id.myaccount_conventionsargine_changeprofile_child_name);
                viewHolder.description = (TextView) view.findViewById(R.id.myaccount_conventionsargine_changeprofile_child_despription);
                viewHolder.container = view.findViewById(R.id.myaccount_conventionsargine_changeprofile_child_container);
                viewHolder.edit = view.findViewById(R.id.myaccount_conventionsargine_changeprofile_child_editprofile);
                viewHolder.divider = view.findViewById(R.id.myaccount_conventionsargine_changeprofile_child_divider);
                view.setTag(viewHolder);
            } else
                viewHolder = (ViewHolderProfileChild) view.getTag();
            // Recycled rows may still carry the free profile's edit button, so it is reset to
            // hidden and inert before each bind.
            viewHolder.edit.clearAnimation();
            viewHolder.edit.setOnClickListener(null);
            viewHolder.edit.setVisibility(View.GONE);
            viewHolder.edit.setClickable(false);
            if (profileArgine.id == getFreeProfileId()) {
                viewHolder.edit.setVisibility(View.VISIBLE);
                viewHolder.edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onEditFreeProfileBtnClicked();
                    }
                });
                // The edit button is visible on the free profile's row, but clickable only while
                // that profile is selected.
                if (profileArgine.id == conventionInt) {
                    viewHolder.edit.setClickable(true);
                } else {
                    viewHolder.edit.setClickable(false);
                }
            }
            viewHolder.description.setText(profileArgine.description);
            // The part after " - " is the label within its group; a name without the separator is
            // shown whole.
            String name[] = profileArgine.name.split(" - ");
            if (name.length > 1)
                viewHolder.name.setText(name[1].trim());
            else
                viewHolder.name.setText(name[0].trim());
            if (profileArgine.id == conventionInt) {
                viewHolder.radio.setImageResource(R.drawable.radio_on);
                viewHolder.description.setTextColor(Utils.getColor(getContext(),R.color.textcolor));
                viewHolder.name.setTextColor(Utils.getColor(getContext(),R.color.textcolor));
                viewHolder.container.setBackgroundColor(Utils.getColor(getContext(),R.color.FunBridgeVert));
                viewHolder.clickZone.setBackgroundColor(Utils.getColor(getContext(),R.color.FunBridgeVert));
            } else {
                viewHolder.radio.setImageResource(R.drawable.radio_off);
                viewHolder.description.setTextColor(Utils.getColor(getContext(),R.color.neutral500));
                viewHolder.name.setTextColor(Utils.getColor(getContext(),R.color.neutral500));
                viewHolder.container.setBackgroundColor(Utils.getColor(getContext(),R.color.White));
                viewHolder.clickZone.setBackgroundColor(Utils.getColor(getContext(),R.color.White));
            }
            Header header = (Header) getGroup(groupPosition);
            // A group of one shows the header name at 16sp instead of the child label, because
            // getGroupView hides that group's name. Larger groups use 14sp.
            if (header.children.size() == 1) {
                viewHolder.name.setText(header.name);
                viewHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else
                viewHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // A new listener captures this row's positions, so a recycled view forwards the right
            // group and child.
            viewHolder.clickZone.setOnClickListener(new OnConventionClicked(groupPosition, childPosition));
            if (isLastChild) {
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return headers.get(groupPosition).children.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return headers.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return headers.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
            Header header = (Header) getGroup(groupPosition);
            ViewHolderProfileGroup viewHolder;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.reglages_conventionsargine_changeprofile_group, viewGroup, false);
                viewHolder = new ViewHolderProfileGroup();
                viewHolder.group = (TextView) view.findViewById(R.id.myaccount_conventionsargine_changeprofile_group_name);
                view.setTag(viewHolder);
            } else
                viewHolder = (ViewHolderProfileGroup) view.getTag();
            // A single-profile group keeps its group row but hides the name, which the child row
            // shows instead.
            if (header.children.size() == 1)
                viewHolder.group.setVisibility(View.GONE);
            else {
                viewHolder.group.setVisibility(View.VISIBLE);
                viewHolder.group.setText(header.name);
            }
            return view;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int i, int j) {
            return true;
        }
    }

    /**
     * Forwards a tap on a profile row's click zone to onChildClick, with the stored positions and
     * id -1, as if allProfiles had reported it.
     */
    private class OnConventionClicked implements View.OnClickListener {
        private int groupPosition;
        private int childPosition;

        OnConventionClicked(int groupPos, int childPos) {
            groupPosition = groupPos;
            childPosition = childPos;
        }
        @Override
        public void onClick(View v) {
            onChildClick(allProfiles,v,groupPosition,childPosition,-1);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        hasModifiedValues = true;
    }

    // Enum
    public enum ReglagesConventionsArgineWindow {
        /**
         * Order matters: ordinals index the ViewFlipper children and are the values of the
         * jumpToWindow argument.
         */
        MENU,
        SOUSCATEGORIES,
        DETAIL,
        CHANGERSYSTEME,
        SPECIFICITES
    }

    //Liste du menu d'en haut
    private class HomeMenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Requires parseArguments to have set titles from a non-null bundle.
            return titles.length;
        }
        @Override
        public Object getItem(int i) {

            return titles[i];
        }
        @Override
        public long getItemId(int i) {
            return 0;
        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.myaccount_menu_line, viewGroup, false);
                viewHolder.title = (TextView) view.findViewById(R.id.myaccount_menu_line_title);
                viewHolder.image = (ImageView) view.findViewById(R.id.myaccount_menu_line_image);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.title.setText(titles[i]);
            // images is indexed the same way as titles, so it needs at least as many entries.
            viewHolder.image.setImageResource(images[i]);
            return view;
        }
    }

    /**
     * Maps certain profile ids to a neighbouring one: 1 and 3 to 2, 19 and 21 to 20, and so on.
     * Unlisted ids come back unchanged, so 14 stays 14. updateProfile applies it only to bidding
     * conventions whose id is in ConventionsUtils.mListProfileToIgnore.
     */
    public static int handleHiddenConventions(int conventionId) {
        switch (conventionId) {
            case 1:
                return 2;
            case 3:
                return 2;
            case 5:
                return 4;
            case 7:
                return 8;
            case 9:
                return 8;
            case 10:
                return 11;
            case 12:
                return 11;
            case 16:
                return 17;
            case 18:
                return 17;
            case 19:
            case 21:
                return 20;
            case 22:
            case 24:
                return 23;
            case 25:
            case 27:
                return 26;
            default:
                return conventionId;
        }
    }

    /**
     * Id used when no profile is saved; its digits also seed a missing free profile.
     */
    protected abstract int getDefaultProfileId();
    /**
     * Id of the editable profile, whose row alone shows the edit button and whose digits come from
     * saved or passed data.
     */
    protected abstract int getFreeProfileId();
    /**
     * Preference key holding the saved profile id.
     */
    protected abstract String getSharedPreferenceKeyForConventionId();
    /**
     * Preference key holding the free profile's digit string.
     */
    protected abstract String getSharedPreferenceKeyForFreeProfile();
    /**
     * When true, saved ids listed in ConventionsUtils.mListProfileToIgnore are remapped through
     * handleHiddenConventions.
     */
    protected abstract Boolean isConventionsEnchere();
    /**
     * Called from the edit button on the free profile's row.
     */
    protected abstract void onEditFreeProfileBtnClicked();
    /**
     * Help anchor appended to the HELP_ARGINE URL and passed to openHelpForAncre.
     */
    public abstract String getAncre();
}
