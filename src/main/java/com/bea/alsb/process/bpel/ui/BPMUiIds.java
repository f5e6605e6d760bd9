package com.bea.alsb.process.bpel.ui;

/**
 * Collect ids of important elements used by the UI plugins. These ids should be used instead of
 * the real ids.
 * 
 */
public class BPMUiIds {

  /**
   * Loading this class builds the preference keys from BPMUi.id(). It therefore needs the plug-in
   * instance to exist. For example, id "x.y" gives "x.y.switch_perspective_on_bpel_load".
   */
  public static final String ID_DATA_PROPERTIES_VIEW = "com.bea.alsb.process.bpel.ui.views.ProjectTypesView";

  public static final String ID_DECLARATIONS_VIEW = "com.bea.alsb.process.bpel.ui.views.DeclarationsView";

  public static final String ID_PARTNERLINKTYPES_VIEW = "com.bea.alsb.process.bpel.ui.views.PartnerLinkTypeView";

  /**
   * This view id is outside this plug-in's namespace.
   */
  public static final String ID_EXPRESSIONFUNCTIONS_VIEW = "com.bea.alsb.common.xquery.ui.views.FunctionsPalette";
  
  /** The id of the Business Process Management perspective */
  public static final String ID_BPM_PERSPECTIVE = "com.bea.alsb.process.bpel.ui.perspective";
  
  /** The id of preference that controls whether to automatically switch to SO perspective when
   * an BPEL process is opened */
  public static final String PREF_SWITCH_PERSPECTIVE_ON_BPEL_LOAD = BPMUi.id()
      + ".switch_perspective_on_bpel_load";
  
  /** The id of preference that controls whether to display the tabbed node editor in properties view. */
  public static final String PREF_DISPLAY_NODE_EDITOR_IN_PROPERTIES_VIEW = BPMUi
       .id()
       + ".display_node_editor_in_prop_view";
}
