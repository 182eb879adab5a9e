/*
 * Binds the menu sheet layout, whose root must be a RelativeLayout, to typed fields for nine
 * NexaXBold views and one ImageView found beneath that root. inflate inflates
 * R.layout.fragment_dashboard_menu_sheet and calls bind, and FragmentDashboardBinding calls bind
 * directly on its dashboard_bot_sheet view. Unlike the dashboard binding, every view here is
 * required, so a returned instance has no null fields, and any absent child makes bind throw a
 * NullPointerException naming it.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentDashboardMenuSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: bind passes the root, cast to RelativeLayout, for both, so this
   * field and getRoot return one view.
   */
  @NonNull
  public final RelativeLayout dashboardBottomSheet;

  @NonNull
  public final NexaXBold dashboardCommunity;

  @NonNull
  public final NexaXBold dashboardContact;

  @NonNull
  public final NexaXBold dashboardHelp;

  @NonNull
  public final NexaXBold dashboardRanking;

  @NonNull
  public final NexaXBold dashboardSettings;

  @NonNull
  public final NexaXBold dashboardSheetAccount;

  @NonNull
  public final ImageView dashboardSheetClose;

  @NonNull
  public final NexaXBold dashboardSheetMyFunbridge;

  @NonNull
  public final NexaXBold dashboardSheetQuestions;

  @NonNull
  public final NexaXBold dashboardStats;

  /**
   * Private, and bind is the only caller, having checked every argument first. Nine parameters
   * share the NexaXBold type, so their order must match the call in bind, or fields would silently
   * point at the wrong entries.
   */
  private FragmentDashboardMenuSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dashboardBottomSheet, @NonNull NexaXBold dashboardCommunity,
      @NonNull NexaXBold dashboardContact, @NonNull NexaXBold dashboardHelp,
      @NonNull NexaXBold dashboardRanking, @NonNull NexaXBold dashboardSettings,
      @NonNull NexaXBold dashboardSheetAccount, @NonNull ImageView dashboardSheetClose,
      @NonNull NexaXBold dashboardSheetMyFunbridge, @NonNull NexaXBold dashboardSheetQuestions,
      @NonNull NexaXBold dashboardStats) {
    this.rootView = rootView;
    this.dashboardBottomSheet = dashboardBottomSheet;
    this.dashboardCommunity = dashboardCommunity;
    this.dashboardContact = dashboardContact;
    this.dashboardHelp = dashboardHelp;
    this.dashboardRanking = dashboardRanking;
    this.dashboardSettings = dashboardSettings;
    this.dashboardSheetAccount = dashboardSheetAccount;
    this.dashboardSheetClose = dashboardSheetClose;
    this.dashboardSheetMyFunbridge = dashboardSheetMyFunbridge;
    this.dashboardSheetQuestions = dashboardSheetQuestions;
    this.dashboardStats = dashboardStats;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardMenuSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardMenuSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the sheet's own root for bind to cast. If
    // attachToParent is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_dashboard_menu_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardMenuSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the bottom sheet view. This cast throws a ClassCastException before any
      // child lookup if rootView is not a RelativeLayout.
      RelativeLayout dashboardBottomSheet = (RelativeLayout) rootView;

      // Each lookup sets id first, so a break leaves id naming the first absent child; the order
      // of these lookups decides which child is reported when several are absent.
      id = R.id.dashboard_community;
      NexaXBold dashboardCommunity = ViewBindings.findChildViewById(rootView, id);
      if (dashboardCommunity == null) {
        break missingId;
      }

      id = R.id.dashboard_contact;
      NexaXBold dashboardContact = ViewBindings.findChildViewById(rootView, id);
      if (dashboardContact == null) {
        break missingId;
      }

      id = R.id.dashboard_help;
      NexaXBold dashboardHelp = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHelp == null) {
        break missingId;
      }

      id = R.id.dashboard_ranking;
      NexaXBold dashboardRanking = ViewBindings.findChildViewById(rootView, id);
      if (dashboardRanking == null) {
        break missingId;
      }

      id = R.id.dashboard_settings;
      NexaXBold dashboardSettings = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSettings == null) {
        break missingId;
      }

      id = R.id.dashboard_sheet_account;
      NexaXBold dashboardSheetAccount = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSheetAccount == null) {
        break missingId;
      }

      id = R.id.dashboard_sheet_close;
      ImageView dashboardSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSheetClose == null) {
        break missingId;
      }

      id = R.id.dashboard_sheet_my_funbridge;
      NexaXBold dashboardSheetMyFunbridge = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSheetMyFunbridge == null) {
        break missingId;
      }

      id = R.id.dashboard_sheet_questions;
      NexaXBold dashboardSheetQuestions = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSheetQuestions == null) {
        break missingId;
      }

      id = R.id.dashboard_stats;
      NexaXBold dashboardStats = ViewBindings.findChildViewById(rootView, id);
      if (dashboardStats == null) {
        break missingId;
      }

      // All ten children have been found by this point; rootView is cast again and refers to the
      // same object as dashboardBottomSheet.
      return new FragmentDashboardMenuSheetBinding((RelativeLayout) rootView, dashboardBottomSheet,
          dashboardCommunity, dashboardContact, dashboardHelp, dashboardRanking, dashboardSettings,
          dashboardSheetAccount, dashboardSheetClose, dashboardSheetMyFunbridge,
          dashboardSheetQuestions, dashboardStats);
    }
    // Reached only through a break; the resource name of the absent child replaces the raw integer
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
