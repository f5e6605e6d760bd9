/*
 * Builds a preferences page of check boxes, one for each item the core preference service lists,
 * grouped in titled boxes by preference group and each bound to the core plugin's preference
 * store. The workbench calls init first to attach that store. createContents then builds the
 * editors, loads them and keeps them in collapseEditors. performDefaults and performOk later walk
 * that same list to reset or save every box.
 */
package com.bea.alsb.process.messageflow.ui.preferences;

import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.service.IPreferenceGroup;
import com.bea.alsb.process.messageflow.core.service.IPreferenceItem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class MessageFlowNodeCollapsingPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

    /**
     * Filled only by createContents; if the contents were never built it stays empty, and Defaults
     * and OK touch no preference.
     */
    private List<BooleanFieldEditor> collapseEditors = new ArrayList<BooleanFieldEditor>();
    
    public MessageFlowNodeCollapsingPreferencePage() {
        super();
    }

    /**
     * @param title
     * @param image
     */
    public MessageFlowNodeCollapsingPreferencePage(String title, ImageDescriptor image) {
        super(title, image);
    }

    /**
     * @param title
     */
    public MessageFlowNodeCollapsingPreferencePage(String title) {
        super(title);
    }

    @Override
    protected Control createContents(Composite parent) {
        
        Composite root = new Composite(parent, SWT.NONE);
        
        GridData data = new GridData();
        data.grabExcessHorizontalSpace = true;
        root.setLayoutData(data);
        root.setLayout(new GridLayout());
        
        for (IPreferenceGroup group : (List<IPreferenceGroup>) (List) CorePlugin.getPreferenceService()
                .getPreferenceGroups()) {
            List<IPreferenceItem> groupItems = group.getPreferenceItems();
            
            // Groups with no items get no box at all, so an empty group leaves no blank frame on
            // the page.
            if (!groupItems.isEmpty()) {
                Group styleGroup = new Group(root, SWT.NONE);
                styleGroup.setText(group.getLabel());
                styleGroup.setLayout(new GridLayout(2, false));
                styleGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
                
                for (IPreferenceItem item : groupItems) {
                    // The item id is the preference key, so two items with the same id would read
                    // and write one stored value.
                    BooleanFieldEditor editor = new BooleanFieldEditor(item.getId(), item.getLabel(), styleGroup);
                    editor.setPage(this);
                    // The store must be set before load, which copies the current stored value
                    // into the check box; init has already given the page its store.
                    editor.setPreferenceStore(getPreferenceStore());
                    editor.load();
                    collapseEditors.add(editor);
                }
            }
        }
        
        return root;
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    public void init(IWorkbench workbench) {
        setPreferenceStore(CorePlugin.getDefault().getPreferenceStore());
        setDescription("Collapse the following nodes when a Pipeline is first opened");
    }

    @Override
    protected void performDefaults() {
        for (BooleanFieldEditor editor : collapseEditors) {
            // Only resets the check boxes; nothing reaches the store until performOk calls store
            // on each editor.
            editor.loadDefault();
        }
        super.performDefaults();        
    }

    /**
     * Stores the collapse settings of all node editors.
     */
    @Override
    public boolean performOk() {
        for (BooleanFieldEditor editor : collapseEditors) {
            editor.store();
        }
        return super.performOk();
    }    
    
}
