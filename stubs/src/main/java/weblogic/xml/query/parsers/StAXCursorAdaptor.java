// Stand-in for the application server's XQuery engine (weblogic.xml.query): the tokens of the
// events of a StAX reader.
package weblogic.xml.query.parsers;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import weblogic.xml.query.exceptions.XQueryException;
import weblogic.xml.query.iterators.AbstractTokenIterator;
import weblogic.xml.query.tokens.BasicTokenFactory;
import weblogic.xml.query.tokens.Token;
import weblogic.xml.query.xdbc.Context;

public class StAXCursorAdaptor extends AbstractTokenIterator {
    private final XMLStreamReader reader;
    private final BasicTokenFactory factory;
    private final Context context;
    private final Deque<Token> pending = new ArrayDeque<Token>();
    private boolean started;
    private boolean ended;

    public StAXCursorAdaptor(XMLStreamReader reader, BasicTokenFactory factory) {
        this(reader, new Context(), factory);
    }

    public StAXCursorAdaptor(XMLStreamReader reader, Context context, BasicTokenFactory factory) {
        this.reader = reader;
        this.factory = factory;
        this.context = context == null ? new Context() : context;
    }

    protected Token fetch() throws XQueryException {
        try {
            while (pending.isEmpty() && !ended) {
                int ev = started ? (reader.hasNext() ? reader.next() : XMLStreamConstants.END_DOCUMENT) : reader.getEventType();
                if (!started) {
                    started = true;
                }
                switch (ev) {
                case XMLStreamConstants.START_DOCUMENT:
                    pending.add(factory.beginDocument());
                    break;
                case XMLStreamConstants.END_DOCUMENT:
                    pending.add(factory.endDocument());
                    ended = true;
                    break;
                case XMLStreamConstants.START_ELEMENT: {
                    Map<String, String> ns = new LinkedHashMap<String, String>();
                    for (int i = 0; i < reader.getNamespaceCount(); i++) {
                        String p = reader.getNamespacePrefix(i);
                        ns.put(p == null ? "" : p, reader.getNamespaceURI(i));
                    }
                    pending.add(factory.beginElement(reader.getName(), ns));
                    for (int i = 0; i < reader.getAttributeCount(); i++) {
                        QName an = reader.getAttributeName(i);
                        pending.add(factory.beginAttribute(an));
                        pending.add(factory.text(reader.getAttributeValue(i)));
                        pending.add(factory.endAttribute(an));
                    }
                    break;
                }
                case XMLStreamConstants.END_ELEMENT:
                    pending.add(factory.endElement(reader.getName()));
                    break;
                case XMLStreamConstants.CHARACTERS:
                case XMLStreamConstants.CDATA:
                case XMLStreamConstants.SPACE: {
                    String text = reader.getText();
                    if (!(context.getWhitespaceHandling() && text.trim().length() == 0)) {
                        pending.add(factory.text(text));
                    }
                    break;
                }
                case XMLStreamConstants.COMMENT:
                    pending.add(factory.comment(reader.getText()));
                    break;
                case XMLStreamConstants.PROCESSING_INSTRUCTION:
                    pending.add(factory.processingInstruction(reader.getPITarget(), reader.getPIData()));
                    break;
                default:
                    break;
                }
            }
            return pending.poll();
        } catch (XMLStreamException e) {
            throw new XQueryException(e.getMessage(), e);
        }
    }

    protected void doClose() throws XQueryException {
        try {
            reader.close();
        } catch (XMLStreamException e) {
            throw new XQueryException(e.getMessage(), e);
        }
    }
}
