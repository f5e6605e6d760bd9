package com.bea.alsb.financial.fix.internal;

import com.bea.alsb.financial.api.IdentificationException;
import com.bea.alsb.financial.services.IdentificationService;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import noNamespace.DataObjectDocument;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public class FIXIdentificationService implements IdentificationService 
{
	/**
	 * One helper per service instance; the helper builds a new identifier on each call, so no
	 * identification state is kept between calls.
	 */
	private FIXMessageIdentification fmi = new FIXMessageIdentification();
	
	/* (non-Javadoc)
	 * @see com.bea.alsb.financial.services.IdentificationService#identifyMessage(byte[])
	 */
	@Override
	public XmlObject identifyMessage(byte[] message) throws IdentificationException {
		
		String fixHeaderXML = fmi.identifyFIXMsgType(message);

		// Null means the identifier recognised nothing in the bytes.
		if(fixHeaderXML == null)
			throw new IdentificationException("Could not identify message");
		else
		{
			// The header XML is read as characters, so no byte charset is involved in parsing.
			Reader is = new StringReader(fixHeaderXML);
			// XML and I/O parse errors are both wrapped as the cause, which keeps the original
			// stack trace.
			try 
			{
				return DataObjectDocument.Factory.parse(is);
			} 
			catch (XmlException e) 
			{
				throw new IdentificationException(e);
			}
			catch (IOException e) 
			{
				throw new IdentificationException(e);
			}
		   
		}

	}

}
