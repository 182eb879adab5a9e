/*
 * Wires the lin card layout into a binding whose root is the caller's container rather than a
 * freshly inflated view. inflate adds the layout's contents directly to parent and then binds
 * parent, so getRoot returns that parent. bind then resolves seven views by id, the header pieces
 * plus the recycler, in a fixed order and fails on the first absent one. The only inflate overload
 * requires a parent, so this binding can't be built without one.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.RecyclerViewWithAutoFit;
import com.seldalin.funbridge.viewutils.lin.LinStepView;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class LinCardViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind accepts whatever container the views were inflated into,
   * with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View linCardHeaderBg;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references together; it does not
   * contain them as children.
   */
  @NonNull
  public final Group linCardHeaderGroup;

  @NonNull
  public final ImageView linCardHeaderIcon;

  @NonNull
  public final NexaXBold linCardHeaderLabel;

  @NonNull
  public final View linCardHeaderSeparator;

  @NonNull
  public final LinStepView linCardHeaderStep;

  @NonNull
  public final RecyclerViewWithAutoFit linCardRecycler;

  private LinCardViewBinding(@NonNull View rootView, @NonNull View linCardHeaderBg,
      @NonNull Group linCardHeaderGroup, @NonNull ImageView linCardHeaderIcon,
      @NonNull NexaXBold linCardHeaderLabel, @NonNull View linCardHeaderSeparator,
      @NonNull LinStepView linCardHeaderStep,
      @NonNull RecyclerViewWithAutoFit linCardRecycler) {
    this.rootView = rootView;
    this.linCardHeaderBg = linCardHeaderBg;
    this.linCardHeaderGroup = linCardHeaderGroup;
    this.linCardHeaderIcon = linCardHeaderIcon;
    this.linCardHeaderLabel = linCardHeaderLabel;
    this.linCardHeaderSeparator = linCardHeaderSeparator;
    this.linCardHeaderStep = linCardHeaderStep;
    this.linCardRecycler = linCardRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The explicit null check fails fast with the message "parent", because the non-null annotation
   * is not enforced at runtime.
   */
  @NonNull
  public static LinCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the new views to parent. The
    // returned view is unused because bind is given parent directly.
    inflater.inflate(R.layout.lin_card_view, parent);
    // Binding parent means lookups scan all of its children in order. A child that parent already
    // held under one of these ids would be matched before the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static LinCardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lin_card_header_bg;
      View linCardHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (linCardHeaderBg == null) {
        break missingId;
      }

      id = R.id.lin_card_header_group;
      Group linCardHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (linCardHeaderGroup == null) {
        break missingId;
      }

      id = R.id.lin_card_header_icon;
      ImageView linCardHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (linCardHeaderIcon == null) {
        break missingId;
      }

      id = R.id.lin_card_header_label;
      NexaXBold linCardHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (linCardHeaderLabel == null) {
        break missingId;
      }

      id = R.id.lin_card_header_separator;
      View linCardHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (linCardHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.lin_card_header_step;
      LinStepView linCardHeaderStep = ViewBindings.findChildViewById(rootView, id);
      if (linCardHeaderStep == null) {
        break missingId;
      }

      id = R.id.lin_card_recycler;
      RecyclerViewWithAutoFit linCardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (linCardRecycler == null) {
        break missingId;
      }

      // rootView is stored as given, so any View type is accepted as the root here.
      return new LinCardViewBinding(rootView, linCardHeaderBg, linCardHeaderGroup, linCardHeaderIcon,
          linCardHeaderLabel, linCardHeaderSeparator, linCardHeaderStep, linCardRecycler);
    }
    // id holds the first view that was not found. For example, it is R.id.lin_card_header_icon
    // when the background and group exist but the icon does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
