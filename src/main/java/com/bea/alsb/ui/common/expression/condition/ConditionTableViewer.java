/*
 * Shows an XQuery condition as a flat, single-column, headerless table. The condition can be a
 * unary test, a comparison, or a nested boolean tree. setExpresion sets the condition as input,
 * and the content provider then walks it once into ExpressionItem rows: one row per leaf test and
 * one row per boolean operator between neighbouring operands, each tagged with its nesting depth.
 * The label provider turns that depth into leading spaces and paints operator rows blue.
 * getSelectedExpression maps the selected row back to its underlying condition object.
 */
package com.bea.alsb.ui.common.expression.condition;

import com.bea.wli.sb.stages.config.CondBoolExprType;
import com.bea.wli.sb.stages.config.CondCompExprType;
import com.bea.wli.sb.stages.config.CondUnaryExprType;
import com.bea.wli.sb.stages.config.XqueryConditionExprType;

import java.util.ArrayList;
import java.util.List;

import org.apache.xmlbeans.XmlObject;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * ALSB viewer for expression creator.
 */
public class ConditionTableViewer extends TableViewer {

    private static String DEFAULT_INDENT = "      ";


    public ConditionTableViewer(Composite composite) {
        super(composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        createClient();
    }


    /**
     * Returns currently selected element.
     *
     * @return currently selected element
     */
    public Object getSelectedExpression() {
        // The viewer is built with SWT.SINGLE, so the first element is the only selected row. For
        // an operator row the object returned is the whole boolean expression, not a leaf.
        IStructuredSelection selection = (IStructuredSelection) getSelection();
        if (!selection.isEmpty()) {
            ExpressionItem item = (ExpressionItem) selection.getFirstElement();
            return item.getExpression();
        }
        return null;
    }

    public void setExpresion(XqueryConditionExprType condition) {
        setInput(condition);
    }


    private void createClient() {
        getTable().setLinesVisible(false);
        getTable().setHeaderVisible(false);
        setContentProvider(new ConditionContentProvider());
        setLabelProvider(new ConditionLabelProvider());

        // Only default selection (double-click or Enter) triggers a redraw.
        getTable().addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent selectionevent) {
                return;
            }

            public void widgetDefaultSelected(SelectionEvent event) {
                getTable().redraw();
            }
        });
    }


    /**
     * Rows are built only in inputChanged, so later edits to the condition object appear only
     * after the condition is passed to setInput again.
     */
    private class ConditionContentProvider implements IStructuredContentProvider {

        private Object[] _elements;

        public void dispose() {
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            if (newInput instanceof XqueryConditionExprType) {
                XqueryConditionExprType condition = (XqueryConditionExprType) newInput;
                List<ExpressionItem> itemList = new ArrayList<ExpressionItem>();
                addItems(condition, itemList);
                _elements = itemList.toArray();
            } else {
                // Null or any other input type gives an empty table rather than stale rows.
                _elements = new Object[0];
            }
        }

        private void addItems(XqueryConditionExprType condition, List<ExpressionItem> itemList) {

            // A top-level unary or comparison test is a single row at indent 0. A boolean root
            // starts at -1 because the recursive addItems increments it first, which puts its
            // operands at indent 0.
            if (condition.isSetUnaryExpr()) {
                addItems(condition.getUnaryExpr(), 0, itemList);
            } else if (condition.isSetCompExpr()) {
                addItems(condition.getCompExpr(), 0, itemList);
            } else if (condition.isSetBoolExpr()){
                CondBoolExprType bool = condition.getBoolExpr();
                addItems(bool, -1, itemList);
            }
        }

        /**
         * Adds expressions and boolean operations to list.
         */
        private void addItems(XmlObject obj, int indent, List<ExpressionItem> itemList) {

            if (obj instanceof CondUnaryExprType || obj instanceof CondCompExprType) {
                itemList.add(new ExpressionItem(obj, indent));
            } else {
                indent++;
                XmlObject[] children = obj.selectPath("./*");
                for (int i = 0; i < children.length; i++) {
                    addItems(children[i], indent, itemList);
                    // the boolean operator goes between consecutive operands
                    if (i < children.length - 1) {
                        // The operator row stores the boolean node itself, so its text comes from
                        // that node's getOperator. A node with n operands gets n-1 operator rows.
                        itemList.add(new ExpressionItem(obj, indent));
                    }
                }
            }
        }

        public Object[] getElements(Object element) {
            return _elements;
        }
    }


    private class ConditionLabelProvider extends LabelProvider
        implements ITableLabelProvider, ITableColorProvider {

        /** Cached indent strings, one per indent level. */
        private List<String> _indents = new ArrayList<String>();

        public ConditionLabelProvider() {
            _indents.add("");
        }

        public Image getColumnImage(Object element, int i) {
            return null;
        }

        public String getColumnText(Object element, int i) {
            ExpressionItem item = (ExpressionItem) element;
            String text = item.getText();
            if (item.getIndent() > 0) {
                return getTextIndent(item.getIndent()) + text;
            }
            return text;
        }

        private String getTextIndent(int indent) {

            // The cache grows on demand, with each level built from the one before it. Example: a
            // request for indent 2 with only "" cached adds 6 and then 12 spaces, and returns the
            // 12-space string.
            if (_indents.size() - 1 < indent) {
                for (int i = _indents.size(); i <= indent; i++) {
                    String lastIndent = _indents.get(i - 1);
                    _indents.add(lastIndent + DEFAULT_INDENT);
                }
            }
            return _indents.get(indent);
        }

        public Color getForeground(Object element, int i) {
            ExpressionItem item = (ExpressionItem) element;
            if (item.getType() == ExpressionItem.TYPE_BOOL) {
                return ColorConstants.blue;
            }
            // Null lets the table use its default colour for leaf rows.
            return null;
        }

        public Color getBackground(Object element, int i) {
            return null;
        }

        public void dispose() {
            super.dispose();
        }
    }


    /**
     * Holds a row's source object, its kind, its depth and its display text, all fixed when the
     * row is built.
     */
    private static class ExpressionItem {

        public static int TYPE_UNARY = 0;
        public static int TYPE_COMP = 1;
        public static int TYPE_BOOL = 2;

        private Object _expression;
        private int _type = -1;
        private int _indent;
        private String _text;

        /**
         * An object of any other type keeps _type at -1 and _text at null.
         */
        public ExpressionItem(Object expression, int indent) {
            _expression = expression;
            _indent = indent;
            if (expression instanceof CondCompExprType) {
                _type = TYPE_COMP;
                _text = format((CondCompExprType) expression);
            } else if (expression instanceof CondUnaryExprType) {
                _type = TYPE_UNARY;
                _text = format((CondUnaryExprType) expression);
            } else if (expression instanceof CondBoolExprType) {
                _type = TYPE_BOOL;
                _text = ((CondBoolExprType) expression).getOperator();
            }
        }

        public Object getExpression() {
            return _expression;
        }


        public int getType() {
            return _type;
        }

        public int getIndent() {
            return _indent;
        }

        public String getText() {
            return _text;
        }

        private String format(CondUnaryExprType unary) {
            String path = ellipse(flatten(unary.getPath()));
            // The not(...) wrapper is added after shortening, so a negated path can run up to 85
            // characters.
            if (unary.isSetNegative() && unary.getNegative()) {
                path = "not(" + path + ")";
            }
            return path;
        }

        /**
         * Produces "left operator right", with each side flattened to one line and shortened
         * separately.
         */
        private String format(CondCompExprType comp) {
            String left = ellipse(flatten(comp.getLeftPath()));
            String operator = comp.getOperator();
            String right = ellipse(flatten(comp.getRightPath()));

            StringBuilder buf = new StringBuilder();
            buf.append(left);
            buf.append(' ').append(operator).append(' ');
            buf.append(right);
            return buf.toString();
		}

		/**
		 * Joins the lines of the text into a single line.
		 */
		private String flatten(String text) {
			// Splitting on \n or \r alone turns a \r\n break into an empty entry, which the loop
			// skips. Trailing empties are dropped by String.split, so text made only of line
			// breaks gives length 0. Example: "a\r\n  b" splits to ["a", "", "  b"], builds "a b
			// ", and the final trim returns "a b".
			String [] lines = text.split("\\n|\\r"); //$NON-NLS-1$
			String result;
            switch (lines.length) {
                case 0:
                    result = "";
                    break;
                case 1:
                    result = lines[0];
                    break;
                default:
                    StringBuilder buf = new StringBuilder();
                    for (String line : lines) {
                        if (line.length() > 0) {
                            buf.append(line.trim()).append(" "); //$NON-NLS-1$
                        }
                    }
                    result = buf.toString();
                    break;
            }
			return result.trim();
		}


		/**
		 * Shortens long text, ending it with "...".
		 */
		private String ellipse(String text) {
			final int MAX_LENGTH = 80;
			// Example: a 100-character path keeps its first 77 characters plus "...", exactly 80
			// in all.
			if (text.length() > MAX_LENGTH) {
				return text.substring(0, MAX_LENGTH - 3) + "..."; //$NON-NLS-1$
			}
			return text;
		}

    }

}
