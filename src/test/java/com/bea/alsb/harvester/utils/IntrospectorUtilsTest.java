/*
 * Builds two WSDLs in a per-test folder: an abstract one with the message and port type, and a
 * concrete one that imports it and adds the binding, the service and a SOAP address. Only the
 * concrete WSDL is introspected; IntrospectorUtils is then checked on it: findInterface resolves
 * the binding's port type to an interface entity plus the WSDL artifact that defines it, and
 * findEndpoint with getEndpointURI gives the port's address. The binding handed to findInterface
 * is parsed separately by WsdlFactory from a file. That lets one test pair the harvested artifact
 * with a binding whose import points at a different file. setUp initializes MetadataManager again
 * before every test, with the OSB reader, a work dir and namespace "Project".
 */
package com.bea.alsb.harvester.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.flashline.util.Pair;
import com.oracle.oer.integration.harvester.HarvesterSettings;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;
import com.oracle.oer.sync.framework.MetadataManager;
import com.oracle.oer.sync.model.AbstractEntity;
import com.oracle.oer.sync.model.ArtifactEntity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.namespace.QName;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.InputSource;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlFactory;

/**
 * The interface of a WSDL-based service is the port type its binding names, defined in the WSDL or
 * in a WSDL it imports; the WSDL of a service is a WSDL artifact of the harvest.
 */
public class IntrospectorUtilsTest {

    /**
     * The WSDL 1.1 namespace, used as the default namespace of both documents.
     */
    private static final String WSDL = "http://schemas.xmlsoap.org/wsdl/";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File dir;

    @Before
    public void setUp() throws Exception {
        dir = tmp.newFolder("wsdl");
        HarvesterSettings settings = HarvesterSettings.Factory.newInstance();
        settings.addNewIntrospection().setReader("com.bea.alsb.harvester.plugin.reader.OSBReader");
        settings.setWorkDir(tmp.newFolder("work").getPath());
        settings.setNamespace("Project");
        MetadataManager.init(settings);
    }

    /**
     * Writes flat into dir with no subfolders, so the concrete WSDL's relative import location
     * finds the abstract one beside it.
     */
    private File write(String name, String content) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** An abstract WSDL (port type and message) and a concrete one importing it (binding and service). */
    private File[] wsdls(String portTypeName) throws Exception {
        // The port type takes the given name, but the binding below always names tns:Hello; any
        // other name leaves the binding's type defined in neither file.
        File abstractWsdl = write("Hello.wsdl", "<definitions xmlns=\"" + WSDL + "\" xmlns:tns=\"urn:hello\""
            + " targetNamespace=\"urn:hello\">"
            + "<message name=\"msg\"><part name=\"text\" type=\"xsd:string\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"/></message>"
            + "<portType name=\"" + portTypeName + "\"><operation name=\"greet\"><input message=\"tns:msg\"/>"
            + "<output message=\"tns:msg\"/></operation></portType></definitions>");
        // The import's location is relative and resolves against the folder of HelloService.wsdl.
        File concrete = write("HelloService.wsdl", "<definitions xmlns=\"" + WSDL + "\" xmlns:tns=\"urn:hello\""
            + " xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\" targetNamespace=\"urn:hello\">"
            + "<import namespace=\"urn:hello\" location=\"Hello.wsdl\"/>"
            + "<binding name=\"HelloBinding\" type=\"tns:Hello\"><soap:binding style=\"rpc\""
            + " transport=\"http://schemas.xmlsoap.org/soap/http\"/><operation name=\"greet\">"
            + "<soap:operation soapAction=\"greet\"/><input><soap:body use=\"literal\" namespace=\"urn:hello\"/></input>"
            + "<output><soap:body use=\"literal\" namespace=\"urn:hello\"/></output></operation></binding>"
            + "<service name=\"HelloService\"><port name=\"HelloPort\" binding=\"tns:HelloBinding\">"
            + "<soap:address location=\"http://localhost:7001/hello\"/></port></service></definitions>");
        // Index 0 is the abstract WSDL and index 1 the concrete one.
        return new File[] {abstractWsdl, concrete};
    }

    private ArtifactEntity introspect(File f) throws Exception {
        return (ArtifactEntity) MetadataManager.getInstance().getMetadataIntrospector(f.toURI()).introspect(f.toURI());
    }

    /**
     * Parses from the file's URI as the system id, so the relative import resolves, then looks up
     * HelloBinding in urn:hello in the bindings map.
     */
    private WsdlBinding binding(File f) throws Exception {
        return WsdlFactory.getInstance().parse(new InputSource(f.toURI().toString())).getBindings()
            .get(new QName("urn:hello", "HelloBinding"));
    }

    @Test
    public void interfaceIsFoundInTheImportedWsdl() throws Exception {
        File[] files = wsdls("Hello");
        // Only the concrete WSDL is introspected; the abstract one is reached through its import.
        ArtifactEntity concrete = introspect(files[1]);

        assertTrue(IntrospectorUtils.isOSBArtifact(concrete));
        assertTrue(IntrospectorUtils.isOfType(concrete, "WSDL"));
        Pair<AbstractEntity, ArtifactEntity> found = IntrospectorUtils.findInterface(concrete, binding(files[1]));

        // getA is the interface, named after the port type; getB is the WSDL artifact that defines
        // it, which is the imported Hello.wsdl and not the concrete file.
        assertEquals("Hello", found.getA().getShortName());
        assertEquals("urn:hello", found.getA().getNamespace());
        assertEquals("Hello.wsdl", found.getB().getName());

        // the service's endpoint comes from the port of the concrete WSDL
        AbstractEntity endpoint = IntrospectorUtils.findEndpoint(concrete);
        assertEquals("http://localhost:7001/hello", IntrospectorUtils.getEndpointURI(endpoint).toString());
    }

    @Test
    public void portTypeFoundNowhereFails() throws Exception {
        // The port type is named Goodbye, so neither harvested WSDL defines the Hello that the
        // binding names.
        File[] files = wsdls("Goodbye");
        ArtifactEntity concrete = introspect(files[1]);
        // the binding as a WSDL that defines its port type names it (the harvested one defines Goodbye)
        write("Other.wsdl", new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8)
            .replace("name=\"Goodbye\"", "name=\"Hello\""));
        // Bound.wsdl is the concrete WSDL with its import pointing at Other.wsdl, which does
        // define Hello. The binding therefore parses, but findInterface searches the artifacts
        // harvested from concrete, where Hello is absent.
        WsdlBinding binding = binding(write("Bound.wsdl", new String(Files.readAllBytes(files[1].toPath()),
            StandardCharsets.UTF_8).replace("location=\"Hello.wsdl\"", "location=\"Other.wsdl\"")));
        try {
            IntrospectorUtils.findInterface(concrete, binding);
            fail("an interface was found for a port type no harvested WSDL defines");
        } catch (MetadataIntrospectionException e) {
            // The failure must name the port type it could not find, Hello.
            assertTrue(e.getMessage(), e.getMessage().contains("Hello"));
        }
    }
}
