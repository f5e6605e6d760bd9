/*
 * Runs message-flow actions end to end: each test builds router XML from Kernel helper strings,
 * commits it as a proxy, and posts an XML body over HTTP. It then checks the status, the body or
 * the headers. run() gives every simple test a new proxy path under /actions. Tests that need
 * several services (business services, schemas, jar archives) commit them together in one commit
 * call under a project name of their own. replaceBody() and assertBody() are the shared helpers
 * for writing and comparing the message body.
 */
package com.bea.wli.sb.runtime;

import static com.bea.wli.sb.runtime.Kernel.XML_BINDING;
import static com.bea.wli.sb.runtime.Kernel.bizRef;
import static com.bea.wli.sb.runtime.Kernel.business;
import static com.bea.wli.sb.runtime.Kernel.proxy;
import static com.bea.wli.sb.runtime.Kernel.proxyRef;
import static com.bea.wli.sb.runtime.Kernel.route;
import static com.bea.wli.sb.runtime.Kernel.router;
import static com.bea.wli.sb.runtime.Kernel.xpath;
import static com.bea.wli.sb.runtime.Kernel.xquery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.wli.config.Ref;

import org.junit.Test;

/**
 * The rules of the actions of a message flow, each on the body of a request to a proxy of its own.
 */
public class ActionsTest
{
    /**
     * Counts the proxies committed by run(). It is static and never reset, so names keep rising
     * across the tests of one run: p1, p2, and so on.
     */
    private static int _proxies;

    /** Deploys a proxy with the request actions (and response actions, route) and posts the body to it. */
    private static Kernel.Response run(String request, String response, String routeActions, String body) throws Exception
    {
        Kernel k = Kernel.get();
        // The pre-increment makes the first proxy p1; its URL and its reference share the name, so
        // no two runs reuse a path.
        String name = "p" + (++_proxies);
        // The request, response and route actions may each be null; the two-argument run passes
        // null for everything but the request actions.
        k.commit("actions", proxyRef("actions", name), proxy("/actions/" + name, XML_BINDING, router(request, response, routeActions)));
        return k.post("/actions/" + name, body, "text/xml");
    }

    private static Kernel.Response run(String request, String body) throws Exception
    {
        return run(request, null, null, body);
    }

    private static String replaceBody(String xquery)
    {
        // A contents-only replace at location "." swaps the children of $body for the XQuery
        // result while the body element itself stays.
        return "<con2:replace varName='body' contents-only='true'><con2:location>" + xpath(".") + "</con2:location><con2:expr>"
            + xquery(xquery) + "</con2:expr></con2:replace>";
    }

    private static void assertBody(Kernel.Response r, String expected)
    {
        // Uses the response body as the failure message so that a fault body is shown when the
        // status is not 200.
        assertEquals(r.body, 200, r.status);
        // Drops the XML declaration and any whitespace between tags so that layout does not
        // matter: "<?xml version='1.0'?>\n<a>\n <b/>\n</a>" becomes "<a><b/></a>".
        String actual = r.body.replaceFirst("^<\\?xml[^>]*>\\s*", "").replaceAll(">\\s+<", "><").trim();
        assertEquals(expected, actual);
    }

    @Test
    public void assignSetsUserVariableFromXQuery() throws Exception
    {
        // The assign stores 3 (the three b elements) in $n, and the following replace writes
        // <count>3</count> as the new body.
        assertBody(run("<con2:assign varName='n'><con2:expr>" + xquery("count($body/a/b)") + "</con2:expr></con2:assign>"
            + replaceBody("<count>{$n}</count>"), "<a><b/><b/><b/></a>"), "<count>3</count>");
    }

    @Test
    public void replaceNodeAndReplaceContentsOnly() throws Exception
    {
        // The first replace, without contents-only, swaps the whole old element for <new/>. The
        // second, with contents-only, swaps keep's child <x/> for the text "text".
        String actions = "<con2:replace varName='body'><con2:location>" + xpath("./a/old") + "</con2:location><con2:expr>"
            + xquery("<new/>") + "</con2:expr></con2:replace>"
            + "<con2:replace varName='body' contents-only='true'><con2:location>" + xpath("./a/keep") + "</con2:location>"
            + "<con2:expr>" + xquery("'text'") + "</con2:expr></con2:replace>";
        assertBody(run(actions, "<a><old/><keep><x/></keep></a>"), "<a><new/><keep>text</keep></a>");
    }

