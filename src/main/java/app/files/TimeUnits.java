/*
 * Duration constants in milliseconds, each derived from the previous one (DAY = 86400000), plus
 * the platform line separator.
 */
package app.files;

public interface TimeUnits {
	public final long MILLISECOND = 1L;
	public final long SECOND = 1000L * MILLISECOND;
	public final long MINUTE = 60L * SECOND;
	public final long HOUR = 60L * MINUTE;
	public final long DAY = 24L * HOUR;
	public final long WEEK = 7L * DAY;
	public final String LINE_SEPARATOR = System.getProperty("line.separator");
}
