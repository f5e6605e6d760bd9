/*
 * Defines the route type, passing POType the RouteType_label and RouteType_1 strings from
 * NodesTypesMessages.
 */
package com.bea.alsb.process.messageflow.core.types;

import com.bea.alsb.process.common.core.design.POType;

public class RouteType extends POType {

    public RouteType() {
        super(true, NodesTypesMessages.RouteType_label, NodesTypesMessages.RouteType_1);
    }
}
