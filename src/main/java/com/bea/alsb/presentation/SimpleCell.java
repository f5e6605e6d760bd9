/*
 * Holds one cell of a SimpleTableObject, either literal text or an embedded UIObject, chosen by
 * which constructor runs, plus wrap, rowspan and render settings. UIFactory.getStringValues takes
 * the text from STRING cells and passes UIOBJECT cells to getStringValue.
 */
package com.bea.alsb.presentation;

public class SimpleCell implements ISimpleCell
{
    public enum SimpleCellType {STRING, UIOBJECT};

    private SimpleCellType _cellType;
    private String _sValue;
    private boolean _isWrap = false;
    /**
     * Starts at 1 and is changed only through setRowspan, which accepts any int.
     */
    private int _rowspan = 1;
    private UIObject _uiObject;
    private boolean _isRender = true;

    public SimpleCell(String value)
    {
        _cellType = SimpleCellType.STRING;
        _sValue = value;
    }

    public SimpleCell(String value, boolean isWrap)
    {
        this(value);
        _isWrap = isWrap;
    }

    /**
     * Leaves the string null and wrapping off.
     */
    public SimpleCell(UIObject uiObject)
    {
        _cellType = SimpleCellType.UIOBJECT;
        _uiObject = uiObject;
    }

    public SimpleCellType getType()
    {
        return _cellType;
    }

    public String getString()
    {
        return _sValue;
    }

    public UIObject getUIObject()
    {
        return _uiObject;
    }

    public boolean isWrap()
    {
        return _isWrap;
    }
    
    public void setRowspan(int rowSpan) 
    {
        _rowspan = rowSpan;
    }
    
    public int getRowspan() 
    {
        return _rowspan;
    }
    
    public void setIsRender(boolean isRender) 
    {
        _isRender = isRender;
    }
    
    public boolean isRender() 
    {
        return _isRender;
    }
}
