// Stand-in for the native-format runtime's SWIFT message identifier (com.tplus.transform.runtime.swift):
// reads the basic and application headers of a FIN message and tells its format and message type.
package com.tplus.transform.runtime.swift;

import com.tplus.transform.runtime.ByteArrayInputSource;
import com.tplus.transform.runtime.DataObject;
import com.tplus.transform.runtime.TransformException;

import java.nio.charset.StandardCharsets;

public class SwiftMessageIdentifier {

    /** The header fields the identification gives, in the order it gives them. */
    private static final String[] HEADER = {
        SwiftMessage.APPLICATION_IDENTIFIER, SwiftMessage.SERVICE_IDENTIFIER, SwiftMessage.LT_IDENTIFIER,
        SwiftMessage.SESSION_NUMBER, SwiftMessage.SEQUENCE_NUMBER, SwiftMessage.INPUT_OUTPUT_IDENTIFIER,
        SwiftMessage.MESSAGE_TYPE, SwiftMessage.MESSAGE_PRIORITY};

    /**
     * @return a "SwiftHeader" data object with the header fields, MessageFormat "SWIFT" and
     *         MessageType (the definition name, "MT" and the type), or null when the input does not
     *         start with readable basic and application headers
     */
    public DataObject identifyMessage(ByteArrayInputSource input) {
        String text = new String(input.getBytes(), StandardCharsets.US_ASCII);
        int end1 = text.indexOf('}');
        if (!text.startsWith("{1:") || end1 < 0 || !text.startsWith("{2:", end1 + 1)) {
            return null;
        }
        int end2 = text.indexOf('}', end1 + 1);
        if (end2 < 0) {
            return null;
        }
        DataObject headers = new DataObject("SwiftHeader");
        try {
            SwiftMessage.readBasicHeader(text.substring(3, end1), headers);
            SwiftMessage.readApplicationHeader(text.substring(end1 + 4, end2), headers);
        } catch (TransformException e) {
            return null;
        }
        DataObject identified = new DataObject("SwiftHeader");
        identified.setField("MessageFormat", "SWIFT");
        identified.setField("MessageType", "MT" + headers.getField(SwiftMessage.MESSAGE_TYPE));
        for (String field : HEADER) {
            if (headers.getField(field) != null) {
                identified.setField(field, headers.getField(field));
            }
        }
        return identified;
    }
}
