/*
 * Checks how services are named to the policy manager and in monitoring paths. Setup parses a WSDL
 * with one service and one port. Each test wraps a Ref, and either that port or null, in a
 * SecurableService stub. It then reads the terms of ResourcePatternHelper's enforcement pattern,
 * or DMSNounHelper's topology path. The boolean passed with the stub is true in the cases that
 * expect reference or test-console naming.
 */
package com.bea.wli.sb.security.wss.wsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.security.spi.SecurableService;
import com.bea.wli.sb.transports.TransportKernel;

import java.io.StringReader;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.xml.sax.InputSource;

import weblogic.wsee.wsdl.WsdlFactory;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * How services are named to the policy manager and to monitoring, in the standalone kernel: the
 * resource pattern of a proxy (a service subject) and of a business service (a reference
 * subject), with the names of its WSDL port or, without a WSDL, those of the any-SOAP WSDL; and
 * the monitoring path of a service.
 */
public class WsmNamingTest
{
    /**
     * The WSDL's only port, OrderPort of OrderService.
     */
    private static WsdlPort port;

    @BeforeClass
    public static void start() throws Exception
    {
        // The returned kernel is not kept; it is only obtained before the WSDL is parsed.
        TransportKernel.get();
        String ns = "urn:orders";
        InputSource in = new InputSource(new StringReader("<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' "
            + "xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' xmlns:tns='" + ns + "' targetNamespace='" + ns + "'>"
            + "<portType name='Orders'/><binding name='OrdersBinding' type='tns:Orders'><soap:binding style='document' "
            + "transport='http://schemas.xmlsoap.org/soap/http'/></binding><service name='OrderService'>"
            + "<port name='OrderPort' binding='tns:OrdersBinding'><soap:address location='http://localhost/orders'/></port>"
            + "</service></definitions>"));
        // Gives the parsed document a system ID equal to its target namespace.
        in.setSystemId(ns);
        // The map holds exactly one port, so the first value is OrderPort.
        port = WsdlFactory.getInstance().parse(in).getPorts().values().iterator().next();
    }

    static SecurableService service(final Ref ref, final WsdlPort port)
    {
        // hasWsdl follows whether a port was given, so a null port stands for a service without a
        // WSDL.
        return new SecurableService() {
            public Ref getRef()
            {
                return ref;
            }

            public boolean hasWsdl()
            {
                return port != null;
            }

            public WsdlPort getPort()
            {
                return port;
            }
        };
    }

    @Test
    public void proxyIsAServiceSubjectOfItsPort()
    {
        Map<String, String> terms = ResourcePatternHelper.getInstance()
            .getResourcePatternForEnforcement(service(Ref.makeRef("ProxyService", "shop", "orders/In"), port), false).getTerms();

        assertEquals("OSB", terms.get("domain"));
        assertEquals("Offline", terms.get("server"));
        assertEquals("shop", terms.get("application"));
        assertEquals("PROXY", terms.get("implementation"));
        // The module term joins the project and the path with ~, so shop plus orders/In gives
        // shop~orders~In.
        assertEquals("shop~orders~In", terms.get("module"));
        assertEquals("wls_service", terms.get("subject_type"));
        assertEquals("OrderService", terms.get("service"));
        assertEquals("OrderPort", terms.get("port"));
        // A service subject names its WSDL service under service, never under reference.
        assertFalse(terms.containsKey("reference"));
    }

    @Test
    public void businessServiceWithoutWsdlIsAReferenceOfTheAnySoapPort()
    {
        // Without a WSDL, the names come from the any-SOAP WSDL: service OSBService, port OSBPort.
        Map<String, String> terms = ResourcePatternHelper.getInstance()
            .getResourcePatternForEnforcement(service(Ref.makeRef("BusinessService", "shop", "Backend"), null), false).getTerms();

        assertEquals("wls_reference", terms.get("subject_type"));
        assertEquals("BIZ", terms.get("implementation"));
        assertEquals("OSBService", terms.get("reference"));
        assertEquals("OSBPort", terms.get("port"));
    }

    @Test
    public void proxyCalledFromTheTestConsoleIsAReference()
    {
        // With the flag true, a proxy is named as a reference subject, and its WSDL service moves
        // to the reference term.
        Map<String, String> terms = ResourcePatternHelper.getInstance()
            .getResourcePatternForEnforcement(service(Ref.makeRef("ProxyService", "shop", "In"), port), true).getTerms();

        assertEquals("wls_reference", terms.get("subject_type"));
        assertEquals("OrderService", terms.get("reference"));
    }

    @Test
    public void monitoringPathNamesProjectTypeServiceAndPort()
    {
        // Path segments are domain, server, application, implementation, module, then
        // SERVICEs/service and PORTs/port. In the second case the flag turns the implementation
        // segment into TESTCONSOLE_PROXYCLIENT.
        assertEquals("/OSB/Offline/shop/PROXY/shop~orders~In/SERVICEs/OrderService/PORTs/OrderPort",
            DMSNounHelper.getTopologyPath(service(Ref.makeRef("ProxyService", "shop", "orders/In"), port), false));
        assertEquals("/OSB/Offline/shop/TESTCONSOLE_PROXYCLIENT/shop~Backend/SERVICEs/OSBService/PORTs/OSBPort",
            DMSNounHelper.getTopologyPath(service(Ref.makeRef("BusinessService", "shop", "Backend"), null), true));
    }

    @Test(expected = IllegalArgumentException.class)
    public void onlyProxiesAndBusinessServicesHaveAPattern()
    {
        // A WSDL ref is neither proxy nor business service and throws IllegalArgumentException.
        ResourcePatternHelper.getInstance().getResourcePatternForEnforcement(service(Ref.makeRef("WSDL", "shop", "Orders"), port), false);
    }
}
