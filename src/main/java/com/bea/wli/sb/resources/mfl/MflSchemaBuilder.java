package com.bea.wli.sb.resources.mfl;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.schema.SchemaSTSFactory;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.xb.xsdschema.SchemaDocument;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The schema of the XML an MFL message format translates to: the message format is a global
 * element of that name (no namespace); each struct format an element holding the elements of its
 * fields and structs in order; each field format an element of text. An optional format may be
 * absent; a repeated one ("repeat": a count, or "*" for any) occurs that many times.
 */
public final class MflSchemaBuilder
{
    private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

    private MflSchemaBuilder()
    {
    }

    public static SchemaDocument getSchema(Ref mflRef) throws Exception
    {
        String mfl = MflRepository.get().getEntry(mflRef).getMflEntry().getMfl();
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://xml.org/sax/features/external-general-entities", false);
        f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        f.setXIncludeAware(false);
        Element format = f.newDocumentBuilder().parse(new InputSource(new StringReader(mfl))).getDocumentElement();
        if (!"MessageFormat".equals(format.getLocalName()))
        {
            throw new IllegalArgumentException("The MFL " + mflRef.getFullName() + " holds no message format");
        }
        StringBuilder xsd = new StringBuilder("<xs:schema xmlns:xs=\"" + XSD_NS + "\">");
        xsd.append("<xs:element name=\"").append(attr(format.getAttribute("name"))).append("\">");
        content(format, xsd);
        xsd.append("</xs:element></xs:schema>");
        return SchemaDocument.Factory.parse(xsd.toString(), new XmlOptions().setDocumentSourceName(SchemaSTSFactory.getUri(mflRef)));
    }

    /** The complex type of a message or struct format: the elements of its children in order. */
    private static void content(Element format, StringBuilder xsd)
    {
        xsd.append("<xs:complexType><xs:sequence>");
        for (Node n = format.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (!(n instanceof Element))
            {
                continue;
            }
            Element child = (Element) n;
            boolean struct = "StructFormat".equals(child.getLocalName());
            if (!struct && !"FieldFormat".equals(child.getLocalName()))
            {
                continue;
            }
            xsd.append("<xs:element name=\"").append(attr(child.getAttribute("name"))).append('"');
            if ("y".equalsIgnoreCase(child.getAttribute("optional")) || "true".equalsIgnoreCase(child.getAttribute("optional")))
            {
                xsd.append(" minOccurs=\"0\"");
            }
            String repeat = child.getAttribute("repeat");
            if ("*".equals(repeat))
            {
                xsd.append(" maxOccurs=\"unbounded\"");
            }
            else if (repeat.matches("\\d+") && Integer.parseInt(repeat) > 1)
            {
                xsd.append(" maxOccurs=\"").append(repeat).append('"');
            }
            if (struct)
            {
                xsd.append('>');
                content(child, xsd);
                xsd.append("</xs:element>");
            }
            else
            {
                xsd.append(" type=\"xs:string\"/>");
            }
        }
        xsd.append("</xs:sequence></xs:complexType>");
    }

    private static String attr(String value)
    {
        return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
