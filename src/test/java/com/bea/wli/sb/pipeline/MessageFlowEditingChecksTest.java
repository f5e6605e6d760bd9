/*
 * Tests the checks the flow editor runs on one node or action at a time. Each check gets a fresh
 * Diagnostics bound to the PROXY reference, so its size and severity reflect only that check. The
 * name sets are passed from call to call within a test, so a later call sees the names an earlier
 * call recorded. The stage manager is initialised once before any test, because the last test
 * looks up the assign action's factory through it.
 */
package com.bea.wli.sb.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.RouterDocument;
import com.bea.wli.sb.stages.StageFactory;
import com.bea.wli.sb.stages.StageManagerImpl;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.impl.RuntimeValidatorImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.xmlbeans.XmlObject;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The checks the message-flow editor runs on single nodes while a flow is edited: node and stage
 * names, branch tables, and an action left incomplete.
 */
public class MessageFlowEditingChecksTest
{
    /**
     * Declares the con, con1 and con2 prefixes that the XML snippets below use, so each snippet
     * needs no declarations of its own.
     */
    private static final String NS = "xmlns:con='http://www.bea.com/wli/sb/pipeline/config' "
        + "xmlns:con1='http://www.bea.com/wli/sb/stages/config' "
        + "xmlns:con2='http://www.bea.com/wli/sb/stages/transform/config'";

    private static final Ref PROXY = Ref.makeRef("ProxyService", "p", "Proxy");

    @BeforeClass
    public static void stages()
    {
        // Runs once for the class; without it, getInstance in assignWithoutExpressionIsAProblem
        // would have no stage factories to hand out.
        StageManagerImpl.init();
    }

    private static Diagnostics diags()
    {
        // A new collector each time, so one check's diagnostics never leak into another's count or
        // severity.
        return new Diagnostics(PROXY);
    }

    @Test
    public void unnamedAndDuplicateNodeNamesAreReported()
    {
        RouterValidator v = new RouterValidator(null);
        // Shared by the three name checks below, which shows that pipeline, route and branch nodes
        // draw on one set of names.
        Set<String> names = new HashSet<String>();

        Diagnostics d = diags();
        // The first use of a name is accepted: null comes back and nothing is added to d.
        assertNull(v.validatePipelineNodeName("pp", d, null, names));
        assertEquals(0, d.size());

        // "pp" is already in the set from the pipeline node, so the route node's name clashes; the
        // diagnostic returned is the same one recorded in d.
        Diagnostic dup = v.validateRouteNodeName("pp", d, null, names);
        assertNotNull("a route node may not take a pipeline pair's name", dup);
        assertTrue(d.getDiagnostics().contains(dup));

        // A separate collector, so the error severity checked next comes from the empty name
        // alone.
        Diagnostics d2 = diags();
        assertNotNull(v.validateBranchNodeName("", d2, null, names));
        assertFalse(d2.getSeverity().isValidSeverity());
    }

    @Test
    public void stageNamesAreUniquePerPipeline()
    {
        RouterValidator v = new RouterValidator(null);
        Set<String> stages = new HashSet<String>();
        Diagnostics d = diags();
        // Same set and collector on both calls: the first records "s1" and passes, the second
        // clashes, and d ends up with exactly one entry.
        assertNull(v.checkForStageDuplicates("s1", d, null, stages));
        assertNotNull(v.checkForStageDuplicates("s1", d, null, stages));
        assertEquals(1, d.size());
    }

    @Test
    public void conditionalBranchNeedsAValidValue() throws Exception
    {
        // A condition branch node whose only branch has an empty value element; the default branch
        // is present, so the value is what the check should catch.
        BranchNodeType node = RouterDocument.Factory.parse("<con:router " + NS + "><con:flow>"
            + "<con:branch-node type='condition' name='b'><con:context/><con:branch-table variable='body'>"
            + "<con:branch name='x'><con:value/>"
            + "<con:flow/></con:branch><con:default-branch><con:flow/></con:default-branch></con:branch-table>"
            + "</con:branch-node></con:flow></con:router>").getRouter().getFlow().getBranchNodeArray(0);
        Diagnostics d = diags();
        new RouterValidator(null).validateBranchValue(node.getBranchTable().getBranchArray(0), node, d, null, "b");
        assertFalse("an empty branch value is a problem", d.getSeverity().isValidSeverity());
    }

    @Test
    public void assignWithoutExpressionIsAProblem() throws Exception
    {
        // selectPath("*") yields the root assign element rather than the document node, and that
        // element's QName is what the factory lookup is keyed on.
        XmlObject assign = XmlObject.Factory.parse("<con2:assign " + NS + " varName='x'><con2:expr>"
            + "<con1:xqueryText></con1:xqueryText></con2:expr></con2:assign>").selectPath("*")[0];
        StageFactory factory = StageManagerImpl.getInstance().getStageFactory(StageManagerImpl.getQName(assign));
        assertNotNull("the assign action is known", factory);

        Diagnostics d = diags();
        StageContextType context = StageContextType.Factory.newInstance();
        // The cast gives the null argument a type, so the compiler can pick a RuntimeValidatorImpl
        // constructor; the context is empty and the map starts empty.
        factory.validate(new RuntimeValidatorImpl((com.bea.wli.sb.services.ServiceEntry) null, context, d, new HashMap<String, List<Diagnostic>>()), assign);
        assertFalse("an assign without an expression is marked", d.getSeverity().isValidSeverity());
    }
}