    @Test
    public void replaceOfAttributeSetsItsValue() throws Exception
    {
        String actions = "<con2:replace varName='body'><con2:location>" + xpath("./a/@v") + "</con2:location><con2:expr>"
            + xquery("'2'") + "</con2:expr></con2:replace>";
        // Replacing an attribute location sets only its value; the serializer writes the result
        // with double quotes.
        assertBody(run(actions, "<a v='1'/>"), "<a v=\"2\"/>");
    }

    @Test
    public void insertAtEachPosition() throws Exception
    {
        String actions = "";
        // Adds four inserts around the same m element, in order, each inserting an element named
        // after its position. The expected body shows where each position lands relative to m and
        // its child c.
        for (String where : new String[] { "before", "after", "first-child", "last-child" })
        {
            actions += "<con2:insert varName='body'><con2:location>" + xpath("./a/m") + "</con2:location><con2:where>" + where
                + "</con2:where><con2:expr>" + xquery("<" + where + "/>") + "</con2:expr></con2:insert>";
        }
        assertBody(run(actions, "<a><m><c/></m></a>"), "<a><before/><m><first-child/><c/><last-child/></m><after/></a>");
    }

    @Test
    public void deleteRemovesEverySelectedNode() throws Exception
    {
        // The predicate selects both b elements with x='1', and the delete removes both, leaving
        // only the x='2' element.
        String actions = "<con2:delete varName='body'><con2:location>" + xpath("./a/b[@x='1']") + "</con2:location></con2:delete>";
        assertBody(run(actions, "<a><b x='1'/><b x='2'/><b x='1'/></a>"), "<a><b x=\"2\"/></a>");
    }

    @Test
    public void renameGivesNewNameAndNamespace() throws Exception
    {
        String actions = "<con2:rename varName='body'><con2:location>" + xpath("./a/b") + "</con2:location>"
            + "<con2:localname>c</con2:localname><con2:namespace>urn:n</con2:namespace></con2:rename>";
        Kernel.Response r = run(actions, "<a><b>1</b></a>");
        assertEquals(200, r.status);
        // The pattern accepts c with any prefix or none, and any form of namespace declaration,
        // since only the local name c and the namespace urn:n are fixed.
        assertTrue(r.body, r.body.matches("(?s).*<a><(\\w+:)?c xmlns(:\\w+)?=\"urn:n\">1</(\\w+:)?c></a>.*"));
    }

    @Test
    public void foreachRunsActionsPerItem() throws Exception
    {
        // $sum starts at 0, and the foreach over the three i elements adds item times index on
        // each pass. The expected 140 is 10*1 + 20*2 + 30*3, which holds when idx counts from 1.
        // $total ends as 3.
        String actions = "<con2:assign varName='sum'><con2:expr>" + xquery("0") + "</con2:expr></con2:assign>"
            + "<con2:foreach><con2:variable>body</con2:variable><con2:expression>" + xpath("./a/i") + "</con2:expression>"
            + "<con2:valueVariable>item</con2:valueVariable><con2:indexVariable>idx</con2:indexVariable>"
            + "<con2:totalVariable>total</con2:totalVariable><con2:actions>"
            + "<con2:assign varName='sum'><con2:expr>" + xquery("$sum + xs:integer($item) * $idx") + "</con2:expr></con2:assign>"
            + "</con2:actions></con2:foreach>" + replaceBody("<r sum='{$sum}' total='{$total}'/>");
        Kernel.Response r = run(actions, "<a><i>10</i><i>20</i><i>30</i></a>");
        assertEquals(r.body, 200, r.status);
        assertTrue(r.body, r.body.contains("sum=\"140\"") && r.body.contains("total=\"3\""));
    }

    @Test
    public void ifThenElseRunsFirstMatchingCase() throws Exception
    {
        // For the body <a>y</a>, the first condition is false and the second is true, so only its
        // actions run and the default is never reached.
        String actions = "<con2:ifThenElse><con2:case><con2:condition>" + xquery("$body/a = 'x'") + "</con2:condition><con2:actions>"
            + replaceBody("<case>x</case>") + "</con2:actions></con2:case><con2:case><con2:condition>" + xquery("$body/a = 'y'")
            + "</con2:condition><con2:actions>" + replaceBody("<case>y</case>") + "</con2:actions></con2:case><con2:default>"
            + replaceBody("<case>other</case>") + "</con2:default></con2:ifThenElse>";
        assertBody(run(actions, "<a>y</a>"), "<case>y</case>");
    }

