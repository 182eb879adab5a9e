/*
 * Hosts the settings screen. It reads launch arguments to pick a starting tab, can embed a
 * ReglagesMenu in a side pane, and shows the chosen settings page as a child fragment in a content
 * container. Tab changes arrive as INTERNAL_MESSAGES on the parent activity's handler:
 * onCreateView posts the starting tab's message, and onHandle maps each OPEN_* message to
 * switchTAB, which builds the page, keeps it in df and sets the title. Back and cancel presses go
 * through onCancelBtnPressed, which first unwinds subviews inside the current page, then returns
 * to the menu, and reports false when the caller must handle the press.
 */
package com.seldalin.funbridge.screens.settings;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetPlayerInfoResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;

public class Reglages extends FunBridgeFragment  implements FunBridgeActivity.OnHandleListener, View.OnClickListener
{	
	private View 				titleBar;
	private TextView			title;
	private ViewGroup 			_container;
	/**
	 * Side pane for the embedded menu. It is null when the layout has no such view, and
	 * onCancelBtnPressed then returns to the MENU tab inside the content container.
	 */
	private ViewGroup 			_menu;
	/**
	 * Tab now shown. It is null until the first switchTAB, so the first switch always happens,
	 * even to MENU.
	 */
	private REGLAGES_TAB		current;
	private boolean				mIsFromGame;
	private boolean				mIsThin;
	private ImageView 			mBackImage;
	/**
	 * Page fragment now placed in _container; onCancelBtnPressed and onHandle cast it to the page
	 * class that matches current.
	 */
	public	FunBridgeDialogFragment 		df;
	private View cancelBtn;
    private View helpBtn;

	/**
	 * When true, back from a non-menu tab returns to MENU instead of passing the press on.
	 */
	private boolean hasToGoToTheMenu = true;

