/*
 * Period identified by a string whose first four characters are the year and the next two the
 * month, such as "201903"; static helpers parse such ids and the instance methods forward
 * this.periodID to them.
 */
package com.seldalin.funbridge.webservices;

import com.seldalin.funbridge.utils.Utils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Period implements Serializable {
    public String periodID;
	public long dateStart;
	public long dateEnd;
    public int currentTourID;
    public int nbPlayedTours;
    public long currentTourDateStart;
    public long currentTourDateEnd;
    public String status;

	public static String getStrMonthFirstLetterMaj(String periodID) {
		int month = Period.getIntMonth(periodID);
		if( month < 1 ) month = 1; // invalid period IDs fall back to the first month
        // Month 3 reads index 2 of the month-name array.
        return Utils.getMonthsFirstLetterMaj()[month-1];
	}

	public static int getIntMonth(String periodID) {
        // Null or shorter ids yield -12345, which getStrMonthFirstLetterMaj clamps to month 1.
        if(periodID==null || periodID.length()<5) return -12345;
		// For "201903" this parses "03" to 3.
		return Integer.parseInt(periodID.substring(4, 6));
	}
	
	public static String getStrYear(String periodID) {
		return periodID.substring(0,4);
	}
	
	public static int getIntYear(String periodID) {
		return Integer.parseInt(getStrYear(periodID));
	}

    /**
     * Reads only the first six characters; "201901" goes back one month to "201812", with Calendar
     * carrying the year. An unparseable prefix throws ParseException.
     */
    public static String getPreviousPeriodID( String periodID ) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM", Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(formatter.parse(periodID.substring(0,6)));
        calendar.add(Calendar.MONTH, -1);
        return formatter.format(calendar.getTime());
    }

	public String getStrMonthFirstLetterMaj() {
		return Period.getStrMonthFirstLetterMaj(this.periodID);
	}
	
	public int getIntMonth() {
		return Period.getIntMonth(this.periodID);
	}
	
	public String getStrYear() {
		return Period.getStrYear(this.periodID);
	}
	
	public int getIntYear() {
		return Integer.parseInt( getStrYear() );
	}
}
