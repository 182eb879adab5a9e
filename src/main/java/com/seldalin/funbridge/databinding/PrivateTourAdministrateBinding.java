/*
 * Gives typed access to the views of one screen layout holding a list, buttons and header
 * containers. The inflate overloads create the hierarchy and delegate to bind. bind looks up each
 * required child by id and builds the binding only if every one is found; otherwise it throws,
 * naming the first id not found. Nothing here fills the RecyclerView or wires the buttons; the
 * binding only holds references.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;

public final class PrivateTourAdministrateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegularButton btnCreateTournament;

  @NonNull
  public final LinearLayout headerContent;

  @NonNull
  public final NexaRegularButton help;

  @NonNull
  public final ImageView privateTourImageBg;

  /**
   * Only the reference is stored; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout screenScrollContent;

  @NonNull
  public final NexaRegular title;

  private PrivateTourAdministrateBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegularButton btnCreateTournament, @NonNull LinearLayout headerContent,
      @NonNull NexaRegularButton help, @NonNull ImageView privateTourImageBg,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout screenScrollContent,
      @NonNull NexaRegular title) {
    this.rootView = rootView;
    this.btnCreateTournament = btnCreateTournament;
    this.headerContent = headerContent;
    this.help = help;
    this.privateTourImageBg = privateTourImageBg;
    this.recyclerView = recyclerView;
    this.screenScrollContent = screenScrollContent;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateTourAdministrateBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form returns a detached root whose XML layout_ attributes are not turned into
    // layout parameters, because the inflater has no container to generate them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateTourAdministrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the screen's own root; attaching, when
    // requested, happens on the next line.
    View root = inflater.inflate(R.layout.private_tour_administrate, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails with NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose root is a LinearLayout and whose subtree contains these seven ids; no
   * check ties it to this particular layout file.
   */
  @NonNull
  public static PrivateTourAdministrateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Order matters only for reporting: with btn_create_tournament present but both help and title
    // absent, the break happens at help, and title is never looked up.
    missingId: {
      id = R.id.btn_create_tournament;
      NexaRegularButton btnCreateTournament = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateTournament == null) {
        break missingId;
      }

      id = R.id.header_content;
      LinearLayout headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.help;
      NexaRegularButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.private_tour_image_bg;
      ImageView privateTourImageBg = ViewBindings.findChildViewById(rootView, id);
      if (privateTourImageBg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.screen_scroll_content;
      LinearLayout screenScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (screenScrollContent == null) {
        break missingId;
      }

      id = R.id.title;
      NexaRegular title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast of the root comes after all lookups, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view message.
      return new PrivateTourAdministrateBinding((LinearLayout) rootView, btnCreateTournament,
          headerContent, help, privateTourImageBg, recyclerView, screenScrollContent, title);
    }
    // id still holds the value set just before the failed lookup, which identifies the exact view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
