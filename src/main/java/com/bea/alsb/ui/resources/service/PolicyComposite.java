/*
 * Builds the abstract policy-configuration tab for a service: a set of radio buttons chooses among
 * an OWSM policy-store binding, WSDL policy attachments and custom or predefined WS-Policy
 * bindings, and per-mode policy reference data backs them. The constructor sets flags, picks the
 * starting mode from the service, creates empty containers, loads bindings through init and then
 * builds the controls. The button listeners switch the mode through the handle*Selected methods
 * and then hand off to the subclass's handleButtonChange. getEffectivePolicies fills a table of
 * operation, request and response policy text, and the page-completion checks all go through
 * getValidationError.
 */
package com.bea.alsb.ui.resources.service;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.UIUtils;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.wli.sb.security.service.PolicyBindingMode;
import com.bea.wli.sb.security.wss.wsm.resource.OWSMPolicyReferences;
import com.bea.wli.sb.service.OperationPolicyScope;
import com.bea.wli.sb.service.PolicyBinding;
import com.bea.wli.sb.service.PolicyReferences;
import com.bea.wli.sb.service.PolicyScope;
import com.bea.wli.sb.service.ServiceEffectivePolicy;
import com.bea.wli.sb.service.ServiceEndpointPolicyScope;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;
import com.bea.wli.sb.service.security.ServicePolicyConfigManager;
import com.bea.wli.sb.wspolicy.PolicyMetadata;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import weblogic.wsee.policy.framework.PolicyException;
import weblogic.wsee.wsdl.WsdlException;

/**
 * Subclasses supply layoutDynamicControls, handleButtonChange and getResourceContainer, and may
 * override getValidationError to block page completion.
 */
public abstract class PolicyComposite extends ConfigComposite
{
    public static final String PAGE_NAME = "PolicyComposite";
    public static final String ID = "com.bea.alsb.ui.svcconfig.PolicyComposite";

    // control area
    protected Composite radioComposite;
    protected Button wsdlBindingButton;
    protected Button customBindingButton;
    protected Button owsmBindingButton;
    /**
     * Set by updateFlags; init computes policyTbl only when this is true.
     */
    boolean showWsPolicies = false;

    // data
    protected PolicyBindingMode policyBindingMode;
    /**
     * Each row is [operation, request policy text, response policy text]. It starts with zero rows
     * and stays that way unless init runs in a WLS mode with showWsPolicies set.
     */
    protected String policyTbl[][] = new String[0][0];

    protected PolicyReferences servicePolicyReferences;
    protected OWSMPolicyReferences owsmPolicyReferences;
    /**
     * Keyed by operation name from getOperationsForWsPolicy, holding the Both, Inbound and
     * Outbound direction references respectively.
     */
    protected HashMap<String, PolicyReferences> operationPolicyReferencesMap;
    protected HashMap<String, PolicyReferences> requestPolicyReferencesMap;
    protected HashMap<String, PolicyReferences> responsePolicyReferencesMap;

    /**
     * init refills both maps with clear plus putAll: the first in WLS custom mode, the second in
     * WSM mode.
     */
    protected Map<PolicyScope, PolicyBinding> policyBindingMap;
    protected Map<PolicyScope, PolicyBinding> owsmPolicyBindingMap;

    protected IResourceService resourceService;
    protected IResourceMetadataService metaService;

    /**
     * The order matters: updateFlags runs before init because init reads showWsPolicies, and the
     * maps are allocated before init because init writes into them. Any exception is logged and
     * swallowed, so a partly built composite can still be returned.
     */
    public PolicyComposite(Composite parent, ServiceObject service)
    {
        super(parent, service);

        try {
            updateFlags();

            policyBindingMode = service.getWsPolicy();
            // Example: an HTTP non-SOAP service with no stored mode starts in WSM custom-binding
            // mode. Any other service with no stored mode keeps null, and init then loads nothing.
            if (policyBindingMode == null && service.isHTTPNonSOAP()) {
                policyBindingMode = PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS;
            }

            servicePolicyReferences = new PolicyReferences(new HashSet(), new HashSet());
            operationPolicyReferencesMap = new HashMap();
            requestPolicyReferencesMap = new HashMap();
            responsePolicyReferencesMap = new HashMap();
            policyBindingMap = new HashMap();
            owsmPolicyBindingMap = new HashMap();

            init();

            resourceService = AlsbCore.getResourceService();
            metaService = AlsbCore.getResourceMetadataService();

            createClient(parent);
        }
        catch (Exception e) {
            CommonPlugin.logError("com.bea.alsb.ui", "Unable to create Policy tab" , e);
            e.printStackTrace();
        }
    }

