/*
 * A fragment screen that searches for other players by a typed pattern and one of four filter
 * tabs, lists the matches, and lets the user open a player's card or send a link request. Typing
 * or submitting calls search, which records the pattern in lastSearchPattern and starts a
 * SearchPlayer thread; that thread hands the session, pattern and filter ordinal to a
 * Communicator. The reply comes back as a SEARCH_PLAYER message to onHandle, which accepts it only
 * when its echoed pattern equals lastSearchPattern, then refills listResults and refreshes
 * resultsAdapter. GET_PLAYER, GET_LINKED_PLAYERS_LIGHT and SET_LINK messages re-run the search so
 * relation states refresh. The handle listener is registered in onResume and removed in onStop.
 */
package com.seldalin.funbridge.screens.friends;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.SearchPlayerResponse;
import com.seldalin.funbridge.responses.SetLinkResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.PlayerLinked;

import java.util.ArrayList;
import java.util.List;

public class SearchUser extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, AdapterView.OnItemClickListener {
	/**
	 * Minimum pattern length for both automatic and explicit searches; an explicit search below it
	 * shows a toast instead of sending a request.
	 */
	private static final int NB_CHAR_MIN_FOR_AUTO_RESEARCH = 4;
	private static final String USER_FRIENDS_FACEBOOK_PERMISSION = "user_friends";
	/**
	 * Backs resultsAdapter; holds either the reply's players or a single placeholder whose
	 * playerID is -123 when the reply had none.
	 */
	private List<PlayerLinked> listResults = new ArrayList<PlayerLinked>();
	private EditText searchText;
	private ImageView searchButton;
	private ListView searchResults;
	private View searchResultSpinner;
	private LinearLayout searchTab0;
	private LinearLayout searchTab1;
	private LinearLayout searchTab2;
	private LinearLayout searchTab3;

	/**
	 * Sent to the server as its ordinal in the "type" field (ALL 0, NAME 1, PSEUDO 2, EMAIL 3), so
	 * reordering the constants changes the numbers sent.
	 */
	private SEARCH_FILTER_TAB currentFilterTab;
	/**
	 * Pattern of the most recent request; onHandle compares each reply's echoed pattern against
	 * it.
	 */
	private String lastSearchPattern;

	private enum SEARCH_FILTER_TAB {
		ALL, NAME, PSEUDO, EMAIL
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		global = inflater.inflate(R.layout.searchuser, container, false);

