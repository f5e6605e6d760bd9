package com.bea.alsb.core.natures;

/**
 * AlsbNature marks the two nature flavors ALSB nature as well as the ALSB
 * Container nature
 * 
 * 
 */
public class AlsbNature extends AbstractAlsbNature {
}
