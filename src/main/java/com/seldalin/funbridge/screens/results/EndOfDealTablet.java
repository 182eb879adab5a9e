/*
 * The tablet layout of the end-of-deal screen, built on AbstractEndOfDealScreen, with two
 * ListViews side by side. adapterDeals lists the tournament's deals from arrayListDeals. Tapping a
 * played deal sets dealID and requests that deal's summary. adapterDeal lists the most played
 * contracts of the current deal from arrayListDeal, which each summary response replaces. On a
 * change of orientation the layout is inflated again, the views are looked up and initialised
 * again, and the last response is bound again. If no response has arrived yet, onResume is posted
 * instead.
 */
package com.seldalin.funbridge.screens.results;

import android.content.res.Configuration;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheBids;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.responses.GetDealResultSummaryResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.selector.SelectorFlecheADroite;
import com.seldalin.funbridge.webservices.ResultDeal;

import java.util.ArrayList;
import java.util.List;

public class EndOfDealTablet extends AbstractEndOfDealScreen implements FunBridgeActivity.OnHandleListener, TextToSpeech.OnInitListener {

	/**
	 * Set in initViews and compared in onConfigurationChanged, so that the layout is rebuilt only
	 * when the orientation really changes.
	 */
	protected int currentOrientation = Configuration.ORIENTATION_UNDEFINED;

