/*
 * Builds an SWT property panel for an assign activity: a toolbar sits above an AssignmentTable
 * that lists the activity's children. The add drop-down creates an extension operation that wraps
 * an assign, delete, insert or replace action and opens that action's dialog. On OK, a commit
 * method copies the dialog's values into the action and the operation is attached to the activity,
 * all between beginChanges and commitChanges on the activity's change manager. Editing opens the
 * same kind of dialog, pre-filled by converting model fields into XML-bean expression types, and
 * writes the results back the same way. initValues must run before any menu handler fires, because
 * every handler reads the stored activity.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui;

import com.bea.alsb.process.bpel.core.design.activities.IAssign;
import com.bea.alsb.process.bpel.core.design.activities.assign.IAssignChild;
import com.bea.alsb.process.bpel.core.design.activities.assign.ICopy;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IAssignAction;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IBaseAction;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IDeleteAction;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IExtensionAssignOperation;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IInsertAction;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IParam;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IReplaceAction;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IXQueryExpressionBaseAction;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.AssignActionDialog;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.DeleteActionDialog;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.InsertActionDialog;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.ReplaceActionDialog;
import com.bea.alsb.process.bpel.ui.graphcomponent.common.AssignmentTable;
import com.bea.alsb.process.bpel.ui.swt.SWTUtil;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.IPropertySection;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.swt.SWTImages;
import com.bea.wli.sb.resources.config.XqueryRef;
import com.bea.wli.sb.resources.config.XsltRef;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.stages.config.XqueryTransformType;
import com.bea.wli.sb.stages.config.XsltTransformType;
import com.bea.wli.sb.stages.transform.config.InsertDocument;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.osgi.framework.Bundle;

/**
 * Property section whose model arrives through initValues; clearValues empties the viewer and then
 * calls cleanup, which only passes the call on to the table.
 */
public class AssignComposite extends Composite implements IPropertySection {

    private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.graphcomponent.assign.assigngraphcomponent");

    /**
     * OSGi bundle of the UI plug-in, handed to SWTImages so that every image path here resolves
     * against that plug-in.
     */
    private Bundle bundle = BPMUi.getDefault().getBundle();

    private Composite mButtonPanel;

    /**
     * Holds and shows the activity's children; the edit, delete and move capability checks and the
     * delete and move operations are all delegated to it.
     */
    private AssignmentTable mAssignmentTable;

    /**
     * A single listener shared by the four push items; it forwards the firing widget to
     * buttonPanelAction, which tells the items apart by their data tags.
     */
    private SelectionAdapter buttonSelectionAdapter;

    /**
     * Null until initValues runs; every add-menu handler and every dialog constructor dereferences
     * it.
     */
    private IAssign mAssign;

    /**
     * Each of these items is created disabled in createToolbar and is only switched on by
     * enableButtons.
     */
    private ToolItem mDownItem;
    private ToolItem mUpItem;
    private ToolItem mDeleteItem;
    private ToolItem mEditItem;
    private TabbedPropertySheetWidgetFactory mWidgetFactory;

    /**
     * Builds all controls at once; the second argument is never read, and the model is supplied
     * later through initValues.
     */
    public AssignComposite(Composite parent, IProcessModelObject assign) {
        super(parent, SWT.NULL);
        mWidgetFactory = new TabbedPropertySheetWidgetFactory();
        // White background, the same colour given to the toolbar in createToolbar, so the two
        // blend together.
        setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
        initGUI();
    }

    public void initValues(Object inputElement) {
        // The input must be an IAssign, otherwise the cast throws ClassCastException before the
        // table is touched.
        mAssign = (IAssign) inputElement;
        mAssignmentTable.setAssignmentModelObject(mAssign);
    }

    public void clearValues() {
        // A fresh plain Object becomes the input so the viewer stops showing the previous
        // activity's children; mAssign itself is not reset.
        mAssignmentTable.getTableViewer().setInput(new Object());
        mAssignmentTable.getTableViewer().refresh();
        cleanup();
    }

    public void cleanup() {
        mAssignmentTable.cleanup();
    }


