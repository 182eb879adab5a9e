/*
 * Fills the player's account home screen from CurrentSession: avatar, pseudo, header card, premium
 * badges, deal and diamond balances, a subscription summary, and buttons that lead to other
 * screens through parent.switchContent. initViews runs once the view exists and again after a
 * configuration change re-inflates the binding, so each setter reads the session again and rebinds
 * its listeners. Logout and account deletion both go through an InfoRedDialogFragment whose
 * yes-callback arrives in onInfoRedDialogYesClick. Deletion then asks the player to retype their
 * pseudo before a Communicator request is sent. Its reply reaches onHandle only while the fragment
 * is registered with the activity, which is between onResume and onPause.
 */
package com.seldalin.funbridge.screens.myAccount

import android.app.AlertDialog
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.fasterxml.jackson.core.type.TypeReference
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.accounts.FunBridgeLoginManager
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.MyaccountHomeBinding
import com.seldalin.funbridge.getPx
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.DeleteAccountResponse
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.popups.ChoosePasswordDialogFragment
import com.seldalin.funbridge.screens.popups.InfoRedDialogFragment
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.StoreUtils
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.webservices.PlayerLight

class MyAccountHome : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    InfoRedDialogFragment.OnInfoRedClickListener {

    /**
     * Declared var so onConfigurationChanged can swap in a newly inflated binding; every setter
     * below reads whichever binding is current.
     */
    private var binding: MyaccountHomeBinding by FragmentViewBindingDelegate(MyaccountHomeBinding::class.java, this)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Handle orientation change manually
        (view as ViewGroup?)?.let {
            // Old children are dropped and the new root is added to the same container, so the
            // layout resource is resolved again for the new configuration without recreating the
            // fragment; if view is null nothing happens.
            it.removeAllViewsInLayout()
            binding = MyaccountHomeBinding.inflate(layoutInflater, it, false)
            global = binding.root
            it.addView(global)
            // The fresh views have no text, images or listeners yet, so all setters must run
            // again.
            initViews()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // global keeps the root for the base fragment; binding is reached through the delegate
        // rather than inflated here.
        global = inflater.inflate(R.layout.myaccount_home, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // clipToOutline exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.myaccountPlayerCard.clipToOutline = false
        }
        CurrentSession.getPlayerInfo().let {
            // With a null pseudo, the avatar and pseudo views keep their layout defaults.
            if (it.pseudo != null) {
                binding.myaccountAvatar.setPlayerAvatar(
                    PlayerLight(
                        it,
                        CurrentSession.getPlayerProfile().countryCode
                    ), false, true
                )
                binding.myaccountPseudo.text = it.pseudo
            }
        }
        setHeader()
        setBadge()
        setBalance()
        setSubscriptionType()
        setButtonsListener()
        checkVisibilityStatsBtn()
    }

    private fun setHeader() {
        val playerInfo = CurrentSession.getPlayerInfo()
        // Staff-like statuses take priority over any subscription card; among premium flags
        // isPremium is tested first, so a player flagged both gets the premium card.
        binding.myaccountHeader.setImageResource(
            if (playerInfo.userStatus == PlayerLight.UserStatus.AMBASSADOR.name
                || playerInfo.userStatus == PlayerLight.UserStatus.STAFF.name
                || playerInfo.userStatus == PlayerLight.UserStatus.TEAM.name
            )
                R.drawable.img_account_status
            else {
                when {
                    playerInfo.isPremium -> R.drawable.img_premium_card
                    playerInfo.isPremiumPlus -> R.drawable.img_premium_plus_card
                    else -> R.drawable.img_account_card
                }
            }
        )
    }

    private fun checkVisibilityStatsBtn() {
        // With the beta flag on, stats are only available for Premium plus members, else everyone has access to stats
        val statsBeta = FirebaseRemoteConfig.getInstance().getBoolean("user_stats_beta")
        // The condition reduces to statsBeta && !isPremiumPlus: beta on and not Premium Plus gives
        // GONE, beta on and Premium Plus gives VISIBLE, beta off always gives VISIBLE.
        binding.myaccountStatsGroup.visibility =
            if (statsBeta && (!statsBeta || !CurrentSession.getPlayerInfo().isPremiumPlus)) View.GONE else View.VISIBLE
    }

