package com.bea.alsb.process.bpel.core.design;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLBinding;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.core.design.activities.IReceive;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;

import java.util.Collection;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;

/**
 * Resolves elements, types, messages, port types and bindings across flow and user definitions.
 * The find methods check the flow schemas and WSDLs first, so a flow definition wins when the same
 * QName appears in both.
 */
public interface IProcessMetadata 
{
	
   /**
    * Returns all the P_L files in the resolver
    * 
    */
   Collection<IFile> getFiles();
   
   /*
    * Returns true if the Element is defined in the Flow Schemas
    * 
    */
	public boolean isElementDefinedInFlowSchemas(QName elementQName);
	
	/*
	 * Returns true if the Type is defined in the Flow Schemas
	 * 
	 */
	public boolean isTypeDefinedInFlowSchemas(QName elementQName);
	
	/*
	 * Returns true if the Message is defined in the Flow WSDLs
	 * 
	 */
	public boolean isMessageDefinedInFlowWSDLs(QName messageQName);
	

   /**
    * Searches all files for global element with supplied qname and returns its file.
    * @param qname. Must not be null
    * @return IFile
    */
   IFile findFileForGlobalElement(QName qname);
   
   /**
    * Searches all files for global type with supplied qname and returns its file.
    * @param qname
    * @return IFile
    */
   IFile findFileForGlobalType(QName qname);
   
   
   /*
    * Returns a IXSDElement
    * @param qname of the element
    * 
    * First looks in the Flow Schemas
    * then looks in the user Schemas
    * 
    */
   IXSDElement findSchemaElement(QName qname);

   /*
    * Returns a IXSDType
    * @param qname of the type
    * 
    * First looks in the Flow Schemas
    * then looks in the user Schemas
    * 
    */
   IXSDType findSchemaType(QName qname);
   
   /*
    * Returns a WSDLMessage
    * 
    * @param qname of the message
    * 
    * First looks in the Flow WSDLs
    * then looks in the user WSDLs
    */
   IWSDLMessage findMessage(QName qname);
   
   /*
    * Returns a WSDLPortType
    * 
    * @param qname of the PortType
    * 
    * First looks in the Flow WSDLs
    * then looks in the user WSDLs
    */
   IWSDLPortType findPortType(QName qname);   
   
   /*
    * Returns a WSDLBinding
    * 
    * @param qname of the binding
    * 
    * First looks in the Flow WSDLs
    * then looks in the user WSDLs
    */
   IWSDLBinding findWSDLBinding(QName qname);
   
   /*
    * Returns all Receive objects
    */
   Collection<? extends IReceive> getReceiveObjects();
   
   /*
    * Returns all Invoke objects
    */   
   Collection<? extends IInvoke> getInvokeObjects();   
   
   /*
    * Returns collection of all Replies
    * 
    */
   Collection<? extends IReply> getReplyObjects();
   
   /*
    * Returns the Flow WSDL file.
    */
   IFile getFlowFile();
   
    /**
     * Unlike the rest of this interface, this returns a ProcessMetaData from the BPEL compiler
     * package rather than a design-model object, so callers depend on that package.
     */
    ProcessMetaData getValidationProcessMetadata();
}
