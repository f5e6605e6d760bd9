// Stand-in for the XML developer kit's schema element (oracle.xml.parser.schema.XSDElement):
// a global element declaration, by its name and target namespace.
package oracle.xml.parser.schema;

public class XSDElement
{
    private final String _name;
    private final String _targetNS;

    public XSDElement(String targetNS, String name)
    {
        _targetNS = targetNS == null ? "" : targetNS;
        _name = name;
    }

    public String getName()
    {
        return _name;
    }

    public String getTargetNS()
    {
        return _targetNS;
    }

    public String toString()
    {
        return "{" + _targetNS + "}" + _name;
    }
}
