/*
 * Transport service keyed by transport id. It lists ids and returns a provider by name and a UI
 * binding for a provider id within a context and container. It also derives binding type info for
 * a resource reference and service definition.
 */
package com.bea.alsb.core.resources;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.exceptions.ResourceException;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;

import java.util.Set;

import org.eclipse.core.runtime.CoreException;

 public abstract interface ITransportService
 {
   public abstract Set<String> getTransportIds();
   
   public abstract TransportProvider getProvider(String userTransportProviderName)
     throws ResourceException, CoreException;
   
   public abstract TransportUIBinding getTransportUIBinding(String providerId, TransportUIContext context, IContainer container)
     throws ResourceException, CoreException;
   
   /**
    * Declares only CoreException, unlike the provider and UI lookups, which also declare
    * ResourceException.
    */
   public abstract BindingTypeInfo getBindgingTypeInfo(Ref resourceRef, ServiceDefinition serviceDefinition, IContainer container)
     throws CoreException;
 }
