package com.bea.alsb.ws.codec.internal.runtime.soap;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.ICodecContext;
import com.bea.alsb.ws.codec.internal.Messages;
import com.bea.alsb.ws.codec.message.IAbstractMessage;
import com.bea.alsb.ws.codec.wsdl.IWsdlPart;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapMessage;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * This abstract base class holds the common RPC handling code for client & server
 * codecs of SOAP RPC, i.e. in/out of a SOAP body for WS clients or services
 */
public abstract class SoapRpcCodec extends SoapCodec {

    protected SoapRpcCodec(ISoapOperation operation, ICodecContext context) {
    	super(operation, context);
    }
    
    /**
     * Method is used to retrieve the operation wrapper QName, which should either
     * be the operation's request name or the response name derived from the operation's name.
     */
    protected abstract QName getOperationWrapper(ISoapMessage binding, boolean isMarshalling);
    
	@Override
	protected void marshallBody(IAbstractMessage message, Object body, ISoapMessage smb) throws CodecException
	{
		// All parts go under one wrapper child of the body, named by the subclass for the
		// marshalling direction.
		QName wrapperName = getOperationWrapper(smb,true);
		
		Object wrapper = _dataHdlr.newChild(body, wrapperName);

		for (IWsdlPart part : smb.getBody()) {
			
			Object data = message.getPart(part.getName());
			if (data != null) {
				
				// Each accessor is unqualified and named after the part: part "symbol" yields
				// <symbol>. Parts with null data get no accessor at all.
				Object param = _dataHdlr.newChild(wrapper, new QName(part.getName()));

				// For a type part the data becomes the accessor's content. For an element part the
				// data is nested as the accessor's single child.
				if (part.getKind() == IWsdlPart.Kind.TYPE) {   
					_dataHdlr.replaceContent(param, data);
					addXsiType(smb, part, param);
				} else {
					_dataHdlr.addChild(param, data);
				}
			}
		} 
	}	

    /**
     * Adds the xsi:type for this part when the binding uses encoded style
     * and the part type is namespace qualified.
     */
    private void addXsiType(ISoapMessage smb, IWsdlPart part, Object param) throws CodecException {
    	// xsi:type is added only under encoded use, and only when the type has a non-empty
    	// namespace URI.
    	if ((smb.getUse() == com.bea.alsb.ws.codec.wsdl.soap.SoapConstants.Use.ENCODED) && (part.getType().getNamespaceURI().length() > 0)) {
    		_dataHdlr.addAttribute(param, SoapConstants.XSI_TYPE_QNAME, part.getType());
    	}
    }
	
	@Override
	protected void unmarshallBody(Object body, IAbstractMessage message, ISoapMessage smb) throws CodecException
	{
		// Get and check the single wrapper for the returned response body 
		List children = _dataHdlr.getChildren(body);
		
        // There must be exactly one wrapper. An empty body or extra siblings are rejected. The
        // wrapper's name is not compared with getOperationWrapper here.
        if (children.size() != 1) {
           throw new CodecException(Messages.CODEC_RPC_INVALID_WRAPPER.toString());
        }
        Object wrapper = children.get(0);

        // Collect the wrapper children by local name, rejecting duplicates
        Map<String, Object> parameters = new HashMap<String, Object>();
        for (Object param : _dataHdlr.getChildren(wrapper)) {
             QName name = _dataHdlr.getName(param);
             // Accessors are keyed by local name only, so two accessors differing only in
             // namespace count as duplicates.
             if (parameters.put(name.getLocalPart(), param) != null) {
            	 String msg = Messages.CODEC_RPC_DUPLICATE_PARAM_ELTS.toString(new Object[] {name.getLocalPart()});
             	 throw new CodecException(msg);  
             }
        }

        // Associate the wsdl parts with the single child retrieved from the associated SOAP body child
        for (IWsdlPart part : smb.getBody()) {

            Object param = parameters.remove(part.getName());
           
            // Handle the single child request depending on the wsdl part kind 
            Object data = null;
            // An element part unwraps its accessor: no children gives no data, and more than one
            // child fails. A type part takes the accessor itself. A missing accessor leaves the
            // part unset.
            if ((param != null) && (part.getKind() == IWsdlPart.Kind.ELEMENT)) {
            	children = _dataHdlr.getChildren(param);
            	if (children.size() > 1) {
            		throw new CodecException(Messages.CODEC_RPC_INVALID_ELT_PARAM.toString(new Object[] {part.getName()}));  
            	}
            	// Get the individual child as the data
            	data = (children.isEmpty()) ? null : children.get(0); 	
            } else {
            	// Pass the single child as the data
            	data = param;
            }
     
            if (data != null) {           	 
                message.setPart(part.getName(), data);
            }
        }
        
        // No remaining children should be left over unmapped
        if (!parameters.isEmpty()) {
        	String msg = Messages.CODEC_RPC_UNMAPPED_PARAM_ELTS.toString(new Object[] {getFormattedNames(parameters.keySet())});
        	throw new CodecException(msg);
        }
	}
}
