/*
 * Gives typed, ready-found references to the views of the profile-editing layout, so callers read
 * fields instead of searching the view tree themselves. An instance comes from inflate, which
 * builds the layout and hands its root to bind, or from bind called directly on a view that
 * already exists. bind looks up 34 children by id in a fixed order and calls the private
 * constructor only after all of them are found. If any lookup returns null, bind stops at that id
 * and throws a NullPointerException naming it, so a constructed object never holds a null view.
 * The root must be a LinearLayout, because bind casts it, and every field is final, so an object
 * keeps the views it was built with.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.buttons.RelativeLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot; the only way
 * to get an instance is through bind, since the constructor is private.
 */
public final class MyaccountEditProfileBinding implements ViewBinding {
  /**
   * The view passed to bind, already cast to LinearLayout; it is what a caller adds to a parent or
   * sets as a screen's content, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText mail;

  @NonNull
  public final RelativeLayout mailAddEditBtn;

  /**
   * A custom AvatarView type, not a plain ImageView; bind casts the found view to this class, so
   * the layout must declare this exact type or a subclass.
   */
  @NonNull
  public final AvatarView myaccountProfileAvatar;

  /**
   * Typed as NexaRegular, while the other bonus labels below are NexaXBold; the declared class has
   * to match what the layout uses for that id.
   */
  @NonNull
  public final NexaRegular myaccountProfileAvatarbonus;

  @NonNull
  public final RelativeLayout myaccountProfileBirthday;

  @NonNull
  public final NexaXBold myaccountProfileBirthdayBonus;

  @NonNull
  public final ImageView myaccountProfileBirthdayIcon;

  @NonNull
  public final TextInputEditText myaccountProfileBirthdayText;

  /**
   * A RelativeLayoutButton rather than a plain RelativeLayout like the other edit buttons, so code
   * can use whatever that class adds.
   */
  @NonNull
  public final RelativeLayoutButton myaccountProfileChangeavatar;

  @NonNull
  public final RelativeLayout myaccountProfileCity;

  @NonNull
  public final NexaXBold myaccountProfileCityBonus;

  @NonNull
  public final ImageView myaccountProfileCityIcon;

  @NonNull
  public final TextInputEditText myaccountProfileCityText;

  @NonNull
  public final RelativeLayout myaccountProfileClubLayout;

  @NonNull
  public final TextInputEditText myaccountProfileClubText;

  /**
   * A LinearLayout found below the root by id; it is a separate object from rootView, even though
   * both have the same type.
   */
  @NonNull
  public final LinearLayout myaccountProfileContainer;

  @NonNull
  public final RelativeLayout myaccountProfileCountry;

  @NonNull
  public final ImageView myaccountProfileCountryImage;

  @NonNull
  public final TextInputEditText myaccountProfileCountryTxtView;

  @NonNull
  public final RelativeLayout myaccountProfileFederationLayout;

  @NonNull
  public final TextInputEditText myaccountProfileFederationText;

  @NonNull
  public final TextInputEditText myaccountProfileFirstname;

  @NonNull
  public final NexaXBold myaccountProfileFirstnameBonus;

  @NonNull
  public final ImageView myaccountProfileFirstnameIcon;

  @NonNull
  public final RelativeLayout myaccountProfileGender;

  @NonNull
  public final TextInputEditText myaccountProfileGenderText;

  @NonNull
  public final TextInputEditText myaccountProfileLastname;

  @NonNull
  public final NexaXBold myaccountProfileLastnameBonus;

  @NonNull
  public final ImageView myaccountProfileLastnameIcon;

  @NonNull
  public final TextInputEditText myaccountProfilePresentation;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final RelativeLayout passwordAddEditBtn;

  @NonNull
  public final TextInputEditText pseudo;

  @NonNull
  public final RelativeLayout pseudoAddEditBtn;

