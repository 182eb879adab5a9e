/*
 * Shows the game settings dialog and stores every choice in the "FunBridgePreferences" shared
 * preferences. A ViewFlipper holds the main page (child 0), the card-front picker (child 1) and
 * the card-back picker (child 2). Checkboxes, the auto-collect chooser, seek bars and pickers only
 * write preferences; the views are refreshed when onSharedPreferenceChanged calls updateSettings,
 * which re-reads every value. That same callback sends the whole settings string to the server,
 * and the reply comes back through the parent's handler to onHandle, which stores the returned
 * player info. Both listeners are registered in onResume and removed in onPause, so changes made
 * while paused reach neither the views nor the server.
 */
package com.seldalin.funbridge.screens.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheBids;
import com.seldalin.funbridge.cache.CacheCards;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.SetPlayerInfoSettingsResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.tracking.clevertap.ClevertapManager;
import com.seldalin.funbridge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to preference changes, checkbox toggles, seek-bar moves and parent handler messages, all
 * routed back into the same preference file.
 */
public class GameSettings extends FunBridgeDialogFragment implements SharedPreferences.OnSharedPreferenceChangeListener, CompoundButton.OnCheckedChangeListener, FunBridgeActivity.OnHandleListener, SeekBar.OnSeekBarChangeListener {
    private SeekBar mTapisSaturation;
    private SeekBar animationSpeed;
    private CheckBox newTable,confirmplayedcards,invertnorthsouth,alert,autoplaysinglecards,displaybidsadvices,displaytotaltricksnumber,playerBlink,displaySouthInLine;
    /**
     * Main page is child 0, fronts child 1, backs child 2; onBackPressed, selectBack and
     * selectFront all return to child 0.
     */
    public ViewFlipper flipper;

    /**
     * Selection marks for the ten card backs, one per index 0 to 9 used by afficheBack and the
     * "cardBackIndex" preference.
     */
    private View selectorback0,selectorback1,selectorback2,selectorback3,selectorback4,selectorback5,selectorback6,selectorback7,selectorback8,selectorback9;
    private ImageView currentBack;

    /**
     * Selection marks for the six card fronts, in the same order as the settings_card1..6 click
     * targets.
     */
    private View selectorfront1,selectorfront2,selectorfront3,selectorfront4,selectorfront5,selectorfront6;
    private ImageView currentFront;
    private TextView currentFrontText,autocollecttrickslength;
    private TextView textfront1,textfront2,textfront3,textfront4,textfront5,textfront6;

    /**
     * Counts clicks on the title for this fragment instance; it is never reset.
     */
    private int clic=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getArguments();
        // global holds the inflated root; every helper below looks its views up through it, so it
        // must be set before any of them runs.
        global = getLayoutInflater().inflate(R.layout.settings,container,false);

