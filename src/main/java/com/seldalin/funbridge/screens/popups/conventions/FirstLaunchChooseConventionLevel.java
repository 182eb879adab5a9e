/*
 * Shows the profiles (levels) of one convention group, found from the name passed under "group",
 * plus a separate "define by myself" row outside the list. The list selection and the
 * define-by-myself flag exclude each other: choosing one clears the other, and the confirm button
 * shows when either is set. On confirm, the dialog either saves the selected profile's bids with
 * default cards and reports its id, or opens ReglagesConventionsEncheres in edit mode seeded with
 * the group's first profile. The back button closes this dialog and reopens
 * FirstLaunchChooseConventionBase with the same listener.
 */
package com.seldalin.funbridge.screens.popups.conventions;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.argine.ConventionGroup;
import com.seldalin.funbridge.argine.ConventionsUtils;
import com.seldalin.funbridge.argine.ProfileArgine;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.screens.settings.ReglagesConventions;
import com.seldalin.funbridge.screens.settings.ReglagesConventionsEncheres;

/**
 * Une fenetre custom BIENVENUE DANS FUNBRIDGE : ici, l'écran qui permet à l'individu de choisir le niveau de convention, au sein d'un groupe.
 * Ouverte depuis FirstLaunchChooseConventionBase en fonction du ConventionGroup sélectionné. Passer en argument le bon ConventionGroup à partir du bundle (clé "group" : groupName de ce même ConventionGroup)
 */
public class FirstLaunchChooseConventionLevel extends FunBridgeDialogFragment implements View.OnClickListener, FunBridgeActivity.OnHandleListener {
    private View backButton;
    private RecyclerView recyclerView;
    private ConventionLevelAdapter adapter;
    private View confirmBtn;
    /**
     * A ViewHolder wrapped around a fixed view of the layout, not a recycled list row, so it
     * reuses the same clickZone, radio and text lookups.
     */
    private ConventionLevelItemHolder defineByMyselfBtn;

    /**
     * Resolved once in onCreateView. The adapter and the edit path both read it.
     */
    private ConventionGroup targetConventionGroup;
    private boolean fullScreenMode = false;
    /**
     * Checked state of the define-by-myself row. Set by its click listener and cleared when a list
     * level is chosen.
     */
    private boolean isDefineByMyselfSelected = false;
    private OnConventionChooseListener onConventionChooseListener = null;

    public void setFullScreenMode(boolean fullScreenMode){
        this.fullScreenMode = fullScreenMode;
    }

    public void setOnConventionChooseListener(OnConventionChooseListener onConventionChooseListener){
        this.onConventionChooseListener = onConventionChooseListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        global = inflater.inflate(R.layout.first_launch_choose_conventions_level, container, false);

        // Récupération de l'argument
        String groupName = null;
        Bundle args = getArguments();
        if (args != null) {
            // A missing bundle or key leaves groupName null.
            groupName = args.getString("group", null);
        }

        // Sécurité anti crash si le groupe n'est pas défini
        if (groupName == null) {
            // Falls back to the default group name so the lookup below always receives a name.
            groupName = ConventionsUtils.getDefaultConventionGroupName();
        }
        targetConventionGroup = ConventionsUtils.getArgineConventionGroupByName(getContext(), groupName);

        backButton = global.findViewById(R.id.nested_back_btn);
        recyclerView = global.findViewById(R.id.recycler_view);
        confirmBtn = global.findViewById(R.id.confirm_btn);
        // Wrapping the static row in the item holder gives it the same radio handling through
        // setSelected.
        defineByMyselfBtn = new ConventionLevelItemHolder(global.findViewById(R.id.define_by_myself_btn));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new ConventionLevelAdapter(targetConventionGroup);
        recyclerView.setAdapter(adapter);

        // Only the main label is set. Its second line stays as the layout defines it.
        defineByMyselfBtn.mainText.setText(getString(R.string.defineMyself));

        return global;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);
        onSelectionChanged();
        registerListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        getParent().unregisterHandleListener(this);
        unregisterListeners();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onHandle(Message msg) {

    }

    @Override
    public void refreshParentState() {

    }

    @Override
    public int getTheme() {
        if(fullScreenMode) {
            return R.style.FullScreenDialog;
        }
        else {
            return super.getTheme();
        }
    }

