/*
 * Tracks the receive, invoke and reply activities of a flow process model and resolves the WSDL
 * and XML schema files they depend on. The three sets are filled only by walking the tree from the
 * process root, either through init or through the childInserted and childRemoved callbacks. Every
 * lookup reads those sets, so results reflect the tree as of the last rebuild. getFiles turns each
 * receive's WSDL ref, and the WSDL ref of each invoke's target service or flow, into files of the
 * flow project's container, adding the WSDL and schema resources those refs reach. The find
 * methods then search those files and return the first one, in set iteration order, that declares
 * the requested name.
 */
package com.bea.alsb.process.flow.core.internal.design;

import com.bea.alsb.bpel.typesystem.core.BPELTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLBinding;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.core.resources.exceptions.NotInContainerException;
import com.bea.alsb.core.resources.exceptions.ResourceException;
import com.bea.alsb.process.bpel.core.BPMCore;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModel;
import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.core.design.activities.IReceive;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.IEntityGroup;
import com.bea.alsb.process.common.core.design.common.IEntityParent;
import com.bea.alsb.process.flow.core.design.activities.IFlowInvoke;
import com.bea.alsb.process.flow.core.design.activities.IFlowReceive;
import com.bea.alsb.process.flow.core.design.activities.invoke.IFlowInfoChild;
import com.bea.alsb.process.flow.core.design.activities.invoke.IInvokeInfoChild;
import com.bea.alsb.process.flow.core.design.activities.invoke.IService;
import com.bea.alsb.process.flow.core.design.activities.receive.IReceiveInfo;
import com.bea.alsb.process.flow.core.design.activities.receive.IWSDLRef;
import com.bea.alsb.process.flow.core.internal.design.activities.FlowReply;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.impl.ReferenceMap;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComplexType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSimpleType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.resources.schema.info.SchemaInfo;
import com.bea.wli.sb.resources.wsdl.info.WsdlInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

public class ReceiveInvokeMetadata {

      /**
       * Used only for its project, which selects the resource container and the WSDL type system
       * for all lookups.
       */
      private IFile flowFile;
      
      /**
       * Filled only by collectReceiveInvokeObjects; a HashSet keeps an activity reached twice from
       * being listed twice.
       */
      private Set<IFlowReceive> receiveSet = new HashSet<IFlowReceive>();
      
      private Set<IFlowInvoke> invokeSet = new HashSet<IFlowInvoke>();
      
      private Set<FlowReply> replySet = new HashSet<FlowReply>();
      
      /**
       * Its process root is read again on every rebuild, so a root set after construction is
       * picked up by the next rebuild.
       */
      private IBPELProcessModel processModel = null;

      public ReceiveInvokeMetadata(IBPELProcessModel processModel, IFile flowFile){
    	   this.processModel = processModel;
           this.flowFile = flowFile;
      }

      /**
       * Must run before any lookup, or all three sets stay empty and every find method returns
       * null. Clearing first drops activities that are no longer in the tree.
       */
      public void init() {
         receiveSet.clear();
         invokeSet.clear();
         replySet.clear();
         
         // With no root the sets stay empty rather than failing.
         if (processModel.getProcessRoot() != null) {
            collectReceiveInvokeObjects(processModel.getProcessRoot());
         }
      }
      
      /**
       * Returns the live set, so the caller sees later rebuilds and any change it makes alters
       * this object's state.
       */
      public Collection<IFlowInvoke> getInvokeObjects() {
         return invokeSet;
      }

        public Collection<IFlowReceive> getReceiveObjects() {
         return receiveSet;
      }
        
        public Collection<FlowReply> getReplyObjects() {
         return replySet;
      }

	/**
	 * Rebuilds the collected activities when a receive, invoke, reply or a group
	 * containing an invoke is inserted.
	 */
     public void childInserted(IProcessModelObject parent, IProcessModelObject previous, IProcessModelObject child) {
         
         // Other insertions leave the sets unchanged. A group is only searched for invokes, so
         // inserting a group that holds only receives or replies does not trigger a rebuild.
         if (child instanceof IReceive || child instanceof IInvoke || child instanceof IReply || hasInvokeChildren(child)) {
            receiveSet.clear();
            invokeSet.clear();
            replySet.clear();
            
            if (processModel.getProcessRoot() != null) {
               collectReceiveInvokeObjects(processModel.getProcessRoot());
            }
         }
      }

