/*
 * Tests whole-router validation and template merging. Small helpers build routers from XML
 * snippets: a request pipeline "req" and a response pipeline "resp", each with one stage, plus
 * assign actions and a fixed route action. Most tests run RouterValidator.validateRouter with a
 * non-template config, binding info built from a null binding and English messages. They then
 * check that an error was reported and that some message holds an expected phrase. The template
 * tests either validate an entry's overrides against a template, or merge the two with
 * RouterMerger and inspect or validate the merged router.
 */
package com.bea.wli.sb.resources.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.services.ServiceBindingTypeInfo;
import com.bea.wli.sb.stages.StageManagerImpl;
import com.bea.wli.sb.stages.config.PipelineConfig;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.Locale;

import org.apache.xmlbeans.XmlObject;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The validation of message flows before they are committed: the structure of the flow (node
 * names, where route and branch nodes stand, branch tables), the actions (known, allowed where
 * they stand) and their expressions (valid XQuery, only available variables), and templates
 * (placeholders filled by the overrides of a router made from the template).
 */
public class RouterValidatorTest
{
    /**
     * Adds the routing (con3), reference and xsi prefixes to those of the editing tests; xsi is
     * needed for the service element's xsi:type in ROUTE.
     */
    private static final String NS = "xmlns:con='http://www.bea.com/wli/sb/pipeline/config' "
        + "xmlns:con1='http://www.bea.com/wli/sb/stages/config' "
        + "xmlns:con2='http://www.bea.com/wli/sb/stages/transform/config' "
        + "xmlns:con3='http://www.bea.com/wli/sb/stages/routing/config' "
        + "xmlns:ref='http://www.bea.com/wli/sb/reference' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'";

    private static final Ref PROXY = Ref.makeRef("ProxyService", "p", "Proxy");

    @BeforeClass
    public static void stages()
    {
        StageManagerImpl.init();
    }

    /**
     * A fixed PipelineConfig that answers only three questions: whether the router is a template,
     * whether snippets use XQuery 2004 (always false here), and which binding info to use.
     */
    private static PipelineConfig config(final boolean template, final BindingTypeInfo binding)
    {
        return new PipelineConfig() {
            public boolean isTemplate()
            {
                return template;
            }

            public boolean useXQ2004ForSnippets()
            {
                return false;
            }

            public BindingTypeInfo getBindingTypeInfo()
            {
                return binding;
            }
        };
    }

    private static RouterType router(String content) throws Exception
    {
        // Wraps the snippet in a router root that declares every prefix in NS, so snippets carry
        // no namespace declarations of their own.
        return com.bea.wli.sb.pipeline.config.RouterDocument.Factory.parse(
            "<con:router " + NS + ">" + content + "</con:router>").getRouter();
    }

    private static String stage(String name, String actions)
    {
        // Every stage gets an empty context; an empty actions string gives a stage with no
        // actions.
        return "<con:stage name='" + name + "'><con:context/><con:actions>" + actions + "</con:actions></con:stage>";
    }

    private static String pipelines(String request, String response)
    {
        // The pipeline-node snippets in the tests refer to these names: request='req' holds stage
        // "rq" and response='resp' holds stage "rs".
        return "<con:pipeline name='req' type='request'>" + stage("rq", request) + "</con:pipeline>"
            + "<con:pipeline name='resp' type='response'>" + stage("rs", response) + "</con:pipeline>";
    }

    /**
     * Routes to p/Biz, typed through xsi:type as a business service reference.
     */
    private static final String ROUTE = "<con3:route><con3:service ref='p/Biz' xsi:type='ref:BusinessServiceRef'/></con3:route>";

    private static String assign(String var, String xquery)
    {
        // The XQuery text is concatenated without escaping, so it must not contain markup
        // characters such as < or &.
        return "<con2:assign varName='" + var + "'><con2:expr><con1:xqueryText>" + xquery
            + "</con1:xqueryText></con2:expr></con2:assign>";
    }

