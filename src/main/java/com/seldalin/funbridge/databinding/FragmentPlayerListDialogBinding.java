/*
 * Provides typed, non-null references to the six child views of the fragment_player_list_dialog
 * layout, plus its root. inflate builds the layout and hands the root to bind. bind also accepts a
 * root inflated elsewhere. It resolves each ID in a fixed order, creates the instance only when
 * every view is found, and otherwise throws an exception naming the first ID it could not find.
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
import com.seldalin.funbridge.viewutils.edittext.RobotoLightEditText;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class FragmentPlayerListDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView playerListModalClose;

  @NonNull
  public final RecyclerView playerListModalRecycler;

  @NonNull
  public final RobotoLightEditText playerListModalSearch;

  @NonNull
  public final ImageView playerListModalSearchIcon;

  /**
   * A RelativeLayout nested in the root and looked up by ID, distinct from rootView.
   */
  @NonNull
  public final RelativeLayout playerListModalSearchLayout;

  @NonNull
  public final NexaRegular playerListModalTitle;

  /**
   * Called only from bind once all six children are known to be present, so none of the public
   * fields is ever null.
   */
  private FragmentPlayerListDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView playerListModalClose, @NonNull RecyclerView playerListModalRecycler,
      @NonNull RobotoLightEditText playerListModalSearch,
      @NonNull ImageView playerListModalSearchIcon,
      @NonNull RelativeLayout playerListModalSearchLayout,
      @NonNull NexaRegular playerListModalTitle) {
    this.rootView = rootView;
    this.playerListModalClose = playerListModalClose;
    this.playerListModalRecycler = playerListModalRecycler;
    this.playerListModalSearch = playerListModalSearch;
    this.playerListModalSearchIcon = playerListModalSearchIcon;
    this.playerListModalSearchLayout = playerListModalSearchLayout;
    this.playerListModalTitle = playerListModalTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root's layout params are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the call returns the layout root rather
    // than the parent. The root still gets params built for that parent.
    View root = inflater.inflate(R.layout.fragment_player_list_dialog, parent, false);
    // Attaching calls addView on parent directly, so this path needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerListDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id sits outside the labeled block, its value after a break identifies which view was
    // missing. Lookups after the first miss never run.
    missingId: {
      id = R.id.player_list_modal_close;
      // A null result means the layout under rootView has no view with this ID.
      ImageView playerListModalClose = ViewBindings.findChildViewById(rootView, id);
      if (playerListModalClose == null) {
        break missingId;
      }

      id = R.id.player_list_modal_recycler;
      RecyclerView playerListModalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (playerListModalRecycler == null) {
        break missingId;
      }

      id = R.id.player_list_modal_search;
      // Typed as RobotoLightEditText. The assignment relies on the view found under this ID being
      // of that type.
      RobotoLightEditText playerListModalSearch = ViewBindings.findChildViewById(rootView, id);
      if (playerListModalSearch == null) {
        break missingId;
      }

      id = R.id.player_list_modal_search_icon;
      ImageView playerListModalSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerListModalSearchIcon == null) {
        break missingId;
      }

      id = R.id.player_list_modal_search_layout;
      RelativeLayout playerListModalSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerListModalSearchLayout == null) {
        break missingId;
      }

      id = R.id.player_list_modal_title;
      NexaRegular playerListModalTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerListModalTitle == null) {
        break missingId;
      }

      // Only reached with all six views found. The cast throws ClassCastException when the root is
      // not a RelativeLayout.
      return new FragmentPlayerListDialogBinding((RelativeLayout) rootView, playerListModalClose,
          playerListModalRecycler, playerListModalSearch, playerListModalSearchIcon,
          playerListModalSearchLayout, playerListModalTitle);
    }
    // Converts the numeric ID to its package:type/entry name. For example, a missing close icon
    // gives a message ending in ":id/player_list_modal_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
