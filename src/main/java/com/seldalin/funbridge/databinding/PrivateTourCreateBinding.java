/*
 * Gives typed access to the views of the private_tour_create layout, so callers can reach each
 * widget without their own findViewById calls and casts. A binding comes either from one of the
 * two inflate overloads, which inflate that layout, or from bind, which wraps a tree that is
 * already inflated. Both paths end in bind: it looks up every view by id beneath the root and
 * hands the results to the private constructor, which stores them in final fields. The binding is
 * therefore a fixed snapshot of one view tree and is never rebound. Each view marked @NonNull must
 * be present or bind throws, while the five marked @Nullable may be missing and are then stored as
 * null.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class PrivateTourCreateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that was passed to bind, cast
   * to ConstraintLayout, so the root of the layout must be a ConstraintLayout for any binding to
   * exist.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the next two are found by separate lookups on their own ids. The binding does
   * not check how they are nested or related in the layout; it only guarantees that each one
   * exists.
   */
  @NonNull
  public final AutoCompleteTextView privateTourCreateAccessActv;

  @NonNull
  public final NexaXBold privateTourCreateAccessLabelTv;

  @NonNull
  public final TextInputLayout privateTourCreateAccessTil;

  /**
   * May be null, unlike privateTourCreateDurationBarrier, which bind requires. Code that adjusts
   * its referenced ids or visibility must test for null first, or it throws at runtime whenever
   * the tree lacks this id.
   */
  @Nullable
  public final Barrier privateTourCreateBarrier;

  @NonNull
  public final AutoCompleteTextView privateTourCreateDateActv;

  @NonNull
  public final NexaXBold privateTourCreateDateLabelTv;

  @NonNull
  public final NexaBold privateTourCreateDateLimit;

  @NonNull
  public final TextInputLayout privateTourCreateDateTil;

  @NonNull
  public final NexaBold privateTourCreateDelete;

  @NonNull
  public final AutoCompleteTextView privateTourCreateDurationActv;

  /**
   * Required, so bind fails when it is missing, even though the other barrier field is optional.
   * Making either barrier optional or required means changing the annotation here, the constructor
   * parameter, and the matching lookup and check in bind together.
   */
  @NonNull
  public final Barrier privateTourCreateDurationBarrier;

  @NonNull
  public final ConstraintLayout privateTourCreateDurationCl;

  @NonNull
  public final NexaXBold privateTourCreateDurationLabelTv;

  @NonNull
  public final TextInputLayout privateTourCreateDurationTil;

  @NonNull
  public final AutoCompleteTextView privateTourCreateDurationUnitActv;

  @NonNull
  public final TextInputLayout privateTourCreateDurationUnitTil;

  @NonNull
  public final AppCompatCheckBox privateTourCreateEmailCb;

  @NonNull
  public final EditText privateTourCreateEmailEd;

  @NonNull
  public final AutoCompleteTextView privateTourCreateEndDateActv;

  @NonNull
  public final TextInputLayout privateTourCreateEndDateTil;

  /**
   * Optional container. The file choose, file info and file list views are looked up as separate
   * required views, so a null here says nothing about whether those views exist.
   */
  @Nullable
  public final ConstraintLayout privateTourCreateFileChooseContainerCl;

  @NonNull
  public final NexaBold privateTourCreateFileChooseTv;

  @NonNull
  public final NexaBold privateTourCreateFileInfoTv;

  @NonNull
  public final LinearLayout privateTourCreateFileListLl;

  @NonNull
  public final AppCompatCheckBox privateTourCreateFreeCb;

  @NonNull
  public final NexaBold privateTourCreateFreeTv;

  /**
   * A ConstraintLayout helper that draws nothing, yet bind still requires it. Removing it from the
   * layout would make every bind call throw, unless its lookup is made optional as well.
   */
  @NonNull
  public final Guideline privateTourCreateGuidelines;

  /**
   * The declared type is the project's own view class. The lookup result is cast to that class, so
   * a view of another class under this id fails with a ClassCastException in bind, not with the
   * missing-view error.
   */
  @NonNull
  public final HeaderView privateTourCreateHeader;

  @NonNull
  public final ImageView privateTourCreateHelp;

  @NonNull
  public final NexaBold privateTourCreateImageChooseTv;

  @NonNull
  public final NexaBold privateTourCreateImageError;

  @NonNull
  public final NexaBold privateTourCreateImageInfoTv;

  @NonNull
  public final ShapeableImageView privateTourCreateImageIv;

  @NonNull
  public final NexaXBold privateTourCreateImageLabelTv;

  @NonNull
  public final ProgressBar privateTourCreateImageLoader;

  @NonNull
  public final ImageView privateTourCreateImageTrash;

  @NonNull
  public final NexaBold privateTourCreateNameInfoTv;

  @NonNull
  public final NexaXBold privateTourCreateNameLabelTv;

  @NonNull
  public final TextInputEditText privateTourCreateNameTiet;

  @NonNull
  public final TextInputLayout privateTourCreateNameTil;

  @NonNull
  public final AutoCompleteTextView privateTourCreateNbGivesActv;

  @NonNull
  public final NexaXBold privateTourCreateNbGivesLabelTv;

  @NonNull
  public final TextInputLayout privateTourCreateNbGivesTil;

  @NonNull
  public final ConstraintLayout privateTourCreatePasswordContainerCl;

  @NonNull
  public final NexaBold privateTourCreatePasswordInfoTv;

  @NonNull
  public final NexaXBold privateTourCreatePasswordLabelTv;

  @NonNull
  public final TextInputEditText privateTourCreatePasswordTiet;

  @NonNull
  public final TextInputLayout privateTourCreatePasswordTil;

  @NonNull
  public final NexaBold privateTourCreatePlayerCreateBtn;

  @NonNull
  public final NexaBold privateTourCreatePlayerInfo;

  @NonNull
  public final NexaBold privateTourCreatePresentationInfoTv;

  @NonNull
  public final NexaXBold privateTourCreatePresentationLabelTv;

  @NonNull
  public final TextInputEditText privateTourCreatePresentationTiet;

  @NonNull
  public final TextInputLayout privateTourCreatePresentationTil;

  @NonNull
  public final AppCompatCheckBox privateTourCreateRandomGivesCb;

  @NonNull
  public final AutoCompleteTextView privateTourCreateRecurrenceActv;

  @NonNull
  public final NexaBold privateTourCreateRecurrenceInfoTv;

  @NonNull
  public final NexaXBold privateTourCreateRecurrenceLabelTv;

  @NonNull
  public final TextInputLayout privateTourCreateRecurrenceTil;

  @NonNull
  public final AutoCompleteTextView privateTourCreateScoringActv;

  @NonNull
  public final NexaXBold privateTourCreateScoringLabelTv;

  @NonNull
  public final TextInputLayout privateTourCreateScoringTil;

  /**
   * Required and typed as plain View, so only View methods are reachable through it. The three
   * separator fields that follow are optional.
   */
  @NonNull
  public final View privateTourCreateSeparator;

  /**
   * This field and the next two may be null. Any code that changes their visibility or layout
   * needs a null check for each one separately.
   */
  @Nullable
  public final View privateTourCreateSeparator3;

  @Nullable
  public final View privateTourCreateSeparatorOne;

  @Nullable
  public final View privateTourCreateSeparatorTwo;

  @NonNull
  public final ScrollView privateTourCreateSv;

  @NonNull
  public final NexaBold privateTourModifyNextTour;

  private PrivateTourCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView privateTourCreateAccessActv,
      @NonNull NexaXBold privateTourCreateAccessLabelTv,
      @NonNull TextInputLayout privateTourCreateAccessTil, @Nullable Barrier privateTourCreateBarrier,
      @NonNull AutoCompleteTextView privateTourCreateDateActv,
      @NonNull NexaXBold privateTourCreateDateLabelTv, @NonNull NexaBold privateTourCreateDateLimit,
      @NonNull TextInputLayout privateTourCreateDateTil, @NonNull NexaBold privateTourCreateDelete,
      @NonNull AutoCompleteTextView privateTourCreateDurationActv,
      @NonNull Barrier privateTourCreateDurationBarrier,
      @NonNull ConstraintLayout privateTourCreateDurationCl,
      @NonNull NexaXBold privateTourCreateDurationLabelTv,
      @NonNull TextInputLayout privateTourCreateDurationTil,
      @NonNull AutoCompleteTextView privateTourCreateDurationUnitActv,
      @NonNull TextInputLayout privateTourCreateDurationUnitTil,
      @NonNull AppCompatCheckBox privateTourCreateEmailCb, @NonNull EditText privateTourCreateEmailEd,
      @NonNull AutoCompleteTextView privateTourCreateEndDateActv,
      @NonNull TextInputLayout privateTourCreateEndDateTil,
      @Nullable ConstraintLayout privateTourCreateFileChooseContainerCl,
      @NonNull NexaBold privateTourCreateFileChooseTv, @NonNull NexaBold privateTourCreateFileInfoTv,
      @NonNull LinearLayout privateTourCreateFileListLl,
      @NonNull AppCompatCheckBox privateTourCreateFreeCb, @NonNull NexaBold privateTourCreateFreeTv,
      @NonNull Guideline privateTourCreateGuidelines, @NonNull HeaderView privateTourCreateHeader,
      @NonNull ImageView privateTourCreateHelp,
      @NonNull NexaBold privateTourCreateImageChooseTv, @NonNull NexaBold privateTourCreateImageError,
      @NonNull NexaBold privateTourCreateImageInfoTv,
      @NonNull ShapeableImageView privateTourCreateImageIv,
      @NonNull NexaXBold privateTourCreateImageLabelTv,
      @NonNull ProgressBar privateTourCreateImageLoader,
      @NonNull ImageView privateTourCreateImageTrash, @NonNull NexaBold privateTourCreateNameInfoTv,
      @NonNull NexaXBold privateTourCreateNameLabelTv,
      @NonNull TextInputEditText privateTourCreateNameTiet,
      @NonNull TextInputLayout privateTourCreateNameTil,
      @NonNull AutoCompleteTextView privateTourCreateNbGivesActv,
      @NonNull NexaXBold privateTourCreateNbGivesLabelTv,
      @NonNull TextInputLayout privateTourCreateNbGivesTil,
      @NonNull ConstraintLayout privateTourCreatePasswordContainerCl,
      @NonNull NexaBold privateTourCreatePasswordInfoTv,
      @NonNull NexaXBold privateTourCreatePasswordLabelTv,
      @NonNull TextInputEditText privateTourCreatePasswordTiet,
      @NonNull TextInputLayout privateTourCreatePasswordTil,
      @NonNull NexaBold privateTourCreatePlayerCreateBtn, @NonNull NexaBold privateTourCreatePlayerInfo,
      @NonNull NexaBold privateTourCreatePresentationInfoTv,
      @NonNull NexaXBold privateTourCreatePresentationLabelTv,
      @NonNull TextInputEditText privateTourCreatePresentationTiet,
      @NonNull TextInputLayout privateTourCreatePresentationTil,
      @NonNull AppCompatCheckBox privateTourCreateRandomGivesCb,
      @NonNull AutoCompleteTextView privateTourCreateRecurrenceActv,
      @NonNull NexaBold privateTourCreateRecurrenceInfoTv,
      @NonNull NexaXBold privateTourCreateRecurrenceLabelTv,
      @NonNull TextInputLayout privateTourCreateRecurrenceTil,
      @NonNull AutoCompleteTextView privateTourCreateScoringActv,
      @NonNull NexaXBold privateTourCreateScoringLabelTv,
      @NonNull TextInputLayout privateTourCreateScoringTil,
      @NonNull View privateTourCreateSeparator, @Nullable View privateTourCreateSeparator3,
      @Nullable View privateTourCreateSeparatorOne, @Nullable View privateTourCreateSeparatorTwo,
      @NonNull ScrollView privateTourCreateSv, @NonNull NexaBold privateTourModifyNextTour) {
    // Each parameter goes into the field of the same name. Adding a view takes a field, a
    // parameter, an assignment here, a lookup in bind and an argument in the same position of
    // bind's constructor call.
    this.rootView = rootView;
    this.privateTourCreateAccessActv = privateTourCreateAccessActv;
    this.privateTourCreateAccessLabelTv = privateTourCreateAccessLabelTv;
    this.privateTourCreateAccessTil = privateTourCreateAccessTil;
    this.privateTourCreateBarrier = privateTourCreateBarrier;
    this.privateTourCreateDateActv = privateTourCreateDateActv;
    this.privateTourCreateDateLabelTv = privateTourCreateDateLabelTv;
    this.privateTourCreateDateLimit = privateTourCreateDateLimit;
    this.privateTourCreateDateTil = privateTourCreateDateTil;
    this.privateTourCreateDelete = privateTourCreateDelete;
    this.privateTourCreateDurationActv = privateTourCreateDurationActv;
    this.privateTourCreateDurationBarrier = privateTourCreateDurationBarrier;
    this.privateTourCreateDurationCl = privateTourCreateDurationCl;
    this.privateTourCreateDurationLabelTv = privateTourCreateDurationLabelTv;
    this.privateTourCreateDurationTil = privateTourCreateDurationTil;
    this.privateTourCreateDurationUnitActv = privateTourCreateDurationUnitActv;
    this.privateTourCreateDurationUnitTil = privateTourCreateDurationUnitTil;
    this.privateTourCreateEmailCb = privateTourCreateEmailCb;
    this.privateTourCreateEmailEd = privateTourCreateEmailEd;
    this.privateTourCreateEndDateActv = privateTourCreateEndDateActv;
    this.privateTourCreateEndDateTil = privateTourCreateEndDateTil;
    this.privateTourCreateFileChooseContainerCl = privateTourCreateFileChooseContainerCl;
    this.privateTourCreateFileChooseTv = privateTourCreateFileChooseTv;
    this.privateTourCreateFileInfoTv = privateTourCreateFileInfoTv;
    this.privateTourCreateFileListLl = privateTourCreateFileListLl;
    this.privateTourCreateFreeCb = privateTourCreateFreeCb;
    this.privateTourCreateFreeTv = privateTourCreateFreeTv;
    this.privateTourCreateGuidelines = privateTourCreateGuidelines;
    this.privateTourCreateHeader = privateTourCreateHeader;
    this.privateTourCreateHelp = privateTourCreateHelp;
    this.privateTourCreateImageChooseTv = privateTourCreateImageChooseTv;
    this.privateTourCreateImageError = privateTourCreateImageError;
    this.privateTourCreateImageInfoTv = privateTourCreateImageInfoTv;
    this.privateTourCreateImageIv = privateTourCreateImageIv;
    this.privateTourCreateImageLabelTv = privateTourCreateImageLabelTv;
    this.privateTourCreateImageLoader = privateTourCreateImageLoader;
    this.privateTourCreateImageTrash = privateTourCreateImageTrash;
    this.privateTourCreateNameInfoTv = privateTourCreateNameInfoTv;
    this.privateTourCreateNameLabelTv = privateTourCreateNameLabelTv;
    this.privateTourCreateNameTiet = privateTourCreateNameTiet;
    this.privateTourCreateNameTil = privateTourCreateNameTil;
    this.privateTourCreateNbGivesActv = privateTourCreateNbGivesActv;
    this.privateTourCreateNbGivesLabelTv = privateTourCreateNbGivesLabelTv;
    this.privateTourCreateNbGivesTil = privateTourCreateNbGivesTil;
    this.privateTourCreatePasswordContainerCl = privateTourCreatePasswordContainerCl;
    this.privateTourCreatePasswordInfoTv = privateTourCreatePasswordInfoTv;
    this.privateTourCreatePasswordLabelTv = privateTourCreatePasswordLabelTv;
    this.privateTourCreatePasswordTiet = privateTourCreatePasswordTiet;
    this.privateTourCreatePasswordTil = privateTourCreatePasswordTil;
    this.privateTourCreatePlayerCreateBtn = privateTourCreatePlayerCreateBtn;
    this.privateTourCreatePlayerInfo = privateTourCreatePlayerInfo;
    this.privateTourCreatePresentationInfoTv = privateTourCreatePresentationInfoTv;
    this.privateTourCreatePresentationLabelTv = privateTourCreatePresentationLabelTv;
    this.privateTourCreatePresentationTiet = privateTourCreatePresentationTiet;
    this.privateTourCreatePresentationTil = privateTourCreatePresentationTil;
    this.privateTourCreateRandomGivesCb = privateTourCreateRandomGivesCb;
    this.privateTourCreateRecurrenceActv = privateTourCreateRecurrenceActv;
    this.privateTourCreateRecurrenceInfoTv = privateTourCreateRecurrenceInfoTv;
    this.privateTourCreateRecurrenceLabelTv = privateTourCreateRecurrenceLabelTv;
    this.privateTourCreateRecurrenceTil = privateTourCreateRecurrenceTil;
    this.privateTourCreateScoringActv = privateTourCreateScoringActv;
    this.privateTourCreateScoringLabelTv = privateTourCreateScoringLabelTv;
    this.privateTourCreateScoringTil = privateTourCreateScoringTil;
    this.privateTourCreateSeparator = privateTourCreateSeparator;
    this.privateTourCreateSeparator3 = privateTourCreateSeparator3;
    this.privateTourCreateSeparatorOne = privateTourCreateSeparatorOne;
    this.privateTourCreateSeparatorTwo = privateTourCreateSeparatorTwo;
    this.privateTourCreateSv = privateTourCreateSv;
    this.privateTourModifyNextTour = privateTourModifyNextTour;
  }

  /**
   * Returns the ConstraintLayout that bind received. For the inflate overloads this is the newly
   * inflated layout root, never the parent passed in.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The view therefore gets no layout parameters from a
   * container, and the caller must add getRoot to a hierarchy itself before it is shown.
   */
  @NonNull
  public static PrivateTourCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, and binds the result. When attachToParent
   * is true, parent must not be null, because addView is then called on it. When attachToParent is
   * false, parent may be null or non-null and is only consulted during inflation.
   */
  @NonNull
  public static PrivateTourCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself, so this call returns the
    // layout root rather than the parent. A non-null parent still lets the inflater build layout
    // parameters for the root from the parent's type.
    View root = inflater.inflate(R.layout.private_tour_create, parent, false);
    // Attaching is done by hand after inflation, so the view that bind receives is the layout
    // root. Had the inflater attached it, it would have returned the parent, and bind would search
    // the wrong tree.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view in the new tree makes this throw. When attachToParent was true,
    // the view has already been added to parent by then and stays there.
    return PrivateTourCreateBinding.bind(root);
  }

  /**
   * Builds a binding from a tree that already exists, such as one a fragment or activity inflated.
   * It succeeds only if every required id is found beneath rootView and rootView is a
   * ConstraintLayout. Otherwise it throws, and no partial binding is returned.
   */
  @NonNull
  public static PrivateTourCreateBinding bind(@NonNull View rootView) {
    // Each required lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block splits success from failure. Success returns from inside the block, so the
    // code after the block runs only when a break was taken. That happens at the first required
    // view that is null, and the lookups after it are skipped.
    missingId: {
      // The id is stored before the lookup so that it names this view if the check fails. For
      // example, if access_actv is found but access_label_tv is missing, id is overwritten with
      // the label's id, that lookup returns null, the break skips the return, and the error
      // message names the label.
      id = R.id.private_tour_create_access_actv;
      // ViewBindings.findChildViewById searches the subtrees of rootView's children, not rootView
      // itself, and returns null if rootView is not a ViewGroup. If two descendants share an id,
      // the match under the earliest child wins. The generic result is cast to the declared type
      // on assignment.
      AutoCompleteTextView privateTourCreateAccessActv = ViewBindings.findChildViewById(rootView, id);
      // Only the first missing view in this order is reported. If several are absent, fixing the
      // reported one shows the next one on the following run.
      if (privateTourCreateAccessActv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_access_label_tv;
      NexaXBold privateTourCreateAccessLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateAccessLabelTv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_access_til;
      TextInputLayout privateTourCreateAccessTil = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateAccessTil == null) {
        break missingId;
      }

      // An optional lookup neither updates id nor checks for null, so a missing barrier stays null
      // instead of ending the block. The id left from the previous step is never used by it,
      // because no break follows this lookup.
      Barrier privateTourCreateBarrier = ViewBindings.findChildViewById(rootView,
          R.id.private_tour_create_barrier);

      id = R.id.private_tour_create_date_actv;
      AutoCompleteTextView privateTourCreateDateActv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateDateActv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_date_label_tv;
      NexaXBold privateTourCreateDateLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateDateLabelTv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_date_limit;
      NexaBold privateTourCreateDateLimit = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateDateLimit == null) {
        break missingId;
      }

      id = R.id.private_tour_create_date_til;
      TextInputLayout privateTourCreateDateTil = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateDateTil == null) {
        break missingId;
      }

      id = R.id.private_tour_create_delete;
      NexaBold privateTourCreateDelete = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateDelete == null) {
        break missingId;
      }

      id = R.id.private_tour_create_duration_actv;
      AutoCompleteTextView privateTourCreateDurationActv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateDurationActv == null) {
        break missingId;
      }

      // Required, unlike the barrier looked up earlier. It gets its own id assignment and null
      // check, so the error message can name it if it is missing.
      id = R.id.private_tour_create_duration_barrier;
      Barrier privateTourCreateDurationBarrier = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateDurationBarrier == null) {
        break missingId;
      }

      id = R.id.private_tour_create_duration_cl;
      ConstraintLayout privateTourCreateDurationCl = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateDurationCl == null) {
        break missingId;
      }

      id = R.id.private_tour_create_duration_label_tv;
      NexaXBold privateTourCreateDurationLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateDurationLabelTv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_duration_til;
      TextInputLayout privateTourCreateDurationTil = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateDurationTil == null) {
        break missingId;
      }

      id = R.id.private_tour_create_duration_unit_actv;
      AutoCompleteTextView privateTourCreateDurationUnitActv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateDurationUnitActv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_duration_unit_til;
      TextInputLayout privateTourCreateDurationUnitTil = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateDurationUnitTil == null) {
        break missingId;
      }

      id = R.id.private_tour_create_email_cb;
      AppCompatCheckBox privateTourCreateEmailCb = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateEmailCb == null) {
        break missingId;
      }

      id = R.id.private_tour_create_email_ed;
      EditText privateTourCreateEmailEd = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateEmailEd == null) {
        break missingId;
      }

      id = R.id.private_tour_create_end_date_actv;
      AutoCompleteTextView privateTourCreateEndDateActv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateEndDateActv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_end_date_til;
      TextInputLayout privateTourCreateEndDateTil = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateEndDateTil == null) {
        break missingId;
      }

      // Optional, like the barrier, so the id from the end date lookup stays in place. The
      // required file choose lookup that follows overwrites it before its own check.
      ConstraintLayout privateTourCreateFileChooseContainerCl = ViewBindings.findChildViewById(rootView,
          R.id.private_tour_create_file_choose_container_cl);

      id = R.id.private_tour_create_file_choose_tv;
      NexaBold privateTourCreateFileChooseTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateFileChooseTv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_file_info_tv;
      NexaBold privateTourCreateFileInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateFileInfoTv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_file_list_ll;
      LinearLayout privateTourCreateFileListLl = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateFileListLl == null) {
        break missingId;
      }

      id = R.id.private_tour_create_free_cb;
      AppCompatCheckBox privateTourCreateFreeCb = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateFreeCb == null) {
        break missingId;
      }

      id = R.id.private_tour_create_free_tv;
      NexaBold privateTourCreateFreeTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateFreeTv == null) {
        break missingId;
      }

      // A Guideline found here must also be a child view in the tree. Guideline extends View, so
      // findViewById can locate it like any widget.
      id = R.id.private_tour_create_guidelines;
      Guideline privateTourCreateGuidelines = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateGuidelines == null) {
        break missingId;
      }

      id = R.id.private_tour_create_header;
      HeaderView privateTourCreateHeader = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateHeader == null) {
        break missingId;
      }

      id = R.id.private_tour_create_help;
      ImageView privateTourCreateHelp = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateHelp == null) {
        break missingId;
      }

      id = R.id.private_tour_create_image_choose_tv;
      NexaBold privateTourCreateImageChooseTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateImageChooseTv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_image_error;
      NexaBold privateTourCreateImageError = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateImageError == null) {
        break missingId;
      }

      id = R.id.private_tour_create_image_info_tv;
      NexaBold privateTourCreateImageInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateImageInfoTv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_image_iv;
      ShapeableImageView privateTourCreateImageIv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateImageIv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_image_label_tv;
      NexaXBold privateTourCreateImageLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateImageLabelTv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_image_loader;
      ProgressBar privateTourCreateImageLoader = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateImageLoader == null) {
        break missingId;
      }

      id = R.id.private_tour_create_image_trash;
      ImageView privateTourCreateImageTrash = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateImageTrash == null) {
        break missingId;
      }

      id = R.id.private_tour_create_name_info_tv;
      NexaBold privateTourCreateNameInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateNameInfoTv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_name_label_tv;
      NexaXBold privateTourCreateNameLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateNameLabelTv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_name_tiet;
      TextInputEditText privateTourCreateNameTiet = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateNameTiet == null) {
        break missingId;
      }

      id = R.id.private_tour_create_name_til;
      TextInputLayout privateTourCreateNameTil = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateNameTil == null) {
        break missingId;
      }

      id = R.id.private_tour_create_nb_gives_actv;
      AutoCompleteTextView privateTourCreateNbGivesActv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateNbGivesActv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_nb_gives_label_tv;
      NexaXBold privateTourCreateNbGivesLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateNbGivesLabelTv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_nb_gives_til;
      TextInputLayout privateTourCreateNbGivesTil = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateNbGivesTil == null) {
        break missingId;
      }

      id = R.id.private_tour_create_password_container_cl;
      ConstraintLayout privateTourCreatePasswordContainerCl = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreatePasswordContainerCl == null) {
        break missingId;
      }

      id = R.id.private_tour_create_password_info_tv;
      NexaBold privateTourCreatePasswordInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreatePasswordInfoTv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_password_label_tv;
      NexaXBold privateTourCreatePasswordLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreatePasswordLabelTv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_password_tiet;
      TextInputEditText privateTourCreatePasswordTiet = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreatePasswordTiet == null) {
        break missingId;
      }

      id = R.id.private_tour_create_password_til;
      TextInputLayout privateTourCreatePasswordTil = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreatePasswordTil == null) {
        break missingId;
      }

      id = R.id.private_tour_create_player_create_btn;
      NexaBold privateTourCreatePlayerCreateBtn = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreatePlayerCreateBtn == null) {
        break missingId;
      }

      id = R.id.private_tour_create_player_info;
      NexaBold privateTourCreatePlayerInfo = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreatePlayerInfo == null) {
        break missingId;
      }

      id = R.id.private_tour_create_presentation_info_tv;
      NexaBold privateTourCreatePresentationInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreatePresentationInfoTv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_presentation_label_tv;
      NexaXBold privateTourCreatePresentationLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreatePresentationLabelTv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_presentation_tiet;
      TextInputEditText privateTourCreatePresentationTiet = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreatePresentationTiet == null) {
        break missingId;
      }

      id = R.id.private_tour_create_presentation_til;
      TextInputLayout privateTourCreatePresentationTil = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreatePresentationTil == null) {
        break missingId;
      }

      id = R.id.private_tour_create_random_gives_cb;
      AppCompatCheckBox privateTourCreateRandomGivesCb = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateRandomGivesCb == null) {
        break missingId;
      }

      id = R.id.private_tour_create_recurrence_actv;
      AutoCompleteTextView privateTourCreateRecurrenceActv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateRecurrenceActv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_recurrence_info_tv;
      NexaBold privateTourCreateRecurrenceInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateRecurrenceInfoTv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_recurrence_label_tv;
      NexaXBold privateTourCreateRecurrenceLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateRecurrenceLabelTv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_recurrence_til;
      TextInputLayout privateTourCreateRecurrenceTil = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateRecurrenceTil == null) {
        break missingId;
      }

      id = R.id.private_tour_create_scoring_actv;
      AutoCompleteTextView privateTourCreateScoringActv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateScoringActv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_scoring_label_tv;
      NexaXBold privateTourCreateScoringLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateScoringLabelTv == null) {
        break missingId;
      }

      id = R.id.private_tour_create_scoring_til;
      TextInputLayout privateTourCreateScoringTil = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateScoringTil == null) {
        break missingId;
      }

      id = R.id.private_tour_create_separator;
      View privateTourCreateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateSeparator == null) {
        break missingId;
      }

      // These three separators are looked up without checks, so any combination of them may be
      // null. The required separator above fails the bind if it is missing.
      View privateTourCreateSeparator3 = ViewBindings.findChildViewById(rootView,
          R.id.private_tour_create_separator_3);

      View privateTourCreateSeparatorOne = ViewBindings.findChildViewById(rootView,
          R.id.private_tour_create_separator_one);

      View privateTourCreateSeparatorTwo = ViewBindings.findChildViewById(rootView,
          R.id.private_tour_create_separator_two);

      // The scroll view must exist and must actually be a ScrollView. A view of another type under
      // this id throws a ClassCastException here, not the missing-view error.
      id = R.id.private_tour_create_sv;
      ScrollView privateTourCreateSv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourCreateSv == null) {
        break missingId;
      }

      // This is the last required lookup. If it passes, the value left in id is never read,
      // because the method returns inside the block.
      id = R.id.private_tour_modify_next_tour;
      NexaBold privateTourModifyNextTour = ViewBindings.findChildViewById(rootView, id);
      if (privateTourModifyNextTour == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout is the only type check on the root, and it throws
      // a ClassCastException if the layout's top view is another class. The arguments follow the
      // constructor's parameter order one for one. The optional views are passed through whether
      // they are null or not.
      return new PrivateTourCreateBinding((ConstraintLayout) rootView, privateTourCreateAccessActv,
          privateTourCreateAccessLabelTv, privateTourCreateAccessTil, privateTourCreateBarrier,
          privateTourCreateDateActv, privateTourCreateDateLabelTv, privateTourCreateDateLimit,
          privateTourCreateDateTil, privateTourCreateDelete, privateTourCreateDurationActv,
          privateTourCreateDurationBarrier, privateTourCreateDurationCl,
          privateTourCreateDurationLabelTv, privateTourCreateDurationTil,
          privateTourCreateDurationUnitActv, privateTourCreateDurationUnitTil,
          privateTourCreateEmailCb, privateTourCreateEmailEd, privateTourCreateEndDateActv,
          privateTourCreateEndDateTil, privateTourCreateFileChooseContainerCl,
          privateTourCreateFileChooseTv, privateTourCreateFileInfoTv, privateTourCreateFileListLl,
          privateTourCreateFreeCb, privateTourCreateFreeTv, privateTourCreateGuidelines,
          privateTourCreateHeader, privateTourCreateHelp, privateTourCreateImageChooseTv,
          privateTourCreateImageError, privateTourCreateImageInfoTv, privateTourCreateImageIv,
          privateTourCreateImageLabelTv, privateTourCreateImageLoader, privateTourCreateImageTrash,
          privateTourCreateNameInfoTv, privateTourCreateNameLabelTv, privateTourCreateNameTiet,
          privateTourCreateNameTil, privateTourCreateNbGivesActv, privateTourCreateNbGivesLabelTv,
          privateTourCreateNbGivesTil, privateTourCreatePasswordContainerCl,
          privateTourCreatePasswordInfoTv, privateTourCreatePasswordLabelTv,
          privateTourCreatePasswordTiet, privateTourCreatePasswordTil,
          privateTourCreatePlayerCreateBtn, privateTourCreatePlayerInfo,
          privateTourCreatePresentationInfoTv, privateTourCreatePresentationLabelTv,
          privateTourCreatePresentationTiet, privateTourCreatePresentationTil,
          privateTourCreateRandomGivesCb, privateTourCreateRecurrenceActv,
          privateTourCreateRecurrenceInfoTv, privateTourCreateRecurrenceLabelTv,
          privateTourCreateRecurrenceTil, privateTourCreateScoringActv,
          privateTourCreateScoringLabelTv, privateTourCreateScoringTil, privateTourCreateSeparator,
          privateTourCreateSeparator3, privateTourCreateSeparatorOne, privateTourCreateSeparatorTwo,
          privateTourCreateSv, privateTourModifyNextTour);
    }
    // Turns the last attempted id into its full resource name for the error message, for example
    // "com.seldalin.funbridge:id/private_tour_create_sv".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException, not a custom type, so callers that catch it cannot
    // tell a missing view apart from other null dereferences, except by the message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
