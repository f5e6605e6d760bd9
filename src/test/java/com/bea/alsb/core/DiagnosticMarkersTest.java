/*
 * Builds one project holding a schema file and an empty proxy file, then passes single diagnostics
 * through MarkerFactory and reads back the attributes of the marker the file gets. Every test goes
 * through mark, which applies the created marker and requires the file to hold exactly one
 * conflict marker. The per-test clear must therefore remove earlier markers first, or that count
 * fails. The error helper wraps each location in the same cannot-commit diagnostic, so only the
 * location differs between the error cases.
 */
package com.bea.alsb.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.synchronize.markers.AbstractMarker;
import com.bea.alsb.core.internal.config.synchronize.markers.MarkerFactory;
import com.bea.alsb.core.internal.config.synchronize.markers.MarkerType;
import com.bea.alsb.core.resources.synchronizer.ConflictMarkerAttributes;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.sb.resources.validator.TextLocation;
import com.bea.wli.sb.util.ResourceDiagnosticLocation;
import com.bea.wli.sb.util.RouterDiagnosticLocation;

import org.apache.xmlbeans.XmlObject;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A problem marker for each kind of diagnostic the kernel gives: at a place in the text, in a section of
 * a service's configuration, at a node of a message flow, or nowhere in particular; warnings as warnings,
 * errors as errors, and no marker for what is only informational.
 */
@RunWith(InIdeHost.class)
public class DiagnosticMarkersTest {

    /**
     * Created once in createFiles and never deleted, so conflict markers are the only state reset
     * between tests.
     */
    private static IProject project;

    /**
     * The schema file: text locations and location-less diagnostics on it give plain line markers.
     */
    private static IFile schema;

    /**
     * On this proxy file a diagnostic without a location is routed to the service's general
     * section, unlike on the schema.
     */
    private static IFile proxy;

    @BeforeClass
    public static void createFiles() throws Exception {
        IContainer container = AlsbCore.getContainerService().createContainer("Config");
        project = AlsbCore.getProjectService().createALSBProject("Markers", null, container, new NullProgressMonitor());
        schema = WorkspaceSyncTest.write(project, "s.xsd", "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'/>");
        proxy = project.getFile("p.proxy");
        // Created empty with force set; the tests use only the file and its extension.
        proxy.create(new java.io.ByteArrayInputStream(new byte[0]), true, null);
    }

    @Before
    public void clear() throws Exception {
        // DEPTH_INFINITE removes the conflict markers of both files; without it, mark's count of
        // exactly one would see markers left by earlier tests.
        project.deleteMarkers(MarkerType.conflict.getId(), false, IResource.DEPTH_INFINITE);
    }

    /**
     * Returns null when the factory makes no marker for the diagnostic. Otherwise it applies the
     * marker and returns the single conflict marker on the file itself, since DEPTH_ZERO looks no
     * deeper.
     */
    private static IMarker mark(IFile file, Diagnostic d) throws Exception {
        AbstractMarker marker = MarkerFactory.create(file, MarkerType.conflict, d);
        if (marker == null) {
            return null;
        }
        marker.apply();
        IMarker[] markers = file.findMarkers(MarkerType.conflict.getId(), false, IResource.DEPTH_ZERO);
        assertEquals(1, markers.length);
        return markers[0];
    }

    /**
     * A cannot-commit diagnostic at the given location with message "broken"; the tests expect it
     * to become an error-severity marker.
     */
    private static Diagnostic error(Object location) {
        return Diagnostic.mkCannotCommit(0, location, "broken", null);
    }

    @Test
    public void aTextLocationMarksTheLineColumnAndCharacters() throws Exception {
        IMarker m = mark(schema, error(new TextLocation(3, 5, 10, 4)));
        assertEquals("broken", m.getAttribute(IMarker.MESSAGE, ""));
        assertEquals(IMarker.SEVERITY_ERROR, m.getAttribute(IMarker.SEVERITY, -1));
        assertEquals(3, m.getAttribute(IMarker.LINE_NUMBER, -1));
        assertEquals(5, m.getAttribute(ConflictMarkerAttributes.COLUMN_NUMBER, -1));
        assertEquals(10, m.getAttribute(IMarker.CHAR_START, -1));
        // The fourth value, 4, is below the start of 10, so the expected end is 10 + 1 = 11.
        assertEquals("an end before the start marks one character", 11, m.getAttribute(IMarker.CHAR_END, -1));
    }

    @Test
    public void aTextLocationWithoutPositionMarksTheFirstLine() throws Exception {
        IMarker m = mark(schema, error(new TextLocation(-1, -1, -1, -1)));
        assertEquals(1, m.getAttribute(IMarker.LINE_NUMBER, -1));
        assertEquals(-1, m.getAttribute(IMarker.CHAR_START, -1));
    }