    private fun setBadge() {
        val playerInfo = CurrentSession.getPlayerInfo()
        binding.myaccountCrownBadge.let {
            // The crown shows if either premium flag is set; its image is the premium one whenever
            // isPremium is true, otherwise the Premium Plus one.
            it.visibility = if (!playerInfo.isPremium && !playerInfo.isPremiumPlus) View.GONE else View.VISIBLE
            it.setImageResource(
                if (playerInfo.isPremium)
                    R.drawable.ic_premium_crown_badge
                else
                    R.drawable.ic_premium_plus_crown_badge
            )
        }

        binding.myaccountBadge.let { badge ->
            val badgeId = UtilsKT.getBadgeIcon(playerInfo.userStatus, playerInfo.subscriptionPlan)
            // A badge id of 0 hides the view; setImageResource(0) then just clears any image.
            badge.visibility = if (badgeId != 0) View.VISIBLE else View.GONE
            badge.setImageResource(badgeId)
        }
    }

    private fun setBalance() {
        val playerInfo = CurrentSession.getPlayerInfo()
        // Premium players see "unlimited" deals and lose the plus button; others see their credit
        // count.
        if (playerInfo.isPremiumOrPremiumPlus) {
            binding.myaccountDeal.text = getString(R.string.unlimited)
            binding.myaccountDealPlus.hide()
        } else {
            binding.myaccountDeal.text = Utils.getDoubleFormat(playerInfo.creditAmount.toDouble())
        }
        binding.myaccountDiamond.text = Utils.getDoubleFormat(playerInfo.diamonds.toDouble())

        binding.myaccountDiamond.setOnClickListener {
            val args =
                Bundle().apply { putInt("category", Constants.TYPE_PRODUCT_STORE.DIAMONDS.ordinal) }
            parent.switchContent(SCREEN.BOUTIQUE, args)
        }
        binding.myaccountDiamondPlus.setOnClickListener {
            val args =
                Bundle().apply { putInt("category", Constants.TYPE_PRODUCT_STORE.DIAMONDS.ordinal) }
            parent.switchContent(SCREEN.BOUTIQUE, args)
        }
        binding.myaccountDealLayout.setOnClickListener {
            val args =
                Bundle()
            parent.switchContent(SCREEN.BOUTIQUE, args)
        }

    }

    private fun setSubscriptionType() {
        val playerInfo = CurrentSession.getPlayerInfo()
        binding.myaccountSubscriptionButton.hide()
        // A positive expiration date is treated as an active subscription; zero or negative shows
        // the upsell branch with the boutique button.
        if (playerInfo.accountExpirationDate > 0) {
            binding.myaccountSubscriptionTitle.text = getString(R.string.manageSubscription)
            binding.myaccountSubscriptionIcon.setImageResource(
                when {
                    playerInfo.isPremium -> R.drawable.premium_crown
                    else -> R.drawable.premium_plus_crown
                }
            )
            val builder = StringBuilder()
            // Only an explicit false counts as non-renewing; a null subscription or null autoRenew
            // falls to the renewal-date branch. This branch also overrides the title and icon set
            // just above.
            if (playerInfo.subscription?.autoRenew == false) {
                builder.append(
                    String.format(
                        "%s : %s",
                        if (playerInfo.isPremium)
                            getString(R.string.Unlimiteduntil)
                        else
                            getString(R.string.premiumPlusUnlimitedUntil),
                        Utils.formatDateAvecSlashes(playerInfo.accountExpirationDate)
                    )
                )
                binding.myaccountSubscriptionTitle.text = getString(R.string.funbridgePREMIUM)
                binding.myaccountSubscriptionIcon.setImageResource(
                    R.drawable.premium_plus_crown
                )
            } else {
                builder.append(
                    getString(
                        R.string.renewalDate,
                        if (Utils.canChangeServer())
                            Utils.formatDateAvecSlashes(playerInfo.accountExpirationDate) +
                                    getString(
                                        R.string.FBespaceParentheseXParenthese,
                                        Utils.formatHeureHHMMSS(
                                            context,
                                            playerInfo.accountExpirationDate - CurrentSession.getServerTime(),
                                            false
                                        )
                                    )
                        else
                            Utils.formatDateAvecSlashes(playerInfo.accountExpirationDate)
                    )
                )
            }
            // A blank line separates the date line from the credit count in the description.
            builder.append("\n\n")
            builder.append(
                getString(
                    R.string.creditNumAbonnement,
                    Utils.getDoubleFormat(playerInfo.creditAmount.toDouble())
                )
            )
            binding.myaccountSubscriptionDescription.text = builder
        } else {
            binding.myaccountSubscriptionTitle.text = getString(R.string.funbridgePREMIUM)
            binding.myaccountSubscriptionIcon.setImageResource(
                R.drawable.premium_plus_crown
            )
            binding.myaccountSubscriptionDescription.text =
                getString(R.string.subscriptionUnlimitedDeals)
            binding.myaccountSubscriptionButton.show()
            binding.myaccountSubscriptionButton.setOnClickListener {
                parent.switchContent(
                    SCREEN.BOUTIQUE,
                    Bundle()
                )
            }
        }
        // The whole card is clickable in both branches and decides its target from the
        // subscription's renew flag.
        binding.myaccountSubCard.setOnClickListener {
            onBtnDiscoverOffersClicked()
        }
    }

