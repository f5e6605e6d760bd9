/*
 * Property-sheet section that lets the user pick a WSDL operation on a proxy service, business
 * service or flow for an invoke activity, and writes that choice back to the activity.
 * initValues(Object) stores the activity, registers the browse, synchronizer and QOS listeners,
 * builds a tree of WSDL-based services plus flows, and looks up the activity's current operation
 * by name. The Browse dialog's result updates the operation viewer and location link, then
 * configureInvoke writes service info, operation name, partner link and cleared variables in one
 * change-manager transaction. clearValues and cleanup remove the listeners again, and refreshUI
 * runs clear then init. The QOS combo maps index 0 to false and index 1 to true for the activity's
 * transaction-propagation flag.
 */
package com.bea.alsb.process.flow.ui.tabbedpropertyui;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLParam;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.process.bpel.core.design.DesignModelUtilities;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModel;
import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.design.activities.IScope;
import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.design.validation.BPELDeclarationResolverFactory;
import com.bea.alsb.process.bpel.core.design.validation.BPELValidationSuite;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.common.BaseOperationComposite;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.common.FileHyperLinkListener;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.ActivityPropertySection;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.IPropertySection;
import com.bea.alsb.process.bpel.ui.typesystem.ServiceInfoObject;
import com.bea.alsb.process.bpel.ui.typesystem.ServiceObjectContentProvider;
import com.bea.alsb.process.common.core.swt.SWTImages;
import com.bea.alsb.process.flow.core.design.activities.IFlowInvoke;
import com.bea.alsb.process.flow.core.design.activities.invoke.IFlowInfoChild;
import com.bea.alsb.process.flow.core.design.activities.invoke.IService;
import com.bea.alsb.process.flow.core.internal.design.FlowProcessModel;
import com.bea.alsb.process.flow.ui.swt.dialogs.ServiceBrowserDialog;
import com.bea.alsb.process.flow.ui.tabbedpropertyui.common.InvokeOperationInfo;
import com.bea.alsb.ui.common.control.AlsbRefLabelProvider;
import com.bea.bpel.validator.DefaultValidationContext;
import com.bea.bpel.validator.Validator;
import com.bea.bpel.validator.diagnostic.SeverityLevel;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;
import com.bea.bpel.validator.resolver.DeclarationResolver;
import com.bea.ide.common.ui.INode;
import com.bea.ide.common.util.XMLChar;
import com.bea.wli.config.Ref;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.sb.management.query.BusinessServiceQuery;
import com.bea.wli.sb.management.query.ProxyServiceQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.osgi.framework.Bundle;

public class InvokeOperationComposite extends BaseOperationComposite implements IPropertySection {

    private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.graphcomponent.common.operationcomposite");
    /**
     * Size hints for the operation table. The content provider always yields exactly one element,
     * so the height only needs to fit one row.
     */
    private static int OPERVIEWER_HEIGHT = 20;
    private static int OPERVIEWER_WIDTH = 400;
    /**
     * Plugin bundle that OperationsLabelProvider uses to load the operation icon.
     */
    private Bundle bundle = BPMUi.getDefault().getBundle();
    /**
     * Null until initValues(Object) runs. Every listener and helper below dereferences it, so none
     * of them may run before that call.
     */
    private IInvoke mActivity = null;
    private ServiceObjectContentProvider mServiceTreeContentProvider = null;
    private OperationsContentProvider mOperationsContentProvider = null;
    private TableViewer mOperationsViewer = null;
    private Hyperlink mLocationLink;
    private FileHyperLinkListener mLinkListener;
    private Button mBrowseBtn;
    private SelectionListener mBtnSelectionListener;

