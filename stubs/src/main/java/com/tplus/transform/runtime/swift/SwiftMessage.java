// Stand-in for the native-format runtime's SWIFT MT message definitions
// (com.tplus.transform.runtime.swift): one definition per message type "MTnnn". It reads and writes
// the FIN block structure ({1:} basic header, {2:} application header, {3:} user header, {4:} text,
// {5:} trailer) and checks the header formats, the tag syntax and character set of every field,
// and, for the message types in its rule table (MT103, MT202), their mandatory fields, field
// formats and code words. The full rule book of every message type is not held here.
package com.tplus.transform.runtime.swift;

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
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parsing and the checks split their failures: read throws a TransformException at the first
 * structural fault, such as a block out of order, a bad header length or a block-2 message type
 * other than the three digits taken from the definition name, while write, checkMandatory and
 * checkFormat add ExceptionObjects to the caller's error list and carry on. write fills a missing
 * header field with an empty string and still returns the text. checkFormat turns the SWIFT
 * notation in the static FORMATS table into a regular expression through notation, and it reports
 * only the first failing check of each block 4 field.
 */
public class SwiftMessage extends AbstractMessage implements InternalMessage {

    static final String APPLICATION_IDENTIFIER = "Application_Identifier";
    static final String SERVICE_IDENTIFIER = "Service_Identifier";
    static final String LT_IDENTIFIER = "LT_Identifier";
    static final String SESSION_NUMBER = "Session_Number";
    static final String SEQUENCE_NUMBER = "Sequence_Number";
    static final String INPUT_OUTPUT_IDENTIFIER = "Input_Output_Identifier";
    static final String MESSAGE_TYPE = "Message_Type";
    static final String MESSAGE_PRIORITY = "Message_Priority";
    static final String DESTINATION_ADDRESS = "Destination_Address";
    static final String DELIVERY_MONITORING = "Delivery_Monitoring";
    static final String OBSOLESCENCE_PERIOD = "Obsolescence_Period";
    static final String INPUT_TIME = "Input_Time";
    static final String MIR = "MIR";
    static final String OUTPUT_DATE = "Output_Date";
    static final String OUTPUT_TIME = "Output_Time";

    /** Sections: block 3, block 4 and block 5, each a list of Field(Tag, Value). */
    public static final String USER_HEADER = "UserHeader";
    public static final String FIELDS = "Fields";
    public static final String TRAILER = "Trailer";

    private static final Pattern NAME = Pattern.compile("MT([0-9]{3})");
    private static final Pattern FIELD_LINE = Pattern.compile(":([^:]+):(.*)");
    private static final Pattern TAG = Pattern.compile("[0-9]{2}[A-Z]?");
    private static final Pattern X_CHARACTERS = Pattern.compile("[A-Za-z0-9/\\-?:().,'+ \n]*");
    private static final String BIC12 = "[A-Z]{6}[A-Z0-9]{2}[A-Z0-9][A-Z0-9]{3}";

    /** Header field formats, in the order they stand in the headers. */
    private static final String[][] HEADER_FORMATS = {
        {APPLICATION_IDENTIFIER, "[FAL]"},
        {SERVICE_IDENTIFIER, "[0-9]{2}"},
        {LT_IDENTIFIER, BIC12},
        {SESSION_NUMBER, "[0-9]{4}"},
        {SEQUENCE_NUMBER, "[0-9]{6}"},
        {INPUT_OUTPUT_IDENTIFIER, "[IO]"},
        {MESSAGE_TYPE, "[0-9]{3}"},
        {DESTINATION_ADDRESS, BIC12},
        {INPUT_TIME, "[0-9]{4}"},
        {MIR, "[0-9]{6}" + BIC12 + "[0-9]{10}"},
        {OUTPUT_DATE, "[0-9]{6}"},
        {OUTPUT_TIME, "[0-9]{4}"},
        {MESSAGE_PRIORITY, "[SNU]"},
        {DELIVERY_MONITORING, "[123]"},
        {OBSOLESCENCE_PERIOD, "[0-9]{3}"},
    };

    private static final String[] BASIC_HEADER = {
        APPLICATION_IDENTIFIER, SERVICE_IDENTIFIER, LT_IDENTIFIER, SESSION_NUMBER, SEQUENCE_NUMBER};
    private static final String[] INPUT_HEADER = {INPUT_OUTPUT_IDENTIFIER, MESSAGE_TYPE, DESTINATION_ADDRESS};
    private static final String[] OUTPUT_HEADER = {
        INPUT_OUTPUT_IDENTIFIER, MESSAGE_TYPE, INPUT_TIME, MIR, OUTPUT_DATE, OUTPUT_TIME};

