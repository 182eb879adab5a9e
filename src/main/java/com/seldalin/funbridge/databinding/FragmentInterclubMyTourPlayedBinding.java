/*
 * Binds the views of the fragment_interclub_my_tour_played layout to typed fields: an image view,
 * a RecyclerView, a Space, a HeaderView and four NexaXBold views. inflate creates the view tree
 * and hands it to bind. bind requires all eight children and otherwise throws, naming the first id
 * it could not find. A binding object therefore always has every field set.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentInterclubMyTourPlayedBinding implements ViewBinding {
  /**
   * ConstraintLayout root returned by getRoot; the cast in bind fails unless the layout's root
   * element is of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView interclubMyTourPageDescription;

  @NonNull
  public final RecyclerView interclubMyTourRecycler;

  @NonNull
  public final Space interclubMyTourSpaceTop;

  /**
   * Bound as HeaderView, so the view with this id must be of that type, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final HeaderView iobcHomeHeader;

  /**
   * textView through textView4 take their names from their plain ids; they are four separate
   * views, looked up in numeric order in bind.
   */
  @NonNull
  public final NexaXBold textView;

  @NonNull
  public final NexaXBold textView2;

  @NonNull
  public final NexaXBold textView3;

  @NonNull
  public final NexaXBold textView4;

  private FragmentInterclubMyTourPlayedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView interclubMyTourPageDescription,
      @NonNull RecyclerView interclubMyTourRecycler, @NonNull Space interclubMyTourSpaceTop,
      @NonNull HeaderView iobcHomeHeader, @NonNull NexaXBold textView,
      @NonNull NexaXBold textView2, @NonNull NexaXBold textView3, @NonNull NexaXBold textView4) {
    this.rootView = rootView;
    this.interclubMyTourPageDescription = interclubMyTourPageDescription;
    this.interclubMyTourRecycler = interclubMyTourRecycler;
    this.interclubMyTourSpaceTop = interclubMyTourSpaceTop;
    this.iobcHomeHeader = iobcHomeHeader;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterclubMyTourPlayedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterclubMyTourPlayedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params from it without attaching it;
    // when attachToParent is true, addView below does the attaching and so needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_interclub_my_tour_played, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterclubMyTourPlayedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this block to the throw; with textView2 absent,
    // say, id is left at R.id.textView2 and the message names it, while textView3 and textView4
    // are never searched.
    missingId: {
      id = R.id.interclub_my_tour_page_description;
      ImageView interclubMyTourPageDescription = ViewBindings.findChildViewById(rootView, id);
      if (interclubMyTourPageDescription == null) {
        break missingId;
      }

      id = R.id.interclub_my_tour_recycler;
      RecyclerView interclubMyTourRecycler = ViewBindings.findChildViewById(rootView, id);
      if (interclubMyTourRecycler == null) {
        break missingId;
      }

      id = R.id.interclub_my_tour_space_top;
      Space interclubMyTourSpaceTop = ViewBindings.findChildViewById(rootView, id);
      if (interclubMyTourSpaceTop == null) {
        break missingId;
      }

      id = R.id.iobc_home_header;
      HeaderView iobcHomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeHeader == null) {
        break missingId;
      }

      id = R.id.textView;
      NexaXBold textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      NexaXBold textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      NexaXBold textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      NexaXBold textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only once all eight lookups succeeded, so no field can be null.
      return new FragmentInterclubMyTourPlayedBinding((ConstraintLayout) rootView,
          interclubMyTourPageDescription, interclubMyTourRecycler, interclubMyTourSpaceTop,
          iobcHomeHeader, textView, textView2, textView3, textView4);
    }
    // getResourceName expands the id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