    @Test
    public void aServiceLocationMarksTheSectionOfTheService() throws Exception {
        // The location names only the binding type section key; the marker still records the
        // general service category.
        IMarker m = mark(proxy, error(new ResourceDiagnosticLocation(null, "diagnostic.svc.binding.type")));
        assertEquals(ConflictMarkerAttributes.ERROR_LOCATION_SERVICE, m.getAttribute(ConflictMarkerAttributes.ERROR_LOCATION_TYPE_ATTR, -1));
        assertEquals(ConflictMarkerAttributes.SERVICE_CATEGORY_GENERAL, m.getAttribute(ConflictMarkerAttributes.SERVICE_CATEGORY_ATTR, -1));
    }

    @Test
    public void aRouterLocationMarksTheNodeOfTheMessageFlow() throws Exception {
        // The node type follows from the STAGE_ACTIONS editor. The pipeline, stage index, action
        // id and stage XML set below are each copied to an attribute of their own.
        RouterDiagnosticLocation loc = new RouterDiagnosticLocation(null, RouterDiagnosticLocation.ConsoleEditor.STAGE_ACTIONS);
        loc.setPipelineName("request");
        loc.setStageIndex(2);
        loc.setActionId("_ActionId-7");
        loc.setConfig(XmlObject.Factory.parse("<stage name='s'/>"));
        IMarker m = mark(proxy, error(loc));
        assertEquals(ConflictMarkerAttributes.ERROR_LOCATION_ROUTER, m.getAttribute(ConflictMarkerAttributes.ERROR_LOCATION_TYPE_ATTR, -1));
        assertEquals(ConflictMarkerAttributes.ROUTER_NODE_STAGE, m.getAttribute(ConflictMarkerAttributes.ROUTER_NODE_TYPE_ATTR, -1));
        assertEquals("request", m.getAttribute(ConflictMarkerAttributes.ROUTER_PIPELINE_NAME_ATTR, ""));
        assertEquals(2, m.getAttribute(ConflictMarkerAttributes.ROUTER_STAGE_INDEX_ATTR, -1));
        assertEquals("_ActionId-7", m.getAttribute(ConflictMarkerAttributes.ROUTER_ACTION_ID_ATTR, ""));
        // The config is stored serialized, so the single quotes of the parsed XML come back as
        // double quotes.
        assertEquals("<stage name=\"s\"/>", m.getAttribute(ConflictMarkerAttributes.ROUTER_PATH_ATTR, ""));
    }

    @Test
    public void aBranchFlowOfTheMessageFlowIsNamedByNodeAndBranch() throws Exception {
        RouterDiagnosticLocation loc = new RouterDiagnosticLocation(null, RouterDiagnosticLocation.ConsoleEditor.BRANCH_FLOW);
        // The location's own formatter builds the branch name; with a null branch it gives
        // "Route_DEFAULT", as asserted below.
        loc.setFlowBranchName(RouterDiagnosticLocation.getFormattedBranchName("Route", null));
        loc.setFlowNodeName("Route");
        IMarker m = mark(proxy, error(loc));
        assertEquals(ConflictMarkerAttributes.ROUTER_NODE_FLOW, m.getAttribute(ConflictMarkerAttributes.ROUTER_NODE_TYPE_ATTR, -1));
        assertEquals("Route_DEFAULT", m.getAttribute(ConflictMarkerAttributes.ROUTER_FLOW_NAME_ATTR, ""));
    }

    @Test
    public void aConflictWithoutLocationOnAServiceMarksItsGeneralSection() throws Exception {
        IMarker m = mark(proxy, error(null));
        assertEquals(ConflictMarkerAttributes.ERROR_LOCATION_SERVICE, m.getAttribute(ConflictMarkerAttributes.ERROR_LOCATION_TYPE_ATTR, -1));
        assertEquals(ConflictMarkerAttributes.SERVICE_CATEGORY_GENERAL, m.getAttribute(ConflictMarkerAttributes.SERVICE_CATEGORY_ATTR, -1));
    }

    @Test
    public void aConflictWithoutLocationOnOtherResourcesIsAPlainMarker() throws Exception {
        IMarker m = mark(schema, error(null));
        // No location type is written for a schema, so the read falls back to its default of -1.
        assertEquals(-1, m.getAttribute(ConflictMarkerAttributes.ERROR_LOCATION_TYPE_ATTR, -1));
        assertEquals("a file's plain marker is at its top", 1, m.getAttribute(IMarker.LINE_NUMBER, -1));
    }

    @Test
    public void warningsAreWarningsAndInformationMakesNoMarker() throws Exception {
        IMarker m = mark(schema, Diagnostic.mkValid(Diagnostic.UserSeverity.Warning, 0, null, "careful"));
        assertEquals(IMarker.SEVERITY_WARNING, m.getAttribute(IMarker.SEVERITY, -1));
        // Removes the warning marker so mark's one-marker count holds for the next diagnostic.
        clear();
        // Info severity makes the factory return null, so mark returns null before applying
        // anything.
        assertNull(mark(schema, Diagnostic.mkValid(Diagnostic.UserSeverity.Info, 0, null, "fine")));
    }
}
