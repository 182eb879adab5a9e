/*
 * Binds the views of the fragment_home_sub_menu layout to typed fields. inflate builds the view
 * tree and passes it to bind, which looks up all five required children by id. The binding is
 * built only when every one of them was found; otherwise bind throws with the name of the first
 * missing id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentHomeSubMenuBinding implements ViewBinding {
  /**
   * The RelativeLayout at the top of the layout, returned by getRoot; the cast in bind makes a
   * RelativeLayout root a requirement.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as a RelativeLayout, so the view with this id must be of that type, or the assignment
   * from findChildViewById in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout homeSubMenuHeader;

  @NonNull
  public final ImageView homeSubMenuHeaderColor;

  @NonNull
  public final RoundedImageView homeSubMenuHeaderImage;

  @NonNull
  public final NexaBold homeSubMenuHeaderTitle;

  @NonNull
  public final RecyclerView homeSubMenuRecycler;

  private FragmentHomeSubMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout homeSubMenuHeader, @NonNull ImageView homeSubMenuHeaderColor,
      @NonNull RoundedImageView homeSubMenuHeaderImage,
      @NonNull NexaBold homeSubMenuHeaderTitle, @NonNull RecyclerView homeSubMenuRecycler) {
    this.rootView = rootView;
    this.homeSubMenuHeader = homeSubMenuHeader;
    this.homeSubMenuHeaderColor = homeSubMenuHeaderColor;
    this.homeSubMenuHeaderImage = homeSubMenuHeaderImage;
    this.homeSubMenuHeaderTitle = homeSubMenuHeaderTitle;
    this.homeSubMenuRecycler = homeSubMenuRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSubMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed here, the parent only supplies layout params; the root itself is added
    // below, so bind sees the sub menu's own root.
    View root = inflater.inflate(R.layout.fragment_home_sub_menu, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSubMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break lands after the block, so the throw is the only way out besides the successful
    // return; if the image view is missing, for example, id ends as home_sub_menu_header_image and
    // the title and recycler are never looked up.
    missingId: {
      id = R.id.home_sub_menu_header;
      RelativeLayout homeSubMenuHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeSubMenuHeader == null) {
        break missingId;
      }

      id = R.id.home_sub_menu_header_color;
      ImageView homeSubMenuHeaderColor = ViewBindings.findChildViewById(rootView, id);
      if (homeSubMenuHeaderColor == null) {
        break missingId;
      }

      id = R.id.home_sub_menu_header_image;
      RoundedImageView homeSubMenuHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (homeSubMenuHeaderImage == null) {
        break missingId;
      }

      id = R.id.home_sub_menu_header_title;
      NexaBold homeSubMenuHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeSubMenuHeaderTitle == null) {
        break missingId;
      }

      id = R.id.home_sub_menu_recycler;
      RecyclerView homeSubMenuRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeSubMenuRecycler == null) {
        break missingId;
      }

      return new FragmentHomeSubMenuBinding((RelativeLayout) rootView, homeSubMenuHeader,
          homeSubMenuHeaderColor, homeSubMenuHeaderImage, homeSubMenuHeaderTitle,
          homeSubMenuRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
