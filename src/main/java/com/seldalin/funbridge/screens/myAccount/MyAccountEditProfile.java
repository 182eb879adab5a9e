/*
 * Lets the signed-in player view and edit their profile: avatar, pseudo, mail, password, names,
 * gender, birthdate, country, city, presentation text, federation and club. On each resume the
 * views are filled from the PlayerInfo and PlayerProfile held by CurrentSession. When a free-text
 * field loses focus, or the screen pauses, the four text fields are compared with the session
 * profile, and any difference sends the whole profile to the server through a Communicator. The
 * gender, country and birthdate choosers write their value at once and send immediately. Server
 * replies and picked photos reach onHandle only between onResume and onPause, while it is
 * registered with the parent activity.
 */
package com.seldalin.funbridge.screens.myAccount;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.android.material.textfield.TextInputEditText;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheAvatar;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.Gender;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.SetPlayerAvatarResponse;
import com.seldalin.funbridge.responses.SetPlayerProfileResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.screens.popups.ChangeMailDialogFragment;
import com.seldalin.funbridge.screens.popups.ChangePseudoDialogFragment;
import com.seldalin.funbridge.screens.popups.ChooseMailDialogFragment;
import com.seldalin.funbridge.screens.popups.ChoosePasswordDialogFragment;
import com.seldalin.funbridge.screens.popups.ChoosePseudoDialogFragment;
import com.seldalin.funbridge.screens.popups.ModifyPasswordDialogFragment;
import com.seldalin.funbridge.screens.popups.OptInDialogFragment;
import com.seldalin.funbridge.utils.PermissionsUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.utils.countries.CountriesUtils;
import com.seldalin.funbridge.utils.countries.CountryEntry;
import com.seldalin.funbridge.viewutils.ViewUtils;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.gender.GenderEntry;
import com.seldalin.funbridge.viewutils.gender.GenderUtils;
import com.seldalin.funbridge.webservices.Club;
import com.seldalin.funbridge.webservices.Federation;
import com.seldalin.funbridge.webservices.PlayerInfo;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.PlayerProfile;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the handler listener for server replies, the click listener for every editable row and
 * the focus listener for the free-text fields.
 */