  /**
   * Private, so the argument order only has to agree with the single call in bind; no null checks
   * are made here because bind already rejected every missing view before calling.
   */
  private MyaccountEditProfileBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText mail,
      @NonNull RelativeLayout mailAddEditBtn, @NonNull AvatarView myaccountProfileAvatar,
      @NonNull NexaRegular myaccountProfileAvatarbonus,
      @NonNull RelativeLayout myaccountProfileBirthday, @NonNull NexaXBold myaccountProfileBirthdayBonus,
      @NonNull ImageView myaccountProfileBirthdayIcon,
      @NonNull TextInputEditText myaccountProfileBirthdayText,
      @NonNull RelativeLayoutButton myaccountProfileChangeavatar, @NonNull RelativeLayout myaccountProfileCity,
      @NonNull NexaXBold myaccountProfileCityBonus, @NonNull ImageView myaccountProfileCityIcon,
      @NonNull TextInputEditText myaccountProfileCityText,
      @NonNull RelativeLayout myaccountProfileClubLayout,
      @NonNull TextInputEditText myaccountProfileClubText,
      @NonNull LinearLayout myaccountProfileContainer, @NonNull RelativeLayout myaccountProfileCountry,
      @NonNull ImageView myaccountProfileCountryImage,
      @NonNull TextInputEditText myaccountProfileCountryTxtView,
      @NonNull RelativeLayout myaccountProfileFederationLayout,
      @NonNull TextInputEditText myaccountProfileFederationText,
      @NonNull TextInputEditText myaccountProfileFirstname,
      @NonNull NexaXBold myaccountProfileFirstnameBonus,
      @NonNull ImageView myaccountProfileFirstnameIcon, @NonNull RelativeLayout myaccountProfileGender,
      @NonNull TextInputEditText myaccountProfileGenderText,
      @NonNull TextInputEditText myaccountProfileLastname,
      @NonNull NexaXBold myaccountProfileLastnameBonus, @NonNull ImageView myaccountProfileLastnameIcon,
      @NonNull TextInputEditText myaccountProfilePresentation, @NonNull TextInputEditText password,
      @NonNull RelativeLayout passwordAddEditBtn, @NonNull TextInputEditText pseudo,
      @NonNull RelativeLayout pseudoAddEditBtn) {
    // Stored as the root; later calls to getRoot return this same reference and never search
    // again.
    this.rootView = rootView;
    this.mail = mail;
    this.mailAddEditBtn = mailAddEditBtn;
    this.myaccountProfileAvatar = myaccountProfileAvatar;
    this.myaccountProfileAvatarbonus = myaccountProfileAvatarbonus;
    this.myaccountProfileBirthday = myaccountProfileBirthday;
    this.myaccountProfileBirthdayBonus = myaccountProfileBirthdayBonus;
    this.myaccountProfileBirthdayIcon = myaccountProfileBirthdayIcon;
    this.myaccountProfileBirthdayText = myaccountProfileBirthdayText;
    this.myaccountProfileChangeavatar = myaccountProfileChangeavatar;
    this.myaccountProfileCity = myaccountProfileCity;
    this.myaccountProfileCityBonus = myaccountProfileCityBonus;
    this.myaccountProfileCityIcon = myaccountProfileCityIcon;
    this.myaccountProfileCityText = myaccountProfileCityText;
    this.myaccountProfileClubLayout = myaccountProfileClubLayout;
    this.myaccountProfileClubText = myaccountProfileClubText;
    this.myaccountProfileContainer = myaccountProfileContainer;
    this.myaccountProfileCountry = myaccountProfileCountry;
    this.myaccountProfileCountryImage = myaccountProfileCountryImage;
    this.myaccountProfileCountryTxtView = myaccountProfileCountryTxtView;
    this.myaccountProfileFederationLayout = myaccountProfileFederationLayout;
    this.myaccountProfileFederationText = myaccountProfileFederationText;
    this.myaccountProfileFirstname = myaccountProfileFirstname;
    this.myaccountProfileFirstnameBonus = myaccountProfileFirstnameBonus;
    this.myaccountProfileFirstnameIcon = myaccountProfileFirstnameIcon;
    this.myaccountProfileGender = myaccountProfileGender;
    this.myaccountProfileGenderText = myaccountProfileGenderText;
    this.myaccountProfileLastname = myaccountProfileLastname;
    this.myaccountProfileLastnameBonus = myaccountProfileLastnameBonus;
    this.myaccountProfileLastnameIcon = myaccountProfileLastnameIcon;
    this.myaccountProfilePresentation = myaccountProfilePresentation;
    this.password = password;
    this.passwordAddEditBtn = passwordAddEditBtn;
    this.pseudo = pseudo;
    this.pseudoAddEditBtn = pseudoAddEditBtn;
  }

  /**
   * Costs no lookup: the root was fixed at construction, and each call returns the same
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the inflated root gets no layout parameters from a
   * parent, and the caller must add getRoot to a container on its own.
   */
  @NonNull
  public static MyaccountEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyaccountEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; with
    // attachToRoot set, LayoutInflater returns the parent instead of the layout's root, and bind
    // needs the layout's root. Passing parent still lets the root get layout parameters that suit
    // that parent.
    View root = inflater.inflate(R.layout.myaccount_edit_profile, parent, false);
    // The attach is done by hand here to keep the root as the returned view; calling with
    // attachToParent true and a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id lookups and the root cast happen in bind, so a layout missing any required id fails
    // here, after the view has already been added when attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any view, so a caller can bind a root it inflated elsewhere; the result is valid only
   * if every id below exists under that root with a compatible type.
   */
  @NonNull
  public static MyaccountEditProfileBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a break it still holds the id that failed
    // and the error message can name that one.
    int id;
    // A labeled block: every failed lookup breaks out to the code after it, skipping the
    // constructor call, so one throw serves all 34 checks.
    missingId: {
      id = R.id.mail;
      // ViewBindings.findChildViewById returns null when no view with this id is found below
      // rootView; a view that exists but has another class fails instead with a ClassCastException
      // on assignment, not through the missing-id path.
      TextInputEditText mail = ViewBindings.findChildViewById(rootView, R.id.mail);
      // Example: if the layout lacks this id, id stays R.id.mail, control jumps to the throw, and
      // the message becomes the fixed text followed by the resource name, shaped like
      // package:id/mail.
      if (mail == null) {
        break missingId;
      }

      // The lookup order decides only which id is reported when more than one is missing; the
      // first absent one in this sequence is named, and the later ones are never checked.
      id = R.id.mail_add_edit_btn;
      RelativeLayout mailAddEditBtn = ViewBindings.findChildViewById(rootView, R.id.mail_add_edit_btn);
      if (mailAddEditBtn == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_avatar;
      AvatarView myaccountProfileAvatar = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_avatar);
      if (myaccountProfileAvatar == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_avatarbonus;
      NexaRegular myaccountProfileAvatarbonus = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_avatarbonus);
      if (myaccountProfileAvatarbonus == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_birthday;
      RelativeLayout myaccountProfileBirthday = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_birthday);
      if (myaccountProfileBirthday == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_birthday_bonus;
      NexaXBold myaccountProfileBirthdayBonus = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_birthday_bonus);
      if (myaccountProfileBirthdayBonus == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_birthday_icon;
      ImageView myaccountProfileBirthdayIcon = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_birthday_icon);
      if (myaccountProfileBirthdayIcon == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_birthday_text;
      TextInputEditText myaccountProfileBirthdayText = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_birthday_text);
      if (myaccountProfileBirthdayText == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_changeavatar;
      // The found view is cast to RelativeLayoutButton, so the layout must declare that class for
      // this id, or a ClassCastException is thrown here.
      RelativeLayoutButton myaccountProfileChangeavatar = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_changeavatar);
      if (myaccountProfileChangeavatar == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_city;
      RelativeLayout myaccountProfileCity = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_city);
      if (myaccountProfileCity == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_city_bonus;
      NexaXBold myaccountProfileCityBonus = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_city_bonus);
      if (myaccountProfileCityBonus == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_city_icon;
      ImageView myaccountProfileCityIcon = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_city_icon);
      if (myaccountProfileCityIcon == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_city_text;
      TextInputEditText myaccountProfileCityText = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_city_text);
      if (myaccountProfileCityText == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_club_layout;
      RelativeLayout myaccountProfileClubLayout = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_club_layout);
      if (myaccountProfileClubLayout == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_club_text;
      TextInputEditText myaccountProfileClubText = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_club_text);
      if (myaccountProfileClubText == null) {
        break missingId;
      }

      // Fetched like the other children, so it must be a descendant of rootView; the root itself
      // is not returned by this search even if the ids match.
      id = R.id.myaccount_profile_container;
      LinearLayout myaccountProfileContainer = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_container);
      if (myaccountProfileContainer == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_country;
      RelativeLayout myaccountProfileCountry = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_country);
      if (myaccountProfileCountry == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_country_image;
      ImageView myaccountProfileCountryImage = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_country_image);
      if (myaccountProfileCountryImage == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_country_txt_view;
      TextInputEditText myaccountProfileCountryTxtView = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_country_txt_view);
      if (myaccountProfileCountryTxtView == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_federation_layout;
      RelativeLayout myaccountProfileFederationLayout = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_federation_layout);
      if (myaccountProfileFederationLayout == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_federation_text;
      TextInputEditText myaccountProfileFederationText = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_federation_text);
      if (myaccountProfileFederationText == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_firstname;
      TextInputEditText myaccountProfileFirstname = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_firstname);
      if (myaccountProfileFirstname == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_firstname_bonus;
      NexaXBold myaccountProfileFirstnameBonus = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_firstname_bonus);
      if (myaccountProfileFirstnameBonus == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_firstname_icon;
      ImageView myaccountProfileFirstnameIcon = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_firstname_icon);
      if (myaccountProfileFirstnameIcon == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_gender;
      RelativeLayout myaccountProfileGender = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_gender);
      if (myaccountProfileGender == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_gender_text;
      TextInputEditText myaccountProfileGenderText = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_gender_text);
      if (myaccountProfileGenderText == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_lastname;
      TextInputEditText myaccountProfileLastname = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_lastname);
      if (myaccountProfileLastname == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_lastname_bonus;
      NexaXBold myaccountProfileLastnameBonus = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_lastname_bonus);
      if (myaccountProfileLastnameBonus == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_lastname_icon;
      ImageView myaccountProfileLastnameIcon = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_lastname_icon);
      if (myaccountProfileLastnameIcon == null) {
        break missingId;
      }

      id = R.id.myaccount_profile_presentation;
      TextInputEditText myaccountProfilePresentation = ViewBindings.findChildViewById(rootView, R.id.myaccount_profile_presentation);
      if (myaccountProfilePresentation == null) {
        break missingId;
      }

      // From here on, the ids have no shared name prefix; they are still required in the same way,
      // and bind fails when any one of them is absent.
      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, R.id.password);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_add_edit_btn;
      RelativeLayout passwordAddEditBtn = ViewBindings.findChildViewById(rootView, R.id.password_add_edit_btn);
      if (passwordAddEditBtn == null) {
        break missingId;
      }

      id = R.id.pseudo;
      TextInputEditText pseudo = ViewBindings.findChildViewById(rootView, R.id.pseudo);
      if (pseudo == null) {
        break missingId;
      }

      // Last of the 34 lookups; reaching the return below means every required view was found and
      // none is null.
      id = R.id.pseudo_add_edit_btn;
      RelativeLayout pseudoAddEditBtn = ViewBindings.findChildViewById(rootView, R.id.pseudo_add_edit_btn);
      if (pseudoAddEditBtn == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a root that is not a LinearLayout
      // gives a ClassCastException instead of the missing-view message.
      return new MyaccountEditProfileBinding((LinearLayout) rootView, mail, mailAddEditBtn,
          myaccountProfileAvatar, myaccountProfileAvatarbonus, myaccountProfileBirthday,
          myaccountProfileBirthdayBonus, myaccountProfileBirthdayIcon, myaccountProfileBirthdayText,
          myaccountProfileChangeavatar, myaccountProfileCity, myaccountProfileCityBonus,
          myaccountProfileCityIcon, myaccountProfileCityText, myaccountProfileClubLayout,
          myaccountProfileClubText, myaccountProfileContainer, myaccountProfileCountry,
          myaccountProfileCountryImage, myaccountProfileCountryTxtView,
          myaccountProfileFederationLayout, myaccountProfileFederationText,
          myaccountProfileFirstname, myaccountProfileFirstnameBonus, myaccountProfileFirstnameIcon,
          myaccountProfileGender, myaccountProfileGenderText, myaccountProfileLastname,
          myaccountProfileLastnameBonus, myaccountProfileLastnameIcon, myaccountProfilePresentation,
          password, passwordAddEditBtn, pseudo, pseudoAddEditBtn);
    }
    // Turns the numeric id into its readable resource name for the message; the id comes from R,
    // so it names a resource packaged with the app.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown for any missing required view, so callers cannot tell this
    // case apart by type from other null errors, only by the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
