// Stand-in for the XML parser's transformer factory (oracle.xml.jaxp): hands on to the JDK's
// JAXP transformer factory.
package oracle.xml.jaxp;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;

public class JXSAXTransformerFactory {
    public Transformer newTransformer() throws TransformerConfigurationException {
        return TransformerFactory.newInstance().newTransformer();
    }
}
