/*
 * Holds a for value and an until value as strings, and getType reports which of the two Type
 * constants applies.
 */
package com.bea.alsb.process.bpel.core.design.common;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;

public interface IForUntil extends IBPELProcessModelObject {
    Type getType();    
    String getUntil();
    String getFor();
    void setUntil(String until);
    void setFor(String f);
    
    public enum Type { FOR, UNTIL }
}
