package com.bea.wli.reporting.jmsprovider.runtime;

import com.bea.wli.config.Ref;
import com.bea.wli.reporting.jmsprovider.utils.ReportingUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * The store of reported messages: for each message the attributes the report gave (the
 * {@link #ATTRIBUTES}, with the time it was stored) and its data (a type: 1 text, 2 XML, 3 binary,
 * an encoding and the text), each message kept in a file of its own in the store's directory.
 * Rows are returned in the order the messages were stored; index 0 of a row is the store's number
 * of the message, the others follow {@link #ATTRIBUTES}.
 */
public class ReportingDataAccess
{
    public static final String GUID = "guid";
    public static final String TIMESTAMP = "timestamp";
    public static final String INBOUND_SERVICE = "inboundServiceName";
    public static final String LABELS = "msgLabels";
    public static final String ERROR_CODE = "errorCode";
    public static final String LOCAL_HOST_TIMESTAMP = "localHostTimestamp";
    public static final String HOST = "hostName";
    public static final String STATE = "state";
    public static final String NODE = "node";
    public static final String PIPELINE = "pipelineName";
    public static final String STAGE = "stageName";
    public static final String INBOUND_URI = "inboundServiceURI";
    public static final String INBOUND_OPERATION = "inboundOperation";
    public static final String OUTBOUND_SERVICE = "outboundServiceName";
    public static final String OUTBOUND_URI = "outboundServiceURI";
    public static final String OUTBOUND_OPERATION = "outboundOperation";
    public static final String ERROR_REASON = "errorReason";
    public static final String ERROR_DETAILS = "errorDetails";

    /** The attributes of a message, in the order of the rows (from index 1). */
    public static final List<String> ATTRIBUTES = Collections.unmodifiableList(Arrays.asList(
        GUID, TIMESTAMP, INBOUND_SERVICE, LABELS, ERROR_CODE, LOCAL_HOST_TIMESTAMP, HOST, STATE, NODE, PIPELINE,
        STAGE, INBOUND_URI, INBOUND_OPERATION, OUTBOUND_SERVICE, OUTBOUND_URI, OUTBOUND_OPERATION, ERROR_REASON,
        ERROR_DETAILS));

    public static final int DATA_TEXT = 1;
    public static final int DATA_XML = 2;
    public static final int DATA_BINARY = 3;

    private static final String NUMBER = "number";
    private static final String DATA_TYPE = "dataType";
    private static final String ENCODING = "encoding";
    private static final String DATA = "data";
    private static final String SUFFIX = ".properties";

    private final File _dir;
    /** The messages by their number in the store. */
    private final TreeMap<Long, Properties> _messages = new TreeMap<Long, Properties>();
    private long _next = 1;

    public ReportingDataAccess(File dir) throws IOException
    {
        _dir = dir;
        if (!dir.isDirectory() && !dir.mkdirs())
        {
            throw new IOException("Cannot create the reporting store " + dir);
        }
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files)
        {
            if (f.getName().endsWith(SUFFIX))
            {
                Properties p = new Properties();
                InputStream in = new FileInputStream(f);
                try
                {
                    p.load(in);
                }
                finally
                {
                    in.close();
                }
                long n = Long.parseLong(p.getProperty(NUMBER));
                _messages.put(n, p);
                _next = Math.max(_next, n + 1);
            }
        }
    }

    /**
     * Stores a reported message.
     * @param attributes values of the {@link #ATTRIBUTES} (the time of storing is added)
     * @param dataType {@link #DATA_TEXT}, {@link #DATA_XML} or {@link #DATA_BINARY}
     */
    public synchronized void storeMessage(Map<String, String> attributes, int dataType, String encoding, String data)
        throws IOException
    {
        Properties p = new Properties();
        for (Map.Entry<String, String> e : attributes.entrySet())
        {
            if (e.getValue() != null)
            {
                p.setProperty(e.getKey(), e.getValue());
            }
        }
        p.setProperty(TIMESTAMP, ReportingUtil.formatWithSecs(getDBCurrentTS()));
        long n = _next++;
        p.setProperty(NUMBER, String.valueOf(n));
        p.setProperty(DATA_TYPE, String.valueOf(dataType));
        if (encoding != null)
        {
            p.setProperty(ENCODING, encoding);
        }
        if (data != null)
        {
            p.setProperty(DATA, data);
        }
        OutputStream out = new FileOutputStream(new File(_dir, n + SUFFIX));
        try
        {
            p.store(out, "reported message");
        }
        finally
        {
            out.close();
        }
        _messages.put(n, p);
    }

    /** The summary rows of all messages: number, guid, time, inbound service, labels, error code. */
    public synchronized Vector<ArrayList> getAllMessages()
    {
        return getAllMessages(0, 0, null, null, null);
    }

    /**
     * The summary rows of the messages stored between the times (0: no bound), whose inbound
     * service's local name matches the name ('*' for any characters), that have each of the labels
     * ("key=value" separated by ';') and the error code; null or empty criteria select all.
     */
    public synchronized Vector<ArrayList> getAllMessages(long startTime, long endTime, String serviceName,
                                                         String labels, String errorCode)
    {
        Pattern name = serviceName == null || serviceName.trim().length() == 0 ? null
                       : Pattern.compile(Pattern.quote(serviceName.trim()).replace("*", "\\E.*\\Q"));
        List<String> wanted = labels == null ? Collections.<String>emptyList() : ReportingUtil.getMsgLabelsObject(labels);
        Vector<ArrayList> rows = new Vector<ArrayList>();
        for (Map.Entry<Long, Properties> e : _messages.entrySet())
        {
            Properties p = e.getValue();
            long time = ReportingUtil.longFormatWithSecs(p.getProperty(TIMESTAMP));
            if ((startTime > 0 && time < startTime) || (endTime > 0 && time > endTime))
            {
                continue;
            }
            if (name != null && !name.matcher(Ref.parseGlobalName(p.getProperty(INBOUND_SERVICE)).getLocalName()).matches())
            {
                continue;
            }
            String own = p.getProperty(LABELS);
            if (!(own == null ? Collections.<String>emptyList() : ReportingUtil.getMsgLabelsObject(own)).containsAll(wanted))
            {
                continue;
            }
            if (errorCode != null && errorCode.trim().length() > 0 && !errorCode.trim().equals(p.getProperty(ERROR_CODE)))
            {
                continue;
            }
            ArrayList<Object> row = new ArrayList<Object>();
            row.add(e.getKey());
            for (String a : ATTRIBUTES.subList(0, 5))
            {
                row.add(p.getProperty(a));
            }
            rows.add(row);
        }
        return rows;
    }

    /** The attributes of the message of the guid: its number, then the {@link #ATTRIBUTES}. */
    public synchronized ArrayList<String> getMsgAttributesByMessageID(String guid) throws Exception
    {
        Map.Entry<Long, Properties> m = find(guid);
        ArrayList<String> row = new ArrayList<String>();
        row.add(String.valueOf(m.getKey()));
        for (String a : ATTRIBUTES)
        {
            row.add(m.getValue().getProperty(a));
        }
        return row;
    }

    /** The data of the message of the guid: its number, the data type (an Integer), the encoding, the data. */
    public synchronized ArrayList getMessageDataDetail(String guid) throws Exception
    {
        Map.Entry<Long, Properties> m = find(guid);
        ArrayList<Object> row = new ArrayList<Object>();
        row.add(m.getKey());
        row.add(Integer.valueOf(m.getValue().getProperty(DATA_TYPE, "0")));
        row.add(m.getValue().getProperty(ENCODING));
        row.add(m.getValue().getProperty(DATA));
        return row;
    }

    /** Removes the messages stored between the times (0: no bound); how many there were. */
    public synchronized int purgeMessages(long startTime, long endTime)
    {
        int purged = 0;
        for (Long n : new ArrayList<Long>(_messages.keySet()))
        {
            long time = ReportingUtil.longFormatWithSecs(_messages.get(n).getProperty(TIMESTAMP));
            if ((startTime <= 0 || time >= startTime) && (endTime <= 0 || time <= endTime))
            {
                _messages.remove(n);
                new File(_dir, n + SUFFIX).delete();
                purged++;
            }
        }
        return purged;
    }

    /** The store's current time. */
    public long getDBCurrentTS()
    {
        return System.currentTimeMillis();
    }

    private Map.Entry<Long, Properties> find(String guid) throws Exception
    {
        for (Map.Entry<Long, Properties> e : _messages.entrySet())
        {
            if (e.getValue().getProperty(GUID, "").equals(guid))
            {
                return e;
            }
        }
        throw new Exception("No reported message " + guid);
    }
}