    private static Diagnostics validate(String routerContent) throws Exception
    {
        Diagnostics d = new Diagnostics(PROXY);
        // English locale, so the messages match the English phrases the tests expect.
        new RouterValidator(PROXY, config(false, new ServiceBindingTypeInfo(null)), d, Locale.ENGLISH)
            .validateRouter(router(routerContent));
        return d;
    }

    private static String messages(Diagnostics d)
    {
        StringBuilder sb = new StringBuilder();
        for (Diagnostic x : d.getDiagnostics())
        {
            // One "severity: message" line per diagnostic; the result serves both as the
            // assertion's failure text and as the text searched for expected phrases.
            sb.append(x.getSeverity()).append(": ").append(x.getMessage()).append('\n');
        }
        return sb.toString();
    }

    private static void assertInvalid(Diagnostics d, String expected)
    {
        // Overall severity must not be a valid one, meaning an error was reported; a substring
        // match then lets the context prefix and any trailing detail vary.
        assertFalse("no error reported", d.getSeverity().isValidSeverity());
        assertTrue(messages(d), messages(d).contains(expected));
    }

    @Test
    public void validFlowHasNoErrors() throws Exception
    {
        // $body in the request and $outbound in the response are both available where they stand,
        // so no diagnostic of any severity is expected.
        Diagnostics d = validate(pipelines(assign("order", "$body/*[1]"), assign("answer", "$outbound"))
            + "<con:flow><con:pipeline-node name='pp' request='req' response='resp'/>"
            + "<con:route-node name='rn'><con:context/><con:actions>" + ROUTE + "</con:actions></con:route-node></con:flow>");
        assertTrue(messages(d), d.getSeverity().isValidSeverity());
        assertEquals(messages(d), 0, d.size());
    }

    @Test
    public void invalidExpressionIsReported() throws Exception
    {
        // The FLWOR expression ends at "return" with no body, so it does not parse.
        Diagnostics d = validate(pipelines(assign("x", "for $i in (1,2) return"), "")
            + "<con:flow><con:pipeline-node name='pp' request='req' response='resp'/></con:flow>");
        // The message is prefixed with its location: pipeline node, pipeline kind, stage, action.
        assertInvalid(d, "[pp, Request Pipeline, rq, assign] Invalid expression");
    }

    @Test
    public void outboundIsNotAvailableInTheRequestPipeline() throws Exception
    {
        // The same $outbound that passes in the response pipeline of validFlowHasNoErrors is
        // refused in the request pipeline.
        Diagnostics d = validate(pipelines(assign("x", "$outbound/ctx:service"), "")
            + "<con:flow><con:pipeline-node name='pp' request='req' response='resp'/></con:flow>");
        assertInvalid(d, "The variable \"outbound\" is not available here.");
    }

    @Test
    public void faultIsAvailableOnlyInErrorHandlers() throws Exception
    {
        // An error-type pipeline, attached to the route node through errorHandler; $fault is
        // accepted there but refused in the response pipeline below.
        String eh = "<con:pipeline name='eh' type='error'>" + stage("e", assign("why", "$fault/ctx:reason")) + "</con:pipeline>";
        Diagnostics ok = validate(pipelines("", "") + eh
            + "<con:flow><con:pipeline-node name='pp' request='req' response='resp'/>"
            + "<con:route-node name='rn' errorHandler='eh'><con:context/><con:actions>" + ROUTE + "</con:actions></con:route-node></con:flow>");
        assertTrue(messages(ok), ok.getSeverity().isValidSeverity());

        Diagnostics bad = validate(pipelines("", assign("why", "$fault/ctx:reason"))
            + "<con:flow><con:pipeline-node name='pp' request='req' response='resp'/></con:flow>");
        assertInvalid(bad, "The variable \"fault\" is not available here.");
    }

