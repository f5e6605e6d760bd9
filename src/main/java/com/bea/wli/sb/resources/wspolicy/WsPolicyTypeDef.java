/*
 * Defines the Policy resource type, whose entries use the ".policy" extension and the
 * WsPolicyEntryDocument schema type. Its descriptor registers a key value resolver that parses
 * each entry's policy text and reads the root's wsu:Id. The type reports no references to other
 * resources. Validation hands the policy text to the inherited XML check together with the one
 * name "Policy". A policy that cannot be parsed, or whose root lacks the attribute, gets a null
 * key rather than an error.
 */
package com.bea.wli.sb.resources.wspolicy;

import com.bea.wli.config.DiagnosticContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.DefaultEntryTypeDef;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;
import com.bea.wli.sb.resources.KeyValueResolver;
import com.bea.wli.sb.resources.config.WsPolicyEntryDocument;
import com.bea.wli.sb.resources.url.XmlLocations;

import java.util.Collections;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Element;

/**
 * WS-Policy resources ("Policy"): a policy entry holding a wsp:Policy document. The policy's id
 * (its wsu:Id attribute) is its key value "policyId".
 */
public class WsPolicyTypeDef extends DefaultEntryTypeDef
{
    public static final String TYPE_ID = "Policy";
    public static final String POLICY_ID_KEY = "policyId";
    public static final String WSU_NS =
        "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";

    public WsPolicyTypeDef()
    {
        super(descriptor(), WsPolicyEntryDocument.type);
    }

    private static DefaultTypeDefDescriptor descriptor()
    {
        DefaultTypeDefDescriptor d = new DefaultTypeDefDescriptor(TYPE_ID, ".policy");
        // The resolver is added before the descriptor reaches the superclass, so lookups by
        // "policyId" go through it; a root carrying wsu:Id="p1" resolves to "p1".
        d.addKeyValueResolver(new KeyValueResolver<WsPolicyEntryDocument>() {
            public String getName()
            {
                return POLICY_ID_KEY;
            }

            public Object resolve(WsPolicyEntryDocument doc)
            {
                return getPolicyId(doc.getWsPolicyEntry().getPolicy());
            }
        });
        return d;
    }

    /** A policy entry references nothing. */
    protected String getReferencedTypeId(XmlObject entry, QName element, QName parent, String fullName)
    {
        return null;
    }

    protected void validateText(Ref ref, XmlObject entry, Diagnostics diags, DiagnosticContext context)
    {
        checkXmlText(ref, ((WsPolicyEntryDocument) entry).getWsPolicyEntry().getPolicy(), null,
            Collections.singleton("Policy"), diags, context);
    }

    /** The wsu:Id of the policy's root, or null. */
    static String getPolicyId(String policy)
    {
        try
        {
            // The text is parsed again on every key lookup. Catching any Exception turns malformed
            // text into a null key instead of a failure.
            Element root = XmlLocations.parse(policy).getDocumentElement();
            // The hasAttributeNS test is needed because DOM's getAttributeNS returns an empty
            // string, not null, when the attribute is absent.
            return root.hasAttributeNS(WSU_NS, "Id") ? root.getAttributeNS(WSU_NS, "Id") : null;
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