    /**
     * Service chosen in the browse dialog. configureInvoke and its helpers read it, so it must be
     * set before they run.
     */
    private ServiceInfoObject mServiceInfo;
    private IWSDLOperation mWSDLOperation;
    /**
     * Tree node of the current operation. It is passed to the dialog as its initial selection and
     * selected in the table.
     */
    private ITypeSystemNode mOperNode;
    private IFile mWSDLFile;
    /**
     * Refs of WSDL-based proxy and business services plus flows, rebuilt on every
     * initWSDLOperation. Being a set, it drops duplicate refs.
     */
    private Set<Ref> mAllrefs;
    private INode mRoot;
    private TabbedPropertySheetWidgetFactory mWidgetFactory = new TabbedPropertySheetWidgetFactory();
    /**
     * Set by setInvokeInfo. When false, setPartnerLink leaves the partner links untouched.
     * clearValues resets it to true.
     */
    private boolean mSvcInfoRefChanged = true;

    //for QOS
    protected CLabel qosLabel = null;
    protected Combo qosCombo = null;
    //the value should be false if in combo the index is 0 else the value should be true
    //by default the qosValue will be false
    protected boolean qosValue = false;

    /**
     * Builds only the widgets. No activity state exists until initValues(Object) is called.
     */
    public InvokeOperationComposite(Composite parent, IInvoke activity) {
        super(parent, SWT.NONE);
        initGUI();
    }

    // set up the section for the given activity.
    public void initValues(Object input) {
        // The input must be an IInvoke, and later code also casts it to IFlowInvoke.
        mActivity = (IInvoke) input;
        initValues();
    }

    /**
     * cleanup runs first so that the following initValues call, as in refreshUI, does not register
     * a second copy of each listener.
     */
    public void clearValues() {
        cleanup();
        mOperationsViewer.setInput(null);
        mOperationsViewer.refresh();
        mLocationLink.setText("");
        mSvcInfoRefChanged = true;
        mWSDLOperation = null;
        mOperNode = null;
        mWSDLFile = null;
    }

    /**
     * The disposal checks let this run during widget teardown without touching disposed controls.
     */
    public void cleanup() {
        if (mBtnSelectionListener != null && !mBrowseBtn.isDisposed())
            mBrowseBtn.removeSelectionListener(mBtnSelectionListener);

        AlsbCore.getSynchronizerService().removeSynchronizerListener(listener);
        if (qosCombo != null && !qosCombo.isDisposed())
            qosCombo.removeSelectionListener(qosComboListener);
    }

