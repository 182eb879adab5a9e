package com.seldalin.funbridge.screens.tournaments.privateTournaments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheNotInitializeException;
import com.seldalin.funbridge.cache.CachePrivateTournamentsSummary;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.PRIVATE_TOURNAMENTS_ACCESS_RULE;
import com.seldalin.funbridge.constants.PRIVATE_TOURNAMENTS_RECURRENCE;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.CreatePrivateTournamentPropertiesResponse;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.BottomExpandableMenu;
import com.seldalin.funbridge.viewutils.StringSelector;
import com.seldalin.funbridge.viewutils.StringSelectorWithInfos;
import com.seldalin.funbridge.webservices.PrivateTournamentProperties;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Acts as both the form fragment and a handler listener of its parent activity, so the network
 * reply of the creation request reaches onHandle while the fragment is between onResume and
 * onStop.
 */
public class PrivateTournamentsCreate extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {

    /**
     * Tournament lengths in minutes offered by the duration picker, from 10 up to 8640. They are
     * kept in ascending order so the list filtered in openDurationPicker stays ascending and its
     * indices match the wheel positions.
     */
    private static final int[] POSSIBLES_DURATIONS = new int[]{10, 20, 30, 45, 60, 120, 180, 240, 360, 720, 1080, 1440, 2880, 8640};

    /**
     * Label for an unset property, appended to the selector hints and to the start-date hint. It
     * is loaded in onCreateView because getString needs the fragment to be attached to a context.
     */
    private String STR_PROPERTIE_UNDEFINED;
    /******* MAIN CONTENT ****************************************/
    private EditText tournamentNameEditText;
    private View checkTournamentName;
    private View crossTournamentName;

    private EditText tournamentDescrEditText;
    private View checkTournamentDescr;
    private View crossTournamentDescr;

    private StringSelector nbGivesSelector;
    private StringSelector resultTypeSelector;
    private StringSelector durationSelector;
    private StringSelectorWithInfos startTimeSelector;

    private StringSelector recurrenceSelector;
    private StringSelector startDateSelector;

    private StringSelector accessRuleSelector;
    private StringSelector passwordSelector;
    private View passwordSelectorSeparator;

    /******* MISC PROPERTIES ****************************************/

    private int nbGivesSelected = -12345;
    /**
     * Deal counts behind the deal wheel, rebuilt as 3 to 40 on each opening, so wheel index i maps
     * to i + 3 deals. nbGivesSelected above, like the other numeric selections, uses -12345 as its
     * unset value, and the select methods treat any negative input as unset.
     */
    private List<Integer> nbGivesChoices = new ArrayList<>();

    /**
     * Scoring code: 1 for the per-peer option, 2 for IMP, -12345 when unset. It is sent as
     * rankingType.
     */
    private int resultTypeSelected = -12345;

    /**
     * Chosen duration in minutes, one of POSSIBLES_DURATIONS, or -12345 when unset.
     */
    private int durationSelected = -12345;
    /**
     * Durations currently shown on the wheel, after dropping those not above twice the deal count.
     * Wheel index i reads entry i of this list.
     */
    private List<Integer> durationChoices = new ArrayList<>();

    /**
     * Start time of day in milliseconds after midnight, hours * 3,600,000 + minutes * 60,000; for
     * example, 14:30 is 52,200,000. A negative value means unset.
     */
    private long startTimeSelected = -12345;

    /**
     * Null until a recurrence is chosen. It also decides whether the start-date labels use the
     * single-tournament or plural wording.
     */
    private PRIVATE_TOURNAMENTS_RECURRENCE recurrenceSelected = null;
    /**
     * ONCE, DAILY and WEEKLY in wheel order, rebuilt on each opening of the recurrence picker so
     * the wheel index reads straight from it.
     */
    private List<PRIVATE_TOURNAMENTS_RECURRENCE> recurrencesChoosable = new ArrayList<>();

    /**
     * Epoch milliseconds of the day picked for the start. Only its year, month and day are used
     * when the final timestamp is built. A negative value means unset.
     */
    private long startDateSelected = -12345;

    /**
     * Null until a rule is chosen. The PASSWORD rule is the only one that makes the password row
     * visible and required.
     */
    private PRIVATE_TOURNAMENTS_ACCESS_RULE accessRuleSelected = null;
    /**
     * Either null or a non-empty string, because selectPassword turns an empty entry into null.
     */
    private String definedPassword = null;

    /******* BOTTOM MENU ****************************************/
    private BottomExpandableMenu bottomExpandableMenu;
    /**
     * The title, validate and cancel controls are shared by every picker; each open method rewires
     * the validate listener for its own value.
     */
    private TextView bottomMenuTitle;
    private View bottomMenuValidate;
    private View bottomMenuCancel;

    /**
     * Single choice wheel reused for deal count, scoring, duration, recurrence and access rule.
     * Its displayed values and range are replaced on each opening.
     */
    private NumberPicker bottomMenuChoicePicker;

    /**
     * Shown only by openStartDatePicker and hidden again by every other picker and by
     * closeBottomExpandableMenu.
     */
    private DatePicker bottomMenuDatePicker;
    private NumberPicker bottomMenuHoursPicker;
    private NumberPicker bottomMenuMinutesPicker;
    /**
     * Container of the hour and minute wheels, visible only while the start-time picker is open.
     */
    private View bottomMenuTimePickerLayout;

    /**
     * Text field of the password dialog, kept as a field so the dialog listeners and the
     * keyboard-closing calls can reach it. It stays null until the dialog has been opened once.
     */
    private EditText editTextPassword;


