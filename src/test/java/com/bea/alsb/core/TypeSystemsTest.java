/*
 * Creates a project Types holding one schema and one MFL message format, then asks TypeSystemCore
 * for the project's XSD and MFL type systems and looks up global elements in each. The schema's
 * global element customer in urn:c is found both as a location and as an element tied to its
 * source file, and an undeclared name gives null. The MFL format's name Record serves as a global
 * element with an empty namespace, located in the MFL file.
 */
package com.bea.alsb.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.core.containers.IContainer;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Browsable type systems of a project for the expression and variable tooling: the XSD type
 * system over the project's schemas and WSDLs, and the MFL one, contributed by the type-system plug-in.
 */
@RunWith(InIdeHost.class)
public class TypeSystemsTest {

    private static IProject project;

    private static IFile schema;

    @BeforeClass
    public static void createResources() throws Exception {
        // The container is only needed to create the project, so it stays a local.
        IContainer container = AlsbCore.getContainerService().createContainer("Config");
        project = AlsbCore.getProjectService().createALSBProject("Types", null, container, new NullProgressMonitor());
        // write waits for the builds after each file, so the type systems are asked only after
        // both files are in place.
        schema = WorkspaceSyncTest.write(project, "customer.xsd",
            "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:c' xmlns:c='urn:c'"
                + " elementFormDefault='qualified'><xs:element name='customer'><xs:complexType><xs:sequence>"
                + "<xs:element name='name' type='xs:string'/></xs:sequence></xs:complexType></xs:element></xs:schema>");
        // A record with a string field and a repeated structure; only its name, Record, is looked
        // up below.
        WorkspaceSyncTest.write(project, "msg.mfl", "<?xml version='1.0'?><MessageFormat name='Record' version='2.01'>"
            + "<FieldFormat name='code' type='String'/><StructFormat name='line' repeat='*'>"
            + "<FieldFormat name='amount' type='String'/></StructFormat></MessageFormat>");
    }

    @Test
    public void theXsdTypeSystemFindsTheGlobalElementsOfTheProjectsSchemas() throws Exception {
        IXSDTypeSystem types = TypeSystemCore.getXSDTypeSystem(project, TypeSystemCore.XSD_FLAVOR);
        assertNotNull("a type system of the xsd flavor is contributed", types);
        // The schema must be among the files declaring customer.
        assertTrue(types.findLocationsOfGlobalElement(new QName("urn:c", "customer")).contains(schema));
        IXSDElement customer = types.findGlobalElement(new QName("urn:c", "customer"), schema);
        assertNotNull(customer);
        assertEquals(schema, customer.getSourceFile());
        // A name the schema does not declare gives null rather than an exception.
        assertNull(types.findGlobalElement(new QName("urn:c", "nobody"), schema));
    }

    @Test
    public void theMflTypeSystemShowsTheXmlOfTheMessageFormat() throws Exception {
        IXSDTypeSystem types = TypeSystemCore.getMFLTypeSystem(project);
        assertNotNull(types);
        IFile mfl = project.getFile("msg.mfl");
        // The MFL element's QName has an empty namespace and the format's name as its local part.
        assertTrue(types.findLocationsOfGlobalElement(new QName("", "Record")).contains(mfl));
        assertNotNull(types.findGlobalElement(new QName("", "Record"), mfl));
    }
}
