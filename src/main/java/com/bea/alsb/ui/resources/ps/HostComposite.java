/*
 * Builds a form with two labelled single-line text fields, host and port, that edit a shared
 * ProxyServerParams object and check their own contents through decorated assisted fields. The
 * constructor creates the controls, fills them from serverInfo and then attaches listeners;
 * setServerInfo repeats the fill with listeners detached. Each edit writes the trimmed host or the
 * parsed port into serverInfo and calls handleModify. The validators record their outcome in
 * hostStatus and clearPortStatus, which getValidationError and canFlipToNextPage read, host first.
 * Subclasses supply getHostList, the servers a host name is checked against for duplicates.
 */
package com.bea.alsb.ui.resources.ps;

import com.bea.alsb.console.proxyserver.ProxyServerText;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.alsb.ui.common.jface.assist.AssistedField;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.Utils;
import com.bea.wli.sb.resources.proxyserver.config.ProxyServerParams;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class HostComposite extends AlsbComposite {
    public static final String ID = "com.bea.alsb.ui.resources.ps.HostComposite";

    /**
     * Starts null and is only assigned in setServerInfo. The modify listeners write into it
     * without a null check, so a non-null object must be set before the fields are edited.
     */
    protected ProxyServerParams serverInfo = null;

    /**
     * Starts as OK with an empty message, so getValidationError returns null until
     * HostField.isValid replaces it.
     */
    protected Status hostStatus = new Status(IStatus.OK, ID, 1, "", null);
    protected Label hostLabel;
    protected Text hostText;
    protected AssistedField hostAssist;

    /**
     * The only value the port field's content assist proposes, offered as the string "80".
     */
    public static final int CLEARPORT = 80;

    protected Status clearPortStatus = new Status(IStatus.OK, ID, 1, "", null);
    protected Label clearPortLabel;
    protected Text clearPortText;
    protected AssistedField clearPortAssist;

    public HostComposite(Composite parent) {
        super(parent, SWT.NONE);

        createClient(parent);
    }

    protected Composite createClient(Composite parent) {
        createControls(mainComposite);
        // Sizes the inner composite to its preferred size once all controls exist.
        mainComposite.setSize(mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));

        initControls();
        enableListeners();

        return this;
    }

    protected void createControls(Composite parent) {
        createHostArea(parent);
        createClearPortArea(parent);
    }

    protected void createHostArea(Composite parent) {
        hostLabel = createLabelArea(parent, ProxyServerText.LABEL_PROXY_SERVER_HOST.toString(), "");
        hostText = controlFactory.createText(parent, SWT.SINGLE);
        ControlDecoration cd = new ControlDecoration(hostText, AssistedComposite.getDecorationLocationBits());
        cd.setMarginWidth(AssistedComposite.marginWidth);
        // The host field gets a decoration but no content proposal adapter; only the port field
        // installs one.
        hostAssist = new HostField(cd, hostText, new TextContentAdapter());

        FormData data = new FormData();
        data.top = new FormAttachment(0, 0);
        data.left = new FormAttachment(0, 0);
        data.width = getStandardLabelWidth(hostLabel);
        hostLabel.setLayoutData(data);
        data = new FormData();
        data.top = new FormAttachment(0, 0);
        // Text fields start 170 pixels from the left edge so they line up beside the labels, and
        // the right attachment stretches the host field to the parent's full width.
        data.left = new FormAttachment(0, 170);
        data.right = new FormAttachment(100, 0);
        hostText.setLayoutData(data);
    }

    protected void createClearPortArea(Composite parent) {
        clearPortLabel = createLabelArea(parent, ProxyServerText.LABEL_PROXY_SERVER_PORT.toString(), "");
        clearPortText = controlFactory.createText(parent, SWT.SINGLE);
        ControlDecoration cd = new ControlDecoration(clearPortText, AssistedComposite.getDecorationLocationBits());
        cd.setMarginWidth(AssistedComposite.marginWidth);
        clearPortAssist = new ClearPortField(cd, clearPortText, new TextContentAdapter());
        installContentProposalAdapter(clearPortText, clearPortAssist, new TextContentAdapter());

        FormData data = new FormData();
        // The port row is placed 10 pixels below the host text, so the host area must be created
        // first.
        data.top = new FormAttachment(hostText, 10);
        data.left = new FormAttachment(0, 0);
        data.width = getStandardLabelWidth(clearPortLabel);
        clearPortLabel.setLayoutData(data);
        data = new FormData();
        data.top = new FormAttachment(hostText, 10);
        data.left = new FormAttachment(0, 170);
        // Unlike the host field, the port field keeps a fixed width of 100 pixels.
        data.width = 100;
        clearPortText.setLayoutData(data);
    }

    protected void initControls() {
        if (serverInfo != null) {
            hostText.setText(com.bea.alsb.ui.common.Utils.convertToString(serverInfo.getHost()));
        }
        // An unset port leaves the field blank rather than showing 0, so the port validator
        // reports a missing port.
        if (serverInfo != null && serverInfo.isSetPort()) {
            clearPortText.setText(Integer.toString(serverInfo.getPort()));
        } else {
            clearPortText.setText("");
        }
        // Both fields go through handleModify after loading, so a newly loaded object gets fresh
        // statuses.
        handleModify(hostAssist);
        handleModify(clearPortAssist);
    }

    protected void enableListeners() {
        enableHostAreaListeners();
        enableClearPortAreaListeners();
    }

    protected void disableListeners() {
        disableHostAreaListeners();
        disableClearPortAreaListeners();
    }

    protected void enableHostAreaListeners() {
        hostText.addModifyListener(hostTextListener);
        // The composite itself is also registered as a plain Modify listener, next to the typed
        // listener above.
        hostText.addListener(SWT.Modify, this);
    }

    protected void disableHostAreaListeners() {
        hostText.removeModifyListener(hostTextListener);
        hostText.removeListener(SWT.Modify, this);
    }

    protected void enableClearPortAreaListeners() {
        clearPortText.addVerifyListener(numberVerifyListener);
        clearPortText.addModifyListener(clearPortTextListener);
        clearPortText.addListener(SWT.Modify, this);
    }

    protected void disableClearPortAreaListeners() {
        clearPortText.removeVerifyListener(numberVerifyListener);
        clearPortText.removeModifyListener(clearPortTextListener);
        clearPortText.removeListener(SWT.Modify, this);
    }

    ModifyListener hostTextListener = new ModifyListener() {
        public void modifyText(final ModifyEvent e) {
            serverInfo.setHost(hostText.getText().trim());
            handleModify(hostAssist);
            // A host change also re-runs the port field, not only the host field.
            handleModify(clearPortAssist);
        }
    };
    VerifyListener numberVerifyListener = Utils.getNumberVerifyListener();
    ModifyListener clearPortTextListener = new ModifyListener() {
        public void modifyText(final ModifyEvent e) {
            // fitsInt guards parseInt: for "99999999999", which is above 2147483647, parseInt
            // would throw, so the test sends it to the unset branch.
            if (clearPortText.getText().length() > 0 && fitsInt(clearPortText.getText())) {
                // An empty or out-of-range field unsets the port rather than storing 0.
                serverInfo.setPort(Integer.parseInt(clearPortText.getText()));
            } else {
                serverInfo.unsetPort();
            }

            handleModify(clearPortAssist);
        }
    };

    /**
     * Returns true only when Integer.parseInt accepts the text. "2147483648" and "abc" give false,
     * while a signed value such as "-5" gives true.
     */
    private static boolean fitsInt(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * A host error takes precedence over a port error, and an ERROR status with an empty message
     * is reported as null, meaning no error.
     */
    public String getValidationError() {
        if (hostStatus.getSeverity() == IStatus.ERROR) {
            return hostStatus.getMessage().equals("") ? null : hostStatus.getMessage();
        } else if (clearPortStatus.getSeverity() == IStatus.ERROR) {
            return clearPortStatus.getMessage().equals("") ? null : clearPortStatus.getMessage();
        }

        return null;
    }

    /**
     * Also pushes the message, or null when valid, to setErrorMessage, so the shown error is
     * cleared once both fields pass.
     */
    public boolean canFlipToNextPage() {
        String errorMessage = getValidationError();
        setErrorMessage(errorMessage);

        if (errorMessage != null) {
            return false;
        }

        return true;
    }

    public void setServerInfo(ProxyServerParams serverInfo) {
        this.serverInfo = serverInfo;
        // Listeners are detached while initControls calls setText, so filling the fields does not
        // fire hostTextListener and write the values straight back into serverInfo. They are then
        // attached again exactly once.
        disableListeners();
        initControls();
        enableListeners();
    }

    /**
     * The result must be non-null because HostField.isValid loops over it without a check. The
     * entry that is the same object as serverInfo is skipped by reference, not by equals.
     */
    public abstract ProxyServerParams[] getHostList();

    protected class HostField extends AssistedField {
        String error;

        public HostField(ControlDecoration dec, Control control, IControlContentAdapter adapter) {
            super(dec, control, adapter);
        }

        /**
         * The strict flag is ignored. An empty field is checked before duplicates. For example,
         * typing "proxy1" while another listed server has host "proxy1" fails with
         * ERROR_NAME_ALREADY_EXISTS. The comparison is exact and case-sensitive.
         */
        public boolean isValid(boolean strict) {
            String contents = getContents();

            if (contents.length() == 0) {
                error = ProxyServerText.ERROR_HOST_EMPTY.toString();
                hostStatus = new Status(IStatus.ERROR, ID, 0, error, null);
                return false;
            }

            ProxyServerParams[] proxyServerList = getHostList();
            for (ProxyServerParams server : proxyServerList) {
                if (server != serverInfo) {
                    if (contents.equals(server.getHost())) {
                        error = ProxyServerText.ERROR_NAME_ALREADY_EXISTS.toString();
                        hostStatus = new Status(IStatus.ERROR, ID, 0, error, null);
                        return false;
                    }
                }
            }

            error = "";
            hostStatus = new Status(IStatus.OK, ID, 0, error, null);
            return true;
        }

        public String getErrorMessage() {
            return error;
        }

        /**
         * Host validation only yields OK or ERROR, never a warning.
         */
        public boolean isWarning(boolean strict) {
            return false;
        }
    }

    protected class ClearPortField extends AssistedField {
        String error;

        public ClearPortField(ControlDecoration dec, Control control, IControlContentAdapter adapter) {
            super(dec, control, adapter);
        }

        /**
         * A non-empty entry must pass isNonZeroPositiveLong and also fit in an int. For example,
         * "3000000000" fails fitsInt and gives ERROR_PORT_INVALID, while "8080" passes.
         */
        public boolean isValid(boolean strict) {
            String contents = getContents();

            if (contents.length() != 0) {
                if (!com.bea.alsb.console.common.support.Utils.isNonZeroPositiveLong(contents) || !fitsInt(contents)) {
                    error = ProxyServerText.ERROR_PORT_INVALID.toString();
                    clearPortStatus = new Status(IStatus.ERROR, ID, 0, error, null);
                    return false;
                }
            } else if (clearPortText.getText().length() == 0) {
                error = ProxyServerText.ERROR_NO_PORT.toString();
                clearPortStatus = new Status(IStatus.ERROR, ID, 0, error, null);
                return false;
            }

            error = "";
            clearPortStatus = new Status(IStatus.OK, ID, 0, error, null);
            return true;
        }

        public boolean hasContentAssist() {
            return true;
        }

        /**
         * A new provider is built on each call. It ignores the typed contents and caret position
         * and always offers the same single proposal.
         */
        public IContentProposalProvider getContentProposalProvider() {
            return new IContentProposalProvider() {
                public IContentProposal[] getProposals(String contents, int position) {
                    ArrayList<String> results = new ArrayList<String>();

                    results.add(Integer.toString(CLEARPORT));

                    // The array is sized from the list, so adding more entries to results needs no
                    // other change.
                    int proposalCount = results.size();
                    IContentProposal[] toReturn = new IContentProposal[proposalCount];

                    for (int i = 0; i < results.size(); i++) {
                        final String item = results.get(i);
                        toReturn[i] = new IContentProposal() {
                            public String getContent() {
                                return item;
                            }

                            public String getLabel() {
                                return item;
                            }

                            public String getDescription() {
                                return null;
                            }

                            public int getCursorPosition() {
                                // Places the caret after the inserted text, for example at
                                // position 2 for "80".
                                return item.length();
                            }
                        };
                    }

                    return toReturn;
                }
            };
        }

        public String getErrorMessage() {
            return error;
        }

        /**
         * Port validation only yields OK or ERROR, never a warning.
         */
        public boolean isWarning(boolean strict) {
            return false;
        }
    }

}