    /**
     * Loads reference data for the current mode only. The operation maps are never cleared, so
     * calling this again overwrites entries for listed operations but keeps entries for any
     * others.
     */
    public void init() throws Exception
    {
        if(policyBindingMode == PolicyBindingMode.WLS_CUSTOM_POLICY_BINDINGS) {
            policyBindingMap.clear();
            policyBindingMap.putAll(getPolicyBindingMap());

            ServiceEndpointPolicyScope esc = ServiceEndpointPolicyScope.getInstance();

            // Bindings in this mode are cast to PolicyReferences. A missing endpoint binding
            // becomes empty references so callers never see null here.
            servicePolicyReferences = (PolicyReferences) policyBindingMap.get(esc);
            if(servicePolicyReferences == null)
                servicePolicyReferences = new PolicyReferences(new HashSet(), new HashSet());

            String operations[] = _service.getOperationsForWsPolicy();
            for (String op : operations) {
                // The lookup uses a newly built scope object as the key, so it depends on the
                // scope type's equality. An operation with no binding gets empty references.
                OperationPolicyScope opscope = new OperationPolicyScope(op, OperationPolicyScope.Direction.Both);
                PolicyBinding binding = policyBindingMap.get(opscope);
                if(binding != null)
                    operationPolicyReferencesMap.put(op, (PolicyReferences) binding);
                else {
                    PolicyReferences opsRefs = new PolicyReferences(new HashSet(), new HashSet());
                    operationPolicyReferencesMap.put(op, opsRefs);
                }
            }

            for (String op : operations) {
                OperationPolicyScope opscope = new OperationPolicyScope(op, OperationPolicyScope.Direction.Inbound);
                PolicyBinding binding = policyBindingMap.get(opscope);
                if(binding != null)
                    requestPolicyReferencesMap.put(op, (PolicyReferences) binding);
                else {
                    PolicyReferences opsRefs = new PolicyReferences(new HashSet(), new HashSet());
                    requestPolicyReferencesMap.put(op, opsRefs);
               }
            }

            for (String op : operations) {
                OperationPolicyScope opscope = new OperationPolicyScope(op, OperationPolicyScope.Direction.Outbound);
                PolicyBinding binding = policyBindingMap.get(opscope);
                if(binding != null)
                    responsePolicyReferencesMap.put(op, (PolicyReferences) binding);
                else {
                    PolicyReferences opsRefs = new PolicyReferences(new HashSet(), new HashSet());
                    responsePolicyReferencesMap.put(op, opsRefs);
                }
            }

            if (showWsPolicies)
                policyTbl = getEffectivePolicies();
        } //if(policyBindingMode
        else if(policyBindingMode == PolicyBindingMode.WLS_WSDL_POLICY_ATTACHMENTS) {
            servicePolicyReferences = new PolicyReferences(new HashSet(), new HashSet());
            String operations[] = _service.getOperationsForWsPolicy();
            for (String op : operations) {
                PolicyReferences opsRefs = new PolicyReferences(new HashSet(), new HashSet());
                operationPolicyReferencesMap.put(op, opsRefs);
            }

            for (String op : operations) {
                PolicyReferences opsRefs = new PolicyReferences(new HashSet(), new HashSet());
                requestPolicyReferencesMap.put(op, opsRefs);
            }

            for (String op : operations) {
                PolicyReferences opsRefs = new PolicyReferences(new HashSet(), new HashSet());
                responsePolicyReferencesMap.put(op, opsRefs);
            }

            if (showWsPolicies)
                policyTbl = getEffectivePolicies();
        }
        else if (policyBindingMode == PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS) {
            owsmPolicyBindingMap.clear();
            owsmPolicyBindingMap.putAll(getPolicyBindingMap());
            ServiceEndpointPolicyScope esc = ServiceEndpointPolicyScope.getInstance();
            owsmPolicyReferences = (OWSMPolicyReferences) owsmPolicyBindingMap.get(esc);
        }
    }

    /**
     * Builds into the inherited mainComposite rather than the parent argument, then sizes it to
     * its preferred size.
     */
    protected Composite createClient(Composite parent)
    {
        createControls(mainComposite);
        Point size = mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        mainComposite.setSize(size);
        return this;
    }

