/*
 * Finds which WSDL faults a catch handler can bind to by locating Invoke activities near the catch
 * and reading the faults of their resolved WSDL operations. getWSDLFaults is the only entry point:
 * it takes the faults of an Invoke that directly owns the catch, or climbs to the nearest
 * enclosing scope and walks its whole subtree. The private walkers recurse through entities,
 * entity groups, child parents and scope fault handlers, passing each Invoke found to
 * getInvokeFaults, which resolves the operation against the project's WSDL-based services. The
 * results are merged, and repeated fault QNames are dropped at the end.
 */
package com.bea.alsb.process.flow.ui.swt;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLFault;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.process.bpel.core.design.activities.IScope;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatch;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatch.ICatchWSDLFault;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatchAll;
import com.bea.alsb.process.bpel.core.internal.design.activities.Invoke;
import com.bea.alsb.process.bpel.core.internal.design.activities.Scope;
import com.bea.alsb.process.bpel.core.internal.design.handler.FaultHandlers;
import com.bea.alsb.process.bpel.core.internal.design.handler.faulthandler.Catch;
import com.bea.alsb.process.bpel.ui.typesystem.ServiceObjectContentProvider;
import com.bea.alsb.process.common.core.design.common.IEntityGroup;
import com.bea.alsb.process.common.core.design.common.IEntityParent;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.flow.ui.tabbedpropertyui.common.InvokeOperationInfo;
import com.bea.ide.common.ui.INode;
import com.bea.wli.sb.management.query.BusinessServiceQuery;
import com.bea.wli.sb.management.query.ProxyServiceQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * CatchFaultsHelper has operations which generate a list of fault QNames to be used 
 * for binding them to the catch Blocks.
 *
 */
public class CatchFaultsHelper {
    /**
     * Checks the parent Activity of the catch Handler for Invoke parent,
     * and returns all Faults of the Invokes Operation. Also finds Invoke
     * nested in scope Hierarchy from the Catch Handler.
     * 
     */
	@SuppressWarnings("unchecked")
    public static Collection<IBPELCatch.ICatchWSDLFault> getWSDLFaults(final IBPELCatch catchHandler) {
        // The cast assumes the catch's parent is a DefaultProcessModelObject; a null parent yields
        // null rather than an empty list, so callers must handle null.
        DefaultProcessModelObject parentActivity = (DefaultProcessModelObject)catchHandler.getParent(); 
        if (parentActivity == null) {
            return null;
        }
        Collection<IBPELCatch.ICatchWSDLFault> faults = null;
        // A catch attached directly to an Invoke sees only that Invoke's operation faults, and the
        // result is null if the operation cannot be resolved.
        if (parentActivity instanceof Invoke){
            faults = getInvokeFaults((Invoke)parentActivity);
        } else {
            faults = new ArrayList<IBPELCatch.ICatchWSDLFault>();
            // Climbs one level per pass and stops at the first IScope, so only the nearest
            // enclosing scope is searched; if the direct parent is already an IScope, or no scope
            // appears before a null parent, the list stays empty.
            while(parentActivity != null && !(parentActivity instanceof IScope)) {
                parentActivity = parentActivity.getParent();
                // A scope that is not also an IEntityParent ends the climb without adding any
                // faults.
                if (parentActivity instanceof IScope && parentActivity instanceof IEntityParent) {
                    Collection<IBPELCatch.ICatchWSDLFault> activityParentInvokeFaults = 
                        getActivityParentInvokeFaults((IEntityParent)parentActivity);
                    
                    if(activityParentInvokeFaults != null) {
                        faults.addAll(activityParentInvokeFaults);
                    }
                }
                
            }            
        }
        // Duplicates are queued in a separate list and removed after the loop, because removing
        // from the collection while iterating it would throw ConcurrentModificationException; for
        // QNames A, B, A the third entry is queued, leaving two faults.
        if(faults != null) {
            // Drop faults whose QName was already seen
            Set<QName> faultSet = new HashSet<QName>();
            Collection<ICatchWSDLFault> faultToBeRemoved = new ArrayList<ICatchWSDLFault>();
            for (ICatchWSDLFault ifault : faults){
                if (!faultSet.add(ifault.getFaultQName())){
                    faultToBeRemoved.add(ifault);
                }                
            }
            for(ICatchWSDLFault errConflict : faultToBeRemoved){
                faults.remove(errConflict);
            }
        }
        return faults;        
    }

