/*
 * Implements `IProcessMetadata` with no data behind it. Every lookup, file getter and collection
 * getter returns null, including `getValidationProcessMetadata`, and every "is defined" check
 * returns false. Callers using this class must therefore expect null instead of empty collections
 * and must treat every name as not found.
 */
package com.bea.alsb.process.bpel.core.internal.design;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLBinding;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.process.bpel.core.design.IProcessMetadata;
import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.core.design.activities.IReceive;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;

import java.util.Collection;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;

public class ProcessMetadata	
	implements IProcessMetadata
{	
	public Set<IWSDLMessage> getMessages()
	{
		return null;
	}
			
	public IFile getFlowFile()
	{
		return null;
	}

	/**
	 * Returns null for any name, including a null one, because the argument is never read.
	 */
	public IFile findFileForGlobalElement(QName name)
	{
		return null;
	}

	public IFile findFileForGlobalType(QName name)
	{
		return null;
	}

	public IWSDLMessage findMessage(QName name)
	{
		return null;
	}

	public IWSDLPortType findPortType(QName name)
	{
		return null;
	}
	
	public IXSDElement findSchemaElement(QName name)
	{
		return null;
	}

	public IXSDType findSchemaType(QName name)
	{
		return null;
	}

	public IWSDLBinding findWSDLBinding(QName name)
	{
		return null;
	}

	/**
	 * The invoke, receive and reply getters return null, not empty collections, so iterating over
	 * their results without a null check fails.
	 */
	public Collection<? extends IInvoke> getInvokeObjects()
	{
		return null;
	}

	public Collection<? extends IReceive>  getReceiveObjects()
	{
		return null;
	}

	public Collection<? extends IReply>  getReplyObjects()
	{
		return null;
	}

	/**
	 * The three definition checks always answer false, whatever name is passed in.
	 */
	public boolean isElementDefinedInFlowSchemas(QName name)
	{
		return false;
	}

	public boolean isMessageDefinedInFlowWSDLs(QName name)
	{
		return false;
	}

	public boolean isTypeDefinedInFlowSchemas(QName name)
	{
		return false;
	}


	public Collection<IFile> getFiles()
	{
		return null;
	} 

	public ProcessMetaData getValidationProcessMetadata()
	{	
		return null;
	}	

}