public class MyAccountEditProfile extends FunBridgeDialogFragment implements
        FunBridgeActivity.OnHandleListener, View.OnClickListener, View.OnFocusChangeListener {

    /**
     * The host activity cast once in onCreateView. The avatar dialog uses it for the package
     * manager, the activity handler, the splash calls and the avatar cache.
     */
    private FunBridgeActivity _mContext;

    // avatar
    private AvatarView avatar;
    /**
     * Label for the avatar bonus. updateAvatarZone hides it only when bit 0x02 of bonusCreditFlag
     * is set and the player has an avatar.
     */
    private TextView avatarbonus;
    private View avatarClickZone;

    //informations list
    private EditText pseudoEditText;
    private EditText mailEditText;
    private EditText pwdEditText;
    private View mainContainer;

    private RelativeLayout pseudoAddEditBtn;
    private RelativeLayout mailAddEditBtn;
    private RelativeLayout pwdAddEditBtn;

    // first bloc
    private TextInputEditText lastname;
    private EditText firstname;
    private TextView lastNameBonus;
    private TextView firstNameBonus;
    private RelativeLayout gender;
    private EditText genderText;
    private RelativeLayout birthday;
    private EditText birthdayText;
    /**
     * One shared medium-style formatter in the default locale. updateProfile and the date picker
     * callback both use it, so the birthday text reads the same whichever of them set it.
     */
    private static final DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
    /**
     * Birthdate in epoch milliseconds, where 0 means none. requestSetPlayerProfile always copies
     * it into pp.birthdate, so updateProfile must load it from the session before any send, or 0
     * would be sent.
     */
    private long lBirthday;
    private TextView birthdayBonus;
    private RelativeLayout country;
    private EditText countryTxtView;
    private ImageView countryImage;
    private RelativeLayout city;
    private EditText cityText;
    private TextView cityBonus;
    private TextView presentation;

    // second bloc
    private RelativeLayout federation;
    private TextView federationText;
    private RelativeLayout club;
    private TextView clubText;

    /**
     * The free-text views whose loss of focus runs check() and whose keyboard is closed. initViews
     * fills the list on each view creation, and onDestroyView empties it so views from an old
     * layout are not kept next to the new ones.
     */
    private ArrayList<View> listToCheck = new ArrayList<>();

    /**
     * The avatar dialog built most recently. The dialog's own button handlers and the next
     * showSetAvatar call dismiss it through this field.
     */
    private AlertDialog adSetAvatar = null;

    public MyAccountEditProfile() {
        super();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Detaching and reattaching destroys and recreates the view, so the layout is inflated
        // again for the new configuration. The null check skips this while no fragment manager is
        // associated.
        if (getFragmentManager() != null)
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the screen opens, so no text field brings it up on
        // its own.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        _mContext = (FunBridgeActivity) getActivity();

        // The inflated root is stored in the inherited global field, which findViews reads from.
        // It must therefore be set before findViews runs.
        global = inflater.inflate(R.layout.myaccount_edit_profile,container,false);


        findViews();

        // Runs after findViews because it reads the view fields that findViews just set.
        initViews();
        return global;
    }

    private void findViews()
    {
        //main parameters
        mainContainer = global.findViewById(R.id.myaccount_profile_container);
        avatar = global.findViewById(R.id.myaccount_profile_avatar);

        avatarClickZone = global.findViewById(R.id.myaccount_profile_changeavatar);
        avatarbonus = global.findViewById(R.id.myaccount_profile_avatarbonus);
        pseudoEditText = global.findViewById(R.id.pseudo);
        pseudoAddEditBtn = global.findViewById(R.id.pseudo_add_edit_btn);
        mailEditText = global.findViewById(R.id.mail);
        mailAddEditBtn = global.findViewById(R.id.mail_add_edit_btn);
        pwdEditText = global.findViewById(R.id.password);
        pwdAddEditBtn = global.findViewById(R.id.password_add_edit_btn);

        lastname = global.findViewById(R.id.myaccount_profile_lastname);
        firstname = global.findViewById(R.id.myaccount_profile_firstname);
        lastNameBonus = global.findViewById(R.id.myaccount_profile_lastname_bonus);
        firstNameBonus = global.findViewById(R.id.myaccount_profile_firstname_bonus);
        gender = global.findViewById(R.id.myaccount_profile_gender);
        genderText = global.findViewById(R.id.myaccount_profile_gender_text);
        birthday = global.findViewById(R.id.myaccount_profile_birthday);
        birthdayText = global.findViewById(R.id.myaccount_profile_birthday_text);
        birthdayBonus = global.findViewById(R.id.myaccount_profile_birthday_bonus);
        country = global.findViewById(R.id.myaccount_profile_country);
        countryTxtView = global.findViewById(R.id.myaccount_profile_country_txt_view);
        countryImage = global.findViewById(R.id.myaccount_profile_country_image);
        city = global.findViewById(R.id.myaccount_profile_city);
        cityText = global.findViewById(R.id.myaccount_profile_city_text);
        cityBonus = global.findViewById(R.id.myaccount_profile_city_bonus);
        presentation = global.findViewById(R.id.myaccount_profile_presentation);

        federation = global.findViewById(R.id.myaccount_profile_federation_layout);
        federationText = global.findViewById(R.id.myaccount_profile_federation_text);
        club = global.findViewById(R.id.myaccount_profile_club_layout);
        clubText = global.findViewById(R.id.myaccount_profile_club_text);

        // Sets the presentation typeface by content. An empty field is drawn extra bold, and as
        // soon as it holds any text it switches to italic.
        presentation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0)
                {
                    Typeface tfXBold = Constants.getTfXBold(requireContext());
                    presentation.setTypeface(tfXBold);
                }
                else
                {
                    Typeface tfItalic = Constants.getTfItalic(requireContext());
                    presentation.setTypeface(tfItalic);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initViews()
    {
        // The avatar bonus always shows the fixed value "10". The other bonus labels get "5"
        // through getTextForBonus.
        avatarbonus.setText(getString(R.string.bonusDealsNum, "10"));
        updatePseudoViewsLine();
        updateMailViewsLine();
        updatePasswordViewsLine();
        updateGenderLine();
        updateFederationAndClub();

        // Only these four fields are compared by check(). Gender, country and birthdate are sent
        // straight from their choosers instead.
        listToCheck.add(lastname);
        listToCheck.add(firstname);
        listToCheck.add(cityText);
        listToCheck.add(presentation);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handle listener is registered before anything can send, so replies posted to the
        // parent's handler reach onHandle. The profile and the federation/club lines are read
        // again on every resume, so values changed while this screen was away are shown.
        getParent().registerHandleListener(this);
        updateProfile();
        registerListeners();
        updateFederationAndClub();
    }

    @Override
    public void onPause() {
        super.onPause();
        // check() runs first, so an edit still in a focused field is sent when the user leaves.
        // That field never lost focus, so nothing else would trigger the send.
        check();
        getParent().unregisterHandleListener(this);
        closeKeyboard(listToCheck);
        unregisterListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (listToCheck != null)
            listToCheck.clear();
    }



    @Override
    public void refreshParentState() {
        // Only a MenusActivity host gets its top bar set up. Back and home are turned on, the
        // hamburger is shown in its non-black style, the back text is hidden, and the current tab
        // is marked as the edit screen.
        if (getParent() instanceof MenusActivity) {
            MenusActivity mParent = (MenusActivity) this.getParent();
            mParent.setBackTextVisible(false);
            mParent.setHamburgerVisible(true);
            mParent.setBack(true);
            mParent.setHome(true);
            mParent.setHamburgerBlack(false);

            mParent.set_currentTab(SCREEN.MY_ACCOUNT_EDIT);
        }
    }

    /**
     * Paired with unregisterListeners through onResume and onPause. Each row registers both its
     * layout and its text child, so a tap anywhere on the row does the same thing.
     */
    private void registerListeners()
    {
        mainContainer.setOnClickListener(this);
        avatarClickZone.setOnClickListener(this);
        pseudoAddEditBtn.setOnClickListener(this);
        pseudoEditText.setOnClickListener(this);
        mailAddEditBtn.setOnClickListener(this);
        mailEditText.setOnClickListener(this);
        pwdAddEditBtn.setOnClickListener(this);
        pwdEditText.setOnClickListener(this);
        gender.setOnClickListener(this);
        genderText.setOnClickListener(this);
        birthday.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        country.setOnClickListener(this);
        countryTxtView.setOnClickListener(this);
        federation.setOnClickListener(this);
        federationText.setOnClickListener(this);
        club.setOnClickListener(this);
        clubText.setOnClickListener(this);

        for(View v : listToCheck)
        {
            v.setOnFocusChangeListener(this);
        }
    }

    /**
     * Removes every listener that registerListeners set. While paused, clicks open no popup and
     * focus changes run no check.
     */
    private void unregisterListeners()
    {
        mainContainer.setOnClickListener(null);
        avatarClickZone.setOnClickListener(null);
        pseudoAddEditBtn.setOnClickListener(null);
        pseudoEditText.setOnClickListener(null);
        mailAddEditBtn.setOnClickListener(null);
        mailEditText.setOnClickListener(null);
        pwdAddEditBtn.setOnClickListener(null);
        pwdEditText.setOnClickListener(null);
        gender.setOnClickListener(null);
        genderText.setOnClickListener(null);
        birthday.setOnClickListener(null);
        birthdayText.setOnClickListener(null);
        country.setOnClickListener(null);
        countryTxtView.setOnClickListener(null);
        federation.setOnClickListener(null);
        federationText.setOnClickListener(null);
        club.setOnClickListener(null);
        clubText.setOnClickListener(null);

        for(View v : listToCheck)
        {
            v.setOnFocusChangeListener(null);
        }
    }

    // ******** click listener *******************
    @Override
    public void onClick(View view) {

        // Returns early when the fragment is detached, because the handlers below call getString,
        // getChildFragmentManager and getParent, which need an attached fragment.
        if(view == null || !isAdded())
        {
            //we are not attached to the context anymore : return
            return;
        }

        // Dispatches by comparing view ids against each row's pair of views. An id that matches
        // nothing is ignored.
        int idView = view.getId();
        if(idView == pseudoAddEditBtn.getId() || idView == pseudoEditText.getId())
        {
            onPseudoAddEditBtnClicked();
        }
        else if(idView == mailAddEditBtn.getId() || idView == mailEditText.getId())
        {
            onMailAddEditBtnClicked();
        }
        else if(idView == pwdAddEditBtn.getId() || idView == pwdEditText.getId())
        {
            onPwdAddEditBtnClicked();
        }
        else if(idView == country.getId() || idView == countryTxtView.getId())
        {
            showCountryChooser();
        }
        else if(idView == avatarClickZone.getId())
        {
            showSetAvatar(null, null);
        }
        else if(idView == gender.getId() || idView == genderText.getId())
        {
            onBtnGenderClicked();
        }
        else if(idView == birthday.getId() || idView == birthdayText.getId())
        {
            onBtnBirthdateClicked();
        }
        else if(idView == mainContainer.getId())
        {
            onBlankClicked();
        }
        else if(idView == federation.getId() || idView == federationText.getId())
        {
            // The federation row and the club row both open the same screen with an empty bundle.
            Bundle bundle = new Bundle();
            getParent().switchContent(SCREEN.FEDERATION_AND_CLUB_FRAGMENT, bundle);
        }
        else if(idView == club.getId() || idView == clubText.getId())
        {
            Bundle bundle = new Bundle();
            getParent().switchContent(SCREEN.FEDERATION_AND_CLUB_FRAGMENT, bundle);
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only losing focus counts. Moving from lastname to firstname runs one check of all four
        // fields, and gaining focus does nothing.
        if(!hasFocus)
        {
            check();
        }
    }

    private void onBlankClicked()
    {
        closeKeyboard(listToCheck);
    }
    /**
     * A fake pseudo opens the choose popup, and a real one opens the change popup. On success,
     * both popups refresh the pseudo line from the session.
     */
    private void onPseudoAddEditBtnClicked()
    {
        PlayerInfo pi = CurrentSession.getPlayerInfo();
        if(pi.isFakePseudo())
        {
            displayChoosePseudoPopUp(new Runnable() {
                @Override
                public void run() {
                    updatePseudoViewsLine();
                }
            });
        }
        else
        {
            displayChangePseudoPopUp(new Runnable() {
                @Override
                public void run() {
                    updatePseudoViewsLine();
                }
            });
        }
    }

    /**
     * Three cases. A fake mail opens the choose-mail popup, then the non-cancelable opt-in popup,
     * and refreshes the mail line after each. A real mail without a real password must first get a
     * password, shown with an error message saying why. Otherwise the change-mail popup opens.
     */
    private void onMailAddEditBtnClicked()
    {
        PlayerInfo pi = CurrentSession.getPlayerInfo();
        if(pi.isFakeEMail())
        {
            displayChooseMailPopUp(new Runnable() {
                @Override
                public void run() {
                    updateMailViewsLine();
                    displayOptInPopUp(new Runnable() {
                        @Override
                        public void run() {
                            updateMailViewsLine();
                        }
                    });
                }
            });
        }
        else if(pi.isFakePassword())
        {
            // if there is no password, we add it directly
            displayChoosePasswordPopUp(new Runnable() {
                @Override
                public void run() {
                    updatePasswordViewsLine();
                    // Runs this method again after a password is chosen. If the session now
                    // reports a real password, the else branch opens the change-mail popup; if
                    // not, the password popup appears again.
                    onMailAddEditBtnClicked();
                }
            }, null, getString(R.string.errorPasswordNeededToChangeEmail));
        }
        else
        {
            displayChangeMailPopUp(new Runnable() {
                @Override
                public void run() {
                    updateMailViewsLine();
                }
            });
        }
    }

    /**
     * A fake password opens the choose popup, and a real one opens the modify dialog. Both refresh
     * the password line on success and do nothing on cancel.
     */
    private void onPwdAddEditBtnClicked()
    {
        PlayerInfo pi = CurrentSession.getPlayerInfo();
        if(pi.isFakePassword())
        {
            displayChoosePasswordPopUp(new Runnable() {
                @Override
                public void run() {
                    updatePasswordViewsLine();
                }
            }, new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        else
        {
            displayModifyPasswordDialog(new Runnable() {
                @Override
                public void run() {
                    updatePasswordViewsLine();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    //do nothing
                }
            });
        }
    }

    private void onBtnGenderClicked()
    {
        showGenderChooser();
    }

    /**
     * Opens the date picker on the current lBirthday. On a chosen date it stores the milliseconds,
     * reformats the text and sends the whole profile on a new UpdateProfile thread. That send also
     * includes whatever is typed in the four text fields at that moment.
     */
    private void onBtnBirthdateClicked()
    {
        DateDialogFragment newFragment = new DateDialogFragment();
        newFragment.setDateDialogFragmentListener(new DateDialogFragmentListener() {
            @Override
            public void dateDialogFragmentDateSet(Calendar c) {
                lBirthday = c.getTimeInMillis();
                birthdayText.setText(df.format(new Date(c.getTimeInMillis())));
                new MyAccountEditProfile.UpdateProfile().start();
            }
        });
        newFragment.setInitialTime(lBirthday);
        newFragment.show(getChildFragmentManager(), "datePicker");
    }

    /**
     * Each field is compared with the session profile through ViewUtils.isTypedTextEquals. The
     * checkOK guard stops the comparisons at the first mismatch. For example, if only the city
     * changed: lastname matches, city differs, firstname and presentation are skipped, and one
     * request is sent.
     */
    private void check() {

        PlayerProfile pp = CurrentSession.getPlayerProfile();
        boolean checkOK = true;
        if (!ViewUtils.isTypedTextEquals(lastname.getText().toString(), pp.lastName))
            checkOK = false;
        if (checkOK && !ViewUtils.isTypedTextEquals(cityText.getText().toString(), pp.town))
            checkOK = false;
        if (checkOK && !ViewUtils.isTypedTextEquals(firstname.getText().toString(), pp.firstName))
            checkOK = false;
        if (checkOK && !ViewUtils.isTypedTextEquals(presentation.getText().toString(), pp.description))
            checkOK = false;

        if(!checkOK) {
            requestSetPlayerProfile();
        }
    }

    /**
     * Writes the view values into the session's PlayerProfile itself and then serializes that
     * object. The session therefore holds the new values before the server replies, and the next
     * check() sees them as equal, so the same edit is not sent twice.
     */
    private void requestSetPlayerProfile() {
        Bundle data = new Bundle();
        data.putString("sessionId", CurrentSession.getSessionID());
        PlayerProfile pp = CurrentSession.getPlayerProfile();

        pp.lastName = getStringFromTextView(lastname);
        pp.firstName = getStringFromTextView(firstname);
        pp.description = getStringFromTextView(presentation);
        pp.town = getStringFromTextView(cityText);
        // Country code and sex are not copied here because their choosers already wrote them into
        // the session profile.
        pp.birthdate = lBirthday;
        data.putSerializable("profile", pp);
        // The reply is posted to this fragment's handler as SET_PLAYER_PROFILE, and onHandle then
        // calls updateProfile.
        Communicator com = new Communicator(true, data, this.getHandler(),
                URL.Url.SETPLAYERPROFILE, INTERNAL_MESSAGES.SET_PLAYER_PROFILE, this.getContext(),
                new TypeReference<FbResponse<SetPlayerProfileResponse>>() {
                });
        com.start();
    }

    /**
     * Returns null, not an empty string, when the view has no text. If reading the text throws,
     * the stack trace is printed and null is returned, so a profile field can be sent as null.
     */
    private String getStringFromTextView(TextView tv) {
        String result = null;
        try {
            if (tv.getText() != null)
                result = tv.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The avatar zone is always redrawn. The profile fields are filled only when a profile exists.
     * The birthday text is set only for a nonzero date, so with no birthdate it keeps whatever
     * text it already had.
     */
    private void updateProfile()
    {
        updateAvatarZone();
        PlayerProfile pp = CurrentSession.getPlayerProfile();
        if(pp != null)
        {
            lastname.setText(pp.lastName);
            firstname.setText(pp.firstName);
            lBirthday = pp.birthdate;
            if(lBirthday != 0) {
                birthdayText.setText(df.format(new Date(lBirthday)));
            }
            cityText.setText(pp.town);
            presentation.setText(pp.description);
        }

        PlayerInfo pi = CurrentSession.getPlayerInfo();
        if(pi != null) {
            // Each bonus label checks one bit of bonusCreditFlag: 4 for city, 8 for birthday, 128
            // for first name and 256 for last name. For example, with flag 12: 12&4=4 and 12&8=8,
            // so the city and birthday labels are hidden. 12&128=0, so the first-name label shows
            // the value 5.
            String bonus = getTextForBonus(getContext(), pi.bonusCreditFlag, 4, 5);
            if (bonus != null)
                cityBonus.setText(bonus);
            else
                cityBonus.setVisibility(View.GONE);

            bonus = getTextForBonus(getContext(), pi.bonusCreditFlag, 8, 5);
            if (bonus != null)
                birthdayBonus.setText(bonus);
            else
                birthdayBonus.setVisibility(View.GONE);

            bonus = getTextForBonus(getContext(), pi.bonusCreditFlag, 128, 5);
            if (bonus != null)
                firstNameBonus.setText(bonus);
            else
                firstNameBonus.setVisibility(View.GONE);

            bonus = getTextForBonus(getContext(), pi.bonusCreditFlag, 256, 5);
            if (bonus != null)
                lastNameBonus.setText(bonus);
            else
                lastNameBonus.setVisibility(View.GONE);
        }

        updateGenderLine();
        updateCountryLine();
    }


    /**
     * The label is hidden only when both conditions hold. With flag 2 and no avatar, it stays
     * visible. The avatar view is then redrawn from a PlayerLight built from the session's
     * PlayerInfo.
     */
    private void updateAvatarZone()
    {
        PlayerInfo pi = CurrentSession.getPlayerInfo();
        if((pi.bonusCreditFlag & 0x02) == 0x02 && pi.avatar)
        {
            avatarbonus.setVisibility(View.GONE);
        }
        else
        {
            avatarbonus.setVisibility(View.VISIBLE);
        }

        avatar.setPlayerAvatar(new PlayerLight(pi), false, false);
    }

    private void updatePseudoViewsLine()
    {
        PlayerInfo pi = CurrentSession.getPlayerInfo();
        // The pseudo is always written. The mail is written only when it is not fake, so a fake
        // mail leaves the field as it was.
        pseudoEditText.setText(pi.pseudo);
    }

    private void updateMailViewsLine()
    {
        PlayerInfo pi = CurrentSession.getPlayerInfo();
        if(!pi.isFakeEMail())
        {
            mailEditText.setText(pi.mail);
        }
    }

    private void updatePasswordViewsLine()
    {
        PlayerInfo pi = CurrentSession.getPlayerInfo();
        if(!pi.isFakePassword())
        {
            // Shows a fixed six-star mask, never the password itself. A fake password leaves the
            // field untouched.
            pwdEditText.setText("******");
        }
    }

    private void updateFederationAndClub()
    {
        Federation f = CurrentSession.getPlayerFederation();
        Club c = CurrentSession.getPlayerClub();

        if(f != null)
        {
            // The text is the short name, the FBtiret string, then the full name, each separated
            // by a space. With no federation the text is cleared.
            federationText.setText(String.format("%s %s %s", f.getShortName(), getString(R.string.FBtiret), f.getName()));
        }
        else
        {
            federationText.setText("");
        }

        String club_name = "";
        if(c != null)
        {
            if(c.isValidated())
            {
                club_name = c.getName();
            }
            else
            {
                // An unvalidated club shows its name followed by the pendingValidation string in
                // parentheses. A validated club shows the bare name, and no club leaves the text
                // empty.
                club_name = String.format("%s %s%s%s", c.getName(), "(", getString(R.string.pendingValidation), ")");
            }
        }
        clubText.setText(club_name);
    }

    private void updateGenderLine() {
        // Converts the server's sex integer into a Gender and then into a localized label. It
        // needs a non-null session profile.
        Gender gender = Gender.fromServerInt(CurrentSession.getPlayerProfile().sex);
        genderText.setText(Gender.toLocalizedString(getContext(), gender));
    }

    private void updateCountryLine()
    {
        PlayerProfile pp = CurrentSession.getPlayerProfile();
        String countryCode = pp.countryCode;

        // A non-empty code loads a flag bitmap sized 24×16 dp from CacheDrapeau and shows the
        // localized country name. A null or empty code clears the text and the text view's
        // compound drawables.
        if(countryCode != null && !countryCode.isEmpty())
        {
            Bitmap bmpCountry = CacheDrapeau.loadBitmap(getContext(), countryCode, null, (int) Utils.pxFromDp(getContext(), 24), (int) Utils.pxFromDp(getContext(), 16), false);
            String countryName = CountriesUtils.getDisplayCountryName(getContext(), countryCode);
            countryTxtView.setText(countryName);
            countryImage.setImageBitmap(bmpCountry);
        }
        else
        {
            countryTxtView.setText(null);
            countryTxtView.setCompoundDrawables(null,null,null,null);
        }

    }

    /**
     * Returns a bonus label only when at least one bit of the mask is missing from the flag, and
     * returns null otherwise. For example, mask 4 with flag 5 gives 5&4=4, which returns null.
     * Mask 4 with flag 1 gives 0, which returns bonusDealsNum filled with "5".
     */
    private static String getTextForBonus(Context mContext, int bonusCreditFlag, int bonusMask, int nbFees)
    {
        String result = null;
        if((bonusCreditFlag & bonusMask) != bonusMask)
        {
            result = String.format("%s", mContext.getString(R.string.bonusDealsNum, "" + nbFees));
        }

        return result;
    }

// popups
    private void displayChoosePseudoPopUp(Runnable runnable)
    {
        // Each popup is shown on the child fragment manager under its own tag. The Runnable passed
        // in becomes the popup's success behaviour.
        ChoosePseudoDialogFragment cpf = ChoosePseudoDialogFragment.newInstance();
        cpf.setSuccessBehaviour(runnable);
        cpf.setCancelable(true);

        cpf.show(getChildFragmentManager(), "choose_pseudo");
    }

    private void displayChangePseudoPopUp(Runnable runnable)
    {
        ChangePseudoDialogFragment cpf = ChangePseudoDialogFragment.newInstance();
        cpf.setSuccessBehaviour(runnable);
        cpf.setCancelable(true);

        cpf.show(getChildFragmentManager(), "change_pseudo");
    }

    private void displayChooseMailPopUp(Runnable runnable)
    {
        ChooseMailDialogFragment cmf = ChooseMailDialogFragment.newInstance();
        cmf.setSuccessBehaviour(runnable);
        cmf.setCancelable(true);
        // The choose-mail popup gets its own title, hides its main text and disables the Facebook
        // login option.
        cmf.setTitleText(getString(R.string.newemailaddress));
        cmf.setMainTextVisible(false);
        cmf.setLoginFacebookAvailable(false);

        cmf.show(getChildFragmentManager(), "choose_mail");
    }

    private void displayChangeMailPopUp(Runnable runnable)
    {
        ChangeMailDialogFragment cmf = new ChangeMailDialogFragment();
        cmf.setSuccessBehaviour(runnable);
        cmf.setCancelable(true);
        cmf.setTitleText(getString(R.string.changemyemail));

        cmf.show(getChildFragmentManager(), "change_mail");
    }

    private void displayOptInPopUp(Runnable runnable)
    {
        OptInDialogFragment oidf = OptInDialogFragment.newInstance();
        oidf.setSuccessBehaviour(runnable);
        // Not cancelable, so the user must answer the opt-in before returning to the screen.
        oidf.setCancelable(false);

        oidf.show(getChildFragmentManager(), "opt_in_dialog");
    }

    private void displayChoosePasswordPopUp(Runnable runnable, Runnable onCancel)
    {
        // Delegates to the full overload with an empty error message.
        displayChoosePasswordPopUp(runnable, onCancel, "");
    }

    private void displayChoosePasswordPopUp(Runnable runnable, Runnable onCancel, String errorMsg)
    {
        // The error message is passed into the popup, so the mail flow can explain why a password
        // is needed.
        ChoosePasswordDialogFragment cpdf = ChoosePasswordDialogFragment.newInstance(errorMsg, "");
        cpdf.setSuccessBehaviour(runnable);
        cpdf.setOnCancelBehaviour(onCancel);
        cpdf.setCancelable(true);

        cpdf.show(getChildFragmentManager(), "choose_password");
    }

    private void displayModifyPasswordDialog(Runnable runnable, Runnable onCancel)
    {
        ModifyPasswordDialogFragment mdf = ModifyPasswordDialogFragment.newInstance();
        mdf.setSuccessBehaviour(runnable);
        mdf.setOnCancelBehaviour(onCancel);
        mdf.setCancelable(true);

        mdf.show(getChildFragmentManager(), "modify_password");
    }

    private void showCountryChooser()
    {
        CountriesUtils.ShowCountryChooser(getActivity(), new CountriesUtils.OnCountrieChooseListener() {
            @Override
            public void OnCountryChoosen(CountryEntry entry) {
                // The chosen code is written into the session profile before redrawing and
                // sending. requestSetPlayerProfile sends that profile and does not copy the
                // country itself.
                CurrentSession.getPlayerProfile().countryCode = entry.countryCode;
                updateCountryLine();
                requestSetPlayerProfile();
            }

        });
    }

    private void showGenderChooser()
    {
        GenderUtils.ShowGenderChooser(getActivity(), new GenderUtils.OnGenderChooseListener() {
            @Override
            public void OnGenderChoose(GenderEntry entry) {
                // Stores the server integer for the chosen gender in the session profile, redraws
                // the line and sends the whole profile.
                CurrentSession.getPlayerProfile().sex = Gender.getServerInt(entry.gender);
                updateGenderLine();
                requestSetPlayerProfile();
            }
        });
    }

    private void showSetAvatar(Bitmap bmp, final String imageString)
    {
        // Dismisses any avatar dialog still showing, so only one is open at a time.
        if(adSetAvatar != null && adSetAvatar.isShowing())
        {
            adSetAvatar.dismiss();
        }

        // A null bmp comes from tapping the avatar zone: the cached avatar is shown and there is
        // no save button. A non-null bmp comes from an INTERNAL_PHOTO message: the picked image is
        // shown together with a save button that uploads imageString.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = getLayoutInflater().inflate(R.layout.change_avatar, null, false);
        builder.setView(v);
        v.findViewById(R.id.change_avatar_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adSetAvatar field is assigned before the dialog is shown, so by the time any
                // button is clicked it refers to this dialog.
                adSetAvatar.dismiss();
            }
        });
        ImageView avatarImageView = v.findViewById(R.id.change_avatar_avatar);

        // camera management
        PackageManager pm = _mContext.getPackageManager();
        // Without a camera feature the camera option is hidden. With one, the picture is taken at
        // once if permission is held; otherwise permission is requested and
        // onRequestPermissionsResult continues the flow.
        if(pm.hasSystemFeature(PackageManager.FEATURE_CAMERA))
        {
            v.findViewById(R.id.change_avatar_fromcamera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FunBridgeActivity activity = getParent();
                    if (activity != null && PermissionsUtils.verifyTakePicturePermissions(activity))
                    {
                        getParent().takePicture();
                    }
                    else
                    {
                        PermissionsUtils.requestTakePicturePermissions(MyAccountEditProfile.this);
                    }
                    adSetAvatar.dismiss();
                }
            });
        }
        else
        {
            v.findViewById(R.id.change_avatar_fromcamera).setVisibility(View.GONE);
        }
        v.findViewById(R.id.change_avatar_fromgallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FunBridgeActivity activity = getParent();
                if (activity != null && PermissionsUtils.verifyGetPicturePermissions(activity)) {
                    Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    galleryIntent.setType("image/*");
                    // Started from the activity, not the fragment, so the result with request code
                    // 18 is delivered to the activity.
                    getActivity().startActivityForResult(galleryIntent, 18);
                }
                else{
                    PermissionsUtils.requestGetPicturePermissions(MyAccountEditProfile.this);
                }
                adSetAvatar.dismiss();
            }
        });
        // Erasing is offered only when the profile says an avatar is present. It removes the
        // cached avatar and sends null imageData to the avatar service.
        if(CurrentSession.getPlayerProfile().avatarPresent)
        {
            v.findViewById(R.id.change_avatar_erase).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CacheAvatar.eraseAvatar(_mContext, CurrentSession.getPlayerInfo().playerID);
                    Bundle data = new Bundle();
                    data.putString("sessionId", CurrentSession.getSessionID());
                    data.putString("imageData", null);
                    Communicator com = new Communicator(false, data, _mContext.getHandler(),
                            URL.Url.SETPLAYERAVATAR, INTERNAL_MESSAGES.SET_PLAYER_AVATAR, _mContext,
                            new TypeReference<FbResponse<SetPlayerAvatarResponse>>() {
                            });
                    com.start();

                    adSetAvatar.dismiss();
                }
            });
        }
        else
        {
            v.findViewById(R.id.change_avatar_erase).setVisibility(View.GONE);
        }

        if(bmp == null)
        {
            CacheAvatar.loadBitmap(_mContext, CurrentSession.getPlayerInfo().playerID, avatarImageView, true);
        }
        else
        {
            avatarImageView.setImageBitmap(bmp);

            v.findViewById(R.id.change_avatar_save).setVisibility(View.VISIBLE);
            v.findViewById(R.id.change_avatar_save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The splash is turned on before the upload, and onHandle turns it off on
                    // SET_PLAYER_AVATAR. The bitmap is cached locally before the request is sent.
                    _mContext.splashON();
                    CacheAvatar.saveBitmap(_mContext, CurrentSession.getPlayerInfo().playerID, bmp);
                    Bundle data = new Bundle();
                    data.putString("sessionId", CurrentSession.getSessionID());
                    data.putString("imageData", imageString);
                    Communicator com = new Communicator(false, data, _mContext.getHandler(),
                            URL.Url.SETPLAYERAVATAR, INTERNAL_MESSAGES.SET_PLAYER_AVATAR,
                            _mContext, new TypeReference<FbResponse<SetPlayerAvatarResponse>>() {
                            });
                    com.start();

                    adSetAvatar.dismiss();
                }
            });

        }

        adSetAvatar = builder.create();
        // Back and outside taps cannot close the dialog, so only its own buttons dismiss it.
        adSetAvatar.setCancelable(false);
        adSetAvatar.setCanceledOnTouchOutside(false);
        adSetAvatar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adSetAvatar.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] listPermission, int[] granted) {
        // Every entry must equal PERMISSION_GRANTED. A single denial returns without doing
        // anything.
        boolean bAllAuthorized = true;
        for(int i: granted)
        {
            bAllAuthorized = bAllAuthorized && (i == PackageManager.PERMISSION_GRANTED);
        }
        if(!bAllAuthorized)
            return;
        switch (requestCode)
        {
            // take picture request
            case 111:
                getParent().takePicture();
                break;
            // get picture from gallery request
            case 112:
                Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                galleryIntent.setType("image/*");
                getActivity().startActivityForResult(galleryIntent, 18);
                break;
            default:
                break;
        }
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is used as an index into INTERNAL_MESSAGES.values(), so it must be a valid
        // ordinal or an ArrayIndexOutOfBoundsException is thrown.
        INTERNAL_MESSAGES im = INTERNAL_MESSAGES.values()[msg.what];
        switch (im) {
            case SEND_EMAIL_VALIDATION_LINK :
                getParent().info(getString(R.string.Information), getString(R.string.validationEmailSent));
                break;
            case INTERNAL_PHOTO:
                // The image string is read from "data" and the bitmap from "response". The avatar
                // dialog then reopens in save mode with both.
                String imgData = msg.getData().getString("data");
                log(imgData);
                showSetAvatar((Bitmap) msg.getData().getParcelable("response"), imgData);
                break;
            case SET_PLAYER_PROFILE : {
                // Redraws every field from the session profile, which requestSetPlayerProfile
                // already updated before sending.
                updateProfile();
            } break;
            case SET_PLAYER_AVATAR:
                // Ends the splash that the save button started, then redraws the avatar and its
                // bonus label.
                getParent().splashOFF();
                updateAvatarZone();
                break;
            default:
                break;
        }
    }

    /**
     * Thread that sends the current profile to the server
     */
    private class UpdateProfile extends Thread {
        /**
         * Each instance is started once and calls requestSetPlayerProfile on its own thread. That
         * call reads the text views and the session profile and starts a Communicator.
         */
        @Override
        public void run() {
            requestSetPlayerProfile();
        }
    }

    /**
     * Date picker dialog used to choose the birthdate
     */
    public static class DateDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        /**
         * Both fields are static, so every instance of the picker shares them. A dialog recreated
         * by the system still finds the last initial time and listener.
         */
        private static long time;
        static DateDialogFragmentListener sListener;

        public void setDateDialogFragmentListener(DateDialogFragmentListener listener) {
            sListener = listener;
        }

        public void setInitialTime(long time) {
            this.time = time;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Start the picker on the initial time
            final Calendar c = Calendar.getInstance();
            // With time 0 the picker opens on the epoch date in the device time zone.
            c.setTimeInMillis(time);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // The Calendar month is zero-based and goes straight to DatePickerDialog, which also
            // takes zero-based months.
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Notify the listener of the chosen date
            Calendar c = Calendar.getInstance();
            // Hour and minute are set to zero. Seconds and milliseconds keep the values
            // Calendar.getInstance took at that moment, and they carry into lBirthday.
            c.set(year, month, day, 0, 0);
            sListener.dateDialogFragmentDateSet(c);
        }
    }

    /**
     * Single callback that receives the chosen date as a Calendar.
     */
    public interface DateDialogFragmentListener {
        void dateDialogFragmentDateSet(Calendar c);
    }
}
