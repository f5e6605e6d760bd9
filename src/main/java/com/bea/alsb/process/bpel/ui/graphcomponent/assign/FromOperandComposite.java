/*
 * Property-sheet editor for the source side of an assign copy. createUI builds a kind combo over a
 * stack of pages. setFrom then binds an IFrom and its ICopy and shows the page for its kind, and
 * later combo changes switch pages. Each page is built lazily on first display, reused afterwards
 * and refilled from the model every time it is shown. Edits on a page are written to the IFrom
 * inside a named begin/commit on the copy's change manager. The filling flag keeps refreshes from
 * the model from being written back.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.assign;

import com.bea.alsb.bpel.xpath10.ui.editor.DefaultSnippetEditorConfiguration;
import com.bea.alsb.bpel.xpath10.ui.editor.IXPath10SnippetEditorConfiguration;
import com.bea.alsb.bpel.xpath10.ui.editor.XPath10SnippetEditor;
import com.bea.alsb.process.bpel.core.design.activities.assign.ICopy;
import com.bea.alsb.process.bpel.core.design.activities.assign.IFrom;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.languages.xpath10.dialog.XPath10DialogContext;
import com.bea.alsb.process.bpel.ui.languages.xpath10.dialog.XPath10ExpressionDialog;
import com.bea.alsb.process.bpel.ui.languages.xpath10.variables.VariableXPathUtils;
import com.bea.alsb.process.bpel.ui.swt.variables.BPMVariableSchemaTreeContentProvider;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.ActivityPropertySection;
import com.bea.wli.ide.typesystem.ui.TypeSystemLabelProvider;

import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * The source of a copy: a variable (with its part and query, typed as "$variable.part/query" or
 * picked in the variable's schema tree), an XPath expression (edited in the expression dialog) or
 * a literal value. Each change is written to the copy's from-spec as one named change.
 */
public class FromOperandComposite extends Composite {

    /**
     * The combo's entries and the page dispatch in showPage both use these strings, so variable,
     * Expression and Literal must resolve to distinct texts.
     */
    private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.graphcomponent.assign.choosetooperandcomposite");

    private final TabbedPropertySheetWidgetFactory widgetFactory;
    /**
     * Stacks the three pages in one area. Only topControl is visible, and pages.layout() has to
     * run after it changes.
     */
    private final StackLayout stackLayout = new StackLayout();

    private CCombo typeCombo;
    private Composite pages;
    private Composite variablePage;
    private Composite expressionPage;
    private Composite literalPage;
    private TreeViewer variableTreeViewer;
    private Text queryText;
    private Hyperlink expressionLink;
    private Text literalText;

    /**
     * Both stay null until setFrom. The page methods assume from is set, and showPage returns
     * early while it is null.
     */
    private IFrom from;
    private ICopy copy;

    /** Set while the page is filled from the model, so the text listeners do not write it back. */
    private boolean filling;

    /** createUI must be called before the operand is set. */
    public FromOperandComposite(Composite parent, TabbedPropertySheetWidgetFactory widgetFactory) {
        super(parent, SWT.NONE);
        this.widgetFactory = widgetFactory;
        setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
    }

