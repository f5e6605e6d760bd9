/*
 * Reads protocol values from a packet's data bytes. A location arrives as three modified-UTF
 * strings (model id, ref type, ref name) followed by its attribute map, in the order
 * PacketOutputStream writes them.
 */
package com.bea.alsb.debug.internal.protocol;

import com.bea.alsb.debug.Location;
import com.bea.alsb.debug.Ref;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PacketInputStream
    extends DataInputStream
{
    public PacketInputStream(
        byte[] data)
    {
        super(new ByteArrayInputStream(data));
    }

    public Location readLocation()
        throws IOException
    {
        String modelID   = readUTF();
        String type      = readUTF();
        String name      = readUTF();

        Ref ref = new Ref(type, name);

        Map<String,String> attributes = readAttributes();

        return new Location(modelID, ref, attributes);
    }

    public Map<String, String> readAttributes()
        throws IOException
    {
        // The count is a 4-byte int. A zero or negative count gives an empty map, and a repeated
        // key keeps its last value.
        int size = readInt();
        Map<String,String> attributes = new HashMap<String,String>();

        for (int i = 0; i < size; i++)
        {
            String key = readUTF();
            String value = readUTF();
            attributes.put(key, value);
        }

        return attributes;
    }
}