    @Test
    public void skipEndsTheStageAndReplyEndsTheFlow() throws Exception
    {
        // The skip comes after the first replace, so the second replace in that stage never runs.
        // In the response pipeline, the reply comes before its replace, so the body stays
        // <first/>.
        String request = replaceBody("<first/>") + "<con1:skip/>" + replaceBody("<skipped/>");
        String response = "<con1:reply/>" + replaceBody("<after-reply/>");
        assertBody(run(request, response, null, "<a/>"), "<first/>");
    }

    @Test
    public void transportHeadersGoOnTheResponse() throws Exception
    {
        // The inbound-response header set puts both headers on the reply to the client, each
        // valued by an expression: the id attribute (17) and the literal 'no-cache'.
        String actions = "<con2:transportHeaders headerSet='inbound-response'><con2:header name='X-Order' value='expression'>"
            + xquery("string($body/a/@id)").replace("con1:xqueryText", "con1:xqueryText") + "</con2:header>"
            + "<con2:header name='Cache-Control' value='expression'>" + xquery("'no-cache'") + "</con2:header></con2:transportHeaders>";
        Kernel.Response r = run(actions, "<a id='17'/>");
        assertEquals(200, r.status);
        assertEquals("17", r.header("X-Order"));
        assertEquals("no-cache", r.header("Cache-Control"));
    }

    @Test
    public void transportHeadersAndRoutingOptionsGoOnTheOutboundRequest() throws Exception
    {
        Kernel k = Kernel.get();
        // The Target proxy copies the X-Trace user header from the inbound transport request into
        // its reply body. The reply therefore shows whether the routing proxy sent the header.
        String target = router(replaceBody("<seen>{string($inbound/ctx:transport/ctx:request/tran:headers/tran:user-header[@name='X-Trace']/@value)}</seen>"),
            null, null);
        // The route names the Anywhere business service, but its outboundTransform sets a URI
        // expression aimed at the Target proxy on k.port. It also adds the X-Trace header, with
        // the value t-1, to the outbound request.
        String routeActions = "<con3:route><con3:service ref='actions/Anywhere' xsi:type='ref:BusinessServiceRef'/><con3:outboundTransform>"
            + "<con2:routingOptions><con2:uriExpr>" + xquery("'http://localhost:" + k.port + "/actions/target'") + "</con2:uriExpr></con2:routingOptions>"
            + "<con2:transportHeaders headerSet='outbound-request'><con2:header name='X-Trace' value='expression'>" + xquery("'t-1'")
            + "</con2:header></con2:transportHeaders></con3:outboundTransform></con3:route>";
        // Anywhere is configured with a port from Kernel.freePort() and the path /nowhere. A
        // <seen>t-1</seen> reply therefore means the call reached Target through the uriExpr
        // routing option.
        k.commit("actions",
            proxyRef("actions", "Target"), proxy("/actions/target", XML_BINDING, target),
            bizRef("actions", "Anywhere"), business(XML_BINDING, "http://localhost:" + Kernel.freePort() + "/nowhere"),
            proxyRef("actions", "Routing"), proxy("/actions/routing", XML_BINDING, router(null, null, routeActions)));

        assertBody(k.post("/actions/routing", "<a/>", "text/xml"), "<seen>t-1</seen>");
    }

