package com.bea.alsb.core.natures;

/**
 * AlsbProjectNature is used to mark the ALSB Project configuration project
 * 
 * 
 */
public class AlsbProjectNature extends AbstractAlsbNature {
}
