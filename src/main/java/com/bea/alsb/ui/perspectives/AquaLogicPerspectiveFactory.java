/*
 * Builds the default window layout of an Eclipse perspective, called by the workbench through
 * IPerspectiveFactory when the perspective is first opened or reset. createInitialLayout runs
 * three private steps on the same IPageLayout: placing view folders around the editor area, adding
 * action sets, and registering shortcuts for perspectives, Show View and New wizards. Folders are
 * placed relative to the editor area or to each other by string id, so the order of creation in
 * defaultViews shapes the result.
 */
package com.bea.alsb.ui.perspectives;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * @see IPerspectiveFactory
 */
public class AquaLogicPerspectiveFactory implements IPerspectiveFactory {
    //PERSPECTIVES
    private static final String PERSPECTIVE_DEBUG = "org.eclipse.debug.ui.DebugPerspective";
    private static final String PERSPECTIVE_JAVA = "org.eclipse.jdt.ui.JavaPerspective";
    private static final String PERSPECTIVE_TEAM = "org.eclipse.team.ui.TeamSynchronizingPerspective";
    private static final String PERSPECTIVE_WORKSHOP = "com.bea.wlw.common.ui.perspectives.workshop";
    
    //VIEWS
    private static final String VIEW_ID_PROJECT_EXPORER = "org.eclipse.ui.navigator.ProjectExplorer";
    private static final String VIEW_ID_SERVERS = "org.eclipse.wst.server.ui.ServersView";
    private static final String VIEW_ID_PALETTE = "com.bea.workshop.common.ui.CorePaletteView";
    private static final String VIEW_ID_REFERENCE = "com.bea.alsb.ui.views.ReferenceView";
    
    //WIZARDS
    private static final String WIZARD_SERVER = "org.eclipse.wst.server.ui.new.server";
    private static final String WIZARD_XSD = "org.eclipse.wst.xsd.ui.internal.wizards.NewXSDWizard";
    private static final String WIZARD_WSDL = "org.eclipse.wst.wsdl.ui";
    private static final String WIZARD_FILE = "org.eclipse.ui.wizards.new.file";
    private static final String WIZARD_FOLDER = "org.eclipse.ui.wizards.new.folder";
    private static final String WIZARD_ALSB_PROJECT = "com.bea.alsb.ui.wizards.newproject";
    private static final String WIZARD_CONTAINER = "com.bea.alsb.ui.wizards.newcontainer";
    private static final String WIZARD_MAPPER = "com.bea.alsb.common.mapper.wizards.MapperNewWizard";
    private static final String WIZARD_FORMAT_BUILDER = "com.bea.alsb.common.formatbuilder.wizards.MFLNewWizard";
    
    //ACTIONS
    private static final String ACTIONS_SERVER = "org.eclipse.wst.server.ui.new.actionSet";
    
    
    /**
	 * Constructs a new Default layout engine.
	 */
	public AquaLogicPerspectiveFactory() {
		super();
	}

	/**
	 * @see IPerspectiveFactory#createInitialLayout(IPageLayout)
	 */
	public void createInitialLayout(IPageLayout layout) {
		defaultViews(layout);
		defaultActionSets(layout);
		defaultShortcuts(layout);
	}
	
	private void defaultViews(IPageLayout layout){
	    String editorArea = layout.getEditorArea();
	    
        // For a LEFT split the new part gets the given share of the reference's space, so this
        // folder takes 26% of the width and the editor keeps 74%.
        IFolderLayout topLeft = layout.createFolder("topLeft", IPageLayout.LEFT, 0.26f, editorArea);
        topLeft.addView(VIEW_ID_PROJECT_EXPORER);
        
        // "topLeft" must match the id created above and that folder must already exist; the
        // explorer keeps the top 60% of the column and the outline gets the bottom 40%.
        IFolderLayout bottomLeft = layout.createFolder("bottomLeft", IPageLayout.BOTTOM, 0.60f, "topLeft");
        bottomLeft.addView(IPageLayout.ID_OUTLINE);
        
	    // Split from the editor after topLeft took its share, so this folder spans only the
	    // editor's 74% width, not the left column; the editor keeps the top 70% and these four
	    // views share the bottom 30% as tabs.
	    IFolderLayout bottomArea = layout.createFolder("bottom", IPageLayout.BOTTOM, 0.70f, editorArea);
        bottomArea.addView(VIEW_ID_REFERENCE);
        bottomArea.addView(IPageLayout.ID_PROP_SHEET);
        bottomArea.addView(VIEW_ID_SERVERS);
        bottomArea.addView(IPageLayout.ID_PROBLEM_VIEW);
        
        // The editor keeps 80% of what it has left, so the palette gets about 20% of 74%, roughly
        // 15% of the window width, and only the editor's height, because the bottom folder was
        // split off first.
        IFolderLayout palatteFolder = layout.createFolder("topRight", IPageLayout.RIGHT, 0.80f, editorArea);
       	palatteFolder.addView(VIEW_ID_PALETTE);
	}
	
	private void defaultActionSets(IPageLayout layout){
	    // Action sets listed here have their menu and toolbar entries shown while this perspective
	    // is active.
	    layout.addActionSet(ACTIONS_SERVER);
	    layout.addActionSet("org.eclipse.ui.NavigateActionSet");
	    layout.addActionSet("org.eclipse.debug.ui.launchActionSet");
	}
	
	private void defaultShortcuts(IPageLayout layout){
	    //Perspectives
	    layout.addPerspectiveShortcut(PERSPECTIVE_DEBUG);
	    layout.addPerspectiveShortcut(PERSPECTIVE_JAVA);
        layout.addPerspectiveShortcut(PERSPECTIVE_TEAM);
        layout.addPerspectiveShortcut(PERSPECTIVE_WORKSHOP);
	    
	    //Views
	    layout.addShowViewShortcut(VIEW_ID_REFERENCE);
        layout.addShowViewShortcut(VIEW_ID_SERVERS);
        layout.addShowViewShortcut(VIEW_ID_PALETTE);
        layout.addShowViewShortcut(IPageLayout.ID_OUTLINE);
        layout.addShowViewShortcut(IPageLayout.ID_PROBLEM_VIEW);
        layout.addShowViewShortcut(VIEW_ID_PROJECT_EXPORER);
        
        //Wizards
        layout.addNewWizardShortcut(WIZARD_ALSB_PROJECT);
        layout.addNewWizardShortcut(WIZARD_CONTAINER);
        layout.addNewWizardShortcut(WIZARD_FORMAT_BUILDER);
        layout.addNewWizardShortcut(WIZARD_WSDL);
        layout.addNewWizardShortcut(WIZARD_XSD);
        layout.addNewWizardShortcut(WIZARD_MAPPER);
        layout.addNewWizardShortcut(WIZARD_SERVER);
        layout.addNewWizardShortcut(WIZARD_FOLDER);
        layout.addNewWizardShortcut(WIZARD_FILE);
	}
}