    @Test
    public void branchNodeTakesTheBranchOfTheValue() throws Exception
    {
        Kernel k = Kernel.get();
        // The branch node reads ./c/@level from the body. The value 'gold' runs the gold request
        // pipeline, and any other value takes the default branch to other. Both branches pair
        // their pipeline with the empty response pipeline none.
        String branchRouter = "<ser:router><con:pipeline name='gold' type='request'><con:stage name='g'><con:context/><con:actions>"
            + replaceBody("<gold/>") + "</con:actions></con:stage></con:pipeline>"
            + "<con:pipeline name='other' type='request'><con:stage name='o'><con:context/><con:actions>"
            + replaceBody("<other/>") + "</con:actions></con:stage></con:pipeline><con:pipeline name='none' type='response'/>"
            + "<con:flow><con:branch-node name='bn' type='condition'><con:context/><con:branch-table variable='body'>"
            + "<con:xpath>" + xpath("./c/@level") + "</con:xpath>"
            + "<con:branch name='g'><con:operator>equals</con:operator><con:value>'gold'</con:value><con:flow>"
            + "<con:pipeline-node name='pg' request='gold' response='none'/></con:flow></con:branch>"
            + "<con:default-branch><con:flow><con:pipeline-node name='po' request='other' response='none'/></con:flow></con:default-branch>"
            + "</con:branch-table></con:branch-node></con:flow></ser:router>";
        k.commit("branch", proxyRef("branch", "B"), proxy("/branch/b", XML_BINDING, branchRouter));

        assertBody(k.post("/branch/b", "<c level='gold'/>", "text/xml"), "<gold/>");
        assertBody(k.post("/branch/b", "<c level='silver'/>", "text/xml"), "<other/>");
    }

    @Test
    public void missingVariableFailsTheFlow() throws Exception
    {
        // $nothing is never assigned, so the flow fails with 500 and the fault body names the
        // variable.
        Kernel.Response r = run(replaceBody("<v>{$nothing}</v>"), "<a/>");
        assertEquals(500, r.status);
        assertTrue(r.body, r.body.contains("nothing"));
    }

    @Test
    public void invalidExpressionIsRejectedAtCommit() throws Exception
    {
        try
        {
            // "1 + " is not a complete XQuery, so the commit inside run() throws before any
            // request is posted. Reaching fail() means the commit succeeded.
            run(replaceBody("<v>{ 1 + }</v>"), "<a/>");
            fail("a flow with an invalid expression was committed");
        }
        catch (com.bea.wli.config.session.SessionConflictException e)
        {
            // The message locates the bad expression by the names of its pipeline, pipeline kind,
            // stage and action.
            assertTrue(e.getMessage(), e.getMessage().contains("[pp, Request Pipeline, rq, replace] Invalid expression"));
        }
    }

    @Test
    public void failingExpressionFailsTheFlow() throws Exception
    {
        // The cast of "not a number" to xs:integer fails only at run time, so the commit succeeds,
        // the post gives 500, and the body quotes the value.
        Kernel.Response r = run(replaceBody("<v>{ xs:integer(string($body/*)) }</v>"), "<a>not a number</a>");
        assertEquals(500, r.status);
        assertTrue(r.body, r.body.contains("not a number"));
    }

    @Test
    public void emptyBodyGivesEmptyBodyVariable() throws Exception
    {
        // Posting an empty body still gives a $body variable, with no child elements, so the count
        // is 0.
        assertBody(run(replaceBody("<children>{count($body/*)}</children>"), ""), "<children>0</children>");
    }

    @Test
    public void routedResponseReplacesTheMessage() throws Exception
    {
        Kernel k = Kernel.get();
        // Up wraps the data of the body in <up>. UpBiz points back at Up through k.port. Caller
        // routes to UpBiz, and its response actions wrap whatever came back in <wrapped>. Posting
        // <v>9</v> should give <wrapped><up>9</up></wrapped>.
        k.commit("actions2",
            proxyRef("actions2", "Up"), proxy("/actions2/up", XML_BINDING, router(replaceBody("<up>{data($body/*)}</up>"), null, null)),
            bizRef("actions2", "UpBiz"), business(XML_BINDING, "http://localhost:" + k.port + "/actions2/up"),
            proxyRef("actions2", "Caller"), proxy("/actions2/caller", XML_BINDING,
                router(null, replaceBody("<wrapped>{$body/*}</wrapped>"), route(bizRef("actions2", "UpBiz")))));

        Kernel.Response r = k.post("/actions2/caller", "<v>9</v>", "text/xml");
        assertEquals(r.body, 200, r.status);
        // Allows attributes on up, such as namespace declarations carried over from the routed
        // response.
        assertTrue(r.body, r.body.matches("(?s).*<wrapped><up[^>]*>9</up></wrapped>.*"));
    }

