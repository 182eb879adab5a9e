/*
 * Binds the knockout-list layout to typed fields. inflate turns the layout resource into a view
 * tree and hands it to bind. bind looks up the button, edit text, header view and recycler by id,
 * then passes them to the private constructor. Every path ends in bind, which either returns a
 * binding whose four child fields are non-null or throws before any binding exists. Fields are
 * final and set once, so one binding describes exactly one inflated tree.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;

public final class FragmentKnockoutListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button knockoutListBtn;

  @NonNull
  public final EditText knockoutListEd;

  @NonNull
  public final HeaderView knockoutListHeaderView;

  @NonNull
  public final RecyclerView knockoutListRecycler;

  private FragmentKnockoutListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button knockoutListBtn, @NonNull EditText knockoutListEd,
      @NonNull HeaderView knockoutListHeaderView, @NonNull RecyclerView knockoutListRecycler) {
    this.rootView = rootView;
    this.knockoutListBtn = knockoutListBtn;
    this.knockoutListEd = knockoutListEd;
    this.knockoutListHeaderView = knockoutListHeaderView;
    this.knockoutListRecycler = knockoutListRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKnockoutListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left detached; the
    // caller adds getRoot to a container if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKnockoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, while attaching
    // stays false here and is done by addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_knockout_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKnockoutListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing required view can be reported by name.
    int id;
    missingId: {
      id = R.id.knockout_list_btn;
      Button knockoutListBtn = ViewBindings.findChildViewById(rootView, id);
      if (knockoutListBtn == null) {
        break missingId;
      }

      id = R.id.knockout_list_ed;
      EditText knockoutListEd = ViewBindings.findChildViewById(rootView, id);
      if (knockoutListEd == null) {
        break missingId;
      }

      id = R.id.knockout_list_header_view;
      HeaderView knockoutListHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (knockoutListHeaderView == null) {
        break missingId;
      }

      id = R.id.knockout_list_recycler;
      RecyclerView knockoutListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (knockoutListRecycler == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentKnockoutListBinding((ConstraintLayout) rootView, knockoutListBtn,
          knockoutListEd, knockoutListHeaderView, knockoutListRecycler);
    }
    // Reached only through a break, so id still holds the id of the first lookup that returned
    // null, and getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
