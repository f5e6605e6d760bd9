/*
 * Drag payload pairing a variable schema path with an XPath context; the expression text is built
 * only when getXPath is called, so prefixes are resolved against the context at that moment.
 */
package com.bea.alsb.process.bpel.ui.languages.xpath10.variables;

import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Context;
import com.bea.alsb.bpel.xpath10.ui.editor.dnd.XPath10ExprTransfer;
import com.bea.alsb.process.bpel.ui.swt.variables.VariableSchemaTreePath;

public class VariableTransferData implements XPath10ExprTransfer.XPath10ExprData {

  protected IXPath10Context _context;
  protected VariableSchemaTreePath _path;

  public VariableTransferData(IXPath10Context context, VariableSchemaTreePath path) {
    this._context = context;
    this._path = path;
  }

  public static VariableTransferData create(Object obj, IXPath10Context context) {
    final VariableSchemaTreePath path = VariableSchemaTreePath.createPath(obj);
    // Null when no path can be built from the object, which makes the drag source cancel the drag.
    return path != null ? new VariableTransferData(context, path) : null;
  }

  public String getXPath() {
    return VariableXPathUtils.getXPath(this._path, this._context);
  }

}
