/*
 * Keeps an XML action as text together with the stage type context passed in. The text is taken
 * once in the constructor with XmlOptions.setSaveOuter, so the outer element is kept, and later
 * changes to the XmlObject do not alter the stored string.
 */
package com.bea.alsb.console.stages;

import com.bea.alsb.console.xquery.types.context.StageTypeContext;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public class ActionClipboardInfo {
  private StageTypeContext _typeCtx;
  private String _actionXmlText;

  public ActionClipboardInfo(StageTypeContext typeCtx, XmlObject xmlObj) {
    _typeCtx = typeCtx;
    _actionXmlText = xmlObj.xmlText((new XmlOptions()).setSaveOuter());
  }

  public String getActionXmlText() {
    return _actionXmlText;
  }

  public StageTypeContext getStageTypeContext() {
    return _typeCtx;
  }
}
