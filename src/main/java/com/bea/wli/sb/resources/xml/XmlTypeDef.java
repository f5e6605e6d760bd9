/*
 * Describes the XML resource type: the ".xml" extension, the XmlEntryDocument schema type, no
 * references to other resources, and validation of the entry's content as XML text.
 */
package com.bea.wli.sb.resources.xml;

import com.bea.wli.config.DiagnosticContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.DefaultEntryTypeDef;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;
import com.bea.wli.sb.resources.config.XmlEntryDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * XML document resources ("XML"): an XML entry holding a well-formed document.
 */
public class XmlTypeDef extends DefaultEntryTypeDef
{
    public static final String TYPE_ID = "XML";

    public XmlTypeDef()
    {
        super(new DefaultTypeDefDescriptor(TYPE_ID, ".xml"), XmlEntryDocument.type);
    }

    /** An XML entry references nothing. */
    protected String getReferencedTypeId(XmlObject entry, QName element, QName parent, String fullName)
    {
        return null;
    }

    protected void validateText(Ref ref, XmlObject entry, Diagnostics diags, DiagnosticContext context)
    {
        // In the position where the policy type passes the single name "Policy", null is passed
        // here.
        checkXmlText(ref, ((XmlEntryDocument) entry).getXmlEntry().getXmlContent(), null, null, diags, context);
    }
}
