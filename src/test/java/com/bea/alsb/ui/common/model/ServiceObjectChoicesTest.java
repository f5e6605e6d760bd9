/*
 * Exercises ServiceObject on its core entry: which alerting and logging sections a new proxy or
 * business service starts with, how the operation selection algorithm, locator and per-operation
 * mappings behave for the binding in place, and how property listeners are notified. Each test
 * builds a fresh ServiceObject through service(). The SOAP tests call soap() before setting any
 * algorithm, because the tests expect an algorithm to be applied only when it fits the binding
 * type. Anonymous listeners append each event's property name to a list, so a test can count the
 * events or look one up.
 */
package com.bea.alsb.ui.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.core.InIdeHost;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.XmlBindingType;
import com.bea.wli.sb.transports.SoapSelectorChoice;
import com.bea.wli.sb.transports.XmlSelectorChoice;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The service model the proxy and business service wizards and editor share: the binding of the
 * service decides which operation selection it offers, and the proxy/business choice which
 * operational settings it keeps (in the IDE host: the model reads the kernel's resource types).
 */
@RunWith(InIdeHost.class)
public class ServiceObjectChoicesTest {

    private static ServiceObject service(boolean proxy) {
        // The service lives in folder "folder" of project "project". The proxy flag alone decides
        // whether the entry is set up as a proxy or as a business service.
        return new ServiceObject(Ref.makeFolderRef(Ref.makeProjectRef("project"), "folder"), null, proxy);
    }

    private static SoapBindingType soap(ServiceObject service) {
        ServiceEntry entry = service.getServiceDefinition().getCoreEntry();
        // Reuses the entry's binding if one is set and adds one otherwise, so calling this twice
        // never adds a second binding. XMLBeans changeType then swaps the element's schema type to
        // the SOAP binding type, and the returned object is the handle typed for it.
        return (SoapBindingType) (entry.isSetBinding() ? entry.getBinding() : entry.addNewBinding()).changeType(SoapBindingType.type);
    }

    @Test
    public void aProxyKeepsPipelineSettingsABusinessServiceDoesNot() {
        ServiceObject proxy = service(true);
        // A new proxy starts with pipeline alerting present and the service enabled.
        assertTrue(proxy.getCoreEntry().isSetPipelineAlerting());
        assertTrue(proxy.getCoreEntry().getIsEnabled());

        ServiceObject business = service(false);
        // A business service has SLA alerting but neither pipeline alerting nor logging.
        assertFalse(business.getCoreEntry().isSetPipelineAlerting());
        assertFalse(business.getCoreEntry().isSetLogging());
        assertTrue(business.getCoreEntry().isSetSlaAlerting());
    }

    @Test
    public void selectingBySoapActionOrBodyDropsTheOperationMappings() {
        ServiceObject proxy = service(true);
        soap(proxy);
        // Collects the property name of every event fired from here on. The collection is checked
        // at the end for the algorithm change.
        final List<String> events = new ArrayList<String>();
        proxy.addListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                events.add(e.getPropertyName());
            }
        });
        // The transport header algorithm selects the operation by the header that the locator
        // names.
        proxy.setOperationSelectionAlgorithm(SoapSelectorChoice.TRANSPORT_HEADER);
        proxy.setOperationSelectionLocator("X-Operation");
        // "order" is set twice. The third call replaces its value rather than adding an entry, so
        // two mappings remain and mapping 0 holds "ORDER", the latest value.
        proxy.setOperationSelectionMapping("order", "ORD");
        proxy.setOperationSelectionMapping("cancel", "CNL");
        proxy.setOperationSelectionMapping("order", "ORDER");
        assertEquals(2, proxy.getSoapOperationSelectionMappings().length);
        assertEquals("ORDER", proxy.getSoapOperationSelectionMapping(0).getValue());
        assertEquals("X-Operation", proxy.getOperationSelectionLocator());

        proxy.setOperationSelectionAlgorithm(SoapSelectorChoice.SOAP_HEADER);
        assertEquals("header selection keeps the mappings", 2, proxy.getSoapOperationSelectionMappings().length);

        // Switching to SOAP action selection leaves no mappings, unlike the header switch above.
        // It also fires an event under SERVICE_OP_SEL_ALG.
        proxy.setOperationSelectionAlgorithm(SoapSelectorChoice.SOAP_ACTION);
        assertEquals(0, proxy.getSoapOperationSelectionMappings().length);
        assertTrue(events.contains(ServiceObject.SERVICE_OP_SEL_ALG));
    }

    @Test
    public void removingAMappingRemovesOnlyThatOperation() {
        ServiceObject proxy = service(true);
        soap(proxy);
        proxy.setOperationSelectionAlgorithm(SoapSelectorChoice.TRANSPORT_HEADER);
        proxy.setOperationSelectionMapping("a", "1");
        proxy.setOperationSelectionMapping("b", "2");
        // Removal is keyed by operation name, so only "b" is left.
        proxy.removeOperationSelectionMapping("a");
        assertEquals(1, proxy.getSoapOperationSelectionMappings().length);
        assertEquals("b", proxy.getSoapOperationSelectionMapping(0).getOperation());
        // After clearing, index 0 can still be read and its value is the empty string. The test
        // expects a blanked value at that index, not an out-of-range failure.
        proxy.clearOperationSelectionMappings();
        assertEquals("", proxy.getSoapOperationSelectionMapping(0).getValue());
    }

    @Test
    public void anXmlServiceSelectsByPayloadOrHeaderOnly() {
        ServiceObject proxy = service(true);
        ServiceEntry entry = proxy.getCoreEntry();
        // The same changeType step as soap(), but for an XML binding. The typed handle is kept so
        // the test can inspect its selector directly.
        XmlBindingType xml = (XmlBindingType) (entry.isSetBinding() ? entry.getBinding() : entry.addNewBinding()).changeType(XmlBindingType.type);
        // SOAP body selection does not fit an XML binding, so no selector is written.
        proxy.setOperationSelectionAlgorithm(SoapSelectorChoice.SOAP_BODY);
        assertFalse("a SOAP algorithm does not apply to an XML binding", xml.isSetSelector());
        proxy.setOperationSelectionAlgorithm(XmlSelectorChoice.PAYLOAD_TYPE);
        assertEquals(XmlSelectorChoice.PAYLOAD_TYPE, xml.getSelector().getType());
        // For an XML binding, the mapping lands among the XML mappings rather than the SOAP ones.
        proxy.setOperationSelectionMapping("op", "/order");
        assertEquals(1, proxy.getXmlOperationSelectionMappings().length);
    }

    @Test
    public void aListenerAddedTwiceHearsEachChangeOnce() {
        ServiceObject proxy = service(true);
        final List<String> events = new ArrayList<String>();
        PropertyChangeListener listener = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                events.add(e.getPropertyName());
            }
        };
        // The same listener instance is registered twice. Setting the name once still yields one
        // event, so a repeated registration adds no second delivery.
        proxy.addListener(listener);
        proxy.addListener(listener);
        proxy.setServiceName("Orders");
        assertEquals(1, events.size());
    }
}
