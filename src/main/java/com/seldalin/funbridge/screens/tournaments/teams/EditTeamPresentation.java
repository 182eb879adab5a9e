/*
 * Lets the user edit the description of the team held in the team summary cache under key 12L,
 * starting from the cached text. A text watcher recolours the length-condition label. The validate
 * button and the keyboard Done action either leave the screen when the text is unchanged or send
 * an update request. The UPDATE_TEAM reply reaches onHandle while the fragment is registered
 * between onResume and onStop. On success the cached description is overwritten; on failure a
 * popup appears and the cache is flagged for refresh. In both cases the screen goes back.
 */
package com.seldalin.funbridge.screens.tournaments.teams;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheTeamSummary;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.UpdateTeamResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;

public class EditTeamPresentation extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {
    /**
     * Last validity shown on the label. It starts true, and the colour changes only when a new
     * check differs from it.
     */
    private boolean teamDescrFormatIsValid = true;
    private EditText editTextTeamDescription;
    private TextView txtTeamDescrFormat;
    private ScrollView scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        global = inflater.inflate(R.layout.equipes_editer_presentation, container, false);
        global.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHelpForAncre("team_tournament");
            }
        });

        scrollView = global.findViewById(R.id.equipes_editer_presentation_scrollview);
        txtTeamDescrFormat = global.findViewById(R.id.equipes_editer_presentation_descr_conditions);

        editTextTeamDescription = global.findViewById(R.id.equipes_editer_presentation_edittext_teamdescr);
        // Needs the cache under 12L to hold a summary with a team; the field starts with that
        // team's current description.
        editTextTeamDescription.setText(CacheTeamSummary.get(12L).team.description);
        editTextTeamDescription.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Scrolls to the bottom 400 ms after the field gains focus, once the focus
                    // change has settled.
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 400);
                }
            }
        });
        editTextTeamDescription.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent event) {
                log("onEditorAction => " + actionId);
                // Only the Done action submits and is consumed; other actions fall through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnValiderPressed();
                    return true;
                }
                return false;
            }
        });
        editTextTeamDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                txtTeamDescrFormat.post(new Runnable() {
                    @Override
                    public void run() {
                        updateTxtTeamDescrFormat(s);
                    }
                });

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        global.findViewById(R.id.equipes_editer_presentation_btn_annuler).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnAnnulerPressed();
            }
        });
        global.findViewById(R.id.equipes_editer_presentation_btn_valider).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnValiderPressed();
            }
        });

        return global;
    }

    private void updateTxtTeamDescrFormat(CharSequence s) {
        // Same 255-character limit as team creation: 255 characters keep the normal colour, and
        // 256 turn the label red.
        boolean isValid = s.length() <= 255;
        if (isValid != teamDescrFormatIsValid) {
            teamDescrFormatIsValid = isValid;
            txtTeamDescrFormat.setTextColor(Utils.getColor(getContext(), (teamDescrFormatIsValid ? R.color.textcolor_invert : R.color.FunBridgeRouge)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the unregister in onStop, so replies are handled here only while the fragment
        // is between resume and stop.
        getParent().registerHandleListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void refreshParentState() {
        if (getParent() instanceof MenusActivity) {
            MenusActivity activity = (MenusActivity) getParent();
            activity.setBackTextVisible(false);
            activity.setHamburgerVisible(true);
            activity.setBack(true);
            activity.setHamburgerBlack(true);
            // Unlike the create screen, the home control is turned off here.
            activity.setHome(false);
            activity.set_currentTab(SCREEN.EQUIPES_EDIT_TEAM_DESCRIPTION);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is taken as an ordinal of INTERNAL_MESSAGES, so an out-of-range value throws.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case UPDATE_TEAM:
                splashOFF();
                UpdateTeamResponse response = (UpdateTeamResponse) msg.getData().getSerializable("RSP");
                if (response != null && response.result) {
                    // The new text is read back from the message data under "description" and
                    // written into the cached team, so the cache matches what was sent without a
                    // new summary request.
                    CacheTeamSummary.get(12L).team.description = msg.getData().getString("description");
                } else {
                    Utils.popupInfo(getActivity(), getString(R.string.errorHasOccured));
                    // A null or failed reply flags the cache as stale, so the next summary request
                    // checked against 12L fetches it again.
                    CacheTeamSummary.setHasToRefresh(12L);
                }
                // Goes back in every UPDATE_TEAM case, whether the update succeeded or not.
                global.post(new Runnable() {
                    @Override
                    public void run() {
                        getParent().onBackPressed();
                    }
                });
                break;
            default:
                splashOFF();
                break;
        }

    }

    private void btnValiderPressed() {
        String descr = editTextTeamDescription.getEditableText().toString();
        // An exact string match with the cached description is treated like cancel, so no request
        // is sent. Example: pressing validate without typing just goes back.
        if (descr.equals(CacheTeamSummary.get(12L).team.description)) {
            btnAnnulerPressed();
        } else {
            modifierTeamDescription(descr);
        }
    }

    private void btnAnnulerPressed() {
        // The back press is posted to the root view, so it runs after the current click or editor
        // callback returns.
        global.post(new Runnable() {
            @Override
            public void run() {
                getParent().onBackPressed();
            }
        });
    }

    private void modifierTeamDescription(String descr) {
        // Shows the splash, then starts an asynchronous update with the session id and new
        // description. The reply goes to the parent's handler tagged UPDATE_TEAM, where onHandle
        // expects the description under the same key.
        splashON();
        Bundle data = new Bundle();
        data.putString("sessionId", CurrentSession.getSessionID());
        data.putString("description", descr);
        Communicator<UpdateTeamResponse> c = new Communicator<>(
                false,
                data,
                getParent().getHandler(),
                URL.Url.UPDATETEAM,
                INTERNAL_MESSAGES.UPDATE_TEAM,
                getActivity(), new TypeReference<FbResponse<UpdateTeamResponse>>() {});
        c.start();
    }
}
