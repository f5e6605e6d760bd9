/*
 * Holds the editable name, description and text of an XQuery resource and copies them between the
 * form and a ResourceObject. The constructor that takes a ResourceObject fills the form from its
 * XqueryEntryDocument. updateResourceObject writes the form back and creates the entry document if
 * the object has none. handleByteOrderMark decodes raw bytes using the encoding sniffed from them.
 * exists asks XqHelper whether the given name is already taken under the object's parent location.
 */
package com.bea.alsb.console.resources.xquery.forms;

import com.bea.alsb.console.resources.forms.EditResourceForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.xquery.XqHelper;
import com.bea.wli.sb.resources.config.XqueryEntryDocument;
import com.bea.wli.sb.util.IOUtils;
import com.bea.wli.sb.util.unicode.UnicodeReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import weblogic.xml.query.xdbc.util.SniffedXQueryInputStream;

/**
 * Form for editing an Xquery.
 */

 public class XqEditForm extends EditResourceForm {
  
  public XqEditForm() {}

  public XqEditForm( ResourceObject resObj) {
    setResourcename(resObj.getName());
    XqueryEntryDocument entryDoc = (XqueryEntryDocument) resObj.getEntry();
    // With no entry document only the name is copied, so description and text keep their defaults.
    if ( entryDoc != null) {
      XqueryEntryDocument.XqueryEntry entry = entryDoc.getXqueryEntry();

      setResourcedesc(entry.getDescription());
      setResourcetext(entry.getXquery());
    }
  }
  
  /**
   * A utility method to handle the texts that come with BOM
   */
  @Override
  protected String handleByteOrderMark(byte[] bytes) throws IOException {
    ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
    SniffedXQueryInputStream sis = new SniffedXQueryInputStream(bais);
    String encoding = sis.getEncoding();
    // The sniffer has read bytes from the stream, so rewinding to the default mark at position 0
    // lets the reader decode from the first byte.
    bais.reset();
    UnicodeReader reader = new UnicodeReader(bais, encoding);
    char[] chars = IOUtils.getChars(reader, true);
    return new String(chars);
  }
  
  /* (non-Javadoc)
   * @see com.bea.alsb.console.resources.forms.EditResourceForm#exists(com.bea.alsb.console.resources.model.ResourceObject, java.lang.String, javax.servlet.http.HttpServletRequest)
   */
  @Override
  public boolean exists(ResourceObject resObj, String resname, HttpServletRequest request) {
    return XqHelper.exists(resObj.getParentLocation(), resname, request);
  }
  
  /* (non-Javadoc)
   * @see com.bea.alsb.console.resources.forms.EditResourceForm#updateResourceObject(com.bea.alsb.console.resources.model.ResourceObject)
   */
  @Override
  public void updateResourceObject(ResourceObject resObj) {
    String value = getResourcename();
    resObj.setName(value);
        
    XqueryEntryDocument entryDoc = (XqueryEntryDocument) resObj.getEntry();
    if ( entryDoc == null) {
      entryDoc = XqueryEntryDocument.Factory.newInstance();
      entryDoc.addNewXqueryEntry();
      resObj.setEntry(entryDoc);
    }
        
    XqueryEntryDocument.XqueryEntry entry = entryDoc.getXqueryEntry();

    value = getResourcedesc();
    // A null description removes the element instead of storing null; isSetDescription guards the
    // unset when none was present.
    if ( value != null) {
      entry.setDescription(value);
    } 
    else if ( entry.isSetDescription()) {
      entry.unsetDescription();
    }

    value = getResourcetext();
    entry.setXquery(value);
  }
}