    public void createUI() {
        setLayout(new GridLayout(1, false));
        Group typeGroup = new Group(this, SWT.NONE);
        typeGroup.setBackground(getDisplay().getSystemColor(SWT.COLOR_WHITE));
        typeGroup.setText(PROPS.getString("chooseType"));
        typeGroup.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 1, 1));
        // Three columns: the label and the combo (spanning two) share a row, and the page stack
        // spans all three below them.
        typeGroup.setLayout(new GridLayout(3, false));

        Label fromLabel = widgetFactory.createLabel(typeGroup, PROPS.getString("From"));
        fromLabel.setLayoutData(new GridData(GridData.FILL, GridData.FILL, false, false, 1, 1));
        // Read-only, so only the three entries can be chosen.
        typeCombo = widgetFactory.createCCombo(typeGroup, SWT.READ_ONLY | SWT.DROP_DOWN | SWT.BORDER);
        typeCombo.add(PROPS.getString("variable"));
        typeCombo.add(PROPS.getString("Expression"));
        typeCombo.add(PROPS.getString("Literal"));
        // Variable is preselected, matching showPage's fallback branch.
        typeCombo.select(0);
        GridData comboData = new GridData(GridData.FILL, GridData.FILL, true, false, 2, 1);
        comboData.horizontalIndent = 10;
        typeCombo.setLayoutData(comboData);

        pages = widgetFactory.createComposite(typeGroup, SWT.NONE);
        pages.setBackground(getDisplay().getSystemColor(SWT.COLOR_WHITE));
        GridData pagesData = new GridData(GridData.FILL, GridData.FILL, true, true, 3, 1);
        pagesData.widthHint = 350;
        pages.setLayoutData(pagesData);
        pages.setLayout(stackLayout);

        // Switching kind only shows a page and writes nothing to the model; the from-spec changes
        // only when a page's own field is edited.
        typeCombo.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                showPage(typeCombo.getText());
            }
        });
    }

    /** Shows the page of the from-spec's kind, filled from it. */
    public void setFrom(IFrom from, ICopy copy) {
        this.from = from;
        this.copy = copy;
        // A null from leaves the combo as it is, and showPage then does nothing.
        if (from != null) {
            switch (from.getType()) {
            case EXPRESSION:
                typeCombo.setText(PROPS.getString("Expression"));
                break;
            case LITERAL:
            // XML fragments share the literal page; every other kind, including a variable source,
            // falls to the variable page.
            case XMLFRAGMENT:
                typeCombo.setText(PROPS.getString("Literal"));
                break;
            default:
                typeCombo.setText(PROPS.getString("variable"));
            }
        }
        // showPage is called directly rather than through the combo listener, so the page is
        // refilled from the new from-spec even when the kind is unchanged.
        showPage(typeCombo.getText());
    }

    private void showPage(String type) {
        if (from == null) {
            return;
        }
        if (type.equals(PROPS.getString("Expression"))) {
            showExpressionPage();
        } else if (type.equals(PROPS.getString("Literal"))) {
            showLiteralPage();
        } else {
            showVariablePage();
        }
        // Needed for the stack layout to display the new topControl.
        pages.layout();
    }

    private void showVariablePage() {
        // Built once. The content provider is tied to the project of the first from-spec shown,
        // and later from-specs reuse it.
        if (variablePage == null) {
            variablePage = widgetFactory.createComposite(pages, SWT.NONE);
            variablePage.setLayout(new GridLayout(1, false));
            Composite queryLine = widgetFactory.createComposite(variablePage, SWT.NONE);
            queryLine.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, false, 1, 1));
            queryLine.setLayout(new GridLayout(2, false));
            ActivityPropertySection.createRequiredLabel(queryLine, PROPS.getString("query"), widgetFactory)
                    .setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
            queryText = widgetFactory.createText(queryLine, "");
            queryText.setLayoutData(new GridData(GridData.FILL, SWT.CENTER, true, false, 1, 1));
            // Each keystroke is written as its own named change, except while the text is being
            // set from the model.
            queryText.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent e) {
                    if (!filling) {
                        writeQuery(queryText.getText());
                    }
                }
            });
            Group group = widgetFactory.createGroup(variablePage, PROPS.getString("selectQuery"));
            group.setLayout(new GridLayout(1, false));
            GridData groupData = new GridData(GridData.FILL, GridData.FILL, true, true, 1, 1);
            groupData.heightHint = 50;
            group.setLayoutData(groupData);
            variableTreeViewer = new TreeViewer(group, SWT.NONE);
            variableTreeViewer.getControl().setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 1, 1));
            variableTreeViewer.setContentProvider(new BPMVariableSchemaTreeContentProvider(from.getProcessModel().getProject()));
            variableTreeViewer.setLabelProvider(new TypeSystemLabelProvider());
            variableTreeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
                public void selectionChanged(SelectionChangedEvent event) {
                    Object selected = event.getSelection() instanceof IStructuredSelection
                            ? ((IStructuredSelection) event.getSelection()).getFirstElement() : null;
                    // Picking a tree node only fills the query text; the modify listener above
                    // then parses it and writes it to the model.
                    String xpath = VariableXPathUtils.getXPath(selected, copy);
                    // A node with no XPath leaves the text unchanged.
                    if (xpath != null) {
                        queryText.setText(xpath);
                    }
                }
            });
        }
        // The input is reset on every showing, so the tree lists the copy's current variables in
        // scope.
        variableTreeViewer.setInput(copy.getVariablesInScope(true));
        variableTreeViewer.refresh(true);
        String variable = from.getVariableName();
        String text = "";
        if (variable != null && variable.length() > 0) {
            // Example: variable order, part payload and query id give $order.payload/id; without a
            // part it is $order/id, and without a variable the text is empty.
            text = "$" + variable + (from.getPartName() != null ? "." + from.getPartName() : "");
            String query = from.getQueryString();
            if (query != null && query.length() > 0) {
                text += "/" + query;
            }
        }
        // With filling set, the modify listener skips writeQuery, so showing the page records no
        // change.
        filling = true;
        queryText.setText(text);
        filling = false;
        stackLayout.topControl = variablePage;
    }

    /**
     * "$variable.part/query": the variable, the part after the first '.' before the first '/', the
     * query after the first '/'. Empty text changes nothing.
     */
    private void writeQuery(String text) {
        // Clearing the text therefore leaves the previous variable, part and query in place.
        if (text == null || text.length() == 0) {
            return;
        }
        // Trace for "$order.payload/id/x": slash at 14 gives names "$order.payload" and query
        // "id/x". After the '$' is dropped, dot at 5 gives variable "order" and part "payload".
        // For "$order/" the query is null, and for "order" part and query are both null.
        int slash = text.indexOf('/');
        String names = slash < 0 ? text : text.substring(0, slash);
        String query = slash >= 0 && text.length() > slash + 1 ? text.substring(slash + 1) : null;
        // The '$' is optional; text without it is read the same way.
        if (names.startsWith("$")) {
            names = names.substring(1);
        }
        int dot = names.indexOf('.');
        String variable = dot < 0 ? names : names.substring(0, dot);
        String part = dot < 0 ? null : names.substring(dot + 1);
        // All three setters are bracketed in one named change. A part or query absent from the
        // text is set to null, clearing its earlier value.
        copy.getChangeManager().beginChanges(PROPS.getString("setVariableAndQuery"));
        from.setVariableName(variable);
        from.setPartName(part);
        from.setQueryString(query);
        copy.getChangeManager().commitChanges();
    }

    private void showExpressionPage() {
        // Built once; later showings only refresh the link's text and tooltip.
        if (expressionPage == null) {
            expressionPage = widgetFactory.createComposite(pages, SWT.NONE);
            expressionPage.setLayout(new GridLayout(2, false));
            CLabel label = widgetFactory.createCLabel(expressionPage, PROPS.getString("Value"));
            label.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
            expressionLink = widgetFactory.createHyperlink(expressionPage, "", SWT.NONE);
            expressionLink.setLayoutData(new GridData(GridData.FILL, SWT.TOP, true, false));
            expressionLink.addHyperlinkListener(new HyperlinkAdapter() {
                public void linkActivated(HyperlinkEvent e) {
                    editExpression();
                }
            });
        }
        setExpressionLink(from.getExpressionString());
        stackLayout.topControl = expressionPage;
    }

    private void editExpression() {
        // A new dialog context is made for each edit and applied whenever the dialog ends with OK,
        // even if no XPath came back.
        final XPath10DialogContext context = new XPath10DialogContext(copy);
        XPath10ExpressionDialog dialog = new XPath10ExpressionDialog(getDisplay().getActiveShell(), from.getExpressionString(),
                copy, context) {
            // Overridden so the snippet editor works with the same context that is applied
            // afterwards.
            protected IXPath10SnippetEditorConfiguration createSnippetConfig(XPath10SnippetEditor editor) {
                return new DefaultSnippetEditorConfiguration(editor, context);
            }
        };
        if (dialog.open() == Dialog.OK) {
            String xpath = dialog.getXPath();
            // A null result leaves the model and the link unchanged.
            if (xpath != null) {
                copy.getChangeManager().beginChanges(PROPS.getString("setExpression"));
                from.setExpressionString(xpath);
                copy.getChangeManager().commitChanges();
                // The link is updated here because the page is not refilled after the edit.
                setExpressionLink(xpath);
            }
            context.apply();
        }
    }

    private void setExpressionLink(String expression) {
        // Formatting is shared with ToOperandComposite; a null expression gets an empty tooltip.
        expressionLink.setText(ToOperandComposite.getFormattedTextForExpression(expression));
        expressionLink.setToolTipText(expression == null ? "" : expression);
    }

    private void showLiteralPage() {
        if (literalPage == null) {
            literalPage = widgetFactory.createComposite(pages, SWT.NONE);
            literalPage.setLayout(new GridLayout(1, false));
            widgetFactory.createLabel(literalPage, PROPS.getString("Literal"));
            // Multi-line with wrapping, since this page also edits XML fragments.
            literalText = widgetFactory.createText(literalPage, "", SWT.MULTI | SWT.V_SCROLL | SWT.WRAP);
            GridData data = new GridData(GridData.FILL, GridData.FILL, true, true);
            data.heightHint = 60;
            literalText.setLayoutData(data);
            // Each keystroke writes the whole text as the literal, in its own named change.
            literalText.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent e) {
                    if (!filling) {
                        copy.getChangeManager().beginChanges(PROPS.getString("setLiteral"));
                        from.setLiteral(literalText.getText());
                        copy.getChangeManager().commitChanges();
                    }
                }
            });
        }
        // A null literal shows as empty text, and filling keeps that from being written back as an
        // empty literal.
        String literal = from.getLiteral();
        filling = true;
        literalText.setText(literal == null ? "" : literal);
        filling = false;
        stackLayout.topControl = literalPage;
    }
}
