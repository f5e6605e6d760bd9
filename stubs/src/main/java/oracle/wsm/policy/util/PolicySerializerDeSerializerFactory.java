// Stand-in for the web-service policy manager's policy utilities (oracle.wsm.policy.util): reads
// policies from their XML documents and writes them back.
package oracle.wsm.policy.util;

import java.io.StringReader;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import oracle.wsm.policy.model.IPolicy;
import oracle.wsm.policy.model.impl.XmlPolicy;
import oracle.wsm.policy.parser.IPolicyWriter;
import oracle.wsm.policy.parser.PolicySerializationFailedException;

public final class PolicySerializerDeSerializerFactory {
    private PolicySerializerDeSerializerFactory() {
    }

    /** The writer of policies of the WS-Policy version given (1: 1.2, 2: 1.5; both write the document read). */
    public static IPolicyWriter getPolicyWriter(int version) {
        return new IPolicyWriter() {
            public void writePolicy(IPolicy policy, Writer writer) throws PolicySerializationFailedException {
                if (!(policy instanceof XmlPolicy)) {
                    throw new PolicySerializationFailedException("The policy " + policy + " has no document", null);
                }
                try {
                    writer.write(((XmlPolicy) policy).getText());
                    writer.flush();
                } catch (Exception e) {
                    throw new PolicySerializationFailedException("The policy " + policy + " cannot be written: " + e.getMessage(), e);
                }
            }
        };
    }

    /** The policy of the document. */
    public static IPolicy readPolicy(String text) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setExpandEntityReferences(false);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document d = f.newDocumentBuilder().parse(new InputSource(new StringReader(text)));
        return new XmlPolicy(d.getDocumentElement(), text);
    }
}
