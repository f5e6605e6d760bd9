/*
 * Contract for sections that load values from data, clear them and clean up.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections;

public interface IPropertySection
{
    void         initValues( Object data );
    
    void         clearValues();
    
    void         cleanup();
}