    @Test
    public void serviceCalloutPutsTheResponseInAVariable() throws Exception
    {
        Kernel k = Kernel.get();
        // The assign builds <ask>why</ask> in $question. The callout sends it unwrapped to
        // AnswerBiz and stores the reply in $answer, leaving $body untouched, so the final replace
        // can use both the original why and the answer.
        String callout = "<con2:assign varName='question'><con2:expr>" + xquery("<ask>{data($body/*)}</ask>") + "</con2:expr></con2:assign>"
            + "<con2:wsCallout><con2:service ref='actions3/AnswerBiz' xsi:type='ref:BusinessServiceRef'/>"
            + "<con2:request><con2:payload wrapped='false'>question</con2:payload></con2:request>"
            + "<con2:response><con2:payload wrapped='false'>answer</con2:payload></con2:response></con2:wsCallout>"
            + replaceBody("<result original='{data($body/*)}'>{$answer}</result>");
        k.commit("actions3",
            proxyRef("actions3", "Answer"), proxy("/actions3/answer", XML_BINDING,
                router(replaceBody("<answer>{concat('re: ', data($body/ask))}</answer>"), null, null)),
            bizRef("actions3", "AnswerBiz"), business(XML_BINDING, "http://localhost:" + k.port + "/actions3/answer"),
            proxyRef("actions3", "Asker"), proxy("/actions3/asker", XML_BINDING, router(callout, null, null)));

        Kernel.Response r = k.post("/actions3/asker", "<q>why</q>", "text/xml");

        assertEquals(r.body, 200, r.status);
        // Removes whitespace between tags before searching, since this check uses contains rather
        // than assertBody.
        assertTrue(r.body, r.body.replaceAll(">\\s+<", "><").contains("<result original=\"why\"><answer>re: why</answer></result>"));
    }

    @Test
    public void failingCalloutRunsTheErrorHandler() throws Exception
    {
        Kernel k = Kernel.get();
        // Sends $body unwrapped to DownBiz and would store the reply in $answer; DownBiz points at
        // a port from Kernel.freePort() with the path /nothing.
        String callout = "<con2:wsCallout><con2:service ref='actions4/DownBiz' xsi:type='ref:BusinessServiceRef'/>"
            + "<con2:request><con2:body wrapped='false'>body</con2:body></con2:request>"
            + "<con2:response><con2:body wrapped='false'>answer</con2:body></con2:response></con2:wsCallout>";
        // The handler writes the fault's error code into the body and then replies, which ends the
        // flow with status 200. The test expects the code BEA-380002.
        String handler = replaceBody("<callout-failed>{string($fault/ctx:errorCode)}</callout-failed>") + "<con1:reply/>";
        k.commit("actions4",
            bizRef("actions4", "DownBiz"), business(XML_BINDING, "http://localhost:" + Kernel.freePort() + "/nothing"),
            proxyRef("actions4", "Caller"), proxy("/actions4/caller", XML_BINDING, router(callout, null, null, handler, null)));

        Kernel.Response r = k.post("/actions4/caller", "<q/>", "text/xml");

        assertEquals(r.body, 200, r.status);
        assertTrue(r.body, r.body.contains("<callout-failed>BEA-380002</callout-failed>"));
    }

