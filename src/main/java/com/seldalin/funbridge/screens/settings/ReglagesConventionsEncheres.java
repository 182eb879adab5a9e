/*
 * Configures bidding conventions on top of the shared ReglagesConventions screen, adding a submenu
 * that lists convention groups. After loading the bid convention set it reorders some profiles and
 * drops others, then runs the base setup steps. Navigation goes from the main menu to the submenu
 * of groups, then to the detail list of the chosen group, and back retraces that path. Editing a
 * convention moves the user onto the free profile with id 14, updates one char slot of the profile
 * array, and stores the array and id under "conventionFreeProfile" and "convention". Choosing a
 * ready-made profile stores only its id.
 */
package com.seldalin.funbridge.screens.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.argine.ConventionsUtils;
import com.seldalin.funbridge.argine.Group;
import com.seldalin.funbridge.argine.ProfileArgine;
import com.seldalin.funbridge.utils.Utils;

public class ReglagesConventionsEncheres extends ReglagesConventions {
    /**
     * Lists the groups of argine; the tapped position becomes currentGroup for the detail list.
     */
    private ListView sousMenu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.reglages_conventionsargine, container, false);
        argine = ConventionsUtils.getArgineConventionsBids(getContext());

        // A null convention set skips the reordering, and the submenu adapter then reports no
        // rows.
        if (this.argine != null) {
            // Move profile 12 to index 6
            ProfileArgine chlem = this.argine.profiles.get(12);
            // Each move indexes the list as the previous move left it, so at least 14 profiles are
            // needed. With p0 to p14 the order becomes p0 to p5, p12, p6 to p8, p14, p9 to p11,
            // p13.
            this.argine.profiles.remove(12);
            this.argine.profiles.add(6, chlem);

            // Move profile 13 to the end
            ProfileArgine argine = this.argine.profiles.get(13);
            this.argine.profiles.remove(13);
            this.argine.profiles.add(argine);

            // Move the new profile 13 to index 10
            ProfileArgine defense = this.argine.profiles.get(13);
            this.argine.profiles.remove(13);
            this.argine.profiles.add(10, defense);

            // Removal runs after the moves, so the indices above refer to the full list.
            ConventionsUtils.removeProfiles(this.argine.profiles);
        }

        findViews();
        parseArguments(getArguments());
        initViews();
        onViewCreated();
        return global;
    }

    @Override
    protected void findViews() {
        // The base views are looked up first, then the submenu list in the same layout.
        super.findViews();
        sousMenu = global.findViewById(R.id.myaccount_conventionsargine_sousMenuListView);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The submenu shares this fragment as click listener; onItemClick tells it apart from
        // listChoix by view id.
        sousMenu.setAdapter(new AdapterSousMenu());
        sousMenu.setOnItemClickListener(this);
    }

    @Override
    public boolean onChildClick(final ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (parent.getId() == listView.getId()) {
            // Edits are ignored until a menu or profile choice has set allowToEdit.
            if (!allowToEdit) return false;
            SharedPreferences prefs = getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
            // When already on the free profile, the shown array is reloaded from the stored free
            // string, a fresh array separate from conventionFreeProfile, so the two writes below
            // go to different arrays. Otherwise the shown profile becomes the free one by
            // reference and the id switches to 14.
            if (conventionInt == 14) {
                currentProfile = prefs.getString("conventionFreeProfile", "").toCharArray();
            } else {
                conventionFreeProfile = currentProfile;
                conventionInt = 14;
            }
            // If user profile is new, null or empty => init from default profile
            if (currentProfile.length == 0) {
                String prefsFreeProfile = loadFreeProfileAsString(prefs);
                if (prefsFreeProfile == null || prefsFreeProfile.isEmpty()) {
                    // Falls back to the default bid profile's value when no free profile string is
                    // stored.
                    prefsFreeProfile = getArgineProfileForConvId(getDefaultProfileId()).value;
                }
                currentProfile = prefsFreeProfile.toCharArray();
                conventionFreeProfile = currentProfile;
            }

            // cardId is the convention's slot in the profile array; the tapped choice's index is
            // stored there as one char.
            int cardId = argine.groups.get(currentGroup).conventions.get(groupPosition).id;
            // Only the first digit of the value index is kept, so any choice index of 10 or more
            // stores its leading digit.
            char value = String.valueOf(adapterExpandableList.getValueIndex(argine.groups.get(currentGroup).conventions.get(groupPosition), childPosition)).charAt(0);
            conventionFreeProfile[cardId] = value;
            currentProfile[cardId] = value;
            // The free profile string and id 14 are saved together; apply writes asynchronously.
            getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit()
                    .putString(getSharedPreferenceKeyForFreeProfile(), new String(conventionFreeProfile))
                    .putInt(getSharedPreferenceKeyForConventionId(), conventionInt)
                    .apply();
            updateProfile();
            log("convention:" + new String(conventionFreeProfile));
            adapterExpandableList.notifyDataSetChanged();
        } else {
            if (parent.getId() == allProfiles.getId()) {
                ProfileArgine profile = (ProfileArgine) adapterProfile.getChild(groupPosition, childPosition);
                currentprofile.setText(profile.name);
                currentdescription.setText(profile.description);
                conventionInt = profile.id;
                SharedPreferences prefs = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                prefs.edit().putInt(getSharedPreferenceKeyForConventionId(), profile.id).apply();

                // Picking the free profile reuses the stored free array if it has content,
                // otherwise adopts the shown one, and then saves it.
                if (profile.id == 14) {
                    allowToEdit = true;
                    if (conventionFreeProfile.length == 0) conventionFreeProfile = currentProfile;
                    else currentProfile = conventionFreeProfile;
                    SharedPreferences prefs2 = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                    prefs2.edit().putString(getSharedPreferenceKeyForFreeProfile(), new String(conventionFreeProfile)).apply();
                    log("convention:" + new String(conventionFreeProfile));
                } else {
                    // A ready-made profile is shown from its value string; a later edit moves the
                    // user onto the free profile.
                    allowToEdit = true;

                    currentProfile = profile.value.toCharArray();
                }
                adapterProfile.notifyDataSetChanged();
                adapterExpandableList.notifyDataSetChanged();
                // A group that holds a single profile is announced by the group's name; a group
                // with several is announced by the chosen profile's name.
                Header g = (Header) adapterProfile.getGroup(groupPosition);
                String groupName = g.children.size() == 1 ? g.name : profile.name;
                String message = getString(R.string.conventionsChangeValidation, groupName);
                Utils.nativePopupInfo(getActivity(), null, message, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, true);
                return true;

            }
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        if (current != ReglagesConventionsArgineWindow.MENU) {
            // Back from the detail list returns to the group submenu; from any other sub-window it
            // goes to the main menu.
            if (current == ReglagesConventionsArgineWindow.DETAIL) changeCurrentWindow(ReglagesConventionsArgineWindow.SOUSCATEGORIES);
            else changeCurrentWindow(ReglagesConventionsArgineWindow.MENU);
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == listChoix.getId()) {
            switch (position) {
                case 0:
                    allowToEdit = true;
                    // The first entry opens the group submenu rather than the detail list, unlike
                    // the card screen.
                    changeCurrentWindow(ReglagesConventionsArgineWindow.SOUSCATEGORIES);
                    break;

                case 1:
                    changeCurrentWindow(ReglagesConventionsArgineWindow.CHANGERSYSTEME);
                    break;

                case 2:
                    changeCurrentWindow(ReglagesConventionsArgineWindow.SPECIFICITES);
                    break;

                default:

                    break;
            }
        } else {
            if (parent.getId() == sousMenu.getId()) {
                if (titleTxt != null) {
                    // The submenu position is used directly as an index into argine.groups, which
                    // matches AdapterSousMenu's row order.
                    Group group = argine.groups.get(position);
                    titleTxt.setText(group.title);
                }
                currentGroup = position;
                // All groups of the expandable list are expanded before the detail window is
                // shown.
                for (int i = 0; i < adapterExpandableList.getGroupCount(); i++)
                    listView.expandGroup(i);
                adapterExpandableList.notifyDataSetChanged();
                changeCurrentWindow(ReglagesConventionsArgineWindow.DETAIL);
            }
        }
    }

    @Override
    protected void onEditFreeProfileBtnClicked() {
        allowToEdit = true;
        // Editing the free profile starts from the group submenu, as the first menu entry does.
        changeCurrentWindow(ReglagesConventionsArgineWindow.SOUSCATEGORIES);
    }

    @Override
    protected int getFreeProfileId() {
        return ConventionsUtils.getFreeProfileBidsId();
    }

    @Override
    protected int getDefaultProfileId() {
        return ConventionsUtils.getDefaultConventionBidsId();
    }

    @Override
    protected Boolean isConventionsEnchere() {
        return true;
    }

    @Override
    public String getAncre() {
        return "#conf";
    }

    @Override
    protected String getSharedPreferenceKeyForConventionId() {
        return "convention";
    }

    @Override
    protected String getSharedPreferenceKeyForFreeProfile() {
        return "conventionFreeProfile";
    }

    //***************************************************************************************
    // Adapter
    //***************************************************************************************

    private class AdapterSousMenu extends BaseAdapter {
        /**
         * getCount returns zero for a null convention set; the list only asks getItem and getView
         * for rows counted here.
         */
        @Override
        public int getCount() {
            return argine == null ? 0 : argine.groups.size();
        }

        @Override
        public Object getItem(int position) {
            return argine.groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; clicks are resolved by position, not id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Group group = (Group) getItem(position);
            final ViewHolder holder;
            // Rows are recycled: a view is inflated only when none is passed in, and its looked-up
            // children are kept in a ViewHolder tag.
            if (convertView == null) {
                holder = new ViewHolder();
                final LayoutInflater inflater = getLayoutInflater();
                convertView = inflater.inflate(R.layout.myaccount_menu_line, parent, false);
                holder.title = convertView.findViewById(R.id.myaccount_menu_line_title);
                holder.image = convertView.findViewById(R.id.myaccount_menu_line_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.title.setText(group.title);
            // The menu line's image is hidden, leaving only the group title.
            holder.image.setVisibility(View.GONE);
            return convertView;
        }
    }
}
