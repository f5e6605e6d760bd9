/*
 * Models an onEvent handler: a branch whose body is a Sequence and whose partner link, operation,
 * variable and port type are kept as design-model properties. Setting the partner link also
 * derives the port type from the matching in-scope link's my-role port type, and getWSDLOperation
 * uses a similar lookup to resolve the operation. Correlations live in one Correlations child,
 * which is created on the first addCorrelation and removed as a whole by removeCorrelations.
 * Registered communication listeners hear of correlation additions and removals through
 * correlationAdded and correlationRemoved.
 */
package com.bea.alsb.process.bpel.core.internal.design.handler.eventhandler;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.process.bpel.core.design.correlations.ICorrelation;
import com.bea.alsb.process.bpel.core.design.events.ICommunicationListener;
import com.bea.alsb.process.bpel.core.design.handler.eventhandler.IOnEvent;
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

public class OnEvent extends ActivityParent implements IOnEvent {
	
    /**
     * Listeners are called in registration order. Duplicates are kept, so a listener added twice
     * is called twice, and each remove drops only its first occurrence.
     */
    protected ArrayList<ICommunicationListener> commnListeners = new ArrayList<ICommunicationListener>();
    
	public OnEvent(IProcessModel design, ISourceNode source) {
		super(design, source);
	}

	@Override
	public void initializeDefault() {
		// A fresh, initialized Sequence with no source node becomes the body, so the handler
		// starts with somewhere to place activities.
		DefaultActivity entity= new Sequence(processModel, null);
		entity.initializeDefault();
		setEntity(entity);
	}
	
	public String getDisplayName() {
		return getStringProperty(PropertyCode.PC_DISPLAY_NAME);
	}

	
	public void setDisplayName(String displayName) {
		setPropertyFromDesignModel(PropertyCode.PC_DISPLAY_NAME, displayName);
	}
	
	public String getVariableName() {
		return getStringProperty(PropertyCode.PC_VARIABLE);
	}

	public void setVariableName(String variableName) {
		setPropertyFromDesignModel(PropertyCode.PC_VARIABLE,variableName);
	}

	
	public String getPartnerLinkName() {
		return getStringProperty(PropertyCode.PC_PARTNER_LINK);
	}

	
	public String getOperationName() {
		return getStringProperty(PropertyCode.PC_OPERATION_NAME_CODE);
	}

	public void setOperationName(String operationName) {
		setPropertyFromDesignModel(PropertyCode.PC_OPERATION_NAME_CODE, operationName);
	}
	
	public List<? extends ICorrelation> getCorrelations() {
		// The Correlations child is found by node code. When it is absent, an empty immutable list
		// is returned rather than null.
		DefaultProcessModelObject child = ((ProcessModel) processModel).findChild(this, NodeCode.NC_CORRELATIONS_CODE);
		if(child != null) {
			return ((Correlations)child).getCorrelations();
		}
		return Collections.emptyList();
	}

	/**
	 * A null link clears the stored port type. Otherwise the port type comes from each in-scope
	 * link with that name that has a my-role port type, so the last such match wins. When no link
	 * matches, the previously stored port type is left unchanged.
	 */
	public void setPartnerLinkName(String theLink) {
		setPropertyFromDesignModel(PropertyCode.PC_PARTNER_LINK, theLink);
		if(theLink == null) {
			setPortType(null);
		}
		Collection links=getPartnerLinksInScope(true);
		if(links != null && theLink != null) {
			for (Iterator iter = links.iterator(); iter.hasNext();) {
				IPartnerLink link = (IPartnerLink) iter.next();
				if(link.getName().equals(theLink)) {
					IWSDLPortType type=link.getMyRolePortType();
					if(type != null) {
					setPortType(type.getQName());
					}
			
				}
			}
		}
	}

	public ICorrelation addCorrelation(String cSet, String prop, String pattern) {
		// The Correlations child is created lazily on the first call and inserted with a null
		// sibling, which leaves its placement to insertProcessModelObject.
		Correlations correlations= (Correlations) ((ProcessModel)processModel).findChild(this,NodeCode.NC_CORRELATIONS_CODE);;
		if (correlations == null)
		{
			correlations= new Correlations(processModel, null);
			insertProcessModelObject(null, correlations);
		}
		return correlations.addCorrelation(cSet,prop, pattern);
	}
	
	/**
	 * The list is iterated directly, so a listener must not register or unregister itself from
	 * inside this callback or correlationRemoved.
	 */
	public void correlationAdded( ICorrelation corr ) {
	    for(Iterator<ICommunicationListener> iter = commnListeners.iterator(); iter.hasNext();) {
	     iter.next().correlationAdded( corr );    
	    }
	}
	
	public void correlationRemoved( ICorrelation corr ) {
	    for(Iterator<ICommunicationListener> iter = commnListeners.iterator(); iter.hasNext();) {
	     iter.next().correlationRemoved( corr );    
	    }
	}
	
	public void addCommunicationListener( ICommunicationListener listener ) {
	  commnListeners.add(listener); 
	}

	public void removeCommunicationListener( ICommunicationListener listener ) {
	  commnListeners.remove(listener); 
	}

    public void removeCorrelations() {
      Correlations correlations= (Correlations) ((ProcessModel)processModel).findChild(this,NodeCode.NC_CORRELATIONS_CODE);;
      // Removes the whole Correlations child rather than single correlations; nothing happens when
      // there is none.
      if (correlations != null) {
        correlations.removeFromParent();
      }
    }

	
	/**
	 * Stores the port type as a QName, or null to clear it.
	 */
	private void setPortType(QName name) {
		setPropertyFromDesignModel(PropertyCode.PC_PORT_TYPE_NAME_CODE,name);
	}

	/**
	 * Looks the operation up by name on the port type of the named in-scope link. The invoke
	 * node code uses the partner-role port type, and any other node code, such as this onEvent's,
	 * uses the my-role one. Null is returned when the
	 * link or operation name is unset or nothing matches.
	 */
	@Override
	public IWSDLOperation getWSDLOperation() {
      String partnerLink = getPartnerLinkName();
      String opName = getOperationName();
	  if(partnerLink != null && opName != null){
	    NodeCode code = getNodeCode();
	    Collection links=getPartnerLinksInScope(true);
	    if(links != null && partnerLink != null) {
	      for (Iterator iter = links.iterator(); iter.hasNext();) {
	        IPartnerLink link = (IPartnerLink) iter.next();
	        if(link.getName().equals(partnerLink)) {
	          IWSDLPortType type= null;
	          if(code != NodeCode.NC_INVOKE_CODE) {
	            type=link.getMyRolePortType(); 
	          } else		  if(code == NodeCode.NC_INVOKE_CODE) {
	            type=link.getPartnerRolePortType();		
	          }  
	          if(type != null ) {
	            Collection operations = type.getOperations();
	            if(operations != null) {
	              // The first operation whose name equals opName is returned, which also ends the
	              // search over the remaining links.
	              for (Iterator iterator = operations.iterator(); iterator.hasNext();) {
	                IWSDLOperation op = (IWSDLOperation) iterator.next();
	                if(opName.equals(op.getName())) {
	                  return op;
	                }
	              }
	            }
	          }
	        }
	      }
	    }
	  }
	  return null;
	}
}
