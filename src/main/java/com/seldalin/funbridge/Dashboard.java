/*
 * Builds the dashboard out of eleven box fragments, one per screen section, created fresh each
 * time the view is created. On each resume, a single transaction places every box into its
 * container; on pause, a matching transaction removes them all. Tapping the logo opens the About
 * dialog. onHandle ignores every message.
 */
package com.seldalin.funbridge;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import common.About;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;

/**
 * Dashboard class
 * Display out the Dashboard
 */
public class Dashboard extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener
{	
	Fragment series;
	Fragment day;
	Fragment friends;
	Fragment defis;
	Fragment training;
	Fragment community;
	Fragment mail;
	Fragment account;
    Fragment creditslight;
    Fragment settingslight;
    Fragment archiveslight;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
	    global = inflater.inflate(R.layout.dashboard, container, false);

        // These instances are reused by every onResume and onPause until the view is created
        // again.
        series = new BoxSeriesLight();
        friends = new BoxMyFriendsLight();
        defis = new BoxDefisLight();
        day = new BoxDayLight();
        training = new BoxTrainingLight();
        community = new BoxCommunityLight();
        mail = new BoxMailLight();
        account = new BoxMyAccountLight();
        creditslight = new BoxCreditsLight();
        settingslight = new BoxSettingsLight();
        archiveslight = new BoxArchivesLight();

        global.findViewById(R.id.dashboard_logo).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                About dialog = new About();
                dialog.show(getFragmentManager(), null);
            }
        });


		return global;
    }
	
	/**
	 * Register to get event sent by the activity.
	 */
	@Override
	public void onResume() 
	{
		super.onResume();
		getParent().registerHandleListener(this);

        // replace swaps in the box for each container id. The eleven calls here must stay in step
        // with the eleven removals in onPause.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.
            replace(R.id.dashboard_series, series).
            replace(R.id.dashboard_myfriends, friends).
            replace(R.id.dashboard_defis, defis).
            replace(R.id.dashboard_day, day).
            replace(R.id.dashboard_training, training).
            replace(R.id.dashboard_community, community).
            replace(R.id.dashboard_mailbox, mail).
            replace(R.id.dashboard_myaccount, account).
            replace(R.id.dashboard_archives, archiveslight).
            replace(R.id.dashboard_credits, creditslight).
            replace(R.id.dashboard_settings, settingslight).commit();
        }
	
	/**
	 * Unregister to get event sent by the activity.
	 */
	@Override
	public void onPause() 
	{
		super.onPause();
		getParent().unregisterHandleListener(this);

        // Removes every box added in onResume, so the next resume adds them again to empty
        // containers.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.remove(series).
                remove(friends).
                remove(defis).
                remove(day).
                remove(training).
                remove(community).
                remove(mail).
                remove(account).
                remove(settingslight).
                remove(creditslight).
                remove(archiveslight).commit();
    }

	
	/**
	 * Get the message sent by the activity.
	 */
	public void onHandle(Message msg) 
	{
	}
}
