package com.bea.alsb.console.common.support;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OSBDateFormatter {
	public static String SHORT_TIME_FORMAT = "h:mm a";
	public static String SHORT_TIME_NO_MARKER_FORMAT = "h:mm";
	public static String SHORT_TIME_24_HOUR_FORMAT = "H:mm";

	public static String getShortDatePattern(Locale locale) {
		return OSBDateFormatter.getShortDateInstance(locale).toPattern();
	}

	/*
	 * Return short date pattern with 4 year digits "yyyy"
	 */
	public static String getShortDateWith4yrPattern(Locale locale) {
		SimpleDateFormat sdf = OSBDateFormatter.getShortDateInstance(locale);
		// zh_HK already carries the fixed "d/M/yyyy" pattern from applyDefaultFormat, which has
		// four year digits, so it is left as is.
		if(!locale.toString().equals("zh_HK"))
		{
			String jdk_pattern = sdf.toPattern();
			// Only the first run of 'y' is widened. For example, "M/d/yy" becomes "M/d/yyyy", and
			// a single "y" also becomes "yyyy".
			sdf.applyPattern(jdk_pattern.replaceFirst("y+", "yyyy"));
		}
		return sdf.toPattern();
	}

	/*
	 * Return short time no am/pm pattern for display on the web page
	 */
	public static String getShortTimeNoAmPmPatternDisplay(Locale locale)
    {
		return getPatternDisplayFormat(OSBDateFormatter.SHORT_TIME_NO_MARKER_FORMAT, 
				locale);
    }

	/*
	 * Return full date time pattern for the given locale
	 */
	public static String getFullDateTimePattern(Locale locale) {
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.FULL,
				DateFormat.FULL, locale);
		SimpleDateFormat sdf = OSBDateFormatter.applyDefaultFormat(df, locale);
		return sdf.toPattern();
	}

	public static String getFullDateTimeFormat(Date aDate, Locale locale) {
		String format = OSBDateFormatter.getFullDateTimePattern(locale);
		// The pattern is applied with the same locale it was derived from, so month and day names
		// match that locale.
		SimpleDateFormat sdf = new SimpleDateFormat(format, locale);
		return sdf.format(aDate);
	}

	public static String getShortDateTimeFormatFormat(Date aDate, Locale locale) {
		String format = OSBDateFormatter.getShortDateTimePattern(locale);
		SimpleDateFormat sdf = new SimpleDateFormat(format, locale);
		return sdf.format(aDate);
	}

	/*
	 * Return short date time pattern for the given locale
	 */
	public static String getShortDateTimePattern(Locale locale) {
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
				DateFormat.SHORT, locale);
		SimpleDateFormat sdf = OSBDateFormatter.applyDefaultFormat(df, locale);
		return sdf.toPattern();
	}

	/*
	 * Return short date with 4 digits for year for display on the web page
	 */
	public static String getShortDateWith4yrPatternDisplay(Locale locale) {
		return getPatternDisplayFormat(
				OSBDateFormatter.getShortDateWith4yrPattern(locale), locale);
	}

	/*
	 * Return date pattern for display on the web page
	 */
	public static String getPatternDisplayFormat(String pattern,
			Locale locale) {
		if (pattern != null) {
			// The uppercased result is for display only. In SimpleDateFormat, "D" and "Y" mean
			// other fields, so "M/d/yyyy" shown as "M/D/YYYY" must not be used to format or parse.
			// A null pattern is returned unchanged.
			pattern = pattern.toUpperCase(locale);
		}
		return pattern;
	}

	/*
	 * Get locale localized am/pm strings
	 */
	public static String[] getAMPMLocalizedStrings(Locale locale) {
		DateFormatSymbols dfs = new DateFormatSymbols(locale);
		return dfs.getAmPmStrings();
	}

	/*
	 * SimpleDateFormat has no default instance for a short date, this method is
	 * used for create a SimpleDateFormat for the short date according to
	 * current locale
	 */
	private static SimpleDateFormat getShortDateInstance(Locale locale) {
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, locale);
		return applyDefaultFormat(df, locale);
	}
	
	/**
	 * Every pattern-building method in this class goes through here. For zh_HK the whole pattern
	 * is replaced by "d/M/yyyy", so the full and short date-time patterns for that locale carry no
	 * time part.
	 */
	private static SimpleDateFormat applyDefaultFormat(DateFormat df, Locale locale) {
		SimpleDateFormat sdf;
		if(df instanceof SimpleDateFormat) {
			sdf = (SimpleDateFormat) df;
		}
		else {
			// use default local formats
			// default java local: English
			sdf = new SimpleDateFormat("", Locale.US);
		}	
		if(locale.toString().equals("zh_HK"))
		{
			sdf.applyPattern("d/M/yyyy");
		}
		return sdf;
	}

	/* Pick most common ones for debugging */
	public static void debug() {
		Locale[] locales = { Locale.US, Locale.FRANCE, Locale.KOREAN,
				Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE,
				Locale.JAPAN, Locale.ITALY, Locale.GERMAN };
		for (Locale locale : locales) {
			Utils.debug("Short Date Pattern in " + locale.toString() + "===>"
					+ OSBDateFormatter.getShortDatePattern(locale));
			Utils.debug("Short Date with 4 digits year Pattern in "
					+ locale.toString() + "===>"
					+ OSBDateFormatter.getShortDateWith4yrPattern(locale));
			Utils
					.debug("Short time display with no ampm marker in "
							+ locale.toString()
							+ "===>"
							+ OSBDateFormatter
									.getShortTimeNoAmPmPatternDisplay(locale));
			Utils.debug("Short date time Pattern in " + locale.toString()
					+ "===>"
					+ OSBDateFormatter.getShortDateTimePattern(locale));
			Utils.debug("Short date time Pattern display format in "
					+ locale.toString()
					+ "===>"
					+ OSBDateFormatter
							.getShortDateWith4yrPatternDisplay(locale));
			Utils.debug("Full date time Pattern display format in "
					+ locale.toString()
					+ "===>"
					+ OSBDateFormatter.getFullDateTimePattern(locale));
		}
	}
}
