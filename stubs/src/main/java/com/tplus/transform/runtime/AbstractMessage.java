// Stand-in for the native-format runtime's message definitions (com.tplus.transform.runtime): what
// the SWIFT, FIX and XML definitions share. Parsing reads the structure of the raw message (a
// structure it cannot read is fatal and thrown; a fault it can read past is recorded); validation
// applies the definition's rules, all of them or one rule set; serialization writes the raw message
// and records the required fields it lacks.
package com.tplus.transform.runtime;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMessage implements Message {

    /** Rule set: the presence of required fields only. */
    public static final String MANDATORY_RULES = "Mandatory";

    /** Rule set: the format and allowed values of the fields present only. */
    public static final String FORMAT_RULES = "Format";

    private final String name;

    protected AbstractMessage(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The name of the data objects of this definition.
     */
    public String getObjectName() {
        return name;
    }

    protected abstract Charset getCharset();

    /**
     * @param errors receives the faults that do not stop the parse
     * @throws TransformException when the raw message cannot be read as this definition's format
     */
    protected abstract NormalizedObject read(String text, List<Object> errors) throws TransformException;

    /**
     * @param errors receives an entry for each required field the object lacks
     */
    protected abstract String write(DataObject message, List<Object> errors);

    protected abstract void checkMandatory(DataObject message, List<Object> errors);

    protected abstract void checkFormat(DataObject message, List<Object> errors);

    protected void check(String ruleSetName, DataObject message, List<Object> errors) {
        if (ruleSetName == null) {
            checkMandatory(message, errors);
            checkFormat(message, errors);
        } else if (MANDATORY_RULES.equals(ruleSetName)) {
            checkMandatory(message, errors);
        } else if (FORMAT_RULES.equals(ruleSetName)) {
            checkFormat(message, errors);
        } else {
            errors.add(new TransformException("Unknown rule set " + ruleSetName + " for message " + name));
        }
    }

    public DataObject createObject() {
        return new NormalizedObject(getObjectName());
    }

    public DataObject parse(byte[] rawMessage, TransformContext cxt) throws TransformException {
        return (DataObject) orThrow("parsed", parse2(rawMessage, cxt));
    }

    public Result parse2(byte[] rawMessage, TransformContext cxt) throws TransformException {
        List<Object> errors = new ArrayList<Object>();
        NormalizedObject object = read(new String(rawMessage, getCharset()), errors);
        return new Result(object, errors);
    }

    public void validate(DataObject message, TransformContext cxt) throws TransformException {
        validate(null, message, cxt);
    }

    public void validate(String ruleSetName, DataObject message, TransformContext cxt) throws TransformException {
        orThrow("validated", validate2(ruleSetName, message, cxt));
    }

    public Result validate2(DataObject message, TransformContext cxt) {
        return validate2(null, message, cxt);
    }

    public Result validate2(String ruleSetName, DataObject message, TransformContext cxt) {
        List<Object> errors = new ArrayList<Object>();
        check(ruleSetName, message, errors);
        return new Result(null, errors);
    }

    public RawMessage serializeMessage(DataObject message, TransformContext cxt) throws TransformException {
        return (RawMessage) orThrow("serialized", serializeMessage2(message, cxt));
    }

    public Result serializeMessage2(DataObject message, TransformContext cxt) throws TransformException {
        List<Object> errors = new ArrayList<Object>();
        String text = write(message, errors);
        return new Result(new RawMessage(text, getCharset()), errors);
    }

    private Object orThrow(String action, Result result) throws TransformException {
        if (!result.hasException()) {
            return result.getOutput();
        }
        List errors = result.getExceptions();
        StringBuilder sb = new StringBuilder(name).append(" could not be ").append(action).append(": ");
        for (int i = 0; i < errors.size(); i++) {
            Object error = errors.get(i);
            sb.append(i == 0 ? "" : "; ").append(error instanceof Exception
                ? ((Exception) error).getMessage() : ((ExceptionObject) error).getMessage());
        }
        Object first = errors.get(0);
        throw new TransformException(sb.toString(), first instanceof Throwable ? (Throwable) first : null);
    }

    /**
     * The value that identifies one message of this definition in a database, or null.
     */
    protected String getReference(DataObject message) {
        return null;
    }

    /**
     * Adds a data object holding a tag and its value to a section.
     */
    protected static void addTagValue(DataObjectSection section, String tag, String value) {
        DataObject field = new DataObject("Field");
        field.setField("Tag", tag);
        field.setField("Value", value);
        section.add(field);
    }
}
