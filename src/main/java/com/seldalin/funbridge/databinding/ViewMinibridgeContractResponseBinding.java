/*
 * Maps the minibridge contract response layout onto eleven typed child references, such as text
 * fields, buttons, a separator and a custom counter view. inflate builds the tree from
 * R.layout.view_minibridge_contract_response and passes the root to bind. bind looks up every
 * child by id in declaration order and throws on the first one it cannot find. Unlike the bindings
 * whose root doubles as a field, the root here is reachable only through getRoot. It is cast to
 * ConstraintLayout only after all lookups succeed, so every public field is final and non-null
 * once a binding exists.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeCountAtoutCardView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaHeavy;

public final class ViewMinibridgeContractResponseBinding implements ViewBinding {
  /**
   * This is not looked up by id: it is the view handed to bind, cast to ConstraintLayout in the
   * final return statement.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout minibridgeContractResponseContractContainer;

  @NonNull
  public final AutoCompleteTextView minibridgeContractResponseHonorPointActv;

  @NonNull
  public final NexaBold minibridgeContractResponseHonorPointHand;

  /**
   * The type is a project view class, so bind's assignment checks the found view against it. A
   * different class under this id throws ClassCastException during binding, not later.
   */
  @NonNull
  public final MiniBridgeCountAtoutCardView minibridgeContractResponseHonorPointHandCount;

  @NonNull
  public final NexaBold minibridgeContractResponseHonorPointInfoTv;

  /**
   * This field is typed as plain View, so any view class under this id is accepted and only the
   * base View API is available through it.
   */
  @NonNull
  public final View minibridgeContractResponseHonorPointSeparator;

  @NonNull
  public final TextInputLayout minibridgeContractResponseHonorPointTil;

  @NonNull
  public final NexaBoldButton minibridgeContractResponseHonorPointValidBtn;

  @NonNull
  public final NexaBoldButton minibridgeContractResponseOpenPanel;

  @NonNull
  public final NexaBold minibridgeContractResponseSubtitleTv;

  @NonNull
  public final NexaHeavy minibridgeContractResponseTitleTv;

  private ViewMinibridgeContractResponseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout minibridgeContractResponseContractContainer,
      @NonNull AutoCompleteTextView minibridgeContractResponseHonorPointActv,
      @NonNull NexaBold minibridgeContractResponseHonorPointHand,
      @NonNull MiniBridgeCountAtoutCardView minibridgeContractResponseHonorPointHandCount,
      @NonNull NexaBold minibridgeContractResponseHonorPointInfoTv,
      @NonNull View minibridgeContractResponseHonorPointSeparator,
      @NonNull TextInputLayout minibridgeContractResponseHonorPointTil,
      @NonNull NexaBoldButton minibridgeContractResponseHonorPointValidBtn,
      @NonNull NexaBoldButton minibridgeContractResponseOpenPanel,
      @NonNull NexaBold minibridgeContractResponseSubtitleTv,
      @NonNull NexaHeavy minibridgeContractResponseTitleTv) {
    this.rootView = rootView;
    this.minibridgeContractResponseContractContainer = minibridgeContractResponseContractContainer;
    this.minibridgeContractResponseHonorPointActv = minibridgeContractResponseHonorPointActv;
    this.minibridgeContractResponseHonorPointHand = minibridgeContractResponseHonorPointHand;
    this.minibridgeContractResponseHonorPointHandCount = minibridgeContractResponseHonorPointHandCount;
    this.minibridgeContractResponseHonorPointInfoTv = minibridgeContractResponseHonorPointInfoTv;
    this.minibridgeContractResponseHonorPointSeparator = minibridgeContractResponseHonorPointSeparator;
    this.minibridgeContractResponseHonorPointTil = minibridgeContractResponseHonorPointTil;
    this.minibridgeContractResponseHonorPointValidBtn = minibridgeContractResponseHonorPointValidBtn;
    this.minibridgeContractResponseOpenPanel = minibridgeContractResponseOpenPanel;
    this.minibridgeContractResponseSubtitleTv = minibridgeContractResponseSubtitleTv;
    this.minibridgeContractResponseTitleTv = minibridgeContractResponseTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMinibridgeContractResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMinibridgeContractResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attachment is done manually so that root stays the
    // inflated layout root, which bind needs. If attachToParent is true, parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.view_minibridge_contract_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMinibridgeContractResponseBinding bind(@NonNull View rootView) {
    // id is updated before each lookup and read after the labeled block, so the thrown message
    // always names the first missing view. For example, if the honor point hand view is absent,
    // the count view and every later id are never searched.
    int id;
    missingId: {
      // The first lookup is already a child, because this layout's root is not exposed as a field
      // and needs no lookup of its own.
      id = R.id.minibridge_contract_response_contract_container;
      FrameLayout minibridgeContractResponseContractContainer = ViewBindings.findChildViewById(rootView, id);
      if (minibridgeContractResponseContractContainer == null) {
        break missingId;
      }

      id = R.id.minibridge_contract_response_honor_point_actv;
      AutoCompleteTextView minibridgeContractResponseHonorPointActv = ViewBindings.findChildViewById(rootView, id);
      if (minibridgeContractResponseHonorPointActv == null) {
        break missingId;
      }

      id = R.id.minibridge_contract_response_honor_point_hand;
      NexaBold minibridgeContractResponseHonorPointHand = ViewBindings.findChildViewById(rootView, id);
      if (minibridgeContractResponseHonorPointHand == null) {
        break missingId;
      }

      id = R.id.minibridge_contract_response_honor_point_hand_count;
      // The assignment checks the generic lookup result against this declared type, so a
      // mismatched view fails here with ClassCastException rather than producing a wrongly typed
      // field.
      MiniBridgeCountAtoutCardView minibridgeContractResponseHonorPointHandCount = ViewBindings.findChildViewById(rootView, id);
      if (minibridgeContractResponseHonorPointHandCount == null) {
        break missingId;
      }

      id = R.id.minibridge_contract_response_honor_point_info_tv;
      NexaBold minibridgeContractResponseHonorPointInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (minibridgeContractResponseHonorPointInfoTv == null) {
        break missingId;
      }

      id = R.id.minibridge_contract_response_honor_point_separator;
      // Because the local is typed as View, the only way this step can fail is the id being
      // absent.
      View minibridgeContractResponseHonorPointSeparator = ViewBindings.findChildViewById(rootView, id);
      if (minibridgeContractResponseHonorPointSeparator == null) {
        break missingId;
      }

      id = R.id.minibridge_contract_response_honor_point_til;
      // The text input layout and the autocomplete field are fetched independently by their own
      // ids, so each field reference stays valid whatever the nesting between them.
      TextInputLayout minibridgeContractResponseHonorPointTil = ViewBindings.findChildViewById(rootView, id);
      if (minibridgeContractResponseHonorPointTil == null) {
        break missingId;
      }

      id = R.id.minibridge_contract_response_honor_point_valid_btn;
      NexaBoldButton minibridgeContractResponseHonorPointValidBtn = ViewBindings.findChildViewById(rootView, id);
      if (minibridgeContractResponseHonorPointValidBtn == null) {
        break missingId;
      }

      id = R.id.minibridge_contract_response_open_panel;
      NexaBoldButton minibridgeContractResponseOpenPanel = ViewBindings.findChildViewById(rootView, id);
      if (minibridgeContractResponseOpenPanel == null) {
        break missingId;
      }

      id = R.id.minibridge_contract_response_subtitle_tv;
      NexaBold minibridgeContractResponseSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (minibridgeContractResponseSubtitleTv == null) {
        break missingId;
      }

      id = R.id.minibridge_contract_response_title_tv;
      NexaHeavy minibridgeContractResponseTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (minibridgeContractResponseTitleTv == null) {
        break missingId;
      }

      // The root cast happens only here, after all eleven lookups have passed. A root of another
      // type that still has every child throws ClassCastException, not the missing-view error.
      return new ViewMinibridgeContractResponseBinding((ConstraintLayout) rootView,
          minibridgeContractResponseContractContainer, minibridgeContractResponseHonorPointActv,
          minibridgeContractResponseHonorPointHand, minibridgeContractResponseHonorPointHandCount,
          minibridgeContractResponseHonorPointInfoTv, minibridgeContractResponseHonorPointSeparator,
          minibridgeContractResponseHonorPointTil, minibridgeContractResponseHonorPointValidBtn,
          minibridgeContractResponseOpenPanel, minibridgeContractResponseSubtitleTv,
          minibridgeContractResponseTitleTv);
    }
    // This line is reached only by a break. getResourceName expands the failing id into its
    // package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
