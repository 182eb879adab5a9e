/*
 * Lists the chat rooms of the signed-in player and opens the one the user taps. On each resume the
 * fragment registers with the parent activity's message dispatch and requests the list from the
 * server, sending the session ID. The reply arrives as a GET_CHATROOMS_FOR_PLAYER message, which
 * swaps in the new list and switches between the wait and no-data placeholders. Events for
 * messages read or sent trigger a new request. A two-type adapter draws rows for one-to-one rooms
 * and for group rooms and highlights the room whose ID matches currentChatroomID. A tap opens the
 * room as a separate screen on tablets, or otherwise as a child ChatFragment inside this layout.
 */
package com.seldalin.funbridge.screens.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetChatroomsForPlayerResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.Chatroom;
import com.seldalin.funbridge.webservices.PlayerLight;

import java.util.ArrayList;
import java.util.List;

public class ChatroomsList extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {

	private ListView 						listViewChat;
	/**
	 * getCount and getItem read this field on every call, so replacing the reference when a reply
	 * arrives is enough for the rows to show the new list.
	 */
	private List<Chatroom> 					chatrooms = 	new ArrayList<Chatroom>();
	private View							emptyWait, 			emptyNodata;
	/**
	 * ID of the highlighted room. It is set from the "targetChatroomID" argument and on each
	 * selection, and is null when no room is selected.
	 */
	private String 							currentChatroomID = 	null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		log("ON CREATE VIEW");
		global = inflater.inflate(R.layout.chatrooms_list, container, false);
		listViewChat = (ListView)global.findViewById(R.id.chatrooms_list_listView);
		
		View emptyView = global.findViewById(R.id.chatrooms_list_empty);
		emptyWait = global.findViewById(R.id.chatrooms_list_empty_pleasewait);
		emptyNodata = global.findViewById(R.id.chatrooms_list_empty_nodata);
		// Until the first reply arrives, the empty view shows the please-wait message instead of
		// the no-data message.
		emptyWait.setVisibility(View.VISIBLE);
		emptyNodata.setVisibility(View.GONE);
		listViewChat.setEmptyView(emptyView);
		listViewChat.setAdapter(adapter);

