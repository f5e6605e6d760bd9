package com.bea.alsb.console.operations;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.console.common.support.OSBDateFormatter;
import com.bea.alsb.console.reporting.jmsprovider.ReportManagementText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Purging the alert history, of the alerts between two times or of all: a start after the
 * end is refused with its message, a range without the alerts leaves them, a range around them and
 * "all" remove them.
 */
public class PurgeAlertsTest
{
    private static OperationsConsole console;
    private static final String HISTORY = "/sbconsole.portal?_nfpb=true&_pageLabel=alertSummaryDetail"
        + "&AlertSummaryPortlet_actionOverride=%2Fcom%2Fbea%2Falsb%2Fconsole%2Fdashboard%2Fpageflow%2Falert%2FalertSummaryDetail";
    private static final long DAY = 24 * 3600 * 1000L;

    @BeforeClass
    public static void start() throws Exception
    {
        console = OperationsConsole.get();
    }

    private static void raiseAlerts() throws Exception
    {
        console.sendOrders(3, 0);
        console.endMinute();
        console.await(HISTORY, "busyOrders");
    }

    /** The purge page, opened from the alert history. */
    private static OperationsConsole.Form purgePage() throws Exception
    {
        String page = console.get(OperationsConsole.link(console.get(HISTORY).body(), "showPurgePage")).body();
        return OperationsConsole.form(page, "purgeForm");
    }

    /** A date of the console's (the server's) short format, and the hour as the 24-hour clock has it. */
    private static String[] at(long time, int hour)
    {
        String pattern = OSBDateFormatter.getShortDatePattern(Locale.getDefault());
        return new String[] {new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time)), String.valueOf(hour)};
    }

    private static String purgeBetween(long from, long to) throws Exception
    {
        String[] start = at(from, 0);
        String[] end = at(to, 23);
        return console.submit(purgePage(), "PurgeAlertsPortletradiolabel", "1",
            "PurgeAlertsPortletstartdateip_date", start[0], "PurgeAlertsPortletstartdateip_hour", start[1],
            "PurgeAlertsPortletstartdateip_mins", "00", "PurgeAlertsPortletstartdateip_ampm", "24",
            "PurgeAlertsPortletenddateip_date", end[0], "PurgeAlertsPortletenddateip_hour", end[1],
            "PurgeAlertsPortletenddateip_mins", "59", "PurgeAlertsPortletenddateip_ampm", "24").body();
    }

    @Test
    public void purgedByTimesThenAll() throws Exception
    {
        raiseAlerts();
        long now = System.currentTimeMillis();

        // the start after the end: refused, nothing purged
        String page = purgeBetween(now + DAY, now - DAY);
        String text = OperationsConsole.text(page);
        assertTrue(text, text.contains(ReportManagementText.RM_ERROR_MESSAGE_FOR_DATE.get(Locale.getDefault())));
        assertTrue(page.contains("purgeForm"));
        assertTrue(OperationsConsole.text(console.get(HISTORY).body()).contains("busyOrders"));

        // the days before: the alerts stay
        page = purgeBetween(now - 3 * DAY, now - 2 * DAY);
        assertTrue(OperationsConsole.text(page), page.contains("alertMonitoringForm"));
        assertTrue(OperationsConsole.text(console.get(HISTORY).body()).contains("busyOrders"));

        // yesterday to tomorrow: gone, back in the history
        page = purgeBetween(now - DAY, now + DAY);
        assertTrue(OperationsConsole.text(page), page.contains("alertMonitoringForm"));
        assertFalse(OperationsConsole.text(page).contains("busyOrders"));

        // all
        raiseAlerts();
        page = console.submit(purgePage(), "PurgeAlertsPortletradiolabel", "0").body();
        assertFalse(OperationsConsole.text(page).contains("busyOrders"));
        assertFalse(OperationsConsole.text(console.get(HISTORY).body()).contains("busyOrders"));
    }
}
