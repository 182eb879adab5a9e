/*
 * Shows the community menu as an expandable list of two groups that stay open: four navigation
 * rows, then three rows of community statistics. The four counters are copied from the session's
 * ContextInfo into static fields when the view is built, and again on every message the parent
 * activity passes in while the fragment is resumed, after which the adapter is redrawn. A child
 * click is turned into an INTERNAL_MESSAGES value by Utils. The click is remembered as the current
 * row and is posted as that value's ordinal on the parent's handler. The current row is drawn with
 * a light grey background.
 */
package com.seldalin.funbridge.screens.community;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.ContextInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CommunauteMenu extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener,ExpandableListView.OnChildClickListener {
				
	private Handler handler;
	private ExpandableListView expandableListView;

	/**
	 * Selected group and child, with -1 meaning no row is highlighted, since real positions are
	 * never negative; set by onChildClick and setCurrent, read by getChildView.
	 */
	private int _currentGroup = -1;
	private int _currentChild = -1;
	
	/**
	 * Static, so the counts are shared by all instances of this fragment and stay 0 until a
	 * ContextInfo has been read.
	 */
	private static int nbActivePlayers;
	private static int nbCountries;
	private static int nbDefis;
	private static int nbPlayerConnected;
			
	private static final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
	/**
	 * Groups digits by thousands, so 1234567 formats as 1,234,567 under an English default locale.
	 */
	private static final DecimalFormat format = new DecimalFormat("#,###", symbols);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		global=inflater.inflate(R.layout.communaute_menu, container, false);
		// onChildClick posts through this handler, so it must be fetched before any click can
		// arrive.
		handler = getParent().getHandler();

		// With no context info yet, the counters keep their earlier values, or 0 on first use.
		ContextInfo contextInfo = CurrentSession.getContextInfo();
		if (contextInfo!=null) {
			nbActivePlayers = contextInfo.nbActivePlayers;
			nbCountries = contextInfo.nbCountryCode;
			nbDefis = contextInfo.nbDuelCommunity;
			nbPlayerConnected = contextInfo.nbPlayerConnected;
		}

		expandableListView = (ExpandableListView) global.findViewById(R.id.communaute_menu_listView);
		expandableListView.setAdapter(adapter);

		// Opens every group at creation; because the group click listener below consumes clicks,
		// they stay open.
		for(int i=0; i < adapter.getGroupCount(); i++)
			expandableListView.expandGroup(i);

		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick (ExpandableListView parent, View v, int groupPosition, long id) {
				return true; // This way the expander cannot be collapsed
			}
		});

		// Remove the default group indicator icon:
		expandableListView.setGroupIndicator(null);
		expandableListView.setOnChildClickListener(this);

		symbols.setGroupingSeparator(' ');
		return global;
	}

	@Override
	public void refreshParentState() {
		// Does nothing when the host is not a MenusActivity.
		if (getParent() instanceof MenusActivity) {
			MenusActivity activity = (MenusActivity) getParent();			
			activity.setBackTextVisible(false);
			activity.setHamburgerVisible(true);
			activity.setBack(true);
			activity.setHamburgerBlack(true);
			activity.setHome(true);
			activity.set_currentTab(SCREEN.COMMUNAUTE);
		}
	}

	private String format(int number) {
		return format.format(number);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Registered in onResume and removed in onPause, so every resume registers again.
		getParent().registerHandleListener(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		getParent().unregisterHandleListener(this);
	}
	@Override
	public void onHandle(Message message) {
		// message.what is read as an INTERNAL_MESSAGES ordinal; a value outside that range throws
		// ArrayIndexOutOfBoundsException.
		INTERNAL_MESSAGES mes = INTERNAL_MESSAGES.values()[message.what];
		switch (mes) {
		
		// The switch has only a default branch, so every message kind re-reads the counters and
		// redraws the list.
		default:
		ContextInfo contextInfo = CurrentSession.getContextInfo();
		if (contextInfo!=null) {
			nbActivePlayers = contextInfo.nbActivePlayers;
			nbCountries = contextInfo.nbCountryCode;
			nbDefis = contextInfo.nbDuelCommunity;
			nbPlayerConnected = contextInfo.nbPlayerConnected;
		}
		adapter.notifyDataSetChanged();
		break;
		} 
			
	}
	
	/**
	 * Holders are stored as view tags, so recycled rows skip the findViewById lookups.
	 */
	private class ViewHolderProfileChild {
		TextView name;
		View fleche;
		View container;
	}
    private class ViewHolderProfileGroup {
		TextView group;
	}
	
	/**
	 * The adapter has a fixed shape and no data objects: each label is built from the group and
	 * child positions, so getGroup and getChild return null and every id is 0.
	 */
	private BaseExpandableListAdapter adapter = new BaseExpandableListAdapter() {
		
		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {	
			return true;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ViewHolderProfileChild holder; 
			if (convertView==null) {
				convertView = getLayoutInflater().inflate(R.layout.communaute_menu_child, parent, false);			
				holder = new ViewHolderProfileChild();
				holder.name = (TextView)convertView.findViewById(R.id.communaute_menu_line_title);
				holder.fleche = convertView.findViewById(R.id.communaute_menu_line_fleche);
				holder.container =convertView.findViewById(R.id.communaute_menu_line_container);
				convertView.setTag(holder);
			}
			else 		
				holder = (ViewHolderProfileChild)convertView.getTag();	
			
			// set group
			String label;
			// The arrow is shown on every row except the active players and duels-in-progress
			// statistics.
			boolean showfleche = true;
			switch (groupPosition) {
			case 0:
				switch (childPosition) {
				case 0:
					label = getString(R.string.All);
					break;
				case 1:
					label = getString(R.string.byCountry);
					break;
				case 2:
					label = getString(R.string.bySerie);
					break;
				case 3:
                    // When 3 friends are connected, the label becomes the Myfriends text plus "
                    // (3)"; with 0 the count is left off.
                    int connected = CachePlayer.getConnected();
                    if (connected>0) {
                        label = getString(R.string.Myfriends)+" ("+connected+")";
                    }
                    else label = getString(R.string.Myfriends);
					break;
				default:
					label = getString(R.string.All);
					break;
				}
				
				break;
			case 1:
				switch (childPosition) {
				case 0:
					// For example, 120 countries gives "120 " followed by the nbCountryCode text.
					label = format(nbCountries)+" "+getString(R.string.nbCountryCode);
					break;
				case 1:
					showfleche = false;
					label = format(nbActivePlayers)+" "+getString(R.string.activePlayers);
					break;
				case 2:
					showfleche = false;
					label = format(nbDefis)+" "+getString(R.string.defisencours);
					break;
				default:
					label = format(nbCountries)+" "+getString(R.string.nbCountryCode);
					break;
			}
				break;
			default:
	 			label = getString(R.string.All);
	 			break;
			}
			
			holder.name.setText(label);
			if (showfleche) {
				holder.fleche.setVisibility(View.VISIBLE);
			}
			else
				holder.fleche.setVisibility(View.INVISIBLE);
			
			// set for current
			if (childPosition==_currentChild && groupPosition==_currentGroup) {
				holder.container.setBackgroundColor(getResources().getColor(R.color.FunBridgeGrisClair));
			}
			else {
				holder.container.setBackgroundColor(getResources().getColor(R.color.Transparent));
			}

			return convertView;
		}


		@Override
		public long getGroupId(int groupPosition) {		
			return 0;
		}

		@Override
		public int getGroupCount() {		
			return 2;
		}

		@Override
		public Object getGroup(int groupPosition) {	
			return null;
		}

		@Override
		public int getChildrenCount(int groupPosition) {	
			// Any group other than 0 reports three children, matching the three statistic rows.
			if (groupPosition==0)
				return 4;
			else
				return 3;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {	
			return 0;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
            ViewHolderProfileGroup holder;
            if (convertView==null) {
                convertView = getLayoutInflater().inflate(R.layout.communaute_menu_group, parent, false);
                holder = new ViewHolderProfileGroup();
                holder.group = (TextView)convertView.findViewById(R.id.communaute_menu_line_title);
                convertView.setTag(holder);
            }
            else
                holder = (ViewHolderProfileGroup)convertView.getTag();
            switch (groupPosition) {
                case 0:
                	// Layouts that contain the bigSize view show the title without a count; in the
                	// others, 2500 connected players adds " (2,500)".
                	if (global.findViewById(R.id.communaute_menu_bigSize)!=null) {
                		holder.group.setText(R.string.connectedPlayers);
					}
					else
                    	holder.group.setText(getString(R.string.connectedPlayers)+" ("+format(nbPlayerConnected)+")");
                    break;
                case 1:
                	holder.group.setText(R.string.Community);
                	break;
                default:
                 	holder.group.setText("");
                    break;
            }

            return convertView;
		}
	};

	/**
	 * Redraws right away, so the highlight moves to the new row.
	 */
	public void setCurrent(int group, int child) {
		_currentChild = child;
		_currentGroup = group;
		adapter.notifyDataSetChanged();
	}
	
	// MenusActivity manage click
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		
		// OPEN_MENU and unmapped (null) positions send nothing; the method returns false in every
		// case, so the click is never marked consumed.
		INTERNAL_MESSAGES mes = Utils.communauteGroupChildToInternalMessage(groupPosition, childPosition);
		if (mes == INTERNAL_MESSAGES.OPEN_MENU)
			return false;
		
		if (mes != null) {
			// Stored without a redraw; the highlight appears on the next adapter refresh, such as
			// the one in onHandle or setCurrent.
			_currentGroup = groupPosition;
			_currentChild = childPosition;
			// The ordinal is sent as message.what, the same form onHandle decodes through
			// INTERNAL_MESSAGES.values().
			handler.sendEmptyMessage(mes.ordinal());
		}
		return false;
	}
}
