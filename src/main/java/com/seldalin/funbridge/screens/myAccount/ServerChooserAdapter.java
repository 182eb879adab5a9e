/*
 * Feeds a list widget with every URL.URLroot constant in declaration order. Each constant is shown
 * by its enum name in a NexaRegular text view, which is reused when the list passes one back.
 * getItemCasted returns the same item as getItem, typed as URLroot.
 */
package com.seldalin.funbridge.screens.myAccount;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

import java.util.Arrays;
import java.util.List;

public class ServerChooserAdapter extends BaseAdapter
{
	private List<URL.URLroot> serversRoot;


	public ServerChooserAdapter()
	{
		this.serversRoot = Arrays.asList(URL.URLroot.values());
	}

	@Override
	public int getCount()
	{
		return serversRoot.size();
	}


	@Override
	public Object getItem(int i)
	{
		return serversRoot.get(i);
	}


	public URL.URLroot getItemCasted(int i)
	{
		return serversRoot.get(i);
	}


	@Override
	public long getItemId(int i)
	{
		// An enum's hashCode is identity-based, so these ids stay stable only within one run of
		// the process.
		return getItem(i).hashCode();
	}


	@Override
	public View getView(int i, View currentView, ViewGroup viewGroup)
	{
		if (currentView == null)
		{
			currentView = new NexaRegular(viewGroup.getContext());
		}

		((TextView) currentView).setText(serversRoot.get(i).name());
		return currentView;
	}
}