	/**
	 * Rebuilds the collected activities when a receive, invoke, reply or a group
	 * containing an invoke is removed.
	 */
    public void childRemoved(IProcessModelObject parent, IProcessModelObject child) {
         // The rebuild walks from the root, so it collects whatever the tree holds when this
         // callback runs.
         if (child instanceof IReceive || child instanceof IInvoke || child instanceof IReply || hasInvokeChildren(child)) {
            receiveSet.clear();
            invokeSet.clear();
            replySet.clear();
            
            if (processModel.getProcessRoot() != null) {
               collectReceiveInvokeObjects(processModel.getProcessRoot());
            }
         }
      }

     /**
      * Example: a sequence containing an invoke anywhere below it returns true; a plain non-invoke
      * leaf returns false without being searched.
      */
     private boolean hasInvokeChildren(IProcessModelObject node) {
         if (!(node instanceof IEntityGroup) && !(node instanceof IEntityParent)) {
            return false;
         } else {
            // The list acts as a found flag shared by every level of the recursion.
            List invokes = new ArrayList();
            findInvoke(node, invokes);
            return invokes.size() > 0;
         }
      }
	  
	/**
	 * Searches the subtree depth-first and stops after the first invoke found.
	 */
      private void findInvoke(IProcessModelObject node, List<IInvoke> invokes) {
         // Once one invoke is recorded, each remaining recursive call returns at once, so the
         // search effectively stops at the first hit.
         if (invokes.size() > 0) {
            return;
         } else {
            if (node instanceof IInvoke) {
               invokes.add((IInvoke)node);
            } else {
               List <? extends IProcessModelObject>children = node.getChildren();
               // A node without a children list is treated as a leaf.
               if (children == null) {
                  return;
               }

               Iterator iterator = children.iterator();

               while(iterator.hasNext()) {
                  IProcessModelObject child = (IProcessModelObject)iterator.next();
                  this.findInvoke(child, invokes);
               }

            }
         }
      }


	/**
	 * Returns the WSDL files of all receives and invokes together with the WSDL
	 * and schema files they depend on.
	 */
      public Collection<IFile> getFiles() {
          // A set, so a WSDL shared by several activities is resolved only once.
          final Set<Ref> refs = new HashSet<Ref>();
          IContainer container;
         try {
            // A flow outside any container has nothing to resolve; the error is logged and an
            // empty list is returned.
            container = AlsbCore.getResourceMetadataService().getContainer(flowFile.getProject());
         } catch (NotInContainerException e) {
            BPMCore.log("", e);
            return Collections.emptyList();
         }

            Iterator iterator = receiveSet.iterator();

            IFile file;
            Ref flowRef;
            while(iterator.hasNext()) {
               IFlowReceive flowReceive = (IFlowReceive)iterator.next();
               // A receive contributes its WSDL ref directly; a receive without one, or whose ref
               // cannot be built, is skipped.
               flowRef = this.getReceiveRef(flowReceive.getReceiveInfo());
               if (flowRef != null) {
                  refs.add(flowRef);
               }
            }

	    iterator = invokeSet.iterator();
	
            Ref wsdlRef;
            IInvokeInfoChild svcChild;
            while(iterator.hasNext()) {
               IFlowInvoke flowInvoke = (IFlowInvoke)iterator.next();
               // An invoke needs two steps: its target service or flow ref, then that target's
               // WSDL ref. A null at either step skips the invoke.
               svcChild = flowInvoke.getInvokeInfoChild();

               if (svcChild != null) {
                  flowRef = this.getInvokeInfoRef(svcChild);
                  if (flowRef != null) {
                     wsdlRef = this.getWsdlRef(flowRef, container, svcChild);
                     if (wsdlRef != null) {
                        refs.add(wsdlRef);
                     }
                  }
               }
            }
	
	    // Any failure while expanding dependencies is dropped, leaving only the direct WSDL refs.
	    try {
	       // The returned set already contains the starting refs, so adding it back into refs only
	       // adds the dependent resources.
	       iterator = this.getAllRefs(refs, container).iterator();
	       while(iterator.hasNext()) {
	          Ref iaRef = (Ref)iterator.next();
	          refs.add(iaRef);
	       }
	    } catch (Exception e) {
	    }

         // A ref that cannot be resolved to a resource is skipped silently, so the list can be
         // shorter than refs.
         List ret = new ArrayList(refs.size());
         iterator = refs.iterator();

         while(iterator.hasNext()) {
            Ref ref = (Ref)iterator.next();
            
            try {
               file = (IFile)AlsbCore.getResourceMetadataService().getResource(ref, container);
               ret.add(file);
            } catch (Exception e) {
            }
         }

         return ret;
      }

