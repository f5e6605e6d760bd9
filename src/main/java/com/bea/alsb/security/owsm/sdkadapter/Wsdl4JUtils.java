/*
 * Converts WSDLs between the WebLogic WSEE model (WsdlDefinitions) and the WSDL4J model
 * (Definition) by writing one to bytes in memory and parsing the bytes into the other.
 * convertWseeWsdl2Wsdl4J first copies the definitions the same way, optionally strips policy
 * references from one port of the copy, then converts it, leaving the caller's definitions
 * untouched. WSDL4J readers and definitions get a PolicyExtensionRegistry plus SOAP, addressing
 * and schema serializers.
 */
package com.bea.alsb.security.owsm.sdkadapter;

import com.bea.wli.sb.service.WsPolicyRefRemover;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.wsdl.xml.WSDLWriter;
import javax.xml.namespace.QName;

import oracle.j2ee.ws.wsdl.extensions.addressing.AddressingExtensionRegistry;
import oracle.j2ee.ws.wsdl.extensions.schema.SchemaExtension;
import oracle.j2ee.ws.wsdl.extensions.soap.SOAPExtensions;
import oracle.wsm.policy.wsdl.extensions.PolicyExtensionRegistry;

import org.xml.sax.InputSource;

import weblogic.wsee.policy.framework.PolicyException;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlException;
import weblogic.wsee.wsdl.WsdlFactory;
import weblogic.wsee.wsdl.WsdlPort;
import weblogic.wsee.wsdl.builder.WsdlDefinitionsBuilder;

@SuppressWarnings("deprecation")
public class Wsdl4JUtils {

    /**
     * Replaces any registry the definition already had. The registry must be set first, because
     * the three registration calls fetch it back from the definition.
     */
    public static void registerSerializers(Definition wsdlDef) {
        wsdlDef.setExtensionRegistry(new PolicyExtensionRegistry());
        SOAPExtensions.registerSerializersAndTypes(wsdlDef.getExtensionRegistry());
        AddressingExtensionRegistry.registerSerializersAndTypes(wsdlDef.getExtensionRegistry());
        SchemaExtension.registerSerializersAndTypes(wsdlDef.getExtensionRegistry());
    }

    /**
     * Makes a deep copy by writing to UTF-8 and parsing the bytes back, with the original's name
     * as the copy's system id. Because of the cast, the argument must be a WsdlDefinitionsBuilder.
     */
    public static WsdlDefinitions getWsdlDefCopy(final WsdlDefinitions wsdl) throws IOException, WsdlException {

        final String xmlEncoding = "UTF-8";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ((WsdlDefinitionsBuilder) wsdl).write(baos, null, xmlEncoding);
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        InputSource is = new InputSource(bais);
        is.setSystemId(wsdl.getName());
        return WsdlFactory.getInstance().parse(is);
    }

    /**
     * The port name must be a key of getPorts(); otherwise the lookup yields null and the call
     * fails. Removes the extension stored under that exact key string, then removes the policy ids
     * of the same port.
     */
    public static void removeWSSPolicyExtentions(WsdlDefinitions wsdlDefs, QName wsdlPort) throws PolicyException {
        ((WsdlPort) wsdlDefs.getPorts().get(wsdlPort)).getExtensions().remove("EndPonit-Reference");
        WsPolicyRefRemover.removePolicyIds(wsdlDefs, (WsdlPort) wsdlDefs.getPorts().get(wsdlPort));
    }

    public static Definition convertWseeWsdl2Wsdl4J(WsdlDefinitions wsdl, WsdlPort port, boolean removePolicyExt) throws PolicyException, IOException, WsdlException, WSDLException {
        // Reassigning the parameter makes every later step work on the copy.
        wsdl = getWsdlDefCopy(wsdl);
        if (removePolicyExt) {
            removeWSSPolicyExtentions(wsdl, port.getName());
        }
        return getWSDLinWSDL4jFormat(wsdl);
    }

    /**
     * Uses the same UTF-8 serialization as getWsdlDefCopy, read back by a new WSDL4J reader set up
     * with the same extensions as registerSerializers.
     */
    public static Definition getWSDLinWSDL4jFormat(WsdlDefinitions wsdl) throws IOException, WsdlException, WSDLException {
        final String xmlEncoding = "UTF-8";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ((WsdlDefinitionsBuilder) wsdl).write(baos, null, xmlEncoding);
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        InputSource is = new InputSource(bais);
        WSDLReader wsdlReader = WSDLFactory.newInstance().newWSDLReader();
        wsdlReader.setExtensionRegistry(new PolicyExtensionRegistry());
        SOAPExtensions.registerSerializersAndTypes(wsdlReader.getExtensionRegistry());
        AddressingExtensionRegistry.registerSerializersAndTypes(wsdlReader.getExtensionRegistry());
        SchemaExtension.registerSerializersAndTypes(wsdlReader.getExtensionRegistry());
        return wsdlReader.readWSDL(null, is);
    }

    /**
     * Converts in the reverse direction through the WSDL4J writer. A null or blank system id is
     * replaced by a fixed placeholder before parsing.
     */
    public static WsdlDefinitions getWSDLinWseeFormat(Definition wsdl, String systemId) throws IOException, WsdlException, WSDLException, PolicyException {
        WSDLWriter wsdlWriter = WSDLFactory.newInstance().newWSDLWriter();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        wsdlWriter.writeWSDL(wsdl, baos);
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        InputSource is = new InputSource(bais);
        if (systemId == null || systemId.trim().equals("")) {
            systemId = "blah";
        }
        is.setSystemId(systemId);
        return WsdlFactory.getInstance().parse(is);
    }
}