    /** Field formats in SWIFT notation, by tag (the same tag has the same format in every type). */
    private static final Map<String, String> FORMATS = new HashMap<String, String>();
    /** Code words allowed in a field, by message type and tag. */
    private static final Map<String, List<String>> CODES = new HashMap<String, List<String>>();
    /** Mandatory fields by message type; "50A|50F|50K" is met by any one of them. */
    private static final Map<String, List<String>> MANDATORY = new HashMap<String, List<String>>();
    /** Fields whose value starts with a date YYMMDD. */
    private static final List<String> DATED = Arrays.asList("30", "32A");
    /** Reference fields: no slash at the start or end, no two slashes together. */
    private static final List<String> REFERENCES = Arrays.asList("20", "21");

    static {
        String bic = "4!a2!a2!c[3!c]";
        String party = "[/1!a][/34x\n]";
        FORMATS.put("13C", "/8c/4!n1!x4!n");
        FORMATS.put("20", "16x");
        FORMATS.put("21", "16x");
        FORMATS.put("23B", "4!c");
        FORMATS.put("23E", "4!c[/30x]");
        FORMATS.put("26T", "3!c");
        FORMATS.put("30", "6!n");
        FORMATS.put("32A", "6!n3!a15d");
        FORMATS.put("33B", "3!a15d");
        FORMATS.put("36", "12d");
        FORMATS.put("50A", "[/34x\n]" + bic);
        FORMATS.put("50F", "35x\n4*35x");
        FORMATS.put("50K", "[/34x\n]4*35x");
        FORMATS.put("52A", party + bic);
        FORMATS.put("53A", party + bic);
        FORMATS.put("54A", party + bic);
        FORMATS.put("56A", party + bic);
        FORMATS.put("57A", party + bic);
        FORMATS.put("58A", party + bic);
        FORMATS.put("58D", party + "4*35x");
        FORMATS.put("59", "[/34x\n]4*35x");
        FORMATS.put("59A", "[/34x\n]" + bic);
        FORMATS.put("59F", "[/34x\n]4*35x");
        FORMATS.put("70", "4*35x");
        FORMATS.put("71A", "3!a");
        FORMATS.put("71F", "3!a15d");
        FORMATS.put("71G", "3!a15d");
        FORMATS.put("72", "6*35x");
        FORMATS.put("77B", "3*35x");

        CODES.put("103:23B", Arrays.asList("CRED", "CRTS", "SPAY", "SPRI", "SSTD"));
        CODES.put("103:71A", Arrays.asList("BEN", "OUR", "SHA"));

        MANDATORY.put("103", Arrays.asList("20", "23B", "32A", "50A|50F|50K", "59|59A|59F", "71A"));
        MANDATORY.put("202", Arrays.asList("20", "21", "32A", "58A|58D"));
    }

    private final String messageType;

    /**
     * @param name the definition name, "MT" and the three digits of the message type
     */
    public SwiftMessage(String name) {
        super(name);
        Matcher m = NAME.matcher(name);
        if (!m.matches()) {
            throw new IllegalArgumentException("Not a SWIFT MT message name: " + name);
        }
        this.messageType = m.group(1);
    }

    public static boolean isMessageName(String name) {
        return NAME.matcher(name).matches();
    }

    protected Charset getCharset() {
        return StandardCharsets.US_ASCII;
    }

    public PersistenceManager getPersistenceManager() {
        return new JdbcPersistenceManager(this);
    }

    /**
     * The transaction reference, field 20.
     */
    protected String getReference(DataObject message) {
        return fieldValue(message, "20");
    }

    // ---- parsing ----

