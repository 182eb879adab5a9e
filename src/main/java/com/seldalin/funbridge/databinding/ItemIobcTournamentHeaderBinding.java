/*
 * Binds a header layout, rooted at a LinearLayout, with an inner container, a count text in
 * BebasNeueBold, an image and a label in NexaHeavy. Both inflate overloads end in bind. bind
 * resolves the four children in the order container, count, image, label and returns a binding
 * only when all are present, so callers can use the public fields without null checks.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.BebasNeueBold;
import com.seldalin.funbridge.viewutils.text.NexaHeavy;

public final class ItemIobcTournamentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemIobcTournamentHeaderContainer;

  @NonNull
  public final BebasNeueBold itemIobcTournamentHeaderCountTv;

  @NonNull
  public final ImageView itemIobcTournamentHeaderIv;

  @NonNull
  public final NexaHeavy itemIobcTournamentHeaderLabelTv;

  private ItemIobcTournamentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemIobcTournamentHeaderContainer,
      @NonNull BebasNeueBold itemIobcTournamentHeaderCountTv,
      @NonNull ImageView itemIobcTournamentHeaderIv,
      @NonNull NexaHeavy itemIobcTournamentHeaderLabelTv) {
    this.rootView = rootView;
    this.itemIobcTournamentHeaderContainer = itemIobcTournamentHeaderContainer;
    this.itemIobcTournamentHeaderCountTv = itemIobcTournamentHeaderCountTv;
    this.itemIobcTournamentHeaderIv = itemIobcTournamentHeaderIv;
    this.itemIobcTournamentHeaderLabelTv = itemIobcTournamentHeaderLabelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIobcTournamentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIobcTournamentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the choice here: the root is added to parent only
    // on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_iobc_tournament_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIobcTournamentHeaderBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // A missing child breaks out with id still set to that child, so the error after the block
    // names exactly the first one absent; a layout missing both the image and the label reports
    // only the image.
    missingId: {
      id = R.id.item_iobc_tournament_header_container;
      LinearLayout itemIobcTournamentHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemIobcTournamentHeaderContainer == null) {
        break missingId;
      }

      id = R.id.item_iobc_tournament_header_count_tv;
      BebasNeueBold itemIobcTournamentHeaderCountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemIobcTournamentHeaderCountTv == null) {
        break missingId;
      }

      id = R.id.item_iobc_tournament_header_iv;
      ImageView itemIobcTournamentHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIobcTournamentHeaderIv == null) {
        break missingId;
      }

      id = R.id.item_iobc_tournament_header_label_tv;
      NexaHeavy itemIobcTournamentHeaderLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (itemIobcTournamentHeaderLabelTv == null) {
        break missingId;
      }

      // The root is distinct from itemIobcTournamentHeaderContainer; both must be LinearLayouts,
      // the root through this cast.
      return new ItemIobcTournamentHeaderBinding((LinearLayout) rootView,
          itemIobcTournamentHeaderContainer, itemIobcTournamentHeaderCountTv,
          itemIobcTournamentHeaderIv, itemIobcTournamentHeaderLabelTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