    @Test
    public void invalidVariableNameIsReported() throws Exception
    {
        // A name starting with a digit is rejected as a variable name.
        Diagnostics d = validate(pipelines(assign("1st", "1"), "")
            + "<con:flow><con:pipeline-node name='pp' request='req' response='resp'/></con:flow>");
        assertInvalid(d, "\"1st\" is not a valid variable name.");
    }

    @Test
    public void actionsMustStandWhereTheyAreAllowed() throws Exception
    {
        // Three placements are refused: a route inside a stage, skip in a route node, and resume
        // in the request pipeline.
        Diagnostics routeInStage = validate(pipelines(ROUTE, "")
            + "<con:flow><con:pipeline-node name='pp' request='req' response='resp'/></con:flow>");
        assertInvalid(routeInStage, "The action route is not allowed in a pipeline stage.");

        Diagnostics skipInRoute = validate("<con:flow><con:route-node name='rn'><con:context/><con:actions><con1:skip/>"
            + "</con:actions></con:route-node></con:flow>");
        assertInvalid(skipInRoute, "The action skip is not allowed in a route node.");

        Diagnostics resume = validate(pipelines("<con1:resume/>", "")
            + "<con:flow><con:pipeline-node name='pp' request='req' response='resp'/></con:flow>");
        assertInvalid(resume, "The action resume is not allowed in the request pipeline.");
    }

    @Test
    public void unknownActionsAreRejectedAndUnimplementedOnesWarned() throws Exception
    {
        Diagnostics unknown = validate(pipelines("<x:frobnicate xmlns:x='urn:nowhere'/>", "")
            + "<con:flow><con:pipeline-node name='pp' request='req' response='resp'/></con:flow>");
        // An element whose QName no stage factory knows is an error, reported with its full
        // {namespace}local name.
        assertInvalid(unknown, "Unknown action {urn:nowhere}frobnicate.");

        Diagnostics unimplemented = validate(pipelines("<con2:nxsdTranslation/>", "")
            + "<con:flow><con:pipeline-node name='pp' request='req' response='resp'/></con:flow>");
        // A known action without an implementation only gives a warning, so overall severity stays
        // valid while the message is still recorded.
        assertTrue(messages(unimplemented), unimplemented.getSeverity().isValidSeverity());
        assertTrue(messages(unimplemented), messages(unimplemented).contains("The action nxsdTranslation has no implementation here"));
    }

    @Test
    public void flowStructureIsChecked() throws Exception
    {
        // The route node comes before a pipeline node, so it is not last.
        Diagnostics misplaced = validate("<con:flow><con:route-node name='rn'><con:context/><con:actions>" + ROUTE
            + "</con:actions></con:route-node><con:pipeline-node name='pp'/></con:flow>");
        assertInvalid(misplaced, "A route node must be the last node of a flow.");

        // Both nodes are named "n" although they are of different kinds, which is enough for a
        // clash.
        Diagnostics duplicate = validate(pipelines("", "")
            + "<con:flow><con:pipeline-node name='n' request='req' response='resp'/>"
            + "<con:route-node name='n'><con:context/><con:actions>" + ROUTE + "</con:actions></con:route-node></con:flow>");
        assertInvalid(duplicate, "There is more than one node named \"n\".");

        // Two stages named "s" in one pipeline; the pipeline node has only a request pipeline.
        Diagnostics stages = validate("<con:pipeline name='req' type='request'>" + stage("s", "") + stage("s", "")
            + "</con:pipeline><con:flow><con:pipeline-node name='pp' request='req'/></con:flow>");
        assertInvalid(stages, "There is more than one stage named \"s\" in the pipeline.");

        // body is a system variable and may not be listed among the shared variables.
        Diagnostics shared = validate("<con:flow/><con:shared-variables><con:variable>body</con:variable></con:shared-variables>");
        assertInvalid(shared, "The system variable \"body\" cannot be shared.");
    }

