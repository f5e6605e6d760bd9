package com.bea.alsb.bpel.xpath10.ui.editor.dnd;

import com.bea.ide.common.datatransfer.SimpleObjectTransfer;

/**
 * Transfer for moving objects around
 */
public class XPath10ExprTransfer extends SimpleObjectTransfer
{
    /**
     * INSTANCE must stay declared before TYPE_NAME; that initializer calls INSTANCE.hashCode() and
     * would fail on null.
     */
    private static final XPath10ExprTransfer INSTANCE = new XPath10ExprTransfer();

    /**
     * The time and hash make the type name unique per class load. Both drag source and drop target
     * must use this one instance to match.
     */
    private static final String TYPE_NAME = "XPath10ExprTransfer" + //$NON-NLS-1$
                                  + System.currentTimeMillis() + ":" + INSTANCE.hashCode(); //$NON-NLS-1$
    private static final int TYPEID = registerType(TYPE_NAME);

    /**
     * Don't allow someone else to instantiate this -- use <code>getInstance</code> instead
     */
    private XPath10ExprTransfer()
    {
    }

    /**
     * Get the singleton instance for this class.
     * 
     * @return the singleton instance
     */
    public static XPath10ExprTransfer getInstance()
    {
        return INSTANCE;
    }

    /*
     * Method declared on Transfer. Returns the supported data types.
     */
    protected int[] getTypeIds()
    {
        return new int[]{TYPEID};
    }

    /*
     * Method declared on Transfer. Returns the supported data type names.
     */
    protected String[] getTypeNames()
    {
        return new String[]{TYPE_NAME};
    }

    public interface XPath10ExprData {
    	public String getXPath();
    }


}