    private void registerListeners(){
        backButton.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        defineByMyselfBtn.clickZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bascule le bouton "définir par moi même" ; s'il est coché, on désélectionne l'item de l'adapter
                isDefineByMyselfSelected = !isDefineByMyselfSelected;

                // Only checking the option clears the list selection. Unchecking leaves both
                // unset, so the confirm button hides again.
                if (isDefineByMyselfSelected) {
                    // Locks the adapter itself, the same monitor its onItemClicked uses, while
                    // resetting the selection to the sentinel.
                    synchronized (adapter) {
                        adapter.selectedPosition = -12345;
                        adapter.notifyDataSetChanged();
                    }
                }

                updateDefineByMyselfBtn();
                onSelectionChanged();
            }
        });
    }

    private void unregisterListeners(){
        backButton.setOnClickListener(null);
        confirmBtn.setOnClickListener(null);
        defineByMyselfBtn.clickZone.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        int id = v.getId();
        // Clicks are dispatched by comparing view ids with the back and confirm buttons. The
        // define-by-myself row has its own listener.
        if (id == backButton.getId()) {
            onNestedBackButtonClicked();
        }
        else if (id == confirmBtn.getId()) {
            onConfirmButtonClicked();
        }
    }

    private void onNestedBackButtonClicked(){
        log("NESTED BACK BTN PRESSED");
        // The dialog closes before the base dialog is rebuilt. The rebuilt dialog is always
        // non-cancelable and full screen, whatever this dialog's mode.
        dismiss();

        FirstLaunchChooseConventionBase dialog = new FirstLaunchChooseConventionBase();
        dialog.setCancelable(false);
        dialog.setFullScreenMode(true);
        dialog.setOnConventionChooseListener(onConventionChooseListener);
        dialog.show(getActivity().getSupportFragmentManager(), "convention_choose_base");
    }

    private void onConfirmButtonClicked(){
        log("CONFIRM BTN PRESSED");

        // The define-by-myself flag is checked before the list selection. The two are kept
        // exclusive, so at most one is set here.
        if (isDefineByMyselfSelected) {
            displayEditFreeProfileDialog();
        }
        else {
            ProfileArgine targetProfile = adapter.getSelectedProfile();
            log("SELECTED PROFILE ARGINE => " + (targetProfile == null ? "NULL" : targetProfile.small_name));
            // The profile's bids are saved and the cards convention is reset to the default id, as
            // in the base dialog's single-profile branch.
            ConventionsUtils.saveConventionBidsInLocalStorage(getContext(), targetProfile, "");
            ConventionsUtils.saveConventionCardsInLocalStorage(getContext(), ConventionsUtils.getDefaultConventionCardsId(), "");
            dismiss();
            // A null profile (no valid selection) falls back to the default bids id. For example,
            // selecting row 1 reports relatedProfiles.get(1).id.
            int conventionId = targetProfile == null ? ConventionsUtils.getDefaultConventionBidsId() : targetProfile.id;
            if (onConventionChooseListener != null) {
                onConventionChooseListener.onBidsConventionsChoose(conventionId, "");
            }
        }
    }

    // Option "définir par moi même" : ouvre l'édition en partant du premier profil du groupe
    private void displayEditFreeProfileDialog(){
        // The group's first profile seeds the editor, so the group must have at least one profile.
        ProfileArgine conventionEditionProfile = targetConventionGroup.relatedProfiles.get(0);

        Bundle args = new Bundle();
        args.putInt("jumpToWindow", ReglagesConventions.ReglagesConventionsArgineWindow.SOUSCATEGORIES.ordinal());
        args.putInt("otherConventionInt", 14);
        // Unlike the base dialog, the starting profile's value string is passed as a char array
        // along with convention 14.
        args.putCharArray("otherConventionProfile", conventionEditionProfile.value.toCharArray());
        args.putBoolean("allowToEdit", true);
        args.putBoolean("displayConfirmButton", true);
        args.putBoolean("displayTitleBar", true);
        args.putBoolean("fullScreenMode", true);

        ReglagesConventionsEncheres dialog = new ReglagesConventionsEncheres();
        dialog.setArguments(args);
        dialog.setOnConventionChooseListener(new OnConventionChooseListener() {
            @Override
            public void onBidsConventionsChoose(int newBidsId, String newCardsId) {
                // Closes this dialog and forwards the edited values unchanged to the outer
                // listener.
                dismiss();
                if (onConventionChooseListener != null) {
                    onConventionChooseListener.onBidsConventionsChoose(newBidsId, newCardsId);
                }
            }
        });
        dialog.setFullScreenMode(true);
        dialog.show(getActivity().getSupportFragmentManager(), "free_profile_edit");
    }

    private void onSelectionChanged(){
        // The confirm button shows when a level is selected or define-by-myself is checked, and is
        // removed when neither is set.
        boolean isConfirmBtnEnabled = adapter.isItemSelected() || isDefineByMyselfSelected;

        if (isConfirmBtnEnabled) confirmBtn.setVisibility(View.VISIBLE);
        else confirmBtn.setVisibility(View.GONE);
    }

    private void updateDefineByMyselfBtn(){
        // Redraws only the define-by-myself radio. List rows are redrawn by the adapter.
        defineByMyselfBtn.setSelected(isDefineByMyselfSelected);
    }




    // --------------------------------------------------
    // ---------------=           ADAPTER -----------------
    // --------------------------------------------------

    static class ConventionLevelItemHolder extends RecyclerView.ViewHolder {
        View clickZone;
        ImageView checkBox;
        TextView mainText;
        TextView secondText;

        ConventionLevelItemHolder(@NonNull View itemView) {
            super(itemView);

            clickZone = itemView.findViewById(R.id.click_zone);
            checkBox = itemView.findViewById(R.id.check);
            mainText = itemView.findViewById(R.id.main_text);
            secondText = itemView.findViewById(R.id.second_text);
        }

        /**
         * Only swaps the radio drawable. Click handling and text are untouched.
         */
        public void setSelected(boolean checked){
            int checkBoxImage = checked ? R.drawable.icon_radio_on : R.drawable.radio_off;
            checkBox.setImageResource(checkBoxImage);
        }
    }


    /**
     * Maps position i directly to relatedProfiles.get(i), with no extra row, and tracks one
     * selected position with the same -12345 sentinel.
     */
    public class ConventionLevelAdapter extends RecyclerView.Adapter<ConventionLevelItemHolder> {
        private ConventionGroup conventionGroup;
        private int selectedPosition = -12345;

        ConventionLevelAdapter(@NonNull ConventionGroup group){
            this.conventionGroup = group;
        }

        @NonNull
        @Override
        public ConventionLevelItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.first_launch_convention_level_item, parent, false);
            return new ConventionLevelItemHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ConventionLevelItemHolder holder, int position) {
            ProfileArgine correspondingItem = getItemAtPosition(position);

            // Remplissage de l'item
            String mainText = correspondingItem == null ? "NULL" : correspondingItem.name;
            holder.mainText.setText(mainText);

            String secondText = correspondingItem == null ? "" : correspondingItem.shortDescription;
            // Visibility is set in both branches because recycled holders may carry the previous
            // row's state. A null or empty description hides the second line.
            if ((secondText == null) || (secondText.isEmpty())) {
                holder.secondText.setVisibility(View.GONE);
            }
            else {
                holder.secondText.setVisibility(View.VISIBLE);
                holder.secondText.setText(secondText);
            }

            boolean isSelected = position == selectedPosition;
            holder.setSelected(isSelected);

            // Each bind installs a listener holding the position at bind time.
            holder.clickZone.setOnClickListener(new OnItemClickedListener(position));
        }

        private void onItemClicked(int position){
            synchronized (this) {
                // Tapping the selected level clears it and leaves define-by-myself as it was.
                // Choosing a different level unchecks define-by-myself.
                if(position == selectedPosition) {
                    selectedPosition = -12345;
                }
                else {
                    selectedPosition = position;

                    // Un niveau est choisi : on décoche "définir par moi même"
                    isDefineByMyselfSelected = false;
                    updateDefineByMyselfBtn();
                }
                // Rebinds all rows so that only the new selection shows icon_radio_on.
                notifyDataSetChanged();
            }

            onSelectionChanged();
        }

        boolean isItemSelected(){
            return selectedPosition != -12345 ;
        }

        ProfileArgine getSelectedProfile(){
            // The -12345 sentinel fails the bounds check in getItemAtPosition, so no selection
            // gives null.
            return getItemAtPosition(selectedPosition);
        }

        ProfileArgine getItemAtPosition(int i){
            // For example, with three profiles, i = 2 returns the third profile, while i = 3 or
            // -12345 returns null.
            if ((i < 0) || (i >= getItemCount())){
                return null;
            }
            return conventionGroup.relatedProfiles.get(i);
        }

        @Override
        public int getItemCount() {
            return conventionGroup.relatedProfiles.size();
        }

        // Simple listener sur le clic, mais avec la position dedans.
        private class OnItemClickedListener implements View.OnClickListener {
            private int position;

            OnItemClickedListener(int position){
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                onItemClicked(position);
            }
        }
    }
}
