/*
 * Lets the user enter a team name and description, checks them as they are typed and again on
 * submit, and then sends a create-team request. Text watchers recolour the two condition labels
 * whenever validity flips. The validate button and the keyboard Done action on the description
 * both run the final check. Replies arrive as handler messages in onHandle, which is registered
 * only between onResume and onStop. A create reply marks the team summary cache under key 12L
 * stale and asks for a fresh summary, and a summary that contains a team closes the screen by
 * going back.
 */
package com.seldalin.funbridge.screens.tournaments.teams;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.seldalin.funbridge.responses.CreateTeamResponse;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetEventsResponse;
import com.seldalin.funbridge.responses.GetTeamSummaryResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.Event;
import com.seldalin.funbridge.webservices.EventField;

public class CreateTeam extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {

    private TextView txtTeamNameFormat;
    private TextView txtTeamDescrFormat;
    private EditText editTextTeamName;
    /**
     * Last validity shown by the name label. It starts true, so the label keeps its normal colour
     * until text first fails, and the colour is reset only when a new result differs from this
     * value.
     */
    private boolean teamNameFormatIsValid = true;
    /**
     * Same role as teamNameFormatIsValid, for the description label.
     */
    private boolean teamDescrFormatIsValid = true;
    private EditText editTextTeamDescription;
    private ScrollView scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The root is kept in the inherited global field, which later posts popups and back
        // presses and is returned as the fragment's view.
        global = inflater.inflate(R.layout.equipes_creer_equipe, container, false);

