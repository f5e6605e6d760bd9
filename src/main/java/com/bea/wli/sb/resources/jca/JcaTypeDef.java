package com.bea.wli.sb.resources.jca;

import com.bea.wli.config.DiagnosticContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.DefaultEntryTypeDef;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;
import com.bea.wli.sb.resources.config.JcaEntryDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * JCA binding resources ("JCA"): a JCA entry holding the binding's text and its references to
 * the WSDL it binds, a TopLink mapping (an XML resource) and XSLT stylesheets.
 */
public class JcaTypeDef extends DefaultEntryTypeDef
{
    public static final String TYPE_ID = "JCA";

    public JcaTypeDef()
    {
        super(new DefaultTypeDefDescriptor(TYPE_ID, ".jca"), JcaEntryDocument.type);
    }

    protected String getReferencedTypeId(XmlObject entry, QName element, QName parent, String fullName)
    {
        String name = element.getLocalPart();
        if ("wsdlRef".equals(name))
        {
            return "WSDL";
        }
        if ("toplinkRef".equals(name))
        {
            return "XML";
        }
        if ("xsltRef".equals(name))
        {
            return "XSLT";
        }
        return null;
    }

    protected void validateText(Ref ref, XmlObject entry, Diagnostics diags, DiagnosticContext context)
    {
        checkXmlText(ref, ((JcaEntryDocument) entry).getJcaEntry().getJca(), null, null, diags, context);
    }
}