        /**
         * Runs inside a resource service action on the container. A proxy or business service
         * target reads the service info; a flow target reads the flow info. Any other target type,
         * or any exception, yields null.
         */
        private Ref getWsdlRef(final Ref svcRef, final IContainer container, final IInvokeInfoChild info) {
               
                   try {
                  		IResourceService.Action<Ref> o = new IResourceService.Action<Ref>() {
                  			public Ref run() throws Exception {
                  				if (info instanceof IService) {
                  					return AlsbCore.getResourceService().getServiceInfo(svcRef, container).getWsdlRef();
                  				}
                  				else if (info instanceof IFlowInfoChild) {
                  					return AlsbCore.getResourceService().getFlowInfo(svcRef, container).getWsdlRef();
                  				}
                  				return null;
                  			}
                  		};
                  		
                  	  return AlsbCore.getResourceService().run(o, container);
                   } catch(Exception ex) {
               		
                  }
               
               return null;
            }

	/**
	 * Adds to the given refs every WSDL and XML schema resource they reference.
	 */
        private Set<Ref> getAllRefs(final Set<Ref> refs, final IContainer container) throws Exception {
                // Runs as an action on the container so that the reference map lookup happens
                // inside the resource service.
                IResourceService.Action<Set<Ref>> o = new IResourceService.Action<Set<Ref>>() {
                	public Set<Ref> run() throws Exception {
                		Set<String> types = new HashSet<String>();
                		// Limits the reference map search to WSDL and XMLSchema resources, so
                		// other resource kinds never enter the file list.
                		types.add("WSDL");
                		types.add("XMLSchema");
                		
                		ReferenceMap referenceMap = ALSBConfigService.get().getConfigService().getConfigContext()
                		    .getReferenceMap();
                		
                		Set<Ref> allRefs = new HashSet<Ref>();
                		Iterator iterator = refs.iterator();
                		
                		while(iterator.hasNext()) {
                			Ref ref = (Ref)iterator.next();
                			
                			// Each starting ref is kept, even when the map returns nothing for it.
                			allRefs.add(ref);
                			
                			List descRefSet = referenceMap.getAncestorsOrDescendents(ref, types, false, false,
                			    null);
                			
                			allRefs.addAll(descRefSet);
                		}
                		
                		return allRefs;
                	}
                };
                
                // The action's result is returned through a raw cast to Set.
                return (Set) AlsbCore.getResourceService().run(o, container);
            }

      /**
       * Passes true so that only declared global elements are matched.
       */
      public IFile findFileForGlobalElement(QName elementName) {
         return this.findFileForGlobalQName(elementName, true);
      }

      /**
       * Passes false so that only declared global types are matched.
       */
      public IFile findFileForGlobalType(QName typeName) {
         return this.findFileForGlobalQName(typeName, false);
      }

      /**
       * Recomputes getFiles on every call and stops at the first file whose schema or WSDL info
       * lists the name. A file that throws is logged and skipped. Returns null when no file
       * matches.
       */
      private IFile findFileForGlobalQName(QName qname, boolean isElement) {
         IFile ret = null;
         IResourceService resourceService = AlsbCore.getResourceService();
         Iterator iterator = this.getFiles().iterator();

         while(iterator.hasNext()) {
            IFile file = (IFile)iterator.next();

            try {
               if (checkQNameInFile(resourceService, file, qname, isElement)) {
                  ret = file;
                  break;
               }
            } catch (Exception e) {
               BPMCore.log("", e);
            }
         }

         return ret;
      }

      /**
       * The type system is queried only in the located file. A result that is neither a complex
       * nor a simple type is turned into null.
       */
      public IXSDType findSchemaType(QName typeName) {
         IXSDTypeSystem typeSystem = this.processModel.getXSDTypeSystem();
         IFile file = this.findFileForGlobalType(typeName);
         IXSDType typeObj = null;
         if (file != null) {
            typeObj = typeSystem.findGlobalType(typeName, file);
            if (!(typeObj instanceof IXSDComplexType) && !(typeObj instanceof IXSDSimpleType)) {
               typeObj = null;
            }
         }

         return typeObj;
      }

