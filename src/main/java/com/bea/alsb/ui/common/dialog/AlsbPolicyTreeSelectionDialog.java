/*
 * Tree-based variant of the policy picker: the viewer shows either the container's Policy
 * resources or a flat list of predefined policy names, and two radio buttons switch between them.
 * handleRadioSelected swaps the tree input between the container and the predefined String set.
 * The content provider, the label provider and the validator each branch on whether an element is
 * a String (a predefined name) or a resource. isPredefined records the active mode so callers can
 * read it after the dialog closes.
 */
package com.bea.alsb.ui.common.dialog;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.common.control.AlsbResourceLabelProvider;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.wspolicy.WsPolicyRepository;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public class AlsbPolicyTreeSelectionDialog extends AlsbTreeSelectionDialog {
    
    protected Set<String> predefined = null;
    
    // Used to allow for local and predefined policies
    protected Button localButton;
    protected Button predefinedButton;
    protected boolean isPredefined = false;    
    
    public AlsbPolicyTreeSelectionDialog(Shell shell, IContainer container) {
        super(shell, "Policy", container);
        
        
        // Collected per dialog from three registry lists; because this is a set, a name shared by
        // several lists appears once.
        predefined = new HashSet<String>();
        predefined.addAll(WsPolicyRepository.get().getWsPolicyRegistry().getBeaSecurityPredefinedPolicies());
        predefined.addAll(WsPolicyRepository.get().getWsPolicyRegistry().getRMPredefinedPolicies());
        predefined.addAll(WsPolicyRepository.get().getWsPolicyRegistry().getWssp12PredefinedPolicies());
    }

    protected ILabelProvider createLabelProvider() {
        return new PolicyLabelProvider();
    }
    
    protected ITreeContentProvider createContentProvider() {
        return new PolicyContentProvider();
    }
    
    protected ISelectionStatusValidator createValidator() {
        return new AlsbPolicySelectionValidator();
    }
    
    /**
     * The radios are added to the composite returned by the superclass, and the cast assumes that
     * control is a Composite. handleRadioSelected then sets the first tree input to match the
     * radio state.
     */
    protected Control createDialogArea(Composite parent) {
        Control c = super.createDialogArea(parent);
        createRadioArea((Composite)c);
        handleRadioSelected();
        return c;
    }
    
    protected void createRadioArea(Composite parent) {
        localButton = new Button(parent, SWT.RADIO);
        localButton.setText(ServiceText.WS_POLICY_LABEL.toString());
        localButton.setSelection(!isPredefined);
        
        predefinedButton = new Button(parent, SWT.RADIO);
        predefinedButton.setText(ServiceText.PREDEFINED_POLICY_LABEL.toString());
        predefinedButton.setSelection(isPredefined);
        
        // SWT also notifies a radio button when it loses selection, so this one listener handles a
        // switch in either direction.
        localButton.addSelectionListener(new DefaultSelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                handleRadioSelected();
            }
        });
    }
    
    protected void handleRadioSelected() {
        // The input type drives the content provider: the container yields the resource tree, and
        // the Set yields a flat list of names.
        isPredefined = !localButton.getSelection();
        if (localButton.getSelection()) {
            getTreeViewer().setInput(container);
        }   
        else {
            getTreeViewer().setInput(predefined);
        }
    }
    
    /**
     * Callers must pass at least one element; a Ref starts the dialog in local mode, and anything
     * else starts it in predefined mode.
     */
    public void setInitialSelections(Object[] selectedElements) {
        isPredefined = !(selectedElements[0] instanceof Ref);
        super.setInitialSelections(selectedElements);
    }

    public boolean isPredefined() {
        return isPredefined;
    }
    
    /**
     * Predefined policy names are plain Strings, shown as themselves with the Policy icon; every
     * other element falls through to the resource label provider.
     */
    protected static class PolicyLabelProvider extends AlsbResourceLabelProvider {
        public Image getImage(Object element) {
            if (element instanceof String) {
                return ImagesRegistry.getResourceIconImage("Policy");
            }
            return super.getImage(element);
        }

        public String getText(Object element) {
            if (element instanceof String) {
                return element.toString();
            }
            return super.getText(element);
        }   
    } 
    
    protected class AlsbPolicySelectionValidator extends AlsbSchemaTypeSystemSelectionValidator {
        
        protected AlsbPolicySelectionValidator() {}
        
        /**
         * A single predefined name is always valid. Any other selection, including several names
         * at once, is judged by the schema selection validator.
         */
        public IStatus validate(Object[] elements) {
            if (elements.length == 1 && elements[0] instanceof String) {
                return new Status(IStatus.OK, this.getClass().getName(), IStatus.OK, "", null); //$NON-NLS-1$
            }
            else {
                return super.validate(elements);
            }
        }
    }
    
    protected static class PolicyContentProvider extends AlsbResourceContentProvider {
        
        /**
         * A Set input is the predefined names, returned as a flat array; any other input goes to
         * the resource content provider.
         */
        public Object[] getElements(Object element) {
            if (element instanceof Set) {
                return ((Set<?>)element).toArray();
            }
            else {
                return super.getElements(element);
            }
        }

        /**
         * Does nothing when the input swaps between the container and the Set.
         */
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            
            
        }
       
    }
}
