/*
 * Groups the SOAP version, style and use enums; style and use each map to and from their lowercase
 * attribute text.
 */
package com.bea.alsb.ws.codec.wsdl.soap;

public class SoapConstants {
    public enum Version {SOAP_11, SOAP_12};
    public enum Style {RPC("rpc"), DOC("document");
        private String _text;
        Style(String text) { _text = text; }
        /**
         * Matching is exact and case-sensitive, so any other text, null included, returns null
         * instead of throwing, and callers must check for it.
         */
        public static Style get(String text) {
            if ("rpc".equals(text)) return RPC;
            if ("document".equals(text)) return DOC;
            return null;
        }
        public String toString() { return _text; }
    }
    public enum Use {LITERAL("literal"), ENCODED("encoded");
        private String _text;
        Use(String text) { _text = text; }
        public static Use get(String text) {
            if ("literal".equals(text)) return LITERAL;
            if ("encoded".equals(text)) return ENCODED;
            return null;
        }
        public String toString() { return _text; }
    }
}
