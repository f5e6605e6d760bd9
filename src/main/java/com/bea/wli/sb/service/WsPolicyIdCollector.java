package com.bea.wli.sb.service;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlException;
import weblogic.wsee.wsdl.builder.WsdlDefinitionsBuilder;

/**
 * Finds the policies a WSDL holds inline: the WS-Policy Policy elements with an id, which the
 * WSDL's policy references name by an XPointer ("#id").
 */
public final class WsPolicyIdCollector
{
    /** The WS-Policy namespaces looked for when none are given. */
    public static final Set<String> POLICY_NAMESPACES = new HashSet<String>(Arrays.asList(
        "http://schemas.xmlsoap.org/ws/2004/09/policy", "http://www.w3.org/ns/ws-policy"));
    private static final String WSU =
        "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";

    private WsPolicyIdCollector()
    {
    }

    /** The inline policies of a WSDL. */
    public static final class PolicyIdList
    {
        private final Map<String, String> _policies;

        PolicyIdList(Map<String, String> policies)
        {
            _policies = policies;
        }

        /** The ids of the inline policies (those "#id" names). */
        public List<String> getXPointerPolicyIds()
        {
            return new ArrayList<String>(_policies.keySet());
        }

        /** The text of the inline policy of the id; null when there is none. */
        public String getPolicy(String id)
        {
            return _policies.get(id);
        }
    }

    /**
     * @param policyNamespaces the WS-Policy namespaces to look for; null for {@link #POLICY_NAMESPACES}
     */
    public static PolicyIdList getPolicyIds(WsdlDefinitions wsdl, Set<String> policyNamespaces) throws WsdlException
    {
        Set<String> namespaces = policyNamespaces == null ? POLICY_NAMESPACES : policyNamespaces;
        Map<String, String> policies = new LinkedHashMap<String, String>();
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ((WsdlDefinitionsBuilder) wsdl).write(out, null, "UTF-8");
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray()));
            NodeList all = doc.getElementsByTagNameNS("*", "Policy");
            for (int i = 0; i < all.getLength(); i++)
            {
                Element e = (Element) all.item(i);
                String id = e.getAttributeNS(WSU, "Id");
                if (namespaces.contains(e.getNamespaceURI()) && id != null && id.length() > 0)
                {
                    StringWriter text = new StringWriter();
                    javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
                    t.setOutputProperty(javax.xml.transform.OutputKeys.OMIT_XML_DECLARATION, "yes");
                    t.transform(new DOMSource(e), new StreamResult(text));
                    policies.put(id, text.toString());
                }
            }
        }
        catch (WsdlException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new WsdlException("The policies of the WSDL cannot be read: " + e.getMessage(), e);
        }
        return new PolicyIdList(policies);
    }
}
