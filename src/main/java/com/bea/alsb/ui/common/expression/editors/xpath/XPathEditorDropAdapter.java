/*
 * Drop adapter for the XPath editor that rewrites dropped variable paths into paths relative to
 * the context node.
 */
package com.bea.alsb.ui.common.expression.editors.xpath;

import com.bea.alsb.ui.common.expression.editors.ExpressionEditorDropAdapter;
import com.bea.wli.ide.xquery.ui.editor.VariableXPathTransfer;

public class XPathEditorDropAdapter
	extends ExpressionEditorDropAdapter
{
	protected XPathExpressionEditor _editor;
	
	protected XPathEditorDropAdapter(XPathExpressionEditor editor) {
		super(editor);
		_editor = editor;
	}
	
	/**
	 * Creates the adapter and hands it to the base class's install for the given editor.
	 */
	public static void install(XPathExpressionEditor editor) {
		install(editor, new XPathEditorDropAdapter(editor));
	}

	@Override
	protected String getTransferDataToString(Object data) {
		String txt = super.getTransferDataToString(data);
		if (data instanceof VariableXPathTransfer.Data) {
			if ((txt != null) && (txt.length() > 0)) {
				int idx1 = txt.indexOf('/');
				int idx2 = txt.indexOf('[');
				
				// Cuts at whichever of '/' or '[' comes first, or at the end: "body/a[1]" becomes
				// "./a[1]" and "body" becomes ".".
				idx1 = Math.min(idx1 == -1 ? txt.length() : idx1, idx2 == -1 ? txt.length() : idx2);
				txt= "."+txt.substring(idx1); // sufficient for validation //$NON-NLS-1$
			}
		}
		return txt;
	}	
}