    protected void createControls(Composite parent)
    {
        createPolicySelectionArea(parent);
    }

    protected void initControls()
    {
        initPolicySelectionAreaControls();
    }

    protected void enableListeners()
    {
        enablePolicySelectionAreaListeners();
    }

    protected void disableListeners()
    {
        disablePolicySelectionAreaListeners();
    }

    /**
     * Inside radioComposite the controls stack top to bottom: OWSM label, OWSM button, WLS label,
     * WSDL button and custom button. Each one is attached 5 pixels below the one before it, and
     * the buttons are indented from the labels.
     */
    protected void createPolicySelectionArea(final Composite parent)
    {
        Label label = createLabelArea(parent, ServiceText.SERVICE_POLICY_CONFIGURATION_TITLE.toString(), ServiceText.SERVICE_POLICY_CONFIGURATION_TITLE.toString());
        createRequiredLabel(parent, label);

        Composite dummyComposite = controlFactory.createComposite(parent, SWT.NONE);
        dummyComposite.setFont(parent.getFont());

        FormLayout layout = new FormLayout();
        dummyComposite.setLayout(layout);

        controlFactory.createButton(dummyComposite, SWT.RADIO);

        radioComposite = controlFactory.createComposite(parent, SWT.NONE);
        radioComposite.setFont(parent.getFont());
        layout = new FormLayout();
        radioComposite.setLayout(layout);

        Label owsmLabel = controlFactory.createLabel(radioComposite, SWT.NONE);
        {
            owsmLabel.setFont(UIUtils.getBoldFont(radioComposite));
            owsmLabel.setText(ServiceText.LABEL_OWSM_POLICIES.toString());
            owsmLabel.setToolTipText(ServiceText.TOOLTIP_FROM_OWSM_POLICY_STORE.toString());
        }

        owsmBindingButton = controlFactory.createButton(radioComposite, SWT.RADIO);
        {
            owsmBindingButton.setText(ServiceText.LABEL_FROM_OWSM_POLICY_STORE.toString());
            owsmBindingButton.setToolTipText(ServiceText.TOOLTIP_FROM_OWSM_POLICY_STORE.toString());
        }

        Label wlsLabel = controlFactory.createLabel(radioComposite, SWT.NONE);
        {
            wlsLabel.setFont(UIUtils.getBoldFont(radioComposite));
            wlsLabel.setText(ServiceText.LABEL_WLS_POLICIES.toString());
            wlsLabel.setToolTipText(ServiceText.TOOLTIP_WLS_POLICIES.toString());
        }

        wsdlBindingButton = controlFactory.createButton(radioComposite, SWT.RADIO);
        {
            wsdlBindingButton.setText(ServiceText.LABEL_FROM_WSDL.toString());
            wsdlBindingButton.setToolTipText(ServiceText.TOOLTIP_FROM_WSDL.toString());
        }

        controlFactory.createLabel(parent, SWT.NONE);

        customBindingButton = controlFactory.createButton(radioComposite, SWT.RADIO);
        {
            customBindingButton.setText(ServiceText.LABEL_FROM_PRE_DEFINED_POLICY_OR_WS_POLICY_RES.toString());
            customBindingButton.setToolTipText(ServiceText.TOOLTIP_FROM_PRE_DEFINED_POLICY_OR_WS_POLICY_RES.toString());
        }

        FormData data;

        data = new FormData();
        data.width = this.getStandardLabelWidth(label);
        label.setLayoutData(data);

        data = new FormData();
        // Zero percent plus a 170-pixel offset, so the radio group starts at a fixed distance from
        // the parent's left edge.
        data.left = new FormAttachment(0, 170);
        radioComposite.setLayoutData(data);

        data = new FormData();
        owsmLabel.setLayoutData(data);

        data = new FormData();
        data.top = new FormAttachment(owsmLabel, 5);
        // A single-argument attachment is a percentage, so the button's left edge sits at 5% of
        // radioComposite's width.
        data.left = new FormAttachment(5);
        owsmBindingButton.setLayoutData(data);

        data = new FormData();
        data.top = new FormAttachment(owsmBindingButton, 5);
        wlsLabel.setLayoutData(data);

        data = new FormData();
        data.top = new FormAttachment(wlsLabel, 5);
        data.left = new FormAttachment(5);
        wsdlBindingButton.setLayoutData(data);

        data = new FormData();
        data.top = new FormAttachment(wsdlBindingButton, 5);
        data.left = new FormAttachment(5);
        customBindingButton.setLayoutData(data);
    }