      /**
       * Returns null when no collected file declares the element; otherwise it returns whatever
       * the type system finds in that file.
       */
      public IXSDElement findSchemaElement(QName elementName) {
         IXSDTypeSystem typeSystem = this.processModel.getXSDTypeSystem();
         IFile file = this.findFileForGlobalElement(elementName);
         IXSDElement elementObj = null;
         if (file != null) {
            elementObj = typeSystem.findGlobalElement(elementName, file);
         }

         return elementObj;
      }

      /**
       * Searches only the WSDL files referenced directly, not their dependencies. A null list,
       * which means the flow is not in a container, gives null.
       */
      public IWSDLMessage findMessage(QName qMessageName) {
         IWSDLMessage messageObj = null;
         List allWSDLFiles = this.getWSDLFiles();
         if (allWSDLFiles != null) {
            IWSDLTypeSystem wsdlTypeSystem = BPELTypeSystemCore.getWSDLTypeSystem(this.flowFile.getProject());
            Iterator iterator = allWSDLFiles.iterator();

            while(iterator.hasNext()) {
               IFile file = (IFile)iterator.next();
               IWSDLMessage obj = wsdlTypeSystem.findMessage(qMessageName, file);
               if (obj != null) {
                  messageObj = obj;
                  break;
               }
            }
         }

         return messageObj;
      }

      /**
       * Same search as findMessage, applied to port types.
       */
      public IWSDLPortType findPortType(QName qPortName) {
         IWSDLPortType portTypeObj = null;
         List allWSDLFiles = this.getWSDLFiles();
         if (allWSDLFiles != null) {
            IWSDLTypeSystem wsdlTypeSystem = BPELTypeSystemCore.getWSDLTypeSystem(this.flowFile.getProject());
            Iterator iterator = allWSDLFiles.iterator();

            while(iterator.hasNext()) {
               IFile file = (IFile)iterator.next();
               IWSDLPortType obj = wsdlTypeSystem.findPortType(qPortName, file);
               if (obj != null) {
                  portTypeObj = obj;
                  break;
               }
            }
         }

         return portTypeObj;
      }

      /**
       * Same search as findMessage, applied to bindings.
       */
      public IWSDLBinding findWSDLBinding(QName qBindingName) {
         IWSDLBinding bindingObj = null;
         List allWSDLFiles = this.getWSDLFiles();
         if (allWSDLFiles != null) {
            IWSDLTypeSystem wsdlTypeSystem = BPELTypeSystemCore.getWSDLTypeSystem(this.flowFile.getProject());
            Iterator iterator = allWSDLFiles.iterator();

            while(iterator.hasNext()) {
               IFile file = (IFile)iterator.next();
               IWSDLBinding obj = wsdlTypeSystem.findWSDLBinding(qBindingName, file);
               if (obj != null) {
                  bindingObj = obj;
                  break;
               }
            }
         }

         return bindingObj;
      }

	/**
	 * Checks whether the schema or WSDL file declares the given global element
	 * or type.
	 */
      private static boolean checkQNameInFile(final IResourceService resourceService, final IFile file, final QName qname, final boolean isElement) throws ResourceException, CoreException {
         // A null or deleted file counts as not found instead of failing.
         if (file == null || !file.exists()) {
            return false;
         }

         boolean isFound = false;
         Set elements = null;
         Set types = null;
         Ref ref = AlsbCore.getResourceMetadataService().getRef(file);
         // The ref's type id picks the info source. A file of any other type leaves both sets
         // null, so the name is never found in it.
         if ("XMLSchema".equals(ref.getTypeId())) {
            SchemaInfo schemaInfo = resourceService.getSchemaInfo(file);
            if (schemaInfo != null) {
               elements = schemaInfo.getElements();
               types = schemaInfo.getTypes();
            }
         } else if ("WSDL".equals(ref.getTypeId())) {
        	WsdlInfo wsdlInfo = null;
        	// A failure to read WSDL info is treated as not found. A schema info failure instead
        	// propagates to findFileForGlobalQName, which logs it.
        	try {
        		wsdlInfo = resourceService.getWsdlInfo(file);
        	} catch(Exception ex) {
        	}
            if (wsdlInfo != null) {
               elements = wsdlInfo.getElements();
               types = wsdlInfo.getTypes();
            }
         }

         // Elements and types are checked separately. Example: a name listed only among the types
         // returns false when isElement is true.
         if (isElement) {
            isFound = elements != null && elements.contains(qname);
         } else {
            isFound = types != null && types.contains(qname);
         }

         return isFound;
      }
  
