package com.seldalin.funbridge.utils;
import android.content.Context;
import android.os.Build;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.screens.settings.REGLAGES_TAB;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {

    public static String formatDateTraining(Context context, long date) {

        Calendar nowCalendar = Calendar.getInstance();
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        // Changing the zone after setting the instant keeps the instant. Only the field values are
        // recomputed in the device zone.
        dateCalendar.setTimeZone(TimeZone.getDefault());

        if ((nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) && (nowCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR))) {
            Format formatter = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
            return formatter.format(dateCalendar.getTime());
        }

        // Calendar.add carries across the year boundary, so on 1 January this matches 31 December
        // of the previous year. Both YEAR and DAY_OF_YEAR are compared for that reason.
        nowCalendar.add(Calendar.DAY_OF_YEAR, -1);
        if ((nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) && (nowCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR))) {
            return context.getString(R.string.yesterday);
        }

        String formatter = "d MMM";
        // getBestDateTimePattern exists only from API 18. It reorders the requested fields for the
        // locale. For example, "d MMM" becomes month-first in US English. Older devices use the
        // fixed pattern as written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            formatter = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formatter);
        }
        Format format = new SimpleDateFormat(formatter, Locale.getDefault());
        return format.format(dateCalendar.getTime());
    }

    public static String formatDateMessageChatroom(Context context, long date, boolean withTime) {

        Calendar nowCalendar = Calendar.getInstance();
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        dateCalendar.setTimeZone(TimeZone.getDefault());

        if ((nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) && (nowCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR))) {
            Format formatter = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
            return formatter.format(dateCalendar.getTime());
        }

        nowCalendar.add(Calendar.DAY_OF_YEAR, -1);

        if ((nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) && (nowCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR))) {
            if (withTime) {
                Format formatter = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
                return context.getString(R.string.yesterday) + " " + formatter.format(dateCalendar.getTime());
            } else {
                return context.getString(R.string.yesterday);
            }
        }

        // This is a second step back from the already shifted calendar, so it targets two days
        // ago.
        nowCalendar.add(Calendar.DAY_OF_YEAR, -1);
        if ((nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) && (nowCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR))) {
            if (withTime) {
                Format formatter = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
                return context.getString(R.string.theDayBeforeYesterday) + " " + formatter.format(dateCalendar.getTime());
            } else {
                return context.getString(R.string.theDayBeforeYesterday);
            }
        }

        // Dates older than the day before yesterday show a full numeric date, with the time only
        // when withTime is set.
        if (withTime) {
            String formatter = "dd/MM/yyyy HH:mm";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                formatter = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formatter);
            }
            Format format = new SimpleDateFormat(formatter, Locale.getDefault());
            return format.format(dateCalendar.getTime());
        } else {
            String formatter = "dd/MM/yyyy";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                formatter = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formatter);
            }
            Format format = new SimpleDateFormat(formatter, Locale.getDefault());
            return format.format(dateCalendar.getTime());
        }
    }

    /**
     * Format a date on the pattern 'dd MMMM HH:mm' in the default timezone
     * @param date Date to be formatted, in the UTC time zone
     * @return The formatted date
     */
    public static String formatDateddMMMMHHmm(long date) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        dateCalendar.setTimeZone(TimeZone.getDefault());
        String formatter = "dd MMMM HH:mm";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            formatter = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formatter);
        }
        SimpleDateFormat format = new SimpleDateFormat(formatter, Locale.getDefault());
        return format.format(dateCalendar.getTime());
    }

    /**
     * Format a date on the pattern 'dd MMMM' in the default timezone.
     * This method assumes that day of month is two-digits (ie 01, 02, ..., 31)
     * @param date Date to be formatted, in the UTC time zone
     * @return The formatted date
     */
    public static String formatDateddMMMM(long date) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        dateCalendar.setTimeZone(TimeZone.getDefault());
        String formatter = "dd MMMM";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            formatter = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formatter);
        }
        SimpleDateFormat format = new SimpleDateFormat(formatter, Locale.getDefault());
        return format.format(dateCalendar.getTime());
    }

    /**
     * Format a date on the pattern 'd MMMM' in the default timezone.
     * This method assumes that day of month is one-digits (ie 1, 2, ..., 9, 10, ..., 31)
     * @param date Date to be formatted, in the UTC time zone
     * @return The formatted date
     */
    public static String formatDatedMMMM(long date) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        dateCalendar.setTimeZone(TimeZone.getDefault());
        String formatter = "d MMMM";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            formatter = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formatter);
        }
        SimpleDateFormat format = new SimpleDateFormat(formatter, Locale.getDefault());
        return format.format(dateCalendar.getTime());
    }

    /**
     * Format a date on the pattern 'dd MMMM yyyy', or 'dd MMMM' within the current year, in the default timezone
     * @param date Date to be formatted, in the UTC time zone
     * @return The formatted date
     */
    public static String formatDateddMMMYYYY(long date) {
        Calendar nowCalendar = Calendar.getInstance(TimeZone.getDefault());
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        dateCalendar.setTimeZone(TimeZone.getDefault());
        String formaterDate = "dd MMMM yyyy";
        // The year is dropped only when the date falls in the current year, in the device zone.
        if (nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) {
            formaterDate = "dd MMMM";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            formaterDate = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formaterDate);
        }
        Format formatter = new SimpleDateFormat(formaterDate, Locale.getDefault());
        return formatter.format(dateCalendar.getTime());
    }

    /**
     * Format a date on the pattern 'MMMM yyyy' in the default timezone
     * @param date Date to be formatted, in the UTC time zone
     * @return The formatted date
     */
    public static String formatDateMMMMYYYY(long date) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        dateCalendar.setTimeZone(TimeZone.getDefault());
        String formatter = "MMMM yyyy";
        // This pattern is applied as written, with no locale reordering.
        SimpleDateFormat format = new SimpleDateFormat(formatter, Locale.getDefault());
        return format.format(dateCalendar.getTime());
    }

    /**
     * date serveur = UTC
     * Display == TimeZone.getDefault() = heure locale du device
     */


    /**
     * Format a date on the pattern 'EEEE dd MMM' in the default timezone
     * @param date Date to be formatted, in the UTC time zone
     * @return The formatted date
     */
    public static String formatDateEEEEddMMM(long date, Context c) {
        Calendar nowCalendar = Calendar.getInstance(TimeZone.getDefault());
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        dateCalendar.setTimeZone(TimeZone.getDefault());
        // Only DAY_OF_YEAR is compared, so the same calendar day in a different year also yields
        // "today".
        if (nowCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR)) {
            return c.getResources().getString(R.string.today);
        } else {
            String formatter = "EEEE dd MMM";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                formatter = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formatter);
            }
            Format format = new SimpleDateFormat(formatter, Locale.getDefault());
            return format.format(dateCalendar.getTime());
        }
    }

    /**
     * Format a date as "today" or 'EEEE dd MMMM', followed by " at " and the hour and minutes, in the default timezone.
     * Only the first letter is upper case.
     * @param date Date to be formatted, in the UTC time zone
     * @return The formatted date
     */
    public static String formatDateEEEEddMMMMathhmm(long date, Context c) {
        Calendar nowCalendar = Calendar.getInstance(TimeZone.getDefault());
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        dateCalendar.setTimeZone(TimeZone.getDefault());

        StringBuilder builder = new StringBuilder();
        if (nowCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR))
            builder.append(c.getResources().getString(R.string.today));
        else {
            String formatter = "EEEE dd MMMM";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                formatter = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formatter);
            Format format = new SimpleDateFormat(formatter, Locale.getDefault());
            builder.append(format.format(dateCalendar.getTime()));
        }
        builder.append(" ");
        builder.append(c.getResources().getString(R.string.at));
        builder.append(" ");
        // The hour is appended unpadded and only the minutes are padded. Example: 9:05 gives "9" +
        // hour + "05".
        builder.append(dateCalendar.get(Calendar.HOUR_OF_DAY));
        builder.append(c.getString(R.string.hour));
        builder.append(new SimpleDateFormat("mm", Locale.getDefault()).format(dateCalendar.getTime()));

        String myFormatedDate = builder.toString();
        // The whole string except the first character is lowercased, including month and weekday
        // names and the translated "today" and "at" strings. Only the very first letter is
        // uppercased. The builder is never empty here because separators are always appended.
        myFormatedDate = myFormatedDate.substring(0, 1).toUpperCase() + myFormatedDate.substring(1).toLowerCase();

        return myFormatedDate;
    }

    /**
     * Format a date on the pattern 'dd MMMM' (with the year when not in the current year),
     * followed by " at " and the hour and minutes, in the default timezone
     * @param date Date to be formatted, in the UTC time zone
     * @return The formatted date
     */
    public static String formatDateddMMMMathhmm(long date, Context c) {
        Calendar nowCalendar = Calendar.getInstance(TimeZone.getDefault());
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        dateCalendar.setTimeZone(TimeZone.getDefault());

        StringBuilder builder = new StringBuilder();
        String formatterDate = "dd MMMM";
        // The year is shown only outside the current year. These patterns are not passed through
        // locale reordering.
        if (nowCalendar.get(Calendar.YEAR) != dateCalendar.get(Calendar.YEAR)) {
            formatterDate = "dd MMMM yyyy";
        }
        Format format = new SimpleDateFormat(formatterDate, Locale.getDefault());
        builder.append(format.format(dateCalendar.getTime()));

        builder.append(" ");
        builder.append(c.getResources().getString(R.string.at));
        builder.append(" ");
        builder.append(dateCalendar.get(Calendar.HOUR_OF_DAY));
        builder.append(c.getString(R.string.hour));
        builder.append(new SimpleDateFormat("mm", Locale.getDefault()).format(dateCalendar.getTime()));

        String myFormatedDate = builder.toString();
        myFormatedDate = myFormatedDate.substring(0, 1).toUpperCase() + myFormatedDate.substring(1).toLowerCase();

        return myFormatedDate;
    }

    /**
     * remainingTime in millisecond
     * String format : 3h, 4min, 30s.
     * @param remainingTime remaining time in millisecond
     * @return formatted String
     */
    public static String formatRemainingDatedhmm(Context context, long remainingTime) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(remainingTime);
        // Treating the duration as milliseconds since the epoch in UTC makes the calendar fields
        // equal the hours, minutes and seconds of the duration. Only HOUR_OF_DAY is read, so whole
        // days are dropped and hours wrap at 24.
        dateCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Example: 11070000 ms (3 h 4 min 30 s) gives "3" + hour + " 4" + min + " 30" + sec.
        // Leading zero units are skipped, so 90000 ms gives "1" + min + " 30" + sec. Anything
        // under one second, including zero, gives an empty string.
        StringBuilder builder = new StringBuilder();
        if (dateCalendar.get(Calendar.HOUR_OF_DAY) > 0) {
            builder.append(dateCalendar.get(Calendar.HOUR_OF_DAY));
            builder.append(context.getResources().getString(R.string.hour));

            builder.append(" ");

            builder.append(dateCalendar.get(Calendar.MINUTE));
            builder.append(context.getResources().getString(R.string.min));

            builder.append(" ");

            builder.append(dateCalendar.get(Calendar.SECOND));
            builder.append(context.getResources().getString(R.string.sec));
        } else if (dateCalendar.get(Calendar.MINUTE) > 0) {
            builder.append(dateCalendar.get(Calendar.MINUTE));
            builder.append(context.getResources().getString(R.string.min));

            builder.append(" ");

            builder.append(dateCalendar.get(Calendar.SECOND));
            builder.append(context.getResources().getString(R.string.sec));
        } else if (dateCalendar.get(Calendar.SECOND) > 0) {
            builder.append(dateCalendar.get(Calendar.SECOND));
            builder.append(context.getResources().getString(R.string.sec));
        }
        return builder.toString();
    }

    /**
     * Format date on the pattern dd MMM - HH:mm
     * @param date Time in millis
     * @return String formatted date
     */
    public static String formatDateddMMMHHmm(long date) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        dateCalendar.setTimeZone(TimeZone.getDefault());

        String formatter = "dd MMM. - HH:mm";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            formatter = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formatter);
        }
        SimpleDateFormat format = new SimpleDateFormat(formatter, Locale.getDefault());
        return format.format(dateCalendar.getTime());
    }

    /**
     * Format dateAfter with its time (see formatDateMessageChatroom) if it is more than 10 minutes after dateBefore.
     * @param dateBefore BEFORE Date, in the UTC time zone
     * @param dateAfter Date to be formatted, in the UTC time zone
     * @return if dateAfter is more than 10 minutes after date : return the formatted date. NULL otherwise
     */
    public static String isThereMoreThanTenMinutes(Context context, long dateBefore, long dateAfter) {
        boolean displayDate = false;
        Calendar firstCalendar = Calendar.getInstance();
        firstCalendar.setTimeInMillis(dateBefore);
        firstCalendar.setTimeZone(TimeZone.getDefault());

        Calendar secondCalendar = Calendar.getInstance();
        secondCalendar.setTimeInMillis(dateAfter);
        secondCalendar.setTimeZone(TimeZone.getDefault());

        // Integer division truncates to whole minutes, so "more than 10" means at least 11 full
        // minutes. Example: a gap of 10 min 59 s gives 10 and returns null. A negative gap
        // (dateAfter earlier) also returns null.
        long difference = ((secondCalendar.getTime().getTime() - firstCalendar.getTime().getTime()) / 1000) / 60;
        if (difference > 10) {
            displayDate = true;
            // Always requests the time-bearing form for anything beyond the day before yesterday.
            return formatDateMessageChatroom(context, dateAfter, displayDate);
        }
        return null;
    }

    public static String formatTournamentHour(long tournamentEnd, boolean isWithMinute) {
        String hourFormat = "H";
        if (isWithMinute)
            hourFormat = hourFormat + ":mm";
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(tournamentEnd);
        dateCalendar.setTimeZone(TimeZone.getDefault());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            hourFormat = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), hourFormat);
        }
        SimpleDateFormat format = new SimpleDateFormat(hourFormat, Locale.getDefault());
        return format.format(dateCalendar.getTime());
    }

    public static String formatDateTournament(Context context, long miliseconds, boolean isCourt) {
        // Defaults to no time part.
        return formatDateTournament(context, miliseconds, isCourt, false);
    }

    public static String formatDateTournament(Context context, long miliseconds, boolean isCourt, boolean isWithTime) {

        String formatShortOpeningDay = "EEE dd MMM yyyy";
        String formatLongOpeningDay = "EEEE dd MMMM yyyy";

        String formatShortCurrentDay = "EEE dd";
        String formatLongCurrentDay = "EEEE dd";

        String formatShortMonth = "EEE dd MMM";
        String formatLongMonth = "EEEE dd MMMM";

        String formatShortYear = "EEE dd MMM yyyy";
        String formatLongYear = "EEEE dd MMMM yyyy";

        String formatShortWeekDay = "EEE";
        String formatLongWeekDay = "EEEE";

        Format formatter;
        String formater;

        Calendar nowCalendar = Calendar.getInstance();
        Calendar dateCalendar = Calendar.getInstance();
        Calendar dateCalendarDayAfter = Calendar.getInstance();
        dateCalendarDayAfter.add(Calendar.DAY_OF_YEAR, 1);

        dateCalendar.setTimeInMillis(miliseconds);
        dateCalendar.setTimeZone(TimeZone.getDefault());
        // The translated word is wrapped in single quotes so SimpleDateFormat treats it as literal
        // text and not as pattern letters. The leading space lets the result be appended directly
        // after the "today" or "yesterday" label.
        String fromCalendarAT = " '" + context.getString(R.string.at) + "' H:mm";
        if ((nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) && (nowCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR))) {

            if (isWithTime) {
                String formaterTime = fromCalendarAT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    formaterTime = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formaterTime);
                }
                SimpleDateFormat formatTime = new SimpleDateFormat(formaterTime, Locale.getDefault());

                return context.getString(R.string.today) + formatTime.format(dateCalendar.getTime());
            } else
                return context.getString(R.string.today);
        } else if (dateCalendar.getTimeInMillis() > nowCalendar.getTimeInMillis()) {

            formater = formatLongWeekDay;
            // The upper bound is six days from the current moment, including the current time of
            // day. A date within that window shows only its weekday name.
            Calendar mFuture = Calendar.getInstance();
            mFuture.add(Calendar.DAY_OF_YEAR, 6);
            if (dateCalendar.compareTo(mFuture) <= 0) {
                if (isCourt)
                    formater = formatShortWeekDay;
            } else if (dateCalendar.get(Calendar.MONTH) == nowCalendar.get(Calendar.MONTH)) {
                formater = formatLongCurrentDay;
                if (isCourt)
                    formater = formatShortCurrentDay;
            } else if (dateCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
                formater = formatLongMonth;
                if (isCourt)
                    formater = formatShortMonth;
            } else {
                formater = formatLongYear;
                if (isCourt)
                    formater = formatShortYear;
            }

            if (isWithTime) {
                formater = formater + fromCalendarAT;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Each pattern here is used as a skeleton, so the locale may reorder fields and
                // change separators. The "at" literal passes through this too.
                formater = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formater);
            }
            formatter = new SimpleDateFormat(formater, Locale.getDefault());
            return formatter.format(dateCalendar.getTime());

        } else {

            nowCalendar.add(Calendar.DAY_OF_YEAR, -1);
            if ((nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) && (nowCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR))) {

                if (isWithTime) {
                    formater = fromCalendarAT;
                    // Here the time pattern is used as is, without locale re-ordering, and the
                    // result is appended after the "yesterday" label.
                    SimpleDateFormat formatYesterday = new SimpleDateFormat(formater, Locale.getDefault());
                    return context.getString(R.string.yesterday) + formatYesterday.format(dateCalendar.getTime());
                } else
                    return context.getString(R.string.yesterday);
            }

            // Past dates older than yesterday always include the year.
            formater = formatLongOpeningDay;
            if (isCourt)
                formater = formatShortOpeningDay;

            if (isWithTime) {
                formater = formater + fromCalendarAT;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                formater = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formater);
            }
            formatter = new SimpleDateFormat(formater, Locale.getDefault());
            return formatter.format(dateCalendar.getTime());
        }
    }

    public static String dateBeginEndFormat(Context context, long lonDateStart, long lonDateEnd) {

        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();

        startCalendar.setTimeInMillis(lonDateStart);
        startCalendar.setTimeZone(TimeZone.getDefault());

        endCalendar.setTimeInMillis(lonDateEnd);
        endCalendar.setTimeZone(TimeZone.getDefault());

        String formaterDate = "EEEE dd MMMM yyyy";
        String formaterHour = "H:mm";

        // Date and hour are reordered independently. The " : " and " - " separators stay fixed
        // whatever the locale is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            formaterDate = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formaterDate);
            formaterHour = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formaterHour);
        }

        final SimpleDateFormat formatDate = new SimpleDateFormat(formaterDate, Locale.getDefault());
        final SimpleDateFormat formatHour = new SimpleDateFormat(formaterHour, Locale.getDefault());

        // Only DAY_OF_MONTH is compared, so a start and end with the same day number in different
        // months take the short form with a single date.
        if (startCalendar.get(Calendar.DAY_OF_MONTH) == endCalendar.get(Calendar.DAY_OF_MONTH)) {
            return formatDate.format(startCalendar.getTime()) + " : " + formatHour.format(startCalendar.getTime()) + " - " + formatHour.format(endCalendar.getTime());
        } else {
            return formatDate.format(startCalendar.getTime()) + " : " + formatHour.format(startCalendar.getTime()) + " - " + formatDate.format(endCalendar.getTime()) + " : " + formatHour.format(endCalendar.getTime());
        }
    }

    public static String oldFormatDateTournament(Context context, long miliseconds, boolean isCourt, boolean isMoreDetails) {
        String formatterDate = "";

        Calendar nowCalendar = Calendar.getInstance();
        Calendar dateCalendar = Calendar.getInstance();
        Calendar dateCalendarDayAfter = Calendar.getInstance();
        dateCalendarDayAfter.add(Calendar.DAY_OF_YEAR, 1);

        dateCalendar.setTimeInMillis(miliseconds);
        dateCalendar.setTimeZone(TimeZone.getDefault());

        if ((nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) && (nowCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR))) {
            return context.getString(R.string.today);
        } else if (dateCalendar.getTimeInMillis() > nowCalendar.getTimeInMillis()) {

            String formatterHour = dateCalendar.get(Calendar.HOUR_OF_DAY) + context.getString(R.string.hour);
            // In this form the future window is seven days, not six.
            Calendar mFuture = Calendar.getInstance();
            mFuture.add(Calendar.DAY_OF_YEAR, 7);
            if (dateCalendar.compareTo(mFuture) <= 0) {
                if (isCourt)
                    return new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[dateCalendar.get(Calendar.DAY_OF_WEEK)];
                else if (isMoreDetails)
                    return new DateFormatSymbols(Locale.getDefault()).getWeekdays()[dateCalendar.get(Calendar.DAY_OF_WEEK)] + context.getString(R.string.FBespacetiretespace) + formatterHour;
                else
                    return new DateFormatSymbols(Locale.getDefault()).getWeekdays()[dateCalendar.get(Calendar.DAY_OF_WEEK)];
            } else if (dateCalendar.get(Calendar.MONTH) == nowCalendar.get(Calendar.MONTH)) {
                if (isCourt)
                    formatterDate = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[dateCalendar.get(Calendar.DAY_OF_WEEK)] + context.getString(R.string.FBespace) + dateCalendar.get(Calendar.DAY_OF_MONTH);
                else
                    formatterDate = new DateFormatSymbols(Locale.getDefault()).getWeekdays()[dateCalendar.get(Calendar.DAY_OF_WEEK)] + context.getString(R.string.FBespace) + dateCalendar.get(Calendar.DAY_OF_MONTH);
                if (isMoreDetails)
                    return formatterDate + context.getString(R.string.FBespacetiretespace) + formatterHour;
                else
                    return formatterDate;
            } else if (dateCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
                if (isCourt)
                    formatterDate = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[dateCalendar.get(Calendar.DAY_OF_WEEK)] + context.getString(R.string.FBespace) + dateCalendar.get(Calendar.DAY_OF_MONTH);
                else
                    formatterDate = new DateFormatSymbols(Locale.getDefault()).getWeekdays()[dateCalendar.get(Calendar.DAY_OF_WEEK)] + context.getString(R.string.FBespace) + dateCalendar.get(Calendar.DAY_OF_MONTH);
                if (isCourt)
                    formatterDate = formatterDate + context.getString(R.string.FBespace) + new DateFormatSymbols(Locale.getDefault()).getShortMonths()[dateCalendar.get(Calendar.MONTH)];
                else
                    formatterDate = formatterDate + context.getString(R.string.FBespace) + new DateFormatSymbols(Locale.getDefault()).getMonths()[dateCalendar.get(Calendar.MONTH)];

                if (isMoreDetails)
                    return formatterDate + context.getString(R.string.FBespacetiretespace) + formatterHour;
                else
                    return formatterDate;
            } else {
                if (isCourt)
                    formatterDate = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[dateCalendar.get(Calendar.DAY_OF_WEEK)] + context.getString(R.string.FBespace) + dateCalendar.get(Calendar.DAY_OF_MONTH);
                else
                    formatterDate = new DateFormatSymbols(Locale.getDefault()).getWeekdays()[dateCalendar.get(Calendar.DAY_OF_WEEK)] + context.getString(R.string.FBespace) + dateCalendar.get(Calendar.DAY_OF_MONTH);
                // In this branch the year is appended before the month name, not after it.
                formatterDate = formatterDate + context.getString(R.string.FBespace) + dateCalendar.get(Calendar.YEAR);
                if (isCourt)
                    formatterDate = formatterDate + context.getString(R.string.FBespace) + new DateFormatSymbols(Locale.getDefault()).getShortMonths()[dateCalendar.get(Calendar.MONTH)];
                else
                    formatterDate = formatterDate + context.getString(R.string.FBespace) + new DateFormatSymbols(Locale.getDefault()).getMonths()[dateCalendar.get(Calendar.MONTH)];
                if (isMoreDetails)
                    return formatterDate + context.getString(R.string.FBespacetiretespace) + formatterHour;
                else
                    return formatterDate;
            }
        } else {
            nowCalendar.add(Calendar.DAY_OF_YEAR, -1);
            if ((nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) && (nowCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR))) {
                return context.getString(R.string.yesterday);
            }
            // Combined with the earlier -1, this moves the reference seven days back. Past dates
            // from that day on within the same year show only the weekday. The year check means a
            // week that spans New Year falls through to the short numeric form.
            nowCalendar.add(Calendar.DAY_OF_YEAR, -6);
            if ((nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) && (nowCalendar.get(Calendar.DAY_OF_YEAR) <= dateCalendar.get(Calendar.DAY_OF_YEAR))) {
                if (isCourt)
                    formatterDate = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[dateCalendar.get(Calendar.DAY_OF_WEEK)];
                else
                    formatterDate = new DateFormatSymbols(Locale.getDefault()).getWeekdays()[dateCalendar.get(Calendar.DAY_OF_WEEK)];
            } else if (isCourt)
                formatterDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(dateCalendar.getTime());
            else
                formatterDate = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault()).format(dateCalendar.getTime());
        }
        return formatterDate;
    }

    public static String getFormattedUtcOffset() {
        // Uses the current instant, so the daylight-saving state is today's.
        return getFormattedUtcOffset(Calendar.getInstance().getTimeInMillis());
    }

    public static String getFormattedUtcOffset(long dateshot) {
        String utcOffset = "";
        // getOffset includes daylight saving in effect at the given instant, so the result can
        // differ between two dates in the same zone.
        int offset = TimeZone.getDefault().getOffset(dateshot); // in millis
        // A zero offset gives plain "UTC". Whole-hour offsets give forms like "UTC+2" with no
        // minutes part.
        if (offset != 0) {
            // Integer division truncates toward zero, and abs() runs after the division, so
            // negative offsets split correctly. Example: +5:30 is 19800000 ms, which is 330
            // minutes, giving hours 5 and minutes 30. For -3:30 the parts are -3 and -30, which
            // become 3 and 30 with a "-" sign.
            int hours = Math.abs((offset / (60 * 1000) / 60));
            int minutes = Math.abs((offset / (60 * 1000) % 60));
            utcOffset = (offset >= 0 ? "+" : "-") + hours;
            if (minutes != 0) {
                // A fixed locale keeps the padded minutes as ASCII digits whatever the device
                // locale is, for example ":30".
                utcOffset += String.format(Locale.FRENCH, ":%02d", minutes);
            }
        }
        return "UTC" + utcOffset;
    }

    /**
     * Any tab not listed falls back to the menu message. A null tab throws NullPointerException at
     * the switch.
     */
    public static INTERNAL_MESSAGES reglagesTabToInternalMessage(REGLAGES_TAB tab) {
        switch (tab) {
            case OPTIONSDEJEU:
                return INTERNAL_MESSAGES.OPEN_OPTIONSDEJEU;
            case SONS:
                return INTERNAL_MESSAGES.OPEN_SONS;
            case ALERTESETEMAILS:
                return INTERNAL_MESSAGES.OPEN_ALERTESETEMAILS;
            case PUSH:
                return INTERNAL_MESSAGES.OPEN_PUSH;
            case CONVENTIONS_CARTE:
                return INTERNAL_MESSAGES.OPEN_CONVENTIONS_CARTE;
            case CONVENTIONS_ENCHERES:
                return INTERNAL_MESSAGES.OPEN_CONVENTIONS_ENCHERES;
            case CONFIDENTIALITE:
            	return INTERNAL_MESSAGES.OPEN_CONFIDENTIALITE;
            
        }
        return INTERNAL_MESSAGES.OPEN_MENU;
    }

    /**
     * Returns null for any group and child pair not listed, so callers must handle null.
     */
    public static INTERNAL_MESSAGES communauteGroupChildToInternalMessage(int group, int child) {
        switch (group) {
            case 0:
                switch (child) {
                    case 0:
                        return INTERNAL_MESSAGES.OPEN_COMMUNAUTE_TOUS;
                    case 1:
                        return INTERNAL_MESSAGES.OPEN_COMMUNAUTE_MONPAYS;
                    case 2:
                        return INTERNAL_MESSAGES.OPEN_COMMUNAUTE_MASERIE;
                    case 3:
                        return INTERNAL_MESSAGES.OPEN_COMMUNAUTE_FRIENDS;
                }
                break;
            case 1:
                switch(child) {
                    case 0:
                        return INTERNAL_MESSAGES.OPEN_COMMUNAUTE_COUNTRIES;
                }
                break;
        }
        return null;
    }

}