        global.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHelpForAncre("team_tournament");
            }
        });

        scrollView = global.findViewById(R.id.equipes_creer_equipes_scrollview);
        editTextTeamName = global.findViewById(R.id.equipes_creer_equipe_edittext_teamname);
        txtTeamNameFormat = global.findViewById(R.id.equipes_creer_equipe_name_conditions);
        editTextTeamName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Validation is posted to the UI queue instead of running inside the text
                // callback. It posts on the description label, which is assigned further down in
                // this method.
                txtTeamDescrFormat.post(new Runnable() {
                    @Override
                    public void run() {
                        updateTxtTeamNameFormat(s);
                    }
                });

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtTeamDescrFormat = global.findViewById(R.id.equipes_creer_equipe_descr_conditions);

        editTextTeamDescription = global.findViewById(R.id.equipes_creer_equipe_edittext_teamdescr);
        editTextTeamDescription.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Scrolls to the bottom 800 ms after the field gains focus, so the scroll runs
                    // after the focus change has settled rather than at once.
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 800);
                }
            }
        });
        editTextTeamDescription.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView exampleView, int actionId,
                                          KeyEvent event) {
                log("onEditorAction => " + actionId);
                // Only the Done action submits and is consumed; any other action returns false so
                // default handling still applies.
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

        global.findViewById(R.id.equipes_creer_equipe_btn_valider).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnValiderPressed();
            }
        });

        return global;
    }

    /**
     * Uses the popup-raising check, so each keystroke that leaves a disallowed character in the
     * name shows a popup again. The label turns red when the name is invalid and back to the
     * normal colour when it is valid.
     */
    private void updateTxtTeamNameFormat(CharSequence s) {
        boolean isValid = isTeamNameFormatIsValid(s, true);
        if (isValid != teamNameFormatIsValid) {
            teamNameFormatIsValid = isValid;
            txtTeamNameFormat.setTextColor(Utils.getColor(getContext(), (teamNameFormatIsValid ? R.color.textcolor_invert : R.color.FunBridgeRouge)));
        }
    }

    /**
     * Checks characters first, then length. Letters, digits, space characters and the four symbols
     * ' - _ & pass, and the first other character returns false at once. Only then is the length
     * tested, 5 to 32 inclusive. Example: "Ab#cd" fails on '#' although its length is 5, "Abcd"
     * passes the scan but fails on length 4, and empty text fails on length.
     */
    private boolean isTeamNameFormatIsValid(CharSequence toValidate, boolean showPopup) {
        for (int i = 0; i < toValidate.length(); i++) {
            char charDetected = toValidate.charAt(i);
            if (!Character.isLetterOrDigit(charDetected) && !Character.isSpaceChar(charDetected)
                    && charDetected != '\''
                    && charDetected != '-'
                    && charDetected != '_'
                    && charDetected != '&') {
                if (showPopup) {
                    // The popup naming the offending character is posted to the root view, so it
                    // appears after the current callback has finished.
                    global.post(new Runnable() {
                        @Override
                        public void run() {
                            Utils.popupInfo(CreateTeam.this.getActivity(), charDetected + "", getString(R.string.characternotallowed));
                        }
                    });
                }
                return false;
            }

        }
        if (toValidate.length() >= 5 && toValidate.length() <= 32)
            return true;
        return false;
    }

    /**
     * Same colour toggle as the name label, driven by the description length rule.
     */
    private void updateTxtTeamDescrFormat(CharSequence s) {
        boolean isValid = isTeamDescriptionValid(s);
        if (isValid != teamDescrFormatIsValid) {
            teamDescrFormatIsValid = isValid;
            txtTeamDescrFormat.setTextColor(Utils.getColor(getContext(), (teamDescrFormatIsValid ? R.color.textcolor_invert : R.color.FunBridgeRouge)));
        }

    }

    /**
     * Any length up to 255 passes, empty included; 256 characters fail.
     */
    private boolean isTeamDescriptionValid(CharSequence toValidate) {
        if (toValidate.length() > 255)
            return false;
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the unregister in onStop, so this fragment listens for replies only while it
        // is between resume and stop.
        getParent().registerHandleListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void refreshParentState() {
        // Sets the host's top bar for this screen only when hosted by the menus activity; other
        // hosts are left unchanged.
        if (getParent() instanceof MenusActivity) {
            MenusActivity activity = (MenusActivity) getParent();
            activity.setBackTextVisible(false);
            activity.setHamburgerVisible(true);
            activity.setBack(true);
            activity.setHamburgerBlack(true);
            activity.setHome(true);
            activity.set_currentTab(SCREEN.EQUIPES_CREER_EQUIPE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        getParent().unregisterHandleListener(this);
        // Hides the keyboard for both fields' windows when leaving the screen.
        hideKeyboard();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getParent().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editTextTeamName.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(editTextTeamDescription.getWindowToken(), 0);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is used as an ordinal of INTERNAL_MESSAGES, so a value outside that range
        // throws here.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case CREATE_TEAM:
                CreateTeamResponse rsp = (CreateTeamResponse) msg.getData().getSerializable("RSP");
                // A null reply skips every follow-up step and only clears the splash.
                if (rsp != null) {
                    if (rsp.result) {
                        log("EQUIPE CREEE");
                    } else {
                        log("ERREUR LORS DE LA CREATION D'EQUIPE");
                        Utils.popupInfo(getActivity(), getString(R.string.errorHasOccured));
                    }
                    hideKeyboard();
                    // Whether creation succeeded or failed, the summary cache is flagged stale
                    // first. That makes requeterGetTeamSummary send its request, and the reply
                    // then decides whether this screen closes.
                    getHandler().post(() -> {
                        CacheTeamSummary.setHasToRefresh(12L);
                        requeterGetTeamSummary();
                    });
                }
                // Runs even when rsp is null, so the splash shown by the create request is cleared
                // in every CREATE_TEAM case.
                splashOFF();
                break;
            case GET_EVENTS:
                GetEventsResponse eventsResponse = (GetEventsResponse) msg.getData().getSerializable("RSP");
                // Any event with CATEGORY=TEAM triggers a summary refetch. An event with no fields
                // is skipped.
                if (eventsResponse != null && eventsResponse.listEvent != null && !eventsResponse.listEvent.isEmpty()) {
                    for (Event curEvent : eventsResponse.listEvent) {
                        if (curEvent.fields == null)
                            continue; // par sécurité
                        for (EventField field : curEvent.fields) {
                            // Name and value are compared ignoring case. The loop does not stop at
                            // a match, so every matching field flags the cache and calls the
                            // request again.
                            if (field.name.equalsIgnoreCase("CATEGORY") && field.value.equalsIgnoreCase("TEAM")) {
                                CacheTeamSummary.setHasToRefresh(12L);
                                requeterGetTeamSummary();
                            }
                        }
                    }
                }
                break;
            case GET_TEAM_SUMMARY:
                GetTeamSummaryResponse rspTeamSummary = (GetTeamSummaryResponse) msg.getData().getSerializable("RSP");
                splashOFF();
                if (rspTeamSummary != null) {
                    // The cache is refreshed before the team check, so a summary without a team is
                    // still stored.
                    CacheTeamSummary.refresh(rspTeamSummary, 12L);
                    if (rspTeamSummary.team != null) {
                        // Only a summary holding a team closes the form, through a posted back
                        // press; with no team the user stays on the form.
                        global.post(new Runnable() {
                            @Override
                            public void run() {
                                getParent().onBackPressed();
                            }
                        });

                    }
                }
            default:
                break;
        }
    }

    private void shakeView(View v) {
        // Plays the shake animation resource on the given view as feedback for a rejected field.
        v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake));
    }

    private void btnValiderPressed() {
        String teamName = editTextTeamName.getEditableText().toString();
        // Submit-time check without popups. An empty or short name gets the five-character
        // message. A name of valid length with a bad character, or one longer than 32 characters,
        // shakes the field instead. Example: "abc" shows the message, while a 40-character name
        // shakes.
        if(teamName.isEmpty() || !isTeamNameFormatIsValid(teamName, false)){
            if(teamName.length()<5){
                Utils.popupInfo(getActivity(), getString(R.string.teamName5CharMin));
            }
            else {
                shakeView(editTextTeamName);
            }
            return;
        }
        String teamDescr = editTextTeamDescription.getEditableText().toString();
        // A description over 255 characters shakes its field and sends nothing.
        if(!isTeamDescriptionValid(teamDescr)){
            shakeView(editTextTeamDescription);
            return;
        }
        lancerRequeteCreateTeam(teamName, teamDescr);
    }


    private void lancerRequeteCreateTeam(String name, String description) {
        // Shows the splash, then starts an asynchronous request with the session id, name and
        // description. The reply goes to the parent activity's handler tagged CREATE_TEAM.
        splashON();
        Bundle data = new Bundle();
        data.putString("sessionId", CurrentSession.getSessionID());
        data.putString("name", name);
        data.putString("description", description);
        Communicator<CreateTeamResponse> c = new Communicator<>(
                false,
                data,
                getParent().getHandler(),
                URL.Url.CREATETEAM,
                INTERNAL_MESSAGES.CREATE_TEAM,
                getActivity(), new TypeReference<FbResponse<CreateTeamResponse>>() {});
        c.start();
    }

    private void requeterGetTeamSummary() {
        // Sends a request only when the cache under 12L is flagged stale or was last refreshed
        // more than 10000 ms ago. Otherwise nothing is sent and no splash appears. Example: a
        // refresh 4 s ago with no flag sends nothing, while the flag set after a create reply
        // forces a send.
        if (CacheTeamSummary.hasToRefresh(12L) || System.currentTimeMillis() - CacheTeamSummary.lastRefresh(12L) > 10000) {
            splashON();
            Bundle data = new Bundle();
            data.putString("sessionId", CurrentSession.getSessionID());
            Communicator<GetTeamSummaryResponse> c = new Communicator<>(
                    false,
                    data,
                    getParent().getHandler(),
                    URL.Url.GETTEAMSUMMARY,
                    INTERNAL_MESSAGES.GET_TEAM_SUMMARY,
                    getActivity(), new TypeReference<FbResponse<GetTeamSummaryResponse>>() {});
            c.start();
        }
    }

}
