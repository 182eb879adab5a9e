/*
 * Binds the fragment_federation_and_club layout to typed references for its twenty-five views, all
 * of them required. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up each id under that root in a fixed order. If any view is absent, bind throws a
 * NullPointerException naming the first missing id; otherwise it builds the binding with a
 * RelativeLayout root. The fields are final, so one binding always points at the same view
 * objects.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.edittext.RobotoLightEditText;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentFederationAndClubBinding implements ViewBinding {
  /**
   * The View given to bind, cast to RelativeLayout; it is the root of the bound tree, not one of
   * the looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id alone, like every field; if the layout holds more than one view with this id, the
   * lookup returns the first one found in its traversal.
   */
  @NonNull
  public final ImageView cancel;

  @NonNull
  public final LinearLayout federationClubChosenClubButtonsLayout;

  @NonNull
  public final NexaRegularButton federationClubChosenClubDeleteButton;

  @NonNull
  public final ImageView federationClubChosenClubFlag;

  @NonNull
  public final LinearLayout federationClubChosenClubLayout;

  @NonNull
  public final NexaRegularButton federationClubChosenClubModifyButton;

  @NonNull
  public final NexaXBold federationClubChosenClubTitle;

  @NonNull
  public final LinearLayout federationClubChosenFedButtonsLayout;

  @NonNull
  public final NexaRegularButton federationClubChosenFedDeleteButton;

  @NonNull
  public final ImageView federationClubChosenFedFlag;

  @NonNull
  public final LinearLayout federationClubChosenFedLayout;

  @NonNull
  public final NexaRegularButton federationClubChosenFedModifyButton;

  @NonNull
  public final NexaRegular federationClubChosenFedSubtitle;

  @NonNull
  public final NexaXBold federationClubChosenFedTitle;

  @NonNull
  public final NexaXBold federationClubClubTitle;

  /**
   * bind only locates this list; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView federationClubFedRecycler;

  @NonNull
  public final NexaXBold federationClubFedeTitle;

  @NonNull
  public final LinearLayout federationClubHeader;

  @NonNull
  public final NexaRegular federationClubNotFoundButton;

  @NonNull
  public final LinearLayout federationClubNotFoundLayout;

  @NonNull
  public final NexaRegular federationClubNotFoundText;

  /**
   * Typed as RobotoLightEditText, so the view in the layout must be that class or a subclass, or
   * bind fails with a ClassCastException during lookup.
   */
  @NonNull
  public final RobotoLightEditText federationClubSearchFed;

  @NonNull
  public final LinearLayout federationClubSuggestion;

  @NonNull
  public final NexaRegular federationClubSuggestionButton;

  /**
   * Checked last in bind, so it is reported as missing only when every earlier required view was
   * found.
   */
  @NonNull
  public final ImageView home;

  /**
   * Private and reached only from bind, which has already checked every argument for null, so all
   * twenty-five view fields are non-null for the life of the binding.
   */
  private FragmentFederationAndClubBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancel, @NonNull LinearLayout federationClubChosenClubButtonsLayout,
      @NonNull NexaRegularButton federationClubChosenClubDeleteButton,
      @NonNull ImageView federationClubChosenClubFlag,
      @NonNull LinearLayout federationClubChosenClubLayout,
      @NonNull NexaRegularButton federationClubChosenClubModifyButton,
      @NonNull NexaXBold federationClubChosenClubTitle,
      @NonNull LinearLayout federationClubChosenFedButtonsLayout,
      @NonNull NexaRegularButton federationClubChosenFedDeleteButton,
      @NonNull ImageView federationClubChosenFedFlag,
      @NonNull LinearLayout federationClubChosenFedLayout,
      @NonNull NexaRegularButton federationClubChosenFedModifyButton,
      @NonNull NexaRegular federationClubChosenFedSubtitle,
      @NonNull NexaXBold federationClubChosenFedTitle, @NonNull NexaXBold federationClubClubTitle,
      @NonNull RecyclerView federationClubFedRecycler, @NonNull NexaXBold federationClubFedeTitle,
      @NonNull LinearLayout federationClubHeader,
      @NonNull NexaRegular federationClubNotFoundButton,
      @NonNull LinearLayout federationClubNotFoundLayout,
      @NonNull NexaRegular federationClubNotFoundText,
      @NonNull RobotoLightEditText federationClubSearchFed,
      @NonNull LinearLayout federationClubSuggestion,
      @NonNull NexaRegular federationClubSuggestionButton, @NonNull ImageView home) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.federationClubChosenClubButtonsLayout = federationClubChosenClubButtonsLayout;
    this.federationClubChosenClubDeleteButton = federationClubChosenClubDeleteButton;
    this.federationClubChosenClubFlag = federationClubChosenClubFlag;
    this.federationClubChosenClubLayout = federationClubChosenClubLayout;
    this.federationClubChosenClubModifyButton = federationClubChosenClubModifyButton;
    this.federationClubChosenClubTitle = federationClubChosenClubTitle;
    this.federationClubChosenFedButtonsLayout = federationClubChosenFedButtonsLayout;
    this.federationClubChosenFedDeleteButton = federationClubChosenFedDeleteButton;
    this.federationClubChosenFedFlag = federationClubChosenFedFlag;
    this.federationClubChosenFedLayout = federationClubChosenFedLayout;
    this.federationClubChosenFedModifyButton = federationClubChosenFedModifyButton;
    this.federationClubChosenFedSubtitle = federationClubChosenFedSubtitle;
    this.federationClubChosenFedTitle = federationClubChosenFedTitle;
    this.federationClubClubTitle = federationClubClubTitle;
    this.federationClubFedRecycler = federationClubFedRecycler;
    this.federationClubFedeTitle = federationClubFedeTitle;
    this.federationClubHeader = federationClubHeader;
    this.federationClubNotFoundButton = federationClubNotFoundButton;
    this.federationClubNotFoundLayout = federationClubNotFoundLayout;
    this.federationClubNotFoundText = federationClubNotFoundText;
    this.federationClubSearchFed = federationClubSearchFed;
    this.federationClubSuggestion = federationClubSuggestion;
    this.federationClubSuggestionButton = federationClubSuggestionButton;
    this.home = home;
  }

  /**
   * Returns the RelativeLayout type rather than View, so callers can use it as a RelativeLayout
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFederationAndClubBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is neither attached nor given
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFederationAndClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent, when given, lets LayoutInflater create matching
    // layout params, while the attaching is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_federation_and_club, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws a NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    // Lookups happen after inflation, so a required view missing from the layout is detected here
    // and not at inflate time.
    return bind(root);
  }

  @NonNull
  public static FragmentFederationAndClubBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Each required lookup first stores its id, so any break leaves id naming the view that was
    // not found; success returns from inside the block and skips the throw below.
    missingId: {
      id = R.id.cancel;
      // The first check: if cancel is missing, bind stops here and performs none of the other
      // twenty-four lookups.
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.federation_club_chosen_club_buttons_layout;
      // findChildViewById searches the views below rootView, not rootView itself, so a root
      // carrying one of these ids would not satisfy the check.
      LinearLayout federationClubChosenClubButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (federationClubChosenClubButtonsLayout == null) {
        break missingId;
      }

      id = R.id.federation_club_chosen_club_delete_button;
      NexaRegularButton federationClubChosenClubDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (federationClubChosenClubDeleteButton == null) {
        break missingId;
      }

      id = R.id.federation_club_chosen_club_flag;
      ImageView federationClubChosenClubFlag = ViewBindings.findChildViewById(rootView, id);
      if (federationClubChosenClubFlag == null) {
        break missingId;
      }

      id = R.id.federation_club_chosen_club_layout;
      LinearLayout federationClubChosenClubLayout = ViewBindings.findChildViewById(rootView, id);
      if (federationClubChosenClubLayout == null) {
        break missingId;
      }

      id = R.id.federation_club_chosen_club_modify_button;
      NexaRegularButton federationClubChosenClubModifyButton = ViewBindings.findChildViewById(rootView, id);
      if (federationClubChosenClubModifyButton == null) {
        break missingId;
      }

      id = R.id.federation_club_chosen_club_title;
      NexaXBold federationClubChosenClubTitle = ViewBindings.findChildViewById(rootView, id);
      if (federationClubChosenClubTitle == null) {
        break missingId;
      }

      id = R.id.federation_club_chosen_fed_buttons_layout;
      LinearLayout federationClubChosenFedButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (federationClubChosenFedButtonsLayout == null) {
        break missingId;
      }

      id = R.id.federation_club_chosen_fed_delete_button;
      NexaRegularButton federationClubChosenFedDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (federationClubChosenFedDeleteButton == null) {
        break missingId;
      }

      id = R.id.federation_club_chosen_fed_flag;
      ImageView federationClubChosenFedFlag = ViewBindings.findChildViewById(rootView, id);
      if (federationClubChosenFedFlag == null) {
        break missingId;
      }

      id = R.id.federation_club_chosen_fed_layout;
      LinearLayout federationClubChosenFedLayout = ViewBindings.findChildViewById(rootView, id);
      if (federationClubChosenFedLayout == null) {
        break missingId;
      }

      id = R.id.federation_club_chosen_fed_modify_button;
      NexaRegularButton federationClubChosenFedModifyButton = ViewBindings.findChildViewById(rootView, id);
      if (federationClubChosenFedModifyButton == null) {
        break missingId;
      }

      id = R.id.federation_club_chosen_fed_subtitle;
      NexaRegular federationClubChosenFedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (federationClubChosenFedSubtitle == null) {
        break missingId;
      }

      id = R.id.federation_club_chosen_fed_title;
      NexaXBold federationClubChosenFedTitle = ViewBindings.findChildViewById(rootView, id);
      if (federationClubChosenFedTitle == null) {
        break missingId;
      }

      id = R.id.federation_club_club_title;
      NexaXBold federationClubClubTitle = ViewBindings.findChildViewById(rootView, id);
      if (federationClubClubTitle == null) {
        break missingId;
      }

      id = R.id.federation_club_fed_recycler;
      // The generic result is cast to RecyclerView on assignment; a view with this id but another
      // class throws ClassCastException instead of being treated as missing.
      RecyclerView federationClubFedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (federationClubFedRecycler == null) {
        break missingId;
      }

      id = R.id.federation_club_fede_title;
      NexaXBold federationClubFedeTitle = ViewBindings.findChildViewById(rootView, id);
      if (federationClubFedeTitle == null) {
        break missingId;
      }

      id = R.id.federation_club_header;
      LinearLayout federationClubHeader = ViewBindings.findChildViewById(rootView, id);
      if (federationClubHeader == null) {
        break missingId;
      }

      id = R.id.federation_club_not_found_button;
      NexaRegular federationClubNotFoundButton = ViewBindings.findChildViewById(rootView, id);
      if (federationClubNotFoundButton == null) {
        break missingId;
      }

      id = R.id.federation_club_not_found_layout;
      LinearLayout federationClubNotFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (federationClubNotFoundLayout == null) {
        break missingId;
      }

      id = R.id.federation_club_not_found_text;
      NexaRegular federationClubNotFoundText = ViewBindings.findChildViewById(rootView, id);
      if (federationClubNotFoundText == null) {
        break missingId;
      }

      id = R.id.federation_club_search_fed;
      // A found view whose class differs from the field type fails here by cast, not by the null
      // check, so the error type tells an absent view apart from one of the wrong class.
      RobotoLightEditText federationClubSearchFed = ViewBindings.findChildViewById(rootView, id);
      if (federationClubSearchFed == null) {
        break missingId;
      }

      id = R.id.federation_club_suggestion;
      LinearLayout federationClubSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (federationClubSuggestion == null) {
        break missingId;
      }

      id = R.id.federation_club_suggestion_button;
      NexaRegular federationClubSuggestionButton = ViewBindings.findChildViewById(rootView, id);
      if (federationClubSuggestionButton == null) {
        break missingId;
      }

      id = R.id.home;
      // Last of the checks; passing it means all twenty-five lookups returned views.
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a RelativeLayout, for example
      // when bind is called on one of the root's children.
      return new FragmentFederationAndClubBinding((RelativeLayout) rootView, cancel,
          federationClubChosenClubButtonsLayout, federationClubChosenClubDeleteButton,
          federationClubChosenClubFlag, federationClubChosenClubLayout,
          federationClubChosenClubModifyButton, federationClubChosenClubTitle,
          federationClubChosenFedButtonsLayout, federationClubChosenFedDeleteButton,
          federationClubChosenFedFlag, federationClubChosenFedLayout,
          federationClubChosenFedModifyButton, federationClubChosenFedSubtitle,
          federationClubChosenFedTitle, federationClubClubTitle, federationClubFedRecycler,
          federationClubFedeTitle, federationClubHeader, federationClubNotFoundButton,
          federationClubNotFoundLayout, federationClubNotFoundText, federationClubSearchFed,
          federationClubSuggestion, federationClubSuggestionButton, home);
    }
    // For example, if cancel and the chosen-club layouts are present but
    // federation_club_chosen_club_flag is absent, id holds that flag's id and getResourceName
    // gives its package-qualified name, such as "<package>:id/federation_club_chosen_club_flag".
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, with the resource name appended so the
    // failing id can be read from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
