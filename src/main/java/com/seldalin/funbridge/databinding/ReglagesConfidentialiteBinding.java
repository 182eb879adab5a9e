/*
 * Inflates the reglages_confidentialite layout and holds its root ScrollView, three CheckBox
 * views, three TableRow views and two NexaBold text views. Either inflate overload builds the view
 * tree and hands it to bind. bind searches the tree for each of the eight ids in declaration order
 * and constructs the object only when all are present. bind only finds existing views and creates
 * none. The fields therefore refer to views owned by the tree passed in, and they stay valid only
 * as long as that tree is in use.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class ReglagesConfidentialiteBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox myaccountConfidentialiteDuelsfriendsonly;

  @NonNull
  public final CheckBox myaccountConfidentialiteMessagesfriendsonly;

  @NonNull
  public final CheckBox myaccountConfidentialiteNotifsFriendsDuels;

  @NonNull
  public final TableRow myaccountConfidentialiteRowDuelsfriendsonly;

  @NonNull
  public final TableRow myaccountConfidentialiteRowMessagesfriendsonly;

  @NonNull
  public final TableRow myaccountConfidentialiteRowNotifsFriendsDuels;

  @NonNull
  public final NexaBold settingsPrivacyPolicy;

  @NonNull
  public final NexaBold settingsPrivacyPreferences;

  /**
   * Private, and its only caller is bind, which has already checked every argument. This is what
   * makes all eight fields reliably non-null.
   */
  private ReglagesConfidentialiteBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox myaccountConfidentialiteDuelsfriendsonly,
      @NonNull CheckBox myaccountConfidentialiteMessagesfriendsonly,
      @NonNull CheckBox myaccountConfidentialiteNotifsFriendsDuels,
      @NonNull TableRow myaccountConfidentialiteRowDuelsfriendsonly,
      @NonNull TableRow myaccountConfidentialiteRowMessagesfriendsonly,
      @NonNull TableRow myaccountConfidentialiteRowNotifsFriendsDuels,
      @NonNull NexaBold settingsPrivacyPolicy, @NonNull NexaBold settingsPrivacyPreferences) {
    this.rootView = rootView;
    this.myaccountConfidentialiteDuelsfriendsonly = myaccountConfidentialiteDuelsfriendsonly;
    this.myaccountConfidentialiteMessagesfriendsonly = myaccountConfidentialiteMessagesfriendsonly;
    this.myaccountConfidentialiteNotifsFriendsDuels = myaccountConfidentialiteNotifsFriendsDuels;
    this.myaccountConfidentialiteRowDuelsfriendsonly = myaccountConfidentialiteRowDuelsfriendsonly;
    this.myaccountConfidentialiteRowMessagesfriendsonly = myaccountConfidentialiteRowMessagesfriendsonly;
    this.myaccountConfidentialiteRowNotifsFriendsDuels = myaccountConfidentialiteRowNotifsFriendsDuels;
    this.settingsPrivacyPolicy = settingsPrivacyPolicy;
    this.settingsPrivacyPreferences = settingsPrivacyPreferences;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReglagesConfidentialiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached. The root's layout_ attributes are not
    // applied as LayoutParams until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReglagesConfidentialiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. If it were true, inflate would return the
    // parent, and bind would search the parent instead of this layout. addView then attaches the
    // root, which requires a non-null parent.
    View root = inflater.inflate(R.layout.reglages_confidentialite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReglagesConfidentialiteBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for failures. Every null lookup jumps past the return to
    // the throw below, carrying the id of the view that was not found.
    missingId: {
      id = R.id.myaccount_confidentialite_duelsfriendsonly;
      CheckBox myaccountConfidentialiteDuelsfriendsonly = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConfidentialiteDuelsfriendsonly == null) {
        break missingId;
      }

      id = R.id.myaccount_confidentialite_messagesfriendsonly;
      CheckBox myaccountConfidentialiteMessagesfriendsonly = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConfidentialiteMessagesfriendsonly == null) {
        break missingId;
      }

      // Lookups are checked one by one. If this checkbox and the rows after it are all missing,
      // only myaccount_confidentialite_notifs_friends_duels is named in the exception.
      id = R.id.myaccount_confidentialite_notifs_friends_duels;
      CheckBox myaccountConfidentialiteNotifsFriendsDuels = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConfidentialiteNotifsFriendsDuels == null) {
        break missingId;
      }

      id = R.id.myaccount_confidentialite_row_duelsfriendsonly;
      TableRow myaccountConfidentialiteRowDuelsfriendsonly = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConfidentialiteRowDuelsfriendsonly == null) {
        break missingId;
      }

      id = R.id.myaccount_confidentialite_row_messagesfriendsonly;
      TableRow myaccountConfidentialiteRowMessagesfriendsonly = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConfidentialiteRowMessagesfriendsonly == null) {
        break missingId;
      }

      id = R.id.myaccount_confidentialite_row_notifs_friends_duels;
      TableRow myaccountConfidentialiteRowNotifsFriendsDuels = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConfidentialiteRowNotifsFriendsDuels == null) {
        break missingId;
      }

      // The two NexaBold views are required like the checkboxes. A layout without
      // settings_privacy_policy fails here even after all six checkbox and row lookups succeed.
      id = R.id.settings_privacy_policy;
      NexaBold settingsPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.settings_privacy_preferences;
      NexaBold settingsPrivacyPreferences = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivacyPreferences == null) {
        break missingId;
      }

      // The cast expects a ScrollView root. A different root type throws ClassCastException rather
      // than the missing-view exception.
      return new ReglagesConfidentialiteBinding((ScrollView) rootView,
          myaccountConfidentialiteDuelsfriendsonly, myaccountConfidentialiteMessagesfriendsonly,
          myaccountConfidentialiteNotifsFriendsDuels, myaccountConfidentialiteRowDuelsfriendsonly,
          myaccountConfidentialiteRowMessagesfriendsonly,
          myaccountConfidentialiteRowNotifsFriendsDuels, settingsPrivacyPolicy,
          settingsPrivacyPreferences);
    }
    // getResourceName turns the int id into a readable package:id/name string for the message. It
    // throws Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
