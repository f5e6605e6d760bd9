/*
 * Static helpers for the test service. It builds and parses XmlBeans objects and serializes them
 * with their outer element. It also turns blank strings into null, checks and enters or leaves
 * config sessions through ConfigService and CallContext, and logs debug output at FINE. Parse
 * failures are reported as TestServiceException, mostly with the localized invalid-XML message.
 */
package com.bea.wli.sb.test;

import com.bea.wli.config.CallContext;
import com.bea.wli.config.ConfigService;
import com.bea.wli.sb.util.XBeanUtils;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeSystem;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class TestServiceUtils {

  /**
   * Unchecked cast to the caller's chosen T. A T that does not match schemaType fails with
   * ClassCastException where the result is assigned.
   */
  public static <T extends XmlObject> T newInstance(SchemaType schemaType) {
    return (T) XBeanUtils.newInstance(schemaType);
  }
  
  public static XmlObject getXmlObject(String xmlStr) throws TestServiceException {
      try {
          return XmlObject.Factory.parse(xmlStr, com.bea.wli.sb.util.SourceUtils.getXmlOptionsObjectWithEntitySize());
      } catch (XmlException xe) {
          String msg = TestServiceText.SVC_INV_CFG_XML_ERROR.get(TestServiceText.getLocale(), new Object[]{xe.getMessage() });
          throw new TestServiceException(msg, xe);
      } catch (Exception e) {
          throw new TestServiceException(e.getMessage(), e);
      }
  }
  
  
	/**
	 * Works in two passes. The text is parsed to a DOM with external entities switched off and
	 * written back to a string. That string is then parsed by XmlBeans and parsed again by
	 * schemaType's type system. Any failure gives the localized invalid-XML message.
	 */
	public static XmlObject getXmlObject(String xmlStr, SchemaType schemaType) throws TestServiceException {
	    try { 
			// A fresh factory per call, so the features set here affect no other parser.
			DocumentBuilderFactory DBF = DocumentBuilderFactory.newInstance();
			
			//Process XML securely, avoid attacks like XML External Entities (XXE)
			try {
				// The first feature the parser rejects ends this block, so later settings are
				// skipped and parsing continues with what was set.
				DBF.setFeature("http://xml.org/sax/features/external-general-entities", false);
				DBF.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				DBF.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				DBF.setExpandEntityReferences(false);
			} catch (ParserConfigurationException pce) {
				//XML Parser does not support this feature
				pce.printStackTrace();
			}
			
			DocumentBuilder db = DBF.newDocumentBuilder();
			// The parser reads the string as characters, so no byte encoding step takes place.
			InputSource inputSource = new InputSource(new StringReader(xmlStr));
	
			Document doc = db.parse(inputSource);
	
			//convert the document back to string
			StringWriter writer = new StringWriter();
			// With no stylesheet the transformer copies the DOM to text unchanged.
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.transform(new DOMSource(doc), new StreamResult(writer));
			
			String documentString = writer.toString();
	
			XmlObject xmlObject = XmlObject.Factory.parse(documentString);
			SchemaTypeSystem typeSystem = schemaType.getTypeSystem();
			// Returns an object typed as schemaType, using default options.
			return typeSystem.parse(xmlObject.newInputStream(), schemaType, null);
	    } catch (Exception e) {
	        String msg = TestServiceText.SVC_INV_CFG_XML_ERROR.get(TestServiceText.getLocale(), new Object[]{e.getMessage()});
	        throw new TestServiceException(msg, e);
	    }
	    
	}
  
  public static String getXmlDataType(XmlObject xo) {
    XmlOptions options = new XmlOptions();
    // Keeps the element's own tags, so an element a holding 1 gives "<a>1</a>" rather than just
    // "1".
    options.setSaveOuter();
    return xo.xmlText(options);
  }
  
  public static String nullify(String str) {
    // "  " becomes null, while " x " is returned as is, untrimmed.
    return str != null && str.trim().length() != 0 ? str : null;
  }
  
  public static void checkSessionExists(ConfigService configService, String session) throws TestServiceException {
    // A null session means no session, so no check is made. A session name that does not exist
    // raises an error naming it.
    if (session != null) {
      if (!configService.getSessionMBean().sessionExists(session)) {
        String msg = TestServiceText.ERROR_SESSION_NOT_EXIST.get(TestServiceText.getLocale(), new Object[]{session});
        throw new TestServiceException(msg);
      }
    }
  }
  public static void enterSession(String session) {
    CallContext.enterSession(session);
  }
  public static void leaveSession() {
    CallContext.leaveSession();
  }
  
  
  /**
   * Messages reach output only when this logger allows FINE.
   */
  private final static java.util.logging.Logger DEBUG_LOGGER = 
    java.util.logging.Logger.getLogger("oracle.osb.debug.test-console"); 
  public static void debug(String msg, Throwable t) {
    DEBUG_LOGGER.log(java.util.logging.Level.FINE, msg, t);
  }
 
}
