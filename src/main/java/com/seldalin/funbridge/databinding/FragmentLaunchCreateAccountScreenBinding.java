/*
 * Holds a typed reference to each view with an id in the create-account layout, so callers read
 * fields instead of searching the view tree themselves. A caller either calls inflate, which
 * builds R.layout.fragment_launch_create_account_screen and passes the new root to bind, or calls
 * bind directly on a root it already has. bind looks up every id under that root in a fixed order
 * and hands the results to the private constructor, so an instance exists only when each lookup
 * found its view. If any id is absent, bind throws a NullPointerException naming the first missing
 * id rather than returning a partly filled object. Steps 1 to 4 and the home views each have a
 * Group field beside their own views, and title, subtitle, contact and step-indicator views sit
 * outside those sets.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.FBInputView;
import com.seldalin.funbridge.viewutils.RegisterStepView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Each field is final and set once from bind's results, so the views a caller reads are the ones
 * found at bind time for as long as the instance lives; holding the instance keeps the whole view
 * tree reachable through rootView.
 */
public final class FragmentLaunchCreateAccountScreenBinding implements ViewBinding {
  /**
   * The layout's top view, kept as a ConstraintLayout because bind casts the root it receives to
   * that type; the layout's top element must therefore be a ConstraintLayout or bind fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold launchCreateAccountScreenAlreadySubscribedTv;

  @NonNull
  public final ImageView launchCreateAccountScreenContactIv;

  @NonNull
  public final NexaBold launchCreateAccountScreenContactTv;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of the views the
   * layout lists for it, so code can show or hide the home views as one set.
   */
  @NonNull
  public final Group launchCreateAccountScreenHomeGroup;

  @NonNull
  public final NexaBoldButton launchCreateAccountScreenRegisterWithMailBtn;

  @NonNull
  public final NexaBoldButton launchCreateAccountScreenStep1ContinueBtn;

  /**
   * Steps 1, 2 and 3 each have a Gift view of their own; step 4 has none in this class.
   */
  @NonNull
  public final NexaBold launchCreateAccountScreenStep1Gift;

  /**
   * Like the other step Groups, this one is looked up by its own id, so each step's set can be
   * toggled without touching the others.
   */
  @NonNull
  public final Group launchCreateAccountScreenStep1Group;

  /**
   * Input field for step 1; its class is whatever the layout declares for this id, and bind throws
   * a ClassCastException when that class does not fit FBInputView.
   */
  @NonNull
  public final FBInputView launchCreateAccountScreenStep1MailTv;

  @NonNull
  public final NexaXBold launchCreateAccountScreenStep1SubtitleTv;

  /**
   * Steps 2 and 3 each carry their own character-check and special-character-check pairs (an image
   * and a text view), found under separate ids, so updating one step's pair leaves the other
   * step's pair unchanged.
   */
  @NonNull
  public final ImageView launchCreateAccountScreenStep2CharacterCheckIv;

  @NonNull
  public final NexaBold launchCreateAccountScreenStep2CharacterCheckTv;

  @NonNull
  public final NexaBoldButton launchCreateAccountScreenStep2ContinueBtn;

  @NonNull
  public final NexaBold launchCreateAccountScreenStep2Gift;

  @NonNull
  public final Group launchCreateAccountScreenStep2Group;

  @NonNull
  public final FBInputView launchCreateAccountScreenStep2PasswordTv;

  @NonNull
  public final ImageView launchCreateAccountScreenStep2SpecialCharacterCheckIv;

  @NonNull
  public final NexaBold launchCreateAccountScreenStep2SpecialCharacterCheckTv;

  @NonNull
  public final NexaXBold launchCreateAccountScreenStep2SubtitleTv;

  @NonNull
  public final ImageView launchCreateAccountScreenStep3CharacterCheckIv;

  @NonNull
  public final NexaBold launchCreateAccountScreenStep3CharacterCheckTv;

  @NonNull
  public final NexaBold launchCreateAccountScreenStep3Gift;

  @NonNull
  public final Group launchCreateAccountScreenStep3Group;

