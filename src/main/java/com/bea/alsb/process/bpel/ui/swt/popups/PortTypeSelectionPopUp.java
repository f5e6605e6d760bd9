/*
 * Shows a selection tree of WSDL port types and reports the port type the user picks. setInput
 * flattens a WSDL type system into a list of the port types from every definitions object in every
 * namespace, then hands that list to the base popup's tree. The viewer filter hides messages,
 * partner link types, properties and property aliases under definitions nodes. Selection events
 * from the base class are unwrapped into onPortTypeSelection for subclasses to handle.
 */
package com.bea.alsb.process.bpel.ui.swt.popups;

import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELPropertyAlias;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinitions;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.bpel.typesystem.ui.BPELTypeSystemContentProvider;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.ide.typesystem.ui.TypeSystemLabelProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;

public class PortTypeSelectionPopUp extends TypeSystemResourceSelectionPopUp {

	/**
	 * Null input is ignored. A WSDL type system is replaced by a list gathered through
	 * getDefinitions for each namespace, and any other input goes unchanged to the base class,
	 * which accepts only type systems and collections.
	 */
	public void setInput(Object input)
	{
		if (input != null)
		{
			if ( input instanceof IWSDLTypeSystem)
			{
				IWSDLTypeSystem wsdlTypeSystem = (IWSDLTypeSystem)input;
				List portTypes = new ArrayList();
				for(Iterator it = wsdlTypeSystem.getNamespaceURIs().iterator(); it.hasNext(); )
				{
					String ns = (String)it.next();
					for(Iterator itDefs = ((Collection)wsdlTypeSystem.getDefinitions(ns)).iterator(); itDefs.hasNext(); )
					{
						IWSDLDefinitions wsdlDefs = (IWSDLDefinitions)itDefs.next();
						portTypes.addAll(wsdlDefs.getPortTypes());
					}
				}
				super.setInput(portTypes);
			}
			else
			{
				super.setInput(input);
			}
		}
	}

	public PortTypeSelectionPopUp(Shell shell)
	{
		super(shell);
        // These setters act on the tree viewer built in createPopupArea, so the popup area must
        // already exist when the superclass constructor returns.
        setContentProvider(new BPELTypeSystemContentProvider());
        setLabelProvider( new TypeSystemLabelProvider());
        setFilter(new PortTypeViewerFilter());
	}

	private class PortTypeViewerFilter extends ViewerFilter
	{
		public PortTypeViewerFilter()
		{
			super();
		}

		public boolean select(Viewer viewer, Object parentElement, Object element)
		{
			if ( (parentElement instanceof ITypeSystemNode) && (element instanceof ITypeSystemNode) )
			{
				ITypeSystemNode parent = (ITypeSystemNode) parentElement;
				ITypeSystemNode child = (ITypeSystemNode) element;
				if (parent instanceof IWSDLPortType)
				{
					return true;
				}
				else if (parent.getObject() instanceof IWSDLDefinitions)
				{
					if ( (child.getObject() instanceof IWSDLMessage) ||
						 (child.getObject() instanceof IPartnerLinkType) ||
						 (child.getObject() instanceof IBPELProperty) ||
						 (child.getObject() instanceof IBPELPropertyAlias) )
					{
						return false;
					}
					else
					{
						return true;
					}
				}
				else
				{
					return true;
				}
			}
			else
			{
				return true;
			}
		}
	}

    /**
     * Empty hook called with the chosen port type; subclasses override it to react to the
     * selection.
     */
    protected void onPortTypeSelection(IWSDLPortType portType)
    {
    }

    /**
     * Only tree nodes that wrap a port type are passed on; a null selection or any other node is
     * dropped.
     */
    protected void onResourceSelection(Object object)
    {
        if (object instanceof ITypeSystemNode)
        {
            ITypeSystemNode node = (ITypeSystemNode) object;
            if (node.getObject() instanceof IWSDLPortType)
            {
                onPortTypeSelection((IWSDLPortType)node.getObject());
            }
        }
    }
}
