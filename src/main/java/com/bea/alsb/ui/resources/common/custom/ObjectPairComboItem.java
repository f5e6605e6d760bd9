/*
 * Wraps an ObjectPair as a combo item without an image. The pair is kept so a selection can be
 * mapped back to its value2.
 */
package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.ui.viewer.ccombo.CComboItem;

import org.eclipse.swt.graphics.Image;

public class ObjectPairComboItem extends CComboItem {

    private ObjectPair pair;

    public ObjectPairComboItem(ObjectPair pair) {
        // The superclass gets value2's text, and the inherited name is replaced with value1's text
        // when value1 is non-null.
        super(pair.value2().toString());
        if (pair.value1() != null)
            name = pair.value1().toString();
        this.pair = pair;
    }

    public Image getImage() {
        return null;
    }

    public ObjectPair getPair() {
        return pair;
    }

    public void setPair(ObjectPair pair) {
        this.pair = pair;
    }
}
