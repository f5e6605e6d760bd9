package com.bea.wli.ide.typesystem.ui;

/**
 * Gives each node of a viewer its peer, or null for none.
 */
public interface ITypeSystemNodePeerFactory {

    ITypeSystemNodePeer createPeer(ITypeSystemNode node);
}
