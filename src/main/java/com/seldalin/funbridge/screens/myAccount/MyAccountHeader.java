/*
 * Shows the account header: the player's avatar, pseudo, a notice when the profile is incomplete,
 * and a balance block, all read from CurrentSession.getPlayerInfo(). updateViews runs on each
 * resume. While resumed, the fragment is registered for internal messages, and every message
 * except GET_EVENTS re-runs updateCredits; this includes the GET_PLAYER_INFO reply that MyAccount
 * requests. updateCredits chooses one of three layouts: plain credits when there is no expiration
 * date, an "unlimited until" line for subscription type 0, and the renewable-subscription zone for
 * any other type.
 */
package com.seldalin.funbridge.screens.myAccount;

import android.os.Bundle;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.utils.StoreUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.PlayerInfo;

import java.text.DateFormat;

public class MyAccountHeader extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener {
    /**
     * A short date format for the default locale, created once when the class loads. It formats
     * the expiration date in the non-renewable branch only.
     */
    private static final DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);

    private TextView abotext;
    private TextView creditstext;
    private TextView commentedtext;
    private TextView pseudo;
    private AvatarView avatarView;
    private View aboTrZone;
    private TextView aboTrRenewalDate;
    private TextView aboTrManageText;
    private TextView aboTrReliquat;
    private View incompleteProfileTxt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.myaccount_header, container, false);
        global = v;
        findViewsIn(global);
        return v;
    }


    private void findViewsIn(View view) {
        avatarView = (AvatarView) global.findViewById(R.id.avatar);
        pseudo = (TextView) view.findViewById(R.id.myaccount_header_pseudo);
        aboTrZone = view.findViewById(R.id.myaccount_header_abo_tr_zone);
        // These three views are looked up inside aboTrZone, so the layout must nest them there.
        aboTrRenewalDate = (TextView) aboTrZone.findViewById(R.id.myaccount_header_abo_tr_renewal_date);
        aboTrManageText = (TextView) aboTrZone.findViewById(R.id.myaccount_header_abo_tr_manage_text);
        aboTrReliquat = (TextView) aboTrZone.findViewById(R.id.myaccount_header_abo_tr_reliquat);

        abotext = (TextView) view.findViewById(R.id.myaccount_header_abo_concomable_text);
        creditstext = (TextView) view.findViewById(R.id.myaccount_header_creditstext);
        commentedtext = (TextView) view.findViewById(R.id.myaccount_header_commentedtext);
        incompleteProfileTxt = global.findViewById(R.id.incomplete_profile_txt);
    }


    @Override
    public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);
        updateViews();
    }

    @Override
    public void refreshParentState() {
        // DO NOTHING
    }

    @Override
    public void onPause() {
        super.onPause();
        getParent().unregisterHandleListener(this);
    }

    private void updateViews() {
        // The avatar is built from the player ID, the country code of the player profile and the
        // avatar field.
        avatarView.setPlayerID(CurrentSession.getPlayerInfo().playerID, CurrentSession.getPlayerProfile().countryCode, CurrentSession.getPlayerInfo().avatar, false);
        pseudo.setText(CurrentSession.getPlayerInfo().pseudo);
        updateIncompleteProfileView();
        updateCredits();
    }

    private void updateIncompleteProfileView() {
        incompleteProfileTxt.setVisibility(CurrentSession.getPlayerInfo().isProfileComplete() ? View.GONE : View.VISIBLE);
    }

    private void updateCredits() {
        // getString needs an attached fragment. Because onHandle can call this at any time, it
        // returns early when the fragment is not added.
        if(!isAdded()) {
            return;
        }
        // Any exception is only printed, so the views may be left partly updated.
        try {
            PlayerInfo playerInfo = CurrentSession.getPlayerInfo();
            if (playerInfo == null) {
                return;
            }

            // The singular label covers 1 and below. For example, 3 credits give "3" + space +
            // Deals, while 1 or 0 gives DealMin.
            String creditsString = playerInfo.creditAmount + getString(R.string.FBespace) + (playerInfo.creditAmount > 1 ? getString(R.string.Deals) : getString(R.string.DealMin));

            // An expiration date of 0 sends the player to the plain-credits branch at the end.
            if (playerInfo.accountExpirationDate != 0) {
                // subscription type 0: not a renewable subscription
                if (playerInfo.renewableSubscriptionType == 0) {
                    aboTrZone.setVisibility(View.GONE);
                    abotext.setText(Utils.formatInBold(getContext(), getString(R.string.Unlimiteduntil) + getString(R.string.FBdeuxpointsSecable), df.format(playerInfo.accountExpirationDate)));
                    abotext.setVisibility(View.VISIBLE);
                    // In the non-renewable case, the credits line appears only when the balance is
                    // positive.
                    if (playerInfo.creditAmount > 0) {
                        creditstext.setText(Utils.formatInBold(getContext(), getString(R.string.creditNumAbonnement2) + getString(R.string.FBespace), creditsString));
                        creditstext.setVisibility(View.VISIBLE);
                    } else {
                        creditstext.setVisibility(View.GONE);
                    }
                } else {
                    // In the renewable case, credits are folded into the reliquat line instead of
                    // these two views.
                    abotext.setVisibility(View.GONE);
                    creditstext.setVisibility(View.GONE);

                    String formattedRenewalDate = Utils.formatDateAvecSlashes(playerInfo.accountExpirationDate);
                    // The time of day is appended to the renewal date only when
                    // Utils.canChangeServer() is true.
                    if (Utils.canChangeServer()) {
                        formattedRenewalDate += getString(R.string.FBespaceParentheseXParenthese, Utils.formatHeureHHMMSS(getContext(), playerInfo.accountExpirationDate, true));
                    }
                    String renewableSubRenewalText = getString(R.string.renewalDate, formattedRenewalDate);
                    aboTrRenewalDate.setText(renewableSubRenewalText);

                    String storeName = StoreUtils.getStoreNameForType(getContext(), playerInfo.renewableSubscriptionType);
                    String manageRenewableSubscriptionTxt = getString(R.string.manageSubscriptionTarget, storeName);
                    // The store name inside the text becomes a clickable link that calls
                    // onManageSubscriptionLinkPressed.
                    CharSequence spString = Utils.replaceKeyByUrlLink(getContext(), manageRenewableSubscriptionTxt, storeName, new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            onManageSubscriptionLinkPressed();
                        }
                    });
                    aboTrManageText.setText(spString);
                    // Without LinkMovementMethod, the TextView would not pass taps to the
                    // ClickableSpan.
                    aboTrManageText.setMovementMethod(LinkMovementMethod.getInstance());

                    aboTrZone.setVisibility(View.VISIBLE);


                    // This equals 86,400,000, which fits in an int, so the int multiplication does
                    // not overflow before widening to long.
                    long oneDayInMs = 1000 * 60 * 60 * 24;

                    // Integer division floors the value. For example, 129,600,000 ms (1.5 days)
                    // gives 1 day with the singular label, and anything under one day gives 0.
                    long daysLeftCount = (playerInfo.subscriptionTimeLeft / oneDayInMs);
                    String renewableSubDaysLeftTxt = "" + daysLeftCount + getString(R.string.FBespaceSecable) + (daysLeftCount > 1 ? getString(R.string.leftSubscriptionDays) : getString(R.string.leftSubscriptionDay));
                    // Shows remaining days and credits together, days only, credits only, or
                    // nothing, depending on which counts are positive.
                    if (daysLeftCount > 0 && playerInfo.creditAmount > 0) {
                        String txt = getString(R.string.creditNumAbonnement3, renewableSubDaysLeftTxt, creditsString);
                        aboTrReliquat.setText(txt);
                        aboTrReliquat.setVisibility(View.VISIBLE);
                    } else if (daysLeftCount > 0) {
                        String txt = getString(R.string.creditNumAbonnement2) + getString(R.string.FBespace) + renewableSubDaysLeftTxt;
                        aboTrReliquat.setText(txt);
                        aboTrReliquat.setVisibility(View.VISIBLE);
                    } else if (playerInfo.creditAmount > 0) {
                        String txt = getString(R.string.creditNumAbonnement2) + getString(R.string.FBespace) + creditsString;
                        aboTrReliquat.setText(txt);
                        aboTrReliquat.setVisibility(View.VISIBLE);
                    } else {
                        aboTrReliquat.setVisibility(View.GONE);

                    }

                }
            } else {
                // With no expiration date, only the credits line is shown, under the creditsNum
                // label.
                aboTrZone.setVisibility(View.GONE);
                abotext.setVisibility(View.GONE);
                abotext.setVisibility(View.GONE);
                creditstext.setText(Utils.formatInBold(getContext(), getString(R.string.creditsNum) + getString(R.string.FBespaceSecable), playerInfo.creditAmount + getString(R.string.FBespace) + (playerInfo.creditAmount > 1 ? getString(R.string.Deals) : getString(R.string.DealMin))));
                creditstext.setVisibility(View.VISIBLE);
            }
            // The count of commented tournaments is shown in bold when positive and hidden
            // otherwise.
            if (playerInfo.creditTournamentCommented > 0) {
                commentedtext.setText(Utils.formatInBold(getContext(), getString(R.string.TournoisDonnesCommentees) + getString(R.string.FBdeuxpointsSecable), "" + playerInfo.creditTournamentCommented));
                commentedtext.setVisibility(View.VISIBLE);
            } else {
                commentedtext.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onManageSubscriptionLinkPressed() {
        int subscriptionType = CurrentSession.getPlayerInfo().renewableSubscriptionType;
        // Only subscription types 1, 2 and 3 open the store's subscription-management page, after
        // a confirmation; any other type makes the link do nothing.
        if (subscriptionType == 1 ||
                subscriptionType == 2 ||
                subscriptionType == 3) {
            String url = StoreUtils.getStoreUrlForSubscriptionManaging();
            openWebSiteWithConfirmation(url);
        }
    }

    private void onBtnSeeMyProfileClicked() {
        ouvrirCarteDeVisite(CurrentSession.getPlayerInfo().playerID, CurrentSession.getPlayerInfo().pseudo);
    }

    @Override
    public void onHandle(Message msg) {
        // The same ordinal rule as in MyAccount applies to msg.what. GET_EVENTS is ignored, and
        // every other message is logged and refreshes the credits block.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case GET_EVENTS:
                break;
            default: {
                log("handle(" + INTERNAL_MESSAGES.values()[msg.what] + ")");
            }
            updateCredits();
            break;
        }
    }
}
