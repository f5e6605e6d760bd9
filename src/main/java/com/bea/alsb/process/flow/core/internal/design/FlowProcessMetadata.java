package com.bea.alsb.process.flow.core.internal.design;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLBinding;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModel;
import com.bea.alsb.process.bpel.core.design.IProcessMetadata;
import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.core.design.activities.IReceive;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.flow.core.design.validation.FlowValidationProcessMetadata;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;

import java.util.Collection;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;

/**
 * The Flow process metadata (represents a <flow definition>).<br/>
 * Flow files contain:
 * <ul>
 * <li>references to Process files (and define own Receive/Invoke/Reply/Exit BPEL nodes)</li>
 * <li>references to other Flows.</li>
 * </ul>An interface for accessing the <flow definion> metadata.
 * 
 */
public class FlowProcessMetadata implements IProcessMetadata
{
	/**
	 * In every find method receiveInvokeMetadata is searched first, and processNodeMetadata only
	 * when that returns null.
	 */
	private ReceiveInvokeMetadata receiveInvokeMetadata;
	private ProcessNodeMetadata processNodeMetadata;
	private ReplyExitMetadata replyExitData;
	private IFile mFlowFile;
	/**
	 * Validation view for the compiler. Its message and port type maps come from getFiles() on
	 * this object.
	 */
	private ProcessMetaData processMetadata;

	/**
	 * Constructor.
	 * @param flowFile flow file
	 * @param bpelProcessModel the bpel process model associated with this metadata
	 */
	public FlowProcessMetadata(IFile flowFile, IBPELProcessModel bpelProcessModel)
	{
		processNodeMetadata = new ProcessNodeMetadata(bpelProcessModel, flowFile);
		receiveInvokeMetadata = new ReceiveInvokeMetadata(bpelProcessModel, flowFile);

		mFlowFile = flowFile;
		processNodeMetadata = new ProcessNodeMetadata(bpelProcessModel, flowFile);
		receiveInvokeMetadata = new ReceiveInvokeMetadata(bpelProcessModel, flowFile);
		replyExitData = new ReplyExitMetadata();
		
		// Passes this before construction ends. The FlowValidationProcessMetadata constructor only
		// stores it, so no lookup runs on a half-built object.
		this.processMetadata = new FlowValidationProcessMetadata(this);

		this.mFlowFile = flowFile;
	}

	/**
	 * Only receiveInvokeMetadata has an init step, and the constructor does not call it.
	 */
	public void init()
	{
		receiveInvokeMetadata.init();
	}

	/**
	 * Gets the flow file associated with this metadata.
	 * 
	 * @return an IFile representing the flow file
	 */
	public IFile getFlowFile()
	{
		return mFlowFile;
	}

	/**
	 * Returns true if the given element is defined in one of the referenced flow schemas.
	 * 
	 * @param name the name of the element
	 * @return true if the given element is defined in schemas of the flow
	 */
	public boolean isElementDefinedInFlowSchemas(QName name)
	{
		// Checks receiveInvokeMetadata only, unlike findFileForGlobalElement. A name defined only
		// in process node schemas gives false here.
		return (receiveInvokeMetadata.findFileForGlobalElement(name) != null);
	}

	/**
	 * Returns true if the given type is defined in one of the referenced flow schemas.
	 * 
	 * @param name the name of the type
	 * @return true if the given type is defined in schemas of the flow
	 */
	public boolean isTypeDefinedInFlowSchemas(QName name)
	{
		// Checks receiveInvokeMetadata only, so a type that exists only in process node schemas
		// gives false.
		return (receiveInvokeMetadata.findFileForGlobalType(name) != null);
	}

	/**
	 * Returns true if the given message is defined in one of the referenced flow wsdls.
	 * 
	 * @param name the name of the message
	 * @return true if the given message is defined in wsdls of the flow
	 */
	public boolean isMessageDefinedInFlowWSDLs(QName name)
	{
		// Checks receiveInvokeMetadata only, so a message that exists only in process node WSDLs
		// gives false.
		return (receiveInvokeMetadata.findMessage(name) != null);
	}

	/**
	 * Finds the file describing the element with the given name.
	 * 
	 * @param name the name of the element to find the file for
	 * @return an IFile if the element with the given name could be found, null otherwise
	 */
	public IFile findFileForGlobalElement(QName name)
	{
		// If both sources define the name, the flow's own file is returned.
		IFile result = receiveInvokeMetadata.findFileForGlobalElement(name);
		if(result == null)
		{
			result = processNodeMetadata.findFileForGlobalElement(name);
		}
		return result;
	}

	/**
	 * Finds the file describing the type with the given name.
	 * 
	 * @param name the name of the type to find the file for
	 * @return an IFile if the type with the given name could be found, null otherwise
	 */
	public IFile findFileForGlobalType(QName name)
	{
		IFile file = receiveInvokeMetadata.findFileForGlobalType(name);
		if (file == null)
		{
			//search in process type declarations
			file = processNodeMetadata.findFileForGlobalType(name);
		}

		return file;
	}