    /**
     * Lays out one column, so the toolbar created first sits above the table; the table must exist
     * before the selection listener and layout data below are attached.
     */
    public void initGUI() {
        GridLayout compositeGridLayout = new GridLayout(1, false);
        compositeGridLayout.verticalSpacing = 0;
        this.setLayout(compositeGridLayout);

        createToolbar(this);

        mAssignmentTable = new AssignmentTable(this);
        // Every table selection change reruns enableButtons, so the toolbar state follows the
        // current row.
        mAssignmentTable.getTableViewer().getTable().addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                enableButtons();
            }
        });

        // The table fills the spare space in both directions, is indented 5 pixels below the
        // toolbar and asks for a width of 720 pixels.
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true, 1,1);
        gd.verticalIndent = 5;
        gd.widthHint = 720;

        // SWTUtil derives the height hint from the table and the count 9.
        gd.heightHint = SWTUtil.getTableHeightHint(mAssignmentTable.getTableViewer().getTable(), 9);
        mAssignmentTable.getTableViewer().getTable().setLayoutData(gd);

    }

    private void createToolbar(Composite parent){
        // Declared final so the add item's listener can build its menu on this bar and convert
        // coordinates through it.
        final ToolBar buttonBar = new ToolBar(parent, SWT.HORIZONTAL | SWT.FLAT);

        GridData data = new GridData(SWT.LEFT,
                SWT.CENTER, true, false, 1, 1);
        buttonBar.setLayoutData(data);
        buttonBar.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));

        // A DROP_DOWN item; each selection builds a new Menu holding four entries and shows it.
        final ToolItem addItem = new ToolItem(buttonBar, SWT.DROP_DOWN);
        addItem.setImage(SWTImages.get().getImage("images/util/add.gif", true, bundle));
        addItem.setToolTipText(Messages.getString("AssignComposite.1"));

        addItem.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {

                // The menu is rebuilt on every click, so the handlers below always capture the
                // current mAssign when they run.
                Menu menu = new Menu(buttonBar);
                final MenuItem copy = new MenuItem(menu, SWT.PUSH);
                copy.setText(Messages.getString("AssignComposite.2"));
                copy.setImage(SWTImages.get().getImage("resources/images/assign/ext/assign.gif", true, bundle));
                copy.addSelectionListener(new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent e) {

                        // The create, dialog and add steps all run inside one change bracket.
                        // commitChanges runs on Cancel as well, and in that case the new operation
                        // is simply not added, yet the table is still asked to select it.
                        mAssign.getChangeManager().beginChanges(Messages.getString("AssignComposite.3"));
                        // The operation and its action are created before the dialog opens; on
                        // Cancel neither is attached to the activity.
                        final IExtensionAssignOperation ext = mAssign.createExtensionAssignOperation();
                        final IAssignAction assignAction = mAssign.createAssignAction();
                        AssignActionDialog dialog = new AssignActionDialog(e.widget.getDisplay().getActiveShell(), mAssign);
                        if (dialog.open() == Window.OK) {
                            // The action is placed in its wrapper first, then filled from the
                            // dialog, and only then is the wrapper added to the activity.
                            ext.setAction(assignAction);
                            commitAssignAction(dialog, assignAction);
                            mAssign.addExtensionAssignOperation(ext);
                        }
                        mAssign.getChangeManager().commitChanges();
                        mAssignmentTable.getTableViewer().refresh();
                        mAssignmentTable.setSelection(ext);
                    }
                });

                MenuItem cut = new MenuItem(menu, SWT.PUSH);
                cut.setText(Messages.getString("AssignComposite.4"));
                cut.setImage(SWTImages.get().getImage("resources/images/util/copy.gif", true, bundle));
                cut.addSelectionListener(new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent e) {
                        // This entry only asks the activity to create a copy; it opens no dialog,
                        // starts no change bracket and does not refresh the table.
                        mAssign.createCopy();
                    }
                });

                MenuItem paste = new MenuItem(menu, SWT.PUSH);
                paste.setText(Messages.getString("AssignComposite.5"));
                paste.setImage(SWTImages.get().getImage("resources/images/assign/ext/delete.gif", true, bundle));
                paste.addSelectionListener(new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent e) {

                        // Same bracket pattern as the assign entry, here with a delete action and
                        // DeleteActionDialog.
                        mAssign.getChangeManager().beginChanges(Messages.getString("AssignComposite.6"));
                        final IExtensionAssignOperation ext = mAssign.createExtensionAssignOperation();

                        final IDeleteAction deleteAction = mAssign.createDeleteAction();

                        DeleteActionDialog dialog = new DeleteActionDialog(e.widget.getDisplay().getActiveShell(), mAssign);
                        if (dialog.open() == Window.OK) {
                            ext.setAction(deleteAction);
                            // Only the delete path starts the table listening, and it does so
                            // before the values are written and the operation is added.
                            mAssignmentTable.startListening();
                            commitDeleteAction(dialog, deleteAction);
                            mAssign.addExtensionAssignOperation(ext);
                        }

                        mAssign.getChangeManager().commitChanges();
                        mAssignmentTable.getTableViewer().refresh();
                        mAssignmentTable.setSelection(ext);
                    }
                });

                MenuItem paste2 = new MenuItem(menu, SWT.PUSH);
                paste2.setText(Messages.getString("AssignComposite.7"));
                paste2.setImage(SWTImages.get().getImage("resources/images/assign/ext/insert.gif", true, bundle));
                paste2.addSelectionListener(new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent e) {
                        // Same bracket pattern, here for an insert action; commitInsertAction also
                        // records the dialog's insert location.
                        mAssign.getChangeManager().beginChanges(Messages.getString("AssignComposite.8"));
                        final IExtensionAssignOperation ext = mAssign.createExtensionAssignOperation();

                        final IInsertAction insertAction = mAssign.createInsertAction();

                        InsertActionDialog dialog = new InsertActionDialog(e.widget.getDisplay().getActiveShell(), mAssign);
                        if (dialog.open() == Window.OK) {
                            ext.setAction(insertAction);
                            commitInsertAction(dialog, insertAction);
                            mAssign.addExtensionAssignOperation(ext);
                        }

                        mAssign.getChangeManager().commitChanges();
                        mAssignmentTable.getTableViewer().refresh();
                        mAssignmentTable.setSelection(ext);
                    }
                });

                MenuItem paste3 = new MenuItem(menu, SWT.PUSH);
                paste3.setText(Messages.getString("AssignComposite.9"));
                paste3.setImage(SWTImages.get().getImage("resources/images/assign/ext/replace.gif", true, bundle));
                paste3.addSelectionListener(new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent e) {

                        // Same bracket pattern, here for a replace action; commitReplaceAction
                        // also records the replace-contents-only flag.
                        mAssign.getChangeManager().beginChanges(Messages.getString("AssignComposite.10"));
                        final IExtensionAssignOperation ext = mAssign.createExtensionAssignOperation();

                        final IReplaceAction replaceAction = mAssign.createReplaceAction();
                        ReplaceActionDialog dialog = new ReplaceActionDialog(e.widget.getDisplay().getActiveShell(), mAssign);
                        if (dialog.open() == Window.OK) {
                            ext.setAction(replaceAction);
                            commitReplaceAction(dialog, replaceAction);
                            mAssign.addExtensionAssignOperation(ext);
                        }

                        mAssign.getChangeManager().commitChanges();
                        mAssignmentTable.getTableViewer().refresh();
                        mAssignmentTable.setSelection(ext);
                    }
                });

                // The menu opens at the bottom-right corner of the add item. For example, bounds
                // x=4, y=2, width=32, height=22 give the bar-relative point (36, 24), which
                // toDisplay turns into screen coordinates.
                Rectangle rect = addItem.getBounds();
                Point pt = new Point(rect.x + rect.width, rect.y + rect.height);
                menu.setLocation(buttonBar.toDisplay(pt));
                menu.setVisible(true);

            }
        });

        // One local is reused for every separator; the separators need no further handling.
        ToolItem separatior = new ToolItem(buttonBar, SWT.SEPARATOR);

        mEditItem = new ToolItem(buttonBar, SWT.PUSH);
        mEditItem.setImage(SWTImages.get().getImage("images/util/form_edit.gif", true, bundle));
        // Tags the item with a data key and value taken from Messages; buttonPanelAction reads
        // tags like this to decide which action to run.
        mEditItem.setData(Messages.getString("AssignComposite.12"), Messages.getString("AssignComposite.13"));
        mEditItem.setEnabled(false);
        mEditItem.setToolTipText(Messages.getString("AssignComposite.14"));

        separatior = new ToolItem(buttonBar, SWT.SEPARATOR);

        mDeleteItem = new ToolItem(buttonBar, SWT.PUSH);
        mDeleteItem.setData(Messages.getString("AssignComposite.16"), Messages.getString("AssignComposite.17"));
        mDeleteItem.setToolTipText(Messages.getString("AssignComposite.18"));
        mDeleteItem.setImage(SWTImages.get().getImage("images/util/delete.gif", true, bundle));
        mDeleteItem.setEnabled(false);

        separatior = new ToolItem(buttonBar, SWT.SEPARATOR);

        mUpItem = new ToolItem(buttonBar, SWT.PUSH);
        mUpItem.setToolTipText(Messages.getString("AssignComposite.20"));
        mUpItem.setImage(SWTImages.get().getImage("images/util/up.gif", true, bundle));
        mUpItem.setData(Messages.getString("AssignComposite.21"), Messages.getString("AssignComposite.22"));
        mUpItem.setEnabled(false);

        separatior = new ToolItem(buttonBar, SWT.SEPARATOR);

        mDownItem = new ToolItem(buttonBar, SWT.PUSH);
        mDownItem.setData(Messages.getString("AssignComposite.24"), Messages.getString("AssignComposite.25"));
        mDownItem.setToolTipText(Messages.getString("AssignComposite.26"));
        mDownItem.setImage(SWTImages.get().getImage("images/util/down.gif", true, bundle));
        mDownItem.setEnabled(false);

        // Built once and shared by the four push items below.
        buttonSelectionAdapter = new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                buttonPanelAction(e.widget);
            }
        };

        mDeleteItem.addSelectionListener(buttonSelectionAdapter);
        mUpItem.addSelectionListener(buttonSelectionAdapter);
        mDownItem.addSelectionListener(buttonSelectionAdapter);
        mEditItem.addSelectionListener(buttonSelectionAdapter);
    }

    /**
     * Tests the tags in a fixed order: edit, delete, up, down. equals is called on getData's
     * result, so an item must carry a non-null value under every key tested before the branch that
     * matches it.
     */
    private void buttonPanelAction(Widget w) {
        if (w.getData(Messages.getString("AssignComposite.27")).equals(Messages.getString("AssignComposite.28"))) {
            // Edits the row currently selected in the table, passing the widget so the dialog can
            // find the active shell.
            editAssignOperation(mAssignmentTable.getSelection(), w);
        } else if (w.getData(Messages.getString("AssignComposite.29")).equals(Messages.getString("AssignComposite.30"))) {
            mAssignmentTable.delete();
        } else if (w.getData(Messages.getString("AssignComposite.31")).equals(Messages.getString("AssignComposite.32"))) {
            mAssignmentTable.moveUp();
        } else if (w.getData(Messages.getString("AssignComposite.33")).equals(Messages.getString("AssignComposite.34"))) {
            mAssignmentTable.moveDown();
        }
    }

    /**
     * Runs the whole edit inside BusyIndicator.showWhile, which executes the Runnable
     * synchronously on the UI thread with a busy cursor, including any modal dialog it opens.
     */
    private void editAssignOperation(final IAssignChild selectedChild, final Widget w) {

        BusyIndicator.showWhile(w.getDisplay(), new Runnable() {
            public void run() {

                // canEdit is checked again at click time, because the item may have been enabled
                // for an earlier selection.
                if (mAssignmentTable.canEdit()) {
                    // Only extension operations that are not ICopy are edited here; for any other
                    // child nothing happens.
                    if (!(selectedChild instanceof ICopy) && ((selectedChild instanceof IExtensionAssignOperation))) {

                        // show dialog using the contained action's type
                        IExtensionAssignOperation extOperation = (IExtensionAssignOperation) selectedChild;

                        // The wrapper's children are scanned, and the first one matching a known
                        // action type chooses the dialog. The loop breaks after that dialog
                        // closes, whether OK or Cancel was pressed; a null list skips the edit.
                        List actionWrapperChildren = extOperation.getChildren();
                        if (actionWrapperChildren != null) {

                            for (Iterator iterator = actionWrapperChildren.iterator(); iterator.hasNext();) {
                                IProcessModelObject child = (IProcessModelObject) iterator.next();
                                // The instanceof tests run in the order insert, replace, delete,
                                // assign, so a child that implemented more than one of these
                                // interfaces would get the earliest dialog.
                                if (child instanceof IInsertAction) {

                                    IInsertAction insertAction = (IInsertAction) child;
                                    // Pre-fills the dialog from the model; the XPath part is null
                                    // when the action has no location.
                                    DataExprType dataExprType = convertDesignModelToDataExprType(insertAction);
                                    XpathExprType xpathExprType = getXPathExprType(insertAction);

                                    InsertActionDialog dialog = new InsertActionDialog(w.getDisplay().getActiveShell(), mAssign,
                                            dataExprType, xpathExprType, insertAction.getWhere(), insertAction.getVariable(), insertAction);
                                    // On OK the values are written straight into the existing
                                    // action, with no new operation created, and the table is
                                    // refreshed with the same wrapper reselected.
                                    if (dialog.open() == Window.OK) {
                                        commitInsertAction(dialog, insertAction);
                                        mAssignmentTable.getTableViewer().refresh();
                                        mAssignmentTable.setSelection(extOperation);
                                    }
                                    break;

                                } else if (child instanceof IReplaceAction) {
                                    IReplaceAction replaceAction = (IReplaceAction) child;
                                    // Replace takes the same data and XPath inputs as insert, plus
                                    // the replace-contents-only flag in place of the insert
                                    // location.
                                    DataExprType dataExprType = convertDesignModelToDataExprType(replaceAction);
                                    XpathExprType xpathExprType = getXPathExprType(replaceAction);

                                    ReplaceActionDialog dialog = new ReplaceActionDialog(w.getDisplay().getActiveShell(), mAssign,
                                            dataExprType, xpathExprType, replaceAction.isReplaceContentsOnly(),
                                            replaceAction.getVariable(), replaceAction);
                                    if (dialog.open() == Window.OK) {
                                        commitReplaceAction(dialog, replaceAction);
                                        mAssignmentTable.getTableViewer().refresh();
                                        mAssignmentTable.setSelection(extOperation);
                                    }
                                    break;

                                } else if (child instanceof IDeleteAction) {
                                    // A delete action has no data expression; only its XPath
                                    // location and variable pre-fill the dialog.
                                    IDeleteAction deleteAction = (IDeleteAction) child;
                                    XpathExprType xpathExprType = getXPathExprType(deleteAction);

                                    DeleteActionDialog dialog = new DeleteActionDialog(w.getDisplay().getActiveShell(),
                                            mAssign, xpathExprType, deleteAction.getVariable(), deleteAction);
                                    if (dialog.open() == Window.OK) {
                                        commitDeleteAction(dialog, deleteAction);
                                        mAssignmentTable.getTableViewer().refresh();
                                        mAssignmentTable.setSelection(extOperation);
                                    }
                                    break;

                                } else if (child instanceof IAssignAction) {
                                    // An assign action carries a data expression and a variable
                                    // but no XPath location.
                                    IAssignAction assignAction = (IAssignAction) child;
                                    DataExprType dataExprType = convertDesignModelToDataExprType(assignAction);

                                    AssignActionDialog dialog = new AssignActionDialog(w.getDisplay().getActiveShell(),
                                            mAssign, dataExprType,
                                            assignAction.getVariable(), assignAction);
                                    if (dialog.open() == Window.OK) {
                                        commitAssignAction(dialog, assignAction);
                                        mAssignmentTable.getTableViewer().refresh();
                                        mAssignmentTable.setSelection(extOperation);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Each item is enabled when the table reports the matching capability; this method never sets
     * any item back to disabled.
     */
    private void enableButtons() {

        if (mAssignmentTable.canEdit()) {
            mEditItem.setEnabled(true);
        }

        if (mAssignmentTable.canDelete()) {
            mDeleteItem.setEnabled(true);
        }

        if (mAssignmentTable.canMoveUp()) {
            mUpItem.setEnabled(true);
        }

        if (mAssignmentTable.canMoveDown()) {
            mDownItem.setEnabled(true);
        }
    }

    /**
     * Copies a dialog expression into the model, and only one branch applies, in the priority
     * XQuery transform, then XSLT transform, then plain XQuery text. A null expression changes
     * nothing here; the commit methods call removeXQueryExpression in that case instead.
     */
    private static void convertDataExprTypeToDesignModel(IXQueryExpressionBaseAction abstractBaseActionFileWithXPath, DataExprType dataExprType) {

        if (dataExprType != null) {

            if (dataExprType.isSetXqueryTransform()) {
                abstractBaseActionFileWithXPath.setXQueryTransformReference(dataExprType.getXqueryTransform().getResource().getRef());
                XqueryTransformType.Param[] paramArray = dataExprType.getXqueryTransform().getParamArray();
                // When the array is present, the old params are removed before the new ones are
                // added in array order, so an empty array clears every XQuery param.
                if (paramArray != null) {
                    abstractBaseActionFileWithXPath.removeAllXQueryParams();
                    for (XqueryTransformType.Param param : paramArray) {
                        abstractBaseActionFileWithXPath.addXQueryParam(param.getName(), param.getPath());
                    }
                }

            } else if (dataExprType.isSetXsltTransform()) {
                // Stores the XSLT resource ref, then replaces the params the same way as the
                // XQuery branch.
                abstractBaseActionFileWithXPath.setXSLTTransformReference(dataExprType.getXsltTransform().getResource().getRef());

                XsltTransformType.Param[] paramArray = dataExprType.getXsltTransform().getParamArray();
                if (paramArray != null) {
                    abstractBaseActionFileWithXPath.removeAllXSLTParams();
                    for (XsltTransformType.Param param : paramArray) {
                        abstractBaseActionFileWithXPath.addXSLTParam(param.getName(), param.getPath());
                    }
                }
                // The XSLT input expression is copied after the params, and only in this branch.
                abstractBaseActionFileWithXPath.setXSLTInput(dataExprType.getXsltTransform().getInput());

            } else if (dataExprType.isSetXqueryText()) {
                abstractBaseActionFileWithXPath.setXQueryText(dataExprType.getXqueryText());
            }
        }
    }

    /**
     * Builds a new DataExprType from the model. The XQuery text, XQuery transform and XSLT
     * transform are each set when their model value is non-null, so a model holding several of
     * them yields a bean with several set. For example, an XQuery reference r with params (a,
     * pathA) and (b, pathB) produces one xqueryTransform whose resource ref is r and whose two
     * params keep that order.
     */
    private static DataExprType convertDesignModelToDataExprType(IXQueryExpressionBaseAction abstractBaseActionWithXPath) {

        DataExprType dataExprType = DataExprType.Factory.newInstance();

        String text = abstractBaseActionWithXPath.getXQueryText();
        if (text != null) {
            dataExprType.setXqueryText(text);
        }

        String ref = abstractBaseActionWithXPath.getXQueryTransformReference();
        if (ref != null) {

            XqueryTransformType xqueryTransform = XqueryTransformType.Factory.newInstance();

            XqueryRef xqueryRef = XqueryRef.Factory.newInstance();
            xqueryRef.setRef(ref);
            xqueryTransform.setResource(xqueryRef);

            Collection params = abstractBaseActionWithXPath.getXQueryParams();

            // A null params collection leaves the transform with no params; otherwise each IParam
            // becomes one bean param holding its name and path.
            if (params != null) {
                for (Iterator iterator = params.iterator(); iterator.hasNext();) {
                    IParam param = (IParam) iterator.next();

                    XqueryTransformType.Param paramType = xqueryTransform.addNewParam();
                    paramType.setName(param.getName());
                    paramType.setPath(param.getPath());
                }
            }

            dataExprType.setXqueryTransform(xqueryTransform);
        }


        // The same local is reused for the XSLT reference, which is checked independently of the
        // XQuery result above.
        ref = abstractBaseActionWithXPath.getXSLTTransformReference();
        if (ref != null) {

            XsltTransformType xsltTransform = XsltTransformType.Factory.newInstance();

            XsltRef xsltRef = XsltRef.Factory.newInstance();
            xsltRef.setRef(ref);
            xsltTransform.setResource(xsltRef);

            Collection params = abstractBaseActionWithXPath.getXSLTParams();

            if (params != null) {
                for (Iterator iterator = params.iterator(); iterator.hasNext();) {
                    IParam param = (IParam) iterator.next();

                    XsltTransformType.Param paramType = xsltTransform.addNewParam();
                    paramType.setName(param.getName());
                    paramType.setPath(param.getPath());
                }
            }

            // The text variable is reused for the XSLT input, which is set only when non-null.
            text = abstractBaseActionWithXPath.getXSLTInput();
            if (text != null) {
                xsltTransform.setInput(text);
            }

            dataExprType.setXsltTransform(xsltTransform);
        }

        return dataExprType;
    }

    /**
     * Wraps the action's XPath location in a new bean, or returns null when there is none. It is
     * called for insert, replace and delete actions, since each is an IBaseAction.
     */
    private XpathExprType getXPathExprType(IBaseAction deleteAction) {
        String xPath = deleteAction.getXPathLocation();
        if (xPath != null) {
            XpathExprType xpathExprType = XpathExprType.Factory.newInstance();
            xpathExprType.setXpathText(xPath);
            return xpathExprType;
        }
        return null;
    }

    /**
     * Calls apply on the dialog's expression context before reading any dialog value, then writes
     * the expression, flag, location and variable into the action.
     */
    private void commitReplaceAction(final ReplaceActionDialog dialog, final IReplaceAction replaceActionElement) {

        dialog.getExprContext().apply();

        DataExprType dataExprType = dialog.getXQueryExpression();
        // A null dialog expression removes the action's expression; otherwise the conversion above
        // overwrites the matching fields.
        if (dataExprType != null) {
            convertDataExprTypeToDesignModel(replaceActionElement, dataExprType);
        } else {
            replaceActionElement.removeXQueryExpression();
        }

        replaceActionElement.setReplaceContentsOnly(dialog.isReplaceContentsOnly());

        // Both a missing bean and missing text remove the location; an empty string is still
        // stored as the location here.
        XpathExprType xpathExprType = dialog.getXPathExprType();
        if (xpathExprType != null) {
            String text = xpathExprType.getXpathText();
            if (text != null) {
                replaceActionElement.setXPathLocation(text);
            } else {
                replaceActionElement.removeXPathLocation();
            }
        } else {
            replaceActionElement.removeXPathLocation();
        }

        String variable = dialog.getVariableName();
        // A null variable name leaves the action's previous variable unchanged.
        if (variable != null) {
            replaceActionElement.setVariable(variable);
        }
    }

    private void commitInsertAction(final InsertActionDialog dialog, final IInsertAction insertActionElement) {

        dialog.getExprContext().apply();

        DataExprType dataExprType = dialog.getXQueryExpression();
        if (dataExprType != null) {
            convertDataExprTypeToDesignModel(insertActionElement, dataExprType);
        } else {
            insertActionElement.removeXQueryExpression();
        }

        // The insert location enum is stored as its string form; null keeps the previous value.
        InsertDocument.Insert.Where.Enum where = dialog.getLocationEnum();
        if (where != null) {
            insertActionElement.setWhere(where.toString());
        }

        // Same location rule as the replace commit: only null removes the location, and an empty
        // string is stored.
        XpathExprType xpathExprType = dialog.getXPathExprType();
        if (xpathExprType != null) {
            String text = xpathExprType.getXpathText();
            if (text != null) {
                insertActionElement.setXPathLocation(text);
            } else {
                insertActionElement.removeXPathLocation();
            }
        } else {
            insertActionElement.removeXPathLocation();
        }

        // As in the other commits, a null variable name leaves the current variable unchanged.
        String variable = dialog.getVariableName();
        if (variable != null) {
            insertActionElement.setVariable(variable);
        }
    }

    /**
     * Handles the assign action, which has only an expression and a variable, so there is no
     * location step.
     */
    private void commitAssignAction(final AssignActionDialog dialog, final IAssignAction assignActionElement) {

        dialog.getExprContext().apply();

        DataExprType dataExprType = dialog.getXQueryExpression();
        if (dataExprType != null) {
            convertDataExprTypeToDesignModel(assignActionElement, dataExprType);
        } else {
            assignActionElement.removeXQueryExpression();
        }

        String variable = dialog.getVariableName();
        if (variable != null) {
            assignActionElement.setVariable(variable);
        }
    }

    /**
     * For delete, a missing bean, null text and an empty string all lead to removing the location;
     * any other text is stored.
     */
    private void commitDeleteAction(final DeleteActionDialog dialog, final IDeleteAction deleteActionElement) {

        dialog.getExprContext().apply();

        XpathExprType xpathExprType = dialog.getXPathExprType();
        String text = null;
        if (xpathExprType != null) {
            text = xpathExprType.getXpathText();
        }
        if (text == null || text.equals("")) { //$NON-NLS-1$
            text = null;
        }

        if (text != null) {
            deleteActionElement.setXPathLocation(text);
        } else {
            deleteActionElement.removeXPathLocation();
        }
        // Unlike the other commits, the variable is always set, including when the dialog returns
        // null.
        deleteActionElement.setVariable(dialog.getVariableName());
    }
}
