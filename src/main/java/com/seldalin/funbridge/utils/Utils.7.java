package com.seldalin.funbridge.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.viewutils.text.CustomTypeFaceSpan;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {

	/**
	 * The regular face covers the leading text and the extra-bold face covers the trailing
	 * boldPortion; the overload below takes the same text but swaps the two faces.
	 */
	public static SpannableString formatInBold(Context c, String string2beFormated, String boldPortion) {

		SpannableString mSpannable = new SpannableString(string2beFormated + boldPortion) ;
		Typeface regular = Constants.getTfRegular(c) ;
		Typeface bold = Constants.getTfXBold(c) ;
		CustomTypeFaceSpan tfRegular = new CustomTypeFaceSpan(regular);
		CustomTypeFaceSpan tfBold = new CustomTypeFaceSpan(bold);		
		// The split point is the combined length minus boldPortion's length, so an empty
		// boldPortion leaves the whole string regular and puts a zero-length bold span at the end.
		mSpannable.setSpan(tfRegular, 0, mSpannable.length() - boldPortion.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		mSpannable.setSpan(tfBold, mSpannable.length() - boldPortion.length(), mSpannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		

		return mSpannable ;
	}

    public static SpannableString formatInBold(String string2beFormated, String boldPortion, Context c) {

        SpannableString mSpannable = new SpannableString(string2beFormated + boldPortion) ;
        Typeface regular = Constants.getTfRegular(c) ;
        Typeface bold = Constants.getTfXBold(c) ;
        CustomTypeFaceSpan tfRegular = new CustomTypeFaceSpan(regular);
        CustomTypeFaceSpan tfBold = new CustomTypeFaceSpan(bold);
        mSpannable.setSpan(tfBold, 0, mSpannable.length() - boldPortion.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mSpannable.setSpan(tfRegular, mSpannable.length() - boldPortion.length(), mSpannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        return mSpannable ;
    }

	/**
	 * Transforme un string template : deal_comment:12345
	 * General => std chat
	 * Deal comment => en fonction de la locale
	 * 
	 * @param templatte
	 */
	public static String formatChatroomName(Context c, String templatte, String defaultName) {
		
		String name = "";
		if (templatte.equals("general"))
		{
			name = c.getString(R.string.commentsGeneral);
		}
		else if (templatte.startsWith("deal_comment:"))
		{
			// Only the text after the first colon is used as the deal number; if nothing follows
			// the colon, split returns one element and "-" is shown.
			String[] tabString = templatte.split(":");
			String dealNb = "-";
			if (tabString.length >= 2)
				dealNb = tabString[1];
			name = c.getString(R.string.commentsOnDeal, dealNb); 
		}
		else
		{
			log("Utils.formatChatroomName() => the template (" + templatte + ") doesn't match with any known format, so de default chatroom name (" + defaultName + ") is used");
			name = defaultName;
		}
		
		return name;
	}
	
	public static String formatFloatScore (float score) {
		
		// Whole scores are shown without a decimal part: 12.0 shows as "12" and 12.5 as "12.5".
		int tmpInt = (int) score ;
		
		if ( score == tmpInt ) {
			return "" + tmpInt ;
		}
		
		return "" + score ;
	}
	
	public static String formatFloatScoreIMP (float score) {
		
		int tmpInt = (int) score ;
		String sign = "+" ;
				
		if ( score == tmpInt ) {
			// Only positive scores get a "+" sign; zero stays bare, and negative numbers keep
			// their own minus sign.
			return (score > 0 ? sign : "") + tmpInt ;
		}
		
		return (score > 0 ? sign : "") + score ;
	}
	
	public static String formatPositiveFloatScore (float score, Context c) {
		
		// A negative score stands for no value and shows the dash resource instead of a number.
		if ( score >= 0 ) {
			return formatFloatScore(score) ;
		}
		
		return c.getString(R.string.FBtiret) ;
	}
	
	public static String formatPositiveFloatScoreIMP (float score, Context c) {
		
		if ( score >= 0 ) {
			return formatFloatScoreIMP(score) ;
		}
		
		return c.getString(R.string.FBtiret) ;
	}

	/**
	 * Type names map to the int codes used below: MP to 1, IMP to 2, VP to 3; a null or unknown
	 * type shows the dash.
	 */
	public static String formatScoreForType(Context c, float score, String tournamentScoreType) {
		if (tournamentScoreType != null) {
			switch (tournamentScoreType) {
				case "IMP":
					return formatScoreForType(c, score, 2);
				case "VP":
					return formatScoreForType(c, score, 3);
				case "MP":
					return formatScoreForType(c, score, 1);
			}
		}
		return c.getString(R.string.FBtiret);
	}

	public static String formatScoreForType(Context c, float score, int tournamentScoreType) {
		switch (tournamentScoreType) {
			case 1:
				return formatResult(1, score, false,-1);
			case 2:
				return formatFloatScore(score);
			case 3:
				return formatFloatScore(score);
		}
		return c.getString(R.string.FBtiret);
	}
	
	/**
	 * Retourne le joueur suivant
	 * 
	 * @param currentPlayer
	 */
	public static Constants.EnumPlayer getNextPlayerAfter (Constants.EnumPlayer currentPlayer) {
		
		// An unknown or null player maps to ePlayerUndefined; the known seats go round clockwise
		// from North to East, South, West and back to North.
		if ( currentPlayer != null ) {
			switch ( currentPlayer ) {
			case ePlayerNorth:
				return Constants.EnumPlayer.ePlayerEast ;
				
			case ePlayerEast:
				return Constants.EnumPlayer.ePlayerSouth ;
				
			case ePlayerSouth:
				return Constants.EnumPlayer.ePlayerWest ;
				
			case ePlayerWest:
				return Constants.EnumPlayer.ePlayerNorth ;

				default:
					break;
			}
		}
		
		return Constants.EnumPlayer.ePlayerUndefined ;
	}
	
	static private Bitmap sBitmap = null ;
	static private Bitmap dBitmap = null ;
	static private Bitmap hBitmap = null ;
	static private Bitmap cBitmap = null ;
	static private Bitmap ntBitmap = null ;
	
	/**
	 * Pour lafficage des Sans Atout suivant la langue
	 */
	private static int getNTforArgine() {
		LANGAGE lang = getLocalLanguage() ;
		
		switch ( lang ) {
		// The empty cases fall through, so ES shares PT's drawable and NL and IT share FR's.
		case ES :;
		case PT : return R.drawable.st ; 
		case NL :;
		case IT :;
		case FR : return R.drawable.sa ;
		case PL : return R.drawable.ba ;
		case DA : return R.drawable.ut ;
		default:
			break;
		}
		
		return R.drawable.nt ;
	}

	public static Spannable replaceKeyByImage (Context c, String text, String key, int resId) {
		return replaceKeyByImage(c, text, new SpannableStringBuilder(text), key, resId) ;
	}
	
	public static Spannable replaceKeyByImage (Context c, String text, Spannable spannableString, String key, int resId) {

		// Only the first occurrence of the key is given a span; later occurrences stay plain text.
		int indexOfKey = text.indexOf(key) ;
		if (indexOfKey != -1) {
			ImageSpan imgSpan = new ImageSpan(c, resId) ;
			spannableString.setSpan(imgSpan, indexOfKey, indexOfKey + key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		return spannableString ;
	}
	
	public static Spannable replaceKeyByUrlLink (Context c, String text, String key, ClickableSpan onClick) {
		
		return replaceKeyByUrlLink(c, text, new SpannableStringBuilder(text), key, onClick) ;
	}
	
	public static Spannable replaceKeyByUrlLink (Context c, String text, Spannable spannableString, String key, ClickableSpan onClick) {

		int indexOfKey = text.indexOf(key) ;
		if (indexOfKey != -1) {
			spannableString.setSpan(onClick, indexOfKey, indexOfKey + key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		return spannableString ;
	}

	private static void testSpan (String phrase, String keyWord, Context c, int resId, Spannable spannableString, int endIndexOffset, int startIndexOffset) {
		int i = phrase.indexOf(keyWord) ;
		// Each occurrence of keyWord gets its own span; searching again from i + 1 also finds
		// matches that overlap.
		while (i != -1) {
			Bitmap b = getBitmap(c, resId) ;

			ImageSpan imgSpan = new ImageSpan(c, b) ;
			spannableString.setSpan(imgSpan, phrase.indexOf(keyWord, i) + startIndexOffset, phrase.indexOf(keyWord, i) + endIndexOffset, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			i = phrase.indexOf(keyWord, i + 1) ;
		}
	}

	private static Bitmap getBitmap(Context c, int resId) {
		// The scaled bitmaps are cached in static fields at the size first computed, so a later
		// change in density is not picked up.
		int ride = Float.valueOf(c.getResources().getDimension(R.dimen.dp20)).intValue();
		if (resId == R.drawable.s) {
			if (sBitmap == null) {
				Bitmap b = BitmapFactory.decodeResource(c.getResources(), R.drawable.ico_pique) ;
				sBitmap = Bitmap.createScaledBitmap(b, ride, ride, true) ;
			}
			return sBitmap ;
		} else if (resId == R.drawable.d) {
			if (dBitmap == null) {
				Bitmap b = BitmapFactory.decodeResource(c.getResources(), R.drawable.ico_carreau) ;
				dBitmap = Bitmap.createScaledBitmap(b, ride, ride, true) ;
			}
			return dBitmap ;
		} else if (resId == R.drawable.h) {
			if (hBitmap == null) {
				Bitmap b = BitmapFactory.decodeResource(c.getResources(), R.drawable.ico_coeur) ;
				hBitmap = Bitmap.createScaledBitmap(b, ride, ride, true) ;
			}
			return hBitmap ;
		} else if (resId == R.drawable.c) {
			if (cBitmap == null) {
				Bitmap b = BitmapFactory.decodeResource(c.getResources(), R.drawable.ico_trefle) ;
				cBitmap = Bitmap.createScaledBitmap(b, ride, ride, true) ;
			}
			return cBitmap ;
		} else {
			// Every resId other than the four suits shares the single ntBitmap cache, so the first
			// such resource decoded is returned for all later ones.
			if (ntBitmap == null) {
				Bitmap b = BitmapFactory.decodeResource(c.getResources(), resId) ;
				// le Sans Atout est plus large que haut
				int rideWidth = Float.valueOf(ride * 1.675f).intValue();
				ntBitmap = Bitmap.createScaledBitmap(b, rideWidth, ride, true) ;
			}
			return ntBitmap ;
		}
    }
	
	private static void testSpanBitmap (String phrase, String keyWord, Context c, int resId, Spannable spannableString, int endIndexOffset, int startIndexOffset) {
		if (phrase.indexOf(keyWord) != -1) { 
			int ride = Float.valueOf(c.getResources().getDimension(R.dimen.dp30)).intValue();
			Bitmap b = BitmapFactory.decodeResource(c.getResources(), resId) ;
			
			Bitmap bNew = Bitmap.createScaledBitmap(b, ride, ride, true) ;

			ImageSpan imgSpan = new ImageSpan(c, bNew);
			spannableString.setSpan(imgSpan, phrase.indexOf(keyWord) + startIndexOffset, phrase.indexOf(keyWord) + endIndexOffset, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}
	}
	
	/**
	 * Retourne le mois courant
	 * en fonction de la Time zone fournie
	 * 
	 * false=>utc
	 */
	public static String formatCurrentMonth( boolean localTimeZone ) {
		
		Calendar c = Calendar.getInstance();
		c.setTimeZone(localTimeZone ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC"));
		// The month is read in the chosen zone, so near a month boundary the local and UTC results
		// can differ.
		String month =  getMonthsFirstLetterMaj()[c.get(Calendar.MONTH)];	
		return month;
	}
	
	/**
	 * Retourne les mois de l'année
	 */
	public static String[] getMonths() {
		DateFormatSymbols dfs = new DateFormatSymbols();
		String [] months = dfs.getMonths();
		
		return months;
	}

	public static String getMonthFirstLetterMaj(int monthIndex) {
		return getMonthsFirstLetterMaj()[monthIndex];
	}
	
	/**
	 * Retourne les mois de l'année
	 * avec leur premiere lettre en majuscule
	 */
	public static String[] getMonthsFirstLetterMaj() {
		
		String [] months = getMonths();
		String[] _months = new String[months.length];
		
		for( int i = 0; i < months.length; i++) {
			// Only the first character is upper-cased; empty names stay empty, and one-letter
			// names are upper-cased whole.
			if( months[i].length() > 1 )
				_months[i] = months[i].substring(0, 1).toUpperCase() + months[i].substring(1);
			else if (months[i].length() == 0) {
				_months[i] = "";
			} else {
				_months[i] = months[i].toUpperCase();
			}
		}
		
		return _months;
	}
	
	public static String formatRemainingTime(Context c, long timeDelta) {
		
		if ( c == null ) {
			return "-" ;
		}
		
		if ( timeDelta < 0 ) {
			return c.getString(R.string.FBtiret) ;
		}
		
		
		Calendar cal = Calendar.getInstance() ;
		cal.setTimeInMillis(timeDelta) ;
		cal.setTimeZone(TimeZone.getTimeZone("UTC")) ;
		
		// The whole-day count comes from the raw millisecond delta, while hour, minute and second
		// come from the calendar fields in UTC, so 90061000 ms gives 1 day, 1 hour, 1 minute, 1
		// second.
		int day = (int)(timeDelta / 86400000) ;
		int hour =  cal.get(Calendar.HOUR_OF_DAY) ;
		int min =  cal.get(Calendar.MINUTE) ;
		int sec = cal.get(Calendar.SECOND) ;
		
		String space = c.getString(R.string.FBespace) ;
		
		String out = "" ;

		if (day > 0) {
			out += day + c.getString(R.string.d) + space ;
		}
		
		if (hour > 0) {
			out += hour + c.getString(R.string.hour) + space  ;
		}
		
		if (min > 0) {
			out += min + c.getString(R.string.m) + space ;
		}
		
		out += sec + c.getString(R.string.sec) ;
		
		return out ;
	}

	public static String formatRemainingTime(Context c, long timeDelta,boolean localTimeZone) {
	
		if ( c == null ) {
			return "-" ;
		}
		
		if ( timeDelta < 0 ) {
			return c.getString(R.string.FBtiret) ;
		}
		
		Calendar cal = Calendar.getInstance() ;
		cal.setTimeInMillis(timeDelta) ;
		cal.setTimeZone(localTimeZone ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC")) ;
		
		// With localTimeZone true the hour is read in the device zone, so the same delta can show
		// a different hour than the UTC overload; the day count is unaffected because it divides
		// the raw delta.
		int day = (int)(timeDelta / 86400000) ;
		int hour =  cal.get(Calendar.HOUR_OF_DAY) ;
		int min =  cal.get(Calendar.MINUTE) ;
		int sec = cal.get(Calendar.SECOND) ;
		
		String space = c.getString(R.string.FBespace) ;
		
		String out = "" ;

		if (day > 0) {
			out += day + c.getString(R.string.d) + space ;
		}
		
		if (hour > 0) {
			out += hour + c.getString(R.string.hour) + space  ;
		}
		
		if (min > 0) {
			out += min + c.getString(R.string.m) + space ;
		}
		
		out += sec + c.getString(R.string.sec) ;
		
		return out ;
	
}
	
	public static String formatRemainingTimeSec(Context c, long timeDelta) {
		
		if ( c == null ) {
			return "-" ;
		}
		
		if ( timeDelta < 0 ) {
			return c.getString(R.string.FBtiret) ;
		}
		
		
		Calendar cal = Calendar.getInstance() ;
		cal.setTimeInMillis(timeDelta) ;
		cal.setTimeZone(TimeZone.getTimeZone("UTC")) ;
		
		int day = (int)(timeDelta / 86400000) ;
		int hour =  cal.get(Calendar.HOUR_OF_DAY) ;
		int min =  cal.get(Calendar.MINUTE) ;
		int sec = cal.get(Calendar.SECOND) ;
		
		String space = c.getString(R.string.FBespace) ;
		
		String out = "" ;

		if (day > 0) {
			out += day + c.getString(R.string.d) + space ;
		}
		
		if (hour > 0) {
			out += hour + c.getString(R.string.hour) + space  ;
		}
		
		if (min > 0) {
			out += min + c.getString(R.string.m) + space ;
		}
		
		// The seconds are appended only when no day, hour or minute part was written, so 3661000
		// ms gives the hour and minute parts with no seconds, while 42000 ms gives only the
		// seconds.
		if ( out.equals("")) out += sec + c.getString(R.string.sec) ;
		
		return out ;
	}
	
	/**
	 * 
	 * @param c
	 * @param timeDelta receives a delta time
	 */
	public static String formatRemainingTimeJHHMM(Context c, long timeDelta) {
		
		if ( c == null ) {
			return "-" ;
		}
		
		if ( timeDelta < 0 ) {
			return c.getString(R.string.FBtiret) ;
		}
		
		Calendar cal = Calendar.getInstance() ;
		cal.setTimeInMillis(timeDelta) ;
		cal.setTimeZone(TimeZone.getTimeZone("UTC")) ;
		
		int day = (int)(timeDelta / 86400000) ;
		int hour =  cal.get(Calendar.HOUR_OF_DAY) ;
		int min =  cal.get(Calendar.MINUTE) ;
		
		String space = c.getString(R.string.FBespace) ;
		
		String out = "" ;

		if (day > 0) {
			out += day + c.getString(R.string.d) + space ;
		}
		
		if (hour > 0) {
			out += hour + c.getString(R.string.hour) + space  ;
		}
		
		if (min > 0) {
			// No trailing space follows the minutes, and seconds are never shown, so a delta under
			// one minute yields an empty string.
			out += min + c.getString(R.string.m);
		}
		
		return out ;
	}
	
	/**
	 * 
	 * @param c
	 * @param timeDelta receives a delta time
	 */
	public static String formatRemainingTimeJHHMM(Context c, long timeDelta, boolean localTimeZone) {
		
		if ( c == null ) {
			return "-" ;
		}
		
		if ( timeDelta < 0 ) {
			return c.getString(R.string.FBtiret) ;
		}
		
		Calendar cal = Calendar.getInstance() ;
		cal.setTimeInMillis(timeDelta) ;
		cal.setTimeZone(localTimeZone ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC")) ;
		
		int day = (int)(timeDelta / 86400000) ;
		int hour =  cal.get(Calendar.HOUR_OF_DAY) ;
		int min =  cal.get(Calendar.MINUTE) ;
		
		String space = c.getString(R.string.FBespace) ;
		
		String out = "" ;

		if (day > 0) {
			out += day + c.getString(R.string.d) + space ;
		}
		
		if (hour > 0) {
			out += hour + c.getString(R.string.hour) + space  ;
		}
		
		if (min > 0) {
			out += min + c.getString(R.string.m);
		}
		
		return out ;
	}
	
	
	/**
	 * 
	 * @param time
	 * @param currentTime
	 *
	 * @param localTimeZone true:in local Time Zone
	 */
	public static String formatHeureHHMM(long time, long currentTime, boolean localTimeZone) {
		Calendar calTime = Calendar.getInstance() ;
		Calendar calCurrentTime = Calendar.getInstance() ;
		calTime.setTimeInMillis(time);
		calTime.setTimeZone( localTimeZone ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC"));
		calCurrentTime.setTimeInMillis(currentTime) ;
		calCurrentTime.setTimeZone( localTimeZone ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC")) ;
		
		int heures = calTime.get(Calendar.HOUR_OF_DAY);
		int minutes = calTime.get(Calendar.MINUTE) ;
		String sH = "" + heures ;
		String sM = "" + minutes ;
		
		// Padding to two digits assumes the value has one or two digits, which holds for hours 0
		// to 23 and minutes 0 to 59.
		if ( sH.length() != 2 ) sH="0" + sH ;
		if ( sM.length() != 2 ) sM="0" + sM ;

		
		String dayString = null ;
		
		// le jour de l'heure à comparer est différent du jour de currentTime => on précise le jour
		if (calTime.get(Calendar.YEAR) != calCurrentTime.get(Calendar.YEAR) || calTime.get(Calendar.DAY_OF_YEAR) != calCurrentTime.get(Calendar.DAY_OF_YEAR)) {
			dayString = calTime.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()) ;
		}

		
		if ( dayString != null ) {
			return dayString + " " + sH + ":" + sM ;
			
		}
		else {
			return sH + ":" + sM ;
		}
	}
	
	/**
	 * Affiche heures minutes secondes seules
	 * @param time
	 * @return "HH:MM:SS"
	 */
	public static String formatHHMMSS(long time) {
		Calendar calTime = Calendar.getInstance() ;
		calTime.setTimeInMillis(time);
		calTime.setTimeZone( TimeZone.getDefault() );
		
		int heures = calTime.get(Calendar.HOUR_OF_DAY);
		int minutes = calTime.get(Calendar.MINUTE) ;
		int sec = calTime.get(Calendar.SECOND) ;
		
		String sH = "" + heures ;
		String sM = "" + minutes ;
		String sSec = "" + sec ;
		
		if ( sH.length() != 2 ) sH="0" + sH ;
		if ( sM.length() != 2 ) sM="0" + sM ;
		if ( sSec.length() != 2 ) sSec="0" + sSec ;
		
		return sH + ":" + sM + ":" + sSec ;
	}
	
	/**HH:MM:SS
	 * 
	 * @param c
	 * @param time in millisec
	 * @param localTimezone true : local time else utc
	 */
	public static String formatHeureHHMMSS(Context c, long time, boolean localTimezone) {
		
		Calendar calTime = Calendar.getInstance() ;
		calTime.setTimeInMillis(time);
		calTime.setTimeZone( localTimezone ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC") );
		
		// The day count comes from the epoch millis, not from a calendar field, so any time of
		// 86400000 ms or more shows a day prefix; 90061000 ms gives "1" plus the day suffix, then
		// 01:01:01 in UTC.
		long jour = calTime.getTimeInMillis() / 86400000;
		
		int heures = calTime.get(Calendar.HOUR_OF_DAY);
		int minutes = calTime.get(Calendar.MINUTE) ;
		int sec = calTime.get(Calendar.SECOND) ;
		
		String jourString = null ;
		
		if ( jour != 0 ) jourString ="" + jour ;
		
		String sH = "" + heures ;
		String sM = "" + minutes ;
		String sSec = "" + sec ;
		
		if ( sH.length() != 2 ) sH="0" + sH ;
		if ( sM.length() != 2 ) sM="0" + sM ;
		if ( sSec.length() != 2 ) sSec="0" + sSec ;
		
		if( jourString!=null ) {
			return jourString + c.getString(R.string.d) + " " + sH + ":" + sM + ":" + sSec ;
		}
		else {
			return sH + ":" + sM + ":" + sSec ;
		}
	}
	
	public static String formatHeureDayHHMMSS(Context c, long time, boolean localTimezone) {
		
		Calendar calTime = Calendar.getInstance() ;
		calTime.setTimeInMillis(time);
		calTime.setTimeZone( localTimezone ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC") );
		
		long jour = calTime.getTimeInMillis() / 86400000;
		
		int heures = calTime.get(Calendar.HOUR_OF_DAY);
		int minutes = calTime.get(Calendar.MINUTE) ;
		int sec = calTime.get(Calendar.SECOND) ;
		
		String jourString = null ;
		
		// The plural day label is used only for more than one day, so exactly one day takes the
		// singular form.
		if ( jour != 0 ) jourString ="" + jour + " " + c.getString(jour > 1 ? R.string.durationDays : R.string.durationDay) + " - " ;
		
		String sH = "" + heures ;
		String sM = "" + minutes ;
		String sSec = "" + sec ;
		
		if ( sH.length() != 2 ) sH="0" + sH ;
		if ( sM.length() != 2 ) sM="0" + sM ;
		if ( sSec.length() != 2 ) sSec="0" + sSec ;
		
		if( jourString!=null ) {
			return jourString + " " + sH + ":" + sM + ":" + sSec ;
		}
		else {
			return sH + ":" + sM + ":" + sSec ;
		}
	}
	
	public static String formatHeureDHHMMSS(Context c, long time, boolean localTimezone) {
		
		Calendar calTime = Calendar.getInstance() ;
		calTime.setTimeInMillis(time);
		calTime.setTimeZone( localTimezone ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC") );
		
		long jour = calTime.getTimeInMillis() / 86400000;
		
		int heures = calTime.get(Calendar.HOUR_OF_DAY);
		int minutes = calTime.get(Calendar.MINUTE) ;
		int sec = calTime.get(Calendar.SECOND) ;
		
		String jourString = null ;
		
		if ( jour != 0 ) jourString ="" + jour + c.getString(R.string.d) + " - " ;
		
		String sH = "" + heures ;
		String sM = "" + minutes ;
		String sSec = "" + sec ;
		
		if ( sH.length() != 2 ) sH="0" + sH ;
		if ( sM.length() != 2 ) sM="0" + sM ;
		if ( sSec.length() != 2 ) sSec="0" + sSec ;
		
		if( jourString!=null ) {
			return jourString + sH + ":" + sM + ":" + sSec ;
		}
		else {
			return sH + ":" + sM + ":" + sSec ;
		}
	}
	
	public static String formatTournament(Context c, long time, boolean localTimezone) {
		
		Calendar calTime = Calendar.getInstance();
		calTime.setTimeInMillis(time);
		calTime.setTimeZone( localTimezone ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC") );
		
		long jour = calTime.getTimeInMillis() / 86400000;
		
		int heures = calTime.get(Calendar.HOUR_OF_DAY);
		int minutes = calTime.get(Calendar.MINUTE) ;
		
		StringBuilder sb = new StringBuilder();
		
		if ( jour != 0 ) {
			String jourString = c.getString(jour > 1 ? R.string.durationDays : R.string.durationDay);
			sb.append(jour).append(" ").append(jourString);
		}
		if ( heures != 0 ) {
			// Hours and minutes use the singular label for values below 2, so 1 hour shows the
			// singular and 2 hours the plural.
			String heureString = c.getString(heures < 2 ? R.string.durationHour : R.string.durationHours);
			if (jour != 0) sb.append(" ");
			sb.append(heures).append(" ").append(heureString);
		}
		if ( minutes != 0 ) {
			String heureString = c.getString(minutes < 2 ? R.string.durationMinute : R.string.durationMinutes);
			if (heures != 0 || jour != 0) sb.append(" ");
			sb.append(minutes).append(" ").append(heureString);
		}

		
		return sb.toString();
	}
	
	public static String getStrForNbMinutes (Context c, int nbMinutes) {
		
		// The text is built recursively: 1500 minutes gives one day, then the leftover 60 minutes
		// go through the hour branch as 1 hour.
		if ( nbMinutes < 60 ) {
			return nbMinutes + c.getString(R.string.FBespace) + c.getString(R.string.durationMinutes) ;
			
		}
		else if ( nbMinutes < 60*24 ) {
			int nbMin = nbMinutes % 60 ;
			int nbH = (int) (nbMinutes / 60) ;
			
			return nbH + c.getString(R.string.FBespace) + c.getString(nbH < 2 ? R.string.durationHour : R.string.durationHours) + 
					(nbMin > 0 
							? c.getString(R.string.FBespace) + getStrForNbMinutes(c, nbMin) : "") ;
		}

		
		// 1440 is the number of minutes in a day; the remainder, which is below 1440, is formatted
		// through the hour or minute branches.
		int nbMin = nbMinutes % 1440 ;
		int nbD = (int) (nbMinutes / 1440) ;
		
		String strD = nbD + c.getString(R.string.FBespace) + c.getString(nbD < 2 ? R.string.durationDay : R.string.durationDays) ;
		
		return strD + (nbMin > 0 ? c.getString(R.string.FBespace) + getStrForNbMinutes(c, nbMin) : "") ;
	}
	
	public static String formatDateAvecSlashes( long timeInMilli ) {
		
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeInMilli);
		cal.setTimeZone(TimeZone.getDefault());
		return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(cal.getTime());
	}

    /**
     * Formate la date d'un message
     */
    public static String formatDateMessage( Context context, long timeInMilli, boolean shortDisplay, boolean forceLocal ) {

        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMilli);
        cal.setTimeZone(TimeZone.getDefault());
        // Same-day messages show only the short local time; day comparisons use year plus day of
        // year, so a date in another year never matches.
        if( now.get( Calendar.YEAR ) == cal.get( Calendar.YEAR ) && now.get( Calendar.DAY_OF_YEAR ) == cal.get( Calendar.DAY_OF_YEAR )) {
            return DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(cal.getTime());
        }
        now.add( Calendar.DAY_OF_YEAR , -1 );
        if( now.get( Calendar.YEAR ) == cal.get( Calendar.YEAR ) && now.get( Calendar.DAY_OF_YEAR ) == cal.get( Calendar.DAY_OF_YEAR )) {
            return context.getString(R.string.yesterday);
        }
        now.add( Calendar.DAY_OF_YEAR , -6 );
        // This branch covers the six days before yesterday within the same calendar year; after
        // the two add calls, now sits seven days back, and any day of the year from there up to
        // today matches.
        if( now.get( Calendar.YEAR ) == cal.get( Calendar.YEAR ) && now.get( Calendar.DAY_OF_YEAR ) <= cal.get( Calendar.DAY_OF_YEAR )) {
            if ( shortDisplay ) {
                // DAY_OF_WEEK runs from 1 (Sunday) to 7, which lines up with the weekday arrays,
                // since their slot 0 is left empty.
                return (new DateFormatSymbols(Locale.getDefault()).getShortWeekdays())[ cal.get( Calendar.DAY_OF_WEEK )];
            }
            return  (new DateFormatSymbols(Locale.getDefault()).getWeekdays())[ cal.get( Calendar.DAY_OF_WEEK )];
        }
        if( shortDisplay )
            return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(cal.getTime());

        if( forceLocal )
        {
            String pattern ;
            // The best-pattern lookup needs API 18 or later; older devices use the fixed
            // day-month-year pattern as it stands.
            if( Build.VERSION.SDK_INT >= 18 ) {
                pattern = android.text.format.DateFormat.getBestDateTimePattern( Locale.getDefault(), "dd MMMM yyyy");
            }
            else {
                pattern = "dd MMMM yyyy";
            }
            return new SimpleDateFormat(pattern,Locale.getDefault()).format( cal.getTime() );
        }

        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault()).format(
				cal.getTime());
        
    }
	
}
