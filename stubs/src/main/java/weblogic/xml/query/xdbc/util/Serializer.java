// Stand-in for the application server's XQuery engine (weblogic.xml.query): writes a token stream
// as XML text (atomic values as their lexical form, separated by a space).
package weblogic.xml.query.xdbc.util;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import weblogic.xml.query.exceptions.XQueryException;
import weblogic.xml.query.tokens.AtomicToken;
import weblogic.xml.query.tokens.BasicTokenFactory;
import weblogic.xml.query.tokens.FullNodeToken;
import weblogic.xml.query.tokens.TextToken;
import weblogic.xml.query.tokens.Token;
import weblogic.xml.query.xdbc.iterators.TokenIterator;

public class Serializer {
    private final Writer writer;
    private final TokenIterator source;
    private final Deque<Map<String, String>> scopes = new ArrayDeque<Map<String, String>>();
    private final Deque<String> open = new ArrayDeque<String>();
    private boolean startTagOpen;
    private boolean inAttribute;
    private boolean lastAtomic;
    private int generated;

    public Serializer(Writer writer) {
        this(null, writer);
    }

    public Serializer(TokenIterator source, Writer writer) {
        this.source = source;
        this.writer = writer;
        scopes.push(new HashMap<String, String>());
        scopes.peek().put("xml", "http://www.w3.org/XML/1998/namespace");
    }

    /** Writes every token of the iterator. */
    public void process(TokenIterator tokens) throws XQueryException, IOException {
        Token t;
        while ((t = tokens.next()) != null) {
            write(t);
        }
        finish();
    }

    /** Writes the next token of the source; false when the source is at its end. */
    public boolean writeSome() throws XQueryException, IOException {
        Token t = source.next();
        if (t == null) {
            finish();
            return false;
        }
        write(t);
        writer.flush();
        return true;
    }

    private void finish() throws IOException {
        closeStartTag();
        writer.flush();
    }

    private String uriOf(String prefix) {
        for (Map<String, String> s : scopes) {
            if (s.containsKey(prefix)) {
                return s.get(prefix);
            }
        }
        return prefix.length() == 0 ? "" : null;
    }

    private String qualify(QName name, boolean attribute, StringBuilder decls) {
        String ns = name.getNamespaceURI() == null ? "" : name.getNamespaceURI();
        String prefix = name.getPrefix() == null ? "" : name.getPrefix();
        if (ns.length() == 0) {
            if (!attribute && uriOf("").length() != 0) {
                scopes.peek().put("", "");
                decls.append(" xmlns=\"\"");
            }
            return name.getLocalPart();
        }
        if (attribute && prefix.length() == 0) {
            prefix = "ns" + (generated++);
        }
        if (!ns.equals(uriOf(prefix))) {
            scopes.peek().put(prefix, ns);
            decls.append(prefix.length() == 0 ? " xmlns=\"" : " xmlns:" + prefix + "=\"").append(escape(ns, true)).append('"');
        }
        return prefix.length() == 0 ? name.getLocalPart() : prefix + ":" + name.getLocalPart();
    }

    private void closeStartTag() throws IOException {
        if (startTagOpen) {
            writer.write('>');
            startTagOpen = false;
        }
    }

    private void write(Token t) throws XQueryException, IOException {
        short kind = t.getKind();
        if (kind == Token.Kind.FULL_NODE) {
            TokenIterator inner = ((FullNodeToken) t).getSource();
            Token it;
            while ((it = inner.next()) != null) {
                write(it);
            }
            return;
        }
        if (Token.Kind.isSimple(kind) || kind == Token.Kind.TEXT) {
            String text = kind == Token.Kind.TEXT ? ((TextToken) t).getContent().serialize() : ((AtomicToken) t).serialize();
            if (inAttribute) {
                writer.write(escape(text, true));
                return;
            }
            closeStartTag();
            if (lastAtomic && kind != Token.Kind.TEXT) {
                writer.write(' ');
            }
            writer.write(escape(text, false));
            lastAtomic = kind != Token.Kind.TEXT;
            return;
        }
        lastAtomic = false;
        switch (kind) {
        case Token.Kind.BEGIN_DOCUMENT:
        case Token.Kind.END_DOCUMENT:
            return;
        case Token.Kind.BEGIN_ELEMENT: {
            closeStartTag();
            scopes.push(new HashMap<String, String>());
            StringBuilder decls = new StringBuilder();
            for (Map.Entry<String, String> e : t.getNamespaces().entrySet()) {
                if (!e.getValue().equals(uriOf(e.getKey()))) {
                    scopes.peek().put(e.getKey(), e.getValue());
                    decls.append(e.getKey().length() == 0 ? " xmlns=\"" : " xmlns:" + e.getKey() + "=\"")
                        .append(escape(e.getValue(), true)).append('"');
                }
            }
            String qn = qualify(t.getName(), false, decls);
            writer.write('<');
            writer.write(qn);
            writer.write(decls.toString());
            open.push(qn);
            startTagOpen = true;
            return;
        }
        case Token.Kind.END_ELEMENT:
            if (startTagOpen) {
                writer.write("/>");
                startTagOpen = false;
            } else {
                writer.write("</" + open.peek() + ">");
            }
            open.pop();
            scopes.pop();
            return;
        case Token.Kind.BEGIN_ATTRIBUTE: {
            StringBuilder decls = new StringBuilder();
            String qn = qualify(t.getName(), true, decls);
            if (startTagOpen) {
                writer.write(decls.toString());
                writer.write(' ' + qn + "=\"");
            } else {
                writer.write(qn + "=\"");
            }
            inAttribute = true;
            return;
        }
        case Token.Kind.END_ATTRIBUTE:
            writer.write('"');
            inAttribute = false;
            return;
        case Token.Kind.COMMENT:
            closeStartTag();
            writer.write("<!--" + ((BasicTokenFactory.AtomicValueToken) t).getText() + "-->");
            return;
        case Token.Kind.PROCESSING_INSTRUCTION:
            closeStartTag();
            writer.write("<?" + t.getName().getLocalPart() + " " + ((BasicTokenFactory.AtomicValueToken) t).getText() + "?>");
            return;
        default:
            throw new XQueryException("Unexpected token " + t);
        }
    }

    static String escape(String s, boolean attribute) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': if (attribute) { sb.append("&quot;"); } else { sb.append(c); } break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
