/*
 * Tests ReportingDataAccess over a temporary directory with a clock the test controls. open makes
 * a store over the same directory whose current time is the field now, so a reopened store finds
 * earlier messages and the test can move time between reports. The test stores three messages a
 * minute apart and queries them by service name, labels, error code and time. It reads a row, the
 * attributes and the data, reopens the store, then purges by time range and finally entirely.
 */
package com.bea.wli.reporting.jmsprovider.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bea.wli.reporting.jmsprovider.utils.ReportingUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * The store of the reported messages the console's message reports browse: the messages kept
 * across restarts, found by time, inbound service name, labels and error code, their details and
 * data, and purged by time.
 */
public class ReportingStoreTest {
    private File dir;
    /** The store's clock, set by the test. */
    private long now;

    /**
     * Only the database time is overridden, so stored timestamps follow now; each call opens a new
     * store over dir.
     */
    private ReportingDataAccess open() throws Exception {
        return new ReportingDataAccess(dir) {
            public long getDBCurrentTS() {
                return now;
            }
        };
    }

    @Before
    public void createDir() throws Exception {
        // A new directory per test, so no messages carry over between runs.
        dir = Files.createTempDirectory("reporting").toFile();
        // Start time in the store's timestamp format with milliseconds; the three reports are
        // stamped at it and one and two minutes later.
        now = ReportingUtil.longFormatWithSecs("2026-03-01 10:00:00.000");
    }

    /**
     * Builds the attribute map keyed by the store's attribute names and stores an XML payload in
     * UTF-8 that embeds the guid, so data detail can be matched to its message.
     */
    private static void report(ReportingDataAccess store, String guid, String service, String labels, String error)
        throws Exception {
        Map<String, String> a = new HashMap<String, String>();
        a.put(ReportingDataAccess.GUID, guid);
        a.put(ReportingDataAccess.INBOUND_SERVICE, service);
        a.put(ReportingDataAccess.LABELS, labels);
        a.put(ReportingDataAccess.ERROR_CODE, error);
        a.put(ReportingDataAccess.STAGE, "check");
        store.storeMessage(a, ReportingDataAccess.DATA_XML, "UTF-8", "<order id='" + guid + "'/>");
    }

    /**
     * Column 1 of each row is the guid; the store's order is kept.
     */
    private static List<Object> guids(Vector<ArrayList> rows) {
        List<Object> guids = new ArrayList<Object>();
        for (ArrayList r : rows) {
            guids.add(r.get(1));
        }
        return guids;
    }

    @Test
    public void findsDetailsAndPurges() throws Exception {
        ReportingDataAccess store = open();
        report(store, "m1", "ProxyService$Ops/OrderProxy", "customer=acme;priority=high", null);
        // Each report is one minute (60000 ms) after the one before.
        now += 60000;
        report(store, "m2", "ProxyService$Ops/OrderProxy", "customer=acme", "BEA-380000");
        now += 60000;
        report(store, "m3", "ProxyService$Ops/ShipProxy", "customer=zeta", null);

        assertEquals(List.of("m1", "m2", "m3"), guids(store.getAllMessages()));
        // by the inbound service's name, '*' for any characters
        assertEquals(List.of("m1", "m2"), guids(store.getAllMessages(0, 0, "OrderProxy", null, null)));
        assertEquals(List.of("m1", "m2", "m3"), guids(store.getAllMessages(0, 0, "*Proxy", null, null)));
        // by labels, each of them
        assertEquals(List.of("m1", "m2"), guids(store.getAllMessages(0, 0, null, "customer=acme", null)));
        assertEquals(List.of("m1"), guids(store.getAllMessages(0, 0, null, "customer=acme;priority=high", null)));
        // by the error code
        assertEquals(List.of("m2"), guids(store.getAllMessages(0, 0, null, null, "BEA-380000")));
        // by time, the bounds included
        long second = ReportingUtil.longFormatWithSecs("2026-03-01 10:01:00.000");
        // Zero leaves a bound open; from the second message's time gives m2 and m3, up to it gives
        // m1 and m2, so equal times count on both sides.
        assertEquals(List.of("m2", "m3"), guids(store.getAllMessages(second, 0, null, null, null)));
        // An empty error code filters nothing, as null does.
        assertEquals(List.of("m1", "m2"), guids(store.getAllMessages(0, second, null, null, "")));

        // the row: number, guid, time, inbound service, labels, error code
        ArrayList row = store.getAllMessages(0, 0, null, null, "BEA-380000").get(0);
        // Numbers start at 1, so m2 is number 2; the time comes back as text in the clock's
        // format.
        assertEquals(2L, row.get(0));
        assertEquals("2026-03-01 10:01:00.000", row.get(2));
        assertEquals("ProxyService$Ops/OrderProxy", row.get(3));

        ArrayList<String> attributes = store.getMsgAttributesByMessageID("m1");
        // Element 0 is the message number as text, followed by one value per entry of ATTRIBUTES,
        // hence the offset of 1.
        assertEquals("1", attributes.get(0));
        assertEquals("m1", attributes.get(1 + ReportingDataAccess.ATTRIBUTES.indexOf(ReportingDataAccess.GUID)));
        assertEquals("check", attributes.get(1 + ReportingDataAccess.ATTRIBUTES.indexOf(ReportingDataAccess.STAGE)));
        ArrayList data = store.getMessageDataDetail("m3");
        // Data detail holds the data type at 1, the encoding at 2 and the payload at 3.
        assertEquals(ReportingDataAccess.DATA_XML, data.get(1));
        assertEquals("UTF-8", data.get(2));
        assertEquals("<order id='m3'/>", data.get(3));
        try {
            // A guid never reported throws rather than returning empty detail.
            store.getMessageDataDetail("none");
            fail("a message never reported");
        } catch (Exception expected) {
        }

        // kept across a restart; numbers go on
        store = open();
        // The reopened store shows the same messages, and numbering goes on at 4 for the next
        // report.
        assertEquals(List.of("m1", "m2", "m3"), guids(store.getAllMessages()));
        report(store, "m4", "ProxyService$Ops/OrderProxy", "", null);
        assertEquals(4L, store.getAllMessages(0, 0, null, null, null).get(3).get(0));

        // purged between times, then all
        assertEquals(2, store.purgeMessages(0, second));
        assertEquals(List.of("m3", "m4"), guids(store.getAllMessages()));
        assertEquals(List.of("m3", "m4"), guids(open().getAllMessages()));
        assertEquals(2, store.purgeMessages(0, 0));
        assertEquals(0, open().getAllMessages().size());
    }
}
