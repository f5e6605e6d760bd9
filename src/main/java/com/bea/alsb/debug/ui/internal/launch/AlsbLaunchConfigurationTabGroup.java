/*
 * Gives the launch configuration dialog two tabs: the ALSB host and port tab, then the standard
 * Common tab. The mode is ignored, so every launch mode gets the same tabs.
 */
package com.bea.alsb.debug.ui.internal.launch;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

public class AlsbLaunchConfigurationTabGroup extends
        AbstractLaunchConfigurationTabGroup {

    public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
        ILaunchConfigurationTab[] tabs = new ILaunchConfigurationTab[] {
                new AlsbLaunchConfigurationTab(),
                new CommonTab()
        };
        setTabs(tabs);
    }
}
