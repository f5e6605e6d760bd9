// Stand-in for the application server's XQuery engine (weblogic.xml.query): the items of a token
// stream as XMLBeans objects.
package weblogic.xml.query.xmlbeans.apache;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

import weblogic.xml.query.exceptions.XQueryException;
import weblogic.xml.query.iterators.AbstractTokenIterator;
import weblogic.xml.query.tokens.Token;
import weblogic.xml.query.xdbc.iterators.ItemIterator;
import weblogic.xml.query.xdbc.util.Serializer;

public final class ApacheXmlBeansUtil {
    private ApacheXmlBeansUtil() {
    }

    /**
     * Each item as an XmlObject: an element or document parsed, an attribute as a fragment holding
     * it, an atomic value or text as a fragment holding the text.
     */
    public static XmlObject[] toApacheXmlObjects(ItemIterator items) throws Exception {
        List<XmlObject> result = new ArrayList<XmlObject>();
        List<Token> item;
        while ((item = items.nextItem()) != null) {
            short kind = item.get(0).getKind();
            StringWriter sw = new StringWriter();
            if (kind == Token.Kind.BEGIN_ATTRIBUTE || kind == Token.Kind.TEXT || Token.Kind.isSimple(kind)) {
                sw.write("<xml-fragment");
                sw.write(kind == Token.Kind.BEGIN_ATTRIBUTE ? " " : ">");
                serialize(item, sw);
                sw.write(kind == Token.Kind.BEGIN_ATTRIBUTE ? "/>" : "</xml-fragment>");
            } else {
                serialize(item, sw);
            }
            result.add(XmlObject.Factory.parse(sw.toString()));
        }
        return result.toArray(new XmlObject[result.size()]);
    }

    private static void serialize(final List<Token> tokens, StringWriter sw) throws Exception {
        new Serializer(sw).process(new AbstractTokenIterator() {
            private int i;

            protected Token fetch() {
                return i < tokens.size() ? tokens.get(i++) : null;
            }
        });
    }
}
