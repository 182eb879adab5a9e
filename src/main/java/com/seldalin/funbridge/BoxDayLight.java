/*
 * Shows a home-screen box for the player's current daily tournament: its scoring type, the
 * player's rank, result and deals played (or the entrant count), and a countdown to its end. Each
 * resume registers for messages, redraws from the last chosen tournament and asks the server for
 * the tournaments by time zone. The reply reaches onHandle, which picks one tournament, restarts
 * the countdown and redraws. When the countdown reaches zero the same request is sent again.
 */
package com.seldalin.funbridge;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import common.AnimListener;
import common.Communicator;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.Response;
import common.TABS;
import common.URL;
import common.Utils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.codehaus.jackson.type.TypeReference;

import responses.GetTimezoneTournamentsResponse;

import webservices.Tournament;

public class BoxDayLight extends FunBridgeDialogFragment implements
		FunBridgeActivity.OnHandleListener {
	private TextView countdown, rank, result, dealsplayed, imppp;
	private View icon;
	private View resultZone;

	private CountDownTimer timer;
	/**
	 * Turns the milliseconds left into a clock time; with the zone set to UTC in onCreateView,
	 * 3,725,000 ms reads 01:02:05.
	 */
	private final DateFormat timeFormat = DateFormat.getTimeInstance(
			DateFormat.MEDIUM, Locale.FRENCH);
	private final Date countdownDate = new Date();

	/**
	 * Tournament picked from the latest reply; while null, update() hides the results and shows
	 * the icon.
	 */
	private Tournament currentTournament = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		global = inflater
				.inflate(R.layout.boxdaylight, container, false);

		// UTC has no offset, so a duration formatted as a date gives its hours, minutes and
		// seconds unshifted by the device zone.
		timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

		global.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				Animation animation = AnimationUtils.loadAnimation(
						getActivity(), R.anim.clic);
				animation.setAnimationListener(new AnimListener() {
					public void onAnimationEnd(Animation a) {
						getParent().switchContent(TABS.DAY_TOURNAMENT, null);
					}
				});
				v.startAnimation(animation);
				
			}
		});

		countdown = (TextView) global
				.findViewById(R.id.boxdaylight_countdown);
		rank = (TextView) global.findViewById(R.id.boxdaylight_rank);
		result = (TextView) global.findViewById(R.id.boxdaylight_result);
		dealsplayed = (TextView) global
				.findViewById(R.id.boxdaylight_dealsplayed);
		imppp = (TextView) global.findViewById(R.id.boxdaylight_imppp);
		icon = global.findViewById(R.id.boxdaylight_icon);
		resultZone = global.findViewById(R.id.boxdaylight_zoneresults);

		return global;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Registered before the request starts so the reply, posted to the parent's handler,
		// reaches onHandle; onPause removes it.
		getParent().registerHandleListener(this);

		update();

		// lancement de la requete
		Bundle bundleDay = new Bundle();
		bundleDay.putString("sessionId", CurrentSession.getSessionID());

		new Communicator<Response<GetTimezoneTournamentsResponse>>(true,
				bundleDay, getParent().getHandler(),
				URL.Url.GETTIMEZONETOURNAMENTS,
				INTERNAL_MESSAGES.GET_TIMEZONE_TOURNAMENTS, getActivity(),
				new TypeReference<Response<GetTimezoneTournamentsResponse>>() {
				}).start();

	}

	@Override
	public void onPause() {
		super.onPause();
		getParent().unregisterHandleListener(this);
	}

	@Override
	public void onHandle(Message msg) {
		switch (INTERNAL_MESSAGES.values()[msg.what]) {
		case GET_TIMEZONE_TOURNAMENTS:
			GetTimezoneTournamentsResponse gttr = (GetTimezoneTournamentsResponse) msg
					.getData().getSerializable("RSP");
			if (gttr != null && gttr.tournaments != null) {
				// The row is picked by CurrentSession.isDailyIMP (0 when true, 1 otherwise) and
				// the column by zone: WEST 0, EAST 1, EUROPE 2, ASIA 3.
				Tournament[][] temp = gttr.tournaments;

				
				if (CurrentSession.timezone != null) {
					switch (CurrentSession.timezone) {
					case WEST:
						currentTournament = CurrentSession.isDailyIMP ? temp[0][0]
								: temp[1][0];
						break;
					case EAST:
						currentTournament = CurrentSession.isDailyIMP ? temp[0][1]
								: temp[1][1];
						break;
					case EUROPE:
						currentTournament = CurrentSession.isDailyIMP ? temp[0][2]
								: temp[1][2];
						break;
					case ASIA:
						currentTournament = CurrentSession.isDailyIMP ? temp[0][3]
								: temp[1][3];
						break;
					default:
						break;
					}
				} else {
					// With no session zone, the most recently played tournament wins. Entries with
					// no result or a dateLastPlay of 0 are skipped, and only a strictly later date
					// replaces the pick, so on a tie the first one in row-major order stays.
					long last = Long.MIN_VALUE;
					for (int i = 0; i < temp.length; i++) {
						for (int j = 0; j < temp[i].length; j++) {
							Tournament t = temp[i][j];
							if (t != null && t.resultPlayer != null
									&& t.resultPlayer.dateLastPlay != 0L
									&& t.resultPlayer.dateLastPlay > last) {
								last = t.resultPlayer.dateLastPlay;
								currentTournament = t;
							}
						}
					}
				}

				// Falls back on the device's raw offset in whole hours, truncated toward zero
				// (-5.5 h gives -5). Below -6 picks column 0, -6 to -3 picks column 1, -2 to 4
				// picks column 2, and 5 or more picks column 3. For example, UTC+1 gives 1, so
				// column 2.
				if (currentTournament == null) {
					int diff = Calendar.getInstance().getTimeZone()
							.getRawOffset() / 3600000;
					if (diff < -6) {
						currentTournament = CurrentSession.isDailyIMP ? temp[0][0]
								: temp[1][0];
					} else if (diff >= -6 && diff < -2) {
						currentTournament = CurrentSession.isDailyIMP ? temp[0][1]
								: temp[1][1];
					} else if (diff >= -2 && diff < 5) {
						currentTournament = CurrentSession.isDailyIMP ? temp[0][2]
								: temp[1][2];
					} else {
						currentTournament = CurrentSession.isDailyIMP ? temp[0][3]
								: temp[1][3];
					}
				}

				// The countdown length is endDate minus now, in milliseconds, and it is restarted
				// on every reply.
				if (currentTournament != null) {
					update(currentTournament.endDate
							- Calendar.getInstance().getTimeInMillis());
				} else {
					countdown.setVisibility(View.INVISIBLE);
				}

				update();
			}
			break;
		default:
			break;
		}

	}

	private void update() {
		if (currentTournament != null) {
			resultZone.setVisibility(View.VISIBLE);
			icon.setVisibility(View.GONE);

			// result type 2 is IMP scoring
			if (currentTournament.resultType == 2)
				imppp.setText(getString(R.string.IMP));
			else
				imppp.setText(getString(R.string.PerPeer));

			// With no result or no deal played, the box shows the entrant count with a singular or
			// plural label, the unplayed text and the total deal count.
			if (currentTournament.resultPlayer == null
					|| currentTournament.resultPlayer.nbDealPlayed <= 0) {
				result.setText(currentTournament.nbTotalPlayer
						+ " "
						+ (currentTournament.nbTotalPlayer > 1 ? getString(R.string.playersMin)
								: getString(R.string.Player)));
				rank.setText(getString(R.string.unplayedMasc));
				dealsplayed.setText(currentTournament.countDeal + " "
						+ getString(R.string.Deals));
			} else {
				rank.setText(Utils.formatResult(currentTournament.resultType,
						currentTournament.resultPlayer.result, true,
						currentTournament.resultPlayer.nbDealPlayed));

				// A player count of zero or less shows the no-ranking text instead of a rank out
				// of the total.
				if (currentTournament.resultPlayer.nbTotalPlayer <= 0) {
					result.setText(getString(R.string.FBnotrankingshort));
				} else {
					result.setText(Utils.formatRank(getActivity(),
							currentTournament.resultPlayer.rank,
							currentTournament.resultPlayer.nbTotalPlayer,
							false, true));
				}

				// For example, 3 of 10 deals gives 3, the plural label, then /10; 0 or 1 takes the
				// singular label.
				dealsplayed
						.setText(currentTournament.resultPlayer.nbDealPlayed
								+ " "
								+ (currentTournament.resultPlayer.nbDealPlayed <= 1 ? getString(R.string.DealMin)
										: getString(R.string.Deals)) + "/"
								+ currentTournament.countDeal);
			}
		} else {
			resultZone.setVisibility(View.GONE);
			icon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Cancels any running countdown before starting a new one that ticks every second, so two
	 * timers never write to the view at once.
	 */
	private void update(long time) {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		
		countdown.setVisibility(View.VISIBLE);
		
		timer = new CountDownTimer(time, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {

				countdownDate.setTime(millisUntilFinished);
				countdown.setText(timeFormat.format(countdownDate));

			}

			@Override
			public void onFinish() {
				// At zero the text is cleared and the list is requested again; that reply goes
				// through onHandle, which starts the next countdown.
				try {

					countdown.setText("");

					// lancement de la requete
					Bundle bundleDay = new Bundle();
					bundleDay.putString("sessionId",
							CurrentSession.getSessionID());

					new Communicator<Response<GetTimezoneTournamentsResponse>>(
							true, bundleDay, getParent().getHandler(),
							URL.Url.GETTIMEZONETOURNAMENTS,
							INTERNAL_MESSAGES.GET_TIMEZONE_TOURNAMENTS,
							getActivity(),
							new TypeReference<Response<GetTimezoneTournamentsResponse>>() {
							}).start();

				} catch (Exception e) {
				}

			}
		};

		timer.start();
	}

}
