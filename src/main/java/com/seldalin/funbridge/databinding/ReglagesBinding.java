/*
 * Inflates the reglages layout and holds its root LinearLayout with a help button, a back image, a
 * title text view, a RelativeLayout and two FrameLayout views. bind checks five of these views and
 * throws if one is missing. reglagesIncludemenu is looked up without a check and is stored as null
 * when absent. Both inflate overloads end at bind, and the private constructor is reached only
 * from there.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;

public final class ReglagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegularButton help;

  @NonNull
  public final ImageView reglagesBack;

  @NonNull
  public final FrameLayout reglagesIncludelayout;

  /**
   * Can be null because bind stores whatever its lookup returns; test for null before each use.
   */
  @Nullable
  public final FrameLayout reglagesIncludemenu;

  @NonNull
  public final NexaBold reglagesTitle;

  @NonNull
  public final RelativeLayout titleBar;

  private ReglagesBinding(@NonNull LinearLayout rootView, @NonNull NexaRegularButton help,
      @NonNull ImageView reglagesBack, @NonNull FrameLayout reglagesIncludelayout,
      @Nullable FrameLayout reglagesIncludemenu, @NonNull NexaBold reglagesTitle,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.help = help;
    this.reglagesBack = reglagesBack;
    this.reglagesIncludelayout = reglagesIncludelayout;
    this.reglagesIncludemenu = reglagesIncludemenu;
    this.reglagesTitle = reglagesTitle;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReglagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached; the caller places getRoot() into its hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReglagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false here so the inflater returns the layout root, not the parent. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.reglages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReglagesBinding bind(@NonNull View rootView) {
    int id;
    // Only lookups that set id first can break out to the throw. The optional FrameLayout lookup
    // neither sets id nor breaks, so its absence never causes the exception.
    missingId: {
      id = R.id.help;
      NexaRegularButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.reglages_back;
      ImageView reglagesBack = ViewBindings.findChildViewById(rootView, id);
      if (reglagesBack == null) {
        break missingId;
      }

      id = R.id.reglages_includelayout;
      FrameLayout reglagesIncludelayout = ViewBindings.findChildViewById(rootView, id);
      if (reglagesIncludelayout == null) {
        break missingId;
      }

      // Optional view: absent in some layout variants
      FrameLayout reglagesIncludemenu = ViewBindings.findChildViewById(rootView, R.id.reglages_includemenu);

      // Reassigning id here matters. Without it, a missing title would be reported under
      // reglages_includelayout, the id left over from the step before the optional lookup.
      id = R.id.reglages_title;
      NexaBold reglagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (reglagesTitle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root. reglagesIncludemenu is passed on exactly as found,
      // null or not.
      return new ReglagesBinding((LinearLayout) rootView, help, reglagesBack,
          reglagesIncludelayout, reglagesIncludemenu, reglagesTitle, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