    /**
     * Each choice is enabled according to the service, then the button matching the stored mode is
     * selected. With a null mode no button is selected. handleButtonChange is not called here, so
     * this only syncs the UI.
     */
    protected void initPolicySelectionAreaControls()
    {
        wsdlBindingButton.setEnabled(_service.enableWsdlWsPolicyAttachmentChoice());
        customBindingButton.setEnabled(_service.enableCustomWsPolicyBindingChoice());
        owsmBindingButton.setEnabled(_service.enableOWSMPolicyBindingChoice());

        if (policyBindingMode == PolicyBindingMode.WLS_CUSTOM_POLICY_BINDINGS) {
            handleCustomSelected();
        } else if (policyBindingMode == PolicyBindingMode.WLS_WSDL_POLICY_ATTACHMENTS) {
            handleWsdlSelected();
        } else if (policyBindingMode == PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS) {
            handleOWSMSelected();
        }
    }

    /**
     * Each button gets both its typed listener and this composite as an untyped Selection
     * listener. The disable method removes exactly these same pairs.
     */
    protected void enablePolicySelectionAreaListeners()
    {
        wsdlBindingButton.addSelectionListener(wsdlBindingButtonListener);
        wsdlBindingButton.addListener(SWT.Selection, this);

        customBindingButton.addSelectionListener(customBindingButtonListener);
        customBindingButton.addListener(SWT.Selection, this);

        owsmBindingButton.addSelectionListener(owsmBindingButtonListener);
        owsmBindingButton.addListener(SWT.Selection, this);
    }

    protected void disablePolicySelectionAreaListeners()
    {
        wsdlBindingButton.removeSelectionListener(wsdlBindingButtonListener);
        wsdlBindingButton.removeListener(SWT.Selection, this);

        customBindingButton.removeSelectionListener(customBindingButtonListener);
        customBindingButton.removeListener(SWT.Selection, this);

        owsmBindingButton.removeSelectionListener(owsmBindingButtonListener);
        owsmBindingButton.removeListener(SWT.Selection, this);
    }

    protected abstract void layoutDynamicControls();

    protected void enablePolicyTreeAreaListeners()
    {

    }

    /**
     * Returns a 0x0 table for a service without operations. If getPolicyInfo throws
     * PolicyException, sep stays null and every row shows "{none}" for both directions. Example:
     * operations {"a","b"} give two rows shaped like {"a", request text, response text}.
     */
    public String[][] getEffectivePolicies() throws WsdlException, PolicyException
    {
        if ( !_service.hasOperations() )
        {
            return new String[0][0];
        }

        ServiceEffectivePolicy sep = null;
        try
        {
            sep = _service.getPolicyInfo();
        }
        catch(PolicyException e)
        {
        }

        String[] operations = _service.getOperationsForWsPolicy();
        String[][] policies = new String[operations.length][3];
        for ( int i = 0; i < operations.length; i++ )
        {
            String operation = operations[i];

            PolicyMetadata requestPolicy = null;
            PolicyMetadata responsePolicy = null;
            if ( sep != null )
            {
                requestPolicy = sep.getRequestEffectivePolicy(operation);
                responsePolicy = sep.getResponseEffectivePolicy(operation);
            }

            policies[i][0] = operation;
            policies[i][1] = policyDisplayValue(requestPolicy);
            policies[i][2] = policyDisplayValue(responsePolicy);
        }
        return policies;
    }



    /**
     * Null input, or a policy that reports no policy, yields "{none}". Otherwise the compact form
     * is parsed with XmlBeans and reserialized, and a parse failure yields null for that cell.
     */
    private static String policyDisplayValue(PolicyMetadata policy)
    {
        String tmpCompactForm = null;
        if ( policy != null && policy.hasPolicy(policy) )
        {
            String tmpForm = policy.policyToCompactForm();

            // Get policy in a pretty form
            try
            {
                XmlObject confXmlObject = XmlObject.Factory.parse(tmpForm);
                tmpCompactForm = confXmlObject.toString();
            }
            catch ( XmlException e )
            {
                tmpCompactForm = null;
            }
        }
        else
        {
            tmpCompactForm = "{none}";
        }

        return tmpCompactForm;
    }


