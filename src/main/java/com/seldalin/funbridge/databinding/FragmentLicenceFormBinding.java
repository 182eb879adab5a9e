/*
 * Binds the licence form layout and exposes its twenty-six required views, among them paired
 * TextInputLayout and TextInputEditText fields for birthday, email, first name, gender, last name
 * and zip code, plus separate click views for birthday and gender. Both inflate overloads inflate
 * R.layout.fragment_licence_form and pass the root to bind. bind looks each view up by id, takes
 * the main layout straight from the root instead of searching for it, and throws on the first
 * missing id, so a returned instance is fully populated and the root is shared by two fields.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Every field is assigned once, from bind through the private constructor, and never reassigned.
 */
public final class FragmentLicenceFormBinding implements ViewBinding {

/**
 * Same object as licenceFormMainLayout, so getRoot and that field return one view.
 */
@NonNull
private final ConstraintLayout rootView;

/**
 * Each edit text is held alongside its TextInputLayout and both are looked up separately, so a
 * layout that drops either one makes bind throw.
 */
@NonNull
public final TextInputEditText licenceFormBirthday;

/**
 * Held as plain View, like licenceFormGenderClick; bind checks only that it exists.
 */
@NonNull
public final View licenceFormBirthdayClick;

@NonNull
public final TextInputLayout licenceFormBirthdayLayout;

@NonNull
public final NexaBoldButton licenceFormButton;

@NonNull
public final NexaXBold licenceFormComplete;

@NonNull
public final NexaXBold licenceFormCongrat;

@NonNull
public final TextInputEditText licenceFormEmail;

@NonNull
public final TextInputLayout licenceFormEmailLayout;

@NonNull
public final TextInputEditText licenceFormFirstname;

@NonNull
public final TextInputLayout licenceFormFirstnameLayout;

@NonNull
public final TextInputEditText licenceFormGender;

@NonNull
public final View licenceFormGenderClick;

@NonNull
public final TextInputLayout licenceFormGenderLayout;

@NonNull
public final NexaBold licenceFormGoBack;

/**
 * A ConstraintLayout Group is a helper that is not drawn itself; changing its visibility changes
 * the views it references in the layout, so this field is one handle for all of them.
 */
@NonNull
public final Group licenceFormGroup;

@NonNull
public final HeaderView licenceFormHeader;

@NonNull
public final NexaBold licenceFormId;

@NonNull
public final ImageView licenceFormImage;

@NonNull
public final NexaBold licenceFormInfo;

@NonNull
public final TextInputEditText licenceFormLastname;

@NonNull
public final TextInputLayout licenceFormLastnameLayout;

/**
 * Not found by id: bind assigns the root view itself, because the child search it uses never
 * matches the root.
 */
@NonNull
public final ConstraintLayout licenceFormMainLayout;

@NonNull
public final NexaBoldButton licenceFormScoreButton;

@NonNull
public final ScrollView licenceFormScrollview;

@NonNull
public final TextInputEditText licenceFormZipcode;

@NonNull
public final TextInputLayout licenceFormZipcodeLayout;

/**
 * Six parameters are TextInputEditText, six are TextInputLayout and two are ConstraintLayout, so
 * reordering parameters here or arguments in bind still compiles but puts views into the wrong
 * fields.
 */
private FragmentLicenceFormBinding(

    @NonNull ConstraintLayout rootView,

    @NonNull TextInputEditText licenceFormBirthday,

    @NonNull View licenceFormBirthdayClick,

    @NonNull TextInputLayout licenceFormBirthdayLayout,

    @NonNull NexaBoldButton licenceFormButton,

    @NonNull NexaXBold licenceFormComplete,

    @NonNull NexaXBold licenceFormCongrat,

    @NonNull TextInputEditText licenceFormEmail,

    @NonNull TextInputLayout licenceFormEmailLayout,

    @NonNull TextInputEditText licenceFormFirstname,

    @NonNull TextInputLayout licenceFormFirstnameLayout,

    @NonNull TextInputEditText licenceFormGender,

    @NonNull View licenceFormGenderClick,

    @NonNull TextInputLayout licenceFormGenderLayout,

    @NonNull NexaBold licenceFormGoBack,

    @NonNull Group licenceFormGroup,

    @NonNull HeaderView licenceFormHeader,

    @NonNull NexaBold licenceFormId,

    @NonNull ImageView licenceFormImage,

    @NonNull NexaBold licenceFormInfo,

    @NonNull TextInputEditText licenceFormLastname,

    @NonNull TextInputLayout licenceFormLastnameLayout,

    @NonNull ConstraintLayout licenceFormMainLayout,

    @NonNull NexaBoldButton licenceFormScoreButton,

    @NonNull ScrollView licenceFormScrollview,

    @NonNull TextInputEditText licenceFormZipcode,

    @NonNull TextInputLayout licenceFormZipcodeLayout) {

    this.rootView = rootView;

    this.licenceFormBirthday = licenceFormBirthday;

    this.licenceFormBirthdayClick = licenceFormBirthdayClick;

    this.licenceFormBirthdayLayout = licenceFormBirthdayLayout;

    this.licenceFormButton = licenceFormButton;

    this.licenceFormComplete = licenceFormComplete;

    this.licenceFormCongrat = licenceFormCongrat;

    this.licenceFormEmail = licenceFormEmail;

    this.licenceFormEmailLayout = licenceFormEmailLayout;

    this.licenceFormFirstname = licenceFormFirstname;

    this.licenceFormFirstnameLayout = licenceFormFirstnameLayout;

    this.licenceFormGender = licenceFormGender;

    this.licenceFormGenderClick = licenceFormGenderClick;

    this.licenceFormGenderLayout = licenceFormGenderLayout;

    this.licenceFormGoBack = licenceFormGoBack;

    this.licenceFormGroup = licenceFormGroup;

    this.licenceFormHeader = licenceFormHeader;

    this.licenceFormId = licenceFormId;

    this.licenceFormImage = licenceFormImage;

    this.licenceFormInfo = licenceFormInfo;

    this.licenceFormLastname = licenceFormLastname;

    this.licenceFormLastnameLayout = licenceFormLastnameLayout;

    this.licenceFormMainLayout = licenceFormMainLayout;

    this.licenceFormScoreButton = licenceFormScoreButton;

    this.licenceFormScrollview = licenceFormScrollview;

    this.licenceFormZipcode = licenceFormZipcode;

    this.licenceFormZipcodeLayout = licenceFormZipcodeLayout;
}

@Override

@NonNull
public ConstraintLayout getRoot() {

    return rootView;
}

@NonNull
public static FragmentLicenceFormBinding inflate(@NonNull LayoutInflater inflater) {

    // Inflates without a parent, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentLicenceFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

    // attachToRoot stays false; attachment happens below only on request, which keeps the inflated
    // root as the value handed to bind.
    View root = inflater.inflate(R.layout.fragment_licence_form, parent, false);

    if (attachToParent) {

        // parent must be non-null here whenever attachToParent is true, or this call throws a
        // NullPointerException.
        parent.addView(root);
    }

    return bind(root);
}

@NonNull
public static FragmentLicenceFormBinding bind(@NonNull View rootView) {

    // Set before each lookup so it names the view being searched for when a break leaves the
    // block.
    int id;

    // The labelled block lets every null check jump to one shared error path instead of repeating
    // the throw twenty-five times.
    missingId:

    {

        // Lookups run in field order and search all descendants of rootView at any depth; the
        // first absent id ends the search and later views are not examined.
        id = R.id.licence_form_birthday;

        TextInputEditText licenceFormBirthday = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormBirthday == null) {

            break missingId;
        }

        id = R.id.licence_form_birthday_click;

        View licenceFormBirthdayClick = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormBirthdayClick == null) {

            break missingId;
        }

