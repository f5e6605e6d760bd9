/*
 * Describes one kind of stage. It names the process-model, graph-node, source-node and POType
 * classes that represent the stage, the palette and menu entries it appears under, and its type,
 * id, QName and contributing bundle. Through IStageImageFactory it also supplies the stage's
 * images. IStageService can find a factory from any of these model objects.
 */
package com.bea.alsb.process.messageflow.core.service;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;

import javax.xml.namespace.QName;

import org.osgi.framework.Bundle;

public interface IStageFactory extends IStageImageFactory {

    public POType getPOType();

    public Class<? extends IProcessModelObject> getProcessModelClass();

    public Class<? extends IDefaultGraphNode> getNodeModelClass();

    public Class<? extends ISourceNode> getSourceNodeClass();

    public Class<? extends POType> getPOTypeClass();

    public String getPaletteId();

    public String getMenuId();

    public String getType();

    public String getId();

    public QName getQName();

    public Bundle getBundle();

    public boolean isOutboundScoped();

}
