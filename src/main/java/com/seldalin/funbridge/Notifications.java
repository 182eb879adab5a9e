/*
 * Lists the player's notification messages for one category, or for all of them while category
 * stays negative, reading rows from the shared CacheMessage store. On resume it registers with the
 * host FunBridgeActivity and requests up to 100 messages; when the GET_MESSAGES reply reaches
 * onHandle, the unread messages that pass the category filter are handed, after a short delay, to
 * a SetMessagesRead thread. That thread marks them read in the cache and on the server. Tapping a
 * row marks it read the same way, then follows the first link or action in its extra fields: a web
 * page, a profile, a tournament result, previous series rankings or another tab.
 */
package com.seldalin.funbridge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cache.CacheMessage;

import common.Communicator;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.MYACCOUNT_TABS;
import common.NotificationRowType;
import common.NotificationTextRow;
import common.NotificationWebviewRow;
import common.Response;
import common.TABS;
import common.URL;
import common.WebViewActivity;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

import responses.GetMessagesResponse;
import responses.SetMessageReadResponse;

import webservices.Message;
import webservices.MessageExtraField;

public class Notifications extends FunBridgeDialogFragment implements AdapterView.OnItemClickListener, FunBridgeActivity.OnHandleListener {

	/**
	 * Negative means no filter: while it stays -1, onHandle's read-marking accepts every category;
	 * setCategory replaces it.
	 */
	private int category=-1;
	/**
	 * Captured once in onCreateView so the SetMessagesRead thread can send its request without
	 * going through the parent activity.
	 */
	private Handler _mHandler;
	private ListView listView;
	
	private BaseAdapter mAdapter = new BaseAdapter() {

    	@Override
        public int getViewTypeCount() {
            // One view type per NotificationRowType, so the list only hands a recycled view to a
            // row of the same kind.
            return NotificationRowType.values().length;
        }

    	@Override
        public int getItemViewType(int position) {
			// A message with any extra field named URL_SHORT, in any letter case, gets the
			// web-view row; all others, including those with no extra fields, get the text row.
			Message m=(Message) getItem(position);
			if (m.extraFields!=null) {
				for (MessageExtraField mef : m.extraFields) {
	            	if (mef.name.equalsIgnoreCase("URL_SHORT")) {
	            		return NotificationRowType.WEBVIEW.ordinal();            			
	            	}
	            }
			} 
        	return NotificationRowType.TEXT.ordinal();
        }

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Message m=(Message) getItem(position);
			View view;
			
			// A new row helper is built on each call and given the convertView, which by the
			// view-type contract came from a row of the same kind.
			switch (NotificationRowType.values()[getItemViewType(position)])
            {
                case WEBVIEW:
                	NotificationWebviewRow wv=new NotificationWebviewRow(_mInflater, m, _mContext);
                	view=wv.getView(position, convertView, parent);
                    break;
                case TEXT:
                default:
                	NotificationTextRow tv=new NotificationTextRow(_mInflater, m, _mContext);
                	view=tv.getView(position, convertView, parent);
                    break;
            }
			return view;
		}		

		@Override
		public long getItemId(int position) {
			return(position);
		}

		@Override
		public Object getItem(int position) {
			// Positions count only messages of the current category, matching getCount.
			return CacheMessage.getPositionForCategory(position, category);
		}

