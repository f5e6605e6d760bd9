/*
 * Models a BPEL catch fault handler in the process design model, keeping its fault name, fault
 * variable, variable type and SOAP fault variable as properties under PropertyCode keys. The
 * constructor creates one FaultVariable and stores it as a property. That variable reads and
 * writes its name and type back through this catch, and property change events on the catch are
 * echoed onto it. The class also lists the faults a catch could name. WSDL faults come from the
 * owning invoke or from invokes under the nearest enclosing scope. Application faults come from
 * throw activities under that scope, and standard faults come from a fixed name list. The WSDL and
 * application lists are deduplicated by QName.
 */
package com.bea.alsb.process.bpel.core.internal.design.handler.faulthandler;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLFault;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.process.bpel.core.design.activities.IScope;
import com.bea.alsb.process.bpel.core.design.activities.IThrow;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatch;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatchAll;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IStandardFaults;
import com.bea.alsb.process.bpel.core.design.variables.IFaultVariable;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.design.variables.IVariable.MetaType;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.activities.DefaultActivity;
import com.bea.alsb.process.bpel.core.internal.design.activities.Invoke;
import com.bea.alsb.process.bpel.core.internal.design.activities.Scope;
import com.bea.alsb.process.bpel.core.internal.design.activities.Sequence;
import com.bea.alsb.process.bpel.core.internal.design.common.ActivityParent;
import com.bea.alsb.process.bpel.core.internal.design.handler.FaultHandlers;
import com.bea.alsb.process.bpel.core.internal.design.variables.VariableUtils;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.common.IEntityGroup;
import com.bea.alsb.process.common.core.design.common.IEntityParent;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent.PropType;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.bpel.BPELConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

public class Catch extends ActivityParent implements IBPELCatch {

    /**
     * Builds the fault variable right after the superclass constructor so that getVariable returns
     * a FaultVariable from then on; the firePropertyChangeEvent override relies on that cast.
     */
    public Catch(IProcessModel processModel, ISourceNode node) {
        super(processModel, node);
        initFaultVariable();
    }
    
    /**
     * Gives a new catch a Sequence body holding a single empty activity, so the handler has a
     * valid activity before the user adds any.
     */
    public void initializeDefault() {
        DefaultActivity activity = new Sequence(processModel, null);
        activity.initializeDefault();
        // add empty activity object into Sequence indicator
        ((Sequence) activity).addEmpty();
        setEntity(activity);
    }
    
    /**
     * When this catch is the only child of a FaultHandlers container, the whole container is
     * removed instead of just this catch, so no empty fault handlers element is left behind; in
     * every other case, including a parent that is not FaultHandlers, only this catch is removed.
     */
    public void removeFromParent() {
        DefaultProcessModelObject parent =  getParent();
        if ((parent != null) && (parent instanceof FaultHandlers)) {
            List children = parent.getChildren();
            if ((children != null) && (children.size() == 1)) {
                if (children.get(0) == this) {
                    parent.removeFromParent();
                    return;
                }
            }
        }
        super.removeFromParent();
    }
    
    /**
     * Returns null rather than an empty list when no SOAP fault variable name is set; an empty
     * string counts as unset. Otherwise it returns a one-element list holding a fresh
     * CatchAll.SoapFaultVariable bound to this catch. The FaultVariable itself is not part of this
     * list.
     */
    public List<? extends IVariable> getVariables() {
        String soapFaultVariableName = getSoapFaultVariable();
        
        if (soapFaultVariableName == null || soapFaultVariableName.equals("")) {
            return null;
        }
        else {
            List<CatchAll.SoapFaultVariable> l = new ArrayList<CatchAll.SoapFaultVariable>();
            l.add(new CatchAll.SoapFaultVariable(
                    this.processModel, null, soapFaultVariableName, this));
            return l;
        }
    }
    
    /**
     * Takes the variables visible from the superclass lookup and passes them, with the SOAP fault
     * variable name and this catch, to VariableUtils, which builds the final list for the given
     * direction.
     */
    public List<IVariable> getVariablesInScope(boolean upwards) {
        return VariableUtils.getVariablesInScope(
                super.getVariablesInScope(upwards), getSoapFaultVariable(), this, upwards);
    }
    
