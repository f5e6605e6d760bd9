/*
 * traced posts one request to a project's front proxy while a handler on the flow tracing logger
 * collects every message. If anything was traced, it then waits for the instance to finish. bean
 * builds a JMX proxy of the split-join settings bean for a session, or for the committed core when
 * the session is null. The tests change settings in a named session and check that the core is
 * unchanged until commit. After commit they check what traced collects: when tracing is on, each
 * activity's enter and exit, the branch and variable values; when tracing is off, nothing.
 */
package com.bea.alsb.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.flow.management.configuration.FlowConfigurationMBean;
import com.bea.alsb.flow.resources.config.OperationsType;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.management.configuration.operations.OperationalSettingsQuery;
import com.bea.wli.sb.management.configuration.operations.ServiceOperationsEntry;
import com.bea.wli.sb.resources.management.ResourceMBean;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.management.JMX;

import org.junit.Test;

/**
 * A split-join's settings change over its settings bean in a session; with tracing switched on, each
 * step it runs is written to the log.
 */
public class FlowTracingTest {
    /** The messages the flow tracing logger writes while the action runs. */
    private static List<String> traced(FlowKernel k, String project) throws Exception {
        final List<String> messages = new ArrayList<String>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                // Synchronized because the instance may log from other threads while the test
                // thread reads the list.
                synchronized (messages) {
                    messages.add(record.getMessage());
                }
            }

            public void flush() {
            }

            public void close() {
            }
        };
        // The logger flow tracing writes to. The handler is removed in finally so that later runs
        // do not collect into this list.
        Logger logger = Logger.getLogger("com.bea.alsb.flow.tracing.messages.TracingLogLogger");
        logger.addHandler(handler);
        try {
            String[] r = k.post("/" + project + "/front", "<q:combine xmlns:q='urn:q'>ORCL</q:combine>");
            assertEquals(r[1], "200", r[0]);
            // the instance goes on after its reply: wait for its end, if it is traced
            for (int i = 0; i < 50; i++) {
                synchronized (messages) {
                    if (messages.isEmpty() || String.valueOf(messages).contains("Exit activity: process")) {
                        break;
                    }
                }
                Thread.sleep(100);
            }
        } finally {
            logger.removeHandler(handler);
        }
        synchronized (messages) {
            // Returns a copy, so the caller's list is unaffected by later publishes.
            return new ArrayList<String>(messages);
        }
    }

    private static FlowConfigurationMBean bean(String session) {
        // A proxy for the settings bean in the given session; a null session names the core
        // configuration.
        return JMX.newMBeanProxy(ManagementFactory.getPlatformMBeanServer(),
            ResourceMBean.getObjectName(FlowConfigurationMBean.NAME, FlowConfigurationMBean.TYPE, session), FlowConfigurationMBean.class);
    }

    @Test
    public void tracingSwitchedOnOverTheSettingsBeanLogsEachStep() throws Exception {
        FlowKernel k = FlowKernel.get();
        Flows.deploy(k, "trace", Flows.combine("trace", ""));
        Ref flow = Flows.flowRef("trace");
        // Tracing is off right after deploy, so nothing is traced.
        assertTrue(traced(k, "trace").isEmpty());

        k.configService().getSessionMBean().createSession("tracing");
        OperationsType settings = OperationsType.Factory.newInstance();
        settings.setTracingEnabled(true);
        bean("tracing").updateFlowOperation(flow, settings);
        // The update exists only in the open session; the core's entry still has no operations.
        assertFalse("the core keeps its settings until the session is committed",
            bean(null).getEntry(flow).getFlowEntry().getOperations() != null);
        k.configService().getSessionMBean().commitSession("tracing");

        assertTrue(bean(null).getEntry(flow).getFlowEntry().getOperations().getTracingEnabled());
        List<String> steps = traced(k, "trace");
        String all = steps.toString();
        for (String activity : new String[] { "receive 'Receive'", "assign 'Split'", "flow 'Parallel'",
            "invoke 'CallPrice'", "invoke 'CallName'", "assign 'Join'", "reply 'Reply'" }) {
            assertTrue(all, all.contains("Enter activity: " + activity));
            assertTrue(all, all.contains("Exit activity: " + activity));
        }
        // The join's exit must come before the reply's enter, which shows the steps are logged in
        // order.
        assertTrue(all, all.indexOf("Exit activity: assign 'Join'") < all.indexOf("Enter activity: reply 'Reply'"));
        // Branch entries name the flow activity and the scope of the branch.
        assertTrue(all, all.contains("Enter branch: flow 'Parallel' (line 1), scope 'PriceBranch'"));
        // Variable values are logged as well; here that is the price output.
        assertTrue(all, all.contains("$priceOut=") && all.contains("42 ORCL"));
    }

    @Test
    public void settingsOfTheFlowsAQueryFindsChangeTogether() throws Exception {
        FlowKernel k = FlowKernel.get();
        Flows.deploy(k, "trace2", Flows.combine("trace2", ""));
        Ref flow = Flows.flowRef("trace2");

        k.configService().getSessionMBean().createSession("all");
        // Queries by the name trace2 under the business-service type, and the split-join is found
        // there.
        Map<Ref, ServiceOperationsEntry> found = bean("all").getFlowOperations(new OperationalSettingsQuery(
            OperationalSettingsQuery.ServiceType.BIZ_TYPE, null, "trace2", null, null, null, null, null, null));
        // Exactly the one split-join matches.
        assertEquals(Collections.singleton(flow), found.keySet());
        found.get(flow).setTracingEnabled(true);
        found.get(flow).setLoggingEnabled(true);
        // Every found entry is written back in one call.
        bean("all").updateFlowOperations(found);
        k.configService().getSessionMBean().commitSession("all");

        assertEquals(Boolean.TRUE, bean(null).getFlowOperation(flow).isTracingEnabled());
        assertEquals(Boolean.TRUE, bean(null).getFlowOperation(flow).isLoggingEnabled());
        assertFalse(traced(k, "trace2").isEmpty());

        k.configService().getSessionMBean().createSession("off");
        ServiceOperationsEntry off = bean("off").getFlowOperation(flow);
        off.setTracingEnabled(false);
        // Only tracing is switched off; logging stays on from the earlier session.
        bean("off").updateFlowOperations(Collections.singletonMap(flow, off));
        k.configService().getSessionMBean().commitSession("off");

        assertEquals(Boolean.FALSE, bean(null).getFlowOperation(flow).isTracingEnabled());
        // With tracing off, nothing is traced even though logging is still enabled.
        assertTrue(traced(k, "trace2").isEmpty());
    }
}
