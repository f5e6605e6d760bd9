/*
 * Moves WSDL message parts between an abstract message and a SOAP body object, doing all tree work
 * through the inherited _dataHdlr. A binding whose only part is of Kind.TYPE maps the whole body
 * content to that part. Any other binding maps each body child element to the part whose type
 * QName matches it. When reading, duplicate or unmatched body elements raise a CodecException.
 */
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
 * This base class holds the common handling code for client & server
 * codecs of SOAP document body(s)
 */
public class SoapDocCodec extends SoapCodec {

    protected SoapDocCodec(ISoapOperation operation, ICodecContext context) {
        super(operation, context);
    }

	@Override
	protected void marshallBody(IAbstractMessage message, Object body, ISoapMessage smb)
			throws CodecException {
		
        // The order of this list decides the order in which child elements are appended below.
        List<IWsdlPart> mbList = smb.getBody();

        // Type binding is chosen only when there is exactly one part and it is a TYPE part; for
        // example, two TYPE parts fall through to the element branch.
        if ((mbList.size() == 1) && (mbList.get(0).getKind() == IWsdlPart.Kind.TYPE)) {
        	// Handle type based binding
        	IWsdlPart part = mbList.get(0);
        	// A part absent from the message is skipped, leaving the body untouched rather than
        	// empty-filled.
        	Object data = message.getPart(part.getName());
        	if (data != null) {
        		_dataHdlr.replaceContent(body, data);
            }
        } else {
        	// Handle element based binding 
        	for (IWsdlPart part : mbList) {		
	            Object data = message.getPart(part.getName());
	            if (data != null) {
	            	_dataHdlr.addChild(body, data);
	            }
        	}
        }
    }

	@Override
	protected void unmarshallBody(Object body, IAbstractMessage message,
			ISoapMessage smb) throws CodecException {
		
        List<IWsdlPart> mbList = smb.getBody();
        
        // This must use the same test as marshallBody so that a body written one way is read back
        // the same way.
        if ((mbList.size() == 1) && (mbList.get(0).getKind() == IWsdlPart.Kind.TYPE)) {
        	// Handle type based binding
        	if (body != null) {
        		// The body object itself, not a copy of its children, becomes the part value.
        		message.setPart(mbList.get(0).getName(), body);
            }
        } else if (_dataHdlr.hasChildren(body)) { 	
        	// Handle element based binding 
        	if (mbList.isEmpty()) {
        		// Children are present but the binding declares no parts, so nothing can receive
        		// them.
        		String msg = Messages.CODEC_DOC_NON_EMPTY_BODY.toString();
        		throw new CodecException(msg);
        	}
        	// Collect the body children by QName, rejecting duplicates
        	Map<QName, Object> parameters = new HashMap<QName, Object>();
            for (Object param : _dataHdlr.getChildren(body)) {
                QName name = _dataHdlr.getName(param);
                // Map.put returns the earlier value for a repeated QName, which flags two sibling
                // elements with the same name.
                if (parameters.put(name, param) != null) {
                	String msg = Messages.CODEC_DOC_DUPLICATE_BODY_ELTS.toString(new Object[] {name});
                	throw new CodecException(msg);  
                }
            }

            for (IWsdlPart part : mbList) {
            	// Elements are matched by part.getType(), i.e. namespace and local part, and
            	// removed so that only unmatched elements remain afterwards.
            	Object data = parameters.remove(part.getType());
                if (data != null) {
                    // A declared part with no matching element is left unset; it is not an error.
                    message.setPart(part.getName(), data);
                }
            }
            
            // For example, a body holding elements a and b with only a declared leaves b here and
            // fails.
            if (!parameters.isEmpty()) {
            	String msg = Messages.CODEC_DOC_UNMAPPED_BODY_ELTS.toString(new Object[] {getFormattedNames(parameters.keySet())});
            	throw new CodecException(msg);
            }
        }
	}
}
