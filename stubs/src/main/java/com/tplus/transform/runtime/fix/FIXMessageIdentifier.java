// Stand-in for the native-format runtime's FIX message identifier (com.tplus.transform.runtime.fix):
// reads the standard header of a tag=value FIX message and tells its format and message type.
package com.tplus.transform.runtime.fix;

import com.tplus.transform.runtime.ByteArrayInputSource;
import com.tplus.transform.runtime.DataObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FIXMessageIdentifier {

    /**
     * @return a "DataObject" data object with MessageFormat "FIX", MessageVersion, BeginString,
     *         BodyLength, MessageType (MsgType, 35), SenderCompID, TargetCompID and MsgSeqNum, or
     *         null when the input is no FIX message of a known type
     */
    public DataObject identifyMessage(ByteArrayInputSource input) {
        String text = new String(input.getBytes(), StandardCharsets.US_ASCII);
        if (!text.startsWith("8=FIX")) {
            return null;
        }
        Map<String, String> header = new HashMap<String, String>();
        for (String pair : text.split(String.valueOf(FIXMessage.SOH))) {
            int equals = pair.indexOf('=');
            if (equals > 0 && !header.containsKey(pair.substring(0, equals))) {
                header.put(pair.substring(0, equals), pair.substring(equals + 1));
            }
        }
        if (FIXMessage.messageName(header.get("35")) == null) {
            return null;
        }
        String beginString = header.get("8");
        DataObject identified = new DataObject("DataObject");
        identified.setField("MessageFormat", "FIX");
        identified.setField("MessageVersion", beginString.substring(beginString.indexOf('.') + 1));
        String[][] fields = {
            {"BeginString", "8"}, {"BodyLength", "9"}, {"MessageType", "35"},
            {"SenderCompID", "49"}, {"TargetCompID", "56"}, {"MsgSeqNum", "34"}};
        for (String[] field : fields) {
            if (header.get(field[1]) != null) {
                identified.setField(field[0], header.get(field[1]));
            }
        }
        return identified;
    }
}
