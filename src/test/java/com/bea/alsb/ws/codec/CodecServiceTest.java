/*
 * Drives CodecServiceImpl through a test factory cache and a test service context. getCodecFactory
 * is expected to go through the cache, which on a miss calls the creator handed to it through
 * setFactory. That creator resolves the Ref through the context to an IService naming a binding in
 * quotes.wsdl. The tests check which factory type a SOAP binding and an XML binding get, that a
 * second lookup returns the same factory, and that validateWsdl names a binding the WSDL lacks.
 * setUp reloads the WSDL and rebuilds the service before each test.
 */
package com.bea.alsb.ws.codec;

import static com.bea.alsb.ws.codec.CodecFixtures.QUOTES_NS;
import static com.bea.alsb.ws.codec.CodecFixtures.context;
import static com.bea.alsb.ws.codec.CodecFixtures.xml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.bea.alsb.ws.codec.internal.CodecServiceImpl;
import com.bea.alsb.ws.codec.internal.spi.ICodecFactoryCache;
import com.bea.alsb.ws.codec.internal.spi.ICodecServiceContext;
import com.bea.alsb.ws.codec.internal.spi.IService;
import com.bea.alsb.ws.codec.internal.spi.ServiceFeature;
import com.bea.alsb.ws.codec.message.IAbstractMessage;
import com.bea.alsb.ws.codec.message.IConcreteMessage;
import com.bea.alsb.ws.codec.wsdl.IWsdlBinding;
import com.bea.wli.config.Ref;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;

import weblogic.wsee.wsdl.WsdlDefinitions;

/** The codec service: a service's WSDL binding in, codec factories for its operations out. */
public class CodecServiceTest {
    /**
     * getService compares Refs by identity, so lookups must pass these exact objects. An equal Ref
     * built elsewhere would reach the exception branch.
     */
    private final Ref wsdlRef = new Ref("WSDL", "quotes", "QuotesWsdl");
    private final Ref soapProxy = new Ref("ProxyService", "quotes", "QuoteProxy");
    private final Ref xmlProxy = new Ref("ProxyService", "quotes", "NoticeProxy");
    private WsdlDefinitions wsdl;
    private CodecServiceImpl service;

    @Before
    public void setUp() throws Exception {
        wsdl = CodecFixtures.wsdl("quotes.wsdl");
        service = new CodecServiceImpl(new FactoryCache(), new ICodecServiceContext() {
            public IService getService(Ref ref) throws CodecException {
                // A reference comparison, not equals(), which matches the identity map in
                // FactoryCache.
                if (ref == soapProxy) {
                    return service(new QName(QUOTES_NS, "QuoteSoap"));
                }
                if (ref == xmlProxy) {
                    return service(new QName(QUOTES_NS, "NoticeXml"));
                }
                // Any other Ref fails with a CodecException instead of returning null.
                throw new CodecException("no service " + ref);
            }

            public WsdlDefinitions getWsdl(Ref ref) {
                // Every Ref gets the same definitions, so validateWsdl checks against quotes.wsdl
                // whatever it is asked about.
                return wsdl;
            }
        });
    }

    private IService service(final QName binding) {
        return new IService() {
            // The service declares no features.
            public Set<ServiceFeature> getFeatures() { return Collections.<ServiceFeature>emptySet(); }
            public WsdlDefinitions getWsdlDefinitions() { return wsdl; }
            public QName getWsdlBindingName() { return binding; }
        };
    }

    /** Builds each service's factory once, as the kernel's cache does. */
    private static class FactoryCache implements ICodecFactoryCache {
        /**
         * Keys are compared by identity, like the context's checks. A repeated lookup with the
         * same Ref object therefore hits the map, and assertSame below relies on that.
         */
        private final Map<Ref, ICodecFactory> factories = new IdentityHashMap<Ref, ICodecFactory>();
        /**
         * Set only through setFactory. getCodecFactory calls it on every miss.
         */
        private ICacheFactory creator;

        public void setFactory(ICacheFactory factory) {
            creator = factory;
        }

        public ICodecFactory getCodecFactory(Ref ref) throws CodecException {
            ICodecFactory factory = factories.get(ref);
            if (factory == null) {
                // If create throws, put is never reached, so a failure is not cached and the next
                // lookup tries again.
                factory = creator.create(ref);
                factories.put(ref, factory);
            }
            return factory;
        }
    }

    @Test
    public void proxyCodecDecodesTheRequestOfItsSoapBinding() throws Exception {
        ICodecFactory factory = service.getCodecFactory(soapProxy);
        assertEquals(IWsdlBinding.Type.SOAP, factory.getType());
        // The second lookup comes from the cache, so it is the same instance and not an equal
        // copy.
        assertSame(factory, service.getCodecFactory(soapProxy));

        ICodecContext context = context();
        IClientCodec codec = factory.newClientCodec("getQuote", context);
        IConcreteMessage<Element, ?> wire = context.newConcreteMessage();
        wire.setPayload(xml("<s:Envelope xmlns:s='http://schemas.xmlsoap.org/soap/envelope/'><s:Body>"
                + "<q:getQuote xmlns:q='urn:quotes:types'><q:symbol>ORCL</q:symbol></q:getQuote>"
                + "</s:Body></s:Envelope>"));
        IAbstractMessage<Element, ?> request = codec.unmarshall(wire);
        // The document-literal body element becomes the "parameters" part. Its text content is
        // "ORCL" because symbol is its only text-bearing child.
        assertEquals("ORCL", request.getPart("parameters").getTextContent());
    }

    @Test
    public void httpBindingGetsAnXmlCodecFactory() throws Exception {
        ICodecFactory factory = service.getCodecFactory(xmlProxy);
        assertEquals(IWsdlBinding.Type.XML, factory.getType());
        // A service codec from the XML factory reports text/xml as its content type.
        assertEquals("text/xml", factory.newServiceCodec("notify", context()).getTransportHeader(ICodec.CONTENT_TYPE));
    }

    @Test
    public void validatingAWsdlNamesTheBindingItLacks() throws Exception {
        assertEquals(new QName(QUOTES_NS, "QuoteRpc"), service.validateWsdl(wsdlRef, new QName(QUOTES_NS, "QuoteRpc")).getName());
        try {
            // The WSDL has no binding by this name, so validation fails.
            service.validateWsdl(wsdlRef, new QName(QUOTES_NS, "QuoteJms"));
            fail("the WSDL has no such binding");
        } catch (CodecException e) {
            // The message names the binding in QName's "{namespace}local" form.
            assertEquals("Error loading WSDL binding {urn:quotes}QuoteJms", e.getMessage());
        }
    }
}
