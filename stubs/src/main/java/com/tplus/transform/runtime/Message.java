// Stand-in for the native-format runtime's message definition (com.tplus.transform.runtime): parses
// a raw message into its data object, validates it against the definition's rules and serializes
// it back. The "2" forms return the errors in a Result instead of throwing them.
package com.tplus.transform.runtime;

public interface Message {

    DataObject createObject();

    DataObject parse(byte[] rawMessage, TransformContext cxt) throws TransformException;

    Result parse2(byte[] rawMessage, TransformContext cxt) throws TransformException;

    void validate(DataObject message, TransformContext cxt) throws TransformException;

    void validate(String ruleSetName, DataObject message, TransformContext cxt) throws TransformException;

    Result validate2(DataObject message, TransformContext cxt);

    Result validate2(String ruleSetName, DataObject message, TransformContext cxt);

    RawMessage serializeMessage(DataObject message, TransformContext cxt) throws TransformException;

    Result serializeMessage2(DataObject message, TransformContext cxt) throws TransformException;
}