		searchText = (EditText) global.findViewById(R.id.searchuser_searchtext);
		// The keyboard's search action submits and hides the keyboard; returning true consumes it,
		// and any other action falls through to default handling.
		searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search(true);
					return true;
				}
				return false;
			}
		});
		searchText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// automatic search while typing, keyboard stays visible
				if (s.length() >= NB_CHAR_MIN_FOR_AUTO_RESEARCH) {
					// Every keystroke at or past the minimum starts a request, e.g. typing "abcde"
					// sends "abcd" then "abcde".
					search(false);
				}
			}

			public void afterTextChanged(Editable edit_text_account_email) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
		});

		searchButton = (ImageView) global.findViewById(R.id.searchuser_searchbutton);
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search(true);
			}
		});
		searchButton.setColorFilter(getResources().getColor(R.color.White), PorterDuff.Mode.SRC_ATOP);

		searchResultSpinner = global.findViewById(R.id.searchuser_searchresults_pending);
		searchResults = (ListView) global.findViewById(R.id.searchuser_searchresults);
		// The adapter reads listResults directly, so it must be notified after that list changes.
		searchResults.setAdapter(resultsAdapter);
		searchResults.setOnItemClickListener(this);

		searchTab0 = (LinearLayout) global.findViewById(R.id.searchuser_search_tab0);
		searchTab0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				switchSearchFilter(SEARCH_FILTER_TAB.ALL);
			}
		});
		searchTab1 = (LinearLayout) global.findViewById(R.id.searchuser_search_tab1);
		searchTab1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				switchSearchFilter(SEARCH_FILTER_TAB.NAME);
			}
		});
		searchTab2 = (LinearLayout) global.findViewById(R.id.searchuser_search_tab2);
		searchTab2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				switchSearchFilter(SEARCH_FILTER_TAB.PSEUDO);
			}
		});
		searchTab3 = (LinearLayout) global.findViewById(R.id.searchuser_search_tab3);
		searchTab3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				switchSearchFilter(SEARCH_FILTER_TAB.EMAIL);
			}
		});
		// Setting the initial tab here makes currentFilterTab non-null before any SearchPlayer
		// thread reads its ordinal.
		switchSearchFilter(SEARCH_FILTER_TAB.ALL);
		return global;
	}

	/**
	 * Hides the keyboard and reports a too-short pattern only when mustHideKeyboard is true
	 * (explicit submit); automatic searches fail silently. An exception while hiding the keyboard
	 * is printed and the search still proceeds.
	 */
	private void search(boolean mustHideKeyboard) {
		String pattern = searchText.getText().toString();
		if (mustHideKeyboard) {
			try {
				InputMethodManager imm =
						(InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			} catch (Exception ignored) {
				ignored.printStackTrace();
			}
		}
		if (pattern != null) {
			if (pattern.length() >= NB_CHAR_MIN_FOR_AUTO_RESEARCH) {
				// The spinner stays visible until onHandle accepts a reply whose pattern matches
				// this one.
				searchResultSpinner.setVisibility(View.VISIBLE);
				// Several searches can be in flight; only the reply for the last pattern sent is
				// shown.
				lastSearchPattern = pattern;
				new SearchPlayer(pattern).start();
			} else {
				if (mustHideKeyboard) {
					toast(getString(R.string.quatrecharacteresmini));
				}
			}
		}
	}

	/**
	 * Resets all four tabs to the unselected look, then highlights the chosen one; the new filter
	 * applies only to the next search and does not re-run the current one.
	 */
	private void switchSearchFilter(SEARCH_FILTER_TAB newFilter) {
		currentFilterTab = newFilter;

		unselectSearchTab(searchTab0, R.drawable.demirectangle_blanc_gauche);
		unselectSearchTab(searchTab1, R.drawable.demirectangle_blanc_centre);
		unselectSearchTab(searchTab2, R.drawable.demirectangle_blanc_centre);
		unselectSearchTab(searchTab3, R.drawable.demirectangle_blanc_droite);

		switch (currentFilterTab) {
		case ALL:
			selectSearchTab(searchTab0, R.drawable.demirectangle_blanc_gauche);
			break;
		case NAME:
			selectSearchTab(searchTab1, R.drawable.demirectangle_blanc_centre);
			break;
		case PSEUDO:
			selectSearchTab(searchTab2, R.drawable.demirectangle_blanc_centre);
			break;
		case EMAIL:
			selectSearchTab(searchTab3, R.drawable.demirectangle_blanc_droite);
			break;
		}
	}

	/**
	 * Assumes the tab's first child is its TextView; multiplying the white shape by dark blue
	 * darkens it while the outer tabs keep their left and right rounded drawables.
	 */
	private void selectSearchTab(LinearLayout tab, int drawableId) {
		TextView tabText = (TextView) tab.getChildAt(0);
		Drawable d = getResources().getDrawable(drawableId);
		d.setColorFilter(getResources().getColor(R.color.FunBridgeBleuFonce), PorterDuff.Mode.MULTIPLY);
		tab.setBackgroundDrawable(d);
		tabText.setTextColor(getResources().getColor(R.color.textcolor));
	}

	/**
	 * Multiplying by white leaves the shape white, and the label turns dark blue, the inverse of
	 * selectSearchTab.
	 */
	private void unselectSearchTab(LinearLayout tab, int drawableId) {
		TextView tabText = (TextView) tab.getChildAt(0);
		Drawable d = getResources().getDrawable(drawableId);
		d.setColorFilter(getResources().getColor(R.color.White), PorterDuff.Mode.MULTIPLY);
		tab.setBackgroundDrawable(d);
		tabText.setTextColor(getResources().getColor(R.color.FunBridgeBleuFonce));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered on every resume and removed in onStop, not onPause, so replies are still
		// handled while the fragment is paused but visible.
		getParent().registerHandleListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Only a MenusActivity parent is configured: back and hamburger shown, back text hidden, and
	 * the current tab marked as SEARCH_USER.
	 */
	@Override
	public void refreshParentState() {
		if (getParent() instanceof MenusActivity) {
			MenusActivity act = (MenusActivity) getParent();
			act.setBackTextVisible(false);
			act.setHamburgerVisible(true);
			act.setBack(true);
			act.setHamburgerBlack(true);
			act.setHome(true);
			act.set_currentTab(SCREEN.SEARCH_USER);
		}
	}

	@Override
	public void onHandle(Message msg) {
		// msg.what is read as an INTERNAL_MESSAGES ordinal; types not listed below are ignored by
		// the switch.
		switch (INTERNAL_MESSAGES.values()[msg.what]) {
		case SEARCH_PLAYER:
			SearchPlayerResponse searchRsp = (SearchPlayerResponse) msg.getData().getSerializable("RSP");
			// A null response leaves the previous results and the spinner untouched.
			if (searchRsp == null) break;
			// A late reply for an older pattern is dropped; the bundle echoes the sent pattern.
			if (!msg.getData().getString("pattern", "").equals(lastSearchPattern)) break;
			// The previous results are replaced, not merged, by the reply for the latest pattern.
			listResults.clear();
			if (searchRsp.results.isEmpty()) {
				PlayerLinked result = new PlayerLinked();
				// we add an empty player with a special id for our display to be aware of the result
				// see resultsAdapter, result.playerID == -123;
				result.playerID = -123;
				listResults.add(result);
			} else {
				for (PlayerLinked linked : searchRsp.results)
					listResults.add(linked);
			}
			// Only an accepted reply hides the spinner, so a stale reply leaves it visible until
			// the latest one arrives.
			searchResultSpinner.setVisibility(View.GONE);
			resultsAdapter.notifyDataSetChanged();
			break;
		// After a player fetch or link change, the current text is searched again without touching
		// the keyboard so relation masks refresh; with fewer than four characters nothing is sent.
		case GET_PLAYER:
		case GET_LINKED_PLAYERS_LIGHT:	
		case SET_LINK:
			search(false);
			break;
		}
	}

	private BaseAdapter resultsAdapter = new BaseAdapter() {
		public View getView(int pos, View convertView, ViewGroup parent) {
			ViewHolderResults holder = null;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.searchuser_element, parent, false);
				holder = new ViewHolderResults();
				holder.clickZone = convertView;
				holder.action = (TextView) convertView.findViewById(R.id.searchuser_element_action);
				holder.avatar = (AvatarView) convertView.findViewById(R.id.searchuser_element_avatar);
				holder.pseudo = (TextView) convertView.findViewById(R.id.searchuser_element_pseudo);
				holder.fullname = (TextView) convertView.findViewById(R.id.searchuser_element_fullname);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolderResults) convertView.getTag();
			}

			PlayerLinked p = (PlayerLinked) getItem(pos);
			
			// Rows are recycled, so the action button is reset here before each row decides
			// whether to show it.
			holder.action.setVisibility(TextView.GONE);
			holder.action.setOnClickListener(null);

			if (p.playerID == -123) {
				// for no results we set avatar empty and change click listener to prevent opening player card
				holder.avatar.setVisibility(View.GONE);
				holder.pseudo.setText(getString(R.string.noresults));
				holder.fullname.setText("");
				// Clearing the row listener keeps the placeholder from opening a card; onItemClick
				// guards the same case.
				holder.clickZone.setOnClickListener(null);
			} else {
				holder.avatar.setVisibility(View.VISIBLE);

				holder.avatar.setPlayerAvatar(new PlayerLight(p), p.connected, true);
				holder.pseudo.setText(p.pseudo);
				holder.fullname.setText(p.firstName + " " + p.lastName);

				// not a friend yet
				if ((p.relationMask & 2) != 2) {
					if ((p.relationMask & 4) == 4) {
						holder.action.setBackgroundResource(R.color.Transparent);
						holder.action.setText(getString(R.string.pending));
						holder.action.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.textcolor_invert));
						holder.action.setOnClickListener(null);
					} else  {
						holder.action.setText(getString(R.string.add));
						holder.action.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.textcolor));
						holder.action.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow);
						// AddFriend receives the current mask so the request keeps existing bits
						// and adds bit 4.
						holder.action.setOnClickListener(new AddFriend(p.playerID, p.relationMask));
					}
					holder.action.setVisibility(TextView.VISIBLE);
				}
				// clickZone is the whole row view, so a row tap opens the player bound at this
				// position.
				holder.clickZone.setOnClickListener(new OnFriendClickedListener(p));
			}
			return convertView;
		}

		// Every row reports id 0; onItemClick relies on position instead.
		public long getItemId(int pos) {
			return 0;
		}

		public Object getItem(int pos) {
			return listResults.get(pos);
		}

		public int getCount() {
			return listResults.size();
		}
	};

	/**
	 * Caches a row's child views in its tag so recycled rows skip the lookups.
	 */
	private class ViewHolderResults {
		View clickZone;
		TextView action;
		AvatarView avatar;
		TextView pseudo;
		TextView fullname;
	}

	/**
	 * Captures the player at bind time, so a recycled row gets a fresh listener each time it is
	 * bound.
	 */
	private class OnFriendClickedListener implements View.OnClickListener {
		private PlayerLinked targetFriend;

		public OnFriendClickedListener(PlayerLinked p) {
			targetFriend = p;
		}

		@Override
		public void onClick(View arg0) {
			onFriendClicked(targetFriend);
		}
	}

	/**
	 * Runs on a worker thread and reads currentFilterTab when it runs, so a tab switch right after
	 * search can change the filter sent; the Communicator posts its reply to getHandler as
	 * SEARCH_PLAYER.
	 */
	private class SearchPlayer extends Thread {
		private String pattern;

		public SearchPlayer(String pattern) {
			this.pattern = pattern;
		}

		public void run() {
			Bundle b = new Bundle();
			b.putString("sessionId", CurrentSession.getSessionID());
			b.putString("pattern", pattern);
			b.putInt("type", currentFilterTab.ordinal());
			new Communicator<SearchPlayerResponse>(false, b, getHandler(), URL.Url.SEARCHPLAYER, INTERNAL_MESSAGES.SEARCH_PLAYER, SearchUser.this.getContext(),
					new TypeReference<FbResponse<SearchPlayerResponse>>() {
					}).start();
		}
	}

	/**
	 * Sends the given mask unchanged together with the message, and its reply arrives as SET_LINK
	 * like AddFriend's.
	 */
	class SetLink implements View.OnClickListener {
		private int mask;
		private String message;
		private long playerID;
		
		public SetLink(long playerID, int mask, String message) {
			super();
			this.mask = mask;
			this.playerID = playerID;
			this.message = message;
		}

		@Override
		public void onClick(View v) {
			Bundle b = new Bundle();
			b.putString("sessionId", CurrentSession.getSessionID());
			b.putInt("mask", mask);
			b.putString("message", message);
			b.putLong("playerID", playerID);
			new Communicator<SetLinkResponse>(false, b, getHandler(), URL.Url.SETLINK, INTERNAL_MESSAGES.SET_LINK, SearchUser.this.getContext(),
					new TypeReference<FbResponse<SetLinkResponse>>() {
					}).start();

		}
	}
	
	/**
	 * Opens a dialog for an optional message; Send hides the keyboard, posts SETLINK with mask | 4
	 * (e.g. 0 becomes 4, 1 becomes 5), then closes the dialog, and the SET_LINK reply triggers a
	 * refreshed search in onHandle.
	 */
	class AddFriend implements View.OnClickListener {
		int mask;
		long playerID;
		EditText etMessage;
		/**
		 * Assigned by create before show, so the button listeners that cancel it always find it
		 * set when clicked.
		 */
		AlertDialog dialog;
		
		
		public AddFriend(long playerID, int mask) {
			super();
			this.mask = mask;
			this.playerID = playerID;
		}


		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			// Inflated without a parent because the dialog becomes its container through setView.
			View view = getLayoutInflater().inflate(R.layout.viewaccount_addfriend, null);
			etMessage = (EditText) view.findViewById(R.id.viewaccount_addfriend_message);
			builder.setView(view);
			view.findViewById(R.id.viewaccount_addfriend_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(etMessage.getWindowToken(), 0);
					} catch (Exception ignored) {
						ignored.printStackTrace();
					}
					dialog.cancel();
				}
			});
			view.findViewById(R.id.viewaccount_addfriend_send).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(etMessage.getWindowToken(), 0);
					} catch (Exception ignored) {
						ignored.printStackTrace();
					}
					Bundle b = new Bundle();
					b.putString("sessionId", CurrentSession.getSessionID());
					b.putInt("mask", mask | 4);
					b.putString("message", etMessage.getText().toString());
					b.putLong("playerID", playerID);
					new Communicator<SetLinkResponse>(false, b, getHandler(), URL.Url.SETLINK, INTERNAL_MESSAGES.SET_LINK, SearchUser.this.getContext(),
							new TypeReference<FbResponse<SetLinkResponse>>() {
							}).start();
					dialog.cancel();
				}
			});
			builder.setCancelable(true);
			dialog = builder.create();
			dialog.show();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Paired with the registration in onResume so this fragment stops receiving messages once
		// stopped.
		getParent().unregisterHandleListener(this);
	}

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	log("item clicked : parent:" + parent + " " + view + " position:" + position + " " + id);
    	if (parent.getId() == searchResults.getId()) {
    		PlayerLinked p = (PlayerLinked) resultsAdapter.getItem(position);
    		// click on avatar / fullname
    		if (p.playerID == -123) return; // special case for no results
    		onFriendClicked(p);
    		return;
    	}
    }

    /**
     * Opens the player's card from the id and pseudo alone.
     */
    private void onFriendClicked(PlayerLinked p) {
    	ouvrirCarteDeVisite(p.playerID, p.pseudo);
    }
}