    @Test
    public void publishSendsACopyAndLeavesTheMessage() throws Exception
    {
        // A list that is safe to read while it is being written, because the handler may add
        // records on another thread while the polling loop below reads the list.
        final java.util.List<String> logged = new java.util.concurrent.CopyOnWriteArrayList<String>();
        java.util.logging.Logger logger = java.util.logging.Logger.getLogger("oracle.osb.logging.pipeline");
        java.util.logging.Handler h = new java.util.logging.Handler() {
            public void publish(java.util.logging.LogRecord r)
            {
                logged.add(String.valueOf(r.getMessage()));
            }

            public void flush()
            {
            }

            public void close()
            {
            }
        };
        // The handler stays attached only for the try block and is removed in finally, so later
        // tests on the same named logger are not recorded.
        logger.addHandler(h);
        try
        {
            Kernel k = Kernel.get();
            // The Sink proxy logs the string value of its body at info level with the message
            // sink.
            String log = "<con4:log><con4:logLevel>info</con4:logLevel><con4:expr>" + xquery("string($body/*)")
                + "</con4:expr><con4:message>sink</con4:message></con4:log>";
            // Publishes to SinkBiz, which points at the Sink proxy. The outboundTransform rewrites
            // only the published copy's body to <note>copy of ...</note>.
            String publish = "<pub:route xmlns:pub='http://www.bea.com/wli/sb/stages/publish/config'>"
                + "<pub:service ref='actions5/SinkBiz' xsi:type='ref:BusinessServiceRef'/><pub:outboundTransform>"
                + replaceBody("<note>copy of {data($body/*)}</note>") + "</pub:outboundTransform></pub:route>";
            k.commit("actions5",
                proxyRef("actions5", "Sink"), proxy("/actions5/sink", XML_BINDING, router(log, null, null)),
                bizRef("actions5", "SinkBiz"), business(XML_BINDING, "http://localhost:" + k.port + "/actions5/sink"),
                proxyRef("actions5", "Publisher"), proxy("/actions5/publisher", XML_BINDING, router(publish, null, null)));

            Kernel.Response r = k.post("/actions5/publisher", "<m>hello</m>", "text/xml");

            assertEquals(r.body, 200, r.status);
            // The publisher's own reply still holds the posted <m>hello</m>, because the transform
            // changed only the copy.
            assertTrue(r.body, r.body.contains("<m>hello</m>"));
            // The published copy may be logged after the reply returns, so the test polls every 50
            // ms for up to 10 seconds until something is logged.
            long end = System.currentTimeMillis() + 10000;
            while (logged.isEmpty() && System.currentTimeMillis() < end)
            {
                Thread.sleep(50);
            }
            // Exactly one record is expected, and it must show the transformed text rather than
            // the original body.
            assertTrue(logged.toString(), logged.size() == 1 && logged.get(0).contains("copy of hello"));
        }
        finally
        {
            logger.removeHandler(h);
        }
    }

    /**
     * A schema entry holding a urn:order schema whose order element has one qty child of type
     * xs:int, so a qty such as "many" is invalid.
     */
    private static final String ORDER_XSD = "<con:schemaEntry xmlns:con='http://www.bea.com/wli/sb/resources/config'><con:schema><![CDATA["
        + "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:order' xmlns='urn:order' elementFormDefault='qualified'>"
        + "<xs:element name='order'><xs:complexType><xs:sequence><xs:element name='qty' type='xs:int'/></xs:sequence>"
        + "</xs:complexType></xs:element></xs:schema>]]></con:schema><con:targetNamespace>urn:order</con:targetNamespace></con:schemaEntry>";

    private static String validate(String resultVar)
    {
        // Validates the first child of $body against o:order. With no result variable, a failure
        // raises a fault. With one, the outcome is stored in that variable as a boolean, as the
        // lenient proxy's expected bodies show.
        return "<con2:validate varName='body'><con2:location>" + xpath("./*") + "</con2:location>"
            + "<con2:schema ref='actions6/Order' xsi:type='ref:SchemaRef' xmlns:ref='http://www.bea.com/wli/sb/resources/config'/>"
            + "<con2:schemaElement xmlns:o='urn:order'>o:order</con2:schemaElement>"
            + (resultVar == null ? "" : "<con2:resultVarName>" + resultVar + "</con2:resultVarName>") + "</con2:validate>";
    }

    @Test
    public void validateChecksTheMessageAgainstASchema() throws Exception
    {
        Kernel k = Kernel.get();
        String handler = replaceBody("<invalid>{string($fault/ctx:reason)}</invalid>") + "<con1:reply/>";
        k.commit("actions6",
            Ref.makeRef("XMLSchema", "actions6", "Order"), ORDER_XSD,
            proxyRef("actions6", "Strict"), proxy("/actions6/strict", XML_BINDING,
                router(validate(null) + replaceBody("<accepted/>"), null, null, handler, null)),
            proxyRef("actions6", "Lenient"), proxy("/actions6/lenient", XML_BINDING,
                router(validate("ok") + replaceBody("<valid>{$ok}</valid>"), null, null)));

        // qty 3 is a valid int, so the strict proxy goes on to its replace.
        assertBody(k.post("/actions6/strict", "<order xmlns='urn:order'><qty>3</qty></order>", "text/xml"), "<accepted/>");
        // "many" fails validation; the handler puts the fault's reason in the body and replies, so
        // the status is 200.
        Kernel.Response bad = k.post("/actions6/strict", "<order xmlns='urn:order'><qty>many</qty></order>", "text/xml");
        assertEquals(bad.body, 200, bad.status);
        assertTrue(bad.body, bad.body.contains("<invalid>Validation of $body against element {urn:order}order failed"));
        // The lenient proxy never faults; $ok is false for qty x and true for qty 1.
        assertBody(k.post("/actions6/lenient", "<order xmlns='urn:order'><qty>x</qty></order>", "text/xml"), "<valid>false</valid>");
        assertBody(k.post("/actions6/lenient", "<order xmlns='urn:order'><qty>1</qty></order>", "text/xml"), "<valid>true</valid>");
    }