    private void initGUI() {
        setBackground (Display.getCurrent ().getSystemColor (SWT.COLOR_WHITE));
        GridLayout layout;
        GridData data;

        // Three columns: the operation label, table and Browse button form the first row, then the
        // location label with a link spanning two columns, then the QOS label with a combo
        // spanning two columns.
        layout = new GridLayout(3, false);
        layout.verticalSpacing = 10;
        layout.marginLeft = 10;
        layout.marginTop = 5;
        setLayout(layout);

        ActivityPropertySection.createRequiredLabel(this, PROPS.getString("operation"), mWidgetFactory)
                .setLayoutData(new GridData(SWT.RIGHT, SWT.TOP, false, false, 1, 1));

        mOperationsViewer = new TableViewer(this, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        data = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1);
        data.widthHint = OPERVIEWER_WIDTH;
        data.heightHint = OPERVIEWER_HEIGHT;
        mOperationsViewer.getControl().setLayoutData(data);
        mOperationsContentProvider = new OperationsContentProvider();
        mOperationsViewer.setContentProvider(mOperationsContentProvider);
        mOperationsViewer.setLabelProvider(new OperationsLabelProvider());

        mBrowseBtn = mWidgetFactory.createButton(this, PROPS.getString("browse"), SWT.PUSH);
        data = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
        mBrowseBtn.setLayoutData(data);

        mWidgetFactory.createLabel(this, PROPS.getString("service_location"), SWT.LEFT)
                .setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));

        mLocationLink = mWidgetFactory.createHyperlink(this, "", SWT.NONE);
        data = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);

        mLocationLink.setLayoutData(data);
        mLocationLink.addHyperlinkListener(getLocationLinkListener());
        
        // Creates qosLabel and qosCombo. It must run before the two layout assignments below,
        // which dereference them.
        createQOSControls(this);
        qosLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));

        data = new GridData(SWT.LEFT, SWT.CENTER, true, false, 2, 1);
        data.widthHint = 150;
        qosCombo.setLayoutData(data);
    }

    /**
     * The listener starts with no file. initValues and populateServiceRefInfo set the WSDL file it
     * opens.
     */
    private IHyperlinkListener getLocationLinkListener() {
        mLinkListener = new FileHyperLinkListener(null);
        return mLinkListener;
    }

    private SelectionListener getBrowseBtnSelectionListener() {
        return new SelectionListener() {

            public void widgetDefaultSelected(SelectionEvent e) {

            }

            // Opens the service browser on the current tree and selection. It changes the activity
            // only when the user confirms a new operation.
            public void widgetSelected(SelectionEvent e) {
                ServiceBrowserDialog dlg;
                try {
                    IContainer container = AlsbCore.getResourceMetadataService().getContainer(mActivity.getProcessModel().getProject());
                    dlg = new ServiceBrowserDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), mServiceTreeContentProvider, new ServiceBrowserDialog.RefTypeSystemLabelProvider(
                                                             new AlsbRefLabelProvider(container)), ((FlowProcessModel)mActivity.getProcessModel()).getProcessMetadata().getFlowFile());
                    dlg.setProject(mActivity.getProcessModel().getProject());
                    dlg.setInput(mRoot);
                    dlg.setInitialSelection(mOperNode);

                    dlg.open();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return;
                }

                if (dlg.getReturnCode() == Window.OK) {
                    Object first = dlg.getFirstResult();
                    IWSDLOperation oper = dlg.getSelectedOperation();
                    ServiceInfoObject ref = dlg.getSelectedServiceInfoObject();
                    // The dialog must return an operation, a service and a node; if any is
                    // missing, nothing is applied.
                    if (oper == null || ref == null || first == null) {
                        return;
                    }
                    // This is an identity comparison, so reselecting the same operation object is
                    // a no-op, while a different object with the same name is applied again.
                    if (oper != mWSDLOperation) {
                        mWSDLOperation = oper;
                        mServiceInfo = ref;
                        mOperNode = (ITypeSystemNode) first;
                        mWSDLFile = ref.getFile();
                        // The widgets are updated first, then configureInvoke writes the model
                        // using the fields set just above.
                        populateOperationViewer(mWSDLOperation);
                        populateServiceRefInfo();
                        configureInvoke();
                    }
                }
            }
        };
    }

    /** Called when the activity is set
     * */
    private void initValues()
    {
        // A fresh listener is added on each call. cleanup removes it, which keeps exactly one
        // listener across refreshUI.
        mBtnSelectionListener = getBrowseBtnSelectionListener();
        mBrowseBtn.addSelectionListener(mBtnSelectionListener);

        // This must precede the link listener's setFile below, because findOperation is what sets
        // mWSDLFile.
        initWSDLOperation();
        IService serviceInfo = ((IFlowInvoke)mActivity).getServiceInfo();
        if (serviceInfo != null) {
            // The link shows the ref string plus a localized proxy or business suffix. Flows use
            // the literal "(flow)" suffix.
            if (serviceInfo.isProxy())
                mLocationLink.setText(serviceInfo.getRefString() + PROPS.getString("proxy"));
            else
                mLocationLink.setText(serviceInfo.getRefString() + PROPS.getString("business"));
        } else {
            IFlowInfoChild flowInfo = ((IFlowInvoke)mActivity).getFlowInfo();
            if (flowInfo != null)
                mLocationLink.setText(flowInfo.getRefString() + "(flow)");
        }
        mLinkListener.setFile(mWSDLFile);
        AlsbCore.getSynchronizerService().addSynchronizerListener(listener);
        // Loads the combo from the activity's stored flag before the selection listener is
        // attached.
        initQOSControls(mActivity.isTransactionPropogated());
        qosCombo.addSelectionListener(qosComboListener);
    }

    /** Inits the wsdl file and wsdl operation viewers
     * */
    private void initWSDLOperation() {
        // Builds a new tree provider for the activity's project each time, so the tree reflects
        // the project's current resources.
        mServiceTreeContentProvider = new ServiceObjectContentProvider(mActivity.getProcessModel().getProject());
        IResourceMetadataService resourceMetadataService = AlsbCore.getResourceMetadataService();

        mAllrefs = new HashSet<Ref>();
        try {
            IContainer container = resourceMetadataService.getContainer(mActivity.getProcessModel().getProject());
            // Both queries keep only WSDL-based services that are not transport-typed, so the
            // dialog offers services that expose WSDL operations.
            ProxyServiceQuery proxyServiceQuery = new ProxyServiceQuery();
            proxyServiceQuery.setWSDLBasedService(true);
            proxyServiceQuery.setTransportTypedService(false);
            BusinessServiceQuery businessServiceQuery = new BusinessServiceQuery();
            businessServiceQuery.setWSDLBasedService(true);
            businessServiceQuery.setTransportTypedService(false);

            Set<Ref> businessSerRefs = resourceMetadataService.getRefs(businessServiceQuery, container);
            Set<Ref> proxySerRefs = resourceMetadataService.getRefs(proxyServiceQuery, container);
            // Each query result is added only when it is non-null. Flow refs are added under the
            // type id "FLOW", which setInvokeInfo and populateServiceRefInfo compare against.
            if (businessSerRefs != null)
                mAllrefs.addAll(businessSerRefs);
            if (proxySerRefs != null)
                mAllrefs.addAll(proxySerRefs);

            // add flows to the tree
            mAllrefs.addAll(resourceMetadataService.getRefs("FLOW", container));
        } catch (Exception e) {
            // If a lookup fails, the refs gathered so far are kept and the tree is built from
            // them.
            e.printStackTrace();
        }

        mRoot = mServiceTreeContentProvider.createServicesRootNode(mAllrefs);
        String opName = mActivity.getOperationName();
        // An activity with no operation name keeps an empty table and no initial selection.
        if (opName == null)
            return;

        findOperation(opName);
    }

    /**
     * Tries each top-level service in tree order and takes the first one whose match succeeds. An
     * exception from one service counts as no match. If nothing matches, the table shows the
     * stored operation name as plain text.
     */
    private void findOperation(String operationName) {
        boolean validFound = false;
        Object[] allServices = mServiceTreeContentProvider.getElements(mRoot);
        if (allServices != null) {
            for (Object service : allServices) {
                try {
                    InvokeOperationInfo opInfo = InvokeOperationInfo.findMatchingOperation(mServiceTreeContentProvider, mActivity, operationName, service);
                    if (opInfo != null) {
                        populateOperationViewer(opInfo.getOperation());
                        this.mWSDLOperation = opInfo.getOperation();
                        mOperNode = opInfo.getNode();
                        // Selecting the node reveals it in the table, and the same node becomes
                        // the dialog's initial selection.
                        mOperationsViewer.setSelection(new StructuredSelection(mOperNode), true);
                        mWSDLFile = opInfo.getFile();
                        validFound = true;
                        break;
                    }
                } catch (Exception e) {
                    // not a valid match, try the next service
                }
            }
            if (!validFound)
                populateOperationViewer(null);
        }
    }

    /** Invoked when the user selects a WSDL operation from the service browser
     * */
    private void configureInvoke() {
        // All writes happen inside one "newOperation" change. setInvokeInfo must come before
        // setPartnerLink, because it computes mSvcInfoRefChanged, which setPartnerLink checks.
        // resetVariables clears the input and output variable names so that none carries over from
        // the previous operation.
        String operName = mWSDLOperation.getName();
        mActivity.getChangeManager().beginChanges("newOperation");

        setInvokeInfo();

        setOperationName(operName);

        setPartnerLink();

        resetVariables();

        mActivity.getChangeManager().commitChanges();

    }

    /**
     * Runs the BPEL validation suite on the invoke's XML, resolving declarations against the
     * process root's XML. Nothing is validated when the invoke has no XML object.
     */
    private void invokeValidation() {
        Validator v = new Validator();
        v.addRule(new BPELValidationSuite());

        BPELDeclarationResolverFactory f = new BPELDeclarationResolverFactory();

        v.setDeclarationResolverFactory(f);
        XmlObject obj = mActivity.getSourceInfo().getXmlObject();
        if (obj != null) {
            IBPELProcessModel model = (IBPELProcessModel) mActivity.getProcessModel();
            DeclarationResolver resolver = f.newInstance(null, mActivity.getProcessModel().getProcessRoot().getSourceInfo().getXmlObject());
            DefaultValidationContext context = new DefaultValidationContext(model.getProcessMetadata().getValidationProcessMetadata());
            v.validate(obj, context, resolver);
            List fatal = context.getDiagnostics().getDiagnostics(SeverityLevel.ERROR);
            if (fatal.size() > 0) {
                Object cause = ((ValidationDiagnostic) fatal.get(0)).getCause();
            }
        }
    }

    /** Sets the operation name on the invoke
     * */
    private void setOperationName(String operName) {
        // Writes only when the value differs. For example, a stored "a" with new "b" sets "b", a
        // stored null with new "b" sets "b", and a stored null with new null writes nothing.
        String operationName = mActivity.getOperationName();
        if ((operationName != null) &&
                (!operationName.equals(operName))) {
            mActivity.setOperationName(operName);
        } else {
            if ((operationName == null) && (operName != null)) {
                mActivity.setOperationName(operName);
            }
        }
    }

    /** Sets the partner link on the invoke
     * */
    private void setPartnerLink() {
        // don't change partner link if the service selection did not change
        if (!mSvcInfoRefChanged)
            return;

        // The base link name is the ref's local name with non-NCName characters replaced. For
        // example, a service named "my svc" gives "my_svc".
        String pLinkName = getValidatedName(mServiceInfo.getRef().getLocalName());

        IScope process = (IScope) DesignModelUtilities.getProcessObject(mActivity);
        //sets up the partner link for the invoke
        List pLinks = process.getPartnerLinks();
        // unAssignedPLinks holds links to prune, matchingPLinks holds name candidates, and
        // plIndices holds one numeric suffix per candidate.
        List<IPartnerLink> unAssignedPLinks = new ArrayList<IPartnerLink>();
        List<IPartnerLink> matchingPLinks = new ArrayList<IPartnerLink>();
        boolean pLinkFound = false;
        List plIndices = new ArrayList();

        if (pLinks != null) {
            Iterator it = pLinks.iterator();
            while (it.hasNext()) {
                IPartnerLink pLink = (IPartnerLink) it.next();
                String linkName = pLink.getName();
                // This is a substring match, so every link whose name contains the base name
                // counts as a candidate. Each candidate contributes one numeric suffix: the text
                // after its last "_", or 0 when there is no "_" or that text is not an integer.
                if (linkName.contains(pLinkName)) {
                    matchingPLinks.add(pLink);
                    // Using the last underscore means "My_Svc_2" yields suffix 2 rather than
                    // failing on "Svc_2".
                    int index = linkName.lastIndexOf("_");
                    if (index >= 0) {
                        try {
                            plIndices.add(new Integer(linkName.substring(index+1, linkName.length())));
                        } catch (Exception e) {
                            plIndices.add(new Integer("0"));
                        }
                    } else
                        plIndices.add(new Integer("0"));
                }
            }
        }

        // sort the suffix indices so the highest one is last
        java.util.Collections.sort(plIndices);

        // reference the current one if available
        if (matchingPLinks.size() > 0) {
            // Looks for an existing candidate link that some flow invoke already uses for the same
            // ref full name. Service refs are compared against service info and flow refs against
            // flow info, and the first hit's name is reused.
            Iterator it = matchingPLinks.iterator();
            while (it.hasNext() && !pLinkFound) {
                IPartnerLink pLink = (IPartnerLink) it.next();
                Iterator ib = ((List) pLink.getReferencingNodes()).iterator();
                while (ib.hasNext()) {
                    ICommunication invoke = (ICommunication) ib.next();
                    if (invoke instanceof IFlowInvoke) {
                        IService refString = ((IFlowInvoke)invoke).getServiceInfo();
                        IFlowInfoChild flowInfo = ((IFlowInvoke)invoke).getFlowInfo();
                        // The branch follows the kind of the selected service: service info is
                        // compared when the selection has it, otherwise flow info.
                        if ((mServiceInfo.getServiceInfo() != null) && (refString != null)) {
                            String sLinkRefString = refString.getRefString();
                            if ((mServiceInfo.getRef().getFullName()).equals(sLinkRefString)) {
                                pLinkFound = true;
                                pLinkName = pLink.getName();
                                break;
                            }
                        } else if ((mServiceInfo.getFlowInfo() != null) && (flowInfo != null)) {
                            String sLinkRefString = flowInfo.getRefString();
                            if ((mServiceInfo.getRef().getFullName()).equals(sLinkRefString)) {
                                pLinkFound = true;
                                pLinkName = pLink.getName();
                                break;
                            }
                        }
                    }
                }
            }
        }
        // With no reusable link, the highest suffix plus one is appended. For example, links "Svc"
        // and "Svc_2" give sorted indices [0, 2], so the name becomes "Svc_3". With no candidates
        // the plain base name is used.
        if (!pLinkFound) {
            if (plIndices.size() > 0) {
                int c = ((Integer) plIndices.get(plIndices.size() - 1)).intValue();
                pLinkName += "_" + ++c;
            }
        }
        // The name is set on the invoke before any links are pruned or added.
        mActivity.setPartnerLinkName(pLinkName);

        // Collects every link whose isReferenced() is false, then removes them in a separate loop,
        // so removal does not happen while iterating pLinks.
        if (pLinks != null) {
            Iterator ik = pLinks.iterator();
            while (ik.hasNext()) {
                IPartnerLink pLink = (IPartnerLink) ik.next();
                if (!pLink.isReferenced())
                    unAssignedPLinks.add(pLink);
            }
        }
        Iterator ic = unAssignedPLinks.iterator();
        while (ic.hasNext()) {
            IPartnerLink pLink = (IPartnerLink) ic.next();
            pLink.removeFromParent();
        }

        // don't add a new partnerLink if we have the link already
        if (!pLinkFound) {
            // A new link is added only when none was reused. For "Svc_3" its partner link type is
            // {process target namespace}Svc_3_plnkType and its role is "Svc_3_PartnerRole".
            String tns = ((IProcess) mActivity.getProcessModel().getProcessRoot()).getTargetNamespace();
            process.addPartnerLink(pLinkName, new QName(tns, pLinkName + "_plnkType"), null, pLinkName + "_PartnerRole");
        }
    }

    /**
     * Checks each character with XMLChar.isNCName and replaces every occurrence of a failing
     * character with '_'. An empty string comes back unchanged.
     */
    private String getValidatedName(String strIn) {
        String fixedName=strIn;
        for (int ib = 0; ib < strIn.length(); ib++)
        {
            if (!XMLChar.isNCName(strIn.charAt(ib)))
            {
                fixedName = fixedName.replace(strIn.charAt(ib), '_');
            }
        }
        return fixedName;
    }

    /** Sets the ServiceInfo
     * */
    private void setInvokeInfo() {
        // The type id picks the branch: "ProxyService" or "BusinessService" writes service info,
        // and "FLOW" writes flow info. mSvcInfoRefChanged stays true unless existing info of the
        // same kind has the same ref string and, for services, the same proxy flag.
        Ref ref = mServiceInfo.getRef();
        mSvcInfoRefChanged = true;
        String refString = ref.getFullName();
        String selectedType = ref.getTypeId();
        if (selectedType!=null && (selectedType.equals("ProxyService") || selectedType.equals("BusinessService"))){
            boolean isProxy = false;
            if ((selectedType != null) && (selectedType.equals("ProxyService")))
                isProxy = true;

            if (((IFlowInvoke)mActivity).getServiceInfo() != null) {
                String existingRefString = ((IFlowInvoke)mActivity).getServiceInfo().getRefString();
                boolean existingIsProxy = ((IFlowInvoke)mActivity).getServiceInfo().isProxy();
                // For example, an existing business ref "P/S" replaced by a proxy ref "P/S" still
                // counts as changed, because the proxy flag differs.
                mSvcInfoRefChanged = !existingRefString.equals(refString) || (isProxy != existingIsProxy);
            }
            ((IFlowInvoke)mActivity).setServiceInfo(refString, isProxy);
        } else if (selectedType.equals("FLOW")) {
            if (((IFlowInvoke)mActivity).getFlowInfo() != null) {
                String existingRefString = ((IFlowInvoke)mActivity).getFlowInfo().getRefString();
                mSvcInfoRefChanged = !existingRefString.equals(refString);
            }
            ((IFlowInvoke)mActivity).setFlowInfo(refString);
        }
    }

    /**
     * Mirrors the text initValues builds, but from the dialog's selection. It also points the link
     * at the selected service's file.
     */
    private void populateServiceRefInfo() {
        if ((mServiceInfo != null) && (mServiceInfo.getRef() != null)) {
            String selectedType = mServiceInfo.getRef().getTypeId();
            if (selectedType == null)
                return;
            if (selectedType.equals("ProxyService"))
                mLocationLink.setText(mServiceInfo.getRef().getFullName() + PROPS.getString("proxy"));
            else if (selectedType.equals("BusinessService"))
                mLocationLink.setText(mServiceInfo.getRef().getFullName() + PROPS.getString("business"));
            else if (selectedType.equals("FLOW"))
                mLocationLink.setText(mServiceInfo.getRef().getFullName() + "(flow)");

            mLinkListener.setFile(mServiceInfo.getFile());
        }
    }

    /**
     * Method to populate the operation viewer.
     */
    private void populateOperationViewer(IWSDLOperation operation) {
        // With no operation, the stored operation name is shown as text instead. The provider's
        // refresh flag must be set before the viewer refresh, or the cached element would be
        // returned.
        if (operation != null)
            mOperationsViewer.setInput(operation);
        else
            mOperationsViewer.setInput(mActivity.getOperationName());

        mOperationsContentProvider.refresh();
        mOperationsViewer.refresh();
    }

    /**
     * Cleared because the variables were chosen for the previous operation's messages.
     */
    private void resetVariables() {
        if (mActivity instanceof IInvoke) {
            mActivity.setInputVariableName(null);
            mActivity.setOutputVariableName(null);
        }
    }

    /**
     * @return wsdl operation selected from dialog (and set on activity), can be null
     */
    public IWSDLOperation getSelectedWSDLOperation() {
        return mWSDLOperation;
    }

    /**
     * Rebuilds the section from the same activity, re-running the service lookup and operation
     * match.
     */
    public void refreshUI() {
        clearValues();
        initValues(mActivity);
    }

    /**
     * Index 0 maps to false and any other index to true. Each change is committed at once in its
     * own "set QOS" change.
     */
    protected SelectionListener qosComboListener = new SelectionListener()
    {

        public void widgetDefaultSelected(SelectionEvent selectionevent)
        {
        }

        public void widgetSelected(SelectionEvent selectionevent)
        {
            if (qosCombo.getSelectionIndex() == 0)
            {
                qosValue = false;
            }
            else
            {
                qosValue = true;
            }
            commitQOS();
        }

    };

    /**
     * Caches a one-element list built from the input: the operation itself, or the input's string
     * form. inputChanged is ignored, so the cache is rebuilt only after refresh() marks it stale.
     */
    private class OperationsContentProvider implements IStructuredContentProvider {
        private Collection<Object> mOperations = null;
        private boolean refresh;

        public Object[] getElements(Object inputElement) {
            // Rebuilds the list on the first call or after refresh(), then clears the flag so
            // later calls reuse the cache.
            if (mOperations == null || refresh) {
                mOperations = new ArrayList<Object>();
                if (inputElement instanceof IWSDLOperation)
                    mOperations.add((IWSDLOperation) inputElement);
                else
                    mOperations.add(inputElement.toString());

                refresh = false;
            }

            return mOperations != null ? mOperations.toArray() : new Object[0];
        }

        public void dispose() {
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }

        /**
         * Returns the cached collection, which is null before the first getElements(Object) call.
         */
        public Collection getElements()
        {
            return mOperations;
        }

        public void refresh() {
            refresh = true;
        }
    }

    private class OperationsLabelProvider extends LabelProvider {
        /**
         * Every row uses the same request-response operation icon.
         */
        public Image getImage(Object element) {
            return SWTImages.get().getImage("resources/images/util/operation_send_receive.gif", true, bundle);
        }

        /**
         * Formats an operation as "OutputMessage name(InputMessage)". For example, output
         * "QuoteResponse", name "getQuote" and input "QuoteRequest" give "QuoteResponse
         * getQuote(QuoteRequest)". A missing output drops the leading part, and non-operation
         * elements such as a stored name string are shown via toString.
         */
        public String getText(Object element)
        {
            if (element instanceof IWSDLOperation) {
                String operName = ((IWSDLOperation) element).getName();
                IWSDLParam inputParam = ((IWSDLOperation) element).getInput();
                IWSDLParam outputParam = ((IWSDLOperation) element).getOutput();
                StringBuffer sb = new StringBuffer();
                if (outputParam != null) {
                    if (outputParam.getMessage() != null) {
                        sb.append(outputParam.getMessage().getName());
                        sb.append(" ");
                    }
                }
                sb.append(operName);
                sb.append("(");
                if (inputParam !=null){
                    if (inputParam.getMessage() != null)
                        sb.append(inputParam.getMessage().getName());
                }
                sb.append(")");
                return sb.toString();

            }
            return element.toString();
        }
    }

    /**
     * Writes qosValue to the activity inside a single undoable change.
     */
    protected void commitQOS()
    {
        mActivity.getChangeManager().beginChanges("set QOS");
        mActivity.setTransactionPropogated(qosValue);
        mActivity.getChangeManager().commitChanges();
    }

    /**
     * The combo is read-only, so only the two items added by initQOSControls can be chosen.
     */
    protected void createQOSControls(Composite composite)
    {
        qosLabel = new CLabel(composite, SWT.CENTER);
        //To match the Label's color with other label in tab 
        qosLabel.setBackground(composite.getDisplay().getSystemColor(SWT.COLOR_WHITE));
        qosLabel.setText(PROPS.getString("qos"));
        qosCombo = new Combo(composite, SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
    }

    protected void initQOSControls(boolean aQosValue)
    {
        qosValue = aQosValue;
        // Items are added only when the count is not already two, so repeated initValues calls do
        // not duplicate them.
        if (qosCombo.getItemCount() != 2)
        {
            qosCombo.add(PROPS.getString("best_effort"));
            qosCombo.add(PROPS.getString("exactly_once"));
        }

        // true selects the second item and false selects the first, matching the mapping in
        // qosComboListener.
        if (qosValue)
        {
            qosCombo.select(1);
        }
        else
        {
            qosCombo.select(0);
        }
    }
}