    private fun setButtonsListener() {
        binding.myaccountProfilTitle.setOnClickListener {
            onBtnSeeMyProfileClicked()
        }
        binding.myaccountStatsTitle.setOnClickListener {
            onBtnSeeMyStatsClicked()
        }
        binding.myaccountProfilEdit.setOnClickListener {
            onBtnEditMyProfileClicked()
        }

        binding.myaccountProfilChange.setOnClickListener {
            onBtnChangeAccountClicked()
        }

        binding.myaccountProfilLogout.setOnClickListener {
            // These type strings must match the ones compared in onInfoRedDialogYesClick, which
            // receives the dialog's yes-click.
            InfoRedDialogFragment.newInstance("TYPE_LOGOUT")
                .show(childFragmentManager, "InfoRedDialogFragment")
        }

        binding.myaccountProfilDeleteAccountTv.apply {
            // OR-ing keeps the existing paint flags and adds only the underline.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                InfoRedDialogFragment.newInstance("TYPE_REMOVE_ACCOUNT")
                    .show(childFragmentManager, "InfoRedDialogFragment")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (parent as FunBridgeActivity).registerHandleListener(this)
        // The fetch completes asynchronously; isAdded keeps the callback from touching views once
        // the fragment has been detached.
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful && isAdded) {
                checkVisibilityStatsBtn()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        (parent as FunBridgeActivity).unregisterHandleListener(this)
    }

    override fun refreshParentState() {
        (parent as? MenusActivity)?.let {
            it.setBackTextVisible(false)
            it.setHamburgerVisible(true)
            it.setBack(true)
            it.setHamburgerBlack(true)
            it.setHome(true)
            it.setHamburgerBlack(false)
            it.set_currentTab(SCREEN.MY_ACCOUNT_HOME)
        }
    }

    private fun onBtnSeeMyProfileClicked() {
        ouvrirCarteDeVisite(
            CurrentSession.getPlayerInfo().playerID,
            CurrentSession.getPlayerInfo().pseudo
        )
    }

    private fun onBtnSeeMyStatsClicked() {
        parent.switchContent(SCREEN.STATS, Bundle())
    }

    private fun onBtnEditMyProfileClicked() {
        parent.switchContent(SCREEN.MY_ACCOUNT_EDIT, Bundle())
    }

    private fun onBtnChangeAccountClicked() {
        // Players flagged with a fake password must choose one first; the account switch runs only
        // as the dialog's success action, and cancelling does nothing.
        if (CurrentSession.getPlayerInfo().isFakePassword) {
            displayChoosePasswordPopUp({ this.openChangeAccountScreen() }, null)
        } else {
            openChangeAccountScreen()
        }
    }

    private fun onBtnDiscoverOffersClicked() {
        // Auto-renewing subscriptions open the store's subscription-management page; false, null
        // or no subscription opens the boutique.
        CurrentSession.getPlayerInfo().subscription?.let {
            if (it.autoRenew == true) {
                onBtnManageMySubscriptionPressed()
            } else {
                parent.switchContent(SCREEN.BOUTIQUE, Bundle())
            }
        } ?: run {
            parent.switchContent(SCREEN.BOUTIQUE, Bundle())
        }

    }

    private fun onBtnManageMySubscriptionPressed() {
        openWebSite(StoreUtils.getStoreUrlForSubscriptionManaging())
    }

    private fun showDialogConfirmDeleteAccount() {
        val input = EditText(activity)
        input.hint = getString(R.string.Pseudo)
        input.maxLines = 1
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)

        // If the fragment has no activity, container is null and the dialog shows without the
        // input field.
        val container = activity?.let {
            FrameLayout(it).apply {
                setPadding(20.getPx(), 10.getPx(), 20.getPx(), 0)
                addView(input)
            }
        }
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(
            getString(
                R.string.confirmDeleteAccount,
                CurrentSession.getPlayerInfo().pseudo
            )
        )
        builder.setView(container)
        builder.setNegativeButton(getString(R.string.Cancel)) { _, _ -> }
        builder.setPositiveButton(getString(R.string.deleteAccount)) { _, _ ->
            callDeleteAccount()
        }
        builder.setCancelable(true)
        val dialog = builder.show()
        // Buttons exist only after show(), so disabling must follow it; the delete button starts
        // disabled and greyed out.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
            ContextCompat.getColor(requireContext(), R.color.neutral200)
        )

