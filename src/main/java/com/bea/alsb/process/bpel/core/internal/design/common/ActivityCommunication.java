package com.bea.alsb.process.bpel.core.internal.design.common;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.internal.design.activities.DefaultActivity;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.Collection;
import java.util.Iterator;

import javax.xml.namespace.QName;

/**
 * The base class for InvokeActivity, ReceiveActivity and ReplyActivity.
 *
 */
public abstract class ActivityCommunication extends DefaultActivity implements ICommunication
{
    /**
     * Constructs a new ActivityCommunication.
     *
     * @param processModel the process model
     * @param node the underlying [interface] node.
     */
	public ActivityCommunication(IProcessModel processModel, ISourceNode node)
	{
		super(processModel, node);
	}

    /**
     * Gets the name of the referenced partner link.
     * @return the name of the referenced partner link
     */
	public String getPartnerLinkName()
	{
		return getStringProperty(PropertyCode.PC_PARTNER_LINK);
	}

    /**
     * Gets the name of the operation.
     * @return the name of the operation
     */
	public String getOperationName()
	{
		return getStringProperty(PropertyCode.PC_OPERATION_NAME_CODE);
	}

    /**
     * Sets the operation name.
     * @param operationName the name of the operation
     */
	public void setOperationName(String operationName)
	{
		setPropertyFromDesignModel(PropertyCode.PC_OPERATION_NAME_CODE, operationName);
	}

    /**
     * Sets the partner link name. <br>
     * The port type of the communication activity is set by the partner link. If the communication activity is an receive 
     * or a reply, my role is used. Otherwise, if the communication activity is an invoke, partner role is used. 
     * @param partnerLinkName the partner link name
     */
	public void setPartnerLinkName(String partnerLinkName)
	{
		setPropertyFromDesignModel(PropertyCode.PC_PARTNER_LINK, partnerLinkName);
		// The new name is stored first. A null name clears the port type, because no partner link
		// can supply one.
		if (partnerLinkName == null)
		{
			// if the partner link is removed, the port type of the communication does not make sense any more
			setPortType(null);
		}

		// get partner link object and set port type name		
		NodeCode nodeCode = getNodeCode();

        // Only a partner link whose name matches exactly is used. If none matches, the stored port
        // type keeps its previous value.
        Collection partnerLinkList = getPartnerLinksInScope(true);
        if ((partnerLinkList != null) && (partnerLinkName != null))
        {
            for (Iterator iterator=partnerLinkList.iterator(); iterator.hasNext(); )
            {
                IPartnerLink theObject = (IPartnerLink)iterator.next();
                if (theObject.getName().equals(partnerLinkName))
                {
                    IWSDLPortType wsdlPortType = null;
                    // Receive and reply take the port type from my role, and invoke from partner
                    // role. Any other node code leaves the port type unchanged.
                    if ((nodeCode == NodeCode.NC_RECEIVE_CODE) || (nodeCode == NodeCode.NC_REPLY_CODE))
                    {
                    	// use MyRole
                        wsdlPortType = theObject.getMyRolePortType();
                        // A role without a port type also leaves the stored port type unchanged.
                        if (wsdlPortType != null)
                        {
                            setPortType(wsdlPortType.getQName());
                        }
                    }
                    else if(nodeCode == NodeCode.NC_INVOKE_CODE)
                    {
                    	// use PartnerRole
                        wsdlPortType = theObject.getPartnerRolePortType();
                        if (wsdlPortType != null)
                        {
                            setPortType(wsdlPortType.getQName());
                        }
                    }

                    // The search stops at the first partner link with a matching name, even if it
                    // gave no port type.
                    break;
                }
            }
        }
	}

    /**
     * Resolves the operation named by the operation property on the role's port type of the
     * referenced partner link. Returns null if either name is unset, or if no partner link in
     * scope has a matching operation.
     */
    public IWSDLOperation getWSDLOperation()
    {
    	String partnerLinkName = getPartnerLinkName();
    	String operationName = getOperationName();
    	if (partnerLinkName == null || operationName == null)
    	{
    		return null;
    	}
    	
		NodeCode nodeCode = getNodeCode();

    	IWSDLOperation wsdlOperation = null;

        Collection partnerLinkList = getPartnerLinksInScope(true);
        if ((partnerLinkList != null) && (partnerLinkName != null))
        {
        	for (Iterator iterator=partnerLinkList.iterator(); iterator.hasNext(); )
        	{
        		IPartnerLink theObject = (IPartnerLink)iterator.next();
        		// Unlike setPartnerLinkName, this search goes past a matching partner link that
        		// lacks the operation.
        		if (theObject.getName().equals(partnerLinkName))
        		{
        			IWSDLPortType wsdlPortType = null;
        			if ((nodeCode == NodeCode.NC_RECEIVE_CODE) || (nodeCode == NodeCode.NC_REPLY_CODE))
        			{
        				// use MyRole
        				wsdlPortType = theObject.getMyRolePortType();
        			}
        			else if(nodeCode == NodeCode.NC_INVOKE_CODE)
        			{
        				// use PartnerRole
        				wsdlPortType = theObject.getPartnerRolePortType();
        			}
        			if (wsdlPortType != null)
        			{
        				// find operation
        				Collection operations = wsdlPortType.getOperations();
        				if (operations != null)
        				{
        					for (Iterator iter = operations.iterator(); iter.hasNext(); )
        					{
        						IWSDLOperation wsdlOper = (IWSDLOperation)iter.next();
        						// operationName is known to be non-null here, so an operation with
        						// a null name never matches and never throws.
        						if (operationName.equals(wsdlOper.getName()))
        						{
        							wsdlOperation = wsdlOper;
        							break;
        						}
        					}
        				}
        			}

        			// keep looking in further partner links of the same name until the operation is found
        			if (wsdlOperation != null)
        			{
        				break;
        			}
        		}
        	}
        }
        
        return wsdlOperation;
    }
    
    /**
     * Sets the port type of the communication activity.
     * @param portType the port type of the communication activity.
     */
    private void setPortType(QName portType)
    {
    	setPropertyFromDesignModel(PropertyCode.PC_PORT_TYPE_NAME_CODE, portType);
    }
}
