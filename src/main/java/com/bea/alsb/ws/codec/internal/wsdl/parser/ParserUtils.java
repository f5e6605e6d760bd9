/*
 * Stateless static helpers that read the WebLogic WSDL model to classify a binding as SOAP 1.1,
 * SOAP 1.2 or XML, and to pull out operation names, faults, MIME part names, SOAP style and
 * action, header groups and body part names. The helpers are meant to be chained. getSoapVersion
 * picks the version that the style and action lookups branch on. The binding-level style can be
 * passed as the default for the operation-level style. filterSoapExtHeaders expects the result of
 * filterSoapMsgHeaders for the same headers and message.
 */
package com.bea.alsb.ws.codec.internal.wsdl.parser;

import com.bea.alsb.ws.codec.wsdl.soap.SoapConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlBindingMessage;
import weblogic.wsee.wsdl.WsdlBindingOperation;
import weblogic.wsee.wsdl.WsdlMessage;
import weblogic.wsee.wsdl.WsdlOperation;
import weblogic.wsee.wsdl.WsdlPart;
import weblogic.wsee.wsdl.http.HttpBinding;
import weblogic.wsee.wsdl.mime.MimeContent;
import weblogic.wsee.wsdl.mime.MimePart;
import weblogic.wsee.wsdl.mime.MimeXml;
import weblogic.wsee.wsdl.soap11.SoapBinding;
import weblogic.wsee.wsdl.soap11.SoapBindingOperation;
import weblogic.wsee.wsdl.soap11.SoapBody;
import weblogic.wsee.wsdl.soap11.SoapHeader;
import weblogic.wsee.wsdl.soap12.Soap12Binding;
import weblogic.wsee.wsdl.soap12.Soap12BindingOperation;
import weblogic.wsee.wsdl.soap12.Soap12Header;

public class ParserUtils
{
    // Extension key whose presence marks a binding as XML.
    public static final String SB_BINDING_KEY = "BEA";

    /**
     * The header extension keys are read by creating a throwaway SOAP 1.1 and SOAP 1.2 header
     * object and asking each for its key; this runs once, when the class is initialized.
     */
    public static final String SOAP_HEADER_11_KEY = new SoapHeader().getKey();
    public static final String SOAP_HEADER_12_KEY = new Soap12Header().getKey();

    private ParserUtils() { }

    /**
     * Walks the operations of the binding's port type, not the binding's own operations, and keeps
     * only those whose type is 0 or 1. The names come back in the iteration order of the port
     * type's operation map.
     */
    public static List<QName> getOperationNames(WsdlBinding binding)
    {
        List<QName> names = new ArrayList<QName>();
        for (WsdlOperation op: binding.getPortType().getOperations().values())
        {
            switch (op.getType())
            {
                case 0:
                case 1:
                    names.add(op.getName());
                    break;
                default:
                    // only operation types 0 and 1 are collected
                    break;
            }
        }
        return names;
    }

    /**
     * Any exception thrown while resolving the message is rethrown unchecked as
     * IllegalStateException, keeping the original as the cause and its text in the message.
     */
    public static WsdlMessage getMessage(WsdlBindingMessage binding)
    {
        try
        {
            return binding.getMessage();
        }
        catch (Exception e)
        {
            throw new IllegalStateException("unexpected error: " + e.getMessage(), e);
        }
    }

    /**
     * Finds the port type operation whose local name equals the binding operation's local name;
     * the first match wins and namespaces are not compared. Each fault key is then qualified with
     * the port type's namespace. Example: port type {urn:a}PT with fault "F1" gives the key
     * {urn:a}F1. The result is a HashMap, so its order is not kept. If no operation matches, an
     * IllegalStateException is thrown.
     */
    public static Map<QName, WsdlMessage> getFaults(WsdlBindingOperation operation)
    {
        String name = operation.getName().getLocalPart();
        for (WsdlOperation op : operation.getBinding().getPortType().getOperations().values())
        {
            if (op.getName().getLocalPart().equals(name))
            {
                Map<String, ? extends WsdlMessage>faults = op.getFaults();
                // No faults gives an immutable empty map rather than a new HashMap.
                if (faults.isEmpty())
                    return Collections.emptyMap();
                
                String ns = operation.getBinding().getPortType().getName().getNamespaceURI();
                Map<QName, WsdlMessage> result = new HashMap<QName, WsdlMessage>();
                for (Map.Entry<String, ? extends WsdlMessage> entry : faults.entrySet())
                    result.put(new QName(ns, entry.getKey()), entry.getValue());
                return result;
            }
        }
        throw new IllegalStateException("Cannot find operation " + name);
    }

    /**
     * A mime:mimeXml element takes precedence and supplies the part name. Otherwise the first
     * mime:content element is used, and any later ones are ignored. If neither is present the
     * result is null.
     */
    public static String getPartName(MimePart mimePart)
    {
        MimeXml mimeXml = MimeXml.narrow(mimePart);
        if (mimeXml != null)
            return mimeXml.getPart();

        List<MimeContent> contents = MimeContent.narrow(mimePart);
        if (contents != null && !contents.isEmpty())
        {
            MimeContent content = contents.get(0);
            return content.getPart();
        }

        return null;
    }

    public static boolean isXml(WsdlBinding binding)
    {
        // A binding counts as XML if it is an HTTP binding or if it carries an extension under
        // SB_BINDING_KEY.
        return HttpBinding.narrow(binding) != null ||
            binding.getExtension(SB_BINDING_KEY) != null;
    }

    public static boolean isSoap(WsdlBinding binding)
    {
        return isSoap11(binding) || isSoap12(binding);
    }

    public static boolean isSoap11(WsdlBinding binding)
    {
        return SoapBinding.narrow(binding) != null;
    }

