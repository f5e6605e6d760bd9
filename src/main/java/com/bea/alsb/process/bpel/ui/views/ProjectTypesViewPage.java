package com.bea.alsb.process.bpel.ui.views;

/**
 * The project-types page of a split-join editor: the partner link types of the WSDL documents of
 * the editor's project.
 */
public class ProjectTypesViewPage extends PartnerLinkTypeViewPage implements IProjectTypesViewPage {
}
