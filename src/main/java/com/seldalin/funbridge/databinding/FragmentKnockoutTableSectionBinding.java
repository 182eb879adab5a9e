/*
 * Wraps a layout whose root is itself a RecyclerView. bind does no child lookups: it casts the
 * root and stores it twice, as rootView and as knockoutTableSectionRv, so both fields always refer
 * to the same object.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.seldalin.funbridge.R;

public final class FragmentKnockoutTableSectionBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView knockoutTableSectionRv;

  private FragmentKnockoutTableSectionBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView knockoutTableSectionRv) {
    this.rootView = rootView;
    this.knockoutTableSectionRv = knockoutTableSectionRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKnockoutTableSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKnockoutTableSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_knockout_table_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKnockoutTableSectionBinding bind(@NonNull View rootView) {
    // This is the only check in this bind, because with no children to look up a null root is the
    // sole failure case; the message names the parameter rather than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type; the same cast result is reused
    // for rootView below.
    RecyclerView knockoutTableSectionRv = (RecyclerView) rootView;

    return new FragmentKnockoutTableSectionBinding((RecyclerView) rootView, knockoutTableSectionRv);
  }
}
