/*
 * Shows the head-to-head record between the current player and one opponent: win, draw and loss
 * counters, a reset button, and a list of shared tournament results grouped under month headers.
 * Each onResume registers this fragment as the parent's message listener and requests the duel
 * history; onStop removes it again. Server replies arrive through onHandle, keyed by
 * INTERNAL_MESSAGES ordinals, and refill the counters, title and list. Tapping a row opens that
 * tournament's result detail, either in an embedded child fragment on tablets or as a separate
 * screen on phones.
 */
package com.seldalin.funbridge.screens.duels;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetDuelHistoryResponse;
import com.seldalin.funbridge.responses.GetDuelResponse;
import com.seldalin.funbridge.responses.ReplayResponse;
import com.seldalin.funbridge.responses.ResetDuelHistoryResponse;
import com.seldalin.funbridge.responses.ViewGameResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.DuelHistory;
import com.seldalin.funbridge.webservices.TournamentDuelResult;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Duels extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {

    private TextView title;
    private TextView victoires;
    private TextView nuls;
    private TextView defaites;
    /**
     * Read from the fragment arguments and sent to the server as the key of the duel history to
     * load.
     */
    private String playerDuelIDstr;
    private long otherID;

    private View raz;
    /**
     * Latest history received from the server; it is handed to the result-detail screen when a row
     * is opened.
     */
    private DuelHistory duelHistory;

    private ListView listDonnes;
	private List<TournamentDuelResult> listTournamentDuelResults = new ArrayList<>();
    /**
     * Position of the row drawn with the grey highlight; -1 means no row is highlighted. Only the
     * tablet branch of GetDuelDetail changes it.
     */
    private int _current = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.duels,container,false);

        // The fragment must be created with an arguments bundle; the value read here is reused by
        // every onResume request.
        playerDuelIDstr = getArguments().getString("playerDuelIDstr");

        victoires= global.findViewById(R.id.duels_victoires);
        nuls= global.findViewById(R.id.duels_nuls);
        defaites= global.findViewById(R.id.duels_defaites);

        title= global.findViewById(R.id.duels_title);

        listDonnes = global.findViewById(R.id.duels_list);
        // The adapter is a field initialised at declaration, so it exists here and reads
        // listTournamentDuelResults live.
        listDonnes.setAdapter(adapter);

        raz = global.findViewById(R.id.duels_raz);
        return global;

	}

    @Override
    public void onResume() {
        super.onResume();
        // Registration comes before the request so that the reply message reaches onHandle; the
        // history is fetched again on every resume.
        getParent().registerHandleListener(this);
        getDuelHistory(playerDuelIDstr);

    }

    @Override
    public void refreshParentState() {
        if( getParent() instanceof MenusActivity) {
            ((MenusActivity) getParent()).setHamburgerVisible(true);
            ((MenusActivity) getParent()).setBack(true);
            ((MenusActivity) getParent()).setHamburgerBlack(true);
            ((MenusActivity) getParent()).setHome(true);
            ((MenusActivity) getParent()).set_currentTab(SCREEN.DUELS);
        }
    }
    /**
     * Turns the splash on and starts an asynchronous Communicator request. The reply comes back on
     * getHandler() as a message whose what is the GET_DUEL_HISTORY ordinal and whose data holds
     * the response under "RSP". The GET_DUEL_HISTORY case turns the splash off again.
     */
    private void getDuelHistory(String playerDuelIDstr){
        splashON();
        Bundle data = new Bundle();
        data.putString("sessionId",  CurrentSession.getSessionID());
        data.putString("playerDuelIDstr", playerDuelIDstr);
        new Communicator<GetDuelHistoryResponse>(false, data, getHandler(), URL.Url.GETDUELHISTORY, INTERNAL_MESSAGES.GET_DUEL_HISTORY,getContext(), new TypeReference<FbResponse<GetDuelHistoryResponse>>(){}).start();
    }

    /**
     * Called for both the history and the reset replies. It stores the history, fills the counters
     * and title, and replaces the reset button's click listener, so the listener always matches
     * the latest resetRequest value.
     */
    private void updateInfo(final DuelHistory dh){
        duelHistory = dh;

        // Player 1's wins are shown as victories and player 2's wins as defeats.
        victoires.setText(dh.nbWinPlayer1+"");
        defaites.setText(dh.nbWinPlayer2+"");
        nuls.setText(dh.nbDraw+"");


        // A resetRequest of 2 or 1 gives the same result: an information dialog saying a reset is
        // already pending. Any other value gives a confirmation dialog.
        if( dh.resetRequest == 2 ){
            raz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getContext()).setTitle(Duels.this.getString(R.string.Information)).setMessage(getString(R.string.duelHistoryResetAlreadyPending)).setNeutralButton(getString(R.string.Ok), null).show();
                }
            });
        }
        else if( dh.resetRequest == 1 ){
            raz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getContext()).setTitle(Duels.this.getString(R.string.Information)).setMessage(getString(R.string.duelHistoryResetAlreadyPending)).setNeutralButton(getString(R.string.Ok), null).show();
                }
            });
        }
        else {
            raz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // On Yes, the dialog sends a RESETDUELHISTORY request for dh.playerDuelIDstr.
                   // Its reply is handled in the RESET_DUEL_HISTORY case, which calls updateInfo
                   // again with the new history.
                   new AlertDialog.Builder(getContext()).setTitle(Duels.this.getString(R.string.raz)).setMessage(String.format(getString(R.string.razConfirmationDuel), dh.player2.pseudo)).setNegativeButton(getString(R.string.No), null).setPositiveButton(getString(R.string.Yes), new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           Bundle data = new Bundle();
                           data.putString("sessionId",  CurrentSession.getSessionID());
                           data.putString("playerDuelIDstr", dh.playerDuelIDstr);
                           new Communicator<ResetDuelHistoryResponse>(false, data, getHandler(), URL.Url.RESETDUELHISTORY, INTERNAL_MESSAGES.RESET_DUEL_HISTORY,getContext(), new TypeReference<FbResponse<ResetDuelHistoryResponse>>(){}).start();
                       }
                   }).show();
                }
            });
        }

        title.setText(String.format(this.getString(R.string.DefisVersus), dh.player2.pseudo));


    }

	@Override
	public void onHandle(Message msg) {
		// msg.what is used as an index into the enum values, so it must be a valid
		// INTERNAL_MESSAGES ordinal or this line throws.
		INTERNAL_MESSAGES m =INTERNAL_MESSAGES.values()[msg.what];
		switch (m) {
		    // A replay reply starts the game activity in replay mode with request code 42. A null
		    // response does nothing.
		    case REPLAY:
                ReplayResponse response = (ReplayResponse)msg.getData().getSerializable("RSP");
                if (response!=null){
                    Intent intents = Utils.getIntentForGameActivity(getContext());
                    intents.putExtra("isReplay",true);
                    intents.putExtra("isFromResults",true);
                    intents.putExtra("tableTournament",response.tableTournament);

                    startActivityForResult(intents, 42);
                }

                break;
			case GET_DUEL_HISTORY:
                GetDuelHistoryResponse gdhr = (GetDuelHistoryResponse)msg.getData().getSerializable("RSP");
                // A null response hides the splash and returns without updating the screen.
                if( gdhr == null ) {
                    splashOFF();
                    return;
                }
                // updateInfo runs first so duelHistory is set before any row or tablet detail can
                // be opened.
                updateInfo(gdhr.duelHistory);
                otherID = gdhr.duelHistory.player2.playerID;

                // The list is cleared and refilled in place because the adapter reads this same
                // list object.
                listTournamentDuelResults.clear();
                listTournamentDuelResults.addAll(gdhr.listTournamentResultDuel);
                if( gdhr.listTournamentResultDuel.isEmpty() )
                    global.findViewById(R.id.duels_list_noarchives).setVisibility(View.VISIBLE);
                else
                    global.findViewById(R.id.duels_list_noarchives).setVisibility(View.GONE);

                adapter.notifyDataSetChanged();

                updateConnected();

                // On tablets, the first result is opened at once by calling a GetDuelDetail for
                // position 0 directly. This sets _current to 0 and loads the embedded detail
                // fragment.
                if( getResources().getBoolean(R.bool.isTablette) && listTournamentDuelResults.size() > 0 )
                    new GetDuelDetail(listTournamentDuelResults.get(0).tourIDstr, 0).onClick(listDonnes);
                // Splash is hidden only after the list and the optional tablet detail have been
                // set up.
                splashOFF();
				break;
            // No splash was shown for the reset request, so a null reply just returns and leaves
            // the screen unchanged.
            case RESET_DUEL_HISTORY:
                ResetDuelHistoryResponse rdhr = (ResetDuelHistoryResponse)msg.getData().getSerializable("RSP");
                if( rdhr == null )
                    return;
                updateInfo(rdhr.duelHistory);
                otherID = rdhr.duelHistory.player2.playerID;

                updateConnected();
                break;
            // Only updates otherID and asks the list to redraw; the rows' data are not changed
            // here.
            case GET_DUEL:
                GetDuelResponse gdr = (GetDuelResponse)msg.getData().getSerializable("RSP");
                if( gdr == null )
                    return;
                otherID = gdr.tournamentDuel.player2.playerID;

                adapter.notifyDataSetChanged();

                listDonnes.postInvalidate();
                adapter.notifyDataSetChanged();

                listDonnes.postInvalidate();

                updateConnected();
                break;
			default : 
				updateConnected();
				break;
		}
		
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Pairs with the registration in onResume, so messages that arrive after the fragment
		// stops are not passed to it.
		getParent().unregisterHandleListener(this);
	}


    /**
     * Row adapter over listTournamentDuelResults; every item id is 0.
     */
    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {return listTournamentDuelResults.size();}
        @Override
        public Object getItem(int position) {return listTournamentDuelResults.get(position);}
        @Override
        public long getItemId(int position) {return 0;}
        @Override
        public View getView(int pos, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.duels_defis_element, parent, false);
            }
            // The holder is looked up in the view tag, whether the view was just inflated or is
            // being reused. It is built only when the tag is empty, so each row view builds it at
            // most once.
            holder = (ViewHolder) view.getTag();
            if (holder == null) {
                holder = new ViewHolder();
                holder.inside = view.findViewById(R.id.duels_defis_element_inside);
                holder.pour = view.findViewById(R.id.duels_defis_element_pour);
                holder.contre = view.findViewById(R.id.duels_defis_element_contre);
                holder.date = view.findViewById(R.id.duels_defis_element_date);
                holder.container = view.findViewById(R.id.duels_defis_element_container);

                holder.month = (TextView) view.findViewById(R.id.duels_defis_element_month);
                view.setTag(holder);
            }

            TournamentDuelResult tournamentDuel = listTournamentDuelResults.get(pos);
            // Scores are cast to int before display, so a fractional score such as 2.5 would be
            // shown as 2.
            holder.pour.setText(""+((int)tournamentDuel.resultPlayer1));
            holder.contre.setText(""+((int)tournamentDuel.resultPlayer2));

            // Each bind installs a fresh listener with this row's tournament id and position, so
            // reused views never keep a stale target.
            view.setOnClickListener(new GetDuelDetail(tournamentDuel.tourIDstr,pos));

            holder.date.setText(Utils.formatDateMessage(holder.date.getContext(),tournamentDuel.dateFinish,false));

            // The background compares the raw scores: equal gives light blue, player 1 lower gives
            // red, and otherwise green.
            if (tournamentDuel.resultPlayer1==tournamentDuel.resultPlayer2){
                holder.inside.setBackgroundColor(Utils.getColor(getContext(),R.color.FunBridgeBleuClairUltraTransparent));
            } else if(tournamentDuel.resultPlayer1<tournamentDuel.resultPlayer2){
                holder.inside.setBackgroundColor(Utils.getColor(getContext(),R.color.FunBridgeRougeUltraTransparent));
            } else {
                holder.inside.setBackgroundColor(Utils.getColor(getContext(),R.color.FunBridgeVertSousbrillance));
            }


            // Both branches set a colour, so a reused view never keeps the highlight from another
            // row.
            if( pos == _current )
                holder.container.setBackgroundColor(Utils.getColor(getContext(), R.color.FunBridgeGrisClair));
            else
                holder.container.setBackgroundColor(Utils.getColor(getContext(), R.color.Transparent));

            // The month header is hidden by default. It is shown on the first row and on any row
            // whose finish month differs from the row above. For example, finish months March,
            // March, February show "March" on row 0, nothing on row 1 and "February" on row 2.
            holder.month.setVisibility(View.GONE);
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(tournamentDuel.dateFinish);
            TournamentDuelResult prev = null;
            if( pos-1 >= 0 )
                prev = listTournamentDuelResults.get(pos-1);
            if(prev == null ){
                holder.month.setVisibility(View.VISIBLE);
                holder.month.setText(getMonthForInt(date.get(Calendar.MONTH)));
            }
            else {
                Calendar prevDate = Calendar.getInstance();
                prevDate.setTimeInMillis(prev.dateFinish);
                if( prevDate.get(Calendar.MONTH) != date.get(Calendar.MONTH) ){
                    holder.month.setVisibility(View.VISIBLE);
                    holder.month.setText(getMonthForInt(date.get(Calendar.MONTH)));
                }
            }

            return view;
        }
    };

    /**
     * Maps a Calendar.MONTH value from 0 to 11 to the default locale's full month name through
     * DateFormatSymbols. Any value outside that range gives the literal "wrong".
     */
    private String getMonthForInt(int month) {
        String[] months = new DateFormatSymbols().getMonths();
        if (month >= 0 && month <= 11 )
            return months[month];

        return "wrong";
    }

	/**
	 * Caches one row's subviews in the view tag, so findViewById runs only once per row view.
	 */
	private static class ViewHolder{
	    private View container;
        public TextView month;

	    private TextView date;

        private View inside;
        private TextView pour;
        private TextView contre;
    }

    /**
     * Click handler that opens the result detail for one tournament. It keeps the tournament id
     * and the list position of the row it was built for.
     */
    private class GetDuelDetail implements View.OnClickListener{
        private final String tourIDstr;

        private final int current;
        public GetDuelDetail(final String tourIDstr, int current){
            this.tourIDstr = tourIDstr;
            this.current = current;
        }

        @Override
        public void onClick(View v) {
            // On tablets the detail replaces the child fragment in the duels_includeresults
            // container and the row is marked as current. On phones the parent switches to the
            // RESULT_SCREEN_DUELS screen. Both paths pass tourIDstr and the current duelHistory.
            if( getResources().getBoolean(R.bool.isTablette) ) {
                _current = current;
                ResultScreenDuelsFragment screen = new ResultScreenDuelsFragment();
                Bundle b = new Bundle();
                b.putString("tourIDstr",tourIDstr);
                b.putSerializable("duelHistory", duelHistory);
                screen.setArguments(b);
                getChildFragmentManager().beginTransaction().replace(global.findViewById(R.id.duels_includeresults).getId(), screen).commit();
            }
            else {
                Bundle b = new Bundle();
                b.putSerializable("duelHistory", duelHistory);
                b.putString("tourIDstr",tourIDstr);
                getParent().switchContent(SCREEN.RESULT_SCREEN_DUELS, b);
            }
        }


    }

    /**
     * Sends a VIEWGAME request for one deal with its result, result type and score. The reply
     * comes back as a VIEW_GAME message, which onHandle here routes to its default branch.
     */
    private class ViewGame implements View.OnClickListener {
        private String gameIDstr;
        private long result;
        private int resultType;
        private String score;

        public ViewGame(String gameIDstr, long result, int resultType, String score) {
            this.gameIDstr = gameIDstr;
            this.result = result;
            this.resultType = resultType;
            this.score = score;
        }

        @Override
        public void onClick(View v) {
            Bundle data = new Bundle();
            data.putString("sessionId", CurrentSession.getSessionID());
            data.putString("gameIDstr", gameIDstr);
            data.putLong("categoryID", 5L);
            data.putString("data", getString(R.string.Deal) + " : " + gameIDstr);
            // The long result is widened to a double and stored under the key "results".
            data.putDouble("results", result);
            data.putInt("resultType", resultType);
            data.putString("score", score);
            new Communicator<ViewGameResponse>(false, data, getHandler(), URL.Url.VIEWGAME, INTERNAL_MESSAGES.VIEW_GAME, getContext(), new TypeReference<FbResponse<ViewGameResponse>>() {
            }).start();
        }
    }
    private void updateConnected() {
    }


}
