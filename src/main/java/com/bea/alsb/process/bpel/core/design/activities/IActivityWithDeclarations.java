package com.bea.alsb.process.bpel.core.design.activities;

/**
 * Declarations are containers which contains variable, partner link and correlation sets declarations. Those declarations are 
 * "cosmetic" usually they expand all declarations from the ancestors.
 * This interface defines all common properties/behaviors for such objects. 
 */
public interface IActivityWithDeclarations 
{

    /**
     * Returns <code>true</code> if the declaration is not empty
     * <code>false</code> otherwise
     */
    boolean hasDeclarations();

    /**
     * Returns <code>true</code> if at least one partner link is declared
     * 
     * @return
     */
    boolean hasPartnerLinks();

    /**
     * Returns <code>true</code> if at least one variable is declared
     * 
     * @return
     */
    boolean hasVariables();

    /**
     * Returns <code>true</code> if the declaration is collapsed
     */
    boolean isDeclarationsCollapsed();

    /**
     * Sync collapse state from UI
     * @param shouldCollapse
     */
    void setDeclarationsCollapsed(boolean shouldCollapse);

    /**
     * Reports whether a collapse state has been recorded. Callers can then tell an explicit choice
     * made through setDeclarationsCollapsed from the default value of isDeclarationsCollapsed.
     */
    boolean isDeclarationCollapseStateSet();

}
