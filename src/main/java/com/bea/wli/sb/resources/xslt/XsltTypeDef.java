package com.bea.wli.sb.resources.xslt;

import com.bea.wli.config.DiagnosticContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.DefaultEntryTypeDef;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;
import com.bea.wli.sb.resources.ResourceText;
import com.bea.wli.sb.resources.config.XsltEntryDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Element;

/**
 * XSLT resources ("XSLT"): an XSLT entry holding the stylesheet's text and its imports and
 * includes of other stylesheets.
 */
public class XsltTypeDef extends DefaultEntryTypeDef
{
    public static final String TYPE_ID = "XSLT";
    public static final String XSL_NS = "http://www.w3.org/1999/XSL/Transform";

    public XsltTypeDef()
    {
        super(new DefaultTypeDefDescriptor(TYPE_ID, ".xsl"), XsltEntryDocument.type);
    }

    /** Every reference of an XSLT entry (an import or include) names a stylesheet. */
    protected String getReferencedTypeId(XmlObject entry, QName element, QName parent, String fullName)
    {
        return TYPE_ID;
    }

    /** A stylesheet, or a literal result element carrying xsl:version. */
    protected void validateText(Ref ref, XmlObject entry, Diagnostics diags, DiagnosticContext context)
    {
        Element root = checkXmlText(ref, ((XsltEntryDocument) entry).getXsltEntry().getXslt(), null, null, diags, context);
        if (root != null && !XSL_NS.equals(root.getNamespaceURI()) && !root.hasAttributeNS(XSL_NS, "version"))
        {
            diags.add(Diagnostic.mkCannotCommit(0, null, ResourceText.INVALID_XML.get(context.getLocale(),
                ref.getFullName(), "not a stylesheet"), null));
        }
    }
}
