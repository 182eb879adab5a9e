/*
 * Binds a podium layout whose views are inflated straight into a parent the caller supplies, and
 * that parent then serves as the binding's root. inflate adds the layout's views to parent and
 * calls bind on parent itself, so the five children (avatar, cup, gain, name and rank) are looked
 * up inside that container. bind tries them in a fixed order and returns only when all five are
 * found.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class KnockoutPodiumViewBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind accepts any view without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout podiumAvatarLl;

  @NonNull
  public final ImageView podiumCup;

  @NonNull
  public final LinearLayout podiumGainLl;

  @NonNull
  public final LinearLayout podiumNameLl;

  @NonNull
  public final NexaBold podiumRank;

  private KnockoutPodiumViewBinding(@NonNull View rootView,
      @NonNull LinearLayout podiumAvatarLl, @NonNull ImageView podiumCup,
      @NonNull LinearLayout podiumGainLl, @NonNull LinearLayout podiumNameLl,
      @NonNull NexaBold podiumRank) {
    this.rootView = rootView;
    this.podiumAvatarLl = podiumAvatarLl;
    this.podiumCup = podiumCup;
    this.podiumGainLl = podiumGainLl;
    this.podiumNameLl = podiumNameLl;
    this.podiumRank = podiumRank;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KnockoutPodiumViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the non-null contract, failing with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no separate addView is
    // needed, and parent rather than the inflated root is passed to bind.
    inflater.inflate(R.layout.knockout_podium_view, parent);
    return bind(parent);
  }

  @NonNull
  public static KnockoutPodiumViewBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // The order avatar, cup, gain, name, rank decides which id is reported: with both the cup and
    // the rank absent, id stops at R.id.podium_cup.
    missingId: {
      id = R.id.podium_avatar_ll;
      LinearLayout podiumAvatarLl = ViewBindings.findChildViewById(rootView, id);
      if (podiumAvatarLl == null) {
        break missingId;
      }

      id = R.id.podium_cup;
      ImageView podiumCup = ViewBindings.findChildViewById(rootView, id);
      if (podiumCup == null) {
        break missingId;
      }

      id = R.id.podium_gain_ll;
      LinearLayout podiumGainLl = ViewBindings.findChildViewById(rootView, id);
      if (podiumGainLl == null) {
        break missingId;
      }

      id = R.id.podium_name_ll;
      LinearLayout podiumNameLl = ViewBindings.findChildViewById(rootView, id);
      if (podiumNameLl == null) {
        break missingId;
      }

      id = R.id.podium_rank;
      NexaBold podiumRank = ViewBindings.findChildViewById(rootView, id);
      if (podiumRank == null) {
        break missingId;
      }

      return new KnockoutPodiumViewBinding(rootView, podiumAvatarLl, podiumCup, podiumGainLl,
          podiumNameLl, podiumRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