    /**
     * Text colours for list rows: white marks the selected deal and the inverted colour marks
     * every other row. Both are read once, in onCreateView.
     */
    protected int colorTextInvert;
    protected int colorTextWhite;
    protected View zoneMostPlayedContracts;
    protected View txtInfosNotAvailable;
    protected ListView listDeals;
    protected ListView listDeal;
    /**
     * Backs adapterDeal. It is cleared and refilled on each summary response and is never
     * replaced, so the adapter keeps the same list.
     */
    protected List<ResultDeal> arrayListDeal = new ArrayList<>();
    protected View legendMarginForChatroomBadges;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The result is stored in global before it is returned, so the colour lookups below and
        // the rebuild in onConfigurationChanged work on this view.
        global = createView(R.layout.findedonne, inflater, container);
        colorTextInvert = getResources().getColor(R.color.textcolor_invert);
        colorTextWhite = getResources().getColor(R.color.textcolor);
        return global;
    }

    @Override
    protected void findViews() {
        super.findViews();
        zoneMostPlayedContracts = global.findViewById(R.id.findedonne_zone_most_played_contracts);
        txtInfosNotAvailable = global.findViewById(R.id.findedonne_most_played_contract_unavailable);
        listDeals = (ListView) global.findViewById(R.id.findedonne_deals);
        // Both adapters are field initialisers, so they already exist when findViews runs. After a
        // rotation they are attached to the newly inflated lists.
        listDeals.setAdapter(adapterDeals);
        listDeal = (ListView) global.findViewById(R.id.findedonne_listDeal);
        listDeal.setAdapter(adapterDeal);
        legendMarginForChatroomBadges = global.findViewById(R.id.legend_margin_for_chatroom_badge);
    }

    @Override
    protected void initViews() {
        try {
            // If reading the orientation throws, the stack trace is printed and currentOrientation
            // keeps its previous value.
            currentOrientation = getParent().getResources().getConfiguration().orientation;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The legend margin is shown only in category 15, the same category in which adapterDeals
        // shows the chatroom badge column.
        if (categoryID == 15) {
            legendMarginForChatroomBadges.setVisibility(View.VISIBLE);
        } else {
            legendMarginForChatroomBadges.setVisibility(View.GONE);
        }
        super.initViews();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation changes only. Other configuration changes leave the current views in place.
        if (currentOrientation != newConfig.orientation) {
            ViewGroup vg = (ViewGroup) getView();
            if (vg != null) {
                // The old layout is removed and a fresh findedonne is inflated with attachToRoot
                // false, then added to the same root. This reuses the fragment's view.
                vg.removeAllViewsInLayout();
                global = getLayoutInflater().inflate(R.layout.findedonne, vg, false);
                vg.addView(global);
            }
            // findViews and initViews must run after inflation so that every field and adapter
            // points at the new views. initViews also records the new orientation for the next
            // comparison.
            findViews();
            initViews();
            // The cached response repaints the new views at once. Without it, the posted onResume
            // checks again that the fragment is still added and visible when it runs.
            if(currentGetDealResultSummaryResponse!=null)
            {
                onGetDealResultSummaryResponseReceived(currentGetDealResultSummaryResponse);
            }
            else if(isAdded()) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(isAdded() && isVisible()) {
                            onResume();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        // Reset before super.onResume so that no row of adapterDeal counts as selected until the
        // base class sets a position. No position is -1.
        currentDealPosition=-1;
        super.onResume();
    }

    @Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void refreshParentState()
	{
		if(getParent() instanceof MenusActivity)
		{
			final MenusActivity parent = (MenusActivity)getParent();
			// Unlike the phone screen, the tablet also hides the back text.
			parent.setBackTextVisible(false);
			parent.setHamburgerVisible(true);
			parent.setBack(true);
			parent.setHamburgerBlack(true);
			parent.setHome(true);
			parent.set_currentTab(SCREEN.FIN_DE_DONNE_TABLETTE);
		}
	}

    @Override
    protected void onGetDealResultSummaryResponseReceived(GetDealResultSummaryResponse response) {
        super.onGetDealResultSummaryResponseReceived(response);
        // The list is cleared and refilled, not reassigned, so adapterDeal keeps reading the same
        // list object.
        arrayListDeal.clear();
        arrayListDeal.addAll(response.mostPlayedContracts);
        // Both lists are refreshed. The deal list redraws its highlight against the possibly new
        // dealID, and the contract list shows the new contracts.
        adapterDeals.notifyDataSetChanged();
        adapterDeal.notifyDataSetChanged();
    }

    @Override
    protected void onCurrentResultDealUpdated(ResultDeal rd) {
        super.onCurrentResultDealUpdated(rd);
        // Scrolls the deal list so the row at currentDealPosition is visible.
        listDeals.setSelection(currentDealPosition);
    }

    /**
     * Cached on each recycled row through setTag, so findViewById runs only when a row is first
     * inflated.
     */
    private class ViewHolderDeals {
        TextView score;
        TextView dealNumber;
        TextView tricks;
        TextView declarer;
        TextView rank;
        SelectorFlecheADroite selected;
        ImageView contract;
        View badgeDealChatroom;
        TextView badgeDealChatroomText;
    }

    @Override
    protected void openDealChatroom() {
        Bundle data = new Bundle();
        data.putString("targetChatroomID", dealChatroom.ID);
        data.putString("chatroomName", tournament.name + getString(R.string.FBespacetiretespace)+ getString(R.string.Messagerie));
        data.putLong("categoryID", categoryID);
        data.putString("tournamentID", tournament.tourIDstr);
        data.putInt("nbPlayedDeals", tournament.resultPlayer.nbDealPlayed);
        data.putString("tournamentName", tournament.name);
        getParent().switchContent(SCREEN.TOURNAMENT_CHATROOMS, data);
    }

    @Override
    protected void updateMostPlayedContractZoneVisibility(boolean visibility) {
        if (visibility) {
            zoneMostPlayedContracts.setVisibility(View.VISIBLE);
            txtInfosNotAvailable.setVisibility(View.GONE);
        } else {
            zoneMostPlayedContracts.setVisibility(View.GONE);
            txtInfosNotAvailable.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void doAutoScrollUp() {
        //Nothing to do on tablet
    }

    private BaseAdapter adapterDeals = new BaseAdapter() {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
			// Out-of-range positions give null, and the recycled view is returned unchanged.
			final ResultDeal rd = (ResultDeal) getItem(position);
			if (rd == null)
				return convertView;

            ViewHolderDeals holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.findedonne_element_gdrs, parent, false);
				holder = new ViewHolderDeals();
				holder.contract = (ImageView) convertView.findViewById(R.id.findedonne_element_deals_contract);
				holder.dealNumber = (TextView) convertView.findViewById(R.id.findedonne_element_deals_dealNumber);
				holder.declarer = (TextView) convertView.findViewById(R.id.findedonne_element_deals_declarer);
				holder.rank = (TextView) convertView.findViewById(R.id.findedonne_element_deals_rank);
				holder.score = (TextView) convertView.findViewById(R.id.findedonne_element_deals_score);
				holder.selected = (SelectorFlecheADroite) convertView.findViewById(R.id.findedonne_element_deals_selected);
				holder.tricks = (TextView) convertView.findViewById(R.id.findedonne_element_deals_tricks);
				holder.badgeDealChatroom = convertView.findViewById(R.id.badge_deal_chatroom);
				holder.badgeDealChatroomText = (TextView) holder.badgeDealChatroom.findViewById(R.id.badge_deal_chatroom_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolderDeals) convertView.getTag();
			}
			// The deal number is shown as text, for example dealIndex 7 shows "7".
			String textOfTheViewJustForTheAccessibility = "" + rd.dealIndex;
			holder.dealNumber.setText(textOfTheViewJustForTheAccessibility);
			if (rd.played) {
				holder.contract.setVisibility(View.VISIBLE);
                CacheBids.loadBitmap(getContext(), rd.contract, holder.contract);
				holder.declarer.setVisibility(View.VISIBLE);
				holder.tricks.setVisibility(View.VISIBLE);
				Utils.formatNbTricks(getContext(), holder.tricks, rd.nbTricks, rd.contract);
				holder.rank.setText(Utils.formatRank(getContext(), rd.rank, rd.nbTotalPlayer));
				holder.score.setVisibility(View.VISIBLE);
				holder.score.setText(Utils.formatResult(rd.resultType, rd.result, true, 1));
				// When the score is -32000, the declarer and tricks texts are left empty while the
				// contract, rank and result are still shown.
				if (rd.score == -32000) {
					holder.declarer.setText("");
					holder.tricks.setText("");
				} else {
					holder.declarer.setText(Utils.formatDeclarer(rd.declarer, getContext()));
				}
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A tap shows the splash, records the deal as selected and requests its
						// summary. When the response arrives, both lists are refreshed and the
						// highlight moves to this row.
						splashON();
                        dealID = rd.dealIDstr;
                        requestGetDealResultSummary(dealID);
                    }
				});
			} else {
                // INVISIBLE rather than GONE keeps the row's column layout for unplayed deals.
                holder.contract.setVisibility(View.INVISIBLE);
				holder.tricks.setVisibility(View.INVISIBLE);
				holder.declarer.setVisibility(View.INVISIBLE);
				holder.rank.setText(getString(R.string.unplayed));
				// The listener is cleared so that a recycled row does not keep the click action of
				// the played deal it showed before.
				convertView.setOnClickListener(null);
				holder.score.setVisibility(View.INVISIBLE);
			}
			// Messages
			if (categoryID == 15) {
				// In category 15, an unread count above 0 shows the badge, and otherwise the badge
				// space is kept empty. Other categories drop the badge with GONE.
				final int nbUnreadMessages = rd.nbUnreadMessages;
				if (nbUnreadMessages > 0) {
                    holder.badgeDealChatroomText.setText(TextUtils.formatBadge(nbUnreadMessages));
                    holder.badgeDealChatroom.setVisibility(View.VISIBLE);
				} else {
                    holder.badgeDealChatroom.setVisibility(View.INVISIBLE);
				}
			} else {
                holder.badgeDealChatroom.setVisibility(View.GONE);
			}
			// Selection du deal
			if (Utils.isGreenTournamentCategory(categoryID)) {
                holder.selected.setColor(Utils.getColor(getContext(), R.color.FunBridgeVert));
			} else {
                holder.selected.setColor(Utils.getColor(getContext(), R.color.FunBridgeJaune));
			}
			// The comparison ignores case. Both branches set every text colour because recycled
			// rows may have been styled for the other state.
			if (dealID.compareToIgnoreCase(rd.dealIDstr) == 0) {
                holder.selected.setVisibility(View.VISIBLE);
                holder.declarer.setTextColor(colorTextWhite);
                holder.tricks.setTextColor(colorTextWhite);
                holder.rank.setTextColor(colorTextWhite);
                holder.score.setTextColor(colorTextWhite);
                holder.dealNumber.setTextColor(colorTextWhite);
			} else {
                holder.selected.setVisibility(View.INVISIBLE);
                holder.declarer.setTextColor(colorTextInvert);
                holder.tricks.setTextColor(colorTextInvert);
                holder.rank.setTextColor(colorTextInvert);
                holder.score.setTextColor(colorTextInvert);
                holder.dealNumber.setTextColor(colorTextInvert);
			}
			return convertView;
        }

        @Override
        public Object getItem(int position) {
            // Reads arrayListDeals, the tournament's deal list, not arrayListDeal. Both bounds are
            // checked, so getView gets null instead of an exception.
            if (position >= 0 && position < arrayListDeals.size())
                return arrayListDeals.get(position);
            return null;
        }

        @Override
        public int getCount() {
            return arrayListDeals.size();
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }
    };

    private BaseAdapter adapterDeal = new BaseAdapter() {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
			final ResultDeal rd = (ResultDeal) getItem(position);
			if (rd == null)
				return convertView;
			ViewHolderDeal holder;
			if (convertView == null) {
				// createNew inflates the row. The else branch reads the holder back with getTag,
				// so recycled rows are expected to carry their ViewHolderDeal as the tag.
				holder = ViewHolderDeal.createNew(getLayoutInflater(), parent);
                convertView = holder.itemView;
			} else {
				holder = (ViewHolderDeal) convertView.getTag();
			}
			// Each row is 18.6% of the list's current height, truncated to an int. A 700 px list
			// gives 130.2, so rows are 130 px tall.
			final int itemHeight = Float.valueOf(listDeal.getHeight() * 0.186f).intValue();
			final boolean selected = position == currentDealPosition;
            holder.bind(getContext(), rd, categoryID, selected, false, itemHeight, new ViewGame(rd));
			return convertView;
		}

        @Override
        public Object getItem(int position) {
            // Only the upper bound is checked. A position within getCount() returns the contract
            // at that index.
            if (position < getCount())
                return arrayListDeal.get(position);
            return null;
        }

        @Override
        public int getCount() {
            return arrayListDeal.size();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    };

}