		// Get target chatroom ID, if any.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("targetChatroomID")) {
        	currentChatroomID = (String)bundle.get("targetChatroomID");
        }

        return global;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		getParent().registerHandleListener(this);
		// Posting delays the request until after the resume completes; isAdded covers the case
		// where the fragment is detached before the runnable runs.
		getHandler().post(new Runnable() {
			
			@Override
			public void run() {
				if (isAdded()) {
					initScreenState();
				}
			}
		});
	}
	
	private void initScreenState() {
		getChatrooms();
	}
	
	@Override
	public void refreshParentState() {
    	if (getParent() instanceof MenusActivity) {
	    	MenusActivity activity = (MenusActivity)getParent();
	    	activity.setHamburgerVisible(true);
	    	activity.setBack(true);
	    	activity.setHamburgerBlack(true);
	    	activity.setHome(false);
			activity.set_currentTab(SCREEN.CHATROOMS_LIST);
    	}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so a paused fragment stops receiving messages.
		getParent().unregisterHandleListener(this);
	}
	
	@Override
	public void onHandle(Message msg) {
		// msg.what is an enum ordinal; messages other than those listed below only redraw the
		// rows.
		switch (INTERNAL_MESSAGES.values()[msg.what])
		{
		case GET_CHATROOMS_FOR_PLAYER:
			GetChatroomsForPlayerResponse rsp = (GetChatroomsForPlayerResponse) msg.getData().getSerializable("RSP");
			synchronized(this) {
				// A null reply empties the list instead of leaving the old rooms on screen.
				if (rsp != null)
					this.chatrooms = rsp.chatrooms;
				else
					this.chatrooms.clear();
				adapter.notifyDataSetChanged();
			}
			emptyWait.setVisibility(View.GONE);
			if (chatrooms.isEmpty()) {
				emptyNodata.setVisibility(View.VISIBLE);
			} else {
				emptyNodata.setVisibility(View.GONE);
			}
			break;
		// Any message read or sent can change the last message and date shown for a room, so the
		// whole list is fetched again.
		case SET_CHAT_MESSAGE_READ:
		case SEND_MESSAGE_TO_CHATROOM:
		case SET_MESSAGE_READ:
		case SEND_MESSAGE:
			getChatrooms();
			break;
		default:
			adapter.notifyDataSetChanged();
			break;
		}
	}

	private void getChatrooms() {
		requestGetChatroomsForPlayer();
	}
	
	private void requestGetChatroomsForPlayer() {
		// Each request puts the placeholder back into its waiting state; the reply handler clears
		// it.
		emptyNodata.setVisibility(View.GONE);
		emptyWait.setVisibility(View.VISIBLE);

		Bundle b = new Bundle();
		b.putString("sessionId", CurrentSession.getSessionID());
		// The reply is parsed as an FbResponse wrapping GetChatroomsForPlayerResponse and posted
		// to this fragment's handler tagged GET_CHATROOMS_FOR_PLAYER.
		new Communicator<GetChatroomsForPlayerResponse>(false, b, getHandler(), URL.Url.GETCHATROOMSFORPLAYER, INTERNAL_MESSAGES.GET_CHATROOMS_FOR_PLAYER, getContext(), new TypeReference<FbResponse<GetChatroomsForPlayerResponse>>(){}).start();
	}

	private void onChatroomLineClicked(final Chatroom chatroom) {
		// Taps that arrive while the fragment is detached or hidden are ignored.
		if (!isAdded() || !isVisible())
			return;
		selectChatroom(chatroom);
    }
		
	private void selectChatroom(String chatroomID) {
		Chatroom chatroom = null;
		// Rooms without an ID never match, and if an ID appears twice the last match is chosen.
		for (Chatroom c : chatrooms) {
			if (c.ID != null && c.ID.equals(chatroomID)) {
				chatroom = c;
			}
		}
		if (chatroom != null) {
			selectChatroom(chatroom);
		} else {
			log("the chatroomID:" + chatroomID + " doesn't match with any known chatroom");
		}
	}
	
	private void selectChatroom(Chatroom room) {
		if (!isAdded())
			return;
		
		if (room == null)
			currentChatroomID = null;
		else {
			currentChatroomID = room.ID;
			// isFullScreen is true when the current layout contains the chatrooms_list_small view.
			boolean isFullScreen = (global.findViewById(R.id.chatrooms_list_small) != null) ? true : false;
			Bundle b = new Bundle();
			b.putString("chatroomID", room.ID);
			b.putString("chatroomName", formatChatroomName(room.name));
			// On tablets the parent activity switches to the chat screen with these arguments;
			// otherwise a ChatFragment replaces the content of this fragment's chatrooms_list_zone
			// container.
			if (isTablette()) {
				b.putBoolean("isFullScreen", isFullScreen);
				getParent().switchContent(SCREEN.CHAT, b);
			} else {
				ChatFragment fragment = new ChatFragment();
				fragment.setArguments(b);
				getChildFragmentManager().beginTransaction().replace(R.id.chatrooms_list_zone, fragment).commit();
			}
		}
		// Redraws the rows so the highlight follows the new currentChatroomID.
		adapter.notifyDataSetChanged();
	}

	private String formatChatroomName(String name) {
		// Example: "chat_deal:7" splits into ["chat_deal","7"] and gives the commentsOnDeal text
		// with 7. "chat_deal:" splits into ["chat_deal"] because String.split drops trailing empty
		// strings, so "-" is used instead. Any other name is returned unchanged.
		if (name.equals("chat_general"))
			name = getString(R.string.tournamentChat);
		else if (name.startsWith("chat_deal:")) {
			String[] tmpTab = name.split(":");
			String arg = "-";
			if (tmpTab.length >= 2)
				arg = tmpTab[1];
			name = getString(R.string.commentsOnDeal, arg);
		}
		return name;
	}
	
	@SuppressWarnings("unused")
	private int getCorrespondingDealIndex(String chatroomName) {
    	// -12345 is returned when the name lacks the chat_deal prefix, has no index part, or has
    	// an index that is not an integer; "chat_deal:12" gives 12.
    	int dealIndex = -12345;
    	if (chatroomName.startsWith("chat_deal:")) {
			try {
				String[] tmpTab = chatroomName.split(":");
				if (tmpTab.length >= 2)
					dealIndex = Integer.parseInt(tmpTab[1]);
			} catch (Exception e) {
				if (Utils.LOGD)
					e.printStackTrace();
			}
    	}
		return dealIndex;
    }

	// CUSTOM ADAPTER AND VIEW HOLDERS   ///////////////////////////////////////
	
	private BaseAdapter adapter = new BaseAdapter() {

		@Override
		public int getViewTypeCount() {
			return NB_VIEW_TYPE;
		}

		// Rooms with fewer than two participants use the single-avatar layout, and all others use
		// the four-slot grid. getViewTypeCount must stay at two so ListView only recycles a row
		// into another row of the same layout.
		@Override
		public int getItemViewType(int position) {
			Chatroom chatroom = (Chatroom) this.getItem(position);
			int nbParticipants = chatroom.participants.size();

			if (nbParticipants < 2)
				return TYPE_ONE_TO_ONE;
			return TYPE_MULTI;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (getItemViewType(position) == TYPE_ONE_TO_ONE) {
				return getViewForOneToOne(position, convertView, parent);
			} else { // nbParticipants >= 2
				return getViewForMulti(position, convertView, parent);
			}
		}

		@Override
		public Object getItem(final int i) {
			return chatrooms.get(i);
		}

		@Override
		public long getItemId(final int i) {
			// Item IDs are derived from the hashCode of the room ID string, so every room needs a
			// non-null ID.
			return ((Chatroom) getItem(i)).ID.hashCode();
		}

		@Override
		public int getCount() {
			return chatrooms.size();
		}
		
		private View getViewForOneToOne(final int position, View convertView, ViewGroup parent) {
			ViewHolderOneToOne viewHolder;
			
			// A new row looks up its views once and keeps them in a holder stored as its tag;
			// recycled rows reuse that holder.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.chatrooms_list_line, parent, false);
				
				viewHolder = new ViewHolderOneToOne();
				findViewsForCommon(viewHolder, convertView);
				viewHolder.avatar = (AvatarView) convertView.findViewById(R.id.chatroom_avatar);
				
				convertView.setTag(viewHolder);
				
			} else {
				viewHolder = (ViewHolderOneToOne) convertView.getTag();
			}
			
			Chatroom chatroom = (Chatroom) this.getItem(position);
			bindViewHolderWithChatroom(viewHolder, chatroom);
			
			PlayerLight otherPlayer = null;
			// The avatar shows the last participant whose playerID differs from the current
			// player's.
			for (PlayerLight pl : chatroom.participants) {
				if (pl.playerID != CurrentSession.getPlayerInfo().playerID) {
					otherPlayer = pl;
				}
			}
			if (otherPlayer != null) {
				viewHolder.avatar.setPlayerAvatar(otherPlayer, otherPlayer.connected, true);
			}
			
			return convertView;
		}
		
		private View getViewForMulti(final int position, View convertView, ViewGroup parent) {
			ViewHolderMulti viewHolder;

			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.chatrooms_list_line_multi, parent, false);
				
				viewHolder = new ViewHolderMulti();
				findViewsForCommon(viewHolder, convertView);
		        AvatarView[] avatars = new AvatarView[4];
		        avatars[0] = (AvatarView) convertView.findViewById(R.id.avatar_up_left);
		        avatars[1] = (AvatarView) convertView.findViewById(R.id.avatar_up_right);
		        avatars[2] = (AvatarView) convertView.findViewById(R.id.avatar_down_left);
		        avatars[3] = (AvatarView) convertView.findViewById(R.id.avatar_down_right);
				viewHolder.avatars = avatars;
				viewHolder.nbCorrespTxt = (TextView) convertView.findViewById(R.id.nb_more_correspondant);
				
				convertView.setTag(viewHolder);
				
			} else {
				viewHolder = (ViewHolderMulti) convertView.getTag();
			}

			Chatroom chatroom = (Chatroom) this.getItem(position);
			bindViewHolderWithChatroom(viewHolder, chatroom);
			

			// Only participants other than the current player are counted and shown.
			List<PlayerLight> otherPlayers = new ArrayList<PlayerLight>();
			for (PlayerLight pl : chatroom.participants) {
				if (pl.playerID != CurrentSession.getPlayerInfo().playerID) {
					otherPlayers.add(pl);
				}
			}
			if (otherPlayers.size() <= 4) {
				// no counter to display, 4 or less avatars
				viewHolder.nbCorrespTxt.setVisibility(View.GONE);
				// Every slot is made visible again because a recycled row may come from the
				// counter case, where the fourth slot was hidden. Unused slots get a placeholder
				// player drawn with both flags false.
				for (int i = 0; i < viewHolder.avatars.length; ++i) {
					if (i < otherPlayers.size()) {
						PlayerLight pl = otherPlayers.get(i);
						viewHolder.avatars[i].setPlayerAvatar(pl, pl.connected, true);
					} else {
						PlayerLight pl = new PlayerLight(-887799665544L);
						viewHolder.avatars[i].setPlayerAvatar(pl, false, false);
					}
					
					viewHolder.avatars[i].setVisibility(View.VISIBLE);
				}
				
			} else {
				// only 3 avatars + counter
				for (int i = 0; i < viewHolder.avatars.length - 1; ++i) {
					if (i < otherPlayers.size()) {
						PlayerLight pl = otherPlayers.get(i);
						viewHolder.avatars[i].setPlayerAvatar(pl, pl.connected, true);
					}
				}
				// hide the 4th avatar
				viewHolder.avatars[3].setVisibility(View.GONE);
				// display the counter
				final int count = otherPlayers.size() - 3;
				// Example: 6 other players give three avatars and "+3"; 13 others give a count of
				// 10, which is shown as "9+".
				viewHolder.nbCorrespTxt.setText(count > 9? "9+" : "+" + count);
				viewHolder.nbCorrespTxt.setVisibility(View.VISIBLE);
			}

			return convertView;
		}

		private void findViewsForCommon(final AbsViewHolderChatroomLine viewHolder, final View convertView) {
			viewHolder.line = convertView;
			viewHolder.name = (TextView) convertView.findViewById(R.id.chatroom_name);
			viewHolder.time = (TextView) convertView.findViewById(R.id.chatroom_time);
			viewHolder.lastMessage = (TextView) convertView.findViewById(R.id.chatroom_last_message);
			viewHolder.badgeNewMessages = convertView.findViewById(R.id.chatroom_line_read);
		}
		
		private void bindViewHolderWithChatroom(final AbsViewHolderChatroomLine viewHolder, final Chatroom chatroom) {
			viewHolder.name.setText(chatroom.name);
			viewHolder.time.setText(Utils.formatDateMessage(getContext(), chatroom.updateDate, true, false));
			viewHolder.lastMessage.setText(chatroom.lastMessage.body);
			// When currentChatroomID is null, equals returns false, so no row is highlighted while
			// nothing is selected.
			if (chatroom.ID.equals(currentChatroomID)) {
				viewHolder.line.setBackgroundColor(getResources().getColor(R.color.FunBridgeGris));
			} else {
				viewHolder.line.setBackgroundColor(Color.TRANSPARENT);
			}
			// The listener is replaced at every bind because recycled rows move between rooms, and
			// it must capture this row's room.
			viewHolder.line.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onChatroomLineClicked(chatroom);
				}
			});
			viewHolder.line.setClickable(true);
		}
		
		private static final short TYPE_ONE_TO_ONE = 0; // discussions 1<->1
		private static final short TYPE_MULTI = 1; // discussions à plusieurs
		private static final int NB_VIEW_TYPE = 2; // nombre de types de lignes
	};

	/**
	 * Views shared by both row layouts, filled once by findViewsForCommon; the subclasses add the
	 * avatar views of their own layout.
	 */
	private static abstract class AbsViewHolderChatroomLine {
		View line;
		TextView name;
		TextView time;
		TextView lastMessage;
		View badgeNewMessages;
	}
	
	private static class ViewHolderOneToOne extends AbsViewHolderChatroomLine {
		AvatarView avatar;
	}

	private static class ViewHolderMulti extends AbsViewHolderChatroomLine {
		AvatarView[] avatars;
		TextView nbCorrespTxt;
	}
}
