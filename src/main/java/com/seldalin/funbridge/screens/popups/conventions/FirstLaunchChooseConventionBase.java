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

import java.util.List;

/**
 * Une fenetre custom BIENVENUE DANS FUNBRIDGE : ici, l'écran initial qui permet de choisir entre plusieurs groupes de conventions (Argine) ainsi que l'option "JE NE SAIS PAS"
 * Base de tout autre parcours de choix de conventions !
 */
public class FirstLaunchChooseConventionBase extends FunBridgeDialogFragment implements View.OnClickListener, FunBridgeActivity.OnHandleListener {
    private View backButton;
    private RecyclerView recyclerView;
    private ConventionAdapter adapter;
    private View confirmBtn;

    /**
     * Read by getTheme to pick FullScreenDialog, and passed on unchanged to the level dialog. It
     * must be set before the dialog is created for the theme to follow it.
     */
    private boolean fullScreenMode = false;
    /**
     * May stay null, because every call site checks it before use. Without a listener, the
     * single-profile branch still saves to local storage but reports nothing.
     */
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
        global = inflater.inflate(R.layout.first_launch_choose_conventions_base, container, false);
        backButton = global.findViewById(R.id.nested_back_btn);
        recyclerView = global.findViewById(R.id.recycler_view);
        confirmBtn = global.findViewById(R.id.confirm_btn);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new ConventionAdapter(ConventionsUtils.getArgineConventionsBidsGroups(getContext(), true));
        recyclerView.setAdapter(adapter);

        // The in-layout back button is hidden when the dialog is not cancelable.
        if (!this.isCancelable()) {
            backButton.setVisibility(View.GONE);
        }

