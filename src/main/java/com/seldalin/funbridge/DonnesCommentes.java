/*
 * Dialog fragment showing a fixed list of three names, each row built from the
 * donnescommentees_line layout, that switches the parent activity to the TRAINING tab when any row
 * is tapped. onCreateView inflates the layout, stores the inflater that MenuAdapter.getView later
 * uses, wires the cancel button when the layout has one, and attaches the adapter and the click
 * listener to the list. Messages passed to onHandle are ignored.
 */
package com.seldalin.funbridge;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.TABS;

public class DonnesCommentes extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener, AdapterView.OnItemClickListener
{
	private ListView listMenu;
	
	   /**
	    * Keeps a row's child views, stored as the row's tag, so a recycled row skips the
	    * findViewById lookups.
	    */
	   private class ViewHolder
		{
			private TextView name;
			private ImageView avatar;
			private ImageView flag;
		}   
	   
	   /**
	    * Backs the adapter: the row count, the items and the row texts all come from this array.
	    */
	   private String [] list = {"Marc Dupuis", "Henri Vasseur", "Tom Baker"};
   
	   
	   @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
		{
			global = inflater.inflate(R.layout.donnescommentes, container, false);
			_mContext = getActivity();
			// Must be set before the list draws, because getView inflates new rows with it.
			_mInflater = inflater;
					
			/* setting event listener on cancel button */
			if (global.findViewById(R.id.cancel) != null)
				global.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v) {cancel();}});
			
			listMenu = (ListView)global.findViewById(R.id.trainingmenu_menu);
			listMenu.setAdapter(new MenuAdapter());
			listMenu.setOnItemClickListener(this);
					
			return global;
		}
	   
		/**
		 * The tapped position is ignored; every row opens the same tab with no arguments.
		 */
		public void onItemClick(AdapterView<?> adapter, View view, int position, long id) 
		{
			getParent().switchContent(TABS.TRAINING, null);
		}
	
		
		private class MenuAdapter extends BaseAdapter 
		{    	
			@Override
			public int getCount() 
			{
				return list.length;
			}
	
			@Override
			public Object getItem(int position) 
			{
				return list[position];
			}

			@Override
			public long getItemId(int position) 
			{
				// Every row reports id 0, so ids cannot tell rows apart.
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) 
			{
				View view = convertView;
				ViewHolder viewHolder;
				
				// A null convertView means there is no recycled row, so one is inflated and its
				// holder attached; otherwise the holder is taken back from the tag.
				if (view == null) 
				{
					view = _mInflater.inflate(R.layout.donnescommentees_line, parent, false);
					viewHolder = new ViewHolder();
					viewHolder.name = (TextView)view.findViewById(R.id.donnescommentees_line_name);
					viewHolder.avatar = (ImageView)view.findViewById(R.id.donnescommentees_line_image);
					viewHolder.flag = (ImageView)view.findViewById(R.id.donnescommentees_line_flag);
					view.setTag(viewHolder);        		      
				} 
				else 
				{
					viewHolder = (ViewHolder)view.getTag();        		      
				}
				
				viewHolder.name.setText(list[position]);
	
				return view;
			}    	
		}


		@Override
		public void onHandle(Message msg) 
		{
			// No message has a case, so every message falls through to default and nothing
			// happens.
			switch(INTERNAL_MESSAGES.values()[msg.what])
			{						
				default:
					break;
			}
		}	   
}
