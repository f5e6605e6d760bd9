/*
 * Checks how error handlers shape the reply when a flow fails. A handler in the fifth router
 * argument catches a route to an unreachable business service and replies with isError. A handler
 * in the fourth argument catches an error action in the request actions and either replies with
 * success or resumes, letting the response actions run. With no handler, the raw fault is
 * returned. Each test commits one project of its own and posts <q/>.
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

import org.junit.Test;

/**
 * An error handler catches a failing route and replies with a fault of its own; other handlers
 * resume the flow or reply with success.
 */
public class ErrorHandlerTest
{
    private static String replaceBody(String xquery)
    {
        return "<con2:replace varName='body' contents-only='true'><con2:location>" + xpath(".") + "</con2:location><con2:expr>"
            + xquery(xquery) + "</con2:expr></con2:replace>";
    }

    @Test
    public void routeErrorHandlerRepliesWithFault() throws Exception
    {
        Kernel k = Kernel.get();
        // Writes the fault's error code into an attribute and its reason as text. The reply with
        // isError='true' then sends that body back as a failure.
        String handler = replaceBody("<failed code='{$fault/ctx:errorCode}'>{string($fault/ctx:reason)}</failed>")
            + "<con1:reply isError='true'/>";
        k.commit("eh",
            bizRef("eh", "Down"), business(XML_BINDING, "http://localhost:" + Kernel.freePort() + "/nothing"),
            proxyRef("eh", "Guarded"), proxy("/eh/guarded", XML_BINDING,
                router(null, null, route(bizRef("eh", "Down")), null, handler)));

        Kernel.Response r = k.post("/eh/guarded", "<q/>", "text/xml");

        // The status is 500 because the handler replied with isError; the body still carries the
        // handler's <failed> element.
        assertEquals(500, r.status);
        assertTrue(r.body, r.body.contains("<failed code=\"BEA-380002\">"));
    }

    @Test
    public void stageErrorHandlerRepliesWithSuccess() throws Exception
    {
        Kernel k = Kernel.get();
        // The error action raises code APP-1 with the message no stock, which the handler reads
        // back as $fault's errorCode and reason.
        String raise = "<con2:error><con2:errCode>APP-1</con2:errCode><con2:message>no stock</con2:message></con2:error>";
        String handler = replaceBody("<handled>{string($fault/ctx:errorCode)}: {string($fault/ctx:reason)}</handled>")
            + "<con1:reply/>";
        k.commit("eh2", proxyRef("eh2", "Raising"), proxy("/eh2/raising", XML_BINDING, router(raise, null, null, handler, null)));

        Kernel.Response r = k.post("/eh2/raising", "<q/>", "text/xml");

        // A plain reply after handling gives 200 even though the request actions raised an error.
        assertEquals(200, r.status);
        assertTrue(r.body, r.body.contains("<handled>APP-1: no stock</handled>"));
    }

    @Test
    public void resumedFlowGoesOnAfterTheFailedStage() throws Exception
    {
        Kernel k = Kernel.get();
        String raise = "<con2:error><con2:errCode>APP-2</con2:errCode><con2:message>x</con2:message></con2:error>";
        // Resume continues the flow after the failed stage, so the response actions passed as the
        // second router argument still run.
        String handler = "<con1:resume/>";
        String after = replaceBody("<after-resume/>");
        k.commit("eh3", proxyRef("eh3", "Resuming"), proxy("/eh3/resuming", XML_BINDING, router(raise, after, null, handler, null)));

        Kernel.Response r = k.post("/eh3/resuming", "<q/>", "text/xml");

        // The 200 with <after-resume/> shows that the response actions ran after the error was
        // resumed.
        assertEquals(200, r.status);
        assertTrue(r.body, r.body.contains("<after-resume/>"));
    }

    @Test
    public void unhandledErrorRepliesWithTheFault() throws Exception
    {
        Kernel k = Kernel.get();
        String raise = "<con2:error><con2:errCode>APP-3</con2:errCode><con2:message>broken</con2:message></con2:error>";
        k.commit("eh4", proxyRef("eh4", "Unhandled"), proxy("/eh4/unhandled", XML_BINDING, router(raise, null, null)));

        Kernel.Response r = k.post("/eh4/unhandled", "<q/>", "text/xml");

        assertEquals(500, r.status);
        // With no handler, the reply carries the fault itself, including its con:errorCode element
        // and the message text.
        assertTrue(r.body, r.body.contains("<con:errorCode>APP-3</con:errorCode>") && r.body.contains("broken"));
    }
}
