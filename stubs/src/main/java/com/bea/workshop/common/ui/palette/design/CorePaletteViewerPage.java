// Stand-in for the IDE host's shared palette (com.bea.workshop.common.ui.palette): the palette page of
// one editor in the palette view: the categories the declared contributors give for the editor,
// ordered by group and priority, whose items are dragged onto the editor (CommandTransfer).
package com.bea.workshop.common.ui.palette.design;

import com.bea.workshop.common.ui.palette.IPalette;
import com.bea.workshop.common.ui.palette.core.PalettePlugin;
import com.bea.workshop.common.ui.palette.dnd.CommandTransfer;
import com.bea.workshop.common.ui.palette.model.PaletteCategory;
import com.bea.workshop.common.ui.palette.model.PaletteContributor;
import com.bea.workshop.common.ui.palette.model.PaletteItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.gef.ui.views.palette.PalettePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.Page;

public class CorePaletteViewerPage extends Page implements PalettePage, IPalette {
    private final CorePaletteView view;
    private final EditorPart editor;
    private TreeViewer viewer;
    private LocalResourceManager resources;

    public CorePaletteViewerPage(CorePaletteView view, EditorPart editor) {
        this.view = view;
        this.editor = editor;
    }

    public CorePaletteView getView() {
        return view;
    }

    public IEditorPart getEditor() {
        return editor;
    }

    /** The categories of all contributors for the editor, by group priority, then category priority. */
    protected List<PaletteCategory> getCategories() {
        List<PaletteCategory> categories = new ArrayList<PaletteCategory>();
        for (PaletteContributor contributor : PalettePlugin.getDefault().createContributors(this)) {
            categories.addAll(contributor.getContributions());
        }
        Collections.sort(categories, new Comparator<PaletteCategory>() {
            public int compare(PaletteCategory a, PaletteCategory b) {
                int ga = a.getGroup() == null ? Integer.MAX_VALUE : a.getGroup().getPriority();
                int gb = b.getGroup() == null ? Integer.MAX_VALUE : b.getGroup().getPriority();
                return ga != gb ? Integer.compare(ga, gb) : Integer.compare(a.getPriority(), b.getPriority());
            }
        });
        return categories;
    }

    public void createControl(Composite parent) {
        resources = new LocalResourceManager(JFaceResources.getResources(), parent);
        viewer = new TreeViewer(parent, SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL);
        viewer.setContentProvider(new ITreeContentProvider() {
            public Object[] getElements(Object input) {
                return ((List<?>) input).toArray();
            }

            public Object[] getChildren(Object element) {
                return element instanceof PaletteCategory ? ((PaletteCategory) element).getPaletteItems().toArray() : new Object[0];
            }

            public Object getParent(Object element) {
                return null;
            }

            public boolean hasChildren(Object element) {
                return element instanceof PaletteCategory && !((PaletteCategory) element).getPaletteItems().isEmpty();
            }

            public void inputChanged(Viewer v, Object oldInput, Object newInput) {
            }

            public void dispose() {
            }
        });
        viewer.setLabelProvider(new LabelProvider() {
            public String getText(Object element) {
                return element instanceof PaletteCategory ? ((PaletteCategory) element).getLabel() : ((PaletteItem) element).getLabel();
            }

            public Image getImage(Object element) {
                ImageDescriptor icon = element instanceof PaletteCategory ? ((PaletteCategory) element).getSmallIcon()
                        : ((PaletteItem) element).getSmallIcon();
                return icon == null ? null : resources.createImage(icon);
            }
        });
        List<PaletteCategory> categories = getCategories();
        viewer.setInput(categories);
        for (PaletteCategory category : categories) {
            viewer.setExpandedState(category, category.isOpen());
        }
        viewer.addDragSupport(DND.DROP_COPY | DND.DROP_MOVE, new Transfer[] {CommandTransfer.getInstance()}, new DragSourceAdapter() {
            public void dragStart(DragSourceEvent event) {
                Object selected = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
                event.doit = selected instanceof PaletteItem;
                if (event.doit) {
                    PalettePlugin.getDefault().setActivePaletteItem((PaletteItem) selected);
                    CommandTransfer.getInstance().setObject(selected);
                }
            }

            public void dragSetData(DragSourceEvent event) {
                event.data = PalettePlugin.getDefault().getActivePaletteItem();
            }

            public void dragFinished(DragSourceEvent event) {
                CommandTransfer.getInstance().setObject(null);
            }
        });
    }

    public Control getControl() {
        return viewer == null ? null : viewer.getControl();
    }

    public void setFocus() {
        if (viewer != null) {
            viewer.getControl().setFocus();
        }
    }
}
