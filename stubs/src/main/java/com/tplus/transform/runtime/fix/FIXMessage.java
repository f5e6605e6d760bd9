// Stand-in for the native-format runtime's FIX message definitions (com.tplus.transform.runtime.fix):
// one definition per message of its table (Heartbeat, TestRequest, Logout, ExecutionReport, Logon,
// NewOrderSingle, OrderCancelRequest, OrderCancelReplaceRequest). It reads and writes the tag=value
// form with SOH delimiters, checks BeginString, BodyLength, MsgType and CheckSum, and validates the
// required header and body tags of each message and the format of the typed tags it knows. The
// full FIX dictionary is not held here.
package com.tplus.transform.runtime.fix;

import com.tplus.transform.runtime.AbstractMessage;
import com.tplus.transform.runtime.DataObject;
import com.tplus.transform.runtime.DataObjectSection;
import com.tplus.transform.runtime.ExceptionObject;
import com.tplus.transform.runtime.InternalMessage;
import com.tplus.transform.runtime.JdbcPersistenceManager;
import com.tplus.transform.runtime.NormalizedObject;
import com.tplus.transform.runtime.PersistenceManager;
import com.tplus.transform.runtime.TransformException;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FIXMessage extends AbstractMessage implements InternalMessage {

    public static final char SOH = '\u0001';

    static final String BEGIN_STRING = "BeginString";
    static final String BODY_LENGTH = "BodyLength";
    static final String MSG_TYPE = "MsgType";
    static final String CHECK_SUM = "CheckSum";

    /** Section: every field between MsgType (35) and CheckSum (10), as Field(Tag, Value). */
    public static final String FIELDS = "Fields";

    /** MsgType code by message name. */
    static final Map<String, String> MSG_TYPES = new LinkedHashMap<String, String>();
    /** Required body tags by MsgType code. */
    private static final Map<String, List<String>> REQUIRED = new HashMap<String, List<String>>();
    /** Header tags every message needs: SenderCompID, TargetCompID, MsgSeqNum, SendingTime. */
    private static final List<String> REQUIRED_HEADER = Arrays.asList("49", "56", "34", "52");
    /** Value formats by tag. */
    private static final Map<String, String> FORMATS = new HashMap<String, String>();

    static {
        MSG_TYPES.put("Heartbeat", "0");
        MSG_TYPES.put("TestRequest", "1");
        MSG_TYPES.put("Logout", "5");
        MSG_TYPES.put("ExecutionReport", "8");
        MSG_TYPES.put("Logon", "A");
        MSG_TYPES.put("NewOrderSingle", "D");
        MSG_TYPES.put("OrderCancelRequest", "F");
        MSG_TYPES.put("OrderCancelReplaceRequest", "G");

        REQUIRED.put("1", Arrays.asList("112"));
        REQUIRED.put("8", Arrays.asList("37", "17", "150", "39", "55", "54", "151", "14", "6"));
        REQUIRED.put("A", Arrays.asList("98", "108"));
        REQUIRED.put("D", Arrays.asList("11", "55", "54", "60", "40"));
        REQUIRED.put("F", Arrays.asList("41", "11", "55", "54", "60"));
        REQUIRED.put("G", Arrays.asList("41", "11", "55", "54", "60", "40"));

        String integer = "[0-9]+";
        String decimal = "-?[0-9]+(\\.[0-9]+)?";
        String timestamp = "[0-9]{8}-[0-9]{2}:[0-9]{2}:[0-9]{2}(\\.[0-9]{3})?";
        for (String tag : new String[] {"34", "98", "108"}) {
            FORMATS.put(tag, integer);
        }
        for (String tag : new String[] {"6", "14", "31", "32", "38", "44", "151"}) {
            FORMATS.put(tag, decimal);
        }
        FORMATS.put("52", timestamp);
        FORMATS.put("60", timestamp);
        FORMATS.put("21", "[1-3]");
        FORMATS.put("39", "[0-9A-E]");
        FORMATS.put("40", "[1-9A-DG-MP]");
        FORMATS.put("54", "[1-9A-G]");
        FORMATS.put("59", "[0-7]");
        FORMATS.put("150", "[0-9A-I]");
    }

    private final String msgType;

    public FIXMessage(String name) {
        super(name);
        this.msgType = MSG_TYPES.get(name);
        if (msgType == null) {
            throw new IllegalArgumentException("Not a FIX message of this runtime: " + name);
        }
    }

    public static boolean isMessageName(String name) {
        return MSG_TYPES.containsKey(name);
    }

    /**
     * The message name of a MsgType code, or null.
     */
    static String messageName(String msgType) {
        for (Map.Entry<String, String> entry : MSG_TYPES.entrySet()) {
            if (entry.getValue().equals(msgType)) {
                return entry.getKey();
            }
        }
        return null;
    }

    protected Charset getCharset() {
        return StandardCharsets.US_ASCII;
    }

    public PersistenceManager getPersistenceManager() {
        return new JdbcPersistenceManager(this);
    }

    /**
     * ClOrdID (11), else ExecID (17), else MsgSeqNum (34).
     */
    protected String getReference(DataObject message) {
        for (String tag : new String[] {"11", "17", "34"}) {
            String value = fieldValue(message, tag);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    // ---- parsing ----

    protected NormalizedObject read(String text, List<Object> errors) throws TransformException {
        if (!text.startsWith("8=")) {
            throw new TransformException("A FIX message must start with BeginString (8)");
        }
        String[] pairs = text.substring(0, text.length() - 1).split(String.valueOf(SOH), -1);
        if (!text.endsWith(String.valueOf(SOH)) || !pairs[pairs.length - 1].startsWith("10=")) {
            throw new TransformException("Truncated message: no CheckSum (10) field at the end");
        }
        int checkSumStart = text.length() - 1 - pairs[pairs.length - 1].length();
        String[][] fields = new String[pairs.length][];
        for (int i = 0; i < pairs.length; i++) {
            int equals = pairs[i].indexOf('=');
            if (equals <= 0 || equals == pairs[i].length() - 1 || !pairs[i].substring(0, equals).matches("[1-9][0-9]*")) {
                throw new TransformException("Malformed field '" + pairs[i] + "', expected tag=value");
            }
            fields[i] = new String[] {pairs[i].substring(0, equals), pairs[i].substring(equals + 1)};
        }
        if (fields.length < 4 || !"9".equals(fields[1][0]) || !"35".equals(fields[2][0])) {
            throw new TransformException("BodyLength (9) and MsgType (35) must follow BeginString (8)");
        }
        if (!msgType.equals(fields[2][1])) {
            throw new TransformException("Message type " + fields[2][1] + " does not match definition " + getName());
        }
        NormalizedObject message = new NormalizedObject(getName());
        message.setField(BEGIN_STRING, fields[0][1]);
        message.setField(BODY_LENGTH, fields[1][1]);
        message.setField(MSG_TYPE, fields[2][1]);
        DataObjectSection body = message.getSection(FIELDS);
        for (int i = 3; i < fields.length - 1; i++) {
            addTagValue(body, fields[i][0], fields[i][1]);
        }
        message.setField(CHECK_SUM, fields[fields.length - 1][1]);

        int bodyStart = text.indexOf(SOH, text.indexOf(SOH) + 1) + 1;
        String bodyLength = String.valueOf(checkSumStart - bodyStart);
        if (!bodyLength.equals(fields[1][1])) {
            errors.add(new ExceptionObject("9", "BodyLength is " + fields[1][1] + ", the body has " + bodyLength
                + " characters"));
        }
        String checkSum = checkSum(text.substring(0, checkSumStart));
        if (!checkSum.equals(message.getField(CHECK_SUM))) {
            errors.add(new ExceptionObject("10", "CheckSum is " + message.getField(CHECK_SUM) + ", the message sums to "
                + checkSum));
        }
        return message;
    }

    /**
     * The sum of the characters modulo 256, in three digits.
     */
    static String checkSum(String text) {
        int sum = 0;
        for (int i = 0; i < text.length(); i++) {
            sum += text.charAt(i);
        }
        return String.format("%03d", sum % 256);
    }

    // ---- serialization ----

    /**
     * BodyLength and CheckSum are computed from what is written.
     */
    protected String write(DataObject message, List<Object> errors) {
        StringBuilder body = new StringBuilder("35=").append(msgType).append(SOH);
        for (DataObject field : message.getSection(FIELDS)) {
            body.append(field.getField("Tag")).append('=').append(field.getField("Value")).append(SOH);
        }
        String beginString = message.getField(BEGIN_STRING);
        if (beginString == null) {
            errors.add(new ExceptionObject("8", "required field BeginString is missing"));
            beginString = "";
        }
        String text = "8=" + beginString + SOH + "9=" + body.length() + SOH + body;
        checkRequired(message, errors);
        return text + "10=" + checkSum(text) + SOH;
    }

    // ---- validation ----

    protected void checkMandatory(DataObject message, List<Object> errors) {
        if (message.getField(BEGIN_STRING) == null) {
            errors.add(new ExceptionObject("8", "required field BeginString is missing"));
        }
        checkRequired(message, errors);
    }

    private void checkRequired(DataObject message, List<Object> errors) {
        for (String tag : REQUIRED_HEADER) {
            if (fieldValue(message, tag) == null) {
                errors.add(new ExceptionObject(tag, "required header field is missing"));
            }
        }
        List<String> required = REQUIRED.get(msgType);
        if (required != null) {
            for (String tag : required) {
                if (fieldValue(message, tag) == null) {
                    errors.add(new ExceptionObject(tag, "required field of " + getName() + " is missing"));
                }
            }
        }
    }

    protected void checkFormat(DataObject message, List<Object> errors) {
        String beginString = message.getField(BEGIN_STRING);
        if (beginString != null && !beginString.matches("FIX\\.[0-9]\\.[0-9]|FIXT\\.1\\.1")) {
            errors.add(new ExceptionObject("8", "'" + beginString + "' is not a FIX version"));
        }
        if (message.getField(MSG_TYPE) != null && !msgType.equals(message.getField(MSG_TYPE))) {
            errors.add(new ExceptionObject("35", "'" + message.getField(MSG_TYPE) + "' does not match definition "
                + getName()));
        }
        for (DataObject field : message.getSection(FIELDS)) {
            String tag = field.getField("Tag");
            String value = field.getField("Value");
            String format = FORMATS.get(tag);
            if (!tag.matches("[1-9][0-9]*")) {
                errors.add(new ExceptionObject(tag, "not a valid tag number"));
            } else if (value == null || value.isEmpty() || value.indexOf(SOH) >= 0) {
                errors.add(new ExceptionObject(tag, "a value must be given and hold no SOH"));
            } else if (format != null && !value.matches(format)) {
                errors.add(new ExceptionObject(tag, "'" + value + "' does not have the format " + format));
            }
        }
    }

    /**
     * The value of the first field with the tag, or null.
     */
    static String fieldValue(DataObject message, String tag) {
        for (DataObject field : message.getSection(FIELDS)) {
            if (tag.equals(field.getField("Tag"))) {
                return field.getField("Value");
            }
        }
        return null;
    }
}
