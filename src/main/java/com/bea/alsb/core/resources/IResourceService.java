/*
 * Gives typed views of resources in a container. It covers WSDL namespaces, info and models, and
 * schema namespaces, info and type systems. It also covers XQuery variables, XSLT parameters,
 * archive summaries and class paths, service type systems, WSDL models, info and policies,
 * effective WSDL, flow info and a key store. Most lookups come in pairs: one takes a reference
 * plus container, the other a workspace file. run executes a caller's Action against a container
 * and returns its result.
 */
package com.bea.alsb.core.resources;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.exceptions.ResourceException;
import com.bea.alsb.flow.resources.flow.info.FlowInfo;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.archive.summary.ArchiveSummary;
import com.bea.wli.sb.resources.schema.info.SchemaInfo;
import com.bea.wli.sb.resources.service.ServiceInfo;
import com.bea.wli.sb.resources.wsdl.info.WsdlInfo;
import com.bea.wli.sb.service.ServiceEffectivePolicy;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.stages.transform.SchemaTypeSystem;

import java.io.OutputStream;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

import weblogic.wsee.wsdl.WsdlDefinitions;

 public abstract interface IResourceService
 {
   /**
    * Generic in the action's result type, so whatever type Action.run returns comes back as the
    * return type here. Its throws clause admits any checked exception, matching Action.run.
    */
   public abstract <T> T run(Action<T> action, IContainer container)
     throws CoreException, Exception;
   
   public abstract String getWsdlTargetNamespace(Ref wsdlRef, IContainer container)
     throws ResourceException, CoreException;
   
   public abstract String getWsdlTargetNamespace(IFile wsdlFile)
     throws ResourceException, CoreException;
   
   public abstract WsdlInfo getWsdlInfo(Ref wsdlRef, IContainer container)
     throws ResourceException, CoreException;
   
   public abstract WsdlInfo getWsdlInfo(IFile wsdlFile)
     throws ResourceException, CoreException;
   
   public abstract WsdlDefinitions getWsdlModel(Ref wsdlRef, IContainer container)
     throws ResourceException, CoreException;
   
   public abstract WsdlDefinitions getWsdlModel(IFile wsdlFile)
     throws ResourceException, CoreException;
   
   public abstract String getSchemaTargetNamespace(Ref schemaRef, IContainer container)
     throws ResourceException, CoreException;
   
   public abstract String getSchemaTargetNamespace(IFile schemaFile)
     throws ResourceException, CoreException;
   
   public abstract SchemaInfo getSchemaInfo(Ref schemaRef, IContainer container)
     throws ResourceException, CoreException;
   
   public abstract SchemaInfo getSchemaInfo(IFile schemaFile)
     throws ResourceException, CoreException;
   
   public abstract SchemaTypeSystem getSchemaTypeSystem(Ref schemaRef, IContainer container)
     throws ResourceException, CoreException;
   
   public abstract SchemaTypeSystem getSchemaTypeSystem(IFile schemaFile)
     throws ResourceException, CoreException;
   
   public abstract QName[] getXQueryVariables(Ref xqueryRef, IContainer container)
     throws ResourceException, CoreException;
   
   public abstract String[] getXSLTParameters(Ref xsltRef, IContainer container)
     throws ResourceException, CoreException;
   
   public abstract ArchiveSummary getArchiveSummary(Ref archiveRef, IContainer container)
     throws ResourceException, CoreException;
   
   /**
    * The archive class path is read and written against the workspace file alone, with no
    * container, and only ResourceException is declared.
    */
   public abstract ArchiveClassPath getArchiveClassPath(IFile archiveFile)
     throws ResourceException;
   
   public abstract void setArchiveClassPath(IFile archiveFile, ArchiveClassPath classPath)
     throws ResourceException;
   
   public abstract SchemaTypeSystem getServiceTypeSystem(Ref serviceRef, IContainer container)
     throws ResourceException, CoreException;
   
   public abstract SchemaTypeSystem getServiceTypeSystem(IFile serviceFile)
     throws ResourceException, CoreException;
   
   public abstract WsdlDefinitions getServiceWsdlModel(Ref serviceRef, IContainer container)
     throws ResourceException, CoreException;
   
   public abstract WsdlDefinitions getServiceWsdlModel(IFile serviceFile)
     throws ResourceException, CoreException;
   
   public abstract ServiceInfo getServiceInfo(Ref serviceRef, IContainer container)
     throws ResourceException, CoreException;
   
   /**
    * Overload that takes a service definition object alongside the reference.
    */
   public abstract ServiceInfo getServiceInfo(Ref ref, ServiceDefinition def, IContainer container)
     throws ResourceException, CoreException;
   
   public abstract ServiceEffectivePolicy getEffectivePolicy(Ref serviceRef, ServiceDefinition serviceDef, IContainer container)
     throws ResourceException, CoreException;
   
   /**
    * Effective WSDL comes three ways: as a model here, written to a stream, or written to a stream
    * in jarred form; the stream forms return nothing.
    */
   public abstract WsdlDefinitions getEffectiveWsdl(Ref ref, IContainer container)
     throws ResourceException, CoreException;
   
   public abstract void getEffectiveWsdl(Ref ref, OutputStream out, IContainer container)
     throws ResourceException, CoreException;
   
   public abstract void getJarredEffectiveWsdl(Ref ref, OutputStream out, IContainer container)
     throws ResourceException, CoreException;
   
   public abstract FlowInfo getFlowInfo(Ref ref, IContainer container)
     throws ResourceException, CoreException;
   
   /**
    * The only method in this service with no throws clause.
    */
   public abstract IResourceService.IKeyStore getKeyStore(IContainer container);
   
   /**
    * Callback whose result type T sets the return type of the outer run.
    */
   public static abstract interface Action<T>
   {
     public abstract T run()
       throws Exception;
   }
   
   /**
    * Mutable holder with a public list of archive files; nothing here initializes the field, so a
    * new instance holds null.
    */
   public static class ArchiveClassPath
   {
     public List<IFile> archives;
   }
   
   /**
    * Key store view limited to listing aliases and checking an alias and password pair, giving a
    * boolean.
    */
   public static abstract interface IKeyStore
   {
     public abstract List<String> getAliases();
     
     public abstract boolean validate(String alias, String password);
   }
 }
