package com.bea.alsb.financial.api;

import com.tplus.transform.runtime.DataObject;

/** Sample SWIFT and FIX messages the tests feed to the API, and field look-ups on parsed ones. */
final class Messages {

    static final String MT103 =
        "{1:F01BANKBEBBAXXX2222123456}{2:I103BANKDEFFXXXXN}{3:{108:MUR12345}}{4:\r\n"
        + ":20:REF123456\r\n"
        + ":23B:CRED\r\n"
        + ":32A:240115EUR1234,56\r\n"
        + ":50K:/12345678\r\nJOHN DOE\r\nMAIN STREET 1\r\n"
        + ":59:/87654321\r\nJANE ROE\r\n"
        + ":71A:SHA\r\n"
        + "-}{5:{CHK:123456789ABC}}";

    /** MT103 without details of charges (71A) and with an unknown bank operation code. */
    static final String MT103_FAULTY = MT103.replace(":71A:SHA\r\n", "").replace(":23B:CRED", ":23B:CASH");

    static final String NEW_ORDER_SINGLE =
        "8=FIX.4.4\u00019=130\u000135=D\u000149=BUYSIDE\u000156=SELLSIDE\u000134=12\u0001"
        + "52=20240115-10:30:00.000\u000111=ORD-1001\u000155=IBM\u000154=1\u000138=100\u000140=2\u0001"
        + "44=145.50\u000160=20240115-10:30:00.000\u000110=246\u0001";

    /** The value of the first field with the tag in the message's "Fields" section. */
    static String field(DataObject message, String tag) {
        for (DataObject field : message.getSection("Fields")) {
            if (tag.equals(field.getField("Tag"))) {
                return field.getField("Value");
            }
        }
        return null;
    }

    private Messages() {
    }
}
