/*
 * Pairs a load-balancing algorithm value with the text a combo box shows for it, so getAlg can
 * turn a chosen entry back into its algorithm; entries have no image.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.viewer.ccombo.CComboItem;
import com.bea.wli.sb.transports.LoadBalancingAlgorithmEnum;

import org.eclipse.swt.graphics.Image;

public class LoadBalancingAlgComboItem extends CComboItem {
    
    private LoadBalancingAlgorithmEnum.Enum alg;

    public LoadBalancingAlgComboItem(LoadBalancingAlgorithmEnum.Enum alg, String text) {
        super(text);
        this.alg = alg;
    }

    public Image getImage() {
        return null;
    }

    public LoadBalancingAlgorithmEnum.Enum getAlg() {
        return this.alg;
    }

    public void setAlg(LoadBalancingAlgorithmEnum.Enum alg) {
        this.alg = alg;
    }
    
}
