/*
 * Shows a two-pane picker for WS-Policy choices: the upper list holds either the container's
 * Policy resources (Ref objects) or the names of predefined policies (Strings), and the lower list
 * shows where each match lives. Two radio buttons switch between these sets, and
 * handleRadioSelected swaps the element arrays and records the mode in isPredefined. Callers read
 * isPredefined after the dialog closes to learn which kind of object was chosen. Refs are loaded
 * in the constructor and reloaded by open, while the predefined names are gathered once from three
 * registry lists. Both label providers accept either a Ref or a String, since either can be shown.
 */
package com.bea.alsb.ui.common.dialog;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.common.control.AlsbRefLabelProvider;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.wspolicy.WsPolicyRepository;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FilteredList;
import org.eclipse.ui.dialogs.TwoPaneElementSelector;

public class AlsbPolicyResourceSelectionDialog extends TwoPaneElementSelector {
    /**
     * Static, so it is shared by every instance of this class; each constructor reassigns it from
     * AlsbCore.
     */
    protected static IResourceMetadataService resourceService;
    protected IContainer container;
    
    protected Set<Ref> refs = null;
    protected Set<String> predefined = null;
    
    // Used to allow for local and predefined policies
    protected Button localButton;
    protected Button predefinedButton;
    /**
     * True when the predefined list is shown. setInitialSelections sets it before the dialog opens
     * so the matching radio starts selected, and handleRadioSelected keeps it in step afterwards.
     */
    protected boolean isPredefined = false;
    
    public AlsbPolicyResourceSelectionDialog(Shell parent, IContainer container) {
        
        super(parent, new PolicyLabelProvider(container), new ProjectLabelProvider(container));
        
        this.container = container;
        
        resourceService = AlsbCore.getResourceMetadataService();
        try {
            updateRefs();
            
            // A set, so a name that appears in more than one of the three registry lists is shown
            // only once.
            predefined = new HashSet<String>();
            predefined.addAll(WsPolicyRepository.get().getWsPolicyRegistry().getBeaSecurityPredefinedPolicies());
            predefined.addAll(WsPolicyRepository.get().getWsPolicyRegistry().getRMPredefinedPolicies());
            predefined.addAll(WsPolicyRepository.get().getWsPolicyRegistry().getWssp12PredefinedPolicies());
            
            setMessage(DialogMessages.ResourceSelectionDialog_label);
            setUpperListLabel(DialogMessages.ResourceSelectionDialog_matching);
            setLowerListLabel(DialogMessages.ResourceSelectionDialog_folders);
        }
        catch (Exception e) {
          CommonPlugin.logError("com.bea.alsb.ui.common", "Unable to initialize dialog correctly", e);
        }
    }
    
    /**
     * Rebuilds refs from scratch as the container's Policy resources. The set is created before
     * the lookup, so if the lookup fails the error is logged and the local list is left empty.
     */
    protected void updateRefs() {
        try {
            refs = new HashSet<Ref>();
            refs.addAll(resourceService.getRefs("Policy", container));
        }
        catch (Exception e) {
            CommonPlugin.logError("com.bea.alsb.ui.common", "Unable to obtain refs from supplied ResourceQuery", e);
        }        
    }
    
    /**
     * Overridden with no body, so an empty list gets no special handling here; OK enablement is
     * set in handleRadioSelected instead.
     */
    protected void handleEmptyList() {
        
    }
    
    //Override so list can be refreshed after radio btn selection
    protected FilteredList createFilteredList(Composite parent) {
        // The radios are added to parent before the list so they sit above it. handleRadioSelected
        // must run only after the list exists, because setListElements fills that list.
        createRadioArea(parent);
        FilteredList list = super.createFilteredList(parent);
        handleRadioSelected();
        return list;
    }
    
   
    
    protected void createRadioArea(Composite parent) {
        localButton = new Button(parent, SWT.RADIO);
        localButton.setText(ServiceText.WS_POLICY_LABEL.toString());
        localButton.setSelection(!isPredefined);
        
        predefinedButton = new Button(parent, SWT.RADIO);
        predefinedButton.setText(ServiceText.PREDEFINED_POLICY_LABEL.toString());
        predefinedButton.setSelection(isPredefined);
        
        // SWT also sends a selection event to a radio button when it loses selection, so this
        // single listener runs whether the user picks local or predefined. Afterwards the initial
        // selections are reapplied to the newly filled list.
        localButton.addSelectionListener(new DefaultSelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                handleRadioSelected();
                fFilteredList.setSelection(getInitialElementSelections().toArray());
            }
        });
        
        
    }

    
    protected void handleRadioSelected() {
        if (localButton.getSelection()) {
            isPredefined = false;
            setElements(refs.toArray());
            setListElements(refs.toArray());
            // Deferred because the dialog area, and with it the first call here, is built before
            // the button bar, so the OK button does not exist yet. OK is enabled only if the set
            // being shown is non-empty.
            Display.getDefault().asyncExec(new Runnable() {
                public void run() {
                    getButton(IDialogConstants.OK_ID).setEnabled(refs.size() > 0);
                }
            });
        }   
        else {
            isPredefined = true;
            setElements(predefined.toArray());
            setListElements(predefined.toArray());
            Display.getDefault().asyncExec(new Runnable() {
                public void run() {
                    getButton(IDialogConstants.OK_ID).setEnabled(predefined.size() > 0);
                }
            });
        }
    }
    
    /**
     * Callers must pass at least one element, and its type picks the starting mode: a Ref opens on
     * the local list, a String on the predefined list.
     */
    public void setInitialSelections(Object[] selectedElements) {
        isPredefined = !(selectedElements[0] instanceof Ref);
        super.setInitialSelections(selectedElements);
    }
    
    private int localOpen() {
        return super.open();
    }
    
    /**
     * Reloads refs so resources added since construction appear. The new set reaches the list
     * through handleRadioSelected when the list is created. Any exception makes the dialog report
     * CANCEL without opening.
     */
    public int open() {
        try {
            Utils.runWithBuildSyncronization(null);
            updateRefs();
            return localOpen();
          }
          catch (Exception e) {
            return Window.CANCEL;
          }
    }
       

    public boolean isPredefined() {
        return isPredefined;
    }

    /**
     * Upper-pane labels: a Ref shows its local name and resource icon, while a predefined policy
     * name shows itself with the generic Policy icon.
     */
    private static class PolicyLabelProvider extends AlsbRefLabelProvider {
        
        
        
        public PolicyLabelProvider(IContainer container) {
            super(container);
        }

        public Image getImage(Object element) {
            if (element instanceof Ref) {
                return super.getImage((Ref)element);
            }
            return ImagesRegistry.getResourceIconImage("Policy");
            
        }

        public String getText(Object element) {
            if (element instanceof Ref) {
                return ((Ref)element).getLocalName();
            }
            return element.toString();
        }    
    }
    
    /**
     * Lower-pane labels: a Ref is described by its parent's full name and icon. A predefined name
     * has no folder, so it shows the workbench project icon and the container's name.
     */
    private static class ProjectLabelProvider extends AlsbRefLabelProvider {
        public ProjectLabelProvider(IContainer container) {
            super(container);
        }

        public Image getImage(Object element) {
            if (element instanceof Ref) {
                return super.getImage(((Ref)element).getParentRef());
            }
            else {
                return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_PROJECT);
            }
            
        }

        public String getText(Object element) {
            if (element instanceof Ref) {
                return ((Ref)element).getParentRef().getFullName();
            }
            else {
                return _container.getName();
            }
        }    
    }

    
}
