// Stand-in for the XML parser's DOM element class (oracle.xml.parser.v2). Here the DOM is the
// JDK's, so no element is ever of this class.
package oracle.xml.parser.v2;

import org.w3c.dom.Element;

public abstract class XMLElement implements Element {
}