    /**
     * Returns the FaultVariable stored by initFaultVariable; it is present even when no fault
     * variable name has been set.
     */
    public IVariable getVariable() {
        return (IVariable) getCustomProperty(PropertyCode.PC_CATCH_VARIABLE);
    }
    
    public String getDisplayName() {
        return getStringProperty(PropertyCode.PC_DISPLAY_NAME);
    }
    
    public void setDisplayName(String displayName) {
        setPropertyFromDesignModel(PropertyCode.PC_DISPLAY_NAME, displayName);
    }
    
    public QName getFaultQName() {
        return getQNameProperty(PropertyCode.PC_FAULT_NAME);
    }
    
    public void setFaultQName(QName faultName) {
        setPropertyFromDesignModel(PropertyCode.PC_FAULT_NAME, faultName);
    }
    
    /**
     * Reads the same PC_FAULT_NAME property as getFaultQName, but as its raw string form.
     */
    public String getFaultStringName() {
        return getStringProperty(PropertyCode.PC_FAULT_NAME);
    }
    
    public String getFaultVariableName() {
        return getStringProperty(PropertyCode.PC_FAULT_VARIABLE);
    }

    /**
     * The old name is read before the property is written, so the enclosing scope is told about
     * the variable only on the first change from no name to a name. A later rename, or clearing
     * the name to null, does not call variableAdded.
     */
    public void setFaultVariableName(String faultVariableName) {
        String oldFaultVariableName = getFaultVariableName();
        setPropertyFromDesignModel(PropertyCode.PC_FAULT_VARIABLE, faultVariableName);

        if (oldFaultVariableName == null && faultVariableName != null) {
            // fault variable newly added to the scope
            getParentScope().variableAdded(getVariable());
        }
    }
    
    /**
     * A message type takes precedence over an element. UNKNOWN means neither property is set.
     */
    public MetaType getMetaType() {
        if (getFaultMessageType() != null) {
            return MetaType.MESSAGE_TYPE;
        }
        if (getFaultElement() != null) {
            return MetaType.ELEMENT;
        }
        return MetaType.UNKNOWN;
    }
    
    /**
     * The element is checked before the message type. setFaultVariableType clears the current kind
     * before setting the new one, so normally at most one of them is set.
     */
    public QName getFaultTypeQName() {
        QName type = null;
        if ((type = getFaultElement()) != null) {
            return type;
        }
        if ((type = getFaultMessageType()) != null) {
            return type;
        }
        return null;
    }
    
    /**
     * Unlike getFaultTypeQName, this reads the message type string first and falls back to the
     * element string; it returns null when neither is set.
     */
    public String getFaultTypeStringName() {
        String type = getStringProperty(PropertyCode.PC_FAULT_MESSAGE_TYPE);
        if (type == null) {
            type = getStringProperty(PropertyCode.PC_FAULT_ELEMENT);
        }
        return type;
    }
    
