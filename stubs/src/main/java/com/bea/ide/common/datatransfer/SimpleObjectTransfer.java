// Stand-in for the IDE host's in-process drag-and-drop transfer (com.bea.ide.common.datatransfer): the
// dragged object is held by the transfer itself, as GEF's transfer does, which it hands on to.
package com.bea.ide.common.datatransfer;

public abstract class SimpleObjectTransfer extends org.eclipse.gef.dnd.SimpleObjectTransfer {
}