    /** A jar of one class compiled here (so that only the jar resource holds it). */
    private static byte[] calcJar() throws Exception
    {
        // greet appends "hi who " times times and trims the end, and fail throws
        // IllegalStateException carrying the given text.
        String src = "package calc; public class Calc {"
            + " public static String greet(String who, int times) { StringBuilder b = new StringBuilder();"
            + "   for (int i = 0; i < times; i++) b.append(\"hi \").append(who).append(' '); return b.toString().trim(); }"
            + " public static String fail(String why) { throw new IllegalStateException(why); } }";
        java.io.File dir = java.nio.file.Files.createTempDirectory("calc").toFile();
        java.io.File file = new java.io.File(dir, "Calc.java");
        java.nio.file.Files.write(file.toPath(), src.getBytes("UTF-8"));
        javax.tools.JavaCompiler javac = javax.tools.ToolProvider.getSystemJavaCompiler();
        // The compiler run returns 0 on success, and -d writes Calc.class under calc/ in the
        // temporary directory.
        assertEquals(0, javac.run(null, null, null, "-d", dir.getPath(), file.getPath()));
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        java.util.jar.JarOutputStream jar = new java.util.jar.JarOutputStream(bytes);
        // The entry path calc/Calc.class has to match the package calc so that calc.Calc can be
        // loaded from the jar.
        jar.putNextEntry(new java.util.jar.JarEntry("calc/Calc.class"));
        jar.write(java.nio.file.Files.readAllBytes(new java.io.File(dir, "calc/Calc.class").toPath()));
        jar.closeEntry();
        jar.close();
        // Deletes the class file, the package directory, the source file and then the temporary
        // directory, in that order, since File.delete removes only empty directories.
        new java.io.File(dir, "calc/Calc.class").delete();
        new java.io.File(dir, "calc").delete();
        file.delete();
        dir.delete();
        return bytes.toByteArray();
    }

    private static String javaCallout(String method, String varName, String... args)
    {
        // Calls a static method of calc.Calc from the actions7/calc archive and stores its result
        // in varName. Each arg becomes one XQuery expression, passed in order as a method
        // argument.
        StringBuilder sb = new StringBuilder("<con2:javaCallout varName='" + varName + "'>"
            + "<con2:archive ref='actions7/calc' xsi:type='ref:ArchiveRef'/><con2:className>calc.Calc</con2:className>"
            + "<con2:method>" + method + "</con2:method>");
        for (String a : args)
        {
            sb.append("<con2:expr>").append(xquery(a)).append("</con2:expr>");
        }
        return sb.append("</con2:javaCallout>").toString();
    }

    @Test
    public void javaCalloutCallsAMethodOfAJarResource() throws Exception
    {
        Kernel k = Kernel.get();
        String handler = replaceBody("<java-failed>{string($fault/ctx:reason)}</java-failed>") + "<con1:reply/>";
        k.commit("actions7",
            Ref.makeRef("Archive", "actions7", "calc"), calcJar(),
            proxyRef("actions7", "Greeter"), proxy("/actions7/greeter", XML_BINDING,
                router(javaCallout("greet", "greeting", "string($body/*/name)", "$body/*/times") + replaceBody("<g>{$greeting}</g>"),
                    null, null)),
            proxyRef("actions7", "Failing"), proxy("/actions7/failing", XML_BINDING,
                router(javaCallout("fail", "x", "'out of paper'"), null, null, handler, null)));

        // greet("bob", 2) builds "hi bob hi bob " and trims it to "hi bob hi bob".
        assertBody(k.post("/actions7/greeter", "<p><name>bob</name><times>2</times></p>", "text/xml"), "<g>hi bob hi bob</g>");
        Kernel.Response r = k.post("/actions7/failing", "<p/>", "text/xml");
        assertEquals(r.body, 200, r.status);
        // The IllegalStateException text reaches $fault's reason, and the handler's reply returns
        // it with status 200.
        assertTrue(r.body, r.body.contains("out of paper"));
    }
}
