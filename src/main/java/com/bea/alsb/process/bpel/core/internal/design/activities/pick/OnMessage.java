/*
 * Models a pick branch that waits for a message. Partner link, operation, variable and display
 * name are string properties, and the body entity defaults to a new Sequence. Correlations live in
 * a Correlations child found by node code; the first addCorrelation creates it, and
 * removeCorrelations removes it whole. Setting the partner link copies the my-role port type name
 * from a matching in-scope partner link, and getWSDLOperation resolves the operation by matching
 * names against those links' port types. Registered communication listeners receive correlation
 * add and remove notifications.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.pick;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.process.bpel.core.design.activities.pick.IOnMessage;
import com.bea.alsb.process.bpel.core.design.correlations.ICorrelation;
import com.bea.alsb.process.bpel.core.design.events.ICommunicationListener;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.activities.DefaultActivity;
import com.bea.alsb.process.bpel.core.internal.design.activities.Sequence;
import com.bea.alsb.process.bpel.core.internal.design.common.ActivityParent;
import com.bea.alsb.process.bpel.core.internal.design.correlations.Correlations;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

public class OnMessage extends ActivityParent implements IOnMessage 
{
   /**
    * Listeners are notified in registration order. Duplicates are kept, so a listener added twice
    * is called twice, and removeCommunicationListener drops only its first occurrence.
    */
   protected ArrayList<ICommunicationListener> commnListeners = new ArrayList<ICommunicationListener>();
    
    public OnMessage(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }
    
    /**
     * The default body is a Sequence that is initialized before it is set as the entity.
     */
    public void initializeDefault() {
        DefaultActivity entity = new Sequence(processModel, null);
        entity.initializeDefault();
        setEntity(entity);
    }
    
    public String getDisplayName() {
        return getStringProperty(PropertyCode.PC_DISPLAY_NAME);
    }
    
    public void setDisplayName(String value) {
        setPropertyFromDesignModel(PropertyCode.PC_DISPLAY_NAME, value);
    }
    
    public String getVariableName() {
        return getStringProperty(PropertyCode.PC_VARIABLE);
    }
    
    public void setVariableName(String value) {
        setPropertyFromDesignModel(PropertyCode.PC_VARIABLE, value);
    }
    
    public String getPartnerLinkName() {
        return getStringProperty(PropertyCode.PC_PARTNER_LINK);
    }

    public String getOperationName() {
        return getStringProperty(PropertyCode.PC_OPERATION_NAME_CODE);
    }

    public void setOperationName(String value) {
        setPropertyFromDesignModel(PropertyCode.PC_OPERATION_NAME_CODE, value);
    }
    
    public List<? extends ICorrelation> getCorrelations() 
    {
      ProcessModel processModel = (ProcessModel)this.processModel;
      
      // The Correlations child is located by node code among this object's children; if none
      // exists, an empty immutable list is returned rather than null.
      DefaultProcessModelObject correlNode = processModel.findChild(this, NodeCode.NC_CORRELATIONS_CODE);
      
      if (correlNode != null) {
        Correlations correlations = (Correlations)correlNode;
        
        return correlations.getCorrelations();
      }
      
      return Collections.emptyList();
    }
    
    public void setPartnerLinkName(String value) 
    {
      setPropertyFromDesignModel(PropertyCode.PC_PARTNER_LINK, value);
      
      // A null name clears the port type, and the scope search below is then skipped.
      if (value == null) {
        setPortType(null);
      }
      
      Collection<?> partnerLinksInScope = getPartnerLinksInScope(true); 
      
      if(partnerLinksInScope == null) return;
      
      if(value == null) return;

      // Every in-scope link is checked with no early exit, so when several links share the name,
      // the last one with a my-role port type wins. If no link matches, the port type keeps its
      // previous value.
      for (Iterator<?> it = partnerLinksInScope.iterator(); it.hasNext(); ) {
        IPartnerLink plink = (IPartnerLink) it.next();
        if(plink.getName().equals(value)) {
          IWSDLPortType portType = plink.getMyRolePortType();
          if(portType != null) {
            setPortType(portType.getQName());
          }
        }
      }
    }
    
    public ICorrelation addCorrelation(String pathName, String set, String initiate) 
    {
      Correlations correlations = (Correlations)((ProcessModel)processModel).findChild(this, NodeCode.NC_CORRELATIONS_CODE);
      
      // Create the Correlations container on first use so that later calls reuse it; it is
      // inserted with a null anchor.
      if (correlations == null) {
        correlations = new Correlations(processModel, null);
        insertProcessModelObject(null, correlations);
      }
      
      return correlations.addCorrelation(pathName, set, initiate);
    }
    
    public void correlationAdded(ICorrelation c) 
    {
      for(ICommunicationListener ael : commnListeners){
        ael.correlationAdded(c);
      }
    }

    public void correlationRemoved(ICorrelation c) 
    {
      for(ICommunicationListener ael : commnListeners){
        ael.correlationRemoved(c);
      }
    }
    
    public void addCommunicationListener(ICommunicationListener c) 
    {
      commnListeners.add(c);
    }
    
    public void removeCommunicationListener(ICommunicationListener c) 
    {
      commnListeners.remove(c);
    }
    
    public void removeCorrelations() 
    {
      ProcessModel processModel = (ProcessModel)this.processModel;
      
      DefaultProcessModelObject correlNode = processModel.findChild(this, NodeCode.NC_CORRELATIONS_CODE);
      
      if (correlNode != null) {
        // Removing the whole child drops every correlation at once; nothing happens when no
        // Correlations child exists.
        correlNode.removeFromParent(); // Do all the remove firings
      }
    }
    
    /**
     * The port type name is stored as a QName property value, and null clears it.
     */
    private void setPortType(QName qname) {
      setPropertyFromDesignModel(PropertyCode.PC_PORT_TYPE_NAME_CODE, qname);
    }
    
    /**
     * Gives null when the partner link or operation name is unset, when no in-scope link has that
     * name, or when no operation matches. The invoke node code uses the partner-role port type,
     * and any other node code, such as this onMessage's, uses the my-role one.
     */
    public IWSDLOperation getWSDLOperation() 
    {
      String partnerLinkName = getPartnerLinkName();
      String operationName = getOperationName();
      
      if(partnerLinkName == null || operationName == null) return null;
      
      // Get the partner link in scope.
      NodeCode nc = getNodeCode();
      
      Collection<?> partnerLinksInScope = getPartnerLinksInScope(true); 
      if(partnerLinksInScope == null) return null;
      
      if(partnerLinkName == null) return null;
      // The first same-named link whose port type holds the operation wins; a same-named link
      // without it lets the search continue to later links.
      for (Iterator<?> it = partnerLinksInScope.iterator(); it.hasNext();) {
        IPartnerLink plink = (IPartnerLink) it.next();
        
        if(plink.getName().equals(partnerLinkName)) {
          // Get the portType definition now
          IWSDLPortType wsdlPortType = null;
          if(nc != NodeCode.NC_INVOKE_CODE) {
            wsdlPortType = plink.getMyRolePortType();
          } else if(nc == NodeCode.NC_INVOKE_CODE) {
            wsdlPortType = plink.getPartnerRolePortType();
          }
          if(wsdlPortType != null) {
            Collection<?> wsdlOperations = wsdlPortType.getOperations();
            if(wsdlOperations != null) {
              for (Iterator<?> iterator = wsdlOperations.iterator(); iterator.hasNext();) {
                IWSDLOperation wsdlOperation = (IWSDLOperation) iterator.next();
                // operationName is the receiver here, so an operation with a null name does not
                // match; within a port type, the first match in iteration order is returned.
                if(operationName.equals(wsdlOperation.getName())) {
                  return wsdlOperation;
                }
              }
            }
          }
        }
      }
      return null;
    }
}
