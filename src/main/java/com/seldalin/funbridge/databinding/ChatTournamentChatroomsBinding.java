/*
 * Binds the chat_tournament_chatrooms layout. It exposes a title, three empty-state LinearLayouts
 * with their text, a ListView and two plain Views, with the LinearLayout root also exposed as
 * container. bind casts the root first, then looks up children by id; every lookup but one is
 * required, and a miss throws NullPointerException naming the id. tournamentChatroomsSmall alone
 * is optional, so it is the only field that can be null, and callers must check it before use.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class ChatTournamentChatroomsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root under a second name: the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final LinearLayout tournamentChatroomsEmpty;

  @NonNull
  public final LinearLayout tournamentChatroomsEmptyNodata;

  @NonNull
  public final LinearLayout tournamentChatroomsEmptyPleasewait;

  @NonNull
  public final NexaRegular tournamentChatroomsEmptyText;

  @NonNull
  public final ListView tournamentChatroomsListView;

  /**
   * The only nullable field. bind stores null here when the layout has no view with this id,
   * instead of failing.
   */
  @Nullable
  public final View tournamentChatroomsSmall;

  /**
   * Required, unlike tournamentChatroomsSmall; its absence makes bind throw.
   */
  @NonNull
  public final View tournamentChatroomsZone;

  /**
   * Accepts null only for tournamentChatroomsSmall; bind has checked every other argument as
   * non-null.
   */
  private ChatTournamentChatroomsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView screenTitle,
      @NonNull LinearLayout tournamentChatroomsEmpty,
      @NonNull LinearLayout tournamentChatroomsEmptyNodata,
      @NonNull LinearLayout tournamentChatroomsEmptyPleasewait,
      @NonNull NexaRegular tournamentChatroomsEmptyText,
      @NonNull ListView tournamentChatroomsListView, @Nullable View tournamentChatroomsSmall,
      @NonNull View tournamentChatroomsZone) {
    this.rootView = rootView;
    this.container = container;
    this.screenTitle = screenTitle;
    this.tournamentChatroomsEmpty = tournamentChatroomsEmpty;
    this.tournamentChatroomsEmptyNodata = tournamentChatroomsEmptyNodata;
    this.tournamentChatroomsEmptyPleasewait = tournamentChatroomsEmptyPleasewait;
    this.tournamentChatroomsEmptyText = tournamentChatroomsEmptyText;
    this.tournamentChatroomsListView = tournamentChatroomsListView;
    this.tournamentChatroomsSmall = tournamentChatroomsSmall;
    this.tournamentChatroomsZone = tournamentChatroomsZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTournamentChatroomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The parent supplies layout params during
   * inflate, and the root is then added by hand.
   */
  @NonNull
  public static ChatTournamentChatroomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_tournament_chatrooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root before any lookup, so a root that is not a LinearLayout throws
   * ClassCastException at once, without the missing-id message.
   */
  @NonNull
  public static ChatTournamentChatroomsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id is involved here because the root is used directly.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.screen_title;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.tournament_chatrooms_empty;
      LinearLayout tournamentChatroomsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tournamentChatroomsEmpty == null) {
        break missingId;
      }

      id = R.id.tournament_chatrooms_empty_nodata;
      LinearLayout tournamentChatroomsEmptyNodata = ViewBindings.findChildViewById(rootView, id);
      if (tournamentChatroomsEmptyNodata == null) {
        break missingId;
      }

      id = R.id.tournament_chatrooms_empty_pleasewait;
      LinearLayout tournamentChatroomsEmptyPleasewait = ViewBindings.findChildViewById(rootView, id);
      if (tournamentChatroomsEmptyPleasewait == null) {
        break missingId;
      }

      id = R.id.tournament_chatrooms_empty_text;
      NexaRegular tournamentChatroomsEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tournamentChatroomsEmptyText == null) {
        break missingId;
      }

      id = R.id.tournament_chatrooms_listView;
      ListView tournamentChatroomsListView = ViewBindings.findChildViewById(rootView, id);
      if (tournamentChatroomsListView == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      View tournamentChatroomsSmall = ViewBindings.findChildViewById(rootView, R.id.tournament_chatrooms_small);
      // The optional lookup above does not update id, so id moves straight from the ListView id to
      // this one. A miss here names tournament_chatrooms_zone, never the optional view.
      id = R.id.tournament_chatrooms_zone;
      View tournamentChatroomsZone = ViewBindings.findChildViewById(rootView, id);
      if (tournamentChatroomsZone == null) {
        break missingId;
      }

      // tournamentChatroomsSmall may be null at this point; every other argument has passed its
      // null check.
      return new ChatTournamentChatroomsBinding((LinearLayout) rootView, container, screenTitle,
          tournamentChatroomsEmpty, tournamentChatroomsEmptyNodata, tournamentChatroomsEmptyPleasewait,
          tournamentChatroomsEmptyText, tournamentChatroomsListView, tournamentChatroomsSmall,
          tournamentChatroomsZone);
    }
    // id holds the last required id tried, so the message names the missing view; the optional
    // view never appears here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
