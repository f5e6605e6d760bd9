/*
 * Keeps the property-sheet controls of an assign action in step with its design model and converts
 * between that model and the stored expression configuration. setInput finds the owning assign,
 * either the selected activity itself or the model of the selected node's parent, and rebuilds the
 * scope tracker and the expression context for it. Subclasses supply initControls, enableListeners
 * and disableListeners, and refresh calls them so that filling the controls does not write back to
 * the model. The static converters map one expression kind at a time between DataExprType and the
 * action's design model.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.assign;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPart;
import com.bea.alsb.process.bpel.core.design.DeclarationsInScope;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.IProcessMetadata;
import com.bea.alsb.process.bpel.core.design.activities.IAssign;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IBaseAction;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IParam;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IXQueryExpressionBaseAction;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.context.FlowExpressionContext;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.ActivityPropertySection;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.ui.common.expression.ExpressionFormatHelper;
import com.bea.wli.sb.resources.config.XqueryRef;
import com.bea.wli.sb.resources.config.XsltRef;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.DynamicXqueryTransformType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.stages.config.XqueryTransformType;
import com.bea.wli.sb.stages.config.XsltTransformType;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public abstract class BaseActionSection extends ActivityPropertySection {

    protected IAssign mAssign;

    protected FlowExpressionContext exprContext;
    
    @Override
    public void setInput(IWorkbenchPart part, ISelection selection) {
        
        super.setInput(part, selection);
        
        // When the selection is not itself an assign, the selected node is an action inside one,
        // and its parent's model is used instead.
        if (mActivity instanceof IAssign) {
            mAssign = (IAssign) mActivity;
            // The old tracker is detached before it is replaced, so a tracker for a previous
            // selection no longer notifies this section.
            if (declarationsInScope != null) {
                declarationsInScope.removeListener(declarationsInScopeListener);
            }
            declarationsInScope = new DeclarationsInScope(mAssign);
            declarationsInScope.addListener(declarationsInScopeListener);
            declarationsInScope.getVariablesInScope(true);
        } else {
            // Assumes a structured selection; any other selection type makes this cast throw.
            Object obj = ((IStructuredSelection) selection).getFirstElement();

            IDefaultGraphNode ob = null;
            
            if (obj instanceof IDefaultGraphNode) {
                ob = (IDefaultGraphNode) obj;
            } else {
                if (obj instanceof AbstractTreeEditPart) {
                    AbstractTreeEditPart treeEditPart = (AbstractTreeEditPart) obj;
                    // The tree part's model must be a graph node, or this cast throws.
                    ob = (IDefaultGraphNode) treeEditPart.getModel();
                }
            }
            
            // Also acts as the null check: when the element was neither kind, ob stays null and
            // mAssign keeps its earlier value.
            if (ob instanceof IDefaultGraphNode) {   
                IGraphObject parent = ob.getParent();
                Object parentObject = parent.getModel();
               
                if (parentObject instanceof IAssign) {
                    mAssign = (IAssign) parentObject;
                                    
                    if (declarationsInScope != null) {
                        declarationsInScope.removeListener(declarationsInScopeListener);
                    }
                    
                    declarationsInScope = new DeclarationsInScope(mAssign);
                    declarationsInScope.addListener(declarationsInScopeListener);
                    declarationsInScope.getVariablesInScope(true);
                }
            }
        }

        // Built from the selected activity, not from mAssign, so for a nested action the context
        // refers to the action itself.
        exprContext = new FlowExpressionContext(mActivity);
    }
    
    /**
     * Creates a small red marker for a required field; both attachments use the adjacent sides of
     * existing, so the 10 by 10 label sits with its left edge 10 pixels inside existing's right
     * edge and its bottom 15 pixels below existing's top, overlapping the control's top-right
     * corner.
     */
    protected CLabel createRequiredLabel(Composite topComposite, Control existing, TabbedPropertySheetWidgetFactory widgetFactory) {
        
        CLabel label = widgetFactory.createCLabel(topComposite, "");
        label.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
        label.setText(com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.Messages.getString("BaseActionDialog.1"));
        label.setToolTipText(com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.Messages.getString("BaseActionDialog.2"));

        FormData formData = new FormData();
        formData.left = new FormAttachment(existing, -10);
        formData.bottom = new FormAttachment(existing, 15);
        formData.height = 10;
        formData.width = 10;
        label.setLayoutData(formData);
        return label;
    }
    
    /**
     * Computed once and cached; -1 means not yet measured, and later calls return the cached value
     * without creating widgets.
     */
    protected int getHyperlinkHeight() {
        if (hyperlinkHeight == -1) {
            // A throwaway shell and GC are used only to read the default font metrics and are
            // disposed at once to free their native resources.
            Shell shell = new Shell();
            GC gc = new GC(shell);
            gc.setFont(shell.getFont());
            // Line height in the default font plus 10 pixels of padding; with a 15 pixel line the
            // result is 25.
            hyperlinkHeight = gc.textExtent("").y + 10;
            gc.dispose();
            shell.dispose();
        }
        
        return hyperlinkHeight;
    }

    /**
     * Returns the formatted XQuery text, or the placeholder "<Expression>" when the helper returns
     * null.
     */
    protected String getExpressionText(DataExprType textExpr) {
        String expr = ExpressionFormatHelper.getFormattedXQueryExpr(textExpr);
        
        if (expr == null) {
            expr = "<Expression>";
        }
        
        return expr;
    }
    
    protected  String getXpathText(XpathExprType xpathExpr) {
        String xpath = ExpressionFormatHelper.getFormattedXpathExpr(xpathExpr);
        
        if (xpath == null) {
            xpath = "<XPath>";
        }
        
        return xpath;
    }
    
    /**
     * Like getExpressionText but returns the unformatted expression, with the same placeholder;
     * static so it can be used without a section.
     */
    public static String getRawExpressionText(DataExprType textExpr) {
        String expr = ExpressionFormatHelper.getXQueryExpr(textExpr);
        
        if (expr == null) {
            expr = "<Expression>";
        }
        
        return expr;
    }
    
    public static String getRawXpathText(XpathExprType xpathExpr) {
        String xpath = ExpressionFormatHelper.getXpathExpr(xpathExpr);
        
        if (xpath == null) {
            xpath = "<XPath>";
        }
        
        return xpath;
    }
    
    /**
     * Lists the variables in scope of the assign and selects varText; a message-typed variable
     * contributes one "variable.part" entry per WSDL part, any other variable contributes its
     * name.
     */
    protected static void fillAndSelectVariableCombo(IAssign activity, Combo varCombo, String varText) {
                  
        List variablesInScope = ((IBPELProcessModelObject) activity).getVariablesInScope(true);

        varCombo.removeAll();

        // index counts combo entries, not variables, because a message variable can add several
        // entries or none.
        int selectedIndex = -1;
        IProcessMetadata meta = BPMUi.getProcessMetadata();

        // Without a variable list or process metadata the combo gets no scope entries, and only
        // varText can appear.
        if (variablesInScope != null && meta != null) {
            int index = 0;
            for (int i = 0; i < variablesInScope.size(); i++) {
                IVariable variable = (IVariable) variablesInScope.get(i);
                if (variable.getMetaType() == IVariable.MetaType.MESSAGE_TYPE) {

                    IWSDLMessage wsdlMessage = meta.findMessage(variable.getTypeQName());

                    // A message variable whose message type cannot be found adds no entries.
                    if (wsdlMessage != null) {
                        Collection parts = wsdlMessage.getParts();

                        if (parts != null) {
                            for (Iterator partIter = parts.iterator(); partIter.hasNext();) {
                                IWSDLPart part = (IWSDLPart) partIter.next();
                                String matchName = part.getName();
                                // For a variable order of a message with parts header and body
                                // this adds order.header and order.body.
                                String n = variable.getName() + "." + matchName;
                                varCombo.add(n);
                                // When the same text occurs more than once, the later entry is the
                                // one selected.
                                if (varText != null && n.equals(varText)) {
                                    selectedIndex = index;
                                }
                                index++;
                            }
                        }
                    }
                } else {
                    String variableName = variable.getName();
                    varCombo.add(variableName);
                    if (varText != null && variableName.equals(varText)) {
                        selectedIndex = index;
                    }
                    index++;
                }
            }
        }

        // A value not found in scope is appended and selected, so the current setting stays
        // visible rather than being dropped.
        if (selectedIndex == -1 && varText != null) {
            varCombo.add(varText);
            selectedIndex = varCombo.getItemCount() - 1;
        }

        // With a null varText and no match, nothing is selected and the combo shows no selection.
        if (selectedIndex != -1) {
            varCombo.select(selectedIndex);
        }
    }
    
    /**
     * @return The expression context.
     */
    public FlowExpressionContext getExprContext() {
        return exprContext;
    }
    
    /**
     * Does nothing unless the refresh flag is set, then clears it so repeated calls do not reload
     * the controls.
     */
    public void refresh() {
        
        if (getRefresh() == false)
            return;
        
        // Listeners are off while initControls sets widget values, so those programmatic changes
        // are not written back to the model.
        disableListeners();
        initControls();
        enableListeners();

        setRefresh(false);
    }
       
    public void dispose() {
        // Listeners are removed first so no model update fires while the superclass disposes the
        // controls.
        disableListeners();
        
        super.dispose();
    }
    
    
    /**
     * Fills the controls from the current model; called only while listeners are disabled.
     */
    protected abstract void initControls();
    
    protected abstract void enableListeners();
    
    protected abstract void disableListeners();
    
    /**
     * Copies one expression kind into the design model, checked in the order XQuery transform,
     * XSLT transform, XQuery text, dynamic XQuery; only the first kind that is set is applied, and
     * a null expr changes nothing.
     */
    public static void convertDataExprTypeToDesignModel(IXQueryExpressionBaseAction baseAction, DataExprType expr) {        
        if (expr != null) {
            if (expr.isSetXqueryTransform()) {
                baseAction.setXQueryTransformReference(expr.getXqueryTransform().getResource().getRef());
                org.apache.xmlbeans.XmlObject[] params = expr.getXqueryTransform().getParamArray();
                // Existing parameters are replaced only when the array is non-null; otherwise the
                // action's current parameters are left in place.
                if (params != null) {
                    baseAction.removeAllXQueryParams();
                    for (org.apache.xmlbeans.XmlObject obj: params) {
                        XqueryTransformType.Param param = (XqueryTransformType.Param) obj;
                        baseAction.addXQueryParam(param.getName(), param.getPath());
                    }
                }
            } else if (expr.isSetXsltTransform()) {
                baseAction.setXSLTTransformReference(expr.getXsltTransform().getResource().getRef());
                org.apache.xmlbeans.XmlObject[] params = expr.getXsltTransform().getParamArray();
                if (params != null) {
                    baseAction.removeAllXSLTParams();
                    for (org.apache.xmlbeans.XmlObject obj: params) {
                        XsltTransformType.Param param = (XsltTransformType.Param) obj;
                        baseAction.addXSLTParam(param.getName(), param.getPath());
                    }
                }
                // The XSLT input is copied along with the reference and parameters.
                baseAction.setXSLTInput(expr.getXsltTransform().getInput());
            } else if (expr.isSetXqueryText()) {
                baseAction.setXQueryText(expr.getXqueryText());
            } else if (expr.isSetDynamicXqueryTransform()) {
                baseAction.setDynamicXQueryResourceExpression(expr.getDynamicXqueryTransform().getResourceExpr());
                org.apache.xmlbeans.XmlObject[] params = expr.getDynamicXqueryTransform().getParamArray();
                if (params != null) {
                    baseAction.removeAllDynamicXQueryParams();
                    for (org.apache.xmlbeans.XmlObject obj: params) {
                        DynamicXqueryTransformType.Param param = (DynamicXqueryTransformType.Param) obj;
                        baseAction.addDynamicXQueryParam(param.getName(), param.getPath());
                    }
                }                
            }
        }
    }
    
    /**
     * Builds a new DataExprType from the first kind the action has, in the order text, XQuery
     * reference, XSLT reference, dynamic resource expression; if none is set the result is an
     * empty DataExprType, never null.
     */
    protected static DataExprType convertDesignModelToDataExprType(IXQueryExpressionBaseAction baseAction) {
        DataExprType dataExprType = DataExprType.Factory.newInstance();
        
        String textExpr = baseAction.getXQueryText();
        // Text wins: when text and a transform reference are both set, only the text is stored.
        if (textExpr != null) {
            dataExprType.setXqueryText(textExpr);
            return dataExprType;  
        }
        
        String xqueryTransformReference = baseAction.getXQueryTransformReference();
        if (xqueryTransformReference != null) {
            XqueryTransformType xqueryTransform = XqueryTransformType.Factory.newInstance();
            XqueryRef xqueryRef = XqueryRef.Factory.newInstance();
            xqueryRef.setRef(xqueryTransformReference);
            xqueryTransform.setResource(xqueryRef);
            
            Collection params = baseAction.getXQueryParams();
            if (params != null) {
                Iterator paramsIter = params.iterator();
                while (paramsIter.hasNext()) {
                    IParam param = (IParam) paramsIter.next();
                    XqueryTransformType.Param expParam = xqueryTransform.addNewParam();
                    expParam.setName(param.getName());
                    expParam.setPath(param.getPath());
                }
        
            }
            dataExprType.setXqueryTransform(xqueryTransform);
            return dataExprType;
        }
        
        String xsltTransformReference = baseAction.getXSLTTransformReference();
        if (xsltTransformReference != null) {
            XsltTransformType xsltTransform = XsltTransformType.Factory.newInstance();
            XsltRef xsltRef = XsltRef.Factory.newInstance();
            xsltRef.setRef(xsltTransformReference);
            xsltTransform.setResource(xsltRef);
            Collection params = baseAction.getXSLTParams();
            if (params != null) {
                Iterator paramsIter = params.iterator();
                while (paramsIter.hasNext()) {
                    IParam param = (IParam) paramsIter.next();
                    XsltTransformType.Param expParam = xsltTransform.addNewParam();
                    expParam.setName(param.getName());
                    expParam.setPath(param.getPath());
                }
            }
            String xsltInput = baseAction.getXSLTInput();
            // The input is set only when present, so a null input leaves it unset in the output.
            if (xsltInput != null) {
                xsltTransform.setInput(xsltInput);
            }
            
            dataExprType.setXsltTransform(xsltTransform);
            return dataExprType;
        }
              
        String dynamicXQueryExpression = baseAction.getDynamicXQueryResourceExpression();
        if (dynamicXQueryExpression != null) {
            DynamicXqueryTransformType dynamicXQueryTransform = DynamicXqueryTransformType.Factory.newInstance();
            dynamicXQueryTransform.setResourceExpr(dynamicXQueryExpression);
            Collection params = baseAction.getDynamicXQueryParams();
            if (params != null) {
                Iterator paramsIter = params.iterator();
                while (paramsIter.hasNext()) {
                    IParam param = (IParam) paramsIter.next();
                    DynamicXqueryTransformType.Param expParam = dynamicXQueryTransform.addNewParam();
                    expParam.setName(param.getName());
                    expParam.setPath(param.getPath());
                }
            }
            dataExprType.setDynamicXqueryTransform(dynamicXQueryTransform);
        }
              
        return dataExprType;
    }
    
    /**
     * Wraps the action's XPath location, or returns null when it has none.
     */
    protected XpathExprType getXPathExprType(IBaseAction baseAction) {
        String xpath = baseAction.getXPathLocation();
        if (xpath != null) {
            XpathExprType xpathExpr = XpathExprType.Factory.newInstance();
            xpathExpr.setXpathText(xpath);
            return xpathExpr;
        }
        
        return null;
    }
    
    public void propertyChanged(ProcessObjectPropertyChangeEvent propertyEvent) {
        super.propertyChanged(propertyEvent);

        // Only events whose source is this section's activity reload the controls; setting the
        // flag first is needed because refresh otherwise returns early.
        if (propertyEvent.getSource() == mActivity) {
            setRefresh(true);
            refresh();
        }
    }
}