      /**
       * Builds a ref of type WSDL from the receive's ref string. It returns null when there is no
       * WSDL ref or when the ref cannot be built.
       */
      private Ref getReceiveRef(IReceiveInfo receiveInfo) {
         IWSDLRef wsdlRef = receiveInfo.getWSDLRef();
         if (wsdlRef != null) {
            try {
               return ResourceUtils.makeRef("WSDL", wsdlRef.getWSDLRefString());
            } catch (Exception ex) {
               return null;
            }
         } else {
            return null;
         }
      }

      /**
       * A service maps to a ProxyService or BusinessService ref according to isProxy, and a flow
       * maps to a FLOW ref. Any other child type, or a ref that cannot be built, gives null.
       */
      private Ref getInvokeInfoRef(IInvokeInfoChild iic) {
         String refString = iic.getRefString();
         Ref invokeInfoRef;

            boolean isProxy;

            if (iic instanceof IService) {
                isProxy = ((IService)iic).isProxy();
               try {
				invokeInfoRef = ResourceUtils.makeRef(isProxy ? "ProxyService" : "BusinessService", refString);
				} catch(Exception ex) {
					return null;
				}
				return invokeInfoRef;
            } else if (iic instanceof IFlowInfoChild) {
               invokeInfoRef = null;
               try {
				invokeInfoRef = ResourceUtils.makeRef("FLOW", refString);
				} catch(Exception ex) {
					return null;
				}
            	return invokeInfoRef;
            } else {
               return null;
            }
      }

      /**
       * A matched activity is not descended into, so activities nested under an invoke, receive or
       * reply are not collected.
       */
      private void collectReceiveInvokeObjects(IProcessModelObject node) {
          if (node instanceof IFlowInvoke) {
              invokeSet.add((IFlowInvoke)node);
          } else if (node instanceof IFlowReceive) {
              receiveSet.add((IFlowReceive)node);
          } else  if (node instanceof FlowReply) {
              replySet.add((FlowReply)node);
          } else {
             List<? extends IProcessModelObject> children = node.getChildren();
             // A node without a children list ends this branch.
             if (children == null) {
                return;
             }

             for (IProcessModelObject child : children) {
                this.collectReceiveInvokeObjects(child);
             }
          }
  
      }

	/**
	 * Returns the WSDL files referenced directly by the receives and invokes,
	 * or null if the flow file is not in a container.
	 */
      private List<IFile> getWSDLFiles() {
      // Collects the same direct refs as getFiles but skips dependency expansion.
      final Set<Ref> refs = new HashSet<Ref>();

         IContainer container;
         try {
            container = AlsbCore.getResourceMetadataService().getContainer(this.flowFile.getProject());
         } catch (NotInContainerException nice) {
            BPMCore.log("", nice);
            return null;
         }

         IFile file;
         Ref flowRef;
         Ref wsdlRef;
         Iterator iterator = this.receiveSet.iterator();

         IInvokeInfoChild svcChild;
         while(iterator.hasNext()) {
            IFlowReceive flowReceive = (IFlowReceive)iterator.next();
            flowRef = this.getReceiveRef(flowReceive.getReceiveInfo());
            if (flowRef != null) {
               refs.add(flowRef);
            }
         }

         iterator = this.invokeSet.iterator();
         
         while(iterator.hasNext()) {
            IFlowInvoke flowInvoke = (IFlowInvoke)iterator.next();
            svcChild = flowInvoke.getInvokeInfoChild();
            if (svcChild != null) {
               flowRef = this.getInvokeInfoRef(svcChild);
               if (flowRef != null) {
                  wsdlRef = this.getWsdlRef(flowRef, container, svcChild);
                  if (wsdlRef != null) {
                     refs.add(wsdlRef);
                  }
               }
            }
         }

         // Refs that fail to resolve are dropped, so the list may be empty even when refs is not.
         List ret = new ArrayList(refs.size());
         iterator = refs.iterator();

         while(iterator.hasNext()) {
            Ref ref = (Ref)iterator.next();

            try {
               file = (IFile)AlsbCore.getResourceMetadataService().getResource(ref, container);
               ret.add(file);
            } catch (Exception e) {
            }
         }

         return ret;
      }
   }
