package com.bea.alsb.process.common.core.design;

/**
 * Immutable class, to hold:
 * <ul>
 * <li>flag indicating if this element is an activity or not</li>
 * <li>the label of this element</li>
 * <li>the mnemonic that should be used if this element is shown in a palette</li>
 * <li>the label of a palette object</li>
 * </ul>
 *
 */
public class POType {
    
    /**
     * These fields are assigned only in the constructors and have no setters, which keeps the
     * class immutable as documented. equals is not overridden, so two POTypes built from the same
     * values are still different objects.
     */
    private boolean isActivity;
    private String label;
    private String mnemonic;
    private String paletteLabel;
    
    public boolean isActivity() {
        return isActivity;
    }

    /**
     * 
     * @param isActivity
     * @param label
     * @param mnemonic
     * @param paletteLabel the label to show in a palette
     */
    public POType(boolean isActivity, String label, String mnemonic, String paletteLabel) {
        this.isActivity = isActivity;
        this.label = label;
        this.mnemonic = mnemonic;
        this.paletteLabel = paletteLabel;
    }
    
    /**
     * Constructor
     * Palette label will be null
     * @param isActivity
     * @param label
     * @param mnemonic
     */
    public POType(boolean isActivity, String label, String mnemonic) {
        // The palette label stays null; callers of getPaletteLabel must handle that.
        this(isActivity, label, mnemonic, null);
    }
    
    /**
     * Constructor
     * isActivity will default to false, and the palette label will be null
     * @param label
     * @param mnemonic
     */
    public POType(String label, String mnemonic) {
        // The type is not an activity and has no palette label.
        this(false, label, mnemonic, null);
    }

    public String getLabel() {
        return label;
    }
    
    public String getMnemonic() {
        return mnemonic;
    }
    
    public String getPaletteLabel() {
        return paletteLabel;
    }
}
