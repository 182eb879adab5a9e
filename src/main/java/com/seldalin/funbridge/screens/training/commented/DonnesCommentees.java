/*
 * Shows the commented-tournament screen as a menu child fragment, plus a per-author detail
 * fragment when an entry is opened. switchTAB decides which child is displayed, using an index
 * into the shared CacheTournoisCommentes list, with -1 meaning the menu. onResume registers this
 * fragment with the parent activity for messages and, if the cache is flagged for refresh,
 * requests the author list. The reply comes back through onHandle. onPause unregisters the
 * fragment. The credit label is redrawn from the session's player info on resume and on every
 * handled message.
 */
package com.seldalin.funbridge.screens.training.commented;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheTournoisCommentes;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetPlayerInfoResponse;
import com.seldalin.funbridge.responses.ListAuthorCommentsResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.webservices.AuthorComments;

public class DonnesCommentees extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener
{
	private TextView			credit;
	private TextView 			title;
	private Handler				mHandler;
	private ViewGroup			_container;
	
	private DonnesCommenteesMenu 	dfMenu;
	public 	FunBridgeFragment		df;

	/**
	 * Index of the open entry in CacheTournoisCommentes.sTournamentCommentedList, or -1 while the
	 * menu is shown in _container.
	 */
	private int                 current = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		global = inflater.inflate(R.layout.donnescommentees, container, false);
		
		mHandler = getHandler();
		
		title = global.findViewById(R.id.donnescommentees_title);
		
		_container = global.findViewById(R.id.donnescommentees_includelayout);
		dfMenu = new DonnesCommenteesMenu();		
		
		FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
		//Recuperer l'id du container du menu s'il est specifie dans le layout
		ViewGroup	myMenuContainer 	= global.findViewById(R.id.donnescommentees_includemenu);
		// When the layout has a separate menu slot, the menu lives there and details replace each
		// other in _container. Otherwise the menu and the details take turns in _container.
		if (myMenuContainer!=null)
			ft.replace(myMenuContainer.getId(), dfMenu).commit();
		else
			ft.replace(_container.getId(), dfMenu).commit();

		if(global.findViewById(R.id.cancel)!=null) {
			global.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    // An open detail is closed back to the menu first. Only a press from the menu
                    // itself leaves for the training menu.
                    if(current >= 0) switchTAB(-1);
					else {
						cancel();
						if (getParent() != null) getParent().switchContent(SCREEN.TRAININGMENU, null);
					}
				}
			});
		}
		
		credit 	= global.findViewById(R.id.donnescommentees_credit);

		global.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openHelpForAncre("commented_tournaments");
			}
		});
        // Sets the newCommentedTournaments preference to true each time this view is created.
        getContext().getSharedPreferences("FunBridgePreferences", 0).edit().putBoolean("newCommentedTournaments", true).apply();
		return global;
	}

    public int getCurrent() {
        return current;
    }

    public void switchTAB(int i) {
        switchTAB(i, false);
    }
    public void switchTAB(int i, boolean forceRefresh) {
		// The change is ignored when the list is null, when the index is not below its size, or
		// when it equals current without forceRefresh. For example, with 3 entries, i=3 does
		// nothing, while i=-1 passes because 3 > -1. This also means that with a null list even
		// the menu cannot be restored.
		if ((i!=current || forceRefresh) && CacheTournoisCommentes.sTournamentCommentedList!=null && CacheTournoisCommentes.sTournamentCommentedList.size()>i) {
            if(i < 0){
                FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
                ft.replace(_container.getId(), dfMenu).commit();
                current = i;
                return;
            }
			// A new detail fragment is built on every switch. The authorID argument is only
			// attached when the list entry is non-null.
			df = new DonnesCommenteesAuteur();
			AuthorComments authorComments = CacheTournoisCommentes.sTournamentCommentedList.get(i);
			if(authorComments != null) {
				Bundle args = new Bundle();
				args.putString("authorID", authorComments.authorID);
				df.setArguments(args);
			}
            current = i;

			FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
			ft.replace(_container.getId(), df).commit();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		getParent().registerHandleListener(this);

		if (CacheTournoisCommentes.hasToRefresh) {
			Bundle args = new Bundle();
			args.putString("sessionId",CurrentSession.getSessionID());
			new Communicator<ListAuthorCommentsResponse>(false,args,mHandler,URL.Url.LISTAUTHORCOMMENTS,INTERNAL_MESSAGES.LIST_AUTHOR_COMMENTED,
					getContext(),new TypeReference<FbResponse<ListAuthorCommentsResponse>>(){}).start();
			getParent().splashON();
		}

		updateCredits();
        // Forces the open detail to be rebuilt even though its index equals current.
        if(current != -1) switchTAB(current, true);
	}
	
	@Override
	public void refreshParentState() {
		if (getParent() instanceof MenusActivity) {
			MenusActivity ma = (MenusActivity) getParent();
			ma.setBackTextVisible(false);
			ma.setHamburgerVisible(true);
			ma.setBack(true);
			ma.setHamburgerBlack(true);
			ma.setHome(true);
			ma.set_currentTab(SCREEN.DONNESCOMMENTEES);
		}
	}

    @Override
    public boolean onBackPressed() {
        // Only on non-tablet layouts does back close an open detail. Otherwise the default back
        // handling applies.
        if(!isTablette() && getCurrent() >= 0) {
            switchTAB(-1);
            return true;
        }
        return super.onBackPressed();
    }

    @Override
	public void onPause() {
		super.onPause();
		getParent().unregisterHandleListener(this);
	}

	public void onHandle(Message msg) {
        updateCredits();
        // msg.what is read as an ordinal of INTERNAL_MESSAGES, so the sender must use that
        // ordinal.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
        case OPEN_TOURNOI_COMMENTE:
            switchTAB(msg.arg1);
            break;
		case LIST_AUTHOR_COMMENTED:

			// In the layout with a separate menu slot, the first entry is opened automatically
			// once the list arrives, if nothing is open yet.
			if(global.findViewById(R.id.donnescommentees_includemenu)!=null && current==-1 && CacheTournoisCommentes.sTournamentCommentedList!=null && CacheTournoisCommentes.sTournamentCommentedList.size()>0) {
				switchTAB(0);
			}
			// Hides the splash that onResume showed when it started the request.
			getParent().splashOFF();
			break;
		default:
		}
	}
    private void getPlayerInfo() {
        Bundle args = new Bundle();
        args.putString("sessionId",CurrentSession.getSessionID());
        // The reply goes to the parent activity's handler, not to this fragment's mHandler.
        new Communicator<GetPlayerInfoResponse>(false,args,getParent().getHandler(),URL.Url.GETPLAYERINFO,INTERNAL_MESSAGES.GET_PLAYER_INFO,
                getContext(),new TypeReference<FbResponse<GetPlayerInfoResponse>>(){}).start();
    }

    private void updateCredits() {
        if (credit != null && getParent()!=null) {
            // The text update is posted to the UI thread because the credit view is changed from
            // it.
            getParent().runOnUiThread(new Runnable() {
                public void run() {
                    if (CurrentSession.getPlayerInfo() != null) {
                        int n = CurrentSession.getPlayerInfo().creditTournamentCommented;
                        // The plural string is used only above one: n=2 shows "2" with
                        // TournamentsMin, while 0 and 1 use Tournament.
                        credit.setText(n + " " + (n > 1 ? getString(R.string.TournamentsMin) : getString(R.string.Tournament)));
                    }
                }
            });
        }
    }
}