        return global;
    }

    @Override
    public int getTheme() {
        // For example, setFullScreenMode(true) before show gives R.style.FullScreenDialog, while
        // the default false keeps the parent theme.
        if(fullScreenMode) {
            return R.style.FullScreenDialog;
        }
        else {
            return super.getTheme();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);
        // The confirm button is recomputed from the adapter's selection each time the dialog
        // returns to the foreground, so its visibility matches the radio state.
        onSelectionChanged();
        // Click listeners are attached only while resumed and are removed again in onPause.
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

    /**
     * Messages from the parent activity are accepted but ignored. Registering in onResume is still
     * paired with unregistering in onPause.
     */
    @Override
    public void onHandle(Message msg) {

    }

    @Override
    public void refreshParentState() {

    }

    private void registerListeners(){
        backButton.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    private void unregisterListeners(){
        backButton.setOnClickListener(null);
        confirmBtn.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        int id = v.getId();
        // The clicked view is matched by id against the two buttons. Any other view falls through
        // with no effect.
        if (id == backButton.getId()) {
            onNestedBackButtonClicked();
        }
        else if (id == confirmBtn.getId()) {
            onConfirmButtonClicked();
        }
    }

    private void onNestedBackButtonClicked(){
        log("NESTED BACK BTN PRESSED");

        // Back is delegated to the parent activity's own back handling rather than dismissing
        // here.
        getParent().onBackPressed();
    }

    private void onConfirmButtonClicked(){
        log("CONFIRM BTN PRESSED");


        // Selon le ConventionGroup sélectionné :
        //   -> Si plus d'un ProfileArgine (donc + d'un niveau de convention pour le groupe), ouvrir la boite FirstLaunchChooseConventionLevel
        //   -> Sinon ouvrir directement la porte ! (via le OnConventionChooseListener)
        ConventionGroup targetGroup = adapter.getSelectedGroup();
        log("SELECTED CONVENTION GROUP => " + (targetGroup == null ? "I DONT KNOW GROUP" : targetGroup.groupName));
        // The dialog is closed before any branch runs, so each branch shows its next dialog or
        // reports its result after this one is gone.
        dismiss();

        // IDK
        if (targetGroup == null) {
            int conventionId = ConventionsUtils.getDefaultConventionBidsId();
            if (onConventionChooseListener != null) {
                onConventionChooseListener.onBidsConventionsChoose(conventionId, "");
            }
        }
        else {
            // Si le premier profil du groupe est le profil "Convention libre" (id 14), il faut partir en mode EDIT
            if (targetGroup.relatedProfiles.get(0).id == 14) {
                // The branch is chosen on the first profile's id alone, so relatedProfiles must be
                // non-empty or get(0) throws.
                this.displayEditFreeProfileDialog(targetGroup.relatedProfiles.get(0));
            }

            // Si un seul profil on ferme directement
            else if (targetGroup.relatedProfiles.size() == 1) {
                ProfileArgine targetProfile = targetGroup.relatedProfiles.get(0);
                log("SELECTED PROFILE ARGINE => " + (targetProfile == null ? "NULL" : targetProfile.small_name));
                // The bids convention is saved from the profile, while the cards convention is
                // always reset to the default id. For example, a group whose only profile has id 3
                // saves profile 3, saves the default cards id, and then reports (3, "").
                ConventionsUtils.saveConventionBidsInLocalStorage(getContext(), targetProfile, "");
                ConventionsUtils.saveConventionCardsInLocalStorage(getContext(), ConventionsUtils.getDefaultConventionCardsId(), "");

                dismiss();
                // Falls back to the default bids id if the list held a null profile.
                int conventionId = targetProfile == null ? ConventionsUtils.getDefaultConventionBidsId() : targetProfile.id;
                if (onConventionChooseListener != null) {
                    onConventionChooseListener.onBidsConventionsChoose(conventionId, "");
                }
            }

            // S'il y a plusieurs niveaux de convention, on ouvre l'écran de choix de ces niveaux
            else {
                // Reached when the group has two or more profiles and the first one's id is not
                // 14.
                this.displayChooseConventionLevelForGroup(targetGroup);
            }
        }
    }

    // Pour le profil "Convention libre", ouvre directement l'écran MODIFICATION des conventions, pour que l'utilisateur puisse les paramétrer comme souhaité.
    private void displayEditFreeProfileDialog(@NonNull ProfileArgine conventionEditionProfile){
        Bundle args = new Bundle();
        // Opens the settings straight at the SOUSCATEGORIES window for convention 14, with editing
        // and a confirm button enabled. Unlike the level dialog, no starting profile string is
        // passed.
        args.putInt("jumpToWindow", ReglagesConventions.ReglagesConventionsArgineWindow.SOUSCATEGORIES.ordinal());
        args.putInt("otherConventionInt", 14);
        args.putBoolean("allowToEdit", true);
        args.putBoolean("displayConfirmButton", true);
        args.putBoolean("displayTitleBar", true);
        args.putBoolean("fullScreenMode", true);

        ReglagesConventionsEncheres dialog = new ReglagesConventionsEncheres();
        dialog.setArguments(args);
        dialog.setOnConventionChooseListener(new OnConventionChooseListener() {
            @Override
            public void onBidsConventionsChoose(int newBidsId, String newCardsId) {
                dismiss();
                if (onConventionChooseListener != null) {
                    onConventionChooseListener.onBidsConventionsChoose(newBidsId, newCardsId);
                }
            }
        });
        dialog.setFullScreenMode(true);
        dialog.show(getActivity().getSupportFragmentManager(), "free_profile_edit");
    }

    private void displayChooseConventionLevelForGroup(@NonNull ConventionGroup group){
        Bundle args = new Bundle();
        // Only the group name travels in the bundle. The level dialog looks the group up again by
        // this name.
        args.putString("group", group.groupName);

        FirstLaunchChooseConventionLevel dialog = new FirstLaunchChooseConventionLevel();
        dialog.setArguments(args);
        // The level dialog cannot be cancelled, inherits this dialog's fullScreenMode, and
        // receives the same listener, so it reports directly to the original caller.
        dialog.setCancelable(false);
        dialog.setFullScreenMode(fullScreenMode);
        dialog.setOnConventionChooseListener(this.onConventionChooseListener);
        dialog.show(getParent().getSupportFragmentManager(), "choose_convention_level");
    }

    private void onSelectionChanged(){
        boolean isConfirmBtnEnabled = adapter.isItemSelected();

        if (isConfirmBtnEnabled) confirmBtn.setVisibility(View.VISIBLE);
        else confirmBtn.setVisibility(View.GONE);
    }




    // --------------------------------------------------
    // ---------------=           ADAPTER -----------------
    // --------------------------------------------------

    public static class ConventionItemHolder extends RecyclerView.ViewHolder {
        /**
         * Row views are looked up once per holder: the tappable area, the radio image and the
         * label.
         */
        public View clickZone;
        public ImageView checkBox;
        public TextView text;

        public ConventionItemHolder(@NonNull View itemView) {
            super(itemView);

            clickZone = itemView.findViewById(R.id.click_zone);
            checkBox = itemView.findViewById(R.id.check);
            text = itemView.findViewById(R.id.main_text);
        }
    }


    public class ConventionAdapter extends RecyclerView.Adapter<ConventionItemHolder> {
        private List<ConventionGroup> conventions;
        /**
         * -12345 is the "nothing selected" sentinel tested by isItemSelected and reset on
         * deselect.
         */
        private int selectedPosition = -12345;

        public ConventionAdapter(@NonNull List<ConventionGroup> conventions){
            this.conventions = conventions;
        }

        @NonNull
        @Override
        public ConventionItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.first_launch_convention_item, parent, false);
            return new ConventionItemHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ConventionItemHolder holder, int position) {
            ConventionGroup correspondingItem = null;
            // For example, position 2 binds conventions.get(1), while position 0 keeps null and
            // shows the iDontKnow string.
            if (position != 0) correspondingItem = conventions.get(position - 1);

            // Remplissage de l'item
            String title = correspondingItem == null ? getString(R.string.iDontKnow) : correspondingItem.displayName;
            holder.text.setText(title);

            boolean isSelected = position == selectedPosition;
            // Radio drawable follows selection: icon_radio_on for the selected row and radio_off
            // for all others.
            int checkBoxImage = isSelected ? R.drawable.icon_radio_on : R.drawable.radio_off;
            holder.checkBox.setImageResource(checkBoxImage);

            // A fresh listener is built on each bind and captures the position at bind time.
            holder.clickZone.setOnClickListener(new OnItemClickedListener(position));
        }

        /**
         * Tapping the selected row clears it, and any other row replaces the selection.
         * notifyDataSetChanged rebinds every row so the old radio turns off. For example, tapping
         * row 2 twice leaves -12345 and hides the confirm button.
         */
        private void onItemClicked(int position){
            synchronized (this) {
                if(position == selectedPosition) {
                    selectedPosition = -12345;
                }
                else {
                    selectedPosition = position;
                }
                notifyDataSetChanged();
            }

            // Called outside the lock so the fragment's confirm button follows the new selection.
            onSelectionChanged();
        }

        public boolean isItemSelected(){
            return selectedPosition != -12345 ;
        }

        // Renvoie null si individu cherche "Je ne sais pas"
        public ConventionGroup getSelectedGroup(){
            if ((selectedPosition <= 0) || (selectedPosition > getItemCount())){
                return null;
            }
            return conventions.get(selectedPosition - 1);
        }

        @Override
        public int getItemCount() {
            return conventions.size() + 1; // On part du principe qu'il y a UN bouton SUPPLEMENTAIRE : "JE NE SAIS PAS"
        }

        // Simple listener sur le clic, mais avec la position dedans.
        private class OnItemClickedListener implements View.OnClickListener {
            /**
             * Position is fixed at construction and not re-read from the holder.
             */
            private int position;

            public OnItemClickedListener(int position){
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                onItemClicked(position);
            }
        }
    }
}
