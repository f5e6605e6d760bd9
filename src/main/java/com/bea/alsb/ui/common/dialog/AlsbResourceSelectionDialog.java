/*
 * Lets the user pick a resource from a two-pane list: the upper pane holds matching resources and
 * the lower pane their parent folder. The candidate Refs come either from an array of type ids,
 * whose results are merged, or from a ResourceQuery. updateRefs loads them in the constructor and
 * again in open, then applies an optional ViewerFilter to produce elements, which is what the
 * dialog shows. With allowEmpty, a Clear button lets the user confirm with nothing selected, and
 * computeResult then stores a null result. OK stays disabled when there are no candidates.
 */
package com.bea.alsb.ui.common.dialog;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.common.control.AlsbRefLabelProvider;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.common.internal.Messages;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.ResourceQuery;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.TwoPaneElementSelector;

public class AlsbResourceSelectionDialog extends TwoPaneElementSelector {
    /**
     * Static, so it is shared by all instances; each constructor reassigns it.
     */
    protected static IResourceMetadataService resourceService;
    protected IContainer container;
    protected Button clearButton;
    protected boolean allowEmpty;

    protected String[] typeIds = null;

    protected ResourceQuery query = null;

    /**
     * The unfiltered candidates; elements holds what is actually shown after the filter is
     * applied.
     */
    Set<Ref> refs;
    Object[] elements;
    ViewerFilter filter;

    /**
     * Clearing the selection makes computeResult store a null result, which is how an empty choice
     * is returned.
     */
    private DefaultSelectionListener clearButtonListener = new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent e) {
            setSelection(null);
        }
    };

    public AlsbResourceSelectionDialog(Shell parent, String typeId,
            IContainer container) {
        this(parent, new String[] { typeId }, container, false);
    }
    
    public AlsbResourceSelectionDialog(Shell parent, String typeId,
                                       IContainer container, boolean allowEmpty) {
        this(parent, new String[] {typeId}, container, allowEmpty);
    }

    public AlsbResourceSelectionDialog(Shell parent, String[] typeIds,
                                       IContainer container) {
        this(parent, typeIds, container, false);
    }
    
    /**
     * Type-id constructor: updateRefs gathers refs for each id. Setup errors are only printed,
     * leaving the dialog with whatever refs were loaded.
     */
    public AlsbResourceSelectionDialog(Shell parent, String[] typeIds,
                                       IContainer container, boolean allowEmpty) {
        super(parent, new RefLabelProvider(container), new ProjectLabelProvider(
                container));

        this.container = container;
        this.typeIds = typeIds;
        this.allowEmpty = allowEmpty;
        resourceService = AlsbCore.getResourceMetadataService();
        try {
            updateRefs();
            setMessage(DialogMessages.ResourceSelectionDialog_label);
            setUpperListLabel(DialogMessages.ResourceSelectionDialog_matching);
            setLowerListLabel(DialogMessages.ResourceSelectionDialog_folders);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    public AlsbResourceSelectionDialog(Shell parent, ResourceQuery query,
                                       IContainer container) {
        this(parent, query, container, false);
    }
    
    /**
     * Query constructor: the dialog icon follows the query's type id, and the upper pane uses the
     * base Ref label provider rather than RefLabelProvider.
     */
    public AlsbResourceSelectionDialog(Shell parent, ResourceQuery query,
                                       IContainer container, boolean allowEmpty) {
        super(parent, new AlsbRefLabelProvider(container),
                new ProjectLabelProvider(container));

        this.container = container;
        this.query = query;
        this.allowEmpty = allowEmpty;
        resourceService = AlsbCore.getResourceMetadataService();
        try {
            updateRefs();
            setImage(ImagesRegistry.getImage(query.getTypeId()));
            setMessage(DialogMessages.ResourceSelectionDialog_label);
            setUpperListLabel(DialogMessages.ResourceSelectionDialog_matching);
            setLowerListLabel(DialogMessages.ResourceSelectionDialog_folders);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void updateRefs() {
        try {
            // typeIds takes precedence when both are set. For several ids the set merges their
            // refs, so a ref matching two ids is listed once; for example, ids A and B returning
            // {r1,r2} and {r2,r3} give three entries.
            if (typeIds != null) {
                refs = new HashSet<Ref>();
                for (String typeId : typeIds) {
                    refs.addAll(resourceService.getRefs(typeId, container));
                }
            } else if (query != null) {
                refs = resourceService.getRefs(query, container);
            }

            if (filter == null) {
                elements = refs.toArray();
            } else {
                // The filter is called with no viewer or parent, so it must decide from each
                // element alone.
                elements = filter.filter(null, null, refs.toArray());
            }

            setElements(elements);
        } catch (Exception e) {
            CommonPlugin.logError("com.bea.alsb.ui.common",
                    "Unable to obtain refs from supplied ResourceQuery", e);
            e.printStackTrace();
        }
    }

    /**
     * Needs refs to be loaded already, which the constructors do. The filter is kept so later
     * updateRefs calls, including the one in open, apply it again.
     */
    public void setFilter(ViewerFilter filter) {
        this.filter = filter;
        this.elements = filter.filter(null, null, refs.toArray());
        setElements(elements);
    }

    private int localOpen() {
        return super.open();
    }

    /**
     * Reloads the candidates so resources created since construction appear; any exception reports
     * CANCEL without opening.
     */
    public int open() {
        try {
            Utils.runWithBuildSyncronization(null);
            updateRefs();
            return localOpen();
        } catch (Exception e) {
            return Window.CANCEL;
        }
    }

    protected void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);
        // Clear is offered only when empty results are allowed and there is something to clear; OK
        // needs at least one candidate.
        if (allowEmpty && elements.length > 0) {
            clearButton = createButton(parent, 2, Messages.CLEAR, false);
            clearButton.addSelectionListener(clearButtonListener);
        }
        getButton(IDialogConstants.OK_ID).setEnabled(elements.length > 0);
    }

    /**
     * With no selection the result is set to null, so callers get null for an empty choice.
     */
    protected void computeResult() {
        if ((getSelectedElements() != null)
                && (getSelectedElements().length != 0)) {
            super.computeResult();
        } else {
            setResult(null);
        }
    }

    /**
     * Lower-pane labels show the parent of each Ref, and a Ref with an empty type id gets no icon
     * and no text. Every element is cast to Ref, so the list must contain only Refs.
     */
    private static class ProjectLabelProvider extends AlsbRefLabelProvider {
        public ProjectLabelProvider(IContainer container) {
            super(container);
        }

        public Image getImage(Object element) {
            Ref tempRef = (Ref) element;
            if (tempRef.getTypeId().length() != 0) {
                return super.getImage(tempRef.getParentRef());
            } else {
                return null;
            }
        }

        public String getText(Object element) {
            Ref tempRef = (Ref) element;
            if (tempRef.getTypeId().length() != 0) {
                return tempRef.getParentRef().getFullName();
            } else {
                return null;
            }
        }
    }

    /**
     * Upper-pane labels for the type-id constructors; as in the lower pane, a Ref with an empty
     * type id is shown without an icon.
     */
    private static class RefLabelProvider extends AlsbRefLabelProvider {
        public RefLabelProvider(IContainer container) {
            super(container);
        }

        public Image getImage(Object element) {
            if (((Ref) element).getTypeId().length() != 0) {
                return super.getImage(element);
            } else {
                return null;
            }
        }
    }
}
