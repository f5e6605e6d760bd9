/*
 * Checks the proxy and business service queries against the core configuration and against a
 * session. @BeforeClass commits project Shop with folders Sales and Billing. Sales holds proxies
 * orders (monitored) and returns (not monitored) and business service erp (monitored); Billing
 * holds proxy orderInvoices (monitored). Every test but the last only reads the core. names turns
 * each result into sorted full names, so the assertions don't depend on the order refs come back
 * in.
 */
package com.bea.wli.sb.management;

import static org.junit.Assert.assertEquals;

import com.bea.wli.config.Ref;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.sb.management.configuration.ServiceConfigurationMBean;
import com.bea.wli.sb.management.query.BusinessServiceQuery;
import com.bea.wli.sb.management.query.ProxyServiceQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Proxy and business services are found by name and location, and by what they are, as the
 * console's service lists and browsers search them.
 */
public class ServiceQueryTest
{
    private static ManagementFixture kernel;

    @BeforeClass
    public static void start() throws Exception
    {
        kernel = ManagementFixture.start();
        kernel.sessions().createSession("setup");
        kernel.config("setup").createProject("Shop", null);
        kernel.config("setup").createFolder(ManagementFixture.location("Shop"), "Sales", null);
        kernel.config("setup").createFolder(ManagementFixture.location("Shop"), "Billing", null);
        ServiceConfigurationMBean services = kernel.bean(ServiceConfigurationMBean.class, "ServiceConfiguration", "setup");
        services.createService(ManagementFixture.location("Shop/Sales"), "orders", ManagementFixture.service(true, true));
        services.createService(ManagementFixture.location("Shop/Sales"), "returns", ManagementFixture.service(true, false));
        services.createService(ManagementFixture.location("Shop/Billing"), "orderInvoices", ManagementFixture.service(true, true));
        services.createService(ManagementFixture.location("Shop/Sales"), "erp", ManagementFixture.service(false, true));
        kernel.sessions().commitSession("setup");
    }

    private static List<String> names(List<Ref> refs)
    {
        List<String> names = new ArrayList<String>();
        for (Ref r : refs)
        {
            names.add(r.getFullName());
        }
        Collections.sort(names);
        return names;
    }

    @Test
    public void proxiesAreFoundByNameAndLocation() throws Exception
    {
        ProxyServiceQuery byName = new ProxyServiceQuery();
        // The * wildcard matches orders and orderInvoices across both folders; erp isn't a proxy
        // and returns doesn't start with order.
        byName.setLocalName("order*");
        assertEquals(Arrays.asList("Shop/Billing/orderInvoices", "Shop/Sales/orders"),
            names(kernel.config(null).getRefs(byName)));

        ProxyServiceQuery byPath = new ProxyServiceQuery();
        // A path limits results to that folder: the two proxies in Sales, not orderInvoices in
        // Billing, and not erp, which is a business service.
        byPath.setPath("Shop/Sales");
        assertEquals(Arrays.asList("Shop/Sales/orders", "Shop/Sales/returns"), names(kernel.config(null).getRefs(byPath)));

        BusinessServiceQuery business = new BusinessServiceQuery();
        // The business query over the same folder finds only erp.
        business.setPath("Shop/Sales");
        assertEquals(Arrays.asList("Shop/Sales/erp"), names(kernel.config(null).getRefs(business)));
    }

    @Test
    public void proxiesAreFoundByWhatTheyAre() throws Exception
    {
        ProxyServiceQuery monitored = new ProxyServiceQuery();
        monitored.setMonitoringEnabled(true);
        // Both flags must hold: returns is enabled but not monitored, so it drops out.
        monitored.setServiceEnabled(true);
        assertEquals(Arrays.asList("Shop/Billing/orderInvoices", "Shop/Sales/orders"),
            names(kernel.config(null).getRefs(monitored)));

        ProxyServiceQuery wsdl = new ProxyServiceQuery();
        // No definition built by service() has a WSDL binding, so none match.
        wsdl.setWSDLBasedService(true);
        assertEquals(Collections.<String>emptyList(), names(kernel.config(null).getRefs(wsdl)));

        ProxyServiceQuery oneWay = new ProxyServiceQuery();
        // Every service() definition has a request and no response, so all three proxies are
        // one-way; the name narrows the result to returns.
        oneWay.setPurelyOneWayService(true);
        oneWay.setLocalName("returns");
        assertEquals(Arrays.asList("Shop/Sales/returns"), names(kernel.config(null).getRefs(oneWay)));
    }

    @Test
    public void theListOfServicesShowsWhatTheyAre() throws Exception
    {
        ProxyServiceQuery q = new ProxyServiceQuery();
        q.setLocalName("orders");
        // Only the named attributes come back in the metadata, which is why its map has exactly
        // two entries.
        q.setAttrsToReturn(Arrays.asList("wsdlbased", "transporttyped"));
        List<ResourceMetadata> md = kernel.config(null).getMetadata(q);
        assertEquals(1, md.size());
        // Both are false for orders, whose binding is mixed.
        assertEquals(Boolean.FALSE, md.get(0).getAttributes().get("wsdlbased"));
        assertEquals(Boolean.FALSE, md.get(0).getAttributes().get("transporttyped"));
        assertEquals(2, md.get(0).getAttributes().size());
    }

    @Test
    public void aSessionFindsItsOwnNewServicesOnly() throws Exception
    {
        kernel.sessions().createSession("draft");
        // Created only inside the draft session.
        kernel.bean(ServiceConfigurationMBean.class, "ServiceConfiguration", "draft")
            .createService(ManagementFixture.location("Shop/Sales"), "orderDrafts", ManagementFixture.service(true, false));
        ProxyServiceQuery q = new ProxyServiceQuery();
        q.setLocalName("orderD*");
        // The session's config sees its own new proxy, while the core, queried with the same
        // filter, sees none.
        assertEquals(Arrays.asList("Shop/Sales/orderDrafts"), names(kernel.config("draft").getRefs(q)));
        assertEquals(Collections.<String>emptyList(), names(kernel.config(null).getRefs(q)));
        // Discarded, so orderDrafts never reaches the core that the other tests read.
        kernel.sessions().discardSession("draft");
    }
}