	/**
	 * Gets the list of files for the flow
	 * @return a list of files for the flow
	 */
	public Collection<IFile> getFiles()
	{
		// Lists only receiveInvokeMetadata's files, so the validation maps built from this list
		// leave out process node files.
		return receiveInvokeMetadata.getFiles();
	}

	/**
	 * Gets the list of <b>bpel</b> RECEIVE objects of the flow.
	 * @return a list of <b>bpel</b> RECEIVE objects
	 */
	public Collection<? extends IReceive> getReceiveObjects()
	{
		return receiveInvokeMetadata.getReceiveObjects();
	}

	/**
	 * Gets the list of <b>bpel</b> INVOKE objects of the flow.
	 * @return a list of <b>bpel</b> INVOKE objects
	 */
	public Collection<? extends IInvoke> getInvokeObjects()
	{
		return receiveInvokeMetadata.getInvokeObjects();
	}

	/**
	 * Gets the list of <b>bpel</b> REPLY objects of the flow.
	 * @return a list of <b>bpel</b> REPLY objects
	 */
	public Collection<? extends IReply> getReplyObjects()
	{
		// The raw intermediate cast retypes the collection without a compile-time check. An
		// element that is not an IReply fails only when it is read as one.
		return (Collection<? extends IReply>) (Collection) receiveInvokeMetadata.getReplyObjects();
	}

	/**
	 * Find schema type for the given name.
	 * 
	 * @param typeName the name of the type to find
	 * @return the type if a global type with the given name was found, null otherwise
	 */
	public IXSDType findSchemaType(QName typeName)
	{
		// Flow schemas take precedence over process node schemas when both define the name.
		IXSDType retVal = receiveInvokeMetadata.findSchemaType(typeName);
		if(retVal == null)
		{
			retVal = processNodeMetadata.findSchemaType(typeName);
		}

		return retVal;
	}

	/**
	 * Find schema element for the given name.
	 * 
	 * @param elementName the name of the element to find
	 * @return the element if a global element with the given name was found, null otherwise
	 */
	public IXSDElement findSchemaElement(QName elementName)
	{
		IXSDElement xsdElement = receiveInvokeMetadata.findSchemaElement(elementName);
		if(xsdElement == null)
		{
			xsdElement = processNodeMetadata.findSchemaElement(elementName);
		}

		return xsdElement;
	}

	/**
	 * Find wsdl message for the given name.
	 * 
	 * @param messageName the name of the message to find
	 * @return the message if a global message with the given name was found, null otherwise
	 */
	public IWSDLMessage findMessage(QName messageName)
	{
		// The flow's own WSDL message is preferred when both sources define the name.
		IWSDLMessage result = receiveInvokeMetadata.findMessage(messageName);
		if(result == null)
		{
			result = processNodeMetadata.findMessage(messageName);
		}
		return result;
	}

	/**
	 * Find wsdl port type for the given name.
	 * 
	 * @param portTypeName the name of the port type to find
	 * @return the port type if a global port type with the given name was found, null otherwise
	 */
	public IWSDLPortType findPortType(QName portTypeName)
	{
		IWSDLPortType result = receiveInvokeMetadata.findPortType(portTypeName);
		if (result == null)
		{
			result = processNodeMetadata.findPortType(portTypeName);
		}

		return result;
	}

	/**
	 * Find wsdl binding for the given name.
	 * 
	 * @param bindingName the name of the binding to find
	 * @return the binding if a global binding with the given name was found, null otherwise
	 */
	public IWSDLBinding findWSDLBinding(QName bindingName)
	{
		// Same precedence as the other find methods: the flow's own bindings come first.
		IWSDLBinding binding = receiveInvokeMetadata.findWSDLBinding(bindingName);
		if(binding == null)
		{
			binding = processNodeMetadata.findWSDLBinding(bindingName);
		}

		return binding;
	}

	/**
	 * Gets the validation ProcessMetaData for the given process metadata.
	 * 
	 * @return the validation ProcessMetaData
	 */
	public ProcessMetaData getValidationProcessMetadata()
	{
		// Always the same instance, created in the constructor.
		return processMetadata;
	}

	/**
	 * When a child has been inserted into the object model.
	 * 
	 * @param parent the parent
	 * @param child the child
	 * @param next the next sibling
	 */
	public void childInserted(IProcessModelObject parent, IProcessModelObject child, IProcessModelObject next)
	{
		// Receive/invoke tracking is updated before reply/exit tracking.
		receiveInvokeMetadata.childInserted(parent, child, next);
		replyExitData.childInserted(parent, child, next);
	}

	/**
	 * When a child has been removed from the object model.
	 * 
	 * @param parent the parent
	 * @param child the child
	 */
	public void childRemoved(IProcessModelObject parent, IProcessModelObject child)
	{
		// Only receiveInvokeMetadata is told of removals. replyExitData receives insertions only.
		receiveInvokeMetadata.childRemoved(parent, child);
	}
}
