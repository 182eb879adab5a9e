/*
 * Binds the eleven child views of the view_max_contract layout to typed final fields: a help
 * button, images, NexaBold and NexaXBold text, a BidsMatrixView, a ConstraintLayout Group and a
 * separator. inflate adds the layout's content to the required parent and then calls bind on that
 * parent, so the parent becomes the root returned by getRoot. bind looks up every id in field
 * order and either builds the complete object or throws, naming the first id it could not find.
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
import com.seldalin.funbridge.viewutils.result.BidsMatrixView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewMaxContractBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NexaRegularButton maxContractHelp;

  @NonNull
  public final ImageView maxContractImage;

  @NonNull
  public final NexaBold maxContractInfo;

  /**
   * Bound as the BidsMatrixView class, so the view under max_contract_matrix must be that class or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final BidsMatrixView maxContractMatrix;

  @NonNull
  public final NexaBold maxContractPremium;

  @NonNull
  public final ImageView maxContractPremiumCrown;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references, so setting
   * visibility on this one field can show or hide several views together; which views it covers is
   * set in the layout.
   */
  @NonNull
  public final Group maxContractPremiumGroup;

  @NonNull
  public final ImageView maxContractPremiumIcon;

  @NonNull
  public final View maxContractSeparator;

  @NonNull
  public final NexaXBold maxContractTitle;

  @NonNull
  public final NexaBold maxContractTourNotFinished;

  private ViewMaxContractBinding(@NonNull View rootView,
      @NonNull NexaRegularButton maxContractHelp, @NonNull ImageView maxContractImage,
      @NonNull NexaBold maxContractInfo, @NonNull BidsMatrixView maxContractMatrix,
      @NonNull NexaBold maxContractPremium, @NonNull ImageView maxContractPremiumCrown,
      @NonNull Group maxContractPremiumGroup, @NonNull ImageView maxContractPremiumIcon,
      @NonNull View maxContractSeparator, @NonNull NexaXBold maxContractTitle,
      @NonNull NexaBold maxContractTourNotFinished) {
    this.rootView = rootView;
    this.maxContractHelp = maxContractHelp;
    this.maxContractImage = maxContractImage;
    this.maxContractInfo = maxContractInfo;
    this.maxContractMatrix = maxContractMatrix;
    this.maxContractPremium = maxContractPremium;
    this.maxContractPremiumCrown = maxContractPremiumCrown;
    this.maxContractPremiumGroup = maxContractPremiumGroup;
    this.maxContractPremiumIcon = maxContractPremiumIcon;
    this.maxContractSeparator = maxContractSeparator;
    this.maxContractTitle = maxContractTitle;
    this.maxContractTourNotFinished = maxContractTourNotFinished;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaxContractBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the inflation target and the binding root, so it cannot be null; the
    // annotation alone is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into a non-null parent attaches the content, and the returned view is dropped
    // because bind searches parent directly.
    inflater.inflate(R.layout.view_max_contract, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMaxContractBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup across all eleven steps, so a layout missing both
      // max_contract_help and max_contract_title reports max_contract_help, the one searched
      // first.
      id = R.id.max_contract_help;
      NexaRegularButton maxContractHelp = ViewBindings.findChildViewById(rootView, id);
      if (maxContractHelp == null) {
        break missingId;
      }

      id = R.id.max_contract_image;
      ImageView maxContractImage = ViewBindings.findChildViewById(rootView, id);
      if (maxContractImage == null) {
        break missingId;
      }

      id = R.id.max_contract_info;
      NexaBold maxContractInfo = ViewBindings.findChildViewById(rootView, id);
      if (maxContractInfo == null) {
        break missingId;
      }

      id = R.id.max_contract_matrix;
      BidsMatrixView maxContractMatrix = ViewBindings.findChildViewById(rootView, id);
      if (maxContractMatrix == null) {
        break missingId;
      }

      id = R.id.max_contract_premium;
      NexaBold maxContractPremium = ViewBindings.findChildViewById(rootView, id);
      if (maxContractPremium == null) {
        break missingId;
      }

      id = R.id.max_contract_premium_crown;
      ImageView maxContractPremiumCrown = ViewBindings.findChildViewById(rootView, id);
      if (maxContractPremiumCrown == null) {
        break missingId;
      }

      id = R.id.max_contract_premium_group;
      Group maxContractPremiumGroup = ViewBindings.findChildViewById(rootView, id);
      if (maxContractPremiumGroup == null) {
        break missingId;
      }

      id = R.id.max_contract_premium_icon;
      ImageView maxContractPremiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (maxContractPremiumIcon == null) {
        break missingId;
      }

      id = R.id.max_contract_separator;
      View maxContractSeparator = ViewBindings.findChildViewById(rootView, id);
      if (maxContractSeparator == null) {
        break missingId;
      }

      id = R.id.max_contract_title;
      NexaXBold maxContractTitle = ViewBindings.findChildViewById(rootView, id);
      if (maxContractTitle == null) {
        break missingId;
      }

      id = R.id.max_contract_tour_not_finished;
      NexaBold maxContractTourNotFinished = ViewBindings.findChildViewById(rootView, id);
      if (maxContractTourNotFinished == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so bind accepts a root of any type as
      // long as all eleven children are found.
      return new ViewMaxContractBinding(rootView, maxContractHelp, maxContractImage,
          maxContractInfo, maxContractMatrix, maxContractPremium, maxContractPremiumCrown,
          maxContractPremiumGroup, maxContractPremiumIcon, maxContractSeparator, maxContractTitle,
          maxContractTourNotFinished);
    }
    // The message joins the fixed prefix with the full resource name, for example ending in
    // id/max_contract_tour_not_finished when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
