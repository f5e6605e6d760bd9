/*
 * Splits the SOAP envelope held in a Content into headers and then body over one streaming reader.
 * The constructor opens a StreamingSoapEnvelopeSource, asking it to track payload details only
 * when tracking is configured. getHeaders must run first, because it obtains the reader that
 * getBody keeps reading; both results are dereferenced against the source and object repositories.
 * Tracking details are taken from the thread-local after the headers, restored while the body is
 * parsed, and cleared again afterwards. close releases the reader.
 */
package com.bea.wli.sb.context;

import com.bea.wli.sb.sources.StreamingSoapEnvelopeSource;
import com.bea.wli.sb.sources.TrackPayloadDetails;
import com.bea.wli.sb.sources.TransformException;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.util.SourceUtils;

import java.io.IOException;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

class UnpackedHeaderState {
  private final Content _content;
  private final SourceRepository _srcRepository;
  private final ObjectRepository _objRepository;
  private final StreamingSoapEnvelopeSource _streamingSource;
  /**
   * Null until getHeaders runs and again after close; getBody relies on this to return null.
   */
  private XMLStreamReader _reader;
  private TrackPayloadDetails _trackDetails;
  
  UnpackedHeaderState( Content content, SourceRepository srcRepository, ObjectRepository objRepository) throws TransformException, IOException, XMLStreamException {
      _content = content;
      _srcRepository = srcRepository;
      _objRepository = objRepository;

      TransformOptions options = _content.getParseOptions();
      // Tracking is on only when PAYLOAD_DETAIL_MAX_SIZE is positive and the parse options carry
      // TRACK_PAYLOAD_DETAILS.
      boolean trackDetails = trackPayloadDetails(options);

      _streamingSource = new StreamingSoapEnvelopeSource(_content.getSource(), isSoap12(), _content.getCharacterEncoding(), trackDetails);
  }
  
  public boolean isSoap12() {
    return _content.getBindingInfo().isSoap12(); 
  }
  
  public XmlObject getHeaders() throws Exception {
    _reader = _streamingSource.getReader();
    XmlObject xml = _streamingSource.getHeaders();
    _content.deref(xml, _srcRepository, _objRepository);
    // The details that header parsing left on the thread are saved and cleared, so they do not
    // leak between the two parsing steps.
    _trackDetails = TrackPayloadDetails.ThreadLocal.get();
    if (_trackDetails != null) {
      TrackPayloadDetails.ThreadLocal.clear();
    }
    return xml;    
  }
  
  public XmlObject getBody() throws Exception {
    if (_reader == null) {
      return null;
    }
    
    if (_trackDetails != null) {
      TrackPayloadDetails.ThreadLocal.set(_trackDetails);
    }

    XmlOptions xmlOptions = new XmlOptions().setUnsynchronized();
    Map<String, String> ns = _streamingSource.getEnvelopeNamespaces();
    // Supplying the envelope's namespace declarations lets prefixes declared on the envelope still
    // resolve inside the separately parsed body.
    if (ns != null) {
      xmlOptions.setLoadAdditionalNamespaces(ns);
    }
    // Parses from wherever the reader stopped after the headers, so the body is read without
    // rereading the envelope.
    XmlObject xml = XmlObject.Factory.parse(_reader, SourceUtils.getXmlOptionsObjectWithEntitySize(xmlOptions));

    _content.deref(xml, _srcRepository, _objRepository);
    
    if(_trackDetails!=null) {
      TrackPayloadDetails.ThreadLocal.clear();
    }

    return xml;    
  }
  
  private static boolean trackPayloadDetails(TransformOptions options) {
    return TrackPayloadDetails.PAYLOAD_DETAIL_MAX_SIZE > 0 && options != null && options.hasOption("TRACK_PAYLOAD_DETAILS");
  }
  
  public void close() throws Exception {
    if(_reader!=null) {
      _reader.close();
    }
      
    // Clearing the field makes a second close do nothing and makes a later getBody return null.
    _reader = null;
  }
}
