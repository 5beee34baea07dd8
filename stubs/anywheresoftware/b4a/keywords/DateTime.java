// Stand-in for the B4A runtime's DateTime keyword (outside code): ticks (ms since 1970), fields and the date format.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTime {
    public static final long TicksPerDay = 24L * 60 * 60 * 1000;
    private static String dateFormat = "MM/dd/yyyy";

    public static void setDateFormat(String pattern) {
        dateFormat = pattern;
    }

    public static long getNow() {
        return System.currentTimeMillis();
    }

    /** The date part of ticks in the current date format. */
    public static String Date(long ticks) {
        return new SimpleDateFormat(dateFormat).format(new java.util.Date(ticks));
    }

    /** Ticks of a date written in the current date format. */
    public static long DateParse(String date) throws ParseException {
        return new SimpleDateFormat(dateFormat).parse(date).getTime();
    }

    public static int GetDayOfMonth(long ticks) {
        return field(ticks, Calendar.DAY_OF_MONTH);
    }

    public static int GetDayOfYear(long ticks) {
        return field(ticks, Calendar.DAY_OF_YEAR);
    }

    private static int field(long ticks, int field) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        return c.get(field);
    }
}
