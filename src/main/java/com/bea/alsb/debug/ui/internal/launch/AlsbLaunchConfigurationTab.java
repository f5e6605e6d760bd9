/*
 * Launch configuration tab for the host and port of an ALSB debugger connection, stored under
 * "com.bea.alsb.debug.core.hostname" and "com.bea.alsb.debug.core.port". initializeFrom copies the
 * stored attributes into the fields. Each edit then calls updateLaunchConfigurationDialog, which
 * leads the dialog to check isValid and save through performApply. setDefaults seeds localhost and
 * port 7453 for new configurations.
 */
package com.bea.alsb.debug.ui.internal.launch;

import com.bea.alsb.debug.ui.AlsbDebugUIPlugin;
import com.bea.alsb.debug.ui.internal.messages.Messages;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class AlsbLaunchConfigurationTab extends AbstractLaunchConfigurationTab {

    private static final String DEFAULT_HOST ="localhost";
    private static final int DEFAULT_PORT = 7453;
    
    private Text _hostText;
    private Text _portText;
    
    /**
     * Serves both as the attribute default and to turn the port number into text.
     */
    private static final String EMPTY_STR = "";
    
    /**
     * Shared by both fields so that any edit refreshes the dialog's validation and apply state.
     */
    private ModifyListener _basicModifyListener = new ModifyListener () {
        public void modifyText(ModifyEvent e) {
            updateLaunchConfigurationDialog();
        }
    };

    @Override
    public void createControl(Composite parent) {
        Composite container = new Composite(parent, SWT.NONE);
        setControl(container);
        container.setLayout(new GridLayout(1, true));
        container.setFont(parent.getFont());
        container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        Group serverGroup = new Group(container, SWT.SHADOW_ETCHED_IN);
        serverGroup.setLayout(new GridLayout(2, false));
        serverGroup.setFont(container.getFont());
        serverGroup.setText(Messages.AlsbLaunchConfigTab_ServerGroupName);
        serverGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        Label hostLabel = new Label(serverGroup, SWT.NONE);
        hostLabel.setFont(serverGroup.getFont());
        hostLabel.setText(Messages.AlsbLaunchConfigTab_HostTextLabel);
        _hostText = new Text(serverGroup, SWT.BORDER);
        _hostText.setFont(serverGroup.getFont());
        _hostText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        _hostText.addModifyListener(_basicModifyListener);
        
        Label portLabel = new Label(serverGroup, SWT.NONE);
        portLabel.setFont(serverGroup.getFont());
        portLabel.setText(Messages.AlsbLaunchConfigTab_PortTextLabel);
        _portText = new Text(serverGroup, SWT.BORDER);
        _portText.setFont(serverGroup.getFont());
        _portText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        _portText.addModifyListener(_basicModifyListener);
        
        // accept digits only
        _portText.addListener (SWT.Verify, new Listener () {
            public void handleEvent (Event e) {
                // Empty on deletion, so removing digits always passes. Any non-digit in typed or
                // pasted text blocks the whole change.
                String string = e.text;
                char [] chars = new char [string.length ()];
                string.getChars (0, chars.length, chars, 0);
                for (int i=0; i<chars.length; i++) {
                    if (!('0' <= chars [i] && chars [i] <= '9')) {
                        e.doit = false;
                        return;
                    }
                }
            }
        });
        
    }

    @Override
    public String getName() {
        return Messages.AlsbLaunchConfigTab_TabLabel;
    }
    
    @Override
    public Image getImage() {
        // Borrows the debug UI's shared disconnect icon by its key.
        return DebugUITools.getImage("IMG_LCL_DISCONNECT");
    }
    
 
    
    @Override
    public void initializeFrom(ILaunchConfiguration iLaunchConfiguration) {
        try {
            String hostname = iLaunchConfiguration.getAttribute("com.bea.alsb.debug.core.hostname", EMPTY_STR);
            _hostText.setText(hostname);
            
            int portnum = 
                iLaunchConfiguration.getAttribute(
                    "com.bea.alsb.debug.core.port", 
                    -1);
            // A configuration with no stored port shows "-1", and isValid accepts it because it is
            // not empty.
            _portText.setText(portnum + EMPTY_STR);
        }
        catch (CoreException e) {
            // The error is only logged, and the fields keep whatever they showed before.
            AlsbDebugUIPlugin.logError(e.getMessage(), e);
        }
    }
    
    @Override
    public boolean isValid(ILaunchConfiguration config) {
        // Clearing first keeps an old error from staying on screen once the fields are fixed.
        setMessage(null);
        setErrorMessage(null);
        
        // Host is checked before port, so only one error shows at a time. The text is not trimmed,
        // so a lone space passes.
        if (EMPTY_STR.equals(_hostText.getText())) {
            setErrorMessage(Messages.AlsbLaunchConfigTab_NoHostMsg);
            return false;
        }
        
        if (EMPTY_STR.equals(_portText.getText())) {
            setErrorMessage(Messages.AlsbLaunchConfigTab_NoPortMsg);
            return false;
        }
        
        return true;
    }
    
    public void performApply(ILaunchConfigurationWorkingCopy config) {
        config.setAttribute("com.bea.alsb.debug.core.hostname", _hostText.getText());
        try {
            // Empty text or a value beyond int range, such as "99999999999", fails to parse and is
            // stored as -1.
            config.setAttribute("com.bea.alsb.debug.core.port", Integer.parseInt(_portText.getText()));
        }
        catch (NumberFormatException e) {
            config.setAttribute("com.bea.alsb.debug.core.port", -1);
        }
    }

    public void setDefaults(ILaunchConfigurationWorkingCopy config) {
        config.setAttribute("com.bea.alsb.debug.core.hostname", DEFAULT_HOST);
        config.setAttribute("com.bea.alsb.debug.core.port", DEFAULT_PORT);
    }
    
    
}