    @Test
    public void branchNodesAreChecked() throws Exception
    {
        // %s is filled by String.format with a default branch, with nothing, or with an empty
        // default branch.
        String branch = "<con:flow><con:branch-node name='b' type='condition'><con:context/><con:branch-table variable='body'>"
            + "<con:xpath><con1:xpathText>./order/@kind</con1:xpathText></con:xpath>"
            + "<con:branch name='gold'><con:operator>equals</con:operator><con:value>'gold'</con:value><con:flow/></con:branch>"
            + "%s</con:branch-table></con:branch-node></con:flow>";
        Diagnostics ok = validate(String.format(branch, "<con:default-branch><con:flow/></con:default-branch>"));
        assertTrue(messages(ok), ok.getSeverity().isValidSeverity());

        Diagnostics noDefault = validate(String.format(branch, ""));
        assertInvalid(noDefault, "The branch node has no default branch.");

        // The value 'gold' becomes gold), which does not parse as an expression.
        Diagnostics badValue = validate(String.format(branch.replace("'gold'</con:value>", "gold)</con:value>"),
            "<con:default-branch/>"));
        assertInvalid(badValue, "The value of the branch \"gold\" is invalid");

        // The binding info here is built from a null binding, so no WSDL types the service and
        // operation branching fails.
        Diagnostics operational = validate("<con:flow><con:branch-node name='ops' type='operation'><con:context/>"
            + "<con:branch-table><con:default-branch/></con:branch-table></con:branch-node></con:flow>");
        assertInvalid(operational, "Operational branching needs a service typed by a WSDL");
    }

    @Test
    public void unparsableMediaTypeOfARestBranchIsReported() throws Exception
    {
        // The first branch lists one parsable and one unparsable media type; the second uses the
        // verb "get" in lower case.
        String flow = "<con:flow><con:branch-node name='b' type='rest'><con:context/><con:branch-table>"
            + "<con:branch name='text'><con:operator>equals</con:operator><con:rest-values>"
            + "<con:media-type>text/plain</con:media-type><con:media-type>plain text</con:media-type>"
            + "</con:rest-values><con:flow/></con:branch>"
            + "<con:branch name='get'><con:operator>equals</con:operator><con:rest-values><con:verb>get</con:verb>"
            + "</con:rest-values><con:flow/></con:branch>"
            + "<con:default-branch><con:flow/></con:default-branch></con:branch-table></con:branch-node></con:flow>";
        // A binding of type REST, in place of the null binding that validate uses.
        com.bea.wli.sb.services.bindings.config.BindingType rest = com.bea.wli.sb.services.bindings.config.BindingType.Factory.parse(
            "<xml-fragment type='REST'/>");
        Diagnostics d = new Diagnostics(PROXY);
        new RouterValidator(PROXY, config(false, new ServiceBindingTypeInfo(rest)), d, Locale.ENGLISH).validateRouter(router(flow));
        // the media type is reported, and the branches after it are still checked
        assertInvalid(d, "Error parsing media type 'plain text'");
        assertInvalid(d, "Unknown HTTP verb \"get\".");
        // Only the bad media type is named; text/plain parses and appears in no message.
        assertFalse(messages(d), messages(d).contains("text/plain"));
    }