        flipper=(ViewFlipper)global.findViewById(R.id.settings_flip);
        // Tapping the front zone opens the front picker page.
        global.findViewById(R.id.settings_frontzone).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                flipper.setDisplayedChild(1);
            }
        });

        // Tapping the back zone opens the back picker page.
        global.findViewById(R.id.settings_backzone).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                flipper.setDisplayedChild(2);
            }
        });

        newTable=(CheckBox)global.findViewById(R.id.settings_new_table);
        // Each checkbox reports to onCheckedChanged, which maps its id to a preference key.
        newTable.setOnCheckedChangeListener(this);
        View v=global.findViewById(R.id.settings_row_new_table);
        // The whole row toggles the checkbox, and the toggle goes through the same
        // onCheckedChanged listener as a direct tap.
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                newTable.setChecked(!newTable.isChecked());
            }
        });
        SharedPreferences tablePrefs = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        // Defaults to true, so the new-table row is shown unless the flag was stored as false.
        boolean enableOptNewTable = tablePrefs.getBoolean("enableOptNewTable", true);
        if (enableOptNewTable)
        {
            v.setVisibility(View.VISIBLE);
        }
        else
        {
            v.setVisibility(View.GONE); // hide New Table options
        }

        confirmplayedcards=(CheckBox)global.findViewById(R.id.settings_confirmplayedcards);
        confirmplayedcards.setOnCheckedChangeListener(this);
        v=global.findViewById(R.id.settings_row_confirmplayedcards);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmplayedcards.setChecked(!confirmplayedcards.isChecked());
            }
        });

        invertnorthsouth=(CheckBox)global.findViewById(R.id.settings_invertnorthsouth);
        invertnorthsouth.setOnCheckedChangeListener(this);
        v=global.findViewById(R.id.settings_row_invertnorthsouth);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                invertnorthsouth.setChecked(!invertnorthsouth.isChecked());
            }
        });

        displaySouthInLine=(CheckBox)global.findViewById(R.id.settings_display_south_line);
        displaySouthInLine.setOnCheckedChangeListener(this);
        v=global.findViewById(R.id.settings_row_display_south_line);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                displaySouthInLine.setChecked(!displaySouthInLine.isChecked());
            }
        });

        playerBlink=(CheckBox)global.findViewById(R.id.settings_playerblink);
        playerBlink.setOnCheckedChangeListener(this);
        v=global.findViewById(R.id.settings_row_playerblink);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playerBlink.setChecked(!playerBlink.isChecked());
            }
        });

        alert=(CheckBox)global.findViewById(R.id.settings_alert);
        alert.setOnCheckedChangeListener(this);
        v=global.findViewById(R.id.settings_row_alert);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.setChecked(!alert.isChecked());
            }
        });

        // This row has no checkbox; it shows the current delay text, which updateSettings fills
        // in.
        autocollecttrickslength= (TextView) global.findViewById(R.id.settings_autocollecttrickslength);
        global.findViewById(R.id.settings_row_autocollecttrickslength).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list order fixes the index passed as which below: 0 never, 1 immediately, 2
                // after 1 second, 3 after 2 seconds, 4 after 3 seconds.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                List items=new ArrayList();
                items.add(getString(R.string.Never));
                items.add(getString(R.string.immediately));
                items.add(getString(R.string.AfterSecond,"1"));
                items.add(getString(R.string.AfterSeconds,"2"));
                items.add(getString(R.string.AfterSeconds,"3"));

                builder.setTitle(R.string.Autocollecttricks)
                        .setItems((CharSequence[]) items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Starts at 1 so index 2 ("after 1 second"), which has no case,
                                // stores 1.0; for example which = 3 stores 2.0 and which = 1
                                // stores 0.1.
                                float value=1;
                                switch(which) {
                                    case 0:
                                        value = 0;
                                        break;
                                    case 1:
                                        value = 0.1f;
                                        break;
                                    case 3:
                                        value = 2;
                                        break;
                                    case 4:
                                        value = 3;
                                        break;
                                }

                                // save
                                SharedPreferences prefs = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                                        // Only the preference is written; the row text changes
                                        // when onSharedPreferenceChanged runs updateSettings.
                                        prefs.edit().putFloat("autoCollectTricks", value).apply();
                            }
                        });

                // The Cancel button has no listener, so it only closes the dialog and nothing is
                // saved.
                builder.setCancelable(true)
                        .setNegativeButton(getString(R.string.Cancel), null);

                // This local alert is the dialog and hides the checkbox field of the same name
                // inside this method.
                AlertDialog alert = builder.create();
                alert.setCancelable(true);
                alert.setCanceledOnTouchOutside(true);
                alert.show();
            }
        });

        autoplaysinglecards= (CheckBox) global.findViewById(R.id.settings_autoplaysinglecards);
        autoplaysinglecards.setOnCheckedChangeListener(this);

        global.findViewById(R.id.settings_row_autoplaysinglecards).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                autoplaysinglecards.setChecked(!autoplaysinglecards.isChecked());
            }
        });

        displaybidsadvices= (CheckBox) global.findViewById(R.id.settings_displaybidsadvices);
        displaybidsadvices.setOnCheckedChangeListener(this);

        global.findViewById(R.id.settings_row_displaybidsadvices).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                displaybidsadvices.setChecked(!displaybidsadvices.isChecked());
            }
        });

        displaytotaltricksnumber= (CheckBox) global.findViewById(R.id.settings_displaytotaltricksnumber);
        displaytotaltricksnumber.setOnCheckedChangeListener(this);

        global.findViewById(R.id.settings_row_displaytotaltricksnumber).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                displaytotaltricksnumber.setChecked(!displaytotaltricksnumber.isChecked());
            }
        });

        // The title is set GONE before its click counter is attached.
        global.findViewById(R.id.settings_title).setVisibility(View.GONE);
        // more than 10 clicks on the title disables HD
        global.findViewById(R.id.settings_title).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // From the 11th click on, each click writes enableHD as false again; the counter
                // does not stop or reset.
                clic++;
                if(clic>10) {
                    SharedPreferences prefs = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                    prefs.edit().putBoolean("enableHD", false).apply();
                }
            }
        });

        currentFrontText=(TextView) global.findViewById(R.id.settings_currentfront_text);
        //Front
        global.findViewById(R.id.settings_card1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                selectFront(FRONT.US2C);
            }
        });
        global.findViewById(R.id.settings_card2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                selectFront(FRONT.US4C);
            }
        });
        global.findViewById(R.id.settings_card3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                selectFront(FRONT.FR2C);
            }
        });
        global.findViewById(R.id.settings_card4).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                selectFront(FRONT.FR4C);
            }
        });
        global.findViewById(R.id.settings_card5).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                selectFront(FRONT.FRGS);
            }
        });
        global.findViewById(R.id.settings_card6).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                selectFront(FRONT.USGS);
            }
        });

        //selectors front
        selectorfront1=global.findViewById(R.id.settings_cards1_selector);
        selectorfront2=global.findViewById(R.id.settings_cards2_selector);
        selectorfront3=global.findViewById(R.id.settings_cards3_selector);
        selectorfront4=global.findViewById(R.id.settings_cards4_selector);
        selectorfront5=global.findViewById(R.id.settings_cards5_selector);
        selectorfront6=global.findViewById(R.id.settings_cards6_selector);

        //text front
        textfront1=(TextView) global.findViewById(R.id.settings_cards1_text);
        textfront2=(TextView) global.findViewById(R.id.settings_cards2_text);
        textfront3=(TextView) global.findViewById(R.id.settings_cards3_text);
        textfront4=(TextView) global.findViewById(R.id.settings_cards4_text);
        textfront5=(TextView) global.findViewById(R.id.settings_cards5_text);
        textfront6=(TextView) global.findViewById(R.id.settings_cards6_text);

        //Back
        initBack(R.id.settings_back0,0);
        initBack(R.id.settings_back1,1);
        initBack(R.id.settings_back2,2);
        initBack(R.id.settings_back3,3);
        initBack(R.id.settings_back4,4);
        initBack(R.id.settings_back5,5);
        initBack(R.id.settings_back6,6);
        initBack(R.id.settings_back7,7);
        initBack(R.id.settings_back8,8);
        initBack(R.id.settings_back9,9);

        //selectors back
        selectorback0=global.findViewById(R.id.settings_backs0_selector);
        selectorback1=global.findViewById(R.id.settings_backs1_selector);
        selectorback2=global.findViewById(R.id.settings_backs2_selector);
        selectorback3=global.findViewById(R.id.settings_backs3_selector);
        selectorback4=global.findViewById(R.id.settings_backs4_selector);
        selectorback5=global.findViewById(R.id.settings_backs5_selector);
        selectorback6=global.findViewById(R.id.settings_backs6_selector);
        selectorback7=global.findViewById(R.id.settings_backs7_selector);
        selectorback8=global.findViewById(R.id.settings_backs8_selector);
        selectorback9=global.findViewById(R.id.settings_backs9_selector);
        currentBack=(ImageView)global.findViewById(R.id.settings_currentback);
        currentFront=(ImageView)global.findViewById(R.id.settings_currentfront);

        animationSpeed = (SeekBar) global.findViewById(R.id.settings_animationspeed);

        mTapisSaturation = (SeekBar) global.findViewById(R.id.settings_saturation);

        // Seek bars are primed from stored values: 0.25 saturation becomes progress 25, and speed
        // 1.0 becomes progress 100.
        final SharedPreferences prefs = requireActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);

        mTapisSaturation.setOnSeekBarChangeListener(this);
        // setProgress can call onProgressChanged, which writes the saturation back as progress /
        // 100, so 25 stores 0.25 again.
        mTapisSaturation.setProgress((Float.valueOf(prefs.getFloat("prefs_tapis_saturation", 0.25f) * 100f)).intValue() );

        animationSpeed.setOnSeekBarChangeListener(this);
        // Speed is only written back in onStopTrackingTouch, so setting progress here writes
        // nothing for it.
        animationSpeed.setProgress((Float.valueOf(prefs.getFloat("animationSpeed", 1f)*100)).intValue());

        ImageView alertImage= (ImageView) global.findViewById(R.id.settings_alertimage);
        // Loads the image for the alert row through CacheBids into alertImage.
        CacheBids.loadBitmap(this.getContext(), "al", alertImage);

        return global;
    }


    @Override
    public boolean onBackPressed() {
        // On a picker page, back returns to the main page and consumes the event; only on the main
        // page does the parent handle it.
        if (this.flipper.getDisplayedChild()>0) {
            this.flipper.setDisplayedChild(0);
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * back is final so each listener keeps its own index; for example
     * initBack(R.id.settings_back3, 3) makes that view call selectBack(3).
     */
    private void initBack(int id,final int back) {
        global.findViewById(id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                selectBack(back);
            }
        });
    }

    /**
     * Hides all ten marks first so exactly one is visible afterwards; an index outside 0 to 9
     * leaves all hidden and the current back image unchanged.
     */
    private void afficheBack(int id) {
        selectorback0.setVisibility(View.INVISIBLE);
        selectorback1.setVisibility(View.INVISIBLE);
        selectorback2.setVisibility(View.INVISIBLE);
        selectorback3.setVisibility(View.INVISIBLE);
        selectorback4.setVisibility(View.INVISIBLE);
        selectorback5.setVisibility(View.INVISIBLE);
        selectorback6.setVisibility(View.INVISIBLE);
        selectorback7.setVisibility(View.INVISIBLE);
        selectorback8.setVisibility(View.INVISIBLE);
        selectorback9.setVisibility(View.INVISIBLE);

        switch (id) {
            case 0:selectorback0.setVisibility(View.VISIBLE);currentBack.setImageResource(R.drawable.vintageback);break;
            case 1:selectorback1.setVisibility(View.VISIBLE);currentBack.setImageResource(R.drawable.redback);break;
            case 2:selectorback2.setVisibility(View.VISIBLE);currentBack.setImageResource(R.drawable.greenback);break;
            case 3:selectorback3.setVisibility(View.VISIBLE);currentBack.setImageResource(R.drawable.orangeback);break;
            case 4:selectorback4.setVisibility(View.VISIBLE);currentBack.setImageResource(R.drawable.funbridgeback);break;
            case 5:selectorback5.setVisibility(View.VISIBLE);currentBack.setImageResource(R.drawable.blackback);break;
            case 6:selectorback6.setVisibility(View.VISIBLE);currentBack.setImageResource(R.drawable.funbridgeback2);break;
            case 7:selectorback7.setVisibility(View.VISIBLE);currentBack.setImageResource(R.drawable.new2_blue);break;
            case 8:selectorback8.setVisibility(View.VISIBLE);currentBack.setImageResource(R.drawable.new1_purple);break;
            case 9:selectorback9.setVisibility(View.VISIBLE);currentBack.setImageResource(R.drawable.classicback);break;
        }
    }


    /**
     * Stores the back index and returns to the main page; the selection mark and preview are
     * redrawn by afficheBack once the change listener fires.
     */
    private void selectBack(int back)  {
        SharedPreferences prefs = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        Editor ed = prefs.edit();
        ed.putInt("cardBackIndex", back);
        ed.apply();

        flipper.setDisplayedChild(0);
    }

    /**
     * Enum order is not used; only the switch in selectFront gives each constant its stored
     * string.
     */
    private enum FRONT {US4C,FR4C,US2C,FR2C,USGS,FRGS}

    /**
     * Writes one "cardGame" string, for example FR4C becomes "fr-4c", then returns to the main
     * page; the preview follows through the change listener.
     */
    private void selectFront(FRONT front) {
        SharedPreferences prefs = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        Editor ed = prefs.edit();
        switch (front) {
            case US2C:ed.putString("cardGame", "us");break;
            case US4C:ed.putString("cardGame", "us-4c");break;
            case FR2C:ed.putString("cardGame", "fr");break;
            case FR4C:ed.putString("cardGame", "fr-4c");break;
            case USGS:ed.putString("cardGame", "us-gs");break;
            case FRGS:ed.putString("cardGame", "fr-gs");break;
        }
        ed.apply();

        flipper.setDisplayedChild(0);
    }

    /**
     * Resets all six marks and labels to hidden and neutral500, then highlights one front and sets
     * the preview image and caption.
     */
    private void afficheFront(String front) {
        selectorfront1.setVisibility(View.INVISIBLE);
        selectorfront2.setVisibility(View.INVISIBLE);
        selectorfront3.setVisibility(View.INVISIBLE);
        selectorfront4.setVisibility(View.INVISIBLE);
        selectorfront5.setVisibility(View.INVISIBLE);
        selectorfront6.setVisibility(View.INVISIBLE);

        textfront1.setTextColor(getResources().getColor(R.color.neutral500));
        textfront2.setTextColor(getResources().getColor(R.color.neutral500));
        textfront3.setTextColor(getResources().getColor(R.color.neutral500));
        textfront4.setTextColor(getResources().getColor(R.color.neutral500));
        textfront5.setTextColor(getResources().getColor(R.color.neutral500));
        textfront6.setTextColor(getResources().getColor(R.color.neutral500));

        // Matching ignores case; any string not matched above, including "us-gs", falls to the
        // last branch and shows the sixth front.
        if (front.equalsIgnoreCase("us-4c")) {
            selectorfront2.setVisibility(View.VISIBLE);
            textfront2.setTextColor(getResources().getColor(R.color.White));
            currentFront.setImageResource(R.drawable.us4c);
            currentFrontText.setText(getString(R.string.US4C));
        } else if (front.equalsIgnoreCase("fr")) {
            selectorfront3.setVisibility(View.VISIBLE);
            textfront3.setTextColor(getResources().getColor(R.color.White));
            currentFront.setImageResource(R.drawable.fr2c);
            currentFrontText.setText(getString(R.string.FR2C));
        } else if (front.equalsIgnoreCase("fr-4c")) {
            selectorfront4.setVisibility(View.VISIBLE);
            textfront4.setTextColor(getResources().getColor(R.color.White));
            currentFront.setImageResource(R.drawable.fr4c);
            currentFrontText.setText(getString(R.string.FR4C));
        } else if (front.equalsIgnoreCase("us")) {
            selectorfront1.setVisibility(View.VISIBLE);
            textfront1.setTextColor(getResources().getColor(R.color.White));
            currentFront.setImageResource(R.drawable.us2c);
            currentFrontText.setText(getString(R.string.US2C));
        } else if (front.equalsIgnoreCase("fr-gs")) {
            selectorfront5.setVisibility(View.VISIBLE);
            textfront5.setTextColor(getResources().getColor(R.color.White));
            currentFront.setImageResource(R.drawable.frgs);
            currentFrontText.setText(getString(R.string.FRGS));
        } else {
            selectorfront6.setVisibility(View.VISIBLE);
            textfront6.setTextColor(getResources().getColor(R.color.White));
            currentFront.setImageResource(R.drawable.usgs);
            currentFrontText.setText(getString(R.string.USGS));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefs = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(this);
        updateSettings(prefs);
        // Pairs with the unregister call in onPause; SET_PLAYER_INFO_SETTINGS replies reach
        // onHandle only while resumed.
        getParent().registerHandleListener(this);
    }

    /**
     * Copies each stored value into its view; setChecked only notifies onCheckedChanged when the
     * state actually changes, so a view that already matches writes nothing back.
     */
    private void updateSettings(SharedPreferences prefs) {
        // init
        newTable.setChecked(prefs.getBoolean("newTable", false));
        confirmplayedcards.setChecked(prefs.getBoolean("confirmPlayedCards", false));
        invertnorthsouth.setChecked(prefs.getBoolean("invertNS", true));
        displaySouthInLine.setChecked(prefs.getBoolean("displaySouthInLine", false));
        float time;
        try {
            // getFloat throws ClassCastException when the key holds another type, which the catch
            // turns into a stored 1.0.
            time = prefs.getFloat("autoCollectTricks", 1);
        }
        catch(ClassCastException e) {
            // stored with another type: reset it
            prefs.edit().putFloat("autoCollectTricks", 1).apply();
            time=1;
        }

        // Scales to tenths so the float can drive a switch: 0 gives 0, 0.1f gives 1, 2 gives 20, 3
        // gives 30; 1.0 gives 10 and any other value, such as 1.5 giving 15, shows "after 1
        // second".
        int time10 = Float.valueOf(time * 10).intValue();

        switch (time10)
        {
            case 0:
                autocollecttrickslength.setText(getString(R.string.Never));
                break;
            case 1:
                autocollecttrickslength.setText(getString(R.string.immediately));
                break;
            case 20:
                autocollecttrickslength.setText(getString(R.string.AfterSeconds,"2"));
                break;
            case 30:
                autocollecttrickslength.setText(getString(R.string.AfterSeconds,"3"));
                break;
            default:
                autocollecttrickslength.setText(getString(R.string.AfterSecond,"1"));
                break;
        }

        autoplaysinglecards.setChecked(prefs.getBoolean("autoPlaySingleCard", true));
        displaybidsadvices.setChecked(prefs.getBoolean("displayBidsAdvices", true));
        displaytotaltricksnumber.setChecked(prefs.getBoolean("levFrenchDisplay", true));
        playerBlink.setChecked(prefs.getBoolean("playerBlink", true));
        alert.setChecked(prefs.getBoolean("alert", true));
        // Missing index defaults to 0, the first back.
        afficheBack(prefs.getInt("cardBackIndex", 0));
        String front;
        try {
            // A missing key defaults to "us"; a value of another type is reset to "us" in storage
            // by the catch.
            front=prefs.getString("cardGame","us");
        } catch(ClassCastException e) {
            // stored with another type: reset it
            front = "us";
            e.printStackTrace();
            prefs.edit().putString("cardGame", "us").apply();
        }
        afficheFront(front);
    }

    @Override
    public void onPause() {
        // Removes both listeners added in onResume so this fragment gets no callbacks while
        // paused.
        super.onPause();
        SharedPreferences prefs = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
         // Only a "cardGame" change clears the CacheCards memory cache; other keys go straight to
         // the refresh.
         if (key.equalsIgnoreCase("cardGame")) {
            CacheCards.clearMemCache();
        }

        // Every change, whatever its key, re-reads all settings into the views and sends all of
        // them, not just the changed one.
        updateSettings(prefs);

        // The request carries the session id, the fixed key "SETTINGS" and every preference turned
        // into one string by Utils.createStringSettings.
        String settings = Utils.createStringSettings(prefs);
        Bundle B = new Bundle();

        B.putString("sessionId", CurrentSession.getSessionID());
        B.putString("key","SETTINGS");
        B.putString("value", settings);
        // Results go to the parent's handler under SET_PLAYER_INFO_SETTINGS, which the parent
        // passes on to onHandle while this fragment is registered.
        new Communicator<>(
                false,
                B,
                getParent().getHandler(),
                URL.Url.SETPLAYERINFOSETTINGS,
                INTERNAL_MESSAGES.SET_PLAYER_INFO_SETTINGS,
                getActivity(),
                new TypeReference<FbResponse<SetPlayerInfoSettingsResponse>>() {}).start();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Returns before touching getActivity() when the fragment is not attached or no button is
        // given.
        if (!isAdded() || buttonView == null)
            return;

        int id = buttonView.getId();
        SharedPreferences prefs = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        Editor ed = prefs.edit();
        // This test stands apart from the chain below; a newTable id matches none of the later
        // tests, so only one key is written per toggle.
        if (id == newTable.getId())
            ed.putBoolean("newTable", isChecked);

        if (id == confirmplayedcards.getId())
            ed.putBoolean("confirmPlayedCards", isChecked);
        else if (id == invertnorthsouth.getId())
            ed.putBoolean("invertNS", isChecked);
        else if (id == displaySouthInLine.getId())
            ed.putBoolean("displaySouthInLine",isChecked);
        else if (id == autoplaysinglecards.getId())
            ed.putBoolean("autoPlaySingleCard",isChecked);
        else if (id == displaybidsadvices.getId())
            ed.putBoolean("displayBidsAdvices",isChecked);
        else if (id == displaytotaltricksnumber.getId())
            ed.putBoolean("levFrenchDisplay",isChecked);
        else if (id == playerBlink.getId())
            ed.putBoolean("playerBlink",isChecked);
        else if (id == alert.getId())
            ed.putBoolean("alert",isChecked);
        // One apply per toggle, which raises one onSharedPreferenceChanged call and so one server
        // request.
        ed.apply();
    }

    @Override
    public void onHandle(Message message) {
        Bundle data;
        // message.what is used as an ordinal of INTERNAL_MESSAGES, so it must lie in range; every
        // message other than SET_PLAYER_INFO_SETTINGS is ignored.
        switch (INTERNAL_MESSAGES.values()[message.what]) {
            case SET_PLAYER_INFO_SETTINGS:
                data = message.getData();
                // The response is read from the "RSP" entry; when it is absent nothing is updated.
                SetPlayerInfoSettingsResponse rsp = (SetPlayerInfoSettingsResponse)data.getSerializable("RSP");
                if (rsp!=null) {
                    // update player info
                    CurrentSession.setPlayerInfo(rsp.playerInfo);
                    // Runs after the session's player info is replaced, so ClevertapManager works
                    // from the new values.
                    ClevertapManager.Companion.setUserInfo(requireContext());
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SharedPreferences prefs = requireActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        Editor ed = prefs.edit();
        // Saturation is stored on every progress change, including changes made by setProgress, as
        // progress / 100; for example 40 stores 0.4.
        if (seekBar.getId() == mTapisSaturation.getId()) {
            ed.putFloat("prefs_tapis_saturation", ((float)progress)/100f).apply();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        SharedPreferences prefs = requireActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        Editor ed = prefs.edit();
        // Speed is stored only when the drag ends, from the final progress; for example stopping
        // at 150 stores 1.5.
        if (seekBar.getId() == animationSpeed.getId()) {
            ed.putFloat("animationSpeed", ((float)seekBar.getProgress()/100f)).apply();
        }
    }

    @Override
    public void refreshParentState() {

    }



}
