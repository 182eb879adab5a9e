/*
 * Configures card-play conventions on top of the shared ReglagesConventions screen. It loads the
 * card convention set, drops some profiles, moves the third remaining one to the end, then runs
 * the base setup steps. Users either pick a ready-made profile from allProfiles or edit single
 * conventions in the detail list, which moves them onto the editable free profile with id 3. A
 * profile is a char array in which slot cardId holds the chosen value's digit. The free profile
 * and the chosen id are stored under "cardsConvValue" and "cardsConventionProfile". Unlike the
 * bidding screen, the main menu opens the detail list directly.
 */
package com.seldalin.funbridge.screens.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.argine.ConventionsUtils;
import com.seldalin.funbridge.argine.ProfileArgine;
import com.seldalin.funbridge.utils.Utils;

public class ReglagesConventionsCarte extends ReglagesConventions {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.reglages_conventionsargine, container, false);
        argine = ConventionsUtils.getArgineConventionsCards(getContext());
        ConventionsUtils.removeProfilesCards(this.argine.profiles);

        // Move the third profile to the end of the list
        ProfileArgine couvrant = this.argine.profiles.get(2);
        // At least three profiles must remain after removal; for example A, B, C, D becomes A, B,
        // D, C.
        this.argine.profiles.remove(2);
        this.argine.profiles.add(couvrant);

        // The base setup steps run only after the profile list is final, so they see the reordered
        // list.
        findViews();
        parseArguments(getArguments());
        initViews();
        onViewCreated();
        return global;
    }

    @Override
    protected void onEditFreeProfileBtnClicked() {
        allowToEdit = true;
        changeCurrentWindow(ReglagesConventionsArgineWindow.DETAIL);
    }

    @Override
    protected int getFreeProfileId() {
        // The fixed id 3 matches the literal 3 that onChildClick uses to detect and switch to the
        // free profile.
        return 3;
    }

    @Override
    protected int getDefaultProfileId() {
        return ConventionsUtils.getDefaultConventionCardsId();
    }

    @Override
    protected Boolean isConventionsEnchere() {
        return false;
    }

    @Override
    public boolean onChildClick(final ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (parent.getId() == listView.getId()) {
            // Edits are ignored until a profile choice or menu action has set allowToEdit.
            if (!allowToEdit) return false;
            // Editing any profile other than the free one makes the shown array the free profile
            // by reference and switches to id 3, so the edit customises what the user was viewing.
            if (conventionInt != 3) {
                conventionFreeProfile = currentProfile;
                conventionInt = 3;
            }
            int cardId = argine.groups.get(currentGroup).conventions.get(groupPosition).id;
            // Only the first digit of the value index is kept, so positions 0-9 map to '0'-'9' and
            // position 12 would store '1'.
            char value = String.valueOf(adapterExpandableList.getValueIndex(argine.groups.get(currentGroup).conventions.get(groupPosition), childPosition)).charAt(0);
            // When both names point to one array, these two writes hit the same slot.
            conventionFreeProfile[cardId] = value;
            currentProfile[cardId] = value;
            SharedPreferences prefs = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
            // The free profile string and id 3 are saved in one edit; apply writes asynchronously.
            prefs.edit()
                    .putString("cardsConvValue", new String(conventionFreeProfile))
                    .putInt("cardsConventionProfile", conventionInt)
                    .apply();
            ProfileArgine cardsProfile = getArgineProfileForConvId(conventionInt);
            currentprofile.setText(cardsProfile.name);
            currentdescription.setText(cardsProfile.description);
            log("convention:" + new String(conventionFreeProfile));
            adapterExpandableList.notifyDataSetChanged();
        } else {
            // A tap in the profile list selects that profile and stores its id at once.
            if (parent.getId() == allProfiles.getId()) {
                ProfileArgine profile = (ProfileArgine) adapterProfile.getChild(groupPosition, childPosition);
                currentprofile.setText(profile.name);
                currentdescription.setText(profile.description);
                conventionInt = profile.id;
                SharedPreferences prefs = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                prefs.edit().putInt("cardsConventionProfile", profile.id).apply();

                if (profile.id == getFreeProfileId()) {
                    allowToEdit = true;
                    // On the free profile, an empty free array adopts what is currently shown;
                    // otherwise the stored free array is shown. Either way both names share one
                    // array before it is saved.
                    if (conventionFreeProfile.length == 0) conventionFreeProfile = currentProfile;
                    else currentProfile = conventionFreeProfile;
                    SharedPreferences prefs2 = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                    prefs2.edit().putString(getSharedPreferenceKeyForFreeProfile(), new String(conventionFreeProfile)).apply();
                    log("convention:" + new String(conventionFreeProfile));
                } else {
                    allowToEdit = true;
                    // A ready-made profile is shown from its own value string; allowToEdit stays
                    // true, so the next edit moves the user onto the free profile.
                    currentProfile = profile.value.toCharArray();
                }
                adapterProfile.notifyDataSetChanged();
                adapterExpandableList.notifyDataSetChanged();

                String groupName = profile.name;
                String message = getString(R.string.conventionsChangeValidation, groupName);
                // The popup only confirms the change; its click listener does nothing.
                Utils.nativePopupInfo(getActivity(), null, message, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, true);
                return true;

            }
        }
        // Clicks in any other list, or while editing is locked, are reported as not consumed.
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Any sub-window steps back to MENU; only MENU itself defers to the base class.
        if (current != ReglagesConventionsArgineWindow.MENU) {
            changeCurrentWindow(ReglagesConventionsArgineWindow.MENU);
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == listChoix.getId()) {
            // Positions 0 to 2 of the main menu open the detail list for editing, the system
            // choice and the specifics; other positions do nothing.
            switch (position) {
                case 0:
                    allowToEdit = true;
                    changeCurrentWindow(ReglagesConventionsArgineWindow.DETAIL);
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
        }
    }

    @Override
    public String getAncre() {
        return "#cards";
    }

    @Override
    protected String getSharedPreferenceKeyForConventionId() {
        return "cardsConventionProfile";
    }

    @Override
    protected String getSharedPreferenceKeyForFreeProfile() {
        return "cardsConvValue";
    }
}