    @Test
    public void templateOverridesFillThePlaceholders() throws Exception
    {
        // The template has a request pipeline with stage "audit" and a placeholder after it, and a
        // flow with a pipeline node and a closing placeholder.
        RouterType template = router("<con:pipeline name='treq' type='request'>" + stage("audit", assign("seen", "true()"))
            + "<con:placeholder-node id='more-stages'/></con:pipeline>"
            + "<con:flow><con:pipeline-node name='tpp' request='treq'/><con:placeholder-node id='last'/></con:flow>");
        // Each placeholder-override fills the placeholder with the same id: a stage for
        // more-stages and a route node for last.
        RouterType entry = router("<con:template-overrides>"
            + "<con:placeholder-override id='more-stages'>" + stage("mine", assign("mine", "1")) + "</con:placeholder-override>"
            + "<con:placeholder-override id='last'><con:route-node name='rn'><con:context/><con:actions>" + ROUTE
            + "</con:actions></con:route-node></con:placeholder-override></con:template-overrides>");

        Diagnostics d = new Diagnostics(PROXY);
        PipelineConfig cfg = config(false, new ServiceBindingTypeInfo(null));
        // The two-argument form checks the entry's overrides against the template, without
        // merging.
        new RouterValidator(PROXY, cfg, d, Locale.ENGLISH).validateRouter(entry, template);
        assertTrue(messages(d), d.getSeverity().isValidSeverity());

        // Merging replaces each placeholder: the flow becomes pipeline node plus route node rn,
        // the pipeline holds audit and then mine, and no placeholder is left.
        RouterType merged = new RouterMerger(template, entry).merge();
        XmlObject[] flow = XBeanUtils.getChildren(merged.getFlow());
        assertEquals(2, flow.length);
        assertEquals("rn", ((com.bea.wli.sb.pipeline.config.RouteNodeType) flow[1]).getName());
        assertEquals(2, merged.getPipelineArray(0).sizeOfStageArray());
        assertEquals("mine", merged.getPipelineArray(0).getStageArray(1).getName());
        assertEquals(0, RouterModelHelper.find(merged, RouterModelHelper.PLACEHOLDER).size());
    }

    @Test
    public void misfittingOverrideIsReported() throws Exception
    {
        RouterType template = router("<con:pipeline name='treq' type='request'><con:placeholder-node id='stages'/></con:pipeline>"
            + "<con:flow><con:pipeline-node name='tpp' request='treq'/></con:flow>");
        // The placeholder stands where stages go, but the override puts a route node there.
        RouterType entry = router("<con:template-overrides><con:placeholder-override id='stages'>"
            + "<con:route-node name='rn'/></con:placeholder-override></con:template-overrides>");
        Diagnostics d = new Diagnostics(PROXY);
        new RouterValidator(PROXY, config(false, new ServiceBindingTypeInfo(null)), d, Locale.ENGLISH).validateRouter(entry, template);
        assertInvalid(d, "What fills the placeholder \"stages\" does not fit it.");
    }

    @Test
    public void templateBranchNodeBecomesABranchNodePerOverride() throws Exception
    {
        // A template branch node whose main branch runs pipeline p; p consists only of the
        // placeholder "work".
        RouterType template = router("<con:pipeline name='p' type='request'><con:placeholder-node id='work'/></con:pipeline>"
            + "<con:flow><con:template-branch-node name='tb' id='tb1' type='condition'><con:context/>"
            + "<con:branch-table variable='body'><con:xpath><con1:xpathText>./@kind</con1:xpathText></con:xpath>"
            + "<con:main-branch><con:flow><con:pipeline-node name='pn' request='p'/></con:flow></con:main-branch>"
            + "<con:default-branch><con:flow/></con:default-branch></con:branch-table></con:template-branch-node></con:flow>");
        // Each of the two branches brings its own override of "work": stage sa for branch a and
        // stage sb for branch b.
        RouterType entry = router("<con:template-overrides><con:template-branch-override id='tb1'><con:branch-node>"
            + "<con:branch-table>"
            + "<con:branch name='a'><con:operator>equals</con:operator><con:value>'a'</con:value><con:template-overrides>"
            + "<con:placeholder-override id='work'>" + stage("sa", assign("x", "'a'")) + "</con:placeholder-override>"
            + "</con:template-overrides></con:branch>"
            + "<con:branch name='b'><con:operator>equals</con:operator><con:value>'b'</con:value><con:template-overrides>"
            + "<con:placeholder-override id='work'>" + stage("sb", assign("x", "'b'")) + "</con:placeholder-override>"
            + "</con:template-overrides></con:branch>"
            + "</con:branch-table></con:branch-node></con:template-branch-override></con:template-overrides>");

        // The merged flow holds an ordinary branch node named after the template node, with one
        // branch per override plus the template's default branch.
        RouterType merged = new RouterMerger(template, entry).merge();
        BranchNodeType b = (BranchNodeType) XBeanUtils.getChildren(merged.getFlow())[0];
        assertEquals("tb", b.getName());
        assertEquals(2, b.getBranchTable().sizeOfBranchArray());
        assertNotNull(b.getBranchTable().getDefaultBranch());
        String reqA = ((com.bea.wli.sb.pipeline.config.PipelineNodeType) XBeanUtils.getChildren(
            b.getBranchTable().getBranchArray(0).getFlow())[0]).getRequest();
        String reqB = ((com.bea.wli.sb.pipeline.config.PipelineNodeType) XBeanUtils.getChildren(
            b.getBranchTable().getBranchArray(1).getFlow())[0]).getRequest();
        // Each branch's pipeline node refers to its own pipeline, so the two branches' stages do
        // not collide.
        assertFalse(reqA.equals(reqB));
        assertEquals("sa", RouterModelHelper.pipeline(merged, reqA).getStageArray(0).getName());
        assertEquals("sb", RouterModelHelper.pipeline(merged, reqB).getStageArray(0).getName());

        Diagnostics d = new Diagnostics(PROXY);
        new RouterValidator(PROXY, config(false, new ServiceBindingTypeInfo(null)), d, Locale.ENGLISH).validateRouter(merged);
        // The merged router, with the pipelines it gained, passes full validation.
        assertTrue(messages(d), d.getSeverity().isValidSeverity());
    }

