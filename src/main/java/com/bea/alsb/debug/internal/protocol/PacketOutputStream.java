/*
 * Builds packet data in memory. A location is written as model id, ref type and ref name strings,
 * followed by an int count and key/value string pairs, which is the layout PacketInputStream reads
 * back.
 */
package com.bea.alsb.debug.internal.protocol;

import com.bea.alsb.debug.ILocation;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class PacketOutputStream
    extends DataOutputStream
{
    public PacketOutputStream()
    {
        super(new ByteArrayOutputStream());
    }

    public void writeLocation(
        ILocation location)
        throws IOException
    {
        writeUTF(location.modelID());
        writeUTF(location.ref().type());
        writeUTF(location.ref().name());
        writeAttributes(location.attributes());
    }

    public void writeAttributes(
        Map<String,String> attributes)
        throws IOException
    {
        int size = attributes.size();

        writeInt(size);

        for (Map.Entry<String,String> entry : attributes.entrySet())
        {
            writeUTF(entry.getKey());
            writeUTF(entry.getValue());
        }
    }

    public byte[] toByteArray()
        throws IOException
    {
        // Flushes first so that everything written through the data stream is in the byte buffer
        // before it is copied out.
        flush();

        return ((ByteArrayOutputStream)out).toByteArray();
    }
}
