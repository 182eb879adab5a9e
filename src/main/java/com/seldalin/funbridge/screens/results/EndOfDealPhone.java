/*
 * The phone layout of the end-of-deal screen, built on AbstractEndOfDealScreen. After the base
 * class finds its views, this class adds the scroll view, the most-played-contracts container and
 * the zones it shows or hides. When a deal result summary arrives, the container is rebuilt with
 * one ViewHolderDeal row per most played contract, and the player's own row is highlighted. A
 * preference counter limits the scroll-up hint to the first five times the screen is shown. The
 * deal chatroom opens as the CHAT screen.
 */
package com.seldalin.funbridge.screens.results;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.responses.GetDealResultSummaryResponse;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.webservices.ResultDeal;

public class EndOfDealPhone extends AbstractEndOfDealScreen {

    protected View zoneContratMaxNS;
    protected View zoneMostPlayedContract;
    protected ViewGroup mostPlayedContracts;
    private View mainScrollView;
    private View zoneTextPointsExperts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(R.layout.findedonne, inflater, container);
    }

    @Override
    protected void findViews() {
        super.findViews();

        // These lookups run after super.findViews(), so global is already the inflated findedonne
        // layout.
        mainScrollView = global.findViewById(R.id.findedonne_scrollview);
        mostPlayedContracts = (ViewGroup)global.findViewById(R.id.findedonne_mostPlayedContracts);
        zoneContratMaxNS=global.findViewById(R.id.findedonne_zone_contrat_max_ns);
        zoneMostPlayedContract=global.findViewById(R.id.findedonne_zone_mostPlayedContracts);
        zoneTextPointsExperts = global.findViewById(R.id.findedonne_texte_points_experts);
    }

    @Override
    public void refreshParentState()
    {
        if(getParent() instanceof MenusActivity)
        {
            final MenusActivity parent = (MenusActivity)getParent();
            parent.setHamburgerVisible(true);
            parent.setBack(true);
            parent.setHamburgerBlack(true);
            parent.setHome(true);
            parent.set_currentTab(SCREEN.FIN_DE_DONNE_LEGACY);
        }
    }

    @Override
    protected void doAutoScrollUp() {
        // Mode 0 is Context.MODE_PRIVATE. The counter under "finDeDonneScroll" counts how many
        // times the hint has been played.
        final SharedPreferences prefs = getContext().getSharedPreferences("FunBridgePreferences", 0);
        // The hint plays only while the counter is below 5. A stored 4 becomes 5 and animates one
        // last time. The next call reads 5 and only makes the view visible.
        if (prefs.getInt("finDeDonneScroll", 0) < 5) {
            getContext().getSharedPreferences("FunBridgePreferences", 0).edit().putInt("finDeDonneScroll", getContext().getSharedPreferences("FunBridgePreferences", 0).getInt("finDeDonneScroll", 0) + 1).apply();
            // The view is scrolled to 5000 both before and after it becomes visible, so it first
            // appears scrolled down.
            mainScrollView.scrollTo(0, 5000);
            mainScrollView.setVisibility(View.VISIBLE);
            mainScrollView.scrollTo(0, 5000);
            // After 500 ms, scrollY is animated back to 0 over 500 ms. The hint therefore ends
            // about one second after the call.
            mainScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator animator = ObjectAnimator.ofInt(mainScrollView, "scrollY", new int[]{0});
                    AnimatorSet set = new AnimatorSet();
                    set.setDuration(500);
                    set.play(animator);
                    set.start();
                }
            }, 500);
        } else {
            mainScrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onGetDealResultSummaryResponseReceived(GetDealResultSummaryResponse response) {
        super.onGetDealResultSummaryResponseReceived(response);
        // The container is cleared first so that a second response does not add its rows after the
        // old ones.
        mostPlayedContracts.removeAllViews();
        int index = 0;
        for (ResultDeal r : response.mostPlayedContracts) {
            ViewHolderDeal holder = ViewHolderDeal.createNew(getLayoutInflater(), mostPlayedContracts);
            // The row is highlighted when its index equals indexPlayerResult. With
            // indexPlayerResult 2, the third row is highlighted. The value -1 is passed where the
            // tablet list passes a computed row height.
            holder.bind(getContext(), r, categoryID, response.indexPlayerResult == index, false, -1, new ViewGame(r));
            mostPlayedContracts.addView(holder.itemView);
            index++;
        }
    }

    @Override
    protected void updateMostPlayedContractZoneVisibility(boolean visibility) {
        // The expert-points text and the contract zones are exclusive: when one is shown, the
        // other is hidden.
        if (visibility) {
            zoneMostPlayedContract.setVisibility(View.VISIBLE);
            zoneContratMaxNS.setVisibility(View.VISIBLE);
            zoneTextPointsExperts.setVisibility(View.GONE);
        } else {
            zoneMostPlayedContract.setVisibility(View.GONE);
            zoneContratMaxNS.setVisibility(View.GONE);
            zoneTextPointsExperts.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void openDealChatroom() {
        Bundle data = new Bundle();
        // The phone uses the "chatroomID" key and the CHAT screen. The tablet uses
        // "targetChatroomID" and TOURNAMENT_CHATROOMS.
        data.putString("chatroomID", dealChatroom.ID);
        data.putString("chatroomName", tournament.name);
        data.putLong("categoryID", categoryID);
        data.putString("tournamentID", tournament.tourIDstr);
        data.putInt("nbPlayedDeals", tournament.resultPlayer.nbDealPlayed);
        data.putString("tournamentName", tournament.name);
        getParent().switchContent(SCREEN.CHAT, data);
    }

}