	@Override
	public View onCreateView(LayoutInflater pInflater, ViewGroup container, Bundle savedInstanceState)
	{
		Bundle bundle = getArguments();
		if(bundle!=null) {
			mIsFromGame=bundle.getBoolean("from_game", false);
			mIsThin=bundle.getBoolean("isThin", false);
		}

		global = pInflater.inflate(R.layout.reglages, container, false);
		cancelBtn = global.findViewById(R.id.cancel);
        helpBtn = global.findViewById(R.id.help);
		if(mIsFromGame){
            helpBtn.setVisibility(View.GONE);
        }
		titleBar = global.findViewById(R.id.title_bar);
		title = (TextView) global.findViewById(R.id.reglages_title);
		// In a game on a tablet, pages go into the menu pane, widened to match the parent, instead
		// of the separate content pane.
		if(mIsFromGame && isTablette()){
			_container = (ViewGroup)global.findViewById(R.id.reglages_includemenu);
			_container.getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
		}else{
			_container = (ViewGroup)global.findViewById(R.id.reglages_includelayout);
		}

		if(mIsFromGame){
			mBackImage = (ImageView)global.findViewById(R.id.reglages_back);
			mBackImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onCancelBtnPressed();
				}
			});

		}
		
		// The menu fragment is created only when the layout has a menu pane, and it gets the same
		// arguments as this screen.
		ReglagesMenu menu= null;
		_menu = (ViewGroup)global.findViewById(R.id.reglages_includemenu);
		if(_menu != null){
			menu= new ReglagesMenu();
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();			
			menu.setArguments(bundle);
			transaction.replace(_menu.getId(), menu).commit();
		}

		String notifSettings	= null;
		// Default is game options. An mMyAccount ordinal takes precedence, and notifSettings is
		// read only when mMyAccount is absent.
		REGLAGES_TAB startTab = REGLAGES_TAB.OPTIONSDEJEU;
		if(bundle!= null){
			// The int is used as a REGLAGES_TAB ordinal; any value outside 0 to 9 throws
			// ArrayIndexOutOfBoundsException.
			if(bundle.containsKey("mMyAccount"))
				startTab=REGLAGES_TAB.values()[bundle.getInt("mMyAccount")];
			else if(bundle.containsKey("notifSettings"))
				notifSettings=bundle.getString("notifSettings");
		}

		// Maps notification keys to tabs, for example "SOUNDS" to SONS. Any other non-empty key
		// opens MENU, while a null or empty key keeps the default.
		if(notifSettings!=null && !notifSettings.isEmpty()) {
			if(notifSettings.equals("GAME_SETTINGS")){
				startTab=REGLAGES_TAB.OPTIONSDEJEU;
			}else if (notifSettings.equals("SOUNDS")){
				startTab=REGLAGES_TAB.SONS;
			}else if(notifSettings.equals("NOTIFICATIONS")){
				startTab=REGLAGES_TAB.PUSH;				
			}else if(notifSettings.equals("EMAILS")){
				startTab=REGLAGES_TAB.ALERTESETEMAILS;
			}else if(notifSettings.equals("PRIVACY")){
				startTab=REGLAGES_TAB.CONFIDENTIALITE;
			}
			else if(notifSettings.equals("CONVENTIONS_BIDS")){
				startTab=REGLAGES_TAB.CONVENTIONS_ENCHERES;
			}
			else if(notifSettings.equals("CONVENTIONS_CARDS")){
				startTab=REGLAGES_TAB.CONVENTIONS_CARTE;
			}else
				startTab=REGLAGES_TAB.MENU;
		}

		// Read apart from the tab choice, so it applies whichever launch key was given; it
		// defaults to true.
		if(bundle != null)
			hasToGoToTheMenu = bundle.getBoolean("hasToGoToTheMenu", true);

		// Nothing is switched here: the tab's message, as mapped by Utils, is posted to the parent
		// handler, and the switch happens when onHandle receives it.
		getParent().getHandler().sendEmptyMessage(Utils.reglagesTabToInternalMessage(startTab).ordinal());
		// The menu's selection is the ordinal minus one, so OPTIONSDEJEU (4) selects 3 and MENU
		// gives -1.
		if(menu != null)
			menu.setCurrent(startTab.ordinal() - 1);

		return global;
    }
	
	public REGLAGES_TAB getCurrent(){
		return this.current;
	}
	
	public boolean hasToGoToTheMenu(){
		return hasToGoToTheMenu;
	}

	/**
	 * Does nothing when pTab is already current. Otherwise it creates a new page, gives it an
	 * options bundle, sets the title and replaces the container's fragment.
	 */
	private void switchTAB(REGLAGES_TAB pTab)
	{
		if(pTab != this.current)
		{
			String title = null;
			// mBackImage is looked up only when mIsFromGame is set, so the flag also keeps this
			// off a null view.
			if(pTab != REGLAGES_TAB.MENU && mIsFromGame)
				mBackImage.setVisibility(View.VISIBLE);
			
			this.current = pTab;
			Bundle bundle = new Bundle();
			
			switch(this.current)
			{
				case OPTIONSDEJEU:
					df = new GameSettings(); 
					title = getString(R.string.GameSettings);
					// The game settings page gets displaySounds false and the thin flag taken from
					// this screen's arguments.
					bundle.putBoolean("displaySounds", false);
					bundle.putBoolean("isThin", mIsThin);
					break;
				case ALERTESETEMAILS:
					df = new ReglagesAlertes();
					title = getString(R.string.Emails);
					break;
				case CONVENTIONS_ENCHERES:
					df = new ReglagesConventionsEncheres();
					title = getString(R.string.Conventions);
					bundle.putBoolean("displayTitleBar", false);
					// current is already set to pTab, so conventionCartes is false here and true
					// in the next case.
					bundle.putBoolean("conventionCartes", ((REGLAGES_TAB.CONVENTIONS_CARTE == this.current)?true:false));
					break;
				case CONVENTIONS_CARTE:
					df = new ReglagesConventionsCarte();
					title = getString(R.string.Conventions);
					bundle.putBoolean("displayTitleBar", false);
					bundle.putBoolean("conventionCartes", ((REGLAGES_TAB.CONVENTIONS_CARTE == this.current)?true:false));
					break;
				case CONFIDENTIALITE:
					df = new ReglagesConfidentialite();
					title = getString(R.string.privacy);
					break;
				case PUSH:
					df = new ReglagesPush();
					title = getString(R.string.Notifications);
					break;
				case SONS:
					df = new ReglagesSounds();
					title = getString(R.string.Sounds);
					break;
				// MENU, TITLE1 and TITLE2 all land here and show a new ReglagesMenu.
				default:
					df = new ReglagesMenu();
					title = getString(R.string.Settings);
					break;
			}
			
			if(title != null && this.title != null)
				this.title.setText(title);
			
			df.setArguments(bundle);
			
			// commit only schedules the transaction, so df may not be attached yet when this
			// returns.
			getChildFragmentManager().beginTransaction().replace(_container.getId(), df).commit();
		}
	}
	
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Paired with the unregister in onPause, so OPEN_* messages reach this screen only while
		// it is resumed.
		getParent().registerHandleListener(this);
        registerListeners();
	}

	@Override
	public void refreshParentState()
	{
		if(getParent() instanceof MenusActivity)
		{
			((MenusActivity)getParent()).setBackTextVisible(false);
			((MenusActivity)getParent()).setHamburgerVisible(true);
			((MenusActivity)getParent()).setBack(true);
			((MenusActivity)getParent()).setHamburgerBlack(true);
			((MenusActivity)getParent()).setHome(true);
			((MenusActivity)getParent()).set_currentTab(SCREEN.REGLAGES);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
        unregisterListeners();
		getParent().unregisterHandleListener(this);
	}

	@Override
	public boolean onBackPressed() {
		// True consumes the back press; false leaves it to the caller.
		return onCancelBtnPressed();
	}

	@Override
	public void onHandle(Message pMessage)
	{
		// pMessage.what must be an INTERNAL_MESSAGES ordinal; any message not listed is ignored.
		switch(INTERNAL_MESSAGES.values()[pMessage.what])
		{
			case OPEN_CONVENTIONS_ENCHERES:
				switchTAB(REGLAGES_TAB.CONVENTIONS_ENCHERES);
				break;
			case OPEN_CONVENTIONS_CARTE:
				switchTAB(REGLAGES_TAB.CONVENTIONS_CARTE);
				break;
			case OPEN_ALERTESETEMAILS:
				switchTAB(REGLAGES_TAB.ALERTESETEMAILS);
				break;
			case OPEN_CONFIDENTIALITE:
				switchTAB(REGLAGES_TAB.CONFIDENTIALITE);
				break;
			case OPEN_OPTIONSDEJEU:
				switchTAB(REGLAGES_TAB.OPTIONSDEJEU);
				break;
			case OPEN_MENU:
				switchTAB(REGLAGES_TAB.MENU);
				break;
			case OPEN_PUSH:
				switchTAB(REGLAGES_TAB.PUSH);
				break;
			case OPEN_SONS:
				switchTAB(REGLAGES_TAB.SONS);
				break;
			// The cases from here to OPEN_CONVENTIONS_CHANGERSYSTEME only retitle the screen for
			// subviews inside the conventions page; the tab stays the same.
			case OPEN_CONVENTIONS_SOUSCATEGORIES:
				if(title != null)
					title.setText(getString(R.string.Detail));
				break;
			case OPEN_CONVENTIONS_DETAIL:
				// Casts df to ReglagesConventions, so this message works only while a conventions
				// tab is shown.
				if(title != null)
					title.setText(((ReglagesConventions)df).getCurrentGroup());
				break;
			case OPEN_CONVENTIONS_MENU:
				if(title != null)
					title.setText(getString(R.string.Conventions));
				break;
			case OPEN_CONVENTIONS_SPECIFICITES:
				if(title != null)
					title.setText(getString(R.string.specificitesargine));
				break;
			case OPEN_CONVENTIONS_CHANGERSYSTEME:
				if(title != null)
					title.setText(getString(R.string.changemysystem));
				break;
			// After an email change, shows a notice and asks the server for fresh player info.
			case CHANGE_PLAYER_MAIL:
				getParent().info(getString(R.string.Information), getString(R.string.youremailhasbeenchanged));
				getPlayerInfo();
				break;
		}
	}
	
	private void getPlayerInfo()
	{
		Bundle data = new Bundle();
		data.putString("sessionId", CurrentSession.getSessionID());
		// The reply is posted to the parent handler tagged GET_PLAYER_INFO; this screen does not
		// handle that message itself.
		new Communicator<GetPlayerInfoResponse>(false, data, getParent().getHandler(), URL.Url.GETPLAYERINFO, INTERNAL_MESSAGES.GET_PLAYER_INFO, getContext(), new TypeReference<FbResponse<GetPlayerInfoResponse>>() {}).start();
	}

    private void registerListeners()
    {
        // The layout must provide the help view, while the cancel view may be absent.
        helpBtn.setOnClickListener(this);
        if(cancelBtn != null)
            cancelBtn.setOnClickListener(this);
    }

    private void unregisterListeners()
    {
        helpBtn.setOnClickListener(null);
        if(cancelBtn != null)
            cancelBtn.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == helpBtn.getId()) {
            onHelpBtnClicked();
        } else if(cancelBtn != null && v.getId() == cancelBtn.getId()) {
            // If onCancelBtnPressed did not consume the press, the base class back handling runs.
            if(!onCancelBtnPressed())
                super.onBackPressed();
        }
    }

    private void onHelpBtnClicked() {
        // Both convention tabs open the card_games help anchor; every other tab opens setting.
        switch (current) {
            case CONVENTIONS_ENCHERES:
            case CONVENTIONS_CARTE:
                openHelpForAncre("card_games");
                break;
            default:
                openHelpForAncre("setting");
        }
    }

	/**
	 * Gère l'action de clic sur le bouton cancel
	 * Certaines actions restent au niveau des fragments, notamment si une action est nécessaire
	 * @return true si l'action est depilé, false si l'action n'est pas dépilé et doit etre gérée par le parent.
	 */
	private boolean onCancelBtnPressed() {
		// Spécificité qui appartient à la fenetre des réglages
		if(current == REGLAGES_TAB.OPTIONSDEJEU && ((GameSettings)df).flipper!= null && ((GameSettings)df).flipper.getDisplayedChild() != 0) {
			((GameSettings)df).flipper.setDisplayedChild(0);
			// Consumed: the game settings flipper was on a later child and is now back on its
			// first.
			return true;
		}

		// Bidding conventions unwind one level per press. An editable DETAIL goes back to
		// SOUSCATEGORIES and any other non-MENU window goes to MENU; only at MENU does the press
		// fall through.
		if(current == REGLAGES_TAB.CONVENTIONS_ENCHERES) {
			if(((ReglagesConventions) df).getCurrent() == ReglagesConventions.ReglagesConventionsArgineWindow.DETAIL &&
					((ReglagesConventions) df).allowToEdit) {
				((ReglagesConventions) df).changeCurrentWindow(ReglagesConventions.ReglagesConventionsArgineWindow.SOUSCATEGORIES);
				return true;
			}
			else if (((ReglagesConventions) df).getCurrent() != ReglagesConventions.ReglagesConventionsArgineWindow.MENU) {
				((ReglagesConventions) df).changeCurrentWindow(ReglagesConventions.ReglagesConventionsArgineWindow.MENU);
				return true;
			}
		}

		// Card conventions go straight back to their MENU window from any other window.
		if(current == REGLAGES_TAB.CONVENTIONS_CARTE && ((ReglagesConventions)df).getCurrent() != ReglagesConventions.ReglagesConventionsArgineWindow.MENU) {
			((ReglagesConventions) df).changeCurrentWindow(ReglagesConventions.ReglagesConventionsArgineWindow.MENU);
			return true;
		}

		// Without a side menu pane, a non-menu tab returns to the MENU tab in the content area, if
		// hasToGoToTheMenu allows it.
		if(current != REGLAGES_TAB.MENU && hasToGoToTheMenu && _menu == null) {
			if(mBackImage != null)
				mBackImage.setVisibility(View.GONE);
			switchTAB(REGLAGES_TAB.MENU);
			return true;
		}


		// From a game, the screen also resets to MENU here, yet still returns false, so the caller
		// handles the press as well.
		if(mIsFromGame) {
			if(mBackImage != null) {mBackImage.setVisibility(View.GONE);}
			switchTAB(REGLAGES_TAB.MENU);
		}

		return false;
	}
}