  /**
   * A second Group inside step 3, separate from launchCreateAccountScreenStep3Group, so the pseudo
   * check views it covers in the layout can be shown or hidden without changing the rest of step
   * 3.
   */
  @NonNull
  public final Group launchCreateAccountScreenStep3PseudoCheckGroup;

  @NonNull
  public final ImageView launchCreateAccountScreenStep3PseudoCheckIv;

  @NonNull
  public final NexaBold launchCreateAccountScreenStep3PseudoCheckTv;

  @NonNull
  public final FBInputView launchCreateAccountScreenStep3PseudoTv;

  @NonNull
  public final ImageView launchCreateAccountScreenStep3SpecialCharacterCheckIv;

  @NonNull
  public final NexaBold launchCreateAccountScreenStep3SpecialCharacterCheckTv;

  @NonNull
  public final NexaXBold launchCreateAccountScreenStep3SubtitleTv;

  @NonNull
  public final NexaBoldButton launchCreateAccountScreenStep3ValidateBtn;

  @NonNull
  public final NexaBold launchCreateAccountScreenStep4CgvTv;

  @NonNull
  public final Group launchCreateAccountScreenStep4Group;

  @NonNull
  public final NexaBold launchCreateAccountScreenStep4Info;

  @NonNull
  public final NexaBold launchCreateAccountScreenStep4Info2;

  /**
   * Each step-4 checkbox has a FrameLayout container field next to it; bind finds the checkbox and
   * its container through separate lookups on the root, so either one missing makes the whole bind
   * fail.
   */
  @NonNull
  public final AppCompatCheckBox launchCreateAccountScreenStep4NewsletterCb;

  @NonNull
  public final FrameLayout launchCreateAccountScreenStep4NewsletterCbContainer;

  @NonNull
  public final AppCompatCheckBox launchCreateAccountScreenStep4PromoCb;

  @NonNull
  public final FrameLayout launchCreateAccountScreenStep4PromoCbContainer;

  @NonNull
  public final NexaBoldButton launchCreateAccountScreenStep4SubmitBtn;

  @NonNull
  public final NexaXBold launchCreateAccountScreenStep4SubtitleTv;

  /**
   * A Group separate from the per-step Groups, found under its own id like all the others.
   */
  @NonNull
  public final Group launchCreateAccountScreenStepGroup;

  @NonNull
  public final NexaXBold launchCreateAccountScreenStepTitleTv;

  /**
   * Step indicator view; bind requires it just as it requires every other field, so a layout
   * without this id cannot be bound.
   */
  @NonNull
  public final RegisterStepView launchCreateAccountScreenStepView;

  @NonNull
  public final NexaBold launchCreateAccountScreenSubtitleTv;

  @NonNull
  public final NexaXBold launchCreateAccountScreenTitleTv;