        // The delete button is only enabled once the player has typed their own pseudo
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // An exact, case-sensitive match is required; "Pseudo " with a trailing space
                // keeps the button disabled.
                val isEqual = s?.toString() == CurrentSession.getPlayerInfo().pseudo
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = isEqual
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (isEqual) R.color.red500 else R.color.neutral200
                    )
                )
            }
        })
    }

    private fun callDeleteAccount() {
        // The splash stays up until onHandle's DELETE branch turns it off.
        parent.splashON()
        var params = Bundle().apply {
            putString("sessionId", CurrentSession.getSessionID())
            putString("origin", "Android")
        }
        // INTERNAL_MESSAGES.DELETE is the tag onHandle switches on, and the TypeReference gives
        // Jackson the full generic reply type to deserialize.
        Communicator(
            false,
            params,
            handler,
            URL.Url.DELETE,
            INTERNAL_MESSAGES.DELETE,
            context,
            object : TypeReference<FbResponse<DeleteAccountResponse>>() {}).start()
    }

    override fun onHandle(msg: Message) {
        // msg.what is used as an index into INTERNAL_MESSAGES.values(), so senders must pass a
        // constant's ordinal; every message other than DELETE is ignored.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.DELETE -> {
                // From API 33 the typed getSerializable is used; older versions cast with as?,
                // which yields null on a type mismatch.
                val rsp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    msg.data.getSerializable("RSP", DeleteAccountResponse::class.java)
                else
                    msg.data.getSerializable("RSP") as? DeleteAccountResponse
                rsp?.let {
                    // A false result or a missing response only removes the splash; on success the
                    // popup's callback clears the stored login params and logs out.
                    if (it.result) {
                        Utils.popupInfo(requireActivity(), getString(R.string.accountDeleted), {
                            FunBridgeLoginManager.clearLoginParamsInsharedPreferences(requireContext())
                            parent.logOut(true)
                        }, false)
                    }
                }
                parent.splashOFF()
            }
            else -> {}
        }
    }

    private fun openChangeAccountScreen() {
        // This can run later from the password dialog's callback, so the fragment may already be
        // detached.
        if (isAdded) parent.switchContent(SCREEN.CHANGE_ACCOUNT, Bundle())
    }

    private fun displayChoosePasswordPopUp(
        onSuccessBehaviour: Runnable,
        onCancelBehaviour: Runnable?
    ) {
        if (isAdded) {
            val message = getString(
                R.string.changeAccountPasswordNeeded,
                CurrentSession.getPlayerInfo().pseudo
            )

            // Shown on the activity's fragment manager, so it is not tied to this fragment's child
            // manager.
            ChoosePasswordDialogFragment.newInstance(message, "").apply {
                setSuccessBehaviour(onSuccessBehaviour)
                setOnCancelBehaviour(onCancelBehaviour)
                isCancelable = true
            }.show(parent.supportFragmentManager, "choose_password")
        }
    }

    override fun onInfoRedDialogYesClick(type: String) {

        // Only the two known types act; any other type string does nothing. Logout clears stored
        // login params before parent.logOut(true).
        type.takeIf { it == "TYPE_LOGOUT" }
            ?.apply {
                FunBridgeLoginManager.clearLoginParamsInsharedPreferences(requireContext())
                parent.logOut(true)
            }
            ?: run {
                type.takeIf { it == "TYPE_REMOVE_ACCOUNT" }?.apply {
                    showDialogConfirmDeleteAccount()
                }
            }


    }
}
