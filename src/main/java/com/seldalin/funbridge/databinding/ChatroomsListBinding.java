/*
 * Holds typed references to the views of the chatrooms_list layout, so callers reach them without
 * repeated id lookups. Both inflate overloads build the layout and pass its root to bind. bind
 * resolves each child id in a fixed order and throws on the first required one that is absent. The
 * resulting object never changes after construction; getRoot and container return the same
 * LinearLayout that was bound, and chatroomsListSmall is the only field that may be null.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;

public final class ChatroomsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatroomsListEmpty;

  @NonNull
  public final LinearLayout chatroomsListEmptyNodata;

  @NonNull
  public final LinearLayout chatroomsListEmptyPleasewait;

  @NonNull
  public final NexaRegular chatroomsListEmptyText;

  @NonNull
  public final ListView chatroomsListListView;

  @NonNull
  public final NexaRegularButton chatroomsListNewmessage;

  /**
   * Null when the bound layout has no chatrooms_list_small view, so callers must check it before
   * use, unlike every other field here.
   */
  @Nullable
  public final View chatroomsListSmall;

  @NonNull
  public final View chatroomsListZone;

  /**
   * The same object as rootView, made public; bind fills both from casts of the one root view.
   */
  @NonNull
  public final LinearLayout container;

  private ChatroomsListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatroomsListEmpty, @NonNull LinearLayout chatroomsListEmptyNodata,
      @NonNull LinearLayout chatroomsListEmptyPleasewait, @NonNull NexaRegular chatroomsListEmptyText,
      @NonNull ListView chatroomsListListView, @NonNull NexaRegularButton chatroomsListNewmessage,
      @Nullable View chatroomsListSmall, @NonNull View chatroomsListZone,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.chatroomsListEmpty = chatroomsListEmpty;
    this.chatroomsListEmptyNodata = chatroomsListEmptyNodata;
    this.chatroomsListEmptyPleasewait = chatroomsListEmptyPleasewait;
    this.chatroomsListEmptyText = chatroomsListEmptyText;
    this.chatroomsListListView = chatroomsListListView;
    this.chatroomsListNewmessage = chatroomsListNewmessage;
    this.chatroomsListSmall = chatroomsListSmall;
    this.chatroomsListZone = chatroomsListZone;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container,
    // and the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, which is what bind must receive; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.chatrooms_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because the view is added by hand after
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.chatrooms_list_empty;
      LinearLayout chatroomsListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (chatroomsListEmpty == null) {
        break missingId;
      }

      id = R.id.chatrooms_list_empty_nodata;
      LinearLayout chatroomsListEmptyNodata = ViewBindings.findChildViewById(rootView, id);
      if (chatroomsListEmptyNodata == null) {
        break missingId;
      }

      id = R.id.chatrooms_list_empty_pleasewait;
      LinearLayout chatroomsListEmptyPleasewait = ViewBindings.findChildViewById(rootView, id);
      if (chatroomsListEmptyPleasewait == null) {
        break missingId;
      }

      id = R.id.chatrooms_list_empty_text;
      NexaRegular chatroomsListEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (chatroomsListEmptyText == null) {
        break missingId;
      }

      id = R.id.chatrooms_list_listView;
      ListView chatroomsListListView = ViewBindings.findChildViewById(rootView, id);
      if (chatroomsListListView == null) {
        break missingId;
      }

      id = R.id.chatrooms_list_newmessage;
      NexaRegularButton chatroomsListNewmessage = ViewBindings.findChildViewById(rootView, id);
      if (chatroomsListNewmessage == null) {
        break missingId;
      }

      // Not checked: a layout variant without this view still binds, with chatroomsListSmall null.
      View chatroomsListSmall = ViewBindings.findChildViewById(rootView, R.id.chatrooms_list_small);

      id = R.id.chatrooms_list_zone;
      View chatroomsListZone = ViewBindings.findChildViewById(rootView, id);
      if (chatroomsListZone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout; the constructor call
      // below casts the same object again.
      LinearLayout container = (LinearLayout) rootView;

      return new ChatroomsListBinding((LinearLayout) rootView, chatroomsListEmpty,
          chatroomsListEmptyNodata, chatroomsListEmptyPleasewait, chatroomsListEmptyText,
          chatroomsListListView, chatroomsListNewmessage, chatroomsListSmall, chatroomsListZone,
          container);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into a readable name, for example one ending in id/chatrooms_list_zone when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