  /**
   * Private, so bind is the only way to get an instance and every argument has already passed its
   * null check. Its parameter order must match the argument order in bind's call: many parameters
   * share a type, such as NexaBold or Group, so swapping two of them still compiles but stores a
   * view in the wrong field.
   */
  private FragmentLaunchCreateAccountScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold launchCreateAccountScreenAlreadySubscribedTv,
      @NonNull ImageView launchCreateAccountScreenContactIv,
      @NonNull NexaBold launchCreateAccountScreenContactTv,
      @NonNull Group launchCreateAccountScreenHomeGroup,
      @NonNull NexaBoldButton launchCreateAccountScreenRegisterWithMailBtn,
      @NonNull NexaBoldButton launchCreateAccountScreenStep1ContinueBtn,
      @NonNull NexaBold launchCreateAccountScreenStep1Gift,
      @NonNull Group launchCreateAccountScreenStep1Group,
      @NonNull FBInputView launchCreateAccountScreenStep1MailTv,
      @NonNull NexaXBold launchCreateAccountScreenStep1SubtitleTv,
      @NonNull ImageView launchCreateAccountScreenStep2CharacterCheckIv,
      @NonNull NexaBold launchCreateAccountScreenStep2CharacterCheckTv,
      @NonNull NexaBoldButton launchCreateAccountScreenStep2ContinueBtn,
      @NonNull NexaBold launchCreateAccountScreenStep2Gift,
      @NonNull Group launchCreateAccountScreenStep2Group,
      @NonNull FBInputView launchCreateAccountScreenStep2PasswordTv,
      @NonNull ImageView launchCreateAccountScreenStep2SpecialCharacterCheckIv,
      @NonNull NexaBold launchCreateAccountScreenStep2SpecialCharacterCheckTv,
      @NonNull NexaXBold launchCreateAccountScreenStep2SubtitleTv,
      @NonNull ImageView launchCreateAccountScreenStep3CharacterCheckIv,
      @NonNull NexaBold launchCreateAccountScreenStep3CharacterCheckTv,
      @NonNull NexaBold launchCreateAccountScreenStep3Gift,
      @NonNull Group launchCreateAccountScreenStep3Group,
      @NonNull Group launchCreateAccountScreenStep3PseudoCheckGroup,
      @NonNull ImageView launchCreateAccountScreenStep3PseudoCheckIv,
      @NonNull NexaBold launchCreateAccountScreenStep3PseudoCheckTv,
      @NonNull FBInputView launchCreateAccountScreenStep3PseudoTv,
      @NonNull ImageView launchCreateAccountScreenStep3SpecialCharacterCheckIv,
      @NonNull NexaBold launchCreateAccountScreenStep3SpecialCharacterCheckTv,
      @NonNull NexaXBold launchCreateAccountScreenStep3SubtitleTv,
      @NonNull NexaBoldButton launchCreateAccountScreenStep3ValidateBtn,
      @NonNull NexaBold launchCreateAccountScreenStep4CgvTv,
      @NonNull Group launchCreateAccountScreenStep4Group,
      @NonNull NexaBold launchCreateAccountScreenStep4Info,
      @NonNull NexaBold launchCreateAccountScreenStep4Info2,
      @NonNull AppCompatCheckBox launchCreateAccountScreenStep4NewsletterCb,
      @NonNull FrameLayout launchCreateAccountScreenStep4NewsletterCbContainer,
      @NonNull AppCompatCheckBox launchCreateAccountScreenStep4PromoCb,
      @NonNull FrameLayout launchCreateAccountScreenStep4PromoCbContainer,
      @NonNull NexaBoldButton launchCreateAccountScreenStep4SubmitBtn,
      @NonNull NexaXBold launchCreateAccountScreenStep4SubtitleTv,
      @NonNull Group launchCreateAccountScreenStepGroup,
      @NonNull NexaXBold launchCreateAccountScreenStepTitleTv,
      @NonNull RegisterStepView launchCreateAccountScreenStepView,
      @NonNull NexaBold launchCreateAccountScreenSubtitleTv,
      @NonNull NexaXBold launchCreateAccountScreenTitleTv) {
    // Plain stores with no checks or copies; each field keeps the very view object bind found.
    this.rootView = rootView;
    this.launchCreateAccountScreenAlreadySubscribedTv = launchCreateAccountScreenAlreadySubscribedTv;
    this.launchCreateAccountScreenContactIv = launchCreateAccountScreenContactIv;
    this.launchCreateAccountScreenContactTv = launchCreateAccountScreenContactTv;
    this.launchCreateAccountScreenHomeGroup = launchCreateAccountScreenHomeGroup;
    this.launchCreateAccountScreenRegisterWithMailBtn = launchCreateAccountScreenRegisterWithMailBtn;
    this.launchCreateAccountScreenStep1ContinueBtn = launchCreateAccountScreenStep1ContinueBtn;
    this.launchCreateAccountScreenStep1Gift = launchCreateAccountScreenStep1Gift;
    this.launchCreateAccountScreenStep1Group = launchCreateAccountScreenStep1Group;
    this.launchCreateAccountScreenStep1MailTv = launchCreateAccountScreenStep1MailTv;
    this.launchCreateAccountScreenStep1SubtitleTv = launchCreateAccountScreenStep1SubtitleTv;
    this.launchCreateAccountScreenStep2CharacterCheckIv = launchCreateAccountScreenStep2CharacterCheckIv;
    this.launchCreateAccountScreenStep2CharacterCheckTv = launchCreateAccountScreenStep2CharacterCheckTv;
    this.launchCreateAccountScreenStep2ContinueBtn = launchCreateAccountScreenStep2ContinueBtn;
    this.launchCreateAccountScreenStep2Gift = launchCreateAccountScreenStep2Gift;
    this.launchCreateAccountScreenStep2Group = launchCreateAccountScreenStep2Group;
    this.launchCreateAccountScreenStep2PasswordTv = launchCreateAccountScreenStep2PasswordTv;
    this.launchCreateAccountScreenStep2SpecialCharacterCheckIv = launchCreateAccountScreenStep2SpecialCharacterCheckIv;
    this.launchCreateAccountScreenStep2SpecialCharacterCheckTv = launchCreateAccountScreenStep2SpecialCharacterCheckTv;
    this.launchCreateAccountScreenStep2SubtitleTv = launchCreateAccountScreenStep2SubtitleTv;
    this.launchCreateAccountScreenStep3CharacterCheckIv = launchCreateAccountScreenStep3CharacterCheckIv;
    this.launchCreateAccountScreenStep3CharacterCheckTv = launchCreateAccountScreenStep3CharacterCheckTv;
    this.launchCreateAccountScreenStep3Gift = launchCreateAccountScreenStep3Gift;
    this.launchCreateAccountScreenStep3Group = launchCreateAccountScreenStep3Group;
    this.launchCreateAccountScreenStep3PseudoCheckGroup = launchCreateAccountScreenStep3PseudoCheckGroup;
    this.launchCreateAccountScreenStep3PseudoCheckIv = launchCreateAccountScreenStep3PseudoCheckIv;
    this.launchCreateAccountScreenStep3PseudoCheckTv = launchCreateAccountScreenStep3PseudoCheckTv;
    this.launchCreateAccountScreenStep3PseudoTv = launchCreateAccountScreenStep3PseudoTv;
    this.launchCreateAccountScreenStep3SpecialCharacterCheckIv = launchCreateAccountScreenStep3SpecialCharacterCheckIv;
    this.launchCreateAccountScreenStep3SpecialCharacterCheckTv = launchCreateAccountScreenStep3SpecialCharacterCheckTv;
    this.launchCreateAccountScreenStep3SubtitleTv = launchCreateAccountScreenStep3SubtitleTv;
    this.launchCreateAccountScreenStep3ValidateBtn = launchCreateAccountScreenStep3ValidateBtn;
    this.launchCreateAccountScreenStep4CgvTv = launchCreateAccountScreenStep4CgvTv;
    this.launchCreateAccountScreenStep4Group = launchCreateAccountScreenStep4Group;
    this.launchCreateAccountScreenStep4Info = launchCreateAccountScreenStep4Info;
    this.launchCreateAccountScreenStep4Info2 = launchCreateAccountScreenStep4Info2;
    this.launchCreateAccountScreenStep4NewsletterCb = launchCreateAccountScreenStep4NewsletterCb;
    this.launchCreateAccountScreenStep4NewsletterCbContainer = launchCreateAccountScreenStep4NewsletterCbContainer;
    this.launchCreateAccountScreenStep4PromoCb = launchCreateAccountScreenStep4PromoCb;
    this.launchCreateAccountScreenStep4PromoCbContainer = launchCreateAccountScreenStep4PromoCbContainer;
    this.launchCreateAccountScreenStep4SubmitBtn = launchCreateAccountScreenStep4SubmitBtn;
    this.launchCreateAccountScreenStep4SubtitleTv = launchCreateAccountScreenStep4SubtitleTv;
    this.launchCreateAccountScreenStepGroup = launchCreateAccountScreenStepGroup;
    this.launchCreateAccountScreenStepTitleTv = launchCreateAccountScreenStepTitleTv;
    this.launchCreateAccountScreenStepView = launchCreateAccountScreenStepView;
    this.launchCreateAccountScreenSubtitleTv = launchCreateAccountScreenSubtitleTv;
    this.launchCreateAccountScreenTitleTv = launchCreateAccountScreenTitleTv;
  }

  /**
   * Returns the ConstraintLayout type rather than View, so callers that need layout-specific
   * methods on the root need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the root passed to bind, whether it came from inflate or from the caller.
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching; with no parent the inflater creates no
   * layout params for the root, so whatever later holds the view decides its size.
   */
  @NonNull
  public static FragmentLaunchCreateAccountScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which keeps the null parent away from the addView
    // branch below.
    return inflate(inflater, null, false);
  }

  /**
   * Builds the layout and binds it in one call. When attachToParent is true, parent must be
   * non-null, because the new root is added to it directly.
   */
  @NonNull
  public static FragmentLaunchCreateAccountScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach: with true,
    // LayoutInflater would return the parent instead of the layout's own root, and bind needs the
    // layout root to cast and search. The parent is still passed so the root's layout params are
    // built for that parent.
    View root = inflater.inflate(R.layout.fragment_launch_create_account_screen, parent, false);
    // Attaching is done by hand here so that the root returned above remains the layout root in
    // both cases.
    if (attachToParent) {
      // With a null parent and attachToParent true, this call throws a NullPointerException before
      // any view is looked up.
      parent.addView(root);
    }
    // bind runs after any attaching; its lookups only search below root, so whether root has a
    // parent does not change the result, and any exception bind throws passes straight out of
    // inflate.
    return bind(root);
  }

  /**
   * Looks up each of the 46 view ids under rootView and, only if all are found, builds the
   * binding; otherwise it throws. Both inflate overloads end here, and a caller with an inflated
   * root can call it directly.
   */
  @NonNull
  public static FragmentLaunchCreateAccountScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // A labeled block: each failed lookup breaks out of it, skipping the return at its end, so
    // control falls through to the throw after the block. Reaching the return requires every
    // lookup to succeed.
    missingId: {
      // Lookups run in a fixed order, and the first missing id stops the search; if both this view
      // and the title view were absent, only this id would be reported, because the block is left
      // here before the title lookup runs.
      id = R.id.launch_create_account_screen_already_subscribed_tv;
      // findChildViewById searches below rootView and returns null when nothing has the id; the
      // result type is taken from this assignment, so a view of an unrelated class throws a
      // ClassCastException here instead of yielding null.
      NexaBold launchCreateAccountScreenAlreadySubscribedTv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenAlreadySubscribedTv == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_contact_iv;
      ImageView launchCreateAccountScreenContactIv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenContactIv == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_contact_tv;
      NexaBold launchCreateAccountScreenContactTv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenContactTv == null) {
        break missingId;
      }

      // A Group is looked up the same way as an ordinary view, so a missing Group fails the bind
      // just like a missing text view.
      id = R.id.launch_create_account_screen_home_group;
      Group launchCreateAccountScreenHomeGroup = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenHomeGroup == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_register_with_mail_btn;
      NexaBoldButton launchCreateAccountScreenRegisterWithMailBtn = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenRegisterWithMailBtn == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step1_continue_btn;
      NexaBoldButton launchCreateAccountScreenStep1ContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep1ContinueBtn == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step1_gift;
      NexaBold launchCreateAccountScreenStep1Gift = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep1Gift == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step1_group;
      Group launchCreateAccountScreenStep1Group = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep1Group == null) {
        break missingId;
      }

      // Same pattern for each input field: a null result means the id is not in this layout, and
      // the block is left with id still set to this value for the error message.
      id = R.id.launch_create_account_screen_step1_mail_tv;
      FBInputView launchCreateAccountScreenStep1MailTv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep1MailTv == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step1_subtitle_tv;
      NexaXBold launchCreateAccountScreenStep1SubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep1SubtitleTv == null) {
        break missingId;
      }

      // From here the step-2 views are checked one by one; each assignment to id comes before its
      // lookup, so at any break id names exactly the lookup that failed.
      id = R.id.launch_create_account_screen_step2_character_check_iv;
      ImageView launchCreateAccountScreenStep2CharacterCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep2CharacterCheckIv == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step2_character_check_tv;
      NexaBold launchCreateAccountScreenStep2CharacterCheckTv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep2CharacterCheckTv == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step2_continue_btn;
      NexaBoldButton launchCreateAccountScreenStep2ContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep2ContinueBtn == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step2_gift;
      NexaBold launchCreateAccountScreenStep2Gift = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep2Gift == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step2_group;
      Group launchCreateAccountScreenStep2Group = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep2Group == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step2_password_tv;
      FBInputView launchCreateAccountScreenStep2PasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep2PasswordTv == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step2_special_character_check_iv;
      ImageView launchCreateAccountScreenStep2SpecialCharacterCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep2SpecialCharacterCheckIv == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step2_special_character_check_tv;
      NexaBold launchCreateAccountScreenStep2SpecialCharacterCheckTv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep2SpecialCharacterCheckTv == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step2_subtitle_tv;
      NexaXBold launchCreateAccountScreenStep2SubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep2SubtitleTv == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step3_character_check_iv;
      ImageView launchCreateAccountScreenStep3CharacterCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep3CharacterCheckIv == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step3_character_check_tv;
      NexaBold launchCreateAccountScreenStep3CharacterCheckTv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep3CharacterCheckTv == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step3_gift;
      NexaBold launchCreateAccountScreenStep3Gift = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep3Gift == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step3_group;
      Group launchCreateAccountScreenStep3Group = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep3Group == null) {
        break missingId;
      }

      // The inner step-3 Group is required even though step 3 also has
      // launchCreateAccountScreenStep3Group; dropping either id from the layout stops the bind
      // here or at the earlier step-3 Group lookup.
      id = R.id.launch_create_account_screen_step3_pseudo_check_group;
      Group launchCreateAccountScreenStep3PseudoCheckGroup = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep3PseudoCheckGroup == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step3_pseudo_check_iv;
      ImageView launchCreateAccountScreenStep3PseudoCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep3PseudoCheckIv == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step3_pseudo_check_tv;
      NexaBold launchCreateAccountScreenStep3PseudoCheckTv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep3PseudoCheckTv == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step3_pseudo_tv;
      FBInputView launchCreateAccountScreenStep3PseudoTv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep3PseudoTv == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step3_special_character_check_iv;
      ImageView launchCreateAccountScreenStep3SpecialCharacterCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep3SpecialCharacterCheckIv == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step3_special_character_check_tv;
      NexaBold launchCreateAccountScreenStep3SpecialCharacterCheckTv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep3SpecialCharacterCheckTv == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step3_subtitle_tv;
      NexaXBold launchCreateAccountScreenStep3SubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep3SubtitleTv == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step3_validate_btn;
      NexaBoldButton launchCreateAccountScreenStep3ValidateBtn = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep3ValidateBtn == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step4_cgv_tv;
      NexaBold launchCreateAccountScreenStep4CgvTv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep4CgvTv == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step4_group;
      Group launchCreateAccountScreenStep4Group = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep4Group == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step4_info;
      NexaBold launchCreateAccountScreenStep4Info = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep4Info == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step4_info2;
      NexaBold launchCreateAccountScreenStep4Info2 = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep4Info2 == null) {
        break missingId;
      }

      // The newsletter checkbox and its container are two independent lookups on the root; the
      // checkbox is not found through its container.
      id = R.id.launch_create_account_screen_step4_newsletter_cb;
      AppCompatCheckBox launchCreateAccountScreenStep4NewsletterCb = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep4NewsletterCb == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step4_newsletter_cb_container;
      FrameLayout launchCreateAccountScreenStep4NewsletterCbContainer = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep4NewsletterCbContainer == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step4_promo_cb;
      AppCompatCheckBox launchCreateAccountScreenStep4PromoCb = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep4PromoCb == null) {
        break missingId;
      }

      // The promo container is checked after the promo checkbox, so a layout missing both reports
      // the checkbox id.
      id = R.id.launch_create_account_screen_step4_promo_cb_container;
      FrameLayout launchCreateAccountScreenStep4PromoCbContainer = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep4PromoCbContainer == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step4_submit_btn;
      NexaBoldButton launchCreateAccountScreenStep4SubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep4SubmitBtn == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step4_subtitle_tv;
      NexaXBold launchCreateAccountScreenStep4SubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStep4SubtitleTv == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step_group;
      Group launchCreateAccountScreenStepGroup = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStepGroup == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_step_title_tv;
      NexaXBold launchCreateAccountScreenStepTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStepTitleTv == null) {
        break missingId;
      }

      // The step indicator is required like everything else; its class must fit RegisterStepView
      // or the assignment throws.
      id = R.id.launch_create_account_screen_step_view;
      RegisterStepView launchCreateAccountScreenStepView = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenStepView == null) {
        break missingId;
      }

      id = R.id.launch_create_account_screen_subtitle_tv;
      NexaBold launchCreateAccountScreenSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenSubtitleTv == null) {
        break missingId;
      }

      // Last of the 46 lookups; passing this check means every required view was found and the
      // block can reach its return.
      id = R.id.launch_create_account_screen_title_tv;
      NexaXBold launchCreateAccountScreenTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (launchCreateAccountScreenTitleTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups succeeded, so a missing view
      // is reported before a root of the wrong type would be; a non-ConstraintLayout root then
      // throws a ClassCastException here.
      return new FragmentLaunchCreateAccountScreenBinding((ConstraintLayout) rootView,
          launchCreateAccountScreenAlreadySubscribedTv, launchCreateAccountScreenContactIv,
          launchCreateAccountScreenContactTv, launchCreateAccountScreenHomeGroup,
          launchCreateAccountScreenRegisterWithMailBtn, launchCreateAccountScreenStep1ContinueBtn,
          launchCreateAccountScreenStep1Gift, launchCreateAccountScreenStep1Group,
          launchCreateAccountScreenStep1MailTv, launchCreateAccountScreenStep1SubtitleTv,
          launchCreateAccountScreenStep2CharacterCheckIv,
          launchCreateAccountScreenStep2CharacterCheckTv, launchCreateAccountScreenStep2ContinueBtn,
          launchCreateAccountScreenStep2Gift, launchCreateAccountScreenStep2Group,
          launchCreateAccountScreenStep2PasswordTv,
          launchCreateAccountScreenStep2SpecialCharacterCheckIv,
          launchCreateAccountScreenStep2SpecialCharacterCheckTv,
          launchCreateAccountScreenStep2SubtitleTv, launchCreateAccountScreenStep3CharacterCheckIv,
          launchCreateAccountScreenStep3CharacterCheckTv, launchCreateAccountScreenStep3Gift,
          launchCreateAccountScreenStep3Group, launchCreateAccountScreenStep3PseudoCheckGroup,
          launchCreateAccountScreenStep3PseudoCheckIv,
          launchCreateAccountScreenStep3PseudoCheckTv, launchCreateAccountScreenStep3PseudoTv,
          launchCreateAccountScreenStep3SpecialCharacterCheckIv,
          launchCreateAccountScreenStep3SpecialCharacterCheckTv,
          launchCreateAccountScreenStep3SubtitleTv, launchCreateAccountScreenStep3ValidateBtn,
          launchCreateAccountScreenStep4CgvTv, launchCreateAccountScreenStep4Group,
          launchCreateAccountScreenStep4Info, launchCreateAccountScreenStep4Info2,
          launchCreateAccountScreenStep4NewsletterCb,
          launchCreateAccountScreenStep4NewsletterCbContainer,
          launchCreateAccountScreenStep4PromoCb, launchCreateAccountScreenStep4PromoCbContainer,
          launchCreateAccountScreenStep4SubmitBtn, launchCreateAccountScreenStep4SubtitleTv,
          launchCreateAccountScreenStepGroup, launchCreateAccountScreenStepTitleTv,
          launchCreateAccountScreenStepView, launchCreateAccountScreenSubtitleTv,
          launchCreateAccountScreenTitleTv);
    }
    // Control reaches this line only when a lookup broke out, so id still holds the id that
    // failed. getResourceName turns it into the full name, for example
    // "com.seldalin.funbridge:id/launch_create_account_screen_step4_group".
    String missingId = rootView.getResources().getResourceName(id);
    // The local String shares its name with the block label, which Java allows because labels and
    // variables are kept apart. The exception ends bind without any binding being created, and
    // neither inflate overload catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