    /**
     * SWT also fires a selection event on the radio button that loses its selection. The
     * getSelection check filters that out, and the mode check ignores a reselection of the current
     * mode, so handleButtonChange runs only on a real mode change.
     */
    DefaultSelectionListener wsdlBindingButtonListener = new DefaultSelectionListener() {

        public void widgetSelected(SelectionEvent event) {
            if ( wsdlBindingButton.getSelection() && policyBindingMode !=  PolicyBindingMode.WLS_WSDL_POLICY_ATTACHMENTS) {
                handleWsdlSelected();
                handleButtonChange();
            }
        }
    };

    DefaultSelectionListener customBindingButtonListener = new DefaultSelectionListener() {

        public void widgetSelected(SelectionEvent event) {
            if (customBindingButton.getSelection() && policyBindingMode !=  PolicyBindingMode.WLS_CUSTOM_POLICY_BINDINGS) {
                handleCustomSelected();
                handleButtonChange();
            }
        }
    };


    DefaultSelectionListener owsmBindingButtonListener = new DefaultSelectionListener() {

        public void widgetSelected(SelectionEvent event) {
            if (owsmBindingButton.getSelection() && policyBindingMode !=  PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS) {
                handleOWSMSelected();
                handleButtonChange();
            }
        }
    };

    /**
     * Sets the mode and all three selections explicitly, because a programmatic setSelection on
     * one radio button does not clear the others.
     */
    protected void handleWsdlSelected() {
        policyBindingMode = PolicyBindingMode.WLS_WSDL_POLICY_ATTACHMENTS;
        wsdlBindingButton.setSelection(true);
        customBindingButton.setSelection(false);
        owsmBindingButton.setSelection(false);
    }

    protected void handleCustomSelected() {
        policyBindingMode = PolicyBindingMode.WLS_CUSTOM_POLICY_BINDINGS;
        customBindingButton.setSelection(true);
        wsdlBindingButton.setSelection(false);
        owsmBindingButton.setSelection(false);
    }

    protected void handleOWSMSelected() {
        policyBindingMode = PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS;
        owsmBindingButton.setSelection(true);
        customBindingButton.setSelection(false);
        wsdlBindingButton.setSelection(false);
    }

    /**
     * Called by the button listeners after policyBindingMode has already been changed.
     */
    protected abstract void handleButtonChange();

    protected abstract IContainer getResourceContainer();


    /**
     * Converts the service definition with the converter chosen for that definition. When there is
     * no config, no stored WS-Policy, the service is HTTP non-SOAP and the mode is WSM, the
     * definition is reset through the WSM converter, converted again, and the core entry's
     * WS-Policy is unset. A still-null config yields a new empty map.
     */
    public Map<PolicyScope, PolicyBinding> getPolicyBindingMap() {
        WebServicePolicyConfiguration config = ServicePolicyConfigManager.getConverter(_service.getServiceDefinition())
                .convert(_service.getServiceDefinition());
        if(config == null &&
                _service.getWsPolicy() == null &&
                _service.isHTTPNonSOAP() &&
                policyBindingMode == PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS) {
            //assign WSM
            ServicePolicyConfigManager.getConverter(PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS)
                    .reset(_service.getServiceDefinition());
            config = ServicePolicyConfigManager.getConverter(_service.getServiceDefinition())
                    .convert(_service.getServiceDefinition());
            _service.getCoreEntry().unsetWsPolicy();
        }
        Map<PolicyScope, PolicyBinding> bindingMap;
        if (config != null )
        {
            bindingMap = config.getServicePolicyBindings();
        }
        else
        {
            bindingMap = new HashMap();
        }
        return bindingMap;
    }


    /**
     * A null return means the page is valid.
     */
    public String getValidationError()
    {
        return null;
    }

    /**
     * Each call also pushes the current message through setErrorMessage, so canFinish and
     * isPageComplete refresh the displayed error too.
     */
    public boolean canFlipToNextPage()
    {

        String errorMessage = getValidationError();
        setErrorMessage(errorMessage);
        if (errorMessage != null)
        {
            return false;
        }
        return true;
    }

    public boolean canFinish()
    {
        return canFlipToNextPage();
    }

    public boolean isPageComplete()
    {
        return canFlipToNextPage();
    }

    /**
     * True only for WSDL-type services that can have WS-Policy.
     */
    protected void updateFlags()
    {
        showWsPolicies = _service.isWsdlTypeService() && _service.canHaveWsPolicy();
    }
}