    protected NormalizedObject read(String text, List<Object> errors) throws TransformException {
        NormalizedObject message = new NormalizedObject(getName());
        int pos = 0;
        int lastBlock = 0;
        while (pos < text.length() && !text.substring(pos).trim().isEmpty()) {
            if (text.charAt(pos) != '{') {
                throw new TransformException("Expected '{' at position " + pos);
            }
            int colon = text.indexOf(':', pos);
            if (colon < 0) {
                throw new TransformException("Truncated message: block at position " + pos + " has no identifier");
            }
            String id = text.substring(pos + 1, colon);
            if (!id.matches("[1-5]")) {
                throw new TransformException("Unknown block {" + id + ":");
            }
            int block = Integer.parseInt(id);
            if (block <= lastBlock) {
                throw new TransformException("Block " + block + " is repeated or out of order");
            }
            if (block == 1 || block == 2) {
                int end = text.indexOf('}', colon);
                if (end < 0) {
                    throw new TransformException("Truncated message: block " + block + " is not closed");
                }
                String content = text.substring(colon + 1, end);
                if (block == 1) {
                    readBasicHeader(content, message);
                } else {
                    readApplicationHeader(content, message);
                    if (!messageType.equals(message.getField(MESSAGE_TYPE))) {
                        throw new TransformException("Message type " + message.getField(MESSAGE_TYPE)
                            + " does not match definition " + getName());
                    }
                }
                pos = end + 1;
            } else if (block == 4) {
                int end = text.indexOf("\n-}", colon);
                if (end < 0) {
                    throw new TransformException("Truncated message: block 4 has no end \"-}\"");
                }
                readText(text.substring(colon + 1, end), message);
                pos = end + 3;
            } else {
                pos = readSubBlocks(text, colon + 1, block, message.getSection(block == 3 ? USER_HEADER : TRAILER));
            }
            lastBlock = block;
        }
        if (message.getField(APPLICATION_IDENTIFIER) == null) {
            throw new TransformException("Block 1 (basic header) is missing");
        }
        if (message.getField(MESSAGE_TYPE) == null) {
            throw new TransformException("Block 2 (application header) is missing");
        }
        if (lastBlock < 4) {
            throw new TransformException("Truncated message: block 4 (text) is missing");
        }
        return message;
    }

    static void readBasicHeader(String content, DataObject message) throws TransformException {
        if (content.length() != 25) {
            throw new TransformException("Basic header must be 25 characters long, found " + content.length());
        }
        message.setField(APPLICATION_IDENTIFIER, content.substring(0, 1));
        message.setField(SERVICE_IDENTIFIER, content.substring(1, 3));
        message.setField(LT_IDENTIFIER, content.substring(3, 15));
        message.setField(SESSION_NUMBER, content.substring(15, 19));
        message.setField(SEQUENCE_NUMBER, content.substring(19, 25));
    }

    static void readApplicationHeader(String content, DataObject message) throws TransformException {
        int length = content.length();
        boolean input = content.startsWith("I") && (length >= 16 && length <= 18 || length == 21);
        boolean output = content.startsWith("O") && (length == 46 || length == 47);
        if (!input && !output) {
            throw new TransformException("Application header '" + content + "' is neither an input nor an output header");
        }
        message.setField(INPUT_OUTPUT_IDENTIFIER, content.substring(0, 1));
        message.setField(MESSAGE_TYPE, content.substring(1, 4));
        if (input) {
            message.setField(DESTINATION_ADDRESS, content.substring(4, 16));
            if (length >= 17) {
                message.setField(MESSAGE_PRIORITY, content.substring(16, 17));
            }
            if (length >= 18) {
                message.setField(DELIVERY_MONITORING, content.substring(17, 18));
            }
            if (length == 21) {
                message.setField(OBSOLESCENCE_PERIOD, content.substring(18, 21));
            }
        } else {
            message.setField(INPUT_TIME, content.substring(4, 8));
            message.setField(MIR, content.substring(8, 36));
            message.setField(OUTPUT_DATE, content.substring(36, 42));
            message.setField(OUTPUT_TIME, content.substring(42, 46));
            if (length == 47) {
                message.setField(MESSAGE_PRIORITY, content.substring(46, 47));
            }
        }
    }

