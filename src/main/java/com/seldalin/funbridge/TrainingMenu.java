/*
 * Shows a three-row menu built from string resources. Tapping the third row switches the parent to
 * the DONNESCOMMENTEES content, and tapping either of the first two switches to TRAINING. The menu
 * never changes CurrentSession.trainingResultType, so the IMP and per peer rows open the same
 * screen.
 */
package com.seldalin.funbridge;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.TABS;

public class TrainingMenu extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener, AdapterView.OnItemClickListener {

	/**
	 * Row order matters: onItemClick decides what to open from the position in this array.
	 */
	private int list[] = {R.string.IMP,R.string.PerPeer, R.string.About};
	private ListView listMenu;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.trainingmenu, container, false);
		_mContext = this.getActivity();
		_mInflater = inflater;
		if(global.findViewById(R.id.cancel)!=null) {
			global.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					cancel();
				}
			});
		}
		listMenu = (ListView)global.findViewById(R.id.trainingmenu_menu);
		listMenu.setAdapter(new MenuAdapter());
		listMenu.setOnItemClickListener(this);
		return global;
	}
	
	
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 2 is the About entry; every other position falls to the default case.
		switch(position) {
		case 2:
			getParent().switchContent(TABS.DONNESCOMMENTEES, null);
			break;
		default:
			getParent().switchContent(TABS.TRAINING, null);
			break;
		}
		
	}




	@Override
	public void onHandle(Message msg) {
		// No message is handled here, but msg.what is still turned into an enum value, which
		// throws if it is out of range.
		INTERNAL_MESSAGES im = INTERNAL_MESSAGES.values()[msg.what];
		switch(im) {
		default:
			break;
		}
	}
	
	/**
	 * Each row holds a string resource id, and setText(int) resolves it to text.
	 */
	private class MenuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the resource id boxed as an Integer.
			return list[position];
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if(convertView==null) {
				convertView = _mInflater.inflate(R.layout.trainingmenu_line,  parent, false);
				vh = new ViewHolder();
				vh.name = (TextView)convertView.findViewById(R.id.trainingmenu_menu_name);
				convertView.setTag(vh);
			} else
				vh = (ViewHolder)convertView.getTag();
			vh.name.setText(list[position]);
			return convertView;
		}
	
	
	}
	
	/**
	 * Caches the row's text view in the row tag so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		private TextView name ;
	}
}
