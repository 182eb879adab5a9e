/*
 * Hosts the community section: a title, an optional side menu and a content area where one child
 * fragment per tab is swapped in. The starting tab comes from the "mMyAccount" argument. onResume
 * redisplays the remembered tab, or the default on first show, and registers this fragment for
 * internal messages that it maps to tab switches until onPause unregisters it. On non-tablet
 * devices the back key returns to the menu tab before leaving, and so does the cancel button when
 * there is no side menu.
 */
package com.seldalin.funbridge.screens.community;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;

public class Communaute extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener
{
    private TextView title;
    private ViewGroup _container;
    private ViewGroup _menu;
    /**
     * Null until the first switchTAB call; onResume uses that to fall back to defaultTab.
     */
    private COMMUNAUTE_TABS current;
    private COMMUNAUTE_TABS defaultTab;
    /**
     * Read from the arguments. When false, cancel leaves the section directly instead of first
     * showing the menu tab.
     */
    private boolean hasToGoToTheMenu = true;

    /**
     * The child fragment currently in the content area, replaced on each tab switch.
     */
    public FunBridgeFragment df;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.communaute,container,false);
        title = (TextView) global.findViewById(R.id.communaute_title);
        _container = (ViewGroup) global.findViewById(R.id.communaute_includelayout);
        _menu = (ViewGroup) global.findViewById(R.id.communaute_includemenu);

        Bundle b = getArguments();
        if(b!=null) {
            hasToGoToTheMenu = b.getBoolean("hasToGoToTheMenu", true);
        }

        // The side menu exists only when the layout has its container; it is told which entry to
        // highlight further down.
        CommunauteMenu menu = null;
        if(_menu != null) {
            menu = new CommunauteMenu();
            this.getChildFragmentManager().beginTransaction().replace(_menu.getId(), menu).commit();
        }

        if(global.findViewById(R.id.cancel) != null) {
            global.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    // From a content tab with no side menu, cancel first goes back to the menu
                    // tab. From the menu, with a side menu, or with the flag off, it cancels and
                    // asks the parent for the dashboard.
                    if(current != COMMUNAUTE_TABS.MENU && hasToGoToTheMenu && _menu == null) {
                        switchTAB(COMMUNAUTE_TABS.MENU);
                    }
                    else {
                        cancel();
                        if (getParent() != null) {
                            getParent().switchContent(SCREEN.DASHBOARD, null);
                        }
                    }
                }
            });
        }

        if(b!=null && b.containsKey("mMyAccount")) {
            // The stored int is taken as a tab ordinal, so 2 opens MYCOUNTY; a value outside 0 to
            // 5 throws.
            defaultTab = COMMUNAUTE_TABS.values()[b.getInt("mMyAccount")];
        }
        else {
            defaultTab = COMMUNAUTE_TABS.TOUS;
        }

        if(menu!=null) {
            menu.setCurrent(Utils.communauteTabToGroup(defaultTab), Utils.communauteTabToChild(defaultTab));
        }

        return global;
    }

    @Override
    public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);
        // Forced, so coming back to the screen rebuilds the child fragment for the current tab
        // even though current has not changed.
        switchTAB(current==null?defaultTab:current, true);
    }

    public COMMUNAUTE_TABS getCurrent()
    {
        return this.current;
    }

    public boolean hasToGoToTheMenu() {
        return hasToGoToTheMenu;
    }

    private void switchTAB(COMMUNAUTE_TABS i)
    {
        switchTAB(i, false);
    }

    /**
     * Does nothing when the tab is already shown, unless forced. Otherwise it builds the tab's
     * fragment and arguments, sets the title, records current, then replaces the content area.
     * Every tab value has a case, so df is set before setArguments.
     */
    private void switchTAB(COMMUNAUTE_TABS i, boolean forced)
    {
        if(i!=current || forced)
        {
            Bundle b = new Bundle();
            String t = null;
            switch(COMMUNAUTE_TABS.values()[i.ordinal()])
            {
                case MENU:
                    df = new CommunauteMenu();
                    t = getString(R.string.Community);
                    break;
                case TOUS:
                    df = new CommunauteGetPlayers();
                    // The player list receives its filter as an ordinal of the connected-players
                    // type. The country and series tabs also pass the session player's country
                    // code or series.
                    b.putInt("type", Constants.CONNECTEDPLAYERS_TYPE.ALL.ordinal());
                    t = getString(R.string.All);
                    break;
                case MYCOUNTY:
                    df = new CommunauteGetPlayers();
                    b.putInt("type", Constants.CONNECTEDPLAYERS_TYPE.MON_PAYS.ordinal());
                    b.putString("countryCode", CurrentSession.getPlayerProfile().countryCode);
                    t = getString(R.string.MyCountry);
                    break;
                case MYSERIE:
                    df = new CommunauteGetPlayers();
                    b.putInt("type", Constants.CONNECTEDPLAYERS_TYPE.MA_SERIE.ordinal());
                    b.putString("serie", CurrentSession.getPlayerInfo().serie);
                    t = getString(R.string.MySerie);
                    break;
                case FRIENDS:
                    df = new CommunauteGetPlayers();
                    b.putInt("type", Constants.CONNECTEDPLAYERS_TYPE.FRIENDS.ordinal());
                    t = getString(R.string.Myfriends);
                    break;
                case COUNTRIES:
                    df = new CommunauteCountries();
                    t = getString(R.string.Community);
                    break;
            }

            if(t!=null && title!=null) { title.setText(t); }

            df.setArguments(b);
            // current changes only once a switch is actually made, which the equality test at the
            // top relies on.
            current = i;

            this.getChildFragmentManager().beginTransaction().replace(_container.getId(), df).commit();
        }
    }

    @Override
    public boolean onBackPressed()
    {
        // On phones, a back press from any content tab returns to the menu tab and is consumed. On
        // tablets, or from the menu, the default handling runs.
        if(!isTablette())
        {
            if(current!=COMMUNAUTE_TABS.MENU)
            {
                switchTAB(COMMUNAUTE_TABS.MENU);
                return true;
            }
            return super.onBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public void refreshParentState() {
        if(getParent() instanceof MenusActivity)
        {
            MenusActivity parent = (MenusActivity)getParent();

            parent.setBackTextVisible(false);
            parent.setHamburgerVisible(true);
            parent.setBack(true);
            parent.setHamburgerBlack(true);
            parent.setHome(true);
            parent.set_currentTab(SCREEN.COMMUNAUTE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getParent().unregisterHandleListener(this);
    }

    public enum COMMUNAUTE_TABS {
        MENU,
        TOUS,
        MYCOUNTY,
        MYSERIE,
        FRIENDS,
        COUNTRIES
    }

    @Override
    public void onHandle(Message msg)
    {
        // msg.what must be an ordinal of the internal message enum. Messages with no tab of their
        // own only hide the splash.
        switch(INTERNAL_MESSAGES.values()[msg.what])
        {
            case OPEN_COMMUNAUTE_COUNTRIES:
                switchTAB(COMMUNAUTE_TABS.COUNTRIES);
                break;

            case OPEN_COMMUNAUTE_MASERIE:
                switchTAB(COMMUNAUTE_TABS.MYSERIE);
                break;

            case OPEN_COMMUNAUTE_MONPAYS:
                switchTAB(COMMUNAUTE_TABS.MYCOUNTY);
                break;

            case OPEN_COMMUNAUTE_TOUS:
                switchTAB(COMMUNAUTE_TABS.TOUS);
                break;

            // Besides switching tabs, this also hides the splash, which the other tab messages
            // leave alone.
            case OPEN_MENU:
                switchTAB(COMMUNAUTE_TABS.MENU);
                splashOFF();
                break;

            case OPEN_COMMUNAUTE_FRIENDS:
                switchTAB(COMMUNAUTE_TABS.FRIENDS);
                break;

            default:
                splashOFF();
                break;
        }
    }
}
