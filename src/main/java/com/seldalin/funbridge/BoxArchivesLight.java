/*
 * A tappable home-screen box: a click anywhere plays the clic animation, and only when that
 * animation ends does it ask the parent to switch to the archives tab.
 */
package com.seldalin.funbridge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import common.AnimListener;
import common.FunBridgeDialogFragment;
import common.TABS;

public class BoxArchivesLight extends FunBridgeDialogFragment
{	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{	global =  inflater.inflate(R.layout.boxarchiveslight, container, false);

		global.setOnClickListener(new View.OnClickListener()
		{ @Override public void onClick(View v) 
		  {	final View tmp = v;
			Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.clic);
			// Navigation waits for onAnimationEnd so the click feedback finishes before the
			// content changes.
			animation.setAnimationListener(new AnimListener()
			{
				@Override
				public void onAnimationEnd(Animation animation)
				{	getParent().switchContent(TABS.ARCHIVES,null);
				}	
			});	
			tmp.startAnimation(animation);
		  } 
		});
		
		return(global);	
	}
}