    /**
     * Clears whichever type property getMetaType currently reports before writing the new one, so
     * a switch from ELEMENT to MESSAGE_TYPE does not leave the old element behind. If metaType is
     * UNKNOWN, the old type is cleared and nothing new is set, so the next getMetaType returns
     * UNKNOWN.
     */
    public void setFaultVariableType(MetaType metaType, QName type) {
        // clear the previous fault variable type
        MetaType currentMetaType = getMetaType();
        
        if (currentMetaType == MetaType.ELEMENT) {
            setPropertyFromDesignModel(PropertyCode.PC_FAULT_ELEMENT, null);
        }
        else if (currentMetaType == MetaType.MESSAGE_TYPE) {
            setPropertyFromDesignModel(PropertyCode.PC_FAULT_MESSAGE_TYPE, null);
        }
        // set the new fault variable type
        if (metaType == MetaType.ELEMENT) {
            setFaultElement(type);
        }
        else if (metaType == MetaType.MESSAGE_TYPE) {
            setFaultMessageType(type);
        }
    }

    
    /**
     * Returns null when this catch has no parent. When the parent is an Invoke, the result is that
     * invoke's WSDL faults, which can itself be null if the invoke has no operation or fault
     * collection. Otherwise the result is a list, possibly empty, of faults from invokes anywhere
     * under the nearest enclosing scope.
     */
    public Collection<ICatchWSDLFault> getWSDLFaults() {        
        DefaultProcessModelObject pmo = getParent();
        if (pmo == null) {
            return null;
        }
        
        Collection<ICatchWSDLFault> wsdlFaults = null;
        
        if (pmo instanceof Invoke) {
            wsdlFaults = getInvokeFaults((Invoke) pmo);
        }
        else {
            wsdlFaults = new ArrayList<ICatchWSDLFault>();
    
            // Walks up from the parent one level at a time and stops at the first IScope.
            // Typically the parent is FaultHandlers and its parent is the scope, so a single step
            // is taken. If the starting parent is already a scope, the loop does not run and the
            // list stays empty.
            for(; pmo != null && !(pmo instanceof IScope); ) {
                pmo = pmo.getParent();
                // A scope that is not also an IEntityParent ends the loop through its condition
                // without contributing faults.
                if ((pmo instanceof IScope) && (pmo instanceof IEntityParent)) {
                    IEntityParent activityScope = (IEntityParent) pmo;
                    Collection<ICatchWSDLFault> parentFaults =
                        getActivityParentInvokeFaults(activityScope);
                    if (parentFaults != null) {
                        wsdlFaults.addAll(parentFaults);
                    }
                    break;
                }
            }
        }

        if (wsdlFaults != null) {
            // remove all duplicates
            Set<QName> faultQNames = new HashSet<QName>();
            Collection<ICatchWSDLFault> duplicateFaults = new ArrayList<ICatchWSDLFault>();
            
            // HashSet.add returns false for a QName already seen, so only second and later
            // occurrences are marked. For example, faults A, B and a second fault named like A
            // give duplicates [A2] and a final list [A, B].
            for (ICatchWSDLFault fault : wsdlFaults) {
                if (!faultQNames.add(fault.getFaultQName())) {
                    duplicateFaults.add(fault);
                }
            }
            
            for (ICatchWSDLFault duplicateFault : duplicateFaults) {
                // CatchWSDLFault does not override equals, so remove matches by identity and drops
                // exactly the marked instance, keeping the first fault of each name.
                wsdlFaults.remove(duplicateFault);
            }
        }

        return wsdlFaults;
    }

    /**
     * Returns null only when there is no parent. Otherwise it uses the same upward walk as
     * getWSDLFaults to find the nearest enclosing scope and gathers the faults of every throw
     * activity beneath it, including throws inside that scope's own fault handlers. Duplicates by
     * fault QName are then dropped, keeping the first occurrence of each.
     */
    public Collection<ICatchApplicationFault> getApplicationFaults() {
        DefaultProcessModelObject pmo = getParent();
        if (pmo == null) {
            return null;
        }
    
        Collection<ICatchApplicationFault> appFaults = new ArrayList<ICatchApplicationFault>();

        for(; pmo != null && !(pmo instanceof IScope); ) {
            pmo = pmo.getParent();
            if ((pmo instanceof IScope) && (pmo instanceof IEntityParent)) {
                IEntityParent activityScope = (IEntityParent) pmo;
                Collection<ICatchApplicationFault> parentFaults =
                    getActivityParentThrowFaults(activityScope);
                if (parentFaults != null) {
                    appFaults.addAll(parentFaults);
                }
                break;
            }
        }

        if (appFaults != null) {
            // remove all duplicates
            Set<QName> faultQNames = new HashSet<QName>();
            Collection<ICatchApplicationFault> duplicateFaults = new ArrayList<ICatchApplicationFault>();
            
            for (ICatchApplicationFault fault : appFaults) {
                if (!faultQNames.add(fault.getFaultQName())) {
                    duplicateFaults.add(fault);
                }
            }
            
            for (ICatchApplicationFault duplicateFault : duplicateFaults) {
                appFaults.remove(duplicateFault);
            }
        }

        return appFaults;
    }
    
