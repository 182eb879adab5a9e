/*
 * Binds the views of the fragment_new_conversation layout, whose root is a LinearLayout. inflate
 * builds the tree and calls bind, which finds four required views below the root and stores them
 * in final fields. A missing view makes bind throw a NullPointerException carrying that view's
 * resource name; otherwise getRoot returns the root for the caller to attach or display.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.edittext.RobotoLightEditText;

public final class FragmentNewConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentNewConversationCreateGroup;

  @NonNull
  public final RecyclerView fragmentNewConversationRecycler;

  @NonNull
  public final RobotoLightEditText fragmentNewConversationSearch;

  @NonNull
  public final ImageView fragmentNewConversationSearchIcon;

  /**
   * Only bind calls this, after checking that all four views exist, so every field is non-null.
   */
  private FragmentNewConversationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentNewConversationCreateGroup,
      @NonNull RecyclerView fragmentNewConversationRecycler,
      @NonNull RobotoLightEditText fragmentNewConversationSearch,
      @NonNull ImageView fragmentNewConversationSearchIcon) {
    this.rootView = rootView;
    this.fragmentNewConversationCreateGroup = fragmentNewConversationCreateGroup;
    this.fragmentNewConversationRecycler = fragmentNewConversationRecycler;
    this.fragmentNewConversationSearch = fragmentNewConversationSearch;
    this.fragmentNewConversationSearchIcon = fragmentNewConversationSearchIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here; attachToRoot false leaves attaching to
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_new_conversation, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewConversationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.fragment_new_conversation_create_group;
      LinearLayout fragmentNewConversationCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewConversationCreateGroup == null) {
        break missingId;
      }

      id = R.id.fragment_new_conversation_recycler;
      RecyclerView fragmentNewConversationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewConversationRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_new_conversation_search;
      RobotoLightEditText fragmentNewConversationSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewConversationSearch == null) {
        break missingId;
      }

      id = R.id.fragment_new_conversation_search_icon;
      ImageView fragmentNewConversationSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewConversationSearchIcon == null) {
        break missingId;
      }

      // Reached only when all four lookups found their views.
      return new FragmentNewConversationBinding((LinearLayout) rootView,
          fragmentNewConversationCreateGroup, fragmentNewConversationRecycler,
          fragmentNewConversationSearch, fragmentNewConversationSearchIcon);
    }
    // Converts the id that failed into its resource name for the message, for example one ending
    // in id/fragment_new_conversation_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