    @Test
    public void anActionOverrideKeepingItsIdReplacesTheActionInEveryBranch() throws Exception
    {
        // An assign carrying the id a1; %s takes the XQuery text.
        String action = "<con2:assign varName='x'><con1:id>a1</con1:id><con2:expr><con1:xqueryText>%s</con1:xqueryText>"
            + "</con2:expr></con2:assign>";
        RouterType template = router("<con:pipeline name='p' type='request'>" + stage("s", String.format(action, "'t'"))
            + "</con:pipeline><con:flow><con:template-branch-node name='tb' id='tb1' type='condition'><con:context/>"
            + "<con:branch-table variable='body'><con:xpath><con1:xpathText>./@kind</con1:xpathText></con:xpath>"
            + "<con:main-branch><con:flow><con:pipeline-node name='pn' request='p'/></con:flow></con:main-branch>"
            + "<con:default-branch><con:flow/></con:default-branch></con:branch-table></con:template-branch-node></con:flow>");
        // The branches carry no overrides of their own; the action-override with id a1 replaces
        // the template's 't' with 'r'.
        RouterType entry = router("<con:template-overrides><con:template-branch-override id='tb1'><con:branch-node>"
            + "<con:branch-table><con:branch name='a'><con:operator>equals</con:operator><con:value>'a'</con:value></con:branch>"
            + "<con:branch name='b'><con:operator>equals</con:operator><con:value>'b'</con:value></con:branch>"
            + "</con:branch-table></con:branch-node></con:template-branch-override>"
            + "<con:action-override id='a1'>" + String.format(action, "'r'") + "</con:action-override></con:template-overrides>");

        RouterType merged = new RouterMerger(template, entry).merge();
        BranchNodeType b = (BranchNodeType) XBeanUtils.getChildren(merged.getFlow())[0];
        // Each branch's pipeline is looked up through its pipeline node's request name, and the a1
        // action in it must hold 'r'.
        for (int i = 0; i < 2; i++)
        {
            String request = ((com.bea.wli.sb.pipeline.config.PipelineNodeType) XBeanUtils.getChildren(
                b.getBranchTable().getBranchArray(i).getFlow())[0]).getRequest();
            XmlObject assign = RouterModelHelper.findAction(RouterModelHelper.pipeline(merged, request), "a1");
            assertTrue(assign.xmlText(), assign.xmlText().contains("'r'"));
        }
    }
}