        id = R.id.licence_form_birthday_layout;

        TextInputLayout licenceFormBirthdayLayout = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormBirthdayLayout == null) {

            break missingId;
        }

        id = R.id.licence_form_button;

        NexaBoldButton licenceFormButton = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormButton == null) {

            break missingId;
        }

        id = R.id.licence_form_complete;

        NexaXBold licenceFormComplete = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormComplete == null) {

            break missingId;
        }

        id = R.id.licence_form_congrat;

        NexaXBold licenceFormCongrat = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormCongrat == null) {

            break missingId;
        }

        id = R.id.licence_form_email;

        TextInputEditText licenceFormEmail = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormEmail == null) {

            break missingId;
        }

        id = R.id.licence_form_email_layout;

        TextInputLayout licenceFormEmailLayout = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormEmailLayout == null) {

            break missingId;
        }

        id = R.id.licence_form_firstname;

        TextInputEditText licenceFormFirstname = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormFirstname == null) {

            break missingId;
        }

        id = R.id.licence_form_firstname_layout;

        TextInputLayout licenceFormFirstnameLayout = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormFirstnameLayout == null) {

            break missingId;
        }

        id = R.id.licence_form_gender;

        TextInputEditText licenceFormGender = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormGender == null) {

            break missingId;
        }

        id = R.id.licence_form_gender_click;

        View licenceFormGenderClick = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormGenderClick == null) {

            break missingId;
        }

        id = R.id.licence_form_gender_layout;

        TextInputLayout licenceFormGenderLayout = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormGenderLayout == null) {

            break missingId;
        }

        id = R.id.licence_form_go_back;

        NexaBold licenceFormGoBack = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormGoBack == null) {

            break missingId;
        }

        // A Group is looked up like any other view, so it must carry this id in the layout or bind
        // fails here.
        id = R.id.licence_form_group;

        Group licenceFormGroup = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormGroup == null) {

            break missingId;
        }

        id = R.id.licence_form_header;

        HeaderView licenceFormHeader = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormHeader == null) {

            break missingId;
        }

        id = R.id.licence_form_id;

        NexaBold licenceFormId = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormId == null) {

            break missingId;
        }

        id = R.id.licence_form_image;

        ImageView licenceFormImage = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormImage == null) {

            break missingId;
        }

        id = R.id.licence_form_info;

        NexaBold licenceFormInfo = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormInfo == null) {

            break missingId;
        }

        id = R.id.licence_form_lastname;

        TextInputEditText licenceFormLastname = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormLastname == null) {

            break missingId;
        }

        id = R.id.licence_form_lastname_layout;

        TextInputLayout licenceFormLastnameLayout = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormLastnameLayout == null) {

            break missingId;
        }

        // The main layout is the root, not a child, so it is cast rather than searched for; a root
        // of another type throws ClassCastException here, after twenty-one lookups succeeded and
        // before the score button is checked.
        ConstraintLayout licenceFormMainLayout = (ConstraintLayout) rootView;

        id = R.id.licence_form_score_button;

        NexaBoldButton licenceFormScoreButton = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormScoreButton == null) {

            break missingId;
        }

        id = R.id.licence_form_scrollview;

        ScrollView licenceFormScrollview = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormScrollview == null) {

            break missingId;
        }

        id = R.id.licence_form_zipcode;

        TextInputEditText licenceFormZipcode = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormZipcode == null) {

            break missingId;
        }

        id = R.id.licence_form_zipcode_layout;

        TextInputLayout licenceFormZipcodeLayout = ViewBindings.findChildViewById(rootView, id);

        if (licenceFormZipcodeLayout == null) {

            break missingId;
        }

        // Reached only when all twenty-five searched views exist; rootView appears twice in this
        // call, once here and once as licenceFormMainLayout.
        return new FragmentLicenceFormBinding(

        (ConstraintLayout) rootView,

        licenceFormBirthday,

        licenceFormBirthdayClick,

        licenceFormBirthdayLayout,

        licenceFormButton,

        licenceFormComplete,

        licenceFormCongrat,

        licenceFormEmail,

        licenceFormEmailLayout,

        licenceFormFirstname,

        licenceFormFirstnameLayout,

        licenceFormGender,

        licenceFormGenderClick,

        licenceFormGenderLayout,

        licenceFormGoBack,

        licenceFormGroup,

        licenceFormHeader,

        licenceFormId,

        licenceFormImage,

        licenceFormInfo,

        licenceFormLastname,

        licenceFormLastnameLayout,

        licenceFormMainLayout,

        licenceFormScoreButton,

        licenceFormScrollview,

        licenceFormZipcode,

        licenceFormZipcodeLayout);
    }

    // If only the zip code layout is missing, the twenty-four earlier lookups pass, id equals
    // R.id.licence_form_zipcode_layout, and the name returned ends with
    // id/licence_form_zipcode_layout.
    String missingId = rootView.getResources().getResourceName(id);

    // Thrown as a NullPointerException so a missing view surfaces at bind time with its name,
    // never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