    private static void readText(String content, DataObject message) throws TransformException {
        if (content.isEmpty() || content.equals("\r")) {
            return;
        }
        if (!content.startsWith("\r\n") && !content.startsWith("\n")) {
            throw new TransformException("Block 4 must start on a new line");
        }
        String[] lines = content.substring(content.indexOf('\n') + 1).split("\r?\n", -1);
        // The line before "-}" may keep its carriage return.
        int last = lines.length - 1;
        if (lines[last].endsWith("\r")) {
            lines[last] = lines[last].substring(0, lines[last].length() - 1);
        }
        DataObjectSection fields = message.getSection(FIELDS);
        String tag = null;
        StringBuilder value = null;
        for (String line : lines) {
            Matcher m = FIELD_LINE.matcher(line);
            if (m.matches()) {
                if (tag != null) {
                    addTagValue(fields, tag, value.toString());
                }
                tag = m.group(1);
                value = new StringBuilder(m.group(2));
            } else if (tag == null) {
                throw new TransformException("Block 4 must start with a field tag, found '" + line + "'");
            } else {
                value.append('\n').append(line);
            }
        }
        if (tag != null) {
            addTagValue(fields, tag, value.toString());
        }
    }

    private static int readSubBlocks(String text, int pos, int block, DataObjectSection section)
            throws TransformException {
        while (pos < text.length() && text.charAt(pos) == '{') {
            int close = text.indexOf('}', pos);
            if (close < 0) {
                throw new TransformException("Truncated message: block " + block + " is not closed");
            }
            String sub = text.substring(pos + 1, close);
            int colon = sub.indexOf(':');
            if (colon < 0) {
                throw new TransformException("Malformed field {" + sub + "} in block " + block);
            }
            addTagValue(section, sub.substring(0, colon), sub.substring(colon + 1));
            pos = close + 1;
        }
        if (pos >= text.length()) {
            throw new TransformException("Truncated message: block " + block + " is not closed");
        }
        if (text.charAt(pos) != '}') {
            throw new TransformException("Malformed block " + block + " at position " + pos);
        }
        return pos + 1;
    }

    // ---- serialization ----

    protected String write(DataObject message, List<Object> errors) {
        StringBuilder sb = new StringBuilder("{1:");
        for (String field : BASIC_HEADER) {
            sb.append(required(message, field, errors));
        }
        sb.append("}{2:");
        boolean output = "O".equals(message.getField(INPUT_OUTPUT_IDENTIFIER));
        for (String field : output ? OUTPUT_HEADER : INPUT_HEADER) {
            sb.append(required(message, field, errors));
        }
        String[] optional = output
            ? new String[] {MESSAGE_PRIORITY}
            : new String[] {MESSAGE_PRIORITY, DELIVERY_MONITORING, OBSOLESCENCE_PERIOD};
        for (String field : optional) {
            if (message.getField(field) != null) {
                sb.append(message.getField(field));
            }
        }
        sb.append('}');
        writeSubBlocks(sb, 3, message.getSection(USER_HEADER));
        sb.append("{4:\r\n");
        for (DataObject field : message.getSection(FIELDS)) {
            sb.append(':').append(field.getField("Tag")).append(':')
              .append(field.getField("Value").replace("\n", "\r\n")).append("\r\n");
        }
        sb.append("-}");
        writeSubBlocks(sb, 5, message.getSection(TRAILER));
        checkMandatoryFields(message, errors);
        return sb.toString();
    }

    private static String required(DataObject message, String field, List<Object> errors) {
        String value = message.getField(field);
        if (value == null) {
            errors.add(new ExceptionObject(field, "required field is missing"));
            return "";
        }
        return value;
    }

    private static void writeSubBlocks(StringBuilder sb, int block, DataObjectSection section) {
        if (section.size() > 0) {
            sb.append('{').append(block).append(':');
            for (DataObject field : section) {
                sb.append('{').append(field.getField("Tag")).append(':').append(field.getField("Value")).append('}');
            }
            sb.append('}');
        }
    }

    // ---- validation ----

    protected void checkMandatory(DataObject message, List<Object> errors) {
        for (String field : BASIC_HEADER) {
            required(message, field, errors);
        }
        for (String field : "O".equals(message.getField(INPUT_OUTPUT_IDENTIFIER)) ? OUTPUT_HEADER : INPUT_HEADER) {
            required(message, field, errors);
        }
        checkMandatoryFields(message, errors);
    }

    private void checkMandatoryFields(DataObject message, List<Object> errors) {
        List<String> mandatory = MANDATORY.get(messageType);
        if (mandatory == null) {
            return;
        }
        for (String options : mandatory) {
            boolean present = false;
            for (String tag : options.split("\\|")) {
                present |= fieldValue(message, tag) != null;
            }
            if (!present) {
                errors.add(new ExceptionObject(options.replace("|", " or "), "mandatory field is missing"));
            }
        }
    }

