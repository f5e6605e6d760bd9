package com.bea.wli.sb.resources.mfl;

import com.bea.wli.config.DiagnosticContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.DefaultEntryTypeDef;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;
import com.bea.wli.sb.resources.config.MflEntryDocument;

import java.util.Collections;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * MFL resources ("MFL"): an MFL entry holding the message format description (an XML document
 * whose root is MessageFormat).
 */
public class MflTypeDef extends DefaultEntryTypeDef
{
    public static final String TYPE_ID = "MFL";

    public MflTypeDef()
    {
        super(new DefaultTypeDefDescriptor(TYPE_ID, ".mfl"), MflEntryDocument.type);
    }

    /** An MFL entry references nothing. */
    protected String getReferencedTypeId(XmlObject entry, QName element, QName parent, String fullName)
    {
        return null;
    }

    protected void validateText(Ref ref, XmlObject entry, Diagnostics diags, DiagnosticContext context)
    {
        checkXmlText(ref, ((MflEntryDocument) entry).getMflEntry().getMfl(), null,
            Collections.singleton("MessageFormat"), diags, context);
    }
}
