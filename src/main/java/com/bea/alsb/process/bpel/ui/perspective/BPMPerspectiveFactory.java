/*
 * Builds the starting layout of a workbench perspective by placing folders of views around the
 * editor area, then registering Show View and New wizard shortcuts. Each folder is positioned
 * relative to the editor area or to a folder created earlier. Ids such as "topLeft", "topRight"
 * and "middleRight" serve as references for later folders, so a folder must be created before any
 * folder that names it.
 */
package com.bea.alsb.process.bpel.ui.perspective;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * Perspective set up for the Business Process Modeler perspectives.
 *
 * Defines the initial layout.
 */
public class BPMPerspectiveFactory implements IPerspectiveFactory
{
    public void createInitialLayout(IPageLayout layout)
    {
        // The createFolder ratio is the share kept by the reference part, so LEFT with 0.25f
        // leaves the editor 75% of the width and gives the navigator folder 25%.
        String editorArea = layout.getEditorArea();

        // Top left: Resource Navigator view
        IFolderLayout topLeft = layout.createFolder(
                "topLeft", IPageLayout.LEFT, 0.25f, editorArea); //$NON-NLS-1$
        topLeft.addView(IPageLayout.ID_RES_NAV);


        // Bottom left: Palette and Outline
        IFolderLayout bottomLeft = layout.createFolder("bottomLeft",
                                  IPageLayout.BOTTOM, 0.5f, "topLeft");
        bottomLeft.addView("com.bea.workshop.common.ui.CorePaletteView");
        bottomLeft.addView(IPageLayout.ID_OUTLINE);

        // Top right: Declarations view
        IFolderLayout TopRight = layout.createFolder("topRight",
                                 IPageLayout.RIGHT, 0.66f, editorArea);
        TopRight.addView("com.bea.alsb.process.bpel.ui.views.DeclarationsView");

        // The right column is split twice at 0.5f: "topRight" keeps half, then "middleRight" keeps
        // half of the rest, which gives heights of one half, one quarter and one quarter.
        IFolderLayout middleRight = layout.createFolder("middleRight",
                                        IPageLayout.BOTTOM, 0.5f, "topRight");
        middleRight.addView("com.bea.alsb.process.bpel.ui.views.ProjectTypesView");

        IFolderLayout bottomRight = layout.createFolder("bottomRight",
                                 IPageLayout.BOTTOM, 0.5f, "middleRight");
        bottomRight.addView("com.bea.alsb.common.xquery.ui.views.FunctionsPalette");

        // Bottom: Property, Problems, Console, Servers and Site Explorer views
        IFolderLayout bottomCenter = layout.createFolder("bottomCenter", IPageLayout.BOTTOM, 0.75f, editorArea);
        bottomCenter.addView(IPageLayout.ID_PROP_SHEET);
        bottomCenter.addView(IPageLayout.ID_PROBLEM_VIEW);
        bottomCenter.addView("org.eclipse.ui.console.ConsoleView");
        bottomCenter.addView("org.eclipse.wst.server.ui.ServersView");
        bottomCenter.addView("org.eclipse.target.ui.SiteExplorerView");

        // The shortcuts only fill the Show View and New menus for this perspective; they open no
        // views.
        setContentsOfShowViewMenu(layout);
    }


    protected void setContentsOfShowViewMenu(IPageLayout layout) {
        layout.addShowViewShortcut(IPageLayout.ID_OUTLINE);
        layout.addShowViewShortcut(IPageLayout.ID_PROP_SHEET);
        layout.addShowViewShortcut(IPageLayout.ID_PROBLEM_VIEW);
        layout.addShowViewShortcut("com.bea.alsb.process.bpel.ui.views.ProjectTypesView");
        layout.addShowViewShortcut("com.bea.workshop.common.ui.CorePaletteView");
        layout.addShowViewShortcut("com.bea.alsb.common.xquery.ui.views.FunctionsPalette");
        layout.addShowViewShortcut("org.eclipse.wst.server.ui.ServersView");
        layout.addShowViewShortcut("org.eclipse.target.ui.SiteExplorerView");

        layout.addNewWizardShortcut("com.bea.alsb.process.bpel.ui.wizards.NewBPELWizard");
    }
}