		@Override
		public int getCount() {
			return CacheMessage.getSizeForCategory(category);
		}		
	};
    		
	@Override
	public View onCreateView(LayoutInflater i, ViewGroup content, Bundle savedInstanceState) {						
		this.global = i.inflate (R.layout.notifications, content, false);
		this._mContext = this.getActivity();
		this._mInflater = i;
		this._mHandler=((FunBridgeActivity)this.getParent()).getHandler();
		if (this.global.findViewById(R.id.cancel)!=null) {
			this.global.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancel();	
				}				
			});
		}		
		listView=(ListView)this.global.findViewById(R.id.notifications_listView);
		listView.setEmptyView(this.global.findViewById(R.id.notifications_empty));
		listView.setOnItemClickListener(this);
		// Blocking descendant focus stops focusable widgets inside rows from taking the tap, so
		// onItemClick still fires.
		listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		listView.setAdapter(mAdapter);
		
		return this.global;
	}
	
	public void setCategory(int cat) {
		this.category=cat;
	}
	
	@Override
	public void onResume() {
		super.onResume();	
		((FunBridgeActivity)getParent()).registerHandleListener(this);
		Bundle data=new Bundle();
		data.putString("sessionId", CurrentSession.getSessionID());
		data.putLong("sender", -1);
		// The list is refetched on every resume, first page only: offset 0 with nbMax 100, so at
		// most 100 messages are asked for.
		data.putInt("offset", 0);
		data.putInt("nbMax", 100);
		data.putInt("typeMask", 1);
		Communicator<Response<GetMessagesResponse>> rc=new Communicator<Response<GetMessagesResponse>>(false, data, ((FunBridgeActivity)this.getParent()).getHandler(), URL.Url.GETMESSAGES, INTERNAL_MESSAGES.GET_MESSAGES, this.getActivity(), new TypeReference<Response<GetMessagesResponse>>() {});
		rc.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		((FunBridgeActivity)getParent()).unregisterHandleListener(this);
	}

	/**
	 * Both callers start it as a separate thread; it accepts either a batch of ids or a single id.
	 */
	private class SetMessagesRead extends Thread {
		private ArrayList<String> listID;
		
		public SetMessagesRead(ArrayList<String> _listID) {
			this.listID=_listID;
		}
		public SetMessagesRead(String id) {
			this.listID=new ArrayList<String>();
			this.listID.add(id);
		}
		
		@Override
		public void run() {
			// The local cache is updated before the request is sent, so rows can show as read
			// before the server answers.
			for (String id: listID) 
				CacheMessage.setMessageRead(id);
			final Bundle data=new Bundle();
			data.putString("sessionId", CurrentSession.getSessionID());
			data.putStringArrayList("listID", listID);
			// The reply goes to the handler saved in onCreateView as SET_MESSAGE_READ, which
			// onHandle treats as an ignored case: only the list is refreshed.
			final Communicator<Response<SetMessageReadResponse>> rc=new Communicator<Response<SetMessageReadResponse>>(true, data, _mHandler, URL.Url.SETMESSAGEREAD, INTERNAL_MESSAGES.SET_MESSAGE_READ, _mContext, new TypeReference<Response<SetMessageReadResponse>>() {});
			rc.start();
		}	
	}
 	
	@Override
	public void onHandle(android.os.Message msg) {
		switch (INTERNAL_MESSAGES.values()[msg.what]) {
		
			case GET_MESSAGES:
				GetMessagesResponse gmr=(GetMessagesResponse)msg.getData().getSerializable("RSP");
				if (gmr!=null && gmr.listMessages!=null) {
					//Passer les messages en lus s'ils ne l'etaient pas deja
					final ArrayList<String> listID=new ArrayList<String>();
					for (Message m: gmr.listMessages) {
						// Collected only when unread and either no filter is set or the category
						// matches; for example, with category 3 an unread category-7 message stays
						// unread.
						if (!m.read && (category < 0 || m.category==category))
							listID.add(m.ID);
					}
					if (!listID.isEmpty()) {
						// The marking starts 1234 ms after the reply, through the list view's
						// message queue; when no message qualifies, nothing is posted.
						listView.postDelayed(new Runnable() {
							@Override
							public void run() {
								new SetMessagesRead(listID).start();	
							}		
						}, 1234);	
					}
				}
			break;
				
		default:
		break;
		}		
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Message m=(Message) mAdapter.getItem(position);
		// Only an unread message triggers the local and server update; tapping a row that is
		// already read goes straight to its link handling.
		if (!m.read) {
			m.read=true;
			CacheMessage.addMessage(m);
			new SetMessagesRead(m.ID).start();
			mAdapter.notifyDataSetChanged();
		}
		
		// Fields are scanned in order, and the first URL_FULL or ACTION field decides what opens;
		// later fields are never looked at.
		if (m.extraFields!=null) {
        	for (int i=0; i<m.extraFields.size(); i++) {
        		MessageExtraField mef=m.extraFields.get(i);
        		if (mef.name.equalsIgnoreCase("URL_FULL")) {
     				Intent intent = new Intent(getActivity(), WebViewActivity.class);            
         			intent.putExtra("url", mef.value);
         			startActivityForResult(intent, 42);
         			return;
            	} else if (mef.name.equalsIgnoreCase("ACTION")) {
            		if (mef.value.equalsIgnoreCase("OPEN_URL")) {
            			// OPEN_URL expects the URL in the field right after ACTION, so ACTION must
            			// not be the last field.
            			MessageExtraField mef2=m.extraFields.get(i+1);
     					Intent intent = new Intent(getActivity(), WebViewActivity.class);            
         				intent.putExtra("url", mef2.value);
         				startActivityForResult(intent, 42);     	
         				return;
        			} else if (mef.value.equalsIgnoreCase("OPEN_PROFILE")) {
           				MessageExtraField mef2=m.extraFields.get(i+1);
           				Intent intent = new Intent(getActivity(), ViewAccount.class);
           				// The player id is parsed from the next field; the signed-in user's own id
           				// opens ViewMyAccount instead of ViewAccount.
           				if (Long.valueOf(mef2.value)==CurrentSession.getPlayerInfo().playerID)
             				intent = new Intent(this.getActivity(), ViewMyAccount.class);
     				 	intent.putExtra("playerID", Long.valueOf(mef2.value));
        				startActivityForResult(intent, 42);     
        				return;
        			} else if (mef.value.equalsIgnoreCase("OPEN_CATEGORY_PAGE")) {
        				// The target tab depends on the message's category, not on any field
        				// value; categories not listed here open nothing and simply end the scan.
        				switch (m.category) {
                			case 7: // defis
                				((FunBridgeActivity)getParent()).switchContent(TABS.DEFIS, null);
                			break;
                			case 8: // boutique
                			case 9: // boutique
                			{
                				// Categories 8 and 9 both open the BOUTIQUE page of the MY_ACCOUNT
                				// tab, with hasToGoToTheMenu set to false.
                				Bundle data=new Bundle();
                   			 	data.putInt("mMyAccount", MYACCOUNT_TABS.BOUTIQUE.ordinal());
                				data.putBoolean("hasToGoToTheMenu", false);
                   			 	((FunBridgeActivity)getParent()).switchContent(TABS.MY_ACCOUNT, data);
                				return;
                			}
                				
                			case 3: // series
                				((FunBridgeActivity)getParent()).switchContent(TABS.SERIES, null);
                			break;
                			case 2: // amis
                				((FunBridgeActivity)getParent()).switchContent(TABS.MY_FRIENDS, null);
                			break;
                			case 5: // training
                				((FunBridgeActivity)getParent()).switchContent(TABS.TRAINING, null);
                			break;
                			case 4: // tournoi du jour
                				((FunBridgeActivity)getParent()).switchContent(TABS.DAY_TOURNAMENT, null);
                			break;
                		}
          				return;
            		} else if (mef.value.equalsIgnoreCase("OPEN_TOURNAMENT")) {
           				MessageExtraField mef2=m.extraFields.get(i+1);
           				// OPEN_TOURNAMENT expects two following fields: the tournament id, stored
           				// as a string in CurrentSession, then the category id, which must parse as
           				// a long.
           				MessageExtraField mef3=m.extraFields.get(i+2);
           				Intent intent = new Intent(getActivity(), ResultScreen.class);
                        CurrentSession.resultScreenTournamentIDstr=mef2.value;
           				intent.putExtra("categoryID", Long.valueOf(mef3.value).longValue());
     				 	startActivityForResult(intent, 42);
     				 	return;
        			} else if (mef.value.equalsIgnoreCase("SERIES_PREVIOUS_RANKING")) {
        				Intent intent = new Intent(getActivity(), SeriesPrevious.class);				
           					// Searches for a PREVIOUS_SERIE field from the ACTION field onward,
           					// and the last match wins. Any exception is swallowed, and the screen
           					// opens with or without the extra.
           					try {
           						MessageExtraField mef2;
           						for (int j=i; j<m.extraFields.size(); j++) {
           							mef2=m.extraFields.get(j);
           							if (mef2.name.equalsIgnoreCase("PREVIOUS_SERIE"))
           								intent.putExtra("serie", mef2.value);
           						}
           					} catch (Exception e) {}
           				startActivityForResult(intent, 42);
        			} 
    				// Any ACTION value, known or not, ends the scan here.
    				return;
           		}
        	} 			
		}
	}
}
