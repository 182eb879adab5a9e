/*
 * Gives typed access to the views of the knockout_presentation_view layout through public final
 * fields, so callers need no findViewById calls of their own. inflate adds the layout's views into
 * a caller-supplied parent and passes that parent to bind, which makes it the root. bind looks up
 * the 33 required child views by id in a fixed order inside a labeled block. It builds the binding
 * only once every lookup has succeeded; the first absent id ends the block and is reported in a
 * NullPointerException. The private constructor just stores what bind found, so every instance
 * comes from bind.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class KnockoutPresentationViewBinding implements ViewBinding {
  /**
   * View returned by getRoot. It is whatever was passed to bind, which for an instance made by
   * inflate is the parent ViewGroup rather than a view declared in the layout itself.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public view field is assigned once in the constructor and never reassigned. bind checks
   * every lookup for null before construction, so none of these fields can hold null.
   */
  @NonNull
  public final ImageView knockoutPresentationArrowIv;

  @NonNull
  public final ImageView knockoutPresentationFormatArrowIv;

  @NonNull
  public final ConstraintLayout knockoutPresentationFormatHeaderContainer;

  @NonNull
  public final ImageView knockoutPresentationFormatIcon;

  @NonNull
  public final ImageView knockoutPresentationFormatIconBackground;

  /**
   * Separators and the prize background pieces are typed as plain View, so bind accepts any view
   * class under their ids. The more specifically typed fields require the found view to be of that
   * class or a subclass.
   */
  @NonNull
  public final View knockoutPresentationFormatSeparator;

  @NonNull
  public final NexaBold knockoutPresentationFormatText;

  @NonNull
  public final ConstraintLayout knockoutPresentationHeaderContainer;

  @NonNull
  public final ImageView knockoutPresentationIcon;

  @NonNull
  public final ImageView knockoutPresentationIconBackground;

  /**
   * Declared as the Material ShapeableImageView, so the view under knockout_presentation_image
   * must be that class or a subclass, not a plain ImageView.
   */
  @NonNull
  public final ShapeableImageView knockoutPresentationImage;

  @NonNull
  public final ImageView knockoutPresentationPrizesArrowIv;

  @NonNull
  public final View knockoutPresentationPrizesBackgroundBottom;

  @NonNull
  public final View knockoutPresentationPrizesBackgroundTop;

  @NonNull
  public final View knockoutPresentationPrizesBountyBackgroundBottom;

  @NonNull
  public final View knockoutPresentationPrizesBountyBackgroundTop;

  @NonNull
  public final NexaBold knockoutPresentationPrizesBountyContentTv;

  /**
   * A ConstraintLayout Group: setting its visibility applies to the views it references in the
   * layout, so a set of views can be toggled through this one field.
   */
  @NonNull
  public final Group knockoutPresentationPrizesBountyGroup;

  @NonNull
  public final NexaXBold knockoutPresentationPrizesBountyHeader1Tv;

  @NonNull
  public final NexaXBold knockoutPresentationPrizesBountyHeader2Tv;

  @NonNull
  public final LinearLayout knockoutPresentationPrizesBountyLl;

  @NonNull
  public final ConstraintLayout knockoutPresentationPrizesContainer;

  @NonNull
  public final NexaBold knockoutPresentationPrizesContentTv;

  /**
   * A second Group with its own id. It is required separately from the bounty group, and each must
   * be present for bind to succeed.
   */
  @NonNull
  public final Group knockoutPresentationPrizesGroup;

  @NonNull
  public final NexaXBold knockoutPresentationPrizesHeader1Tv;

  @NonNull
  public final NexaXBold knockoutPresentationPrizesHeader2Tv;

  @NonNull
  public final ConstraintLayout knockoutPresentationPrizesHeaderContainer;

  @NonNull
  public final ImageView knockoutPresentationPrizesIcon;

  @NonNull
  public final ImageView knockoutPresentationPrizesIconBackground;

  @NonNull
  public final LinearLayout knockoutPresentationPrizesLl;

  @NonNull
  public final View knockoutPresentationPrizesSeparator;

  @NonNull
  public final View knockoutPresentationSeparator;

  @NonNull
  public final NexaBold knockoutPresentationText;

  /**
   * Only bind calls this, passing the root first and then every looked-up view in field order.
   * Each argument maps one-to-one onto the field of the same name.
   */
  private KnockoutPresentationViewBinding(@NonNull View rootView,
      @NonNull ImageView knockoutPresentationArrowIv,
      @NonNull ImageView knockoutPresentationFormatArrowIv,
      @NonNull ConstraintLayout knockoutPresentationFormatHeaderContainer,
      @NonNull ImageView knockoutPresentationFormatIcon,
      @NonNull ImageView knockoutPresentationFormatIconBackground,
      @NonNull View knockoutPresentationFormatSeparator,
      @NonNull NexaBold knockoutPresentationFormatText,
      @NonNull ConstraintLayout knockoutPresentationHeaderContainer,
      @NonNull ImageView knockoutPresentationIcon,
      @NonNull ImageView knockoutPresentationIconBackground,
      @NonNull ShapeableImageView knockoutPresentationImage,
      @NonNull ImageView knockoutPresentationPrizesArrowIv,
      @NonNull View knockoutPresentationPrizesBackgroundBottom,
      @NonNull View knockoutPresentationPrizesBackgroundTop,
      @NonNull View knockoutPresentationPrizesBountyBackgroundBottom,
      @NonNull View knockoutPresentationPrizesBountyBackgroundTop,
      @NonNull NexaBold knockoutPresentationPrizesBountyContentTv,
      @NonNull Group knockoutPresentationPrizesBountyGroup,
      @NonNull NexaXBold knockoutPresentationPrizesBountyHeader1Tv,
      @NonNull NexaXBold knockoutPresentationPrizesBountyHeader2Tv,
      @NonNull LinearLayout knockoutPresentationPrizesBountyLl,
      @NonNull ConstraintLayout knockoutPresentationPrizesContainer,
      @NonNull NexaBold knockoutPresentationPrizesContentTv,
      @NonNull Group knockoutPresentationPrizesGroup,
      @NonNull NexaXBold knockoutPresentationPrizesHeader1Tv,
      @NonNull NexaXBold knockoutPresentationPrizesHeader2Tv,
      @NonNull ConstraintLayout knockoutPresentationPrizesHeaderContainer,
      @NonNull ImageView knockoutPresentationPrizesIcon,
      @NonNull ImageView knockoutPresentationPrizesIconBackground,
      @NonNull LinearLayout knockoutPresentationPrizesLl,
      @NonNull View knockoutPresentationPrizesSeparator, @NonNull View knockoutPresentationSeparator,
      @NonNull NexaBold knockoutPresentationText) {
    // Plain stores with no checks of their own. The non-null guarantee rests entirely on bind, so
    // any code that calls this constructor must uphold it.
    this.rootView = rootView;
    this.knockoutPresentationArrowIv = knockoutPresentationArrowIv;
    this.knockoutPresentationFormatArrowIv = knockoutPresentationFormatArrowIv;
    this.knockoutPresentationFormatHeaderContainer = knockoutPresentationFormatHeaderContainer;
    this.knockoutPresentationFormatIcon = knockoutPresentationFormatIcon;
    this.knockoutPresentationFormatIconBackground = knockoutPresentationFormatIconBackground;
    this.knockoutPresentationFormatSeparator = knockoutPresentationFormatSeparator;
    this.knockoutPresentationFormatText = knockoutPresentationFormatText;
    this.knockoutPresentationHeaderContainer = knockoutPresentationHeaderContainer;
    this.knockoutPresentationIcon = knockoutPresentationIcon;
    this.knockoutPresentationIconBackground = knockoutPresentationIconBackground;
    this.knockoutPresentationImage = knockoutPresentationImage;
    this.knockoutPresentationPrizesArrowIv = knockoutPresentationPrizesArrowIv;
    this.knockoutPresentationPrizesBackgroundBottom = knockoutPresentationPrizesBackgroundBottom;
    this.knockoutPresentationPrizesBackgroundTop = knockoutPresentationPrizesBackgroundTop;
    this.knockoutPresentationPrizesBountyBackgroundBottom = knockoutPresentationPrizesBountyBackgroundBottom;
    this.knockoutPresentationPrizesBountyBackgroundTop = knockoutPresentationPrizesBountyBackgroundTop;
    this.knockoutPresentationPrizesBountyContentTv = knockoutPresentationPrizesBountyContentTv;
    this.knockoutPresentationPrizesBountyGroup = knockoutPresentationPrizesBountyGroup;
    this.knockoutPresentationPrizesBountyHeader1Tv = knockoutPresentationPrizesBountyHeader1Tv;
    this.knockoutPresentationPrizesBountyHeader2Tv = knockoutPresentationPrizesBountyHeader2Tv;
    this.knockoutPresentationPrizesBountyLl = knockoutPresentationPrizesBountyLl;
    this.knockoutPresentationPrizesContainer = knockoutPresentationPrizesContainer;
    this.knockoutPresentationPrizesContentTv = knockoutPresentationPrizesContentTv;
    this.knockoutPresentationPrizesGroup = knockoutPresentationPrizesGroup;
    this.knockoutPresentationPrizesHeader1Tv = knockoutPresentationPrizesHeader1Tv;
    this.knockoutPresentationPrizesHeader2Tv = knockoutPresentationPrizesHeader2Tv;
    this.knockoutPresentationPrizesHeaderContainer = knockoutPresentationPrizesHeaderContainer;
    this.knockoutPresentationPrizesIcon = knockoutPresentationPrizesIcon;
    this.knockoutPresentationPrizesIconBackground = knockoutPresentationPrizesIconBackground;
    this.knockoutPresentationPrizesLl = knockoutPresentationPrizesLl;
    this.knockoutPresentationPrizesSeparator = knockoutPresentationPrizesSeparator;
    this.knockoutPresentationSeparator = knockoutPresentationSeparator;
    this.knockoutPresentationText = knockoutPresentationText;
  }

  /**
   * Required by the ViewBinding interface. It returns the stored root unchanged, so after inflate
   * it is the parent that was passed in.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates knockout_presentation_view into parent and binds it in one step.
   * LayoutInflater.inflate with a non-null root attaches the inflated views to that root, so
   * parent becomes the binding's root. Each call adds the layout's views to parent again.
   */
  @NonNull
  public static KnockoutPresentationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time. This explicit check fails fast with the
    // message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent. Its return value is not used,
    // because bind searches parent itself.
    inflater.inflate(R.layout.knockout_presentation_view, parent);
    // bind searches under parent, where the freshly attached views now live.
    return bind(parent);
  }

  /**
   * Looks up each required view under rootView by its R.id value and returns a binding only if all
   * are found. The lookups run in the order written, which is alphabetical by id name. The first
   * one that returns null stops the search and the method throws, so a partly built binding is
   * never returned.
   */
  @NonNull
  public static KnockoutPresentationViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed. The error path after the block reads it.
    int id;
    // A labeled block used as a jump target. Every failed lookup breaks out of it, skipping the
    // constructor call and landing on the error code below; full success returns from inside the
    // block.
    missingId: {
      id = R.id.knockout_presentation_arrow_iv;
      // findChildViewById is generic, so this assignment casts to ImageView. A view of an
      // unrelated class found under this id throws ClassCastException here instead of the
      // missing-view exception.
      ImageView knockoutPresentationArrowIv = ViewBindings.findChildViewById(rootView, id);
      // Breaking here leaves id set to knockout_presentation_arrow_iv, which is how the error
      // message names the absent view.
      if (knockoutPresentationArrowIv == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_format_arrow_iv;
      ImageView knockoutPresentationFormatArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationFormatArrowIv == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_format_header_container;
      ConstraintLayout knockoutPresentationFormatHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationFormatHeaderContainer == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_format_icon;
      ImageView knockoutPresentationFormatIcon = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationFormatIcon == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_format_icon_background;
      ImageView knockoutPresentationFormatIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationFormatIconBackground == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_format_separator;
      View knockoutPresentationFormatSeparator = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationFormatSeparator == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_format_text;
      NexaBold knockoutPresentationFormatText = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationFormatText == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_header_container;
      ConstraintLayout knockoutPresentationHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationHeaderContainer == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_icon;
      ImageView knockoutPresentationIcon = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationIcon == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_icon_background;
      ImageView knockoutPresentationIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationIconBackground == null) {
        break missingId;
      }

      // Suppose this lookup returns null while the ten before it succeeded. id then stays at
      // knockout_presentation_image and none of the later ids are looked up, so only this first
      // missing view is reported even if others are absent too.
      id = R.id.knockout_presentation_image;
      ShapeableImageView knockoutPresentationImage = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationImage == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_prizes_arrow_iv;
      ImageView knockoutPresentationPrizesArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationPrizesArrowIv == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_prizes_background_bottom;
      View knockoutPresentationPrizesBackgroundBottom = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationPrizesBackgroundBottom == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_prizes_background_top;
      View knockoutPresentationPrizesBackgroundTop = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationPrizesBackgroundTop == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_prizes_bounty_background_bottom;
      View knockoutPresentationPrizesBountyBackgroundBottom = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationPrizesBountyBackgroundBottom == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_prizes_bounty_background_top;
      View knockoutPresentationPrizesBountyBackgroundTop = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationPrizesBountyBackgroundTop == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_prizes_bounty_content_tv;
      NexaBold knockoutPresentationPrizesBountyContentTv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationPrizesBountyContentTv == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_prizes_bounty_group;
      // Groups are looked up like any other view, so a Group removed from the layout makes bind
      // fail just as a missing visible view would.
      Group knockoutPresentationPrizesBountyGroup = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationPrizesBountyGroup == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_prizes_bounty_header1_tv;
      NexaXBold knockoutPresentationPrizesBountyHeader1Tv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationPrizesBountyHeader1Tv == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_prizes_bounty_header2_tv;
      NexaXBold knockoutPresentationPrizesBountyHeader2Tv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationPrizesBountyHeader2Tv == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_prizes_bounty_ll;
      LinearLayout knockoutPresentationPrizesBountyLl = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationPrizesBountyLl == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_prizes_container;
      ConstraintLayout knockoutPresentationPrizesContainer = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationPrizesContainer == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_prizes_content_tv;
      NexaBold knockoutPresentationPrizesContentTv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationPrizesContentTv == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_prizes_group;
      Group knockoutPresentationPrizesGroup = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationPrizesGroup == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_prizes_header1_tv;
      NexaXBold knockoutPresentationPrizesHeader1Tv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationPrizesHeader1Tv == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_prizes_header2_tv;
      NexaXBold knockoutPresentationPrizesHeader2Tv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationPrizesHeader2Tv == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_prizes_header_container;
      ConstraintLayout knockoutPresentationPrizesHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationPrizesHeaderContainer == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_prizes_icon;
      ImageView knockoutPresentationPrizesIcon = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationPrizesIcon == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_prizes_icon_background;
      ImageView knockoutPresentationPrizesIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationPrizesIconBackground == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_prizes_ll;
      LinearLayout knockoutPresentationPrizesLl = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationPrizesLl == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_prizes_separator;
      View knockoutPresentationPrizesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationPrizesSeparator == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_separator;
      View knockoutPresentationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationSeparator == null) {
        break missingId;
      }

      // This is the last lookup; only when it succeeds does control reach the return below.
      id = R.id.knockout_presentation_text;
      NexaBold knockoutPresentationText = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationText == null) {
        break missingId;
      }

      // Every local is non-null at this point. The argument order must match the constructor's
      // parameter order exactly, because many arguments share a type (several ImageView and View
      // ones), and a swap would still compile.
      return new KnockoutPresentationViewBinding(rootView, knockoutPresentationArrowIv,
          knockoutPresentationFormatArrowIv, knockoutPresentationFormatHeaderContainer,
          knockoutPresentationFormatIcon, knockoutPresentationFormatIconBackground,
          knockoutPresentationFormatSeparator, knockoutPresentationFormatText,
          knockoutPresentationHeaderContainer, knockoutPresentationIcon,
          knockoutPresentationIconBackground, knockoutPresentationImage,
          knockoutPresentationPrizesArrowIv, knockoutPresentationPrizesBackgroundBottom,
          knockoutPresentationPrizesBackgroundTop, knockoutPresentationPrizesBountyBackgroundBottom,
          knockoutPresentationPrizesBountyBackgroundTop, knockoutPresentationPrizesBountyContentTv,
          knockoutPresentationPrizesBountyGroup, knockoutPresentationPrizesBountyHeader1Tv,
          knockoutPresentationPrizesBountyHeader2Tv, knockoutPresentationPrizesBountyLl,
          knockoutPresentationPrizesContainer, knockoutPresentationPrizesContentTv,
          knockoutPresentationPrizesGroup, knockoutPresentationPrizesHeader1Tv,
          knockoutPresentationPrizesHeader2Tv, knockoutPresentationPrizesHeaderContainer,
          knockoutPresentationPrizesIcon, knockoutPresentationPrizesIconBackground,
          knockoutPresentationPrizesLl, knockoutPresentationPrizesSeparator,
          knockoutPresentationSeparator, knockoutPresentationText);
    }
    // Reached only through a break. getResourceName turns the int id back into its full
    // "package:type/entry" name, so a missing arrow view yields a message ending in
    // "id/knockout_presentation_arrow_iv" rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name. The label and the local share
    // the name missingId, which Java allows because labels and variables live in separate
    // namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
