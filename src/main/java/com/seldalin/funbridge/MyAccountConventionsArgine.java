/*
 * Shows bridge bidding conventions parsed from a bundled JSON resource as an always-expanded list
 * of groups, with each row showing the value that the selected profile gives that convention. A
 * dialog lists the profiles grouped by the part of the name before " - ". Choosing one stores its
 * id under "convention" in the "FunBridgePreferences" shared preferences and reloads the value
 * array that drives the rows. When the selected id equals the number of profiles, tapping a row
 * cycles that convention's value, and the result is saved as the "conventionFreeProfile" digit
 * string. Preference changes seen while the fragment is resumed set a flag, and onPause then sends
 * the settings string to the server.
 */
package com.seldalin.funbridge;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import argine.ConventionsArgine;
import argine.ProfileArgine;

import common.Communicator;
import common.CurrentSession;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.Response;
import common.URL;
import common.Utils;
import common.WebViewActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

import responses.SetPlayerInfoSettingsResponse;

/**
 * Acts as the child-click listener for the main list and as a shared-preference listener, which is
 * registered in onResume and unregistered in onPause.
 */
public class MyAccountConventionsArgine extends FunBridgeDialogFragment implements ExpandableListView.OnChildClickListener,SharedPreferences.OnSharedPreferenceChangeListener {
	private ViewFlipper viewFlipper;
	private View viewall;
	private TextView currentprofile;
	private ExpandableListView listView;
	private AdapterExpandableList adapterExpandableList;
	/**
	 * Parsed model holding the convention groups and the profiles; it stays null if parsing
	 * throws.
	 */
	private ConventionsArgine argine=null;
	/**
	 * Each char is a digit indexed by convention id that selects one of that convention's values,
	 * so "0210" gives convention 2 its value 1; conventionFreeProfile is the editable set and
	 * stays empty until loaded or seeded.
	 */
	private char[] conventionFreeProfile=new char[0],currentProfile=new char[0];
	/**
	 * Id of the selected profile; a value equal to argine.profiles.size() matches no listed
	 * profile and marks the editable mode.
	 */
	private int conventionInt=0;
	/**
	 * Set by any preference change while registered; onPause uploads settings only when it is
	 * true.
	 */
	private boolean hasModifiedValues=false;
	private Dialog dfProfiles;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		global = (View) inflater.inflate(R.layout.myaccount_conventionsargine, container, false);
		_mContext=getActivity();
		_mInflater=inflater;
		ObjectMapper objectMapper = new ObjectMapper();
		// Lets the JSON carry fields that ConventionsArgine does not declare.
		objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false); 
		JsonFactory jsonFactory = new JsonFactory();
		try {
			 JsonParser jp = jsonFactory.createJsonParser(getResources().openRawResource(R.raw.json));
        	 argine = objectMapper.readValue(jp, ConventionsArgine.class);
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Moves the profile at index 12 to index 6, shifting the old entries 6 to 11 up by one, so
		// list index and profile id no longer match; this needs at least 13 profiles.
		if (argine!=null)
		{
			ProfileArgine strongTwo=argine.profiles.get(12);
			argine.profiles.remove(12);
			argine.profiles.add(6, strongTwo);
		}
		viewFlipper=(ViewFlipper)global.findViewById(R.id.myaccount_conventionsargine_viewFlipper);
		viewall=global.findViewById(R.id.myaccount_conventionsargine_viewall);
		viewall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Child 1 of the flipper is the full conventions view; updateProfile and the
				// profile dialog also switch to it.
				viewFlipper.setDisplayedChild(1);
			}
		});
		currentprofile=(TextView)global.findViewById(R.id.myaccount_conventionsargine_currentprofile);
		global.findViewById(R.id.myaccount_conventionsargine_specificites).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent= new Intent(getActivity(), WebViewActivity.class);
				// The help URL template is filled with the lowercased language code.
				intent.putExtra("url",String.format(URL.getUrl(URL.Url.HELP_ARGINE), Utils.getLanguage().toLowerCase(Locale.getDefault())));
				startActivityForResult(intent, 42);
			}
		});
		// Must run after currentprofile and viewFlipper are looked up, because it writes the label
		// and may flip the view.
		updateProfile();
		global.findViewById(R.id.myaccount_conventionsargine_changeprofiles).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dfProfiles = new ProfilesArgine(getActivity(),R.style.profiles_argine);
				dfProfiles.setCancelable(true);
				dfProfiles.setCanceledOnTouchOutside(true);
				dfProfiles.show();
			}
		});
		listView=(ExpandableListView)global.findViewById(R.id.myaccount_conventionsargine_expandableListView);
		adapterExpandableList=new AdapterExpandableList();
		listView.setAdapter(adapterExpandableList);
		int count=adapterExpandableList.getGroupCount();
		// All groups start expanded, and the group click listener below returns true to consume
		// clicks, so they never collapse.
		for(int i=0;i<count;i++)
			listView.expandGroup(i);
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
										int groupPosition, long id) {
				return true;
			}
		});
		listView.setGroupIndicator(null);
		// Child taps go to this fragment's onChildClick, which edits values only in editable mode.
		listView.setOnChildClickListener(this);
		return global;
	}
	
	/**
	 * Renders argine.groups as headers and their conventions as rows, reading each row's value
	 * from currentProfile.
	 */
	private class AdapterExpandableList extends BaseExpandableListAdapter
	{
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
								 View convertView, ViewGroup parent) {
			ViewHolderGroup vhg;
			if (convertView==null)
			{
				convertView=_mInflater.inflate(R.layout.myaccount_conventionsargine_groupargine, parent, false);
				vhg=new ViewHolderGroup();
				vhg.name=(TextView)convertView.findViewById(R.id.myaccount_conventionsargine_groupargine_name);
				convertView.setTag(vhg);
			}
			else
				vhg=(ViewHolderGroup)convertView.getTag();
			// Group titles pass through Utils.formatStringArgine before display.
			vhg.name.setText(Utils.formatStringArgine(_mContext,argine.groups.get(groupPosition).title));
			return convertView;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public int getGroupCount() {
			return argine.groups.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return argine.groups.get(groupPosition);
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return argine.groups.get(groupPosition).conventions.size();
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
								 boolean isLastChild, View convertView, ViewGroup parent) {
			Context context;
			LayoutInflater inflater;
			// Falls back to the context and inflater kept from onCreateView when the fragment is
			// no longer attached.
			if(getActivity()!=null)
			{
				context=getActivity();
				inflater=getActivity().getLayoutInflater();
			}
			else
			{
				context=_mContext;
				inflater=_mInflater;
			}
			ViewHolderChild vhc;
			if (convertView==null) {
				convertView=inflater.inflate(R.layout.myaccount_conventionsargine_childargine, parent, false);
				vhc=new ViewHolderChild();
				vhc.name=(TextView)convertView.findViewById(R.id.myaccount_conventionsargine_childargine_name);
				vhc.value=(TextView)convertView.findViewById(R.id.myaccount_conventionsargine_childargine_values);
				vhc.check=convertView.findViewById(R.id.myaccount_conventionsargine_childargine_check);
				convertView.setTag(vhc);
			}
			else
				vhc=(ViewHolderChild)convertView.getTag();
			vhc.name.setText(Utils.formatStringArgine(context,argine.groups.get(groupPosition).conventions.get(childPosition).name),TextView.BufferType.SPANNABLE);
			// The convention id, not the row position, indexes currentProfile; if the index is out
			// of range, the exception is caught and value 0 is used.
			int position=argine.groups.get(groupPosition).conventions.get(childPosition).id;
			int intFromString=0;
			try
			{
				intFromString=Character.getNumericValue(currentProfile[position]);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			// The digit from currentProfile picks the value name, for example '1' selects
			// values.get(1).
			vhc.value.setText(Utils.formatStringArgine(context,argine.groups.get(groupPosition).conventions.get(childPosition).values.get(intFromString).name),TextView.BufferType.SPANNABLE);
			// In editable mode every row shows the check marker and yellow value text, to show
			// that the values can be tapped.
			if (conventionInt==argine.profiles.size())
			{
				vhc.check.setVisibility(View.VISIBLE);
				vhc.value.setTextColor(context.getResources().getColor(R.color.FunBridgeJaune));
			}
			else
			{
				vhc.check.setVisibility(View.GONE);
				vhc.value.setTextColor(context.getResources().getColor(R.color.textcolor_invert));
			}
			return convertView;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Computes childPosition*(groupPosition+1); for example group 2, child 3 gives 9.
			return groupPosition*childPosition+childPosition;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return argine.groups.get(groupPosition);
		}
		
	}
	
	/**
	 * A heading in the profile dialog: the shared name prefix and the profiles listed under it.
	 */
	private static class Header
	{
		public String name;
		public List<ProfileArgine> children=new ArrayList<ProfileArgine>();
	}
	
	private static class ViewHolderGroup
	{
		TextView name;
	}
	
	
	/**
	 * Profile picker dialog; a selection writes straight into the fragment's fields and refreshes
	 * its list.
	 */
	public class ProfilesArgine extends Dialog implements ExpandableListView.OnChildClickListener
	{
		private AdapterProfile adapterProfile;
		private ExpandableListView allProfiles;
		private List<Header> headers=new ArrayList<Header>();
		public ProfilesArgine(Context context) {
			super(context);
		}
		public ProfilesArgine(Context context, int theme) {
			super(context, theme);
		}
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.myaccount_conventionsargine_changeprofile);
			findViewById(R.id.myaccount_conventionsargine_changeprofil_exit).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancel();
				}
			});
			allProfiles=(ExpandableListView)findViewById(R.id.myaccount_conventionsargine_changeprofil_expandableListView);
			// j is the index of the last header added; a profile joins it only when its prefix
			// matches case-insensitively.
			int i,j=0;
			for(i=0;i<argine.profiles.size();i++)
			{
				// For example "Standard - A", "Standard - B", "Strong - C" give the headers
				// Standard (two children) and Strong (one); matching prefixes that are not
				// adjacent create separate headers.
				String[] tabS=argine.profiles.get(i).name.split(" - ");
				Header h;
				if (i>0)
				{
					Header oldH=headers.get(j);
					if (oldH.name.equalsIgnoreCase(tabS[0]))
					{
						oldH.children.add(argine.profiles.get(i));
					}
					else
					{
						h=new Header();
						h.name=tabS[0];
						h.children.add(argine.profiles.get(i));
						j++;
						headers.add(h);
					}
				}
				else
				{
					h=new Header();
					h.name=tabS[0];
					h.children.add(argine.profiles.get(i));
					headers.add(h);
				}
			}
			adapterProfile=new AdapterProfile();
			allProfiles.setAdapter(adapterProfile);
			int count=adapterProfile.getGroupCount();
			for(i=0;i<count;i++)
			{
				allProfiles.expandGroup(i);
			}
			allProfiles.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
				@Override
				public boolean onGroupClick(ExpandableListView parent, View v,
											int groupPosition, long id) {
					return true;
				}
			});
			allProfiles.setGroupIndicator(null);
			// Child clicks are handled by the dialog's own onChildClick, not the fragment's.
			allProfiles.setOnChildClickListener(this);
		}
		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,long id) {
			ProfileArgine pa=(ProfileArgine)adapterProfile.getChild(groupPosition, childPosition);
			currentprofile.setText(getString(R.string.myconvprofil)+getString(R.string.FBdeuxpoints)+pa.name);
			conventionInt=pa.id;
			// commit writes at once; when the stored id changes, the fragment's listener fires,
			// setting hasModifiedValues and cancelling this dialog.
			getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit().putInt("convention", pa.id).commit();
			if (pa.id==argine.profiles.size())
			{
				viewFlipper.setDisplayedChild(1);
				// The first time editable mode is chosen, the free profile is seeded from the
				// values shown now; after that the saved free profile is restored. After seeding,
				// both fields refer to the same array.
				if (conventionFreeProfile.length==0)
					conventionFreeProfile=currentProfile;
				else
					currentProfile=conventionFreeProfile;
				// Stored at once so that updateProfile can restore the editable values later.
				getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit().putString("conventionFreeProfile", new String (conventionFreeProfile)).commit();
				log("convention:"+new String (conventionFreeProfile));
			}
			else
			{
				// A fixed profile takes its value string from the JSON, with one digit per
				// convention id.
				currentProfile=pa.value.toCharArray();
			}
			// Refreshes the main rows so they show the new values and the editable-mode styling.
			adapterExpandableList.notifyDataSetChanged();
			return true;
		}	
		
		private class AdapterProfile extends BaseExpandableListAdapter
		{

			@Override
			public Object getChild(int groupPosition, int childPosition) {
				return headers.get(groupPosition).children.get(childPosition);
			}

			@Override
			public long getChildId(int groupPosition, int childPosition) {
				return 0;
			}

			@Override
			public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
				ProfileArgine pa=(ProfileArgine)getChild(groupPosition,childPosition);
				ViewHolderProfileChild vhpc;
				if(convertView==null)
				{
					convertView=getLayoutInflater().inflate(R.layout.myaccount_conventionsargine_changeprofile_child, parent, false);
					vhpc=new ViewHolderProfileChild();
					vhpc.container=convertView.findViewById(R.id.myaccount_conventionsargine_changeprofile_child_check);
					vhpc.name=(TextView)convertView.findViewById(R.id.myaccount_conventionsargine_changeprofile_child_name);
					convertView.setTag(vhpc);
				}
				else
					vhpc=(ViewHolderProfileChild)convertView.getTag();
				// Shows only the part after " - ", trimmed, because the header already shows the
				// prefix; names without the separator show in full.
				String[] tabS=pa.name.split(" - ");
				if (tabS.length>1)
					vhpc.name.setText(tabS[1].trim());
				else
					vhpc.name.setText(tabS[0].trim());
				// The check marker appears only beside the selected profile; INVISIBLE keeps the
				// row layout stable.
				if (pa.id==conventionInt)
					vhpc.container.setVisibility(View.VISIBLE);
				else
					vhpc.container.setVisibility(View.INVISIBLE);
				return convertView;
			}

			@Override
			public int getChildrenCount(int groupPosition) {
				return headers.get(groupPosition).children.size();
			}

			@Override
			public Object getGroup(int groupPosition) {
				return headers.get(groupPosition);
			}

			@Override
			public int getGroupCount() {
				return headers.size();
			}

			@Override
			public long getGroupId(int groupPosition) {
				return 0;
			}

			@Override
			public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
				Header h=(Header)getGroup(groupPosition);
				ViewHolderProfileGroup vhg;
				if(convertView==null)
				{
					convertView=getLayoutInflater().inflate(R.layout.myaccount_conventionsargine_changeprofile_group, parent, false);
					vhg=new ViewHolderProfileGroup();
					vhg.group=(TextView)convertView.findViewById(R.id.myaccount_conventionsargine_changeprofile_group_name);
					convertView.setTag(vhg);
				}
				else
					vhg=(ViewHolderProfileGroup)convertView.getTag();
				vhg.group.setText(h.name);
				return convertView;
			}

			@Override
			public boolean hasStableIds() {
				return false;
			}

			@Override
			public boolean isChildSelectable(int groupPosition, int childPosition) {
				return true;
			}
			
		}
		
		private class ViewHolderProfileGroup
		{
			TextView group;
		}
		
		private class ViewHolderProfileChild
		{
			TextView name;
			View container;
		}
		
	}
	
	private static class ViewHolderChild
	{
		TextView name,value;
		View check;
	}
	
	private void updateProfile() {
		// Falls back to id 4 when no convention has been stored.
		conventionInt=getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getInt("convention", 4);
		// The id is mapped to its list index because the reordering in onCreateView breaks the
		// match between ids and positions.
		currentprofile.setText(getString(R.string.myconvprofil)+getString(R.string.FBdeuxpoints)+argine.profiles.get(getItemPositionFromConv(conventionInt)).name);
		// The saved free profile is used only when editable mode is selected. In editable mode
		// with no saved string, the lookup finds no match and returns index 1, so that profile's
		// values are shown.
		if(getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getString("conventionFreeProfile", null)!=null)
		{
			conventionFreeProfile=getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getString("conventionFreeProfile", null).toCharArray();
			if (conventionInt==argine.profiles.size()) 
				
			{
				currentProfile=conventionFreeProfile;
				viewFlipper.setDisplayedChild(1);	
			}	
			else
				currentProfile=argine.profiles.get(getItemPositionFromConv(conventionInt)).value.toCharArray();
		}
		else
			currentProfile=argine.profiles.get(getItemPositionFromConv(conventionInt)).value.toCharArray();
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Fires for any key in this preferences file, including the writes this fragment makes
		// when the profile or a value changes.
		hasModifiedValues=true;
		if(dfProfiles!=null && dfProfiles.isShowing())
			dfProfiles.cancel();
	}
	
	/**
	 * Linear search by id; it returns 1 when no profile has that id, for example for the editable
	 * id argine.profiles.size().
	 */
	private int getItemPositionFromConv(int conv) {
		int result = 1;
		for (int i=0;i<argine.profiles.size();++i)
		{
			ProfileArgine pa=argine.profiles.get(i);
			if (pa.id==conv)
			{
				result = i;
				break;
			}
		}
		return result;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Values cycle only for rows of the main list and only while the editable profile is
		// selected.
		if (parent.getId()==listView.getId() && conventionInt==argine.profiles.size())
		{
			int position=argine.groups.get(groupPosition).conventions.get(childPosition).id;
			int intFromString=0;
			try
			{
				intFromString=Character.getNumericValue(conventionFreeProfile[position]);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			// The do-while always advances at least once and wraps around the value count,
			// skipping values that Utils.isConvArgineHidden rejects. For example, with value 2 of
			// 3 the next is 3%3=0; if 0 is hidden, it moves on to 1.
			do
			{
				intFromString++;
				intFromString=intFromString%argine.groups.get(groupPosition).conventions.get(childPosition).values.size();
			}
			while (Utils.isConvArgineHidden(argine.groups.get(groupPosition).conventions.get(childPosition).id,intFromString));
			// The new digit is written at the convention's id in both arrays, so the display and
			// the saved free profile stay in step.
			conventionFreeProfile[position]=currentProfile[position]=String.valueOf(intFromString).charAt(0);	
			// This write also triggers onSharedPreferenceChanged, which marks the settings for
			// upload on pause.
			getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit().putString("conventionFreeProfile", new String (conventionFreeProfile)).commit();
			log("convention:"+new String (conventionFreeProfile));
			adapterExpandableList.notifyDataSetChanged();
		}
		// Returning false leaves the click unconsumed.
		return false;
	}



	@Override
	public void onResume() {
		super.onResume();
		// The listener stays active only between onResume and onPause, so only changes made while
		// the screen is shown set the flag.
		SharedPreferences sp=getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
		sp.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
		// Closes the profile dialog, which holds references to this fragment's views.
		if(dfProfiles!=null && dfProfiles.isShowing())
			dfProfiles.cancel();
		if(hasModifiedValues==true)
		{
			//envoyer le string au serveur
			String sSettings=Utils.createStringSettings(_mContext.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE));
			Bundle data=new Bundle();
			data.putString("sessionId", CurrentSession.getSessionID());
			data.putString("key", "SETTINGS");
			data.putString("value", sSettings);

			// The request carries the session id with key "SETTINGS", and its response goes to the
			// parent's handler tagged SET_PLAYER_INFO_SETTINGS.
			new Communicator<Response<SetPlayerInfoSettingsResponse>>(
					false,
					data,
					getParent().getHandler(),
					URL.Url.SETPLAYERINFOSETTINGS,
					INTERNAL_MESSAGES.SET_PLAYER_INFO_SETTINGS,
					getActivity(),

					new TypeReference<Response<SetPlayerInfoSettingsResponse>>() {}).start();
			log("settings:"+sSettings);
		}
	}
}