   /**
    * Traverses the Activities in the Activity Group i.e. in Invoke, while, sequence etc
    * to find out all Invokes and its QNames. 
    */
    private static Collection<IBPELCatch.ICatchWSDLFault> getActivityGroupInvokeFaults(IEntityGroup activityGroup){
        // Collects faults from direct Invoke children, then from IEntityParent children via
        // getActivityParentInvokeFaults, then from nested groups recursively; returns null only
        // for a null group, otherwise a list that may be empty.
        if (activityGroup == null) {
            return null;
        }
        List<IBPELCatch.ICatchWSDLFault> faultList = new ArrayList<IBPELCatch.ICatchWSDLFault>();
        
        List<Invoke> invokeList = activityGroup.getChildren(Invoke.class);
        if (invokeList != null){
            for(Invoke invoke: invokeList){
                Collection<IBPELCatch.ICatchWSDLFault> invokeFaults = getInvokeFaults(invoke);
                if (invokeFaults != null){
                    faultList.addAll(invokeFaults);
                }
            }
        }

        List<IEntityParent> parents = activityGroup.getChildren(IEntityParent.class);
        if (parents != null){
            for(IEntityParent parent: parents) {
                Collection<IBPELCatch.ICatchWSDLFault> activityParentInvokeFaults = getActivityParentInvokeFaults(parent);
               
                if(activityParentInvokeFaults != null) {
                    faultList.addAll(activityParentInvokeFaults);
                }
            }
        }
        
        List<IEntityGroup> groups = activityGroup.getChildren(IEntityGroup.class);
        if (groups != null){
            for(IEntityGroup group: groups) {
                Collection<IBPELCatch.ICatchWSDLFault> activityGroupInvokeFaults = getActivityGroupInvokeFaults(group);
                if (activityGroupInvokeFaults != null){
                    faultList.addAll(activityGroupInvokeFaults);
                }
            }
        }
        return faultList;
    }
    
    /**
     * Traverses the Activities in the Parent i.e. in Activity Groups or Activities 
     * like ones in sequence, Invoke, while, etc to finds out all Invokes and its QNames.
     */
    private static Collection<IBPELCatch.ICatchWSDLFault> getActivityParentInvokeFaults(IEntityParent parent) {
        // Gathers faults from the parent's own entity, then from the handlers of a Scope, then
        // from each IEntityParent child, recursing through each; null means only a null parent,
        // and an empty list means no Invoke was reached.
        if (parent == null){
            return null;
        }
        List<IBPELCatch.ICatchWSDLFault> faultList = new ArrayList<IBPELCatch.ICatchWSDLFault>();
        // Only the first matching branch applies, so an entity that is an Invoke is not also
        // walked as a group or parent.
        IEntity entity = parent.getEntity();
        
        if (entity instanceof Invoke){
            Collection<IBPELCatch.ICatchWSDLFault> invokeFaults = getInvokeFaults((Invoke)entity);
            if (invokeFaults != null){
                faultList.addAll(invokeFaults);
            }
        } else if (entity instanceof IEntityGroup){
            Collection<IBPELCatch.ICatchWSDLFault> activityGroupInvokeFaults = 
                getActivityGroupInvokeFaults((IEntityGroup)entity);
            
            if (activityGroupInvokeFaults != null){
                faultList.addAll(activityGroupInvokeFaults);
            }
        } else if (entity instanceof IEntityParent){
            Collection<IBPELCatch.ICatchWSDLFault> activityParentInvokeFaults = 
                getActivityParentInvokeFaults((IEntityParent)entity);
            if (activityParentInvokeFaults != null){
                faultList.addAll(activityParentInvokeFaults);
            }
        } 
        
        // For a scope, the bodies of its catch-all and each catch handler are searched too, so
        // Invokes inside fault handlers also contribute faults.
        if (parent instanceof Scope && !(parent instanceof Process)){
            FaultHandlers faultHandlers = (FaultHandlers)((Scope)parent).getFaultHandlers();
            if (faultHandlers != null){
                IBPELCatchAll catchAll = faultHandlers.getCatchAll();
                if (catchAll != null){
                    Collection<IBPELCatch.ICatchWSDLFault> activityParentInvokeFaults = getActivityParentInvokeFaults(catchAll);
                    if (activityParentInvokeFaults != null){
                        faultList.addAll(activityParentInvokeFaults);
                    }
                }
                List<IBPELCatch> catchList = faultHandlers.getChildren(IBPELCatch.class);
                for(IBPELCatch child: catchList){
                    Collection<IBPELCatch.ICatchWSDLFault> activityParentInvokeFaults = getActivityParentInvokeFaults(child);
                    if (activityParentInvokeFaults != null){
                        faultList.addAll(activityParentInvokeFaults);
                    }
                }
            }
        }
        
        // Raw list whose elements are each cast to IEntityParent, so getChildren must return only
        // such objects.
        List children = parent.getChildren(IEntityParent.class);
        if (children != null && children.size() > 0){
            for (Object child: children){
                Collection<IBPELCatch.ICatchWSDLFault> activityParentInvokeFaults = getActivityParentInvokeFaults((IEntityParent)child);
                if (activityParentInvokeFaults != null){
                    faultList.addAll(activityParentInvokeFaults);
                }
            }
        } else {
            return faultList;
        }
        return faultList;
    }
    
