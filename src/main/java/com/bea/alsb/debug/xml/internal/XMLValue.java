/*
 * Holds an XML-typed value in one of three forms set by the scope byte: a simple string, an XML
 * object for a type, or an XML object for an element. write and read share one layout: a
 * type-present flag and the name pieces, the scope byte, a value-present flag, and then either
 * modified UTF-8 text or a byte length followed by the serialized XML, which is parsed back with
 * the read options.
 */
package com.bea.alsb.debug.xml.internal;

import com.bea.alsb.debug.value.InvalidValueException;
import com.bea.alsb.debug.xml.IXMLValue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public final class XMLValue implements IXMLValue {
	
	// scope: 0 = simple string value, 1 = xml type, 2 = xml element
	private int _scope;
	private QName _xmlType;
	private String _simpleValue;
	private XmlObject _xmlObj;
	
	/**
	 * Save-outer keeps the enclosing element in the serialized bytes.
	 */
	private static final XmlOptions WRITE_OPTIONS = new XmlOptions().setSaveOuter();
	
	// external entities are never resolved when parsing received values
	private static final XmlOptions READ_OPTIONS = new XmlOptions().setEntityResolver(new EntityResolver() {
		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(new StringReader(""));
		}
	});
	
    public XMLValue(QName type, String value) {
    	_scope = 0;
		_xmlType = type;
		_simpleValue = value;
	}
    
	public XMLValue(QName type, XmlObject xmlObj, boolean element) {		
		_scope = element ? 2 : 1;
		_xmlType = type;
		_xmlObj = xmlObj;
	}
	
	public XMLValue(DataInputStream dataIn) throws IOException, InvalidValueException {
		read(dataIn);
	}
	
	public QName xmlType() {
		return _xmlType;
	}

	public boolean isType() {
		// Scopes 0 and 1 count as types; only scope 2 is an element.
		return _scope != 2 ? true : false;
	}

	public boolean isSimpleType() {
		return _scope == 0 ? true : false;
	}

	public String stringValue() {
		return _simpleValue;
	}

	public XmlObject xmlValue() {
		return _xmlObj;
	}
	
	public String type() {
		return "com.bea.alsb.debug.xml.XML";		
	}

	public String modelID() {
		return "com.bea.alsb.debug.xml";
	}

	@Override
	public String toString() {
		return isSimpleType() ? String.valueOf(_simpleValue): String.valueOf(_xmlObj);
	}
	
	public void write(DataOutputStream dataOut) throws IOException {		
		// For example, type {urn:a}int with simple text 5 writes true, urn:a, int, byte 0, true
		// and then 5.
		dataOut.writeBoolean(_xmlType != null);
		if(_xmlType != null) {
			dataOut.writeUTF(_xmlType.getNamespaceURI());
			dataOut.writeUTF(_xmlType.getLocalPart());
		}
		dataOut.writeByte(_scope);
		if(isSimpleType()) {
			dataOut.writeBoolean(_simpleValue != null);
			if(_simpleValue != null) {
				dataOut.writeUTF(_simpleValue);
			}
		}
		else {
			dataOut.writeBoolean(_xmlObj != null);
			if(_xmlObj != null) {
				writeXmlObject(_xmlObj, dataOut);
			}			
		}
	}
	
	private void writeXmlObject(XmlObject xmlObj, DataOutputStream dataOut) throws IOException{
		// The XML is buffered first because its byte count must be written before the bytes
		// themselves.
		ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
		xmlObj.save(baos, WRITE_OPTIONS);
		dataOut.writeInt(baos.size());
		baos.writeTo(dataOut);
	}		
	
	private void read(DataInputStream dataIn) throws IOException, InvalidValueException {
		if(dataIn.readBoolean()) {
			String namespace = dataIn.readUTF();
			String name = dataIn.readUTF();
			_xmlType = new QName(namespace, name);
		}
		// Any nonzero scope is treated as holding an XML object.
		_scope = dataIn.readByte();
		if(_scope == 0) {
			boolean hasValue = dataIn.readBoolean();
			if(hasValue) {
				_simpleValue = dataIn.readUTF();
			}
		}
		else {
			boolean hasValue = dataIn.readBoolean();
			if(hasValue) {
				try {
					_xmlObj = readXmlObject(dataIn);
				}
				catch(Exception e) {
					// Errors from reading or parsing the XML body, including a short stream or a
					// negative length, surface here as InvalidValueException rather than
					// IOException.
					throw new InvalidValueException(e.getMessage(), e);
				}
			}				
		}
	}
	
	private XmlObject readXmlObject(DataInputStream dataIn) throws Exception {
		int size = dataIn.readInt();
		if(size < 0) {
			throw new IOException("invalid xml length: " + size);
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
		byte[] buffer = new byte[1024];
		int remaining = size;
		// read may return fewer bytes than asked, so the loop runs until size is consumed; 2500
		// bytes take reads of 1024, 1024 and 452 when each read fills its request.
		while(remaining > 0) {
			int n = dataIn.read(buffer, 0, Math.min(buffer.length, remaining));
			if(n < 0) {
				throw new EOFException();
			}
			baos.write(buffer, 0, n);
			remaining -= n;
		}
		return XmlObject.Factory.parse(new ByteArrayInputStream(baos.toByteArray()), READ_OPTIONS); 
	}
}
