/*
 * Each test deploys the combine split-join under its own project with one extra assign spliced in
 * ahead of its reply, posts one ORCL request through that project's front proxy and checks the
 * reply body, so the spliced actions run after both branches have answered. The replace and log
 * test also puts a handler on a java.util.logging logger to catch the log action's record, and the
 * number test declares an extra variable for its assign to fill. All three tests use the single
 * kernel from FlowKernel.get.
 */
package com.bea.alsb.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

/**
 * The bus's actions inside a split-join's assign: a replace puts an XQuery's result in place of the reply's content,
 * a log action writes its message and expression to the server log; a delete and an insert at a location
 * change the nodes of the variable the location selects.
 */
public class FlowActionsTest {
    /**
     * The replace sets only the children of response.p (contents-only) to a price element and a
     * name element built from the two branch outputs, with the name in brackets, so 'Name of ORCL'
     * becomes '[Name of ORCL]'. The log action writes the message 'combined' at error level, with
     * the price as its expression. The XQuery is entity-escaped because it sits inside XML text.
     */
    private static final String ACTIONS = "<bpel:assign name='Actions'>"
        + "<bpel:extensionAssignOperation><tr:replace varName='response.p' contents-only='true'"
        + " xmlns:tr='http://www.bea.com/wli/sb/stages/transform/config' xmlns:stc='http://www.bea.com/wli/sb/stages/config'>"
        + "<tr:expr><stc:xqueryText>(&lt;q:price&gt;{string($priceOut.p)}&lt;/q:price&gt;,"
        + " &lt;q:name&gt;{concat('[', string($nameOut.p), ']')}&lt;/q:name&gt;)</stc:xqueryText></tr:expr>"
        + "</tr:replace></bpel:extensionAssignOperation>"
        + "<bpel:extensionAssignOperation><lg:log xmlns:lg='http://www.bea.com/wli/sb/stages/logging/config'"
        + " xmlns:stc='http://www.bea.com/wli/sb/stages/config'><lg:logLevel>error</lg:logLevel>"
        + "<lg:message>combined</lg:message><lg:expr><stc:xqueryText>string($priceOut.p)</stc:xqueryText></lg:expr>"
        + "</lg:log></bpel:extensionAssignOperation>"
        + "</bpel:assign>";

    /**
     * The operations run in document order. The delete first removes the q:name child of
     * response.p, then the insert adds a new q:name after q:price, so the reply is left with
     * exactly one name: the inserted one.
     */
    private static final String LOCATED = "<bpel:assign name='Located'"
        + " xmlns:tr='http://www.bea.com/wli/sb/stages/transform/config' xmlns:stc='http://www.bea.com/wli/sb/stages/config'>"
        + "<bpel:extensionAssignOperation><tr:delete varName='response.p'>"
        + "<tr:location><stc:xpathText>q:name</stc:xpathText></tr:location></tr:delete></bpel:extensionAssignOperation>"
        + "<bpel:extensionAssignOperation><tr:insert varName='response.p'>"
        + "<tr:location><stc:xpathText>q:price</stc:xpathText></tr:location><tr:where>after</tr:where>"
        + "<tr:expr><stc:xqueryText>&lt;q:name&gt;{string($nameOut.p)} (inserted)&lt;/q:name&gt;</stc:xqueryText></tr:expr>"
        + "</tr:insert></bpel:extensionAssignOperation>"
        + "</bpel:assign>";

