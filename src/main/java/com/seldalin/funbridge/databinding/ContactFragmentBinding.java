/*
 * Wraps the views of the contact_fragment layout in typed final fields, so callers reach them
 * without looking them up by ID. Either inflate overload builds the view tree from that layout and
 * passes its root to bind. bind looks up the thirteen required children, throws on the first one
 * absent, and otherwise builds the binding through the private constructor. Each field is set
 * once, so a binding always reflects the tree it was bound to; a new root needs a new bind call.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.text.BebasNeueBold;
import com.seldalin.funbridge.viewutils.text.NexaBold;

/**
 * Instances come only from bind or the inflate overloads, because the constructor is private.
 */
public final class ContactFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The crown image, card and text of the premium banner are all required, so a layout without the
   * banner cannot be bound.
   */
  @NonNull
  public final ImageView contactBannerPremiumCrown;

  @NonNull
  public final CardView contactBannerPremiumCv;

  @NonNull
  public final NexaBold contactBannerPremiumText;

  @NonNull
  public final ConstraintLayout contactDescriptionCl;

  /**
   * The description, mail and subject inputs are TextInputEditText fields, each sitting inside its
   * own ConstraintLayout container field.
   */
  @NonNull
  public final TextInputEditText contactDescriptionTiet;

  @NonNull
  public final HeaderView contactHeader;

  @NonNull
  public final ConstraintLayout contactMailCl;

  @NonNull
  public final ImageView contactMailEditIv;

  @NonNull
  public final TextInputEditText contactMailTiet;

  @NonNull
  public final NexaBold contactSendBtn;

  @NonNull
  public final ConstraintLayout contactSubjectCl;

  @NonNull
  public final TextInputEditText contactSubjectTiet;

  @NonNull
  public final BebasNeueBold contactTitle;

  /**
   * Called only from bind, after every argument has been checked for null, so the non-null
   * annotations hold for each field.
   */
  private ContactFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contactBannerPremiumCrown, @NonNull CardView contactBannerPremiumCv,
      @NonNull NexaBold contactBannerPremiumText, @NonNull ConstraintLayout contactDescriptionCl,
      @NonNull TextInputEditText contactDescriptionTiet, @NonNull HeaderView contactHeader,
      @NonNull ConstraintLayout contactMailCl, @NonNull ImageView contactMailEditIv,
      @NonNull TextInputEditText contactMailTiet, @NonNull NexaBold contactSendBtn,
      @NonNull ConstraintLayout contactSubjectCl, @NonNull TextInputEditText contactSubjectTiet,
      @NonNull BebasNeueBold contactTitle) {
    this.rootView = rootView;
    this.contactBannerPremiumCrown = contactBannerPremiumCrown;
    this.contactBannerPremiumCv = contactBannerPremiumCv;
    this.contactBannerPremiumText = contactBannerPremiumText;
    this.contactDescriptionCl = contactDescriptionCl;
    this.contactDescriptionTiet = contactDescriptionTiet;
    this.contactHeader = contactHeader;
    this.contactMailCl = contactMailCl;
    this.contactMailEditIv = contactMailEditIv;
    this.contactMailTiet = contactMailTiet;
    this.contactSendBtn = contactSendBtn;
    this.contactSubjectCl = contactSubjectCl;
    this.contactSubjectTiet = contactSubjectTiet;
    this.contactTitle = contactTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view bind received, so it equals the layout root and never a parent it was
    // added to.
    return rootView;
  }

  @NonNull
  public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attachToRoot is false.
    // inflate would otherwise return the parent, and bind needs the layout root itself.
    View root = inflater.inflate(R.layout.contact_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; the null parent used by the
      // one-argument overload is only safe because that overload passes false.
      parent.addView(root);
    }
    // Binding happens after attaching, so the returned binding is the same whether or not the root
    // was added to parent.
    return bind(root);
  }

  @NonNull
  public static ContactFragmentBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the ID that failed;
    // the success path returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.contact_banner_premium_crown;
      ImageView contactBannerPremiumCrown = ViewBindings.findChildViewById(rootView, id);
      if (contactBannerPremiumCrown == null) {
        break missingId;
      }

      id = R.id.contact_banner_premium_cv;
      CardView contactBannerPremiumCv = ViewBindings.findChildViewById(rootView, id);
      if (contactBannerPremiumCv == null) {
        break missingId;
      }

      id = R.id.contact_banner_premium_text;
      NexaBold contactBannerPremiumText = ViewBindings.findChildViewById(rootView, id);
      if (contactBannerPremiumText == null) {
        break missingId;
      }

      id = R.id.contact_description_cl;
      ConstraintLayout contactDescriptionCl = ViewBindings.findChildViewById(rootView, id);
      if (contactDescriptionCl == null) {
        break missingId;
      }

      id = R.id.contact_description_tiet;
      TextInputEditText contactDescriptionTiet = ViewBindings.findChildViewById(rootView, id);
      if (contactDescriptionTiet == null) {
        break missingId;
      }

      id = R.id.contact_header;
      HeaderView contactHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactHeader == null) {
        break missingId;
      }

      id = R.id.contact_mail_cl;
      ConstraintLayout contactMailCl = ViewBindings.findChildViewById(rootView, id);
      if (contactMailCl == null) {
        break missingId;
      }

      id = R.id.contact_mail_edit_iv;
      ImageView contactMailEditIv = ViewBindings.findChildViewById(rootView, id);
      if (contactMailEditIv == null) {
        break missingId;
      }

      id = R.id.contact_mail_tiet;
      TextInputEditText contactMailTiet = ViewBindings.findChildViewById(rootView, id);
      if (contactMailTiet == null) {
        break missingId;
      }

      id = R.id.contact_send_btn;
      NexaBold contactSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactSendBtn == null) {
        break missingId;
      }

      id = R.id.contact_subject_cl;
      ConstraintLayout contactSubjectCl = ViewBindings.findChildViewById(rootView, id);
      if (contactSubjectCl == null) {
        break missingId;
      }

      id = R.id.contact_subject_tiet;
      TextInputEditText contactSubjectTiet = ViewBindings.findChildViewById(rootView, id);
      if (contactSubjectTiet == null) {
        break missingId;
      }

      id = R.id.contact_title;
      BebasNeueBold contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ContactFragmentBinding((ConstraintLayout) rootView, contactBannerPremiumCrown,
          contactBannerPremiumCv, contactBannerPremiumText, contactDescriptionCl,
          contactDescriptionTiet, contactHeader, contactMailCl, contactMailEditIv, contactMailTiet,
          contactSendBtn, contactSubjectCl, contactSubjectTiet, contactTitle);
    }
    // For example, if the first nine lookups succeed and contact_send_btn is absent, id holds
    // R.id.contact_send_btn, and the message ends with its resource name in the
    // package:id/contact_send_btn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