    /**
     * Builds one CatchStandardFault per name in IStandardFaults.FAULT_NAMES, in sorted order.
     */
    public Collection<ICatchStandardFault> getStandardFaults() {
        Collection<ICatchStandardFault> standardFaults = new ArrayList<ICatchStandardFault>();

        String[] standardFaultNames = IStandardFaults.FAULT_NAMES;
        // Arrays.sort orders the array itself, so the resulting list comes out alphabetical by
        // local name.
        Arrays.sort(standardFaultNames);
        for (String standardFaultName : standardFaultNames) {
            // The invoke execution fault keeps its own predefined QName and namespace. Every other
            // name is placed in the WS-BPEL 2.0 executable process namespace.
            if (standardFaultName.equals(BPELConstants.SYSTEM_INVOKE_EXECUTION_FAULT.getLocalPart())) {
                standardFaults.add(
                        new CatchStandardFault(BPELConstants.SYSTEM_INVOKE_EXECUTION_FAULT));
            }
            else {
                standardFaults.add(new CatchStandardFault(new QName(
                        "http://docs.oasis-open.org/wsbpel/2.0/process/executable", //$NON-NLS-1$
                        standardFaultName)));
            }
        }
        
        return standardFaults;
    }

    /**
     * Returns null when the invoke has no WSDL operation or the operation returns no fault
     * collection. An operation with zero faults yields an empty list.
     */
    private Collection<ICatchWSDLFault> getInvokeFaults(Invoke invoke) {
        IWSDLOperation operation = invoke.getWSDLOperation();
        if (operation != null) {
            Collection<? extends IWSDLFault> faults = operation.getFaults();
            if (faults != null) {
                List<ICatchWSDLFault> wsdlFaults = new ArrayList<ICatchWSDLFault>();
                
                Iterator<? extends IWSDLFault> iter = faults.iterator();
                for (; iter.hasNext(); ) {
                    IWSDLFault fault = iter.next();
                    // Each fault QName pairs the namespace of the port type that encloses the
                    // operation with the fault's own local name. The fault type recorded beside it
                    // is the QName of the fault's message.
                    QName faultQName = new QName(fault.getEnclosingOperation()
                                                      .getEnclosingPortType()
                                                      .getQName()
                                                      .getNamespaceURI(), fault.getName());
                    wsdlFaults.add(new CatchWSDLFault(faultQName, fault.getMessage().getQName()));
                }
                
                return wsdlFaults;
            }
        }
        return null;
    }

    /**
     * Looks only at the single activity held by this parent. An invoke contributes its own faults,
     * and a group or nested parent is searched recursively. Any other activity adds nothing, and
     * the result is then an empty list, not null.
     */
    private Collection<ICatchWSDLFault> getActivityParentInvokeFaults(IEntityParent parent) {
        if (parent == null) {
            return null;
        }
        
        Collection<ICatchWSDLFault> faults = new ArrayList<ICatchWSDLFault>();
        IEntity activity = parent.getEntity();
        
        Collection<ICatchWSDLFault> activityFaults = null;
        
        if (activity instanceof Invoke) {
            activityFaults = getInvokeFaults((Invoke) activity);
            if (activityFaults != null) {
                faults.addAll(activityFaults);
            }
        }
        else if (activity instanceof IEntityGroup) {
            activityFaults = getActivityGroupInvokeFaults((IEntityGroup) activity);
            if (activityFaults != null) {
                faults.addAll(activityFaults);
            }
        }
        else if (activity instanceof IEntityParent){
            activityFaults = getActivityParentInvokeFaults((IEntityParent) activity);
            if (activityFaults != null) {
                faults.addAll(activityFaults);
            }
        }
        
        return faults;
    }

