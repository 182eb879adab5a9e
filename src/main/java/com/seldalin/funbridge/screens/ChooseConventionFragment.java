/*
 * Dialog for picking a bidding convention. Profiles named "profile-level" are grouped by profile
 * into a map and shown as a radio list. The selected profile's levels appear as a row of segment
 * buttons, with the chosen level's description. The chosen convention id lives only in the
 * "convention" key of the "FunBridgePreferences" shared preferences. Taps on rows and buttons
 * write that key, and the change listener, registered from onResume to onPause, then redraws the
 * list and the row. On pause the whole settings string goes to FunBridgeLoginManager, and the
 * parent is told to launch the home tutorial.
 */
package com.seldalin.funbridge.screens;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.accounts.FunBridgeLoginManager;
import com.seldalin.funbridge.argine.ConventionsUtils;
import com.seldalin.funbridge.argine.ProfileArgine;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseConventionFragment extends FunBridgeDialogFragment implements SharedPreferences.OnSharedPreferenceChangeListener, AdapterView.OnItemClickListener {

	/**
	 * Keyed by the text before the first "-". HashMap order is unspecified but stays stable while
	 * the map is unchanged, which lets getKey map list positions to profiles.
	 */
	private Map<String, List<Convention>> conventions = new HashMap<String, List<Convention>>();
	private TextView description;
	private LinearLayout containerLevels;
	private ListView listViewProfiles;
	private AdapterProfiles mAdapterProfiles;

    public ChooseConventionFragment() {}



    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.chooseconventionfragment, container, false);
        // The map is filled before the adapter is attached, so getCount already sees every
        // profile.
        List<ProfileArgine> profiles = ConventionsUtils.getArgineConventionsBids(getContext()).profiles;
        for (ProfileArgine profile : profiles) {
            addArgineProfileWithoutFreeProfile(profile);
        }
        // Validate only dismisses; settings are sent from onPause, which runs on dismissal.
        global.findViewById(R.id.chooseconventionfragment_validate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                dismiss();
            }
        });
        description = (TextView) global.findViewById(R.id.chooseconventionfragment_description);
        containerLevels = (LinearLayout) global.findViewById(R.id.chooseconventionfragment_levels);
        listViewProfiles = (ListView) global.findViewById(R.id.chooseconventionfragment_profils);
        mAdapterProfiles = new AdapterProfiles();
        listViewProfiles.setAdapter(mAdapterProfiles);
        listViewProfiles.setOnItemClickListener(this);

            // This must run after description and containerLevels are looked up, since
            // updateLevels writes to both.
            updateLevels();
        return global;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so preference writes redraw the dialog only
        // while it is resumed.
        getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void refreshParentState() {
        // Parent chrome is set only when hosted by MenusActivity, marking the settings tab as
        // current.
        if (getParent() instanceof MenusActivity) {
            MenusActivity parent = (MenusActivity) getParent();
            parent.setBackTextVisible(false);
            parent.setHamburgerVisible(true);
            parent.setBack(true);
            parent.setHamburgerBlack(true);
            parent.setHome(true);
            parent.set_currentTab(SCREEN.REGLAGES);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences settings = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        settings.unregisterOnSharedPreferenceChangeListener(this);

        // The full preferences are serialized, not just the convention key, and sent under
        // "SETTINGS" on every pause.
        String stringSettings = Utils.createStringSettings(settings);

        FunBridgeLoginManager.requestSetPlayerInfoSettings(getContext(), getHandler(), "SETTINGS", stringSettings);

        getParent().getHandler().sendEmptyMessage(INTERNAL_MESSAGES.INTERNAL_LAUNCH_TUTO_HOME.ordinal());

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Keys are compared case-insensitively, and every other key is ignored.
        if (key.equalsIgnoreCase("convention")) {
            mAdapterProfiles.notifyDataSetChanged();
            updateLevels();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a profile that already holds the selected id does nothing; otherwise its first
        // level is written, which fires onSharedPreferenceChanged to redraw. Lists are never
        // empty, because one is created only when a convention is added to it.
        List<Convention> conventions = getValue(getKey(position));
        int idConventionSelected = getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getInt("convention", 0);
        for (Convention convention : conventions) {
            if (convention.id == idConventionSelected) {
                return;
            }
        }
        getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit().putInt("convention", conventions.get(0).id).apply();
    }

    /**
     * Caches a row's views in the row's tag, so recycled rows skip findViewById.
     */
    private class ViewHolder {
        private ImageView radio;
        private TextView title;
    }

    private class AdapterProfiles extends BaseAdapter {
        @Override
        public int getCount() {
            return conventions.size();
        }

        @Override
        public Object getItem(int position) {
            return getKey(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.chooseconvention_line, parent, false);
                holder = new ViewHolder();
                holder.radio = (ImageView) view.findViewById(R.id.chooseconvention_line_radio);
                holder.title = (TextView) view.findViewById(R.id.chooseconvention_line_description);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            String title = (String) getItem(position);
            holder.title.setText(title);
            // Reset to off first, because a recycled row may still show the on image.
            holder.radio.setImageResource(R.drawable.radio_off);
            int idConventionSelected = getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getInt("convention", 0);
            List<Convention> conventions = getValue(title);
            for (Convention convention : conventions) {
                if (convention.id == idConventionSelected) {
                    holder.radio.setImageResource(R.drawable.radio_on);
                }
            }
            return view;
        }
    }

    private String getKey(int position) {
        // Rebuilds the key array on every call, so positions agree with getCount and getValue only
        // while the map is unchanged.
        return conventions.keySet().toArray(new String[0])[position];
    }

    private List<Convention> getValue(String key) {
        return conventions.get(key);
    }

    private void updateLevels() {
        // 0 is used when nothing is stored. If no profile holds the id, the row and description
        // keep their previous content.
        int id = getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getInt("convention", 0);
        for (Map.Entry<String, List<Convention>> entry : conventions.entrySet()) {
            List<Convention> profile = entry.getValue();
            for (Convention convention : profile) {
                if (convention.id == id) {
                    updateLevels(profile, id);
                }
            }
        }
    }

    private void updateLevels(List<Convention> conventions, int id) {
        // The row is cleared before rebuilding, so repeated redraws do not append duplicate
        // buttons.
        if (containerLevels.getChildCount() != 0) {
            containerLevels.removeAllViews();
        }
        // One LayoutParams object is shared by every cell; weight 1 with zero width gives equal
        // widths, and the dp40 dimension is truncated to whole pixels.
        int height = Float.valueOf(getResources().getDimension(R.dimen.dp40)).intValue();
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, height);
        p.weight = 1;
        p.gravity = Gravity.CENTER;
        for (int i = 0; i < conventions.size(); i++) {
            Convention convention = conventions.get(i);
            LinearLayout levelLayout = new LinearLayout(getContext());
            Drawable demirectangle = null;
            // The i == 0 test comes first, so a single level takes the left shape; three levels
            // get left, centre and right.
            if (i == 0) {
                demirectangle = getResources().getDrawable(R.drawable.demirectangle_blanc_gauche);
            } else if (i == conventions.size() - 1) {
                demirectangle = getResources().getDrawable(R.drawable.demirectangle_blanc_droite);
            } else {
                demirectangle = getResources().getDrawable(R.drawable.demirectangle_blanc_centre);
            }
            levelLayout.setBackgroundDrawable(demirectangle);
            levelLayout.setLayoutParams(p);
            levelLayout.setGravity(Gravity.CENTER);
            NexaRegular levelTextView = new NexaRegular(getContext());
            levelTextView.setText(convention.level.trim());
            levelTextView.setGravity(Gravity.CENTER);
            // The selected cell gets a yellow tint and is the only one whose description is shown.
            if (convention.id == id) {
                demirectangle.setColorFilter(getResources().getColor(R.color.FunBridgeJaune), PorterDuff.Mode.MULTIPLY);
                levelTextView.setTextColor(getResources().getColor(R.color.textcolor));
                description.setText(convention.description);
            } else {
                demirectangle.setColorFilter(getResources().getColor(R.color.White), PorterDuff.Mode.MULTIPLY);
                levelTextView.setTextColor(getResources().getColor(R.color.FunBridgeJaune));
            }
            // The id is copied to a final local so each click listener keeps its own cell's id.
            final int conventionId = convention.id;
            levelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This write fires the preference listener, which redraws both the list and
                    // this row.
                    getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit().putInt("convention", conventionId).apply();
                }
            });
            levelLayout.addView(levelTextView);
            log("add " + convention.id);
            containerLevels.addView(levelLayout);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancellable and not closed by outside taps, so the back key and outside touches
        // leave it open and the validate button closes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void addArgineProfileWithoutFreeProfile(ProfileArgine profileArgine) {
        // E.g. "Standard-Beginner" gives profile "Standard" and level "Beginner"; names without
        // "-" are skipped, and any parts after the second are dropped.
        String[] split = profileArgine.name.split("-");
        if (split.length > 1) {
            Convention convention = new Convention();
            String level;
            level = split[1];
            convention.level = level;
            convention.description = profileArgine.description;
            convention.id = profileArgine.id;
            String profil = split[0];
            // Profile names are matched case-insensitively, so "standard-X" joins a "Standard"
            // list under the first spelling seen, and levels keep the input order.
            if (!hasConvention(profil))
                conventions.put(profil, new ArrayList<Convention>());
            List<Convention> conventions = getConventionsForProfile(profil);
            conventions.add(convention);
        }
    }

    private List<Convention> getConventionsForProfile(String profile) {
        // Returns null when no key matches, which cannot happen after the hasConvention check in
        // the caller.
        List<Convention> list = null;
        for (Map.Entry<String, List<Convention>> entry : conventions.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(profile)) {
                return entry.getValue();
            }
        }
        return list;
    }

    private boolean hasConvention(String profile) {
        for (String profil : conventions.keySet()) {
            if (profil.equalsIgnoreCase(profile))
                return true;
        }
        return false;
    }

    /**
     * One level of a profile: the preference id to store, its button label, and the text shown
     * when it is selected.
     */
    public class Convention {
        public int id;
        public String level;
        public String description;
    }


}
