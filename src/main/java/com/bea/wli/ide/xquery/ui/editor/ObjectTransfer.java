/*
 * Wraps an object for drag and drop inside this program. Only the transfer's registered type name
 * passes through the native clipboard. The object itself stays in this transfer's field. A drag
 * source calls setObject before the drop, and the drop target gets the object back from
 * nativeToJava once the name bytes match.
 */
package com.bea.wli.ide.xquery.ui.editor;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * A drag and drop transfer within the workbench: the object dragged stays in the transfer, only
 * the transfer's name goes through the system.
 */
abstract class ObjectTransfer extends ByteArrayTransfer {

    private final String typeName;
    private final int typeId;
    /**
     * Null until setObject is called; nativeToJava hands out whatever this field holds at drop
     * time.
     */
    private Object object;

    protected ObjectTransfer(String typeName) {
        this.typeName = typeName;
        this.typeId = registerType(typeName);
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    @Override
    protected int[] getTypeIds() {
        return new int[] {typeId};
    }

    @Override
    protected String[] getTypeNames() {
        return new String[] {typeName};
    }

    @Override
    public void javaToNative(Object data, TransferData transferData) {
        // The data argument is ignored: only the type name's bytes are written.
        super.javaToNative(typeName.getBytes(), transferData);
    }

    @Override
    public Object nativeToJava(TransferData transferData) {
        Object bytes = super.nativeToJava(transferData);
        // Any other bytes, or a non-byte-array result, give null instead of the held object.
        return bytes instanceof byte[] && typeName.equals(new String((byte[]) bytes)) ? object : null;
    }

    @Override
    protected boolean validate(Object data) {
        return data != null;
    }
}