    public static boolean isSoap12(WsdlBinding binding)
    {
        return Soap12Binding.narrow(binding) != null;
    }

    public static SoapConstants.Version getSoapVersion(WsdlBinding binding)
    {
        // SOAP 1.1 is tested first; null means the binding has neither SOAP extension.
        return
            isSoap11(binding) ? SoapConstants.Version.SOAP_11 :
            isSoap12(binding) ? SoapConstants.Version.SOAP_12 : null;
    }

    /**
     * Binding-level style. If the binding has no style attribute, DOC is used. Null is returned
     * when the version is null or when the binding does not have the extension for the requested
     * version.
     */
    public static SoapConstants.Style getSoapStyle(WsdlBinding binding, SoapConstants.Version version)
    {
        if (SoapConstants.Version.SOAP_11 == version)
        {
            SoapBinding soap11 = SoapBinding.narrow(binding);
            if (soap11 != null)
            {
                String style = soap11.getStyle();
                return style == null ? SoapConstants.Style.DOC : SoapConstants.Style.get(style);
            }
        }
        else if (SoapConstants.Version.SOAP_12 == version)
        {
            Soap12Binding soap12 = Soap12Binding.narrow(binding);
            if (soap12 != null)
            {
                String style = soap12.getStyle();
                return style == null ? SoapConstants.Style.DOC : SoapConstants.Style.get(style);
            }
        }
        return null;
    }

    /**
     * Operation-level style. Pass the binding-level style as defaultStyle. It is used when the
     * operation has no SOAP extension or no style attribute. Only a version that is neither SOAP
     * 1.1 nor SOAP 1.2 yields null.
     */
    public static SoapConstants.Style getSoapStyle(WsdlBindingOperation operation, SoapConstants.Version version,
            SoapConstants.Style defaultStyle)
    {
        if (SoapConstants.Version.SOAP_11 == version)
        {
            SoapBindingOperation soap11 = SoapBindingOperation.narrow(operation);
            if (soap11 != null)
            {
                String style = soap11.getStyle();
                return style == null ? defaultStyle : SoapConstants.Style.get(style);
            }
            return defaultStyle;
        }
        else if (SoapConstants.Version.SOAP_12 == version)
        {
            Soap12BindingOperation soap12 = Soap12BindingOperation.narrow(operation);
            if (soap12 != null)
            {
                String style = soap12.getStyle();
                return style == null ? defaultStyle : SoapConstants.Style.get(style);
            }
            return defaultStyle;
        }
        return null;
    }

    /**
     * Returns the raw action of the version-specific operation extension. Null is returned when
     * the version is unknown or the extension is missing. Blank values are normalized later by
     * SoapOperation.setSoapAction.
     */
    public static String getSoapAction(WsdlBindingOperation operation, SoapConstants.Version version)
    {
        if (SoapConstants.Version.SOAP_11 == version)
        {
            SoapBindingOperation soap11 = SoapBindingOperation.narrow(operation);
            if (soap11 != null)
                return soap11.getSoapAction();
        }
        else if (SoapConstants.Version.SOAP_12 == version)
        {
            Soap12BindingOperation soap12 = Soap12BindingOperation.narrow(operation);
            if (soap12 != null)
                return soap12.getSoapAction();
        }
        return null;
    }

    /**
     * Keeps the headers whose message QName equals this message's name, so the header parts come
     * from the same message. Null or empty input gives an immutable empty list.
     */
    public static List<SoapHeader> filterSoapMsgHeaders(List<SoapHeader> headers, WsdlMessage message)
    {
        if (headers == null || headers.isEmpty())
            return Collections.emptyList();

        List<SoapHeader> filtered = new ArrayList<SoapHeader>();
        for (SoapHeader header : headers)
        {
            QName hdrMsgName = header.getMessage();
            if (message.getName().equals(hdrMsgName))
                filtered.add(header);
        }
        return filtered;
    }

    /**
     * Returns the complement of filterSoapMsgHeaders: headers that point to some other message.
     * Example: three headers with two bound to this message leaves the third one. msgHeaders is
     * read whenever headers is non-empty, so it must be non-null then.
     */
    public static List<SoapHeader> filterSoapExtHeaders(List<SoapHeader> headers, List<SoapHeader> msgHeaders, WsdlMessage message)
    {
        // When every header belongs to this message the sizes match, and the scan is skipped.
        if (headers == null || headers.isEmpty() || headers.size() == msgHeaders.size())
            return Collections.emptyList();
        
        List<SoapHeader> filtered = new ArrayList<SoapHeader>();
        for (SoapHeader header : headers)
        {
            QName hdrMsgName = header.getMessage();
            if (!message.getName().equals(hdrMsgName))
                filtered.add(header);
        }
        return filtered;
    }
    
    /**
     * Decides which message parts go in the SOAP body. Without a soap:body, no parts are returned
     * if the message also has non-body parts; otherwise all parts are returned. A body with a
     * missing or blank parts attribute takes every part, in the map's insertion order. The listed
     * names are not checked against the parts map.
     */
    public static List<String> getSoapBodyPartNames(SoapBody body, LinkedHashMap<String, WsdlPart> parts, boolean hasNonBodyParts)
    {
        if (body == null)
        {
            if (hasNonBodyParts)
                return Collections.emptyList();

            return new ArrayList<String>(parts.keySet());
        }

        String partStr = body.getParts();
        if (partStr == null || partStr.trim().length() == 0)
            return new ArrayList<String>(parts.keySet());

        List<String> names = new ArrayList<String>();
        // Trimming first stops leading whitespace from producing an empty first name. Example: " a
        // b " splits into [a, b].
        String[] split = partStr.trim().split("[\\s]+");
        for(String name:split)
            names.add(name);
        return names;
    }
}