    /**
     * Returns null when the operation cannot be resolved or reports no fault collection, and an
     * empty list when it has zero faults.
     */
    private static Collection<IBPELCatch.ICatchWSDLFault> getInvokeFaults(final Invoke invoke){
        IWSDLOperation operation = getWSDLOperation(invoke);
        if (operation != null){
            Collection<? extends IWSDLFault> opFaults = operation.getFaults();
           
            if (opFaults != null){
                List<IBPELCatch.ICatchWSDLFault> faultList = new ArrayList<IBPELCatch.ICatchWSDLFault>();
                for (IWSDLFault fault : opFaults ){
                    QName ptQName = fault.getEnclosingOperation().getEnclosingPortType().getQName();
                    // The catch ID takes the port type's namespace with the fault's name as its
                    // local part: a fault named badInput on port type {urn:x}Orders gives
                    // {urn:x}badInput, paired with the fault message's QName.
                    QName id = new QName(ptQName.getNamespaceURI(), fault.getName());
                    faultList.add(new Catch.CatchWSDLFault(id, fault.getMessage().getQName()));
                }
                return faultList;
            } 
        } 
        return null;
    }
    
    /**
     * Builds a services tree for the invoke's project and returns the first operation that
     * InvokeOperationInfo matches to the invoke's operation name, or null.
     */
    private static IWSDLOperation getWSDLOperation(final Invoke invoke){
        ServiceObjectContentProvider soContentProvider = new ServiceObjectContentProvider(invoke.getProcessModel().getProject());
        IResourceMetadataService mdsvc = AlsbCore.getResourceMetadataService();
        IContainer container = null;
        // Raw set of references that are only passed on to the content provider, not checked here.
        Set allQNames = new HashSet();

        try {
          
            container = mdsvc.getContainer(invoke.getProcessModel().getProject());
            ProxyServiceQuery psq = new ProxyServiceQuery();
            // Both queries keep WSDL-based services and exclude transport-typed ones; flow
            // references are added after them.
            psq.setWSDLBasedService(true);
            psq.setTransportTypedService(false);
            BusinessServiceQuery bsq = new BusinessServiceQuery();
            bsq.setWSDLBasedService(true);
            bsq.setTransportTypedService(false);
            Set bsRefs = mdsvc.getRefs(bsq, container);
            Set proxyRefs = mdsvc.getRefs(psq, container);
            if (bsRefs != null) {
                allQNames.addAll(bsRefs);
            }        
            if (proxyRefs != null) {
               allQNames.addAll(proxyRefs);
            }
               allQNames.addAll(mdsvc.getRefs("FLOW", container));

        } catch (Exception e) {
            e.printStackTrace();
        }
        INode rootNode = soContentProvider.createServicesRootNode(allQNames);
        // Find corresponding Operation in the group
        String operationName = invoke.getOperationName();
        // This check comes after the tree is built, so the lookup cost is paid even when no match
        // is possible.
        if (operationName == null) {
            return null;
        }
        Object[] children = soContentProvider.getElements(rootNode);
        if( children != null ){
            for (Object child1 : children) {
                try {
                    
                    // Top-level elements are tried in order; a null result or an exception moves
                    // on to the next element, so the first match wins.
                    InvokeOperationInfo matchingInfo = InvokeOperationInfo.findMatchingOperation(soContentProvider, invoke, operationName, child1);
                    if (matchingInfo == null) {
                        continue;
                    }
                    return matchingInfo.getOperation();
                } catch (Exception e) {
                    // Ignore
                }
            }
            
        }     
        return null;
    }
    
}
