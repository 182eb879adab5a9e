/*
 * Binds the six child views of the pair-chat layout, among them a TabLayout and a ViewPager2, to
 * typed public fields under a ConstraintLayout root. The inflate methods inflate the layout and
 * hand the result to bind. bind looks up each id in order and throws on the first one it cannot
 * find, so a built object always has every field set.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentPairChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View pairChatIndicator;

  @NonNull
  public final Space pairChatSpace;

  @NonNull
  public final NexaXBold pairChatTabAll;

  @NonNull
  public final NexaXBold pairChatTabPartner;

  @NonNull
  public final TabLayout pairChatTablayout;

  @NonNull
  public final ViewPager2 pairChatViewpager;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private FragmentPairChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull View pairChatIndicator, @NonNull Space pairChatSpace,
      @NonNull NexaXBold pairChatTabAll, @NonNull NexaXBold pairChatTabPartner,
      @NonNull TabLayout pairChatTablayout, @NonNull ViewPager2 pairChatViewpager) {
    this.rootView = rootView;
    this.pairChatIndicator = pairChatIndicator;
    this.pairChatSpace = pairChatSpace;
    this.pairChatTabAll = pairChatTabAll;
    this.pairChatTabPartner = pairChatTabPartner;
    this.pairChatTablayout = pairChatTablayout;
    this.pairChatViewpager = pairChatViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller gets a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached below only when
    // attachToParent is true, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_pair_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing id. The root must be a
   * ConstraintLayout, or the cast at the end throws.
   */
  @NonNull
  public static FragmentPairChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from any null check lands after this block with id naming the view that was not
    // found.
    missingId: {
      id = R.id.pair_chat_indicator;
      View pairChatIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pairChatIndicator == null) {
        break missingId;
      }

      id = R.id.pair_chat_space;
      Space pairChatSpace = ViewBindings.findChildViewById(rootView, id);
      if (pairChatSpace == null) {
        break missingId;
      }

      id = R.id.pair_chat_tab_all;
      NexaXBold pairChatTabAll = ViewBindings.findChildViewById(rootView, id);
      if (pairChatTabAll == null) {
        break missingId;
      }

      id = R.id.pair_chat_tab_partner;
      NexaXBold pairChatTabPartner = ViewBindings.findChildViewById(rootView, id);
      if (pairChatTabPartner == null) {
        break missingId;
      }

      id = R.id.pair_chat_tablayout;
      TabLayout pairChatTablayout = ViewBindings.findChildViewById(rootView, id);
      if (pairChatTablayout == null) {
        break missingId;
      }

      id = R.id.pair_chat_viewpager;
      ViewPager2 pairChatViewpager = ViewBindings.findChildViewById(rootView, id);
      if (pairChatViewpager == null) {
        break missingId;
      }

      return new FragmentPairChatBinding((ConstraintLayout) rootView, pairChatIndicator,
          pairChatSpace, pairChatTabAll, pairChatTabPartner, pairChatTablayout, pairChatViewpager);
    }
    // Converts the stored id to its resource name so the message names the absent view. For
    // example, if the view pager is the first view not found, the message ends with
    // :id/pair_chat_viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
