/*
 * Lets users drag variable XPaths or XQuery function entries onto the expression editor's text.
 * install puts an SWT DropTarget on the source viewer's control that accepts only copy drops of
 * the two transfer types. While the drag moves, determineTarget finds the AST leaf under the
 * pointer and, if filter accepts it, selects that node's text so the drop will replace it. drop
 * keeps the event in _event for the duration of the inherited drop call, because performDrop needs
 * the pointer position to choose where to insert.
 */
package com.bea.alsb.ui.common.expression.editors;

import com.bea.wli.ide.xquery.core.ast.XQAstNode;
import com.bea.wli.ide.xquery.ui.editor.VariableXPathTransfer;
import com.bea.wli.ide.xquery.ui.editor.XQueryFunctionTransfer;

import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.graphics.Point;

public class ExpressionEditorDropAdapter extends ViewerDropAdapter {
	public static Transfer[] TRANSFER_TYPES = new Transfer[] {
			VariableXPathTransfer.getInstance(),
			XQueryFunctionTransfer.getInstance() };
	public static int TRANSFER_OPERATIONS = DND.DROP_COPY;

	protected ExpressionSnippetEditor _editor;
	protected DropTargetEvent _event;

	protected ExpressionEditorDropAdapter(ExpressionSnippetEditor editor) {
		super(editor.getSourceViewer());
		_editor = editor;
	}

	public static void install(ExpressionSnippetEditor editor) {
		install(editor, new ExpressionEditorDropAdapter(editor));
	}

	protected static void install(ExpressionSnippetEditor editor,
			ExpressionEditorDropAdapter adapter) {
		DropTarget dropTarget = new DropTarget(editor.getSourceViewer().getControl(), TRANSFER_OPERATIONS);
		dropTarget.setTransfer(TRANSFER_TYPES);
		dropTarget.addDropListener(adapter);
	}

	/**
	 * A drop is accepted only when a listed transfer type is present and the operation is exactly
	 * a copy.
	 */
	public boolean validateDrop(Object target, int operation, TransferData transferType) {
		if (isSupportedTransferType(transferType) && operation == TRANSFER_OPERATIONS) {
			return true;
		}
		return false;
	}

	@Override
	protected Object determineTarget(DropTargetEvent event) {
		// The operation is forced to whatever the source offers, which for this target is the copy
		// operation. The method always returns null: its real effect is the selection it sets as a
		// side effect.
		event.detail = event.operations;
		XQAstNode root = _editor.getAstRoot();
		int dropOffset = getDropOffset(event);
		if (root != null && dropOffset != -1) {
			XQAstNode node = getXQAstNode(root, dropOffset);
			node = filter(node);
			if (node != null) {
				setSelectionRange(node.getStartingOffset(), node.getEndingOffset());
			}
		}
		return null;
	}

	protected XQAstNode filter(XQAstNode node) {
		if (node==null)
			return null;
		switch (node.getNodeType()) {
		case 30: // simple path
			String text = node.getText();
			if (text.indexOf('/') != -1 || text.indexOf('[') != -1)
				return null;
			return node;
		case 31: // function names
		case 32:
			return node;
		}
		return null;
	}
	
	@Override
	public void drop(DropTargetEvent event) {
		_event = event;
		super.drop(event);
		_event = null;
	}

	/**
	 * The text replaces the current selection only when the drop point lies inside it. Otherwise
	 * it is inserted at the drop point, or appended at the end of the document when no character
	 * sits under the pointer. Example: with 5..12 selected, a drop at 8 replaces 7 characters
	 * starting at 5.
	 */
	public boolean performDrop(Object data) {
		String text = getTransferDataToString(data);
		if (text == null || text.length() == 0)
			return false;
		
		int dropOffset = getDropOffset(_event);
		int offset = 0;
		int length = 0;
		Point range = getSelectionRange();
		// The range is half-open, so a drop exactly at the selection's end is inserted there
		// instead of replacing the selection.
		if (range!=null && range.x <= dropOffset && dropOffset < range.y) {
			offset = range.x;
			length = range.y - range.x;
		} else if (dropOffset != -1) {
			offset = dropOffset;
		} else {
			offset = _editor.getDocument().getLength();
		}
		try {
			_editor.getDocument().replace(offset, length, text);
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	protected String getTransferDataToString(Object data) {
		if (data instanceof XQueryFunctionTransfer.Data) {
			return ((XQueryFunctionTransfer.Data)data).toString();
		} else if (data instanceof VariableXPathTransfer.Data){
			// The namespace map comes from the editor's context provider, so the XPath uses the
			// prefixes known to that editor's context.
			return ((VariableXPathTransfer.Data) data).getXPath(
					Utils.getNamespaceMap(_editor.getContextProvider()));
		}
		
		return null;
	}

	protected boolean isSupportedTransferType(TransferData transferType) {
		for (Transfer t: TRANSFER_TYPES) {
			if (t.isSupportedType(transferType)) {
				return true;
			}
		}
		return false;
	}

	protected int getDropOffset(DropTargetEvent event) {
		StyledText textWidget = _editor.getSourceViewer().getTextWidget();
		// Event coordinates are in display space and must be converted to the widget's own
		// coordinates before an offset can be looked up.
		Point targetPoint = textWidget.toControl(event.x, event.y);
		try {
			return textWidget.getOffsetAtLocation(targetPoint);
		} catch (Exception e) {
			// no character at the drop location
			return -1;
		}
	}
	
	protected Point getSelectionRange() {
		ITextSelection selection= (ITextSelection) _editor.getSourceViewer().getSelection();
		if (!selection.isEmpty() && selection.getLength()>0) {
			return new Point(selection.getOffset(),
					selection.getOffset()+selection.getLength());
		}
		return null;
	}

	protected void setSelectionRange(int start, int end) {
		// Turns an end offset into the length that setSelectedRange expects.
		_editor.getSourceViewer().setSelectedRange(start, end-start);
	}

	/**
	 * Node ranges are half-open, and children are assumed to be ordered by offset. An offset in a
	 * gap between children returns null. Example: a parent spanning 0..10 with children at 0..3
	 * and 5..10 returns null for offset 4.
	 */
	protected XQAstNode getXQAstNode(XQAstNode node, int offset) {
		if (offset<node.getStartingOffset() || offset>=node.getEndingOffset())
			return null;
		if (node.isLeaf()) {
			return node;
		}
		for (Object obj: node.getChildren()) {
			XQAstNode child = (XQAstNode)obj;
			if (offset<child.getStartingOffset()) {
				return null;
			} else if (offset<child.getEndingOffset()) {
				return getXQAstNode(child, offset);
			}
		}
		return null;
	}

}
