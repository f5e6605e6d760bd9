// Stand-in for the application server's XQuery engine (weblogic.xml.query): one token of the token
// stream XML and atomic values are read as (begin/end of documents, elements and attributes, text,
// namespace declarations, atomic values).
package weblogic.xml.query.tokens;

import java.util.Collections;
import java.util.Map;

import javax.xml.namespace.QName;

public class Token {
    /** The kinds of tokens; kinds below 0x1000 are atomic (simple) values. */
    public static final class Kind {
        public static final short ATOMIC_STRING = 0x0001;
        public static final short ATOMIC_BOOLEAN = 0x0002;
        public static final short ATOMIC_INTEGER = 0x0003;
        public static final short ATOMIC_DECIMAL = 0x0004;
        public static final short ATOMIC_DOUBLE = 0x0005;
        public static final short ATOMIC_FLOAT = 0x0006;
        public static final short TEXT = 0x1004;
        public static final short FULL_NODE = 0x1005;
        public static final short COMMENT = 0x1006;
        public static final short PROCESSING_INSTRUCTION = 0x1007;
        public static final short BEGIN_ATTRIBUTE = 0x5001;
        public static final short BEGIN_ELEMENT = 0x5002;
        public static final short BEGIN_DOCUMENT = 0x5003;
        public static final short END_ATTRIBUTE = 0x2001;
        public static final short END_ELEMENT = 0x2002;
        public static final short END_DOCUMENT = 0x2003;

        private Kind() {
        }

        public static boolean isSimple(short kind) {
            return kind > 0 && kind < 0x1000;
        }

        public static String toString(short kind) {
            switch (kind) {
            case TEXT: return "TEXT";
            case FULL_NODE: return "FULL_NODE";
            case COMMENT: return "COMMENT";
            case PROCESSING_INSTRUCTION: return "PROCESSING_INSTRUCTION";
            case BEGIN_ATTRIBUTE: return "BEGIN_ATTRIBUTE";
            case BEGIN_ELEMENT: return "BEGIN_ELEMENT";
            case BEGIN_DOCUMENT: return "BEGIN_DOCUMENT";
            case END_ATTRIBUTE: return "END_ATTRIBUTE";
            case END_ELEMENT: return "END_ELEMENT";
            case END_DOCUMENT: return "END_DOCUMENT";
            default: return isSimple(kind) ? "ATOMIC(" + kind + ")" : "KIND(" + kind + ")";
            }
        }
    }

    private final short kind;
    private final QName name;
    private final Map<String, String> namespaces;

    public Token(short kind, QName name, Map<String, String> namespaces) {
        this.kind = kind;
        this.name = name;
        this.namespaces = namespaces == null ? Collections.<String, String>emptyMap() : namespaces;
    }

    public short getKind() {
        return kind;
    }

    /** The name of an element or attribute token, or null. */
    public QName getName() {
        return name;
    }

    /** The namespaces a begin-element token declares (prefix to URI; "" for the default one). */
    public Map<String, String> getNamespaces() {
        return namespaces;
    }

    /** A copy of the token that does not depend on the stream it came from. */
    public Token materialize() {
        return this;
    }

    public String toString() {
        return Kind.toString(kind) + (name == null ? "" : " " + name);
    }
}
