/*
 * Builds resource picker dialogs and a viewer filter for stage property sections, and revalidates
 * the stage after each event the section handles. The four createResourceSelectionDialog overloads
 * all end in the String[] and Ref variant. A single type is wrapped in a one-element array, and a
 * Reference is turned into a Ref with ResourceUtils.makeRef before the dialog is made. handleEvent
 * requires the section's source to be a StageActionSourceNode.
 */
package com.bea.alsb.process.messageflow.core.properties;

import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.ui.common.dialog.AlsbTreeSelectionDialog;
import com.bea.wli.config.Ref;
import com.bea.wli.config.reference.Reference;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Event;

public abstract class MessageFlowStagePropertySection extends MessageFlowPropertySection
{
    protected AlsbTreeSelectionDialog createResourceSelectionDialog(String resourceType, String title, Reference ref, boolean multi)
    {
        return createResourceSelectionDialog(new String[] { resourceType }, title, ResourceUtils.makeRef(ref), multi);
    }

    protected AlsbTreeSelectionDialog createResourceSelectionDialog(String[] resourcesTypes, String title, Reference ref,
        boolean multi)
    {
        return createResourceSelectionDialog(resourcesTypes, title, ResourceUtils.makeRef(ref), multi);
    }

    protected AlsbTreeSelectionDialog createResourceSelectionDialog(String resourceType, String title, final Ref ref, boolean multi)
    {
        return createResourceSelectionDialog(new String[] { resourceType }, title, ref, multi);
    }

    protected AlsbTreeSelectionDialog createResourceSelectionDialog(String[] resourcesTypes, String title, final Ref ref,
        boolean multi)
    {
        // The dialog is parented to the shell of the part's site and gets the inherited container
        // along with the allowed resource types and the multi-select flag.
        final AlsbTreeSelectionDialog dialog = new AlsbTreeSelectionDialog(getPart().getSite().getShell(), resourcesTypes,
            container, multi);

        dialog.setTitle(title);
        // The given ref becomes the only initial selection, so the picker opens with the current
        // choice marked.
        dialog.setInitialSelections(new Ref[] { ref });

        return dialog;
    }

    protected ViewerFilter getSelfFilter(final Ref service)
    {
        return new ViewerFilter()
        {
            @Override
            public boolean select(Viewer viewer, Object parentElement, Object element)
            {
                // Hides only the element equal to service and lets every other element through;
                // element is the receiver of equals.
                return !(element.equals(service));
            }
        };
    }

    @Override
    public void handleEvent(Event event)
    {
        super.handleEvent(event);

        // The cast holds only while subclasses are given StageActionSourceNode sources; validate()
        // runs after the base handling and its result goes straight into the node's diagnostics.
        StageActionSourceNode stageActionNode = (StageActionSourceNode) abstractSource;
        stageActionNode.updateDiagnostics(stageActionNode.validate());
        // A null event asks the page to refresh its labels, so the updated diagnostics show.
        tabbedPropertySheetPage.labelProviderChanged(null);
    }
}