    @Test
    public void deleteAndInsertAtALocationChangeTheVariable() throws Exception {
        FlowKernel k = FlowKernel.get();
        // String.replace puts the assign in front of every '<bpel:reply ' in the flow text, so the
        // assign runs just before the reply.
        Flows.deploy(k, "located", Flows.combine("located", "").replace("<bpel:reply ", LOCATED + "<bpel:reply "));

        String[] r = k.post("/located/front", "<q:combine xmlns:q='urn:q'>ORCL</q:combine>");

        // Index 0 of the answer is the HTTP status and index 1 is the body, which doubles as the
        // failure message.
        assertEquals(r[1], "200", r[0]);
        // (?s) lets . cross line breaks. Only whitespace may stand between the price, the inserted
        // name and the closing combined element, which pins down the insert's position.
        assertTrue(r[1], r[1].matches(
            "(?s).*<q:price>42 ORCL</q:price>\\s*<q:name>Name of ORCL \\(inserted\\)</q:name>\\s*</q:combined>.*"));
        // Counts name elements by splitting. One occurrence gives two pieces, so 2 - 1 = 1; a name
        // left behind by the delete would make the count 2.
        assertEquals(r[1], 1, r[1].split("<q:name>").length - 1);
    }

    @Test
    public void replaceAndLogActionsRunInTheSplitJoin() throws Exception {
        FlowKernel k = FlowKernel.get();
        String flow = Flows.combine("actions", "").replace("<bpel:reply ", ACTIONS + "<bpel:reply ");
        Flows.deploy(k, "actions", flow);

        final List<String> logged = new ArrayList<String>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                // Synchronized because the record may be published on a thread other than the
                // test's.
                synchronized (logged) {
                    logged.add(record.getLevel() + " " + record.getMessage());
                }
            }

            public void flush() {
            }

            public void close() {
            }
        };
        // The logger the log action writes to. The handler is removed in finally so that it does
        // not stay on this process-wide logger for later tests.
        Logger logger = Logger.getLogger("ALSB Split-Join Logging");
        logger.addHandler(handler);
        String[] r;
        try {
            r = k.post("/actions/front", "<q:combine xmlns:q='urn:q'>ORCL</q:combine>");
        } finally {
            logger.removeHandler(handler);
        }

        assertEquals(r[1], "200", r[0]);
        assertTrue(r[1], r[1].contains("<q:name>[Name of ORCL]</q:name>") && r[1].contains("<q:price>42 ORCL</q:price>"));
        synchronized (logged) {
            // The record must carry the flow's project and name in brackets, then the message and
            // the expression's value.
            assertTrue(String.valueOf(logged), String.valueOf(logged).contains("[actions/Combine] combined: 42 ORCL"));
        }
    }

    @Test
    public void anAssignActionStoresANumber() throws Exception {
        FlowKernel k = FlowKernel.get();
        // The first operation stores in n the count of the two branch outputs, which is 2 when
        // each holds one item. The second operation writes data($n) as the reply's only child.
        String count = "<bpel:assign name='Count' xmlns:tr='http://www.bea.com/wli/sb/stages/transform/config'"
            + " xmlns:stc='http://www.bea.com/wli/sb/stages/config'><bpel:extensionAssignOperation><tr:assign varName='n'>"
            + "<tr:expr><stc:xqueryText>count(($priceOut.p, $nameOut.p))</stc:xqueryText></tr:expr></tr:assign>"
            + "</bpel:extensionAssignOperation><bpel:extensionAssignOperation><tr:replace varName='response.p' contents-only='true'>"
            + "<tr:expr><stc:xqueryText>&lt;q:price&gt;{data($n)}&lt;/q:price&gt;</stc:xqueryText></tr:expr></tr:replace>"
            + "</bpel:extensionAssignOperation></bpel:assign>";
        // The second argument of combine declares n as an xsd:integer variable of the flow, so the
        // assign has a declared target.
        Flows.deploy(k, "count", Flows.combine("count", "<bpel:variable name='n' type='xsd:integer'"
            + " xmlns:xsd='http://www.w3.org/2001/XMLSchema'/>").replace("<bpel:reply ", count + "<bpel:reply "));

        String[] r = k.post("/count/front", "<q:combine xmlns:q='urn:q'>ORCL</q:combine>");

        assertEquals(r[1], "200", r[0]);
        assertTrue(r[1], r[1].contains("<q:price>2</q:price>"));
    }
}