    /**
     * Searches a group in three passes: its direct invoke children, then children that hold one
     * activity, then nested groups, each pass recursing as needed. Faults are appended in that
     * order, and duplicates are left for getWSDLFaults to remove.
     */
    private Collection<ICatchWSDLFault> getActivityGroupInvokeFaults(IEntityGroup group) {
        if (group == null) {
            return null;
        }
        
        Collection<ICatchWSDLFault> faults = new ArrayList<ICatchWSDLFault>();
        Collection<ICatchWSDLFault> activityFaults = null;
        List activities;
        
        // <invoke> activities
        if ((activities = group.getChildren(Invoke.class)) != null) {
            for (Invoke activity : (List<Invoke>) activities) {
                activityFaults = getInvokeFaults(activity);
                if (activityFaults != null) {
                    faults.addAll(activityFaults);
                }
            }
        }
        
       // activity parents containing <invoke>
        if ((activities = group.getChildren(IEntityParent.class)) != null) {
            for (IEntityParent activity : (List<IEntityParent>) activities) {
                activityFaults = getActivityParentInvokeFaults(activity);
                if (activityFaults != null) {
                    faults.addAll(activityFaults);
                }
            }
        }

        // recurse activity groups
        if ((activities = group.getChildren(IEntityGroup.class)) != null) {
            for (IEntityGroup activity : (List<IEntityGroup>) activities) {
                activityFaults = getActivityGroupInvokeFaults(activity);
                if (activityFaults != null) {
                    faults.addAll(activityFaults);
                }
            }
        }
        
        
        return faults;
    }
    
    /**
     * Gathers application faults under one activity parent in three steps. First the held
     * activity: a throw adds its fault, a nested parent or group is searched. Then, for a scope,
     * its catch-all and catch handlers. Last, every IEntityParent child. The same throw can be
     * reached by more than one path; the caller deduplicates by QName.
     */
    private Collection<ICatchApplicationFault> getActivityParentThrowFaults(IEntityParent activityParent) {
        if (activityParent == null) {
            return null;
        }
        
        Collection<ICatchApplicationFault> faults = new ArrayList<ICatchApplicationFault>();
        IEntity activity = activityParent.getEntity();
        
        Collection<ICatchApplicationFault> activityFaults = null;
        ICatchApplicationFault fault = null;
        
        if (activity instanceof IThrow) {
            fault = getThrowFault((IThrow)activity);
            if (fault != null) {
                faults.add(fault);
            }
        }
        else if (activity instanceof IEntityParent){
            activityFaults = getActivityParentThrowFaults((IEntityParent) activity);
            if (activityFaults != null) {
                faults.addAll(activityFaults);
            }
        }
        else if (activity instanceof IEntityGroup) {
            activityFaults = getActivityGroupThrowFaults((IEntityGroup) activity);
            if (activityFaults != null) {
                faults.addAll(activityFaults);
            }
        }
        
        // recurse and add in own child fault handler activities 
        if ((activityParent instanceof Scope) &&
            !(activityParent instanceof Process)) {
            // for Scope activities (not Processes), include the faults thrown
            // within any of its fault handlers
            FaultHandlers faultHandlers = (FaultHandlers) ((Scope)activityParent).getFaultHandlers();
            // A scope with no fault handlers skips this step. The catch-all is searched first,
            // then each IBPELCatch child in list order.
            if (faultHandlers != null) {
                IBPELCatchAll catchall = faultHandlers.getCatchAll(); 
                if (catchall != null) {
                    activityFaults = (getActivityParentThrowFaults(catchall));
                    if (activityFaults != null) {
                        faults.addAll(activityFaults);
                    }
                }
                
                List<? extends IBPELCatch> catchBlocks = (List<? extends IBPELCatch>)
                                                             faultHandlers.getChildren(IBPELCatch.class);
                for (IBPELCatch catchBlock : catchBlocks) {
                    activityFaults = getActivityParentThrowFaults(catchBlock);
                    if (activityFaults != null) {
                        faults.addAll(activityFaults);
                    }
                }
            }
        }
        
        // recurse child activity parents
        List activities = null;
        // Child lookup happens whether or not the held activity was already searched above, so
        // nested parents are also reached through this path.
        if (((activities = activityParent.getChildren(IEntityParent.class)) != null) &&
               (activities.size() > 0)) {
            for (IEntityParent activityParentChild : (List<IEntityParent>) activities) {
                activityFaults = getActivityParentThrowFaults(activityParentChild);
                if (activityFaults != null) {
                    faults.addAll(activityFaults);
                }
            }
        }

        return faults;
    }
    
