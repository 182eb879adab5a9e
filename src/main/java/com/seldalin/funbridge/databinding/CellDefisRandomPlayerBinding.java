/*
 * Binds the cell_defis_random_player layout, whose root is a MaterialCardView, to typed fields.
 * bind casts the root, finds three required children by id and passes them to the private
 * constructor; a missing child produces a NullPointerException naming its id. The container field
 * and the private root field hold the same card, one exposed as a public field and one through
 * getRoot.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class CellDefisRandomPlayerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final MaterialCardView cellDefisRandomPlayerContainerMcv;

  @NonNull
  public final NexaBoldButton cellDefisRandomPlayerFindBtn;

  @NonNull
  public final ImageView cellDefisRandomPlayerIv;

  @NonNull
  public final NexaXBold cellDefisRandomPlayerLabelTv;

  private CellDefisRandomPlayerBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cellDefisRandomPlayerContainerMcv,
      @NonNull NexaBoldButton cellDefisRandomPlayerFindBtn,
      @NonNull ImageView cellDefisRandomPlayerIv,
      @NonNull NexaXBold cellDefisRandomPlayerLabelTv) {
    this.rootView = rootView;
    this.cellDefisRandomPlayerContainerMcv = cellDefisRandomPlayerContainerMcv;
    this.cellDefisRandomPlayerFindBtn = cellDefisRandomPlayerFindBtn;
    this.cellDefisRandomPlayerIv = cellDefisRandomPlayerIv;
    this.cellDefisRandomPlayerLabelTv = cellDefisRandomPlayerLabelTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDefisRandomPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDefisRandomPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the card root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.cell_defis_random_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDefisRandomPlayerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The root is cast rather than searched for, because findChildViewById looks only among the
      // root's descendants and would not match the root itself. A root of another type throws
      // ClassCastException here, before any id is set.
      MaterialCardView cellDefisRandomPlayerContainerMcv = (MaterialCardView) rootView;

      // First id assigned; if the find button is missing, the message names
      // cell_defis_random_player_find_btn.
      id = R.id.cell_defis_random_player_find_btn;
      NexaBoldButton cellDefisRandomPlayerFindBtn = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisRandomPlayerFindBtn == null) {
        break missingId;
      }

      id = R.id.cell_defis_random_player_iv;
      ImageView cellDefisRandomPlayerIv = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisRandomPlayerIv == null) {
        break missingId;
      }

      id = R.id.cell_defis_random_player_label_tv;
      NexaXBold cellDefisRandomPlayerLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisRandomPlayerLabelTv == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as the container field, so
      // both refer to the same card.
      return new CellDefisRandomPlayerBinding((MaterialCardView) rootView,
          cellDefisRandomPlayerContainerMcv, cellDefisRandomPlayerFindBtn,
          cellDefisRandomPlayerIv, cellDefisRandomPlayerLabelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
