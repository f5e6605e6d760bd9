package com.bea.wli.reporting.jmsprovider.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The forms the reporting store keeps values in: times as "yyyy-MM-dd HH:mm:ss.SSS", labels as
 * "key=value" separated by ';'.
 */
public final class ReportingUtil
{
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    private ReportingUtil()
    {
    }

    public static String formatWithSecs(long time)
    {
        return new SimpleDateFormat(TIME_PATTERN).format(new Date(time));
    }

    /** The time of a stored time text; 0 for none. */
    public static long longFormatWithSecs(String time)
    {
        if (time == null || time.length() == 0)
        {
            return 0;
        }
        try
        {
            return new SimpleDateFormat(TIME_PATTERN).parse(time).getTime();
        }
        catch (ParseException e)
        {
            throw new IllegalArgumentException("Not a stored time: " + time, e);
        }
    }

    /** The labels of a label text, each "key=value" trimmed, empty ones left out. */
    public static ArrayList<String> getMsgLabelsObject(String labels)
    {
        ArrayList<String> result = new ArrayList<String>();
        for (String l : labels.split(";"))
        {
            if (l.trim().length() > 0)
            {
                result.add(l.trim());
            }
        }
        return result;
    }
}