    /**
     * Mirrors getActivityGroupInvokeFaults: direct throw children first, then activity parents,
     * then nested groups, with results appended in that order.
     */
    private Collection<ICatchApplicationFault> getActivityGroupThrowFaults(IEntityGroup group) {
        if (group == null) {
            return null;
        }
        
        Collection<ICatchApplicationFault> faults = new ArrayList<ICatchApplicationFault>();
        Collection<ICatchApplicationFault> activityFaults = null;
        List activities;

        ICatchApplicationFault fault = null;
        
        // throw activities
        if ((activities = group.getChildren(IThrow.class)) != null) {
            for (IThrow activity : (List<IThrow>) activities) {
                fault = getThrowFault(activity);
                if (fault != null) {
                    faults.add(fault);
                }
            }
        }
        
        // process activity parents
        if ((activities = group.getChildren(IEntityParent.class)) != null) {
            for (IEntityParent activity : (List<IEntityParent>) activities) {
                activityFaults = getActivityParentThrowFaults(activity);
                if (activityFaults != null) {
                    faults.addAll(activityFaults);
                }
            }
        }

        // recurse child activity groups
        if ((activities = group.getChildren(IEntityGroup.class)) != null) {
            for (IEntityGroup activity : (List<IEntityGroup>) activities) {
                activityFaults = getActivityGroupThrowFaults(activity);
                if (activityFaults != null) {
                    faults.addAll(activityFaults);
                }
            }
        }
        
        return faults;
    }
    
    /**
     * Returns null for a throw with no fault QName, so callers skip it. The variable name is
     * copied as is and may be null.
     */
    private ICatchApplicationFault getThrowFault(IThrow throwActivity) {
        ICatchApplicationFault fault = null;
        
        QName faultQName = throwActivity.getFaultQName();
        String faultVariableName = throwActivity.getVariable();

        if (faultQName != null) {
            fault = new CatchApplicationFault(faultQName, faultVariableName);
        }
        return fault;
    }

    /**
     * Immutable record of a fault raised by a throw activity: its QName and the name of the
     * variable the throw uses.
     */
    private static class CatchApplicationFault
                                implements ICatchApplicationFault
    {
        private QName mFaultQName = null;
        private String mVariableName = null;

        public CatchApplicationFault(QName faultQName,
                                     String variableName) 
        {
            mFaultQName = faultQName;
            mVariableName = variableName;
        }
        public QName getFaultQName() {
            return mFaultQName;
        }
        
        public String getVariableName() {
            return mVariableName;
        }
        
        public CatchFaultType getFaultMetaType() {
            return CatchFaultType.APPLICATION;
        }
    }
    
    /**
     * Immutable record of one standard BPEL fault, identified only by its QName.
     */
    private static class CatchStandardFault
                                implements ICatchStandardFault
    {
        private QName mFaultQName = null;

        public CatchStandardFault(QName faultQName) 
        {
            mFaultQName = faultQName;
        }
        public QName getFaultQName() {
            return mFaultQName;
        }
        
        public CatchFaultType getFaultMetaType() {
            return CatchFaultType.STANDARD;
        }
    }

    /**
     * Immutable record of a fault declared on a WSDL operation: its QName and the QName of its
     * message type. It is compared by identity, as getWSDLFaults relies on.
     */
    public static class CatchWSDLFault
                                implements ICatchWSDLFault
    {
        private QName mFaultQName = null;
        private QName mFaultType = null;

        public CatchWSDLFault(QName faultQName,
                                QName faultType) 
        {
            mFaultQName = faultQName;
            mFaultType = faultType;
        }
        public QName getFaultQName() {
            return mFaultQName;
        }
        
        public QName getFaultType() {
            return mFaultType;
        }
        
        public CatchFaultType getFaultMetaType() {
            return CatchFaultType.WSDL;
        }
    }
    
