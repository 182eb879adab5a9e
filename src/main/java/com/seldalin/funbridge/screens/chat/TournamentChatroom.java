/*
 * Shows the chatrooms of one private tournament as a list and opens a chosen chatroom, either as a
 * full chat screen or as a chat pane inside this screen. onCreateView reads the tournament ID,
 * played-deal count, title and an optional target chatroom from the arguments. onResume registers
 * for handler messages and posts initScreenState, which requests the chatroom list over the
 * network. Replies come back through onHandle, which swaps the shared chatrooms list, redraws the
 * adapter and opens the target chatroom the first time it appears. Several chat events trigger a
 * new request, and the adapter locks rows whose deal is beyond nbPlayedDeals, except for the admin
 * case.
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
import com.seldalin.funbridge.cache.CacheChatMessages;
import com.seldalin.funbridge.cache.CacheChatroom;
import com.seldalin.funbridge.cache.CachePrivateTournamentsList;
import com.seldalin.funbridge.cache.CachePrivateTournamentsSummary;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetChatroomsForTournamentResponse;
import com.seldalin.funbridge.responses.GetPrivateTournamentResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.ChatMessage;
import com.seldalin.funbridge.webservices.Chatroom;
import com.seldalin.funbridge.webservices.PrivateTournament;

import java.util.ArrayList;
import java.util.List;

public class TournamentChatroom extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener 
{
	/**
	 * Passed to the chat screen as "categoryID" in the bundle built by selectChatroom.
	 */
	public final static long categoryID = (long) 15;
	//views
	private ListView listViewChat;
	private TextView screenTitle;
	private View emptyWait;
	private View emptyNodata;
	
	private String tournamentID = null;
	/**
	 * Keeps this initial value when the arguments hold neither a tournament nor nbPlayedDeals; the
	 * adapter compares each chatroom's deal index against it, so with this value rows with a
	 * larger deal index are locked unless the admin rule applies.
	 */
	private int nbPlayedDeals = -12345;
	private String tournamentName = null;
	//chat room
		private List<Chatroom> chatrooms = new ArrayList<Chatroom>();
		/**
		 * Chatroom to highlight in the list and to open automatically once the list loads; set
		 * from "targetChatroomID" or by a selection.
		 */
		private String currentChatroomID = null;
		/**
		 * Becomes non-null once a chatroom is opened, which stops onHandle from opening the target
		 * chatroom again on later responses.
		 */
		private Chatroom selectedChatroom = null;
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
		global = inflater.inflate(R.layout.chat_tournament_chatrooms, container,false);
		
		final Bundle paramsBundle = getArguments();
		
		if (paramsBundle != null) {
			// A "tournament" object wins over "tournamentID", but the "nbPlayedDeals" and
			// "tournamentName" keys are read afterwards and so override the values taken from the
			// object.
			if (paramsBundle.containsKey("tournament")) {
				PrivateTournament t = (PrivateTournament) paramsBundle.getSerializable("tournament");
				tournamentID = t.tournamentID;
				nbPlayedDeals = t.listPlayedDeals.size();
				tournamentName = t.properties.name;
			} else if (paramsBundle.containsKey("tournamentID")) {
				tournamentID = paramsBundle.getString("tournamentID");
			}
			
			if (paramsBundle.containsKey("targetChatroomID")) {
				currentChatroomID = (String) paramsBundle.get("targetChatroomID");
			}
			if (paramsBundle.containsKey("nbPlayedDeals")) {
				nbPlayedDeals = paramsBundle.getInt("nbPlayedDeals");
			}
			
			if(paramsBundle.containsKey("tournamentName")) {
				tournamentName = paramsBundle.getString("tournamentName");
			}
		}
		
		//find screen objects
		listViewChat = (ListView) global.findViewById(R.id.tournament_chatrooms_listView);
		View emptyView = global.findViewById(R.id.tournament_chatrooms_empty);
    	emptyWait = global.findViewById(R.id.tournament_chatrooms_empty_pleasewait);
    	emptyNodata = global.findViewById(R.id.tournament_chatrooms_empty_nodata);
    	// The wait indicator stays visible until the first chatroom response hides it.
    	emptyWait.setVisibility(View.VISIBLE);
    	emptyNodata.setVisibility(View.GONE);
    	listViewChat.setEmptyView(emptyView);
    	
    	//set adapters
		listViewChat.setAdapter(adapter);
		// Clicks are handled by listeners that getView sets on each row, not by the ListView.
		listViewChat.setOnItemClickListener(null);
		
		screenTitle = (TextView) global.findViewById(R.id.screen_title);
		
		return global;
	}

	
	public void onResume() {
		super.onResume();
		getParent().registerHandleListener(this);
		// Posting delays initialisation until the current main-thread work is done; the isAdded
		// check skips it if the fragment was detached in the meantime.
		getHandler().post(new Runnable() {
            @Override
            public void run() {
            	if(TournamentChatroom.this.isAdded()) {
            		initScreenState();
				}
            }
        });
	}
	
	
    
    private void initScreenState() {
    	// Without a name the title from the layout is left unchanged.
    	if (tournamentName != null) {
			screenTitle.setText(getScreenTitle());
    	}
    	getChatrooms();
    }
    
    private String getScreenTitle() {
		if (isTablette()) {
			return tournamentName + getString(R.string.FBespacetiretespace) + getString(R.string.Messagerie);
		} else {
			return tournamentName;
		}
    }
    
    /**
     * The reply is posted to this fragment's handler as GET_CHATROOMS_FOR_TOURNAMENT and handled
     * in onHandle, which hides the wait indicator again.
     */
    private void requestGetChatroomsForTournament(String tournamentID) {
    	emptyWait.setVisibility(View.VISIBLE);
    	Bundle data = new Bundle();
		data.putString("sessionId",CurrentSession.getSessionID());
		data.putString("tournamentID",tournamentID);
		Communicator communicator = new Communicator(false,data,getHandler(), URL.Url.GETCHATROOMSFORTOURNAMENT,INTERNAL_MESSAGES.GET_CHATROOMS_FOR_TOURNAMENT,getContext(), new TypeReference<FbResponse<GetChatroomsForTournamentResponse>>() {});
		communicator.start();
	}

	@Override
	public void refreshParentState() {
		if (getParent() instanceof MenusActivity) {
			MenusActivity a = (MenusActivity) getParent();
			a.setHamburgerVisible(true);
			a.setBack(true);
			a.setHamburgerBlack(true);
			a.setHome(false);
			a.set_currentTab(SCREEN.TOURNAMENT_CHATROOMS);
		}
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		// Matches the registration in onResume, so replies that arrive while paused do not reach
		// this fragment.
		getParent().unregisterHandleListener(this);
	}

	@Override
	public void onHandle(Message msg) {
		// msg.what is used as an ordinal of INTERNAL_MESSAGES, so senders must use a valid
		// ordinal.
		switch(INTERNAL_MESSAGES.values()[msg.what]){
        	case GET_PRIVATE_TOURNAMENT :
        		// Updates both tournament caches before asking for the chatrooms of that
        		// tournament.
        		GetPrivateTournamentResponse tournamentResponse = (GetPrivateTournamentResponse) msg.getData().getSerializable("RSP");
				if (tournamentResponse != null) {
					CachePrivateTournamentsList.updateTournament(tournamentResponse.tournament);
					CachePrivateTournamentsSummary.updateTournament(tournamentResponse.tournament);
					onTournamentsDataAvailable(tournamentResponse.tournament);
				}
        		break;
        	case GET_CHATROOMS_FOR_TOURNAMENT:
        		GetChatroomsForTournamentResponse response = (GetChatroomsForTournamentResponse)msg.getData().getSerializable("RSP");
				synchronized (this) {
					if(response != null && response.chatrooms != null) {
						// A valid response replaces the list reference; a null response or list
						// empties the current list so the rows disappear.
						chatrooms = response.chatrooms;
					} else {
						chatrooms.clear();
					}
					adapter.notifyDataSetChanged();
				}
				
				// Auto-open runs only while nothing is selected: with target "A", the first
				// response that contains "A" opens it, and later responses skip this block; if "A"
				// is missing, the next response tries again.
				if (currentChatroomID != null && selectedChatroom == null) {
					Chatroom c = null;
					// The loop does not stop at the first match, so with duplicate IDs the last
					// one is opened.
					for (Chatroom chat : chatrooms) {
						if (currentChatroomID.equals(chat.ID)) {
							c = chat;
						}
					}
					if (c != null) {
						selectChatroom(c);
					}
				}

				emptyWait.setVisibility(View.GONE);
        		break;
        	// These events fetch the whole list again so unread badges, dates and last messages
        	// follow the change.
        	case GET_EVENTS:
        	case SET_CHAT_MESSAGE_READ:
        	case SEND_MESSAGE_TO_CHATROOM:
        	case SET_MESSAGE_READ:
        	case SEND_MESSAGE:
        		getChatrooms();
        		break;
    		// Any other message only redraws the rows from the data already held.
    		default :
    			adapter.notifyDataSetChanged();
    			break;
    	}
	}
	

	private void onTournamentsDataAvailable(PrivateTournament tournament) {
		tournamentID = tournament.tournamentID;
		// A request is sent only when no chatrooms are loaded yet.
		if(chatrooms.isEmpty()){
			requestGetChatroomsForTournament(tournament.tournamentID);
		}
	}
	
	private void getChatrooms() {
		requestGetChatroomsForTournament(tournamentID);
	}
	
	
	private void onChatroomLineClicked(Chatroom chatroom) {
		// Clicks are ignored while the fragment is detached or hidden.
		if(isAdded() && isVisible()) {
			selectChatroom(chatroom);
		}
	}
	
	private void selectChatroom(Chatroom chatroom) {
		if(isAdded()) {
			if (chatroom == null) {
				selectedChatroom = null;
				currentChatroomID = null;
			} else {
				currentChatroomID = chatroom.ID;
				selectedChatroom = chatroom;
				boolean isFullScreen = false;
				// The small layout variant decides how to open the chat: if it exists the parent
				// switches to the chat screen, otherwise a ChatFragment is embedded in this
				// screen.
				if (global.findViewById(R.id.tournament_chatrooms_small) != null) {
					isFullScreen = true;
				} else {
					isFullScreen = false;
				}

				Bundle b = new Bundle();
				b.putString("chatroomID", chatroom.ID);
				if (isTablette()) {
					// On a tablet the chat shows the chatroom's own name; on a phone it shows the
					// tournament title.
					b.putString("chatroomName", Utils.formatChatroomName(getContext(), chatroom.nameTemplate, chatroom.name));
				} else {
					b.putString("chatroomName", getScreenTitle());
				}
				b.putLong("categoryID", categoryID);
				b.putString("tournamentID", tournamentID);
				b.putInt("nbPlayedDeals", nbPlayedDeals);
				// forceRefresh is set when the cached last message is missing, the server's last
				// message is missing, or their IDs differ; with no cache entry the flag is not set
				// at all.
				CacheChatroom cr = CacheChatMessages.getCacheChatroom(chatroom.ID);
				if (cr != null) {
					ChatMessage lastChatMessage = cr.getLastChatMessage();
					if (lastChatMessage == null || chatroom.lastMessage == null || !lastChatMessage.ID.equals(chatroom.lastMessage.ID)) {
						b.putBoolean("forceRefresh", true);
					}
				}

				if (isFullScreen) {
					b.putBoolean("isFullScreen", isFullScreen);
					getParent().switchContent(SCREEN.CHAT, b);
				} else {
					ChatFragment chatFragment = new ChatFragment();
					chatFragment.setArguments(b);

					// replace removes any chat pane opened before, so only one embedded chat
					// exists at a time.
					getChildFragmentManager().beginTransaction()
							.replace(R.id.tournament_chatrooms_zone, chatFragment)
							.commit();
				}
			}
			// Redrawing moves the grey highlight to the new currentChatroomID, or clears it when
			// the selection was reset.
			adapter.notifyDataSetChanged();
		}
	}
	
	
	/**
	 * Row views found once at inflation and kept in the row's tag so recycled rows skip
	 * findViewById.
	 */
	private class ViewHolder
    {
		TextView name;
		TextView time;
		TextView lastMessage;
		View line;
		View container;
		View badgeNewMessages;
    }
	
	// ----------------------------------------------------------------------
		// Adaptateur pour les chatsrooms
		// ----------------------------------------------------------------------
		private BaseAdapter adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return chatrooms.size();
			}

			@Override
			public Object getItem(int index) {
				return chatrooms.get(index);
			}

			@Override
			public long getItemId(int index) {
				Chatroom r = (Chatroom) getItem(index);
				// The ID's hash is used as the item id, so two different IDs can give the same id.
				return r.ID.hashCode();
			}

			@Override
			public boolean areAllItemsEnabled() {
				return false;
			}

			@Override
			public View getView(int index, View convertView, ViewGroup parent) {
				View v = convertView;
				ViewHolder h;
				// A new row is inflated only when the ListView has no recycled view to reuse.
				if (v == null) {
					v = getLayoutInflater().inflate(R.layout.chat_tournament_chatroom_line, parent, false);
					h = new ViewHolder();
					h.line = v;
					h.name = (TextView) v.findViewById(R.id.tnrmt_chatroom_name);
					h.time = (TextView) v.findViewById(R.id.tnrmt_chatroom_time);
					h.lastMessage = (TextView) v.findViewById(R.id.tnrmt_chatroom_last_message);
					h.container = v.findViewById(R.id.tnrmt_chatroom_line_container);
					h.badgeNewMessages = v.findViewById(R.id.tnrmt_chatroom_line_read);
					v.setTag(h);
				} else {
					h = (ViewHolder) v.getTag();
				}
				final Chatroom room = (Chatroom) getItem(index);

				if (room.nbUnreadMessages > 0) {
					h.badgeNewMessages.setVisibility(View.VISIBLE);
				} else {
					// INVISIBLE keeps the badge's space so the row layout does not shift.
					h.badgeNewMessages.setVisibility(View.INVISIBLE);
				}
				h.name.setText(Utils.formatChatroomName(getContext(), room.nameTemplate, room.name));
				// An update date of zero or less shows a dash instead of a time.
				if (room.updateDate > 0) {
					h.time.setText(Utils.formatDateMessage(getContext(), room.updateDate, true, false));
				} else {
					h.time.setText(R.string.FBtiret);
				}
				if (room.lastMessage != null) {
					h.lastMessage.setText(room.lastMessage.body);
				} else {
					h.lastMessage.setText("");
				}

				// With no current chatroom the comparison is false and every row gets a
				// transparent background.
				if (room.ID.equals(currentChatroomID)) {
					h.container.setBackgroundColor(getResources().getColor(R.color.FunBridgeGris));
				} else {
					// A fully transparent colour clears the highlight on recycled views.
					h.container.setBackgroundColor(Color.TRANSPARENT);
				}

				// Chatrooms of deals not yet played stay locked, except for admin chatrooms seen by an admin
				if (room.getCorrespondingDealIndex() > nbPlayedDeals && (!room.isAdmin() || !CurrentSession.privileges.privateTournamentAdmin)) {
					h.time.setText(R.string.FBtiret);
					h.lastMessage.setText(R.string.FBtiret);
					// The listener must be removed because a recycled row may still hold the
					// listener of an unlocked chatroom.
					h.line.setOnClickListener(null);
					h.line.setClickable(false);
				} else {
					// A new listener is set on each bind so a click opens the chatroom now shown
					// at this position.
					h.line.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							onChatroomLineClicked(room);
						}
					});
				}

				return v;
			}
		};
}
