/*
 * Base ISourceNode for nodes that expose structure but not editable source: the child, property,
 * text, attribute and namespace-declaration methods assert false and, with assertions disabled, do
 * nothing or return null. Subclasses inherit an empty property set, a single-listener slot and a
 * fixed-value property holder for building their own properties.
 */
package com.bea.alsb.process.bpel.core.internal.source;

import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.common.core.source.IPropertyCode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.source.ISourceProperty;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

public abstract class ReadOnlySourceReceptor implements ISourceNode {

  /**
   * Holds at most one listener; because addListener asserts the slot is empty, a second add
   * without a removeListener in between fails under assertions and otherwise replaces the first.
   */
  private ISourceNode.Listener listener;
  
  public ReadOnlySourceReceptor() {
    super();
  }

  /**
   * The assert only fires when assertions are enabled; without them the caller gets null and no
   * error.
   */
  public ISourceNode createSourceReceptor(NodeCode code,
      ISourceNode.Listener receptor) {
    assert false : "Should never be called";
    return null;
  }
  
  public void addChild(ISourceNode child) {
    assert false : "Should never be called";
  }
  
  public void insertChild(ISourceNode before, ISourceNode child) {
    assert false : "Should never be called";
  }
  
  public void removeChild(ISourceNode child) {
    assert false : "Should never be called";
  }

  public ISourceProperty setProperty(IPropertyCode propCode, Object value) {
    assert false : "Should never be called";
    return null;
  }
  
  public void removeProperty(IPropertyCode propCode) {
    assert false : "Should never be called";
  }
  
  public String getTextContent() {
    assert false : "Should never be called";
    return null;
  }
  
  public String getAttribute(QName attributeKey) {
    assert false : "Should never be called";
    return null;
  }
  
  public void setTextContent(String textContent) {
    assert false : "Should never be called";
  }
  
  public void addStringAsXMLElement(String childXML) {
    assert false : "Should never be called";
  }
  
  public String getChildElementAsString() {
    assert false : "Should never be called";
    return null;
  }
  
  public String getSource() {
    assert false : "Should never be called";
    return null;
  }
  
  /**
   * Always false, so no position falls inside this node's range.
   */
  public boolean inRange(int pos, int startPos, int endPos) {
    return false;
  }

  public Set<ISourceProperty> getProperties() {
    //no props for now
    return Collections.emptySet();
  }

  public void addListener(ISourceNode.Listener r) {
    assert listener == null : "No support for multiple listeners on BPELSourceReceptor";
    listener = r;
  }

  public void removeListener(ISourceNode.Listener target) {
    // Clears the slot whatever target is passed; the identity check only runs with assertions
    // enabled.
    assert listener == target : "Attempt to remove non-listener";
    listener = null;
  }
  
  public void addNSDeclaration(String uri, String prefix) {
    assert false : "Should never be called";
  }

  public void removeNSDeclaration(String uri, String prefix) {
    assert false : "Should never be called";
  }
  
  /**
   * Property whose values are fixed at construction; no QName list is stored, so that getter
   * returns null.
   */
  protected class ReadOnlyReceptorProperty implements ISourceProperty {

	  private String       mStringValue = null;
	  private Object       mCustomValue = null;
	  private IPropertyCode mPropertyCode = null;
	  private QName mQName = null;
 
	  public ReadOnlyReceptorProperty(IPropertyCode propertyCode,
	                                  String strValue, Object customValue,
	                                  javax.xml.namespace.QName valueQName) {
	    mPropertyCode = propertyCode;
	    mStringValue = strValue;
	    mCustomValue = customValue;
	    mQName = valueQName;
	  }

	  public java.util.List<QName> getQNameListValue() {
	    return null;
	  }

	  public String getStringValue() {
	    return mStringValue;
	  }

	  public javax.xml.namespace.QName getQNameValue() {
	    return mQName;
	  }

	  /**
	   * A non-null custom value wins, then the property code picks the QName list, the single
	   * QName or the string. For example, a QName-list code with no custom value yields null,
	   * because getQNameListValue returns null.
	   */
	  public Object getValue() {
	    if (mCustomValue != null)
	      return mCustomValue;
	    else if (mPropertyCode.isQNameListProperty()) {
	      return getQNameListValue();
	    }
	    else if (mPropertyCode.isQNameProperty()) {
	      return getQNameValue();
	    }
	    else
	      return getStringValue();
	  }

	  public IPropertyCode getPropertyCode() {
	    return mPropertyCode;
	  }
	}

}
