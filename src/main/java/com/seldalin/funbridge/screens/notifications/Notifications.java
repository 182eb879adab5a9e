/*
 * Shows the mailbox list for one message category and keeps the read state of its messages in step
 * with the server. The list adapter reads every row from CacheMessage, filtered by category, and
 * hands the drawing to a row class chosen by view type. onResume registers this fragment for
 * handler callbacks and requests the first 100 messages; onHandle receives the reply, schedules a
 * delayed mark-read request for the unread ones and refreshes the list. onPause unregisters, so
 * replies that arrive while paused are not handled here. Tapping a row opens its target and marks
 * it read both locally and on the server.
 */
package com.seldalin.funbridge.screens.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheMessage;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetMessagesResponse;
import com.seldalin.funbridge.responses.SetMessageReadResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.Message;

import java.util.ArrayList;

public class Notifications extends FunBridgeFragment implements AdapterView.OnItemClickListener, FunBridgeActivity.OnHandleListener
{
    /**
     * Holds -1 until setCategory sets it; the adapter passes it to CacheMessage for both count and
     * item lookups.
     */
    private int    category = -1;
    private ListView listView;
    private BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getViewTypeCount() {
            // One type per enum constant lets ListView pass getView only recycled views of the
            // same type, so each row class can cast the tag to its own holder.
            return NotificationRowType.values().length;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position is given the TEXT type, so the switch in getView takes the text
            // branch.
            Message message = (Message) getItem(position);
            //TODO : déterminer le type
            return NotificationRowType.TEXT.ordinal();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Message message = (Message) getItem(position);
            int viewType = getItemViewType(position);
            switch (NotificationRowType.values()[viewType]) {
                case TEXT:
                default:
                    // A new row object is built per call; it holds only the message, inflater and
                    // context, while reusable views come in through convertView.
                    return new NotificationTextRow(getLayoutInflater(), message, getContext()).getView(position, convertView, parent);
                case WEBVIEW:
                    return new NotificationWebviewRow(getLayoutInflater(), message, getContext()).getView(position, convertView, parent);
            }
        }

        @Override
        public Object getItem(int position) {
            return CacheMessage.getPositionForCategory(position, category);
        }

        @Override
        public int getCount() {
            return CacheMessage.getSizeForCategory(category);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        global = inflater.inflate(R.layout.notifications, container, false);

        if (global.findViewById(R.id.cancel) != null)
        {
            global.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    cancel();
                }
            });
        }

        listView = (ListView) global.findViewById(R.id.notifications_listView);
        listView.setEmptyView(global.findViewById(R.id.notifications_empty));
        listView.setOnItemClickListener(this);
        // Blocking descendant focus keeps focusable children such as a WebView from taking focus,
        // so taps reach onItemClick.
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        listView.setAdapter(mAdapter);
        return global;
    }

    public void setCategory(int category)
    {
        this.category = category;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Registering here and unregistering in onPause limits handled replies to the time the
        // fragment is resumed.
        getParent().registerHandleListener(this);
        Bundle bundle = new Bundle();
        // Requests up to 100 messages starting at offset 0; the reply is posted to the parent's
        // handler as GET_MESSAGES and reaches onHandle.
        bundle.putString("sessionId", CurrentSession.getSessionID());
        bundle.putLong("sender", -1);
        bundle.putInt("offset", 0);
        bundle.putInt("nbMax", 100);
        bundle.putInt("typeMask", 1);
        Communicator<GetMessagesResponse> comm = new Communicator<GetMessagesResponse>(
                false,
                bundle,
                getParent().getHandler(),
                URL.Url.GETMESSAGES,
                INTERNAL_MESSAGES.GET_MESSAGES,
                getActivity(),
                new TypeReference<FbResponse<GetMessagesResponse>>()
                {
                });
        comm.start();
    }

    @Override
    public void refreshParentState()
    {
        if (getParent() instanceof MenusActivity)
        {
            MenusActivity menusActivity = (MenusActivity) getParent();
            menusActivity.setBackTextVisible(false);
            menusActivity.setHamburgerVisible(true);
            menusActivity.setBack(true);
            menusActivity.setHamburgerBlack(true);
            menusActivity.setHome(true);
            menusActivity.set_currentTab(SCREEN.MAILBOX);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onHandle(android.os.Message msg)
    {
        // msg.what is read as an INTERNAL_MESSAGES ordinal; only GET_MESSAGES has work here, and
        // the list is refreshed after any message.
        switch (INTERNAL_MESSAGES.values()[msg.what])
        {
            case GET_MESSAGES :
                GetMessagesResponse getMessageRes = (GetMessagesResponse) msg.getData().getSerializable("RSP");
                if (getMessageRes != null && getMessageRes.listMessages != null)
                {
                    // Collects the IDs of messages that arrived unread; if there are none, no
                    // mark-read request is sent.
                    final ArrayList<String> listID = new ArrayList<>();
                    for (Message currentMessage : getMessageRes.listMessages)
                    {
                        if (!currentMessage.read)
                        {
                            listID.add(currentMessage.ID);
                        }
                    }
                    if (!listID.isEmpty())
                    {
                        // The mark-read thread starts 1234 ms later, after the list refresh below
                        // has already run.
                        listView.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // on enclenche le set read sur les msg non lus avec un timer
                                new SetMessagesRead(listID).start();
                            }
                        }, 1234);
                    }
                }
                break;
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * @see AdapterView.OnItemClickListener#onItemClick(AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Every tap runs the redirection first; the read-state update follows only for an unread
        // message.
        Message message = (Message) mAdapter.getItem(position);
        Utils.setCommuniqueRedirection(getParent(), message, null);
        if (!message.read)
        {
            // The flag is set on the message and stored back in the cache before the request, so
            // the refresh below can draw the row as read without waiting for the server.
            message.read = true;
            CacheMessage.addMessage(message);
            new SetMessagesRead(message.ID).start();
            mAdapter.notifyDataSetChanged();
        }
    }

    /* Thread to set messages read */
    private class SetMessagesRead extends Thread
    {
        /**
         * Holds the IDs to mark read; a single request carries them all.
         */
        private ArrayList<String> listID;

        public SetMessagesRead(ArrayList<String> listID)
        {
            this.listID = listID;
        }

        /**
         * Single-ID form, used when one row is tapped.
         */
        public SetMessagesRead(String ID)
        {
            this.listID = new ArrayList<String>();
            this.listID.add(ID);
        }

        /**
         * Runs off the main thread: each ID is marked read in CacheMessage, then one
         * SETMESSAGEREAD request sends the whole list, and its reply is posted to the handler from
         * getHandler() as SET_MESSAGE_READ.
         */
        public void run()
        {
            for (String ID : this.listID)
            {
                CacheMessage.setMessageRead(ID);
            }
            Bundle bundle = new Bundle();
            bundle.putString("sessionId", CurrentSession.getSessionID());
            bundle.putStringArrayList("listID", this.listID);
            Communicator<SetMessageReadResponse> comm = new Communicator<SetMessageReadResponse>(
                    true,
                    bundle,
                    getHandler(),
                    URL.Url.SETMESSAGEREAD,
                    INTERNAL_MESSAGES.SET_MESSAGE_READ,
                    getContext(),
                    new TypeReference<FbResponse<SetMessageReadResponse>>()
                    {
                    });
            comm.start();
        }
    }
}