    /**
     * Variable view of the catch's fault variable. It holds no data of its own: every getter and
     * setter forwards to the owning Catch, so renaming or retyping it changes the catch's
     * properties.
     */
    private class FaultVariable extends BPELDefaultProcessModelObject
                                implements IVariable, IFaultVariable
    {
        private Catch mCatch = null;
            
        public FaultVariable(Catch parent) {
            mCatch = parent;
        }
        
        public String getName() {
            return mCatch.getFaultVariableName();
        }
        
        public MetaType getMetaType() {
            return mCatch.getMetaType();
        }
        
        public QName getTypeQName() {
            return mCatch.getFaultTypeQName();
        }
        
        public String getTypeStringName() {
            return mCatch.getFaultTypeStringName();
        }
        
        /**
         * Goes through setFaultVariableName, so setting a name for the first time also registers
         * the variable with the enclosing scope.
         */
        public void setName(String name) {
            mCatch.setFaultVariableName(name);
        }
        
        /**
         * Display name and name are the same value; setting either writes the catch's fault
         * variable name.
         */
        public String getDisplayName() {
            return getName();
        }
        
        public void setDisplayName(String displayName) {
            setName(displayName);
        }
        
        public void setVariableType(MetaType metaType, QName type) {
            mCatch.setFaultVariableType(metaType, type);
        }

        /**
         * Called by Catch.firePropertyChangeEvent so listeners on the variable see a NAME event
         * when the catch's fault variable name changes.
         */
        public void fireFaultVariableNameChanged() {
                firePropertyChangeEvent(PropType.NAME);
        }
        
        /**
         * Called by Catch.firePropertyChangeEvent for both element and message type changes,
         * reported on the variable as a VARIABLE_METATYPE event.
         */
        public void fireFaultVariableTypeChanged() {
            firePropertyChangeEvent(PropType.VARIABLE_METATYPE);
        }
    }
    
        /**
     * Fires a property change event using the specified property event type.
     */
    @Override
    protected void firePropertyChangeEvent(PropType propType) {
        // The catch's own listeners are notified first, then the event is mirrored onto the fault
        // variable.
        super.firePropertyChangeEvent(propType);
        
        FaultVariable variable = (FaultVariable) getVariable();

        // Covers any event raised before initFaultVariable has stored the variable.
        if (variable == null) {
            return;
        }
        
        // Only fault variable name and fault type changes are forwarded; other property types
        // reach just the catch's listeners.
        if (propType == PropType.FAULT_VARIABLE) {
            variable.fireFaultVariableNameChanged();
        }
        else if (propType == PropType.FAULT_ELEMENT_TYPE ||
                 propType == PropType.FAULT_MESSAGE_TYPE) {
            variable.fireFaultVariableTypeChanged();
        }
    }

    private QName getFaultMessageType() {
        return getQNameProperty(PropertyCode.PC_FAULT_MESSAGE_TYPE);
    }
    
    private QName getFaultElement() {
        return getQNameProperty(PropertyCode.PC_FAULT_ELEMENT);
    }
    
    private void setFaultMessageType(QName faultVariableType) {
        setPropertyFromDesignModel(PropertyCode.PC_FAULT_MESSAGE_TYPE, faultVariableType);
    }
    
    private void setFaultElement(QName faultVariableType) {
        setPropertyFromDesignModel(PropertyCode.PC_FAULT_ELEMENT, faultVariableType);
    }
    
    /**
     * Stores the FaultVariable through the design-model property setter, so getVariable returns
     * this same instance for the life of the catch.
     */
    private void initFaultVariable() {
        FaultVariable faultVary = new FaultVariable(this);
        setPropertyFromDesignModel(PropertyCode.PC_CATCH_VARIABLE, faultVary);
    }

    
    /**
     * Stores only the name; getVariables and getVariablesInScope build the SOAP fault variable
     * from it each time they are called.
     */
    public void setSoapFault(String soapFaultVariableName) {
        setPropertyFromDesignModel(PropertyCode.PC_SOAPFAULT_VARIABLE, soapFaultVariableName);
    }
    
    public String getSoapFaultVariable() {
        return getStringProperty(PropertyCode.PC_SOAPFAULT_VARIABLE);
    }

    /**
     * Reports false for every catch block.
     */
    public boolean canBreak() {
        return false;
    }
}
