/*
 * Keeps a lazily built web-service dispatcher client for each business service. get returns the
 * Entry for a Ref and creates one on first request. Each Entry holds a DispatcherRequestFactory,
 * which builds a DispatcherRequest from the running Service found in ServiceCache: a DISI service
 * and port at the service's first URI, a client transport, a policy subject, and global policy
 * attachment disabled. remove drops an entry, so the next get starts over with a new factory.
 */
package com.bea.wli.sb.service.disi;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.service.Service;
import com.bea.wli.sb.service.ServiceCache;
import com.bea.wli.sb.security.spi.SecurableOutboundService;
import com.bea.wli.sb.util.ResourcePatternUtil;
import com.oracle.webservices.api.disi.ClientTransportFeature;
import com.oracle.webservices.api.disi.DispatcherRequest;
import com.oracle.webservices.api.disi.JRFDISIServiceFactory;
import com.oracle.webservices.api.disi.PolicySubjectFeature;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;
import javax.xml.ws.WebServiceFeature;

import oracle.wsm.metadata.feature.internal.DisableGlobalPolicyAttachmentFeature;

/**
 * The web-service client (DISI) set up for each business service: its port at the service's first
 * URI, with the bus's own client transport, the service as policy subject, and no globally
 * attached policy. The set-up is made on first use and kept until the service is dropped.
 */
public final class DISIServiceCache {

   private static final DISIServiceCache INSTANCE = new DISIServiceCache();

   /**
    * A concurrent map, so get and remove can run from many threads without locking.
    */
   private final Map<Ref, Entry> entries = new ConcurrentHashMap<Ref, Entry>();

   private DISIServiceCache() {
   }

   public static DISIServiceCache getInstance() {
      return INSTANCE;
   }

   public Entry get(Ref serviceRef) {
      Entry entry = entries.get(serviceRef);
      if (entry == null) {
         entry = new Entry(serviceRef);
         // Two threads may both miss. putIfAbsent keeps whichever Entry landed first, and the
         // other thread uses it. The losing Entry costs little, since a factory builds no request
         // until create is called.
         Entry earlier = ((ConcurrentHashMap<Ref, Entry>) entries).putIfAbsent(serviceRef, entry);
         if (earlier != null) {
            entry = earlier;
         }
      }
      return entry;
   }

   public void remove(Ref serviceRef) {
      entries.remove(serviceRef);
   }

   /** The client set-up of one service. */
   public static final class Entry {
      private final DispatcherRequestFactory factory;

      Entry(Ref serviceRef) {
         this.factory = new DispatcherRequestFactory(serviceRef);
      }

      public DispatcherRequestFactory getDisiDispatcherRequestFactory() {
         return factory;
      }
   }

   /** Makes the dispatcher requests of a service: one shared, or a new one when asked for. */
   public static final class DispatcherRequestFactory {
      private final Ref serviceRef;
      private DispatcherRequest shared;

      DispatcherRequestFactory(Ref serviceRef) {
         this.serviceRef = serviceRef;
      }

      /**
       * With returnNewInstance true, a fresh request is built on every call and not stored.
       * Otherwise the first call builds the shared request and later calls return it.
       * Synchronizing means the shared request is built once per factory. Any failure, a missing
       * service included, is rethrown as an unchecked WebServiceException naming the service.
       */
      public synchronized DispatcherRequest create(boolean returnNewInstance) {
         try {
            if (returnNewInstance) {
               return newRequest();
            }
            if (shared == null) {
               shared = newRequest();
            }
            return shared;
         } catch (Exception e) {
            throw new javax.xml.ws.WebServiceException("The web-service client of " + serviceRef.getFullName()
                    + " cannot be set up: " + e.getMessage(), e);
         }
      }

      private DispatcherRequest newRequest() throws Exception {
         Service service = ServiceCache.getInstance().get(serviceRef);
         if (service == null) {
            // The service must be in ServiceCache when the request is built; an Entry can exist
            // before that, because get does not check.
            throw new IllegalStateException("No running service " + serviceRef.getFullName());
         }
         boolean hasRMPolicy = service.getEffectiveWSPolicy() != null && service.getEffectiveWSPolicy().hasRMPolicy();
         ResourcePatternUtil.ServicePortPair svcPortPair = ResourcePatternUtil.getInstance().getServiceAndPortFromCore(serviceRef);
         com.oracle.webservices.api.disi.Service disiService =
                 new JRFDISIServiceFactory().create(svcPortPair.getService());
         URI[] uris = service instanceof SecurableOutboundService
                 ? ((SecurableOutboundService) service).getServiceURIs() : new URI[0];
         // Only a SecurableOutboundService supplies URIs; with none, the service's full name is
         // used as the address.
         String address = uris.length > 0 ? uris[0].toASCIIString() : serviceRef.getFullName();
         QName portName = svcPortPair.getPort();
         // The standard HTTP transport binding URI of SOAP 1.2 for a SOAP 1.2 service, else that
         // of SOAP 1.1.
         String soapBinding = service.isSoap12() ? "http://www.w3.org/2003/05/soap/bindings/HTTP/" : "http://schemas.xmlsoap.org/wsdl/soap/http";
         disiService.addPort(portName, soapBinding, address);
         // The transport is told whether the effective policy reports hasRMPolicy, and the policy
         // subject ties the client to the service's topology path and to its service and port.
         WebServiceFeature[] features = {
                 ClientTransportFeature.builder()
                         .clientRequestTransport(new OSBClientRequestTransport(hasRMPolicy))
                         .enabled(true)
                         .build(),
                 PolicySubjectFeature.builder()
                         .topologyNodePath(service.getTopologyPath(false))
                         .advertisementExpression(svcPortPair.getService(), portName.getLocalPart())
                         .build(),
                 new DisableGlobalPolicyAttachmentFeature()
         };
         return disiService.createDispatcherRequest(portName, features);
      }
   }
}
