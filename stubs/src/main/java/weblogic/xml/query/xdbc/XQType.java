// Stand-in for the application server's XQuery engine (weblogic.xml.query): the static type of an
// XQuery value, as its sequence type text (e.g. "element()*", "xs:string").
package weblogic.xml.query.xdbc;

public class XQType {
    public static final XQType ANY = new XQType("item()*");

    private final String sequenceType;

    public XQType(String sequenceType) {
        this.sequenceType = sequenceType;
    }

    public String getSequenceType() {
        return sequenceType;
    }

    /** The kinds of sequence types {@link #kind()} tells. */
    public static final int KIND_ITEM = 0;
    public static final int KIND_ATOMIC = 1;
    public static final int KIND_NODE = 2;
    public static final int KIND_DOCUMENT = 3;
    public static final int KIND_ELEMENT = 4;
    public static final int KIND_ATTRIBUTE = 5;
    public static final int KIND_TEXT = 6;

    private static final String XS_NS = "http://www.w3.org/2001/XMLSchema";

    /** The item type of the sequence type, without its occurrence indicator. */
    private String itemType() {
        String t = sequenceType.trim();
        if (t.endsWith("*") || t.endsWith("+") || t.endsWith("?")) {
            t = t.substring(0, t.length() - 1).trim();
        }
        return t;
    }

    /** Whether the item type is an XML Schema atomic type ("xs:string"). */
    public boolean isSimple() {
        return itemType().startsWith("xs:");
    }

    /** The name of an atomic item type. */
    public TypeName qname() {
        String t = itemType();
        int colon = t.indexOf(':');
        return new TypeName(new javax.xml.namespace.QName(t.startsWith("xs:") ? XS_NS : "", t.substring(colon + 1)));
    }

    /** The kind of the item type (one of the KIND_ constants). */
    public int kind() {
        String t = itemType();
        if (isSimple()) {
            return KIND_ATOMIC;
        }
        if (t.startsWith("element(")) {
            return KIND_ELEMENT;
        }
        if (t.startsWith("attribute(")) {
            return KIND_ATTRIBUTE;
        }
        if (t.startsWith("document-node(")) {
            return KIND_DOCUMENT;
        }
        if (t.startsWith("text(")) {
            return KIND_TEXT;
        }
        if (t.startsWith("node(")) {
            return KIND_NODE;
        }
        return KIND_ITEM;
    }

    /** The name of an atomic type. */
    public static final class TypeName {
        private final javax.xml.namespace.QName name;

        TypeName(javax.xml.namespace.QName name) {
            this.name = name;
        }

        public javax.xml.namespace.QName asQName() {
            return name;
        }
    }

    public String toString() {
        return sequenceType;
    }
}
