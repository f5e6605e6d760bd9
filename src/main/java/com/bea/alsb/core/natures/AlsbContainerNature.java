package com.bea.alsb.core.natures;

/**
 * AlsbContainerNature marks a project as being an ALSB Container project
 * 
 * 
 */
public class AlsbContainerNature extends AbstractAlsbNature {
}
