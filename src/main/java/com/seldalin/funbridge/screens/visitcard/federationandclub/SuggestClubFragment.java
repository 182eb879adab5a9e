/*
 * Shows a form for proposing a new club under a federation and sends it to the server. The
 * federation id comes from the fragment arguments, and without it validation does nothing. Text
 * watchers on the six required fields keep the validate button clickable only while all of them
 * are filled. Validation bundles every field, starts a Communicator request and turns the splash
 * on. The reply reaches onHandle through the parent activity's listener list, which stores the
 * returned club in the session and shows a popup that returns to the previous screen.
 */
package com.seldalin.funbridge.screens.visitcard.federationandclub;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.ClubResponse;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.utils.countries.CountriesUtils;
import com.seldalin.funbridge.utils.countries.CountryEntry;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public class SuggestClubFragment extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, TextWatcher {

    /**
     * Read from the "federationID" argument in onCreate; while it is null, onValidateClick sends
     * nothing.
     */
    private String mFederationId;
    private AppCompatEditText mClubName;
    private AppCompatEditText mClubAdresse;
    private AppCompatEditText mClubVille;
    private AppCompatEditText mClubZipcode;
    private AppCompatEditText mClubRegion;
    private AppCompatEditText mClubPays;
    private AppCompatEditText mClubPresidentName;
    private AppCompatEditText mClubEmail;
    private AppCompatEditText mClubPhone;
    private NexaXButton mValidateButton;



    @Override
    public void onHandle(Message msg) {
        // The splash is turned off for every message, including unhandled ones, since
        // onValidateClick turned it on before the request.
        splashOFF();
        // msg.what is read as an ordinal of INTERNAL_MESSAGES; a value outside its range throws
        // ArrayIndexOutOfBoundsException.
        switch (INTERNAL_MESSAGES.values()[msg.what])
        {
            case INSERT_CLUB:
                ClubResponse response = (ClubResponse) msg.getData().getSerializable("RSP");

                Utils.popupInfo(getActivity(),
                        getString(R.string.suggestClubOkTitle),
                        getString(R.string.suggestClubOkMessage),
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {

                                // Closing the popup pops this fragment off the back stack.
                                getFragmentManager().popBackStack();
                            }
                        },
                        true);
                // The session gets the new club at once, before the popup is dismissed.
                CurrentSession.setPlayerClub(response.club);
                break;
            default:
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them mFederationId stays null.
        if(getArguments()!=null){
            this.mFederationId = getArguments().getString("federationID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated root is kept in global so that onViewCreated can look up the fields.
        this.global = inflater.inflate(R.layout.fragment_suggest_club, container, false);
        return global;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent sends every reply to each registered listener; the matching unregister call
        // is in onDestroyView, so a view rebuilt from the back stack registers again.
        getParent().registerHandleListener(this);
        mClubName = global.findViewById(R.id.suggest_club_name);
        mClubAdresse = global.findViewById(R.id.suggest_club_adresse);
        mClubVille = global.findViewById(R.id.suggest_club_ville);
        mClubZipcode = global.findViewById(R.id.suggest_club_zipcode);
        mClubRegion = global.findViewById(R.id.suggest_club_region);
        mClubPays = global.findViewById(R.id.suggest_club_pays);
        mClubEmail = global.findViewById(R.id.suggest_club_email);
        mClubPhone = global.findViewById(R.id.suggest_club_phone);
        mClubPresidentName = global.findViewById(R.id.suggest_club_president_name);


        mValidateButton = global.findViewById(R.id.suggest_club_validate_button);
        mValidateButton.setOnClickListener(view1 -> onValidateClick());


        initViews();
        // checkFields must run after setOnClickListener, because setting a click listener makes a
        // view clickable and would undo an earlier check.
        checkFields();
    }

    private void onValidateClick() {
        if(mFederationId!=null){
            // Every value is sent as plain text; an untouched optional field is sent as an empty
            // string.
            Bundle InputForm = new Bundle();
            InputForm.putString("sessionId", CurrentSession.getSessionID());
            InputForm.putString("federationID", mFederationId);
            InputForm.putString("name", mClubName.getText().toString());
            InputForm.putString("address", mClubAdresse.getText().toString());
            InputForm.putString("city", mClubVille.getText().toString());
            InputForm.putString("zipCode", mClubZipcode.getText().toString());
            InputForm.putString("region", mClubRegion.getText().toString());
            InputForm.putString("country", mClubPays.getText().toString());
            InputForm.putString("email", mClubEmail.getText().toString());
            InputForm.putString("phoneNumber", mClubPhone.getText().toString());
            InputForm.putString("contactName", mClubPresidentName.getText().toString());
            // The splash shown here is hidden in onHandle when the reply arrives.
            splashON();
            closeKeyboard(getView());
            // The request posts to the parent's handler with INSERT_CLUB, so the reply comes back
            // to onHandle through the listener registered in onViewCreated.
            new Communicator<>(false, InputForm, getParent().getHandler(), URL.Url.INSERTCLUB, INTERNAL_MESSAGES.INSERT_CLUB, getContext(),
                    new TypeReference<FbResponse<ClubResponse>>() {}).start();
        }
    }


    private void initViews(){
        // The asterisk marks the six required fields, the same six watched below and tested in
        // checkFields; email, phone and contact name are optional.
        mClubName.setHint(getString(R.string.clubName)+" *");
        mClubAdresse.setHint(getString(R.string.address)+" *");
        mClubVille.setHint(getString(R.string.town)+" *");
        mClubZipcode.setHint(getString(R.string.zipcode)+" *");
        mClubRegion.setHint(getString(R.string.state)+" *");
        mClubPays.setHint(getString(R.string.Country)+" *");
        mClubName.addTextChangedListener(this);
        mClubAdresse.addTextChangedListener(this);
        mClubVille.addTextChangedListener(this);
        mClubZipcode.addTextChangedListener(this);
        mClubRegion.addTextChangedListener(this);
        mClubPays.addTextChangedListener(this);
        // Choosing a country calls setText, which fires the text watcher and rechecks the fields.
        mClubPays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryChooser();
            }
        });



    }

    private void showCountryChooser() {
        CountriesUtils.ShowCountryChooser(getActivity(), new CountriesUtils.OnCountrieChooseListener() {
            @Override
            public void OnCountryChoosen(CountryEntry entry) {
                mClubPays.setText(entry.countryName);
            }
        });
    }

    private void checkFields() {

        // For the first five fields, whitespace counts as empty, so a name of "  " keeps the
        // button unclickable; the country is tested without trimming.
        if(mClubName.getText().toString().trim().isEmpty() || mClubAdresse.getText().toString().trim().isEmpty() || mClubVille.getText().toString().trim().isEmpty() || mClubZipcode.getText().toString().trim().isEmpty() || mClubRegion.getText().toString().trim().isEmpty() || mClubPays.getText().toString().isEmpty()){
            // Making the button unclickable keeps taps from reaching onValidateClick; its
            // appearance is not changed here.
            mValidateButton.setClickable(false);
        }
        else{
            mValidateButton.setClickable(true);
        }

    }


    @Override
    public void onDestroyView() {
        // The listener is removed before super.onDestroyView so that a reply arriving later is not
        // delivered to a fragment without a view.
        this.getParent().unregisterHandleListener(this);
        closeKeyboard(getView());
        super.onDestroyView();
    }

    @Override
    public void refreshParentState() {
        // The toolbar setup applies only when the host is a MenusActivity; any other parent is
        // left unchanged.
        if (getParent() instanceof MenusActivity) {
            ((MenusActivity) getParent()).setBackTextVisible(false);
            ((MenusActivity) getParent()).setHamburgerVisible(true);
            ((MenusActivity) getParent()).setBack(true);
            ((MenusActivity) getParent()).setHamburgerBlack(false);
            ((MenusActivity) getParent()).setHome(true);
            ((MenusActivity) getParent()).set_currentTab(SCREEN.SUGGEST_CLUB);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The fields are rechecked on every edit of any of the six watched fields.
        checkFields();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