    /************** DEFAULT FRAGMENT IMPLEMENTATION ***************************/
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Inflates the layout and looks up the views this fragment drives. Listeners and the displayed
     * values are applied later in initScreenState, not here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.private_tour_create, container, false);
        STR_PROPERTIE_UNDEFINED = getString(R.string.toBeDefined);

        //HELP
        global.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHelpForAncre("tournament_privates");
            }
        });

        //MAIN CONTENT
        View screenContent = global.findViewById(R.id.screen_scroll_content);

        tournamentNameEditText = (EditText)screenContent.findViewById(R.id.tournament_name_edit_text);
        checkTournamentName = screenContent.findViewById(R.id.check_tournament_name);
        // The check icon starts from the current text, so a restored name shows its state before
        // any typing. The cross starts hidden and only appears once the text watcher runs.
        checkTournamentName.setVisibility(isValidTournamentName(tournamentNameEditText.getEditableText().toString()) ? View.VISIBLE : View.GONE);
        crossTournamentName = screenContent.findViewById(R.id.cross_tournament_name);
        crossTournamentName.setVisibility(View.GONE);

        tournamentDescrEditText = (EditText)screenContent.findViewById(R.id.tournament_descr_edit_text);
        checkTournamentDescr = screenContent.findViewById(R.id.check_tournament_descr);
        checkTournamentDescr.setVisibility(isValidTournamentDescr(tournamentDescrEditText.getEditableText().toString()) ? View.VISIBLE : View.GONE);
        crossTournamentDescr = screenContent.findViewById(R.id.cross_tournament_descr);
        crossTournamentDescr.setVisibility(View.GONE);

        nbGivesSelector = (StringSelector) screenContent.findViewById(R.id.tournament_nb_gives_selector);
        resultTypeSelector = (StringSelector) screenContent.findViewById(R.id.tournament_result_type_selector);
        durationSelector = (StringSelector) screenContent.findViewById(R.id.tournament_duration_selector);
        startTimeSelector = (StringSelectorWithInfos) screenContent.findViewById(R.id.tournament_start_time_selector);

        recurrenceSelector = (StringSelector) screenContent.findViewById(R.id.tournament_recurrence_selector);
        startDateSelector= (StringSelector) screenContent.findViewById(R.id.tournament_start_date_selector);

        accessRuleSelector = (StringSelector) screenContent.findViewById(R.id.tournament_acces_rule_selector);
        passwordSelector = (StringSelector) screenContent.findViewById(R.id.tournament_password_selector);
        passwordSelectorSeparator = screenContent.findViewById(R.id.tournament_password_selector_separator);

        //BOTTOM MENU
        bottomExpandableMenu = (BottomExpandableMenu) global.findViewById(R.id.bottom_expandable_menu);

        bottomMenuTitle = (TextView) bottomExpandableMenu.findViewById(R.id.bottom_menu_title);
        bottomMenuValidate = bottomExpandableMenu.findViewById(R.id.bottom_menu_validate);
        bottomMenuCancel = bottomExpandableMenu.findViewById(R.id.bottom_menu_cancel);

        bottomMenuChoicePicker = (NumberPicker) bottomExpandableMenu.findViewById(R.id.choice_picker);

        bottomMenuDatePicker = (DatePicker) bottomExpandableMenu.findViewById(R.id.date_picker);

        bottomMenuTimePickerLayout = bottomExpandableMenu.findViewById(R.id.time_picker);
        bottomMenuHoursPicker = (NumberPicker) bottomMenuTimePickerLayout.findViewById(R.id.time_picker_hours);
        bottomMenuMinutesPicker = (NumberPicker) bottomMenuTimePickerLayout.findViewById(R.id.time_picker_minutes);

        // An empty click listener makes the menu clickable, so taps on it are consumed and do not
        // fall through to the root view, whose own click listener closes the menu.
        bottomExpandableMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return global;
    }

    /**
     * Registers for handler messages so the creation reply reaches onHandle; onStop undoes this.
     * The screen setup is posted instead of run inline, so it runs on a later turn of the handler
     * after the rest of the resume work.
     */
    @Override
    public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);

        //INIT STATE
        super.getHandler().post(new Runnable() {
            @Override
            public void run() {
                initScreenState();
            }
        });

        splashOFF();
    }

    /**
     * Wires the focus, click and editor listeners and applies the hints. It then re-renders each
     * stored selection through its select method, so values chosen before the view was recreated
     * reappear. It can run on every resume, which is why the text watchers are removed before they
     * are added.
     */
    public void initScreenState(){
        tournamentNameEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a text field while the bottom menu is open closes the menu, so the menu
                // and the keyboard are not up together.
                if(bottomExpandableMenu.isOpen()){
                    closeBottomExpandableMenu();
                }
            }
        });
        tournamentNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus closes an open bottom menu; losing focus hides the keyboard that
                // belonged to this field.
                if(b){
                    if(bottomExpandableMenu.isOpen()){
                        closeBottomExpandableMenu();
                    }
                }else{
                    closeKeyboard(tournamentNameEditText);
                }
            }
        });
        tournamentDescrEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bottomExpandableMenu.isOpen()){
                    closeBottomExpandableMenu();
                }
            }
        });
        tournamentDescrEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    if(bottomExpandableMenu.isOpen()){
                        closeBottomExpandableMenu();
                    }
                }else{
                    closeKeyboard(tournamentDescrEditText);
                }
            }
        });
        // A tap on the empty background closes the bottom menu, which gives the user a way out
        // besides the cancel button.
        global.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bottomExpandableMenu.isOpen()){
                    closeBottomExpandableMenu();
                }
            }
        });

        // The hint advertises the 3 to 35 character range, the same bounds isValidTournamentName
        // checks.
        tournamentNameEditText.setHint(getString(R.string.tournamentName)
                + getString(R.string.FBespaceParentheseXParenthese,
                getString(R.string.stringSizeFormat, "3", "35")));
        tournamentNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                log("tournamentNameEditText   onEditorAction => " + actionId);
                // 6 is the value of EditorInfo.IME_ACTION_DONE. The Done key hides the keyboard
                // and the event is consumed; other actions return false and keep the default
                // handling.
                if(actionId == 6){
                    closeKeyboard(tournamentNameEditText);
                    return true;
                }
                return false;
            }
        });
        // Removing before adding keeps a single copy of the watcher attached, even though
        // initScreenState runs again on each resume.
        tournamentNameEditText.removeTextChangedListener(tournamentNameTextChangedListener);
        tournamentNameEditText.addTextChangedListener(tournamentNameTextChangedListener);

        // The hint advertises a 0 to 200 character range for the description.
        tournamentDescrEditText.setHint(getString(R.string.descriptionText)
                + getString(R.string.FBespaceParentheseXParenthese,
                getString(R.string.stringSizeFormat, "0", "200")));
        tournamentDescrEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                log("tournamentDescrEditText   onEditorAction => " + actionId);
                if(actionId == 6){
                    closeKeyboard(tournamentDescrEditText);
                    return true;
                }
                return false;
            }
        });
        tournamentDescrEditText.removeTextChangedListener(tournamentDescrTextChangedListener);
        tournamentDescrEditText.addTextChangedListener(tournamentDescrTextChangedListener);

        nbGivesSelector.getTextView().setHint(getString(R.string.dealNumber) + getString(R.string.FBdeuxpointsSecable) + STR_PROPERTIE_UNDEFINED);
        // Re-applies the stored deal count; with the -12345 default this clears the row and marks
        // it not OK.
        selectNbDonnes(nbGivesSelected);
        nbGivesSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNbGivesPicker();
            }
        });

        resultTypeSelector.getTextView().setHint(getString(R.string.Scoring) + getString(R.string.FBdeuxpointsSecable) + STR_PROPERTIE_UNDEFINED);
        selectResultType(resultTypeSelected);
        resultTypeSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openResultTypePicker();
            }
        });

        durationSelector.getTextView().setHint(getString(R.string.tournamentDuration) + getString(R.string.FBdeuxpointsSecable) + STR_PROPERTIE_UNDEFINED);
        selectDuration(durationSelected);
        durationSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDurationPicker();
            }
        });

        startTimeSelector.getTextView().setHint(getString(R.string.tournamentTime) + getString(R.string.FBdeuxpointsSecable) + STR_PROPERTIE_UNDEFINED);
        selectStartTime(startTimeSelected);
        startTimeSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStartTimePicker();
            }
        });

        recurrenceSelector.getTextView().setHint(getString(R.string.recurrence) + getString(R.string.FBdeuxpointsSecable) + STR_PROPERTIE_UNDEFINED);
        selectRecurrence(recurrenceSelected);
        recurrenceSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRecurrencePicker();
            }
        });

        // No hint is set here because selectStartDate sets its own, with wording that depends on
        // the chosen recurrence.
        selectStartDate(startDateSelected);
        startDateSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStartDatePicker();
            }
        });

        accessRuleSelector.getTextView().setHint(getString(R.string.tournamentAccess) + getString(R.string.FBdeuxpointsSecable) + STR_PROPERTIE_UNDEFINED);
        selectAccesRule(accessRuleSelected);
        accessRuleSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAccessRulePicker();
            }
        });

        passwordSelector.getTextView().setHint(getString(R.string.Password) + getString(R.string.FBdeuxpointsSecable) + STR_PROPERTIE_UNDEFINED);
        selectPassword(definedPassword);
        passwordSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPopUpPassword();
            }
        });

        // Cancel closes the menu without committing, so the stored selection keeps its previous
        // value.
        bottomMenuCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeBottomExpandableMenu();
            }
        });

        // Creation is started only from this button, which runs the validation chain in
        // createButtonPressed.
        global.findViewById(R.id.create_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { createButtonPressed(); }
        });
    }

    /************** BOTTOM MENU *********************/
    private void openNbGivesPicker(){
        // When the menu is already open, this method passes itself as the callback of close and
        // returns, so the wheel is rebuilt only on that second pass. The same pattern opens every
        // picker below.
        if(bottomExpandableMenu.isOpen()){
            bottomExpandableMenu.close(new Runnable() {
                @Override
                public void run() {
                    openNbGivesPicker();
                }
            });
            return;
        }
        bottomMenuDatePicker.setVisibility(View.GONE);
        bottomMenuTimePickerLayout.setVisibility(View.GONE);
        // Rebuilds the 38 choices 3 to 40 and formats each one with Utils.formatNbDonnes for
        // display.
        nbGivesChoices.clear();
        for(int i = 3; i<= 40; i++ ){
            nbGivesChoices.add(i);
        }
        String[] possibilites = new String[nbGivesChoices.size()];
        int i = 0;
        for(Integer choice : nbGivesChoices){
            possibilites[i] = Utils.formatNbDonnes(getContext(), choice);
            i++;
        }
        bottomMenuChoicePicker.setValue(-1);
        bottomMenuChoicePicker.setDisplayedValues(possibilites);
        bottomMenuChoicePicker.setMinValue(0);
        bottomMenuChoicePicker.setMaxValue(possibilites.length - 1);
        // The wheel index is the deal count minus 3; for example, 10 deals puts the wheel on index
        // 7. When nothing is selected this step is skipped.
        if(nbGivesSelected > 0){
            bottomMenuChoicePicker.setValue((nbGivesSelected - 3)/1);
        }
        bottomMenuChoicePicker.setWrapSelectorWheel(false);
        bottomMenuChoicePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        bottomMenuChoicePicker.setVisibility(View.VISIBLE);

        bottomMenuTitle.setText(R.string.dealNumber);

        // Both a tap on the wheel and the validate button commit the value under the wheel and
        // close the menu.
        bottomMenuChoicePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectNbDonnes(nbGivesChoices.get(bottomMenuChoicePicker.getValue()));
                closeBottomExpandableMenu();
            }
        });
        bottomMenuValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectNbDonnes(nbGivesChoices.get(bottomMenuChoicePicker.getValue()));
                closeBottomExpandableMenu();
            }
        });

        // Opening is posted to the menu's message queue, so it runs after this method has finished
        // reconfiguring the menu's content.
        bottomExpandableMenu.post(new Runnable() {
            @Override
            public void run() {
                openBottomExpandableMenu();
            }
        });
    }

    /**
     * Offers two scoring choices on the shared wheel, per-peer at index 0 and IMP at index 1, and
     * stores them as codes 1 and 2.
     */
    private void openResultTypePicker(){
        if(bottomExpandableMenu.isOpen()){
            bottomExpandableMenu.close(new Runnable() {
                @Override
                public void run() {
                    openResultTypePicker();
                }
            });
            return;
        }
        bottomMenuDatePicker.setVisibility(View.GONE);
        bottomMenuTimePickerLayout.setVisibility(View.GONE);
        String[] possibilites = new String[]{
                getString(R.string.PerPeer),
                getString(R.string.IMP)
        };
        bottomMenuChoicePicker.setValue(-1);
        bottomMenuChoicePicker.setDisplayedValues(possibilites);
        bottomMenuChoicePicker.setMinValue(0);
        bottomMenuChoicePicker.setMaxValue(possibilites.length - 1);
        // Stored code 2 maps to index 1; for any other stored value this step is skipped.
        if(resultTypeSelected == 2){
            bottomMenuChoicePicker.setValue(1);
        }
        bottomMenuChoicePicker.setWrapSelectorWheel(false);
        bottomMenuChoicePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        bottomMenuChoicePicker.setVisibility(View.VISIBLE);

        bottomMenuTitle.setText(getString(R.string.Scoring));

        bottomMenuChoicePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 0 becomes code 1 and index 1 becomes code 2, the only codes
                // selectResultType accepts.
                selectResultType(bottomMenuChoicePicker.getValue() == 0 ? 1 : 2);
                closeBottomExpandableMenu();
            }
        });
        bottomMenuValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectResultType(bottomMenuChoicePicker.getValue() == 0 ? 1 : 2);
                closeBottomExpandableMenu();
            }
        });

        bottomExpandableMenu.post(new Runnable() {
            @Override
            public void run() {
                openBottomExpandableMenu();
            }
        });
    }

    /**
     * Offers only the durations longer than twice the chosen deal count, so the tournament allows
     * more than two minutes per deal.
     */
    private void openDurationPicker(){
        if(bottomExpandableMenu.isOpen()){
            bottomExpandableMenu.close(new Runnable() {
                @Override
                public void run() {
                    openDurationPicker();
                }
            });
            return;
        }
        bottomMenuDatePicker.setVisibility(View.GONE);
        bottomMenuTimePickerLayout.setVisibility(View.GONE);

        int currentMinimumToFilter;
        // Example: with 10 deals the threshold is 20, so 10 and 20 are dropped and the wheel
        // starts at 30. With no deal count the threshold is -1 and all 14 durations stay.
        if(nbGivesSelected > 0) {
            currentMinimumToFilter = nbGivesSelected * 2;
        }
        else {
            currentMinimumToFilter = -1;
        }
        durationChoices.clear();
        for(int i = 0; i< POSSIBLES_DURATIONS.length; i++){
            if(POSSIBLES_DURATIONS[i] > currentMinimumToFilter){
                durationChoices.add(POSSIBLES_DURATIONS[i]);
            }
        }
        String[] possibilites = new String[durationChoices.size()];
        int i = 0;
        for(Integer choice : durationChoices){
            // durationChoices.get(i) is the same value as choice, since i advances in step with
            // the loop.
            possibilites[i] = Utils.getStrForNbMinutes(getContext(), durationChoices.get(i));
            i++;
        }
        bottomMenuChoicePicker.setValue(-1);
        bottomMenuChoicePicker.setDisplayedValues(possibilites);
        bottomMenuChoicePicker.setMinValue(0);
        bottomMenuChoicePicker.setMaxValue(possibilites.length - 1);
        // Finds the selected duration's position in the filtered list. If it is not there, index
        // stays 0 and the wheel shows the shortest remaining duration.
        if(durationSelected > 0){
            int index = 0;
            int j = 0;
            for(Integer duration : durationChoices){
                if(duration == durationSelected){
                    index = j;
                }
                j++;
            }
            bottomMenuChoicePicker.setValue(index);
        }
        bottomMenuChoicePicker.setWrapSelectorWheel(false);
        bottomMenuChoicePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        bottomMenuChoicePicker.setVisibility(View.VISIBLE);

        bottomMenuTitle.setText(R.string.tournamentDuration);

        bottomMenuChoicePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDuration(durationChoices.get(bottomMenuChoicePicker.getValue()));
                closeBottomExpandableMenu();
            }
        });
        bottomMenuValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDuration(durationChoices.get(bottomMenuChoicePicker.getValue()));
                closeBottomExpandableMenu();
            }
        });

        bottomExpandableMenu.post(new Runnable() {
            @Override
            public void run() {
                openBottomExpandableMenu();
            }
        });
    }

    /**
     * Shows the hour wheel (0 to 23) and a quarter-hour wheel, and commits their combination as
     * milliseconds after midnight.
     */
    private void openStartTimePicker(){
        if(bottomExpandableMenu.isOpen()){
            bottomExpandableMenu.close(new Runnable() {
                @Override
                public void run() {
                    openStartTimePicker();
                }
            });
            return;
        }
        bottomMenuDatePicker.setVisibility(View.GONE);
        bottomMenuChoicePicker.setVisibility(View.GONE);

        bottomMenuHoursPicker.setMinValue(0);
        bottomMenuHoursPicker.setMaxValue(23);
        bottomMenuHoursPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                // Pads single-digit hours with a leading zero, so 7 shows as 07.
                return (i < 10 ? "0" : "" ) + i;
            }
        });
        bottomMenuMinutesPicker.setMinValue(0);
        bottomMenuMinutesPicker.setMaxValue(3);
        // Minute wheel positions 0 to 3 stand for quarter hours and are displayed as 00, 15, 30
        // and 45.
        bottomMenuMinutesPicker.setDisplayedValues(new String[]{"00", "15", "30", "45"});
        bottomMenuHoursPicker.setWrapSelectorWheel(false);
        bottomMenuMinutesPicker.setWrapSelectorWheel(false);

        bottomMenuHoursPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        bottomMenuMinutesPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        bottomMenuHoursPicker.setVisibility(View.VISIBLE);
        bottomMenuMinutesPicker.setVisibility(View.VISIBLE);
        bottomMenuTimePickerLayout.setVisibility(View.VISIBLE);

        // Splits the stored time back into wheel positions: 52,200,000 ms gives 14 hours and 30
        // minutes, so the minute index is 30 / 15 = 2. With no time chosen the wheels start at
        // 11:00.
        if(this.startTimeSelected >= 0) {
            int hours = (int)(startTimeSelected / (3600 * 1000));
            int minutes = (int)((startTimeSelected % (3600 * 1000)) / (1000 * 60));
            bottomMenuHoursPicker.setValue(hours);
            bottomMenuMinutesPicker.setValue(minutes / 15);
        } else{
            bottomMenuHoursPicker.setValue(11);
            bottomMenuMinutesPicker.setValue(0);
        }

        bottomMenuTitle.setText(R.string.tournamentTime);

        // Only the validate button commits here; the hour and minute wheels get no click listener.
        // For hour 14 and minute index 2 the stored value is 14 * 3,600,000 + 30 * 60,000 =
        // 52,200,000.
        bottomMenuValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long hours = bottomMenuHoursPicker.getValue();
                long minutes = bottomMenuMinutesPicker.getValue() * 15;
                selectStartTime(hours * 3600 * 1000 + minutes * 60 * 1000);
                closeBottomExpandableMenu();
            }
        });

        bottomExpandableMenu.post(new Runnable() {
            @Override
            public void run() {
                openBottomExpandableMenu();
            }
        });
    }

    /**
     * Offers ONCE, DAILY and WEEKLY and commits the enum found at the wheel index.
     */
    private void openRecurrencePicker(){
        if(bottomExpandableMenu.isOpen()){
            bottomExpandableMenu.close(new Runnable() {
                @Override
                public void run() {
                    openRecurrencePicker();
                }
            });
            return;
        }
        bottomMenuDatePicker.setVisibility(View.GONE);
        bottomMenuTimePickerLayout.setVisibility(View.GONE);
        recurrencesChoosable.clear();
        recurrencesChoosable.add(PRIVATE_TOURNAMENTS_RECURRENCE.ONCE);
        recurrencesChoosable.add(PRIVATE_TOURNAMENTS_RECURRENCE.DAILY);
        recurrencesChoosable.add(PRIVATE_TOURNAMENTS_RECURRENCE.WEEKLY);

        String[] possibilites = new String[recurrencesChoosable.size()];
        for(int i=0; i< recurrencesChoosable.size(); i++){
            // Each entry is labelled through the enum's own context-aware toString.
            possibilites[i] = recurrencesChoosable.get(i).toString(getContext());
        }
        bottomMenuChoicePicker.setValue(-1);
        bottomMenuChoicePicker.setDisplayedValues(possibilites);
        bottomMenuChoicePicker.setMinValue(0);
        bottomMenuChoicePicker.setMaxValue(possibilites.length - 1);
        // Places the wheel on the stored recurrence; when none is set, this step is skipped.
        if(recurrenceSelected != null) {
            for(int i=0; i< recurrencesChoosable.size(); i++){
                if(recurrencesChoosable.get(i).equals(recurrenceSelected)){
                    bottomMenuChoicePicker.setValue(i);
                }
            }
        }
        bottomMenuChoicePicker.setWrapSelectorWheel(false);
        bottomMenuChoicePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        bottomMenuChoicePicker.setVisibility(View.VISIBLE);

        bottomMenuTitle.setText(R.string.recurrence);

        bottomMenuChoicePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectRecurrence(recurrencesChoosable.get(bottomMenuChoicePicker.getValue()));
                closeBottomExpandableMenu();
            }
        });
        bottomMenuValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectRecurrence(recurrencesChoosable.get(bottomMenuChoicePicker.getValue()));
                closeBottomExpandableMenu();
            }
        });

        bottomExpandableMenu.post(new Runnable() {
            @Override
            public void run() {
                openBottomExpandableMenu();
            }
        });
    }

    /**
     * Shows a date picker limited to a window starting today, or tomorrow if today's chosen start
     * time is already past. The picker commits on the first change of day or on validate.
     */
    private void openStartDatePicker(){
        if(bottomExpandableMenu.isOpen()){
            bottomExpandableMenu.close(new Runnable() {
                @Override
                public void run() {
                    openStartDatePicker();
                }
            });
            return;
        }
        bottomMenuChoicePicker.setVisibility(View.GONE);
        bottomMenuTimePickerLayout.setVisibility(View.GONE);

        // alreadyPassed records whether the chosen time of day lies behind the current local time
        // today, in which case today cannot be the start day.
        boolean alreadyPassed = false;
        if(this.startTimeSelected >= 0) {
            int hours = (int)(startTimeSelected / (3600 * 1000));
            int minutes = (int)((startTimeSelected % (3600 * 1000)) / (1000 * 60));
            Calendar calendar = Calendar.getInstance();
            // Calendar.set with five fields keeps the current seconds and milliseconds, so the
            // comparison below turns on the hour and minute.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), hours, minutes);
            if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()){
                alreadyPassed = true;
            }
        }

        // Widening the range first means the minimum set next is never checked against a maximum
        // left over from an earlier opening.
        bottomMenuDatePicker.setMinDate(1);
        bottomMenuDatePicker.setMaxDate(Long.MAX_VALUE);
        Calendar minimalDateCalendar= Calendar.getInstance();
        // Rounds the current epoch milliseconds down to a multiple of 86,400,000, a whole number
        // of days since the epoch, and adds 1 ms. The result is the earliest selectable day, moved
        // one day on when today's slot has passed.
        minimalDateCalendar.setTimeInMillis((minimalDateCalendar.getTimeInMillis() / (1000L * 3600L * 24L)) * 1000L * 3600L * 24L + 1);
        if(alreadyPassed){
            minimalDateCalendar.add(Calendar.DATE, 1);
        }

        bottomMenuDatePicker.setMinDate(minimalDateCalendar.getTimeInMillis());
        Calendar minLimitCalendar= Calendar.getInstance();
        minLimitCalendar.setTimeInMillis(minimalDateCalendar.getTimeInMillis());
        // The maximum lands on the same day either way: base + 32 days without a passed slot, or
        // (base + 1) + 31 days with one. The end of the window stays fixed while its start shifts.
        minLimitCalendar.add(Calendar.DATE, alreadyPassed ? 31 : 32);
        bottomMenuDatePicker.setMaxDate(minLimitCalendar.getTimeInMillis());
        int year;
        int month;
        int day;
        // Opens on the earliest allowed day when no date is stored, otherwise on the stored date's
        // year, month and day.
        if(startDateSelected < 0){
            year = minimalDateCalendar.get(Calendar.YEAR);
            month = minimalDateCalendar.get(Calendar.MONTH);
            day = minimalDateCalendar.get(Calendar.DAY_OF_MONTH);
        }else{
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startDateSelected);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        // Final copies of the opening date, so the listener can tell a real change from the
        // initial state.
        final int START_DAY = day;
        final int START_MONTH= month;
        final int START_YEAR = year;
        // init sets the shown date and installs a fresh listener on each opening. The first change
        // away from the opening date commits it and closes the menu, so scrolling to another day
        // selects it at once; dateSetted stops later events from the same listener committing
        // again.
        bottomMenuDatePicker.init(
                year,
                month,
                day,
                new DatePicker.OnDateChangedListener() {
                    boolean dateSetted = false;
                    @Override
                    public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
                        log("DATE CHANGED (dateSetted:" + dateSetted + ") => " + day + "/" + month + "/" + year);
                        if(!dateSetted && (day != START_DAY || month != START_MONTH || year != START_YEAR )){
                            dateSetted = true;
                            selectStartDate(day, month, year);
                            bottomMenuDatePicker.setVisibility(View.GONE);
                            closeBottomExpandableMenu();
                        }
                    }
                }
        );
        bottomMenuDatePicker.setVisibility(View.VISIBLE);

        // The title uses the single-start wording only for ONCE and the plural wording otherwise,
        // including when no recurrence is set.
        bottomMenuTitle.setText(PRIVATE_TOURNAMENTS_RECURRENCE.ONCE.equals(recurrenceSelected) ? R.string.tournamentStartDate : R.string.tournamentsStartDate);

        // Validate commits the date shown even when it equals the opening date, which is the only
        // way to accept that date since the listener ignores it.
        bottomMenuValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectStartDate(bottomMenuDatePicker.getDayOfMonth(), bottomMenuDatePicker.getMonth(), bottomMenuDatePicker.getYear());
                bottomMenuDatePicker.setVisibility(View.GONE);
                closeBottomExpandableMenu();
            }
        });

        bottomExpandableMenu.post(new Runnable() {
            @Override
            public void run() {
                openBottomExpandableMenu();
            }
        });
    }

    /**
     * Lists every access rule in enum order, so the wheel index equals the rule's ordinal and
     * values()[index] recovers the rule.
     */
    private void openAccessRulePicker(){
        if(bottomExpandableMenu.isOpen()){
            bottomExpandableMenu.close(new Runnable() {
                @Override
                public void run() {
                    openAccessRulePicker();
                }
            });
            return;
        }
        bottomMenuDatePicker.setVisibility(View.GONE);
        bottomMenuTimePickerLayout.setVisibility(View.GONE);

        String[] possibilites = new String[PRIVATE_TOURNAMENTS_ACCESS_RULE.values().length];
        for(int i=0; i< possibilites.length; i++){
            possibilites[i] = PRIVATE_TOURNAMENTS_ACCESS_RULE.values()[i].toString(getContext());
        }
        bottomMenuChoicePicker.setValue(-1);
        bottomMenuChoicePicker.setDisplayedValues(possibilites);
        bottomMenuChoicePicker.setMinValue(0);
        bottomMenuChoicePicker.setMaxValue(possibilites.length - 1);
        // A stored rule is shown at its ordinal; otherwise the wheel starts on the first rule.
        if(accessRuleSelected != null) {
            bottomMenuChoicePicker.setValue(accessRuleSelected.ordinal());
        }else{
            bottomMenuChoicePicker.setValue(0);
        }
        bottomMenuChoicePicker.setWrapSelectorWheel(false);
        bottomMenuChoicePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        bottomMenuChoicePicker.setVisibility(View.VISIBLE);

        bottomMenuTitle.setText(R.string.tournamentAccess);

        bottomMenuChoicePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Committing a rule may open the password dialog, through selectAccesRule, when
                // PASSWORD is chosen and no password exists yet.
                selectAccesRule(PRIVATE_TOURNAMENTS_ACCESS_RULE.values()[bottomMenuChoicePicker.getValue()]);
                closeBottomExpandableMenu();
            }
        });
        bottomMenuValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAccesRule(PRIVATE_TOURNAMENTS_ACCESS_RULE.values()[bottomMenuChoicePicker.getValue()]);
                closeBottomExpandableMenu();
            }
        });

        bottomExpandableMenu.post(new Runnable() {
            @Override
            public void run() {
                openBottomExpandableMenu();
            }
        });
    }

    /************** MISC PROPERTIES SELECTION *********************/
    private void selectNbDonnes(int donnes){
        // Stores and renders the deal count, or clears the row for a negative input, then checks
        // that the current duration still fits the new count.
        if(donnes < 0){
            nbGivesSelected = -12345;
            nbGivesSelector.setValueOK(false);
            nbGivesSelector.getTextView().setText(null);
        }else{
            String strPl = Utils.formatNbDonnes(getContext(), donnes);
            nbGivesSelected = donnes;
            nbGivesSelector.setValueOK(true);
            nbGivesSelector.getTextView().setText(Utils.formatInBold(nbGivesSelector.getContext(),
                    getString(R.string.dealNumber) + getString(R.string.FBdeuxpointsSecable),
                    strPl));
        }
        // Keeps the duration consistent with the deal count: a duration below 2 × deals is
        // cleared. For example, 30 minutes with 20 deals gives 30 < 40, so the duration row
        // returns to unset.
        if(durationSelected > 0){
            if(durationSelected < nbGivesSelected * 2) {
                selectDuration(-12345);
            }
        }
    }

    /**
     * Only codes 1 and 2 are accepted. Any other value, including the -12345 default, falls to the
     * default branch and clears the row.
     */
    private void selectResultType(int resultType){
        switch (resultType){
            case (1): {
                resultTypeSelected = resultType;
                String str = getString(R.string.PerPeer);
                resultTypeSelector.setValueOK(true);
                resultTypeSelector.getTextView().setText(Utils.formatInBold(resultTypeSelector.getContext(),
                        getString(R.string.Scoring) + getString(R.string.FBdeuxpointsSecable),
                        str));
                break;
            }
            case (2): {
                resultTypeSelected = resultType;
                String str = getString(R.string.IMP);
                resultTypeSelector.setValueOK(true);
                resultTypeSelector.getTextView().setText(Utils.formatInBold(resultTypeSelector.getContext(),
                        getString(R.string.Scoring) + getString(R.string.FBdeuxpointsSecable),
                        str));
                break;
            }
            default: {
                resultTypeSelected = -12345;
                resultTypeSelector.setValueOK(false);
                resultTypeSelector.getTextView().setText(null);
            }
        }
    }

    /**
     * A negative duration clears the row. Otherwise the minutes are stored and rendered through
     * Utils.getStrForNbMinutes with the label in front.
     */
    private void selectDuration(int duration){
        if(duration < 0){
            durationSelected = -12345;
            durationSelector.setValueOK(false);
            durationSelector.getTextView().setText(null);
        }else{
            durationSelected = duration;
            String strPl = Utils.getStrForNbMinutes(getContext(), duration);
            durationSelector.setValueOK(true);
            durationSelector.getTextView().setText(Utils.formatInBold(durationSelector.getContext(),
                    getString(R.string.tournamentDuration) + getString(R.string.FBdeuxpointsSecable),
                    strPl));
        }
    }

    /**
     * Stores the time of day and renders it as HH:MM, or clears it for a negative input. In both
     * cases it refreshes the UTC-offset note beside the row.
     */
    private void selectStartTime(long time){
        if(time < 0){
            startTimeSelected = -12345;
            startTimeSelector.setValueOK(false);
            startTimeSelector.getTextView().setText(null);
        }else{
            startTimeSelected = time;
            int hours = (int)(startTimeSelected / (3600 * 1000));
            int minutes = (int)((startTimeSelected % (3600 * 1000)) / (1000 * 60));
            String strTime;
            // Example: 52,200,000 ms gives hours 14 and minutes 30, shown as 14:30; 7:05 would
            // show as 07:05 through the zero padding.
            strTime = (hours < 10 ? "0" : "") + hours + ":" + (minutes < 10 ? "0" : "") + minutes;
            startTimeSelector.setValueOK(true);
            startTimeSelector.getTextView().setText(Utils.formatInBold(startTimeSelector.getContext(),
                    getString(R.string.tournamentTime) + getString(R.string.FBdeuxpointsSecable),
                    strTime));
        }
        updateUtcOffset();
    }

    /**
     * Stores or clears the recurrence and then redraws the start-date row, whose label depends on
     * it.
     */
    private void selectRecurrence(PRIVATE_TOURNAMENTS_RECURRENCE recurrence){
        if(recurrence == null){
            recurrenceSelected = null;
            recurrenceSelector.setValueOK(false);
            recurrenceSelector.getTextView().setText(null);
        }else{
            recurrenceSelected = recurrence;
            recurrenceSelector.setValueOK(true);
            String str = recurrence.toString(getContext());
            recurrenceSelector.getTextView().setText(Utils.formatInBold(recurrenceSelector.getContext(),
                    getString(R.string.recurrence) + getString(R.string.FBdeuxpointsSecable),
                    str));
        }
        // Re-rendering the start date applies the single or plural label for the new recurrence;
        // the stored date itself is unchanged.
        selectStartDate(startDateSelected);
    }

    /**
     * Builds a date from DatePicker values, where the month is zero-based. Calendar.set with three
     * fields keeps the current time of day, which calculateTimestamp later discards.
     */
    private void selectStartDate(int day, int month, int year){
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        selectStartDate(calendar.getTimeInMillis());
    }

    /**
     * A negative date clears the row and resets its hint. Otherwise the day is stored and shown as
     * the formatted tournament date behind the recurrence-dependent label.
     */
    private void selectStartDate(long date){

        if(date < 0){
            startDateSelected = -12345;
            startDateSelector.setValueOK(false);
            startDateSelector.getTextView().setText(null);
            startDateSelector.getTextView().setHint(
                    getString((PRIVATE_TOURNAMENTS_RECURRENCE.ONCE.equals(recurrenceSelected) ? R.string.tournamentStartDate : R.string.tournamentsStartDate))
                    + getString(R.string.FBdeuxpointsSecable) + STR_PROPERTIE_UNDEFINED);
        }else{
            startDateSelected = date;
            String strDate = Utils.formatDateTournament(getContext(), startDateSelected, false);
            // Each plain space in the formatted date is replaced with the FBespace string resource
            // before display.
            strDate = strDate.replaceAll(Pattern.quote(" "), getString(R.string.FBespace));
            startDateSelector.setValueOK(true);
            startDateSelector.getTextView().setText(Utils.formatInBold(startDateSelector.getContext(),
                    getString((PRIVATE_TOURNAMENTS_RECURRENCE.ONCE.equals(recurrenceSelected) ? R.string.tournamentStartDate : R.string.tournamentsStartDate))
                            + getString(R.string.FBdeuxpointsSecable),
                    strDate));
        }
    }

    /**
     * Stores or clears the access rule; clearing it with null also drops any password. The
     * visibility of the password row then follows the resulting rule.
     */
    private void selectAccesRule(PRIVATE_TOURNAMENTS_ACCESS_RULE rule){
        if(rule == null){
            accessRuleSelected = null;
            definedPassword = null;
            accessRuleSelector.setValueOK(false);
            accessRuleSelector.getTextView().setText(null);
        }else{
            accessRuleSelected = rule;
            accessRuleSelector.setValueOK(true);
            String str = rule.toString(getContext());
            accessRuleSelector.getTextView().setText(Utils.formatInBold(accessRuleSelector.getContext(),
                    getString(R.string.tournamentAccess) + getString(R.string.FBdeuxpointsSecable),
                    str));
        }
        // The PASSWORD rule reveals the password row and, when no password exists yet, opens the
        // dialog on a later handler turn. Any other rule, or none, hides the row and clears the
        // password through selectPassword.
        if(PRIVATE_TOURNAMENTS_ACCESS_RULE.PASSWORD.equals(accessRuleSelected)){
            this.passwordSelector.setVisibility(View.VISIBLE);
            this.passwordSelectorSeparator.setVisibility(View.VISIBLE);

            if(this.definedPassword == null) {
                this.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        openPopUpPassword();
                    }
                });
            }
        }else{
            this.passwordSelector.setVisibility(View.GONE);
            this.passwordSelectorSeparator.setVisibility(View.GONE);
            definedPassword = null;
            selectPassword(definedPassword);
        }
    }

    /**
     * An empty string counts as no password, so afterwards definedPassword is either null or
     * non-empty and the row's OK flag matches.
     */
    private void selectPassword(String password){
        if(password == null || "".equals(password)){
            passwordSelector.setValueOK(false);
            definedPassword = null;
            passwordSelector.getTextView().setText(null);
        }else{
            passwordSelector.setValueOK(true);
            definedPassword = password;
            passwordSelector.getTextView().setText(Utils.formatInBold(passwordSelector.getContext(),
                    getString(R.string.Password) + getString(R.string.FBdeuxpointsSecable),
                    definedPassword));
        }
    }

    /************** POPUP RELATED *****************/
    private void openPopUpPassword(){
        // Builds a dialog around the popup_enter_password layout, prefilled with the current
        // password. Both the Validate button and the keyboard Done key commit the typed text
        // through selectPassword.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogContent = inflater.inflate(R.layout.popup_enter_password, null);
        editTextPassword = (EditText) dialogContent.findViewById(R.id.edit_text);
        if(definedPassword != null){
            editTextPassword.setText(definedPassword);
        }
        builder.setTitle(R.string.Password);
        builder.setView(dialogContent);
        // Validate commits whatever was typed; an empty entry leaves the password unset and the
        // row not OK.
        builder.setPositiveButton(R.string.Valider, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String password = editTextPassword.getEditableText().toString();
                selectPassword(password);

                closeKeyboard(editTextPassword);
            }
        });
        editTextPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                log("editTextPassword onEditorAction => " + actionId);
                // The Done key (IME_ACTION_DONE, 6) commits like Validate and hides the keyboard;
                // returning true consumes the event.
                if(actionId == 6){
                    String password = editTextPassword.getEditableText().toString();
                    selectPassword(password);
                    closeKeyboard(editTextPassword);
                    return true;
                }
                return false;
            }
        });

        AlertDialog alertDialog = builder.create();
        // Back presses and outside taps do not dismiss the dialog; its Validate button does.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }


    /************** SCREEN RELATED *****************/
    private void updateUtcOffset(){
        // Hides the offset note while no time is set. Otherwise it shows the UTC offset for the
        // chosen start day when there is one, or for the current moment.
        if(this.startTimeSelected < 0){
            startTimeSelector.getTextInfo().setVisibility(View.GONE);
        }else{
            startTimeSelector.getTextInfo().setText(Utils.getFormattedUtcOffset(startDateSelected > 0 ? startDateSelected : Calendar.getInstance().getTimeInMillis()));
            startTimeSelector.getTextInfo().setVisibility(View.VISIBLE);
        }
    }

    /************** OVERRIDING FRAGMENT *************************/
    @Override
    public void refreshParentState() {
        // When hosted by MenusActivity, sets its toolbar for this screen: back shown without text,
        // the hamburger visible and black, home off, and the current tab set to
        // PRIVATE_TOURNAMENTS_CREATE.
        if(getParent() instanceof MenusActivity){
            MenusActivity parent = (MenusActivity) getParent();
            parent.setBackTextVisible(false);
            parent.setHamburgerVisible(true);
            parent.setBack(true);
            parent.setHamburgerBlack(true);
            parent.setHome(false);
            parent.set_currentTab(SCREEN.PRIVATE_TOURNAMENTS_CREATE);
        }
    }

    /**
     * Unregisters the handler listener added in onResume, so message delivery to this fragment
     * follows its visible lifetime.
     */
    @Override
    public void onStop() {
        super.onStop();
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    /**
     * While the bottom menu is open, back only closes it and reports the event as handled.
     * Otherwise the keyboards of all three text fields are hidden before the default back
     * handling.
     */
    @Override
    public boolean onBackPressed(){
        if(bottomExpandableMenu.isOpen()){
            bottomExpandableMenu.post(new Runnable() {
                @Override
                public void run() {
                    closeBottomExpandableMenu();
                }
            });
            return true;
        }
        closeKeyboard(tournamentNameEditText, tournamentDescrEditText, editTextPassword);
        return super.onBackPressed();
    }

    @Override
    public void onHandle(Message msg){
        // msg.what holds an ordinal of INTERNAL_MESSAGES; messages of any other kind match no case
        // and are ignored.
        switch (INTERNAL_MESSAGES.values()[msg.what]){
            case CREATE_PRIVATE_TOURNAMENT_PROPERTIES: {
                Bundle bundle = msg.getData();
                CreatePrivateTournamentPropertiesResponse rsp = (CreatePrivateTournamentPropertiesResponse) bundle.getSerializable("RSP");
                // A reply carrying a tournament counts as success. The tournament is written into
                // the summary cache, which is flagged for refresh, and the screen is left;
                // anything else shows a generic error popup.
                if(rsp != null && rsp.tournament != null){
                    try {
                        CachePrivateTournamentsSummary.updateMyPrivateTournament(rsp.tournament);
                    } catch (CacheNotInitializeException e) {
                        e.printStackTrace();
                    }
                    CachePrivateTournamentsSummary.setHasToRefresh(true);
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Navigation runs later on the handler and only while the fragment is
                            // still attached and visible, so a reply arriving after the user left
                            // does not pop another screen.
                            if(PrivateTournamentsCreate.this.isAdded() && PrivateTournamentsCreate.this.isVisible()){
                                getParent().onBackPressed();
                            }
                        }
                    });
                }else{
                    Utils.popupInfo(getActivity(), getString(R.string.errorHasOccured));
                }
                // The loading overlay raised in requestCreatePrivateTournament is removed on
                // success and failure alike.
                splashOFF();
                break;
            }
        }
    }

    /**
     * The keyboard closing is posted to the root view, so it runs after the menu has started to
     * open.
     */
    private void openBottomExpandableMenu(){
        global.post(new Runnable() {
            @Override
            public void run() {
                closeKeyboard(tournamentNameEditText, tournamentDescrEditText, editTextPassword);
            }
        });
        bottomExpandableMenu.open();
    }

    /**
     * The date picker is hidden before closing, so the next picker does not open with it still
     * showing.
     */
    private void closeBottomExpandableMenu(){
        if(bottomMenuDatePicker.getVisibility() == View.VISIBLE)
            bottomMenuDatePicker.setVisibility(View.GONE);
        bottomExpandableMenu.close();
    }

    /************** WEB REQUEST/RESPONSE *****************************/
    private void createButtonPressed(){
        // Checks the fields in screen order. The first invalid one is shaken and the method
        // returns, so only one problem is flagged per press. Values are copied into toCreate as
        // they pass.
        PrivateTournamentProperties toCreate = new PrivateTournamentProperties();

        //CHECK NAME
        String name = tournamentNameEditText.getEditableText().toString();
        if(!isValidTournamentName(name)){
            shakeView(tournamentNameEditText);
            return;
        }
        toCreate.name = name;
        //CHECK DESCR
        String descr = tournamentDescrEditText.getEditableText().toString();
        // The description is taken as typed, with no length check at this step.
        toCreate.description = descr;

        //CHECK NBGIVES
        if(!nbGivesSelector.isValueOK()){
            shakeView(nbGivesSelector);
            return;
        }
        toCreate.nbDeals = nbGivesSelected;

        //CHECK ResultType
        if(!resultTypeSelector.isValueOK()){
            shakeView(resultTypeSelector);
            return;
        }
        toCreate.rankingType = resultTypeSelected;

        //CHECK DURATION
        if(!durationSelector.isValueOK()){
            shakeView(durationSelector);
            return;
        }
        toCreate.duration = durationSelected;

        //CHECK STARTTIME
        if(!startTimeSelector.isValueOK()){
            // The start time is checked here but written only later, merged with the date into
            // startDate.
            shakeView(startTimeSelector);
            return;
        }

        //CHECK RECURRENCE
        if(!recurrenceSelector.isValueOK()){
            shakeView(recurrenceSelector);
            return;
        }
        // recurrenceSelected is non-null here, because the selector reports OK only after
        // selectRecurrence has set it.
        toCreate.recurrence = recurrenceSelected.toServerKey();

        //CHECK STARTDATE
        if(!startDateSelector.isValueOK()){
            shakeView(startDateSelector);
            return;
        }
        //CHECK ACCESRULE
        if(!accessRuleSelector.isValueOK()){
            shakeView(accessRuleSelector);
            return;
        }
        // As with the recurrence, an OK access-rule row means accessRuleSelected is set;
        // toServerKey gives the value sent to the server.
        toCreate.accessRule = accessRuleSelected.toServerKey();
        // A password is required only for the PASSWORD rule; other rules send null, which
        // formatProperties later turns into an empty string.
        if(PRIVATE_TOURNAMENTS_ACCESS_RULE.PASSWORD.equals(accessRuleSelected)){
            if(!passwordSelector.isValueOK()){
                shakeView(passwordSelector);
                return;
            }
            //CHECK PASSWORD
            toCreate.password = definedPassword;
        }else{
            toCreate.password = null;
        }

        // Combines the picked day with the picked time of day. A start earlier than the server's
        // current time clears the time, shows an error, and shakes the time row from the popup's
        // click callback.
        long ts = calculateTimestamp(startDateSelected, startTimeSelected);
        if(ts < CurrentSession.getServerTime()){
            this.selectStartTime(-12345);
            Utils.popupInfo(this.getActivity(), getString(R.string.errorPTCreationInvalidTime), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shakeView(startTimeSelector);
                }
            });
            return;
        }
        toCreate.startDate= ts;

        //OK
        requestCreatePrivateTournament(toCreate);
    }

    /**
     * Length bounds 3 to 35, inclusive. The check runs on each keystroke through the watcher and
     * again when creating.
     */
    private boolean isValidTournamentName(String name){
        return name.length() >= 3 && name.length() <= 35;
    }

    /**
     * Accepts 1 to 200 characters. It drives only the check and cross icons beside the
     * description.
     */
    private boolean isValidTournamentDescr(String descr){
        return descr.length() >= 1 && descr.length() <= 200;
    }

    /**
     * Normalises the properties just before sending: a missing password is sent as an empty
     * string.
     */
    private void formatProperties(PrivateTournamentProperties toCreate){
        //No password is sent as an empty string
        if(toCreate.password == null){
            toCreate.password = "";
        }
    }

    /**
     * Shows the loading overlay, normalises the properties, and starts an asynchronous
     * Communicator request whose reply arrives later through onHandle.
     */
    private void requestCreatePrivateTournament(PrivateTournamentProperties toCreate){
        getParent().splashON();
        formatProperties(toCreate);
        try {
            if (Utils.LOGD) {
                //Mask the password while logging the properties
                String password = toCreate.password;
                // For debug logging, the password is swapped for *** while the properties are
                // written as JSON, and the finally block restores it even if serialisation throws.
                // An empty password stays empty.
                toCreate.password = password.isEmpty() ? password : "***";
                try {
                    log("requestCreatePrivateTournament/nproperties:" + new ObjectMapper().writeValueAsString(toCreate));
                } finally {
                    toCreate.password = password;
                }
            }
            // The request arguments are the current session id and the serialisable properties
            // object.
            Bundle args = new Bundle();
            args.putString("sessionId", CurrentSession.getSessionID());
            args.putSerializable("properties", toCreate);


            // The Communicator is given this fragment's handler and the
            // CREATE_PRIVATE_TOURNAMENT_PROPERTIES message kind, the one onHandle reacts to, plus
            // a TypeReference so Jackson can read the generic FbResponse wrapper.
            Communicator communicator = new Communicator<CreatePrivateTournamentPropertiesResponse>(
                    false,
                    args,
                    this.getHandler(),
                    URL.Url.CREATEPRIVATETOURNAMENTPROPERTIES,
                    INTERNAL_MESSAGES.CREATE_PRIVATE_TOURNAMENT_PROPERTIES,
                    this.getActivity(),
                    new TypeReference<FbResponse<CreatePrivateTournamentPropertiesResponse>>() {
                    });
            communicator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /****** TS ****/
    private long calculateTimestamp(long strDate, long strTime){
        // Takes the year, month and day of strDate in the local calendar and the hour and minute
        // of strTime (milliseconds after midnight). For strTime 52,200,000 the result is 14:30
        // local time on that day. Seconds and milliseconds come from the current clock, since
        // Calendar.set with five fields leaves them untouched.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(strDate);
        int hours = (int)(strTime / (3600 * 1000));
        int minutes = (int)((strTime % (3600 * 1000)) / (1000 * 60));

        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), hours, minutes);
        return calendar1.getTimeInMillis();
    }

    /******* ANIMATION & WATCHERS **************/
    private void shakeView(View view){
        // Plays the shake animation with a CycleInterpolator of 7 cycles to point the user at the
        // field that blocked creation.
        Animation shake = AnimationUtils.loadAnimation(view.getContext(), R.anim.shake_without_interpolator);
        shake.setInterpolator(new CycleInterpolator(7));
        view.startAnimation(shake);
    }

    /**
     * Updates the name field's check and cross icons on every change, using the same rule the
     * create button applies.
     */
    private TextWatcher tournamentNameTextChangedListener = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean ok = isValidTournamentName(s.toString());
            checkTournamentName.setVisibility(ok ? View.VISIBLE : View.GONE);
            crossTournamentName.setVisibility(ok ? View.GONE : View.VISIBLE);
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void afterTextChanged(Editable editable) {}

    };

    /**
     * Updates the description's check and cross icons on every change; an emptied description
     * shows the cross.
     */
    private TextWatcher tournamentDescrTextChangedListener = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean ok = isValidTournamentDescr(s.toString());
            checkTournamentDescr.setVisibility(ok ? View.VISIBLE : View.GONE);
            crossTournamentDescr.setVisibility(ok ? View.GONE : View.VISIBLE);
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void afterTextChanged(Editable editable) {}

    };
}
