/*
 * Orders DocumentDetails by firstIssuedDate, parsed as yyyyMMdd, with later dates first. The
 * comparison result is the whole-day difference between the two dates.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.logging.Level;

/** Implements a Comparator to compare Document Details by chronology
 */
public final class DateComparator implements Comparator {
	@Override
	public final int compare(final Object ob1, final Object ob2)
	{
		DocumentDetails x = (DocumentDetails) ob1;
		DocumentDetails y = (DocumentDetails) ob2;

		// SimpleDateFormat is not thread-safe, so a new instance is made on each call instead of
		// being shared.
		DateFormat sdf = new SimpleDateFormat("yyyyMMdd");

		long days = 0;

		try {
			// The result is y minus x. If y is ten days after x this yields 10, which places x
			// after y, so sorting puts the newest first.
			long msdiff = (sdf.parse(y.firstIssuedDate).getTime() -sdf.parse(x.firstIssuedDate).getTime());
			long ms_perday = 1000*60*60*24;
			// Rounding rather than truncating absorbs 23-hour or 25-hour days when the default
			// time zone crosses a daylight-saving change.
			days = Math.round((double) msdiff / ms_perday);
		} catch (ParseException pe) {
			// On a parse failure days stays 0, so the pair compares as equal.
			ReaderLog.LOGGER.log(Level.WARNING, "Error parsing date", pe);
		}
		return (int)days;
	}
	
}