    protected void checkFormat(DataObject message, List<Object> errors) {
        for (String[] header : HEADER_FORMATS) {
            String value = message.getField(header[0]);
            if (value != null && !value.matches(header[1])) {
                errors.add(new ExceptionObject(header[0], "'" + value + "' does not have the format " + header[1]));
            }
        }
        if (message.getField(MESSAGE_TYPE) != null && !messageType.equals(message.getField(MESSAGE_TYPE))) {
            errors.add(new ExceptionObject(MESSAGE_TYPE, "'" + message.getField(MESSAGE_TYPE)
                + "' does not match definition " + getName()));
        }
        for (DataObject field : message.getSection(FIELDS)) {
            String tag = field.getField("Tag");
            String value = field.getField("Value");
            if (!TAG.matcher(tag).matches()) {
                errors.add(new ExceptionObject(tag, "not a valid field tag"));
                continue;
            }
            if (!X_CHARACTERS.matcher(value).matches()) {
                errors.add(new ExceptionObject(tag, "holds a character outside the SWIFT character set"));
                continue;
            }
            String format = FORMATS.get(tag);
            if (format != null && !notation(format).matcher(value).matches()) {
                errors.add(new ExceptionObject(tag, "'" + value + "' does not have the format "
                    + format.replace("\n", "")));
                continue;
            }
            List<String> codes = CODES.get(messageType + ":" + tag);
            if (codes != null && !codes.contains(value)) {
                errors.add(new ExceptionObject(tag, "'" + value + "' is not one of " + codes));
            }
            if (REFERENCES.contains(tag) && (value.startsWith("/") || value.endsWith("/") || value.contains("//"))) {
                errors.add(new ExceptionObject(tag, "must not start or end with '/' nor hold '//'"));
            }
            if (format != null && DATED.contains(tag)) {
                try {
                    LocalDate.parse(value.substring(0, 6),
                        DateTimeFormatter.ofPattern("uuMMdd").withResolverStyle(ResolverStyle.STRICT));
                } catch (DateTimeParseException e) {
                    errors.add(new ExceptionObject(tag, "'" + value.substring(0, 6) + "' is not a valid date YYMMDD"));
                }
            }
        }
    }

    /**
     * Turns a field format in SWIFT notation into a pattern: n digits, a upper-case letters,
     * c upper-case letters and digits, x the SWIFT character set, d a decimal with a comma,
     * "3!a" exactly 3, "35x" up to 35, "4*35x" up to 4 lines of up to 35, "[...]" optional.
     */
    static Pattern notation(String format) {
        StringBuilder re = new StringBuilder();
        int i = 0;
        while (i < format.length()) {
            char c = format.charAt(i);
            if (c == '[') {
                re.append("(?:");
                i++;
            } else if (c == ']') {
                re.append(")?");
                i++;
            } else if (Character.isDigit(c)) {
                int start = i;
                while (Character.isDigit(format.charAt(i))) {
                    i++;
                }
                int count = Integer.parseInt(format.substring(start, i));
                if (format.charAt(i) == '*') {
                    int lineStart = ++i;
                    while (Character.isDigit(format.charAt(i))) {
                        i++;
                    }
                    int width = Integer.parseInt(format.substring(lineStart, i));
                    String line = characters(format.charAt(i++)) + "{1," + width + "}";
                    re.append(line).append("(?:\\n").append(line).append("){0,").append(count - 1).append('}');
                } else if (format.charAt(i) == '!') {
                    re.append(characters(format.charAt(i + 1))).append('{').append(count).append('}');
                    i += 2;
                } else if (format.charAt(i) == 'd') {
                    re.append("(?=[0-9,]{1,").append(count).append("}$)[0-9]+,[0-9]*");
                    i++;
                } else {
                    re.append(characters(format.charAt(i++))).append("{1,").append(count).append('}');
                }
            } else {
                re.append(c == '\n' ? "\\n" : Pattern.quote(String.valueOf(c)));
                i++;
            }
        }
        return Pattern.compile(re.toString());
    }

    private static String characters(char type) {
        switch (type) {
            case 'n': return "[0-9]";
            case 'a': return "[A-Z]";
            case 'c': return "[A-Z0-9]";
            case 'h': return "[0-9A-F]";
            case 'e': return " ";
            default: return "[A-Za-z0-9/\\-?:().,'+ ]";
        }
    }

    /**
     * The value of the first block 4 field with the tag, or null.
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
