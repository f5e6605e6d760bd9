/*
 * Wire packet of the debugger protocol with an 11-byte header: a 4-byte big-endian total length, a
 * 4-byte id, one flag byte, and then two bytes. Those two bytes hold the command set and command
 * for a request, or a 2-byte error code for a reply. One constructor builds commands with a fresh
 * id, one builds replies to an existing id, and one parses raw bytes; toByteArray() writes the
 * same layout back.
 */
package com.bea.alsb.debug.internal.protocol;

import java.io.IOException;

public class Packet
{
    public static final short FLAG_NONE  = 0x0;
    /**
     * Only bit 0x80 of the flag byte is tested; when it is set, bytes 9 and 10 are read as an
     * error code.
     */
    public static final short FLAG_REPLY = 0x80;

    /**
     * Shared counter behind uniqID(); ids for new commands start at 1.
     */
    private static int _uID = 1;

    protected int _id;
    protected short _flags;
    protected short _cmdSet;
    protected short _cmd;
    protected short _errorCode;
    protected byte[] _data;

    public Packet(
        short cmdSet,
        short cmd,
        byte[] data)
    {
        _id = uniqID();
        _cmdSet = cmdSet;
        _cmd = cmd;
        _data = data;
    }

    public Packet(
        int id,
        short errorCode,
        byte[] data)
    {
        _id = id;
        _errorCode = errorCode;
        _data = data;
        _flags = Packet.FLAG_REPLY;
    }

    public Packet(
        byte[] rawPacket)
        throws IOException
    {
        // Shorter arrays cannot hold the header. The length field also counts the header, so a
        // packet with 5 data bytes has length 16 and must arrive as exactly 16 bytes.
        if (rawPacket.length < 11)
        {
            throw new IOException("packet is insufficient size");
        }

        int b0 = ((int)rawPacket[0]) & 0xff;
        int b1 = ((int)rawPacket[1]) & 0xff;
        int b2 = ((int)rawPacket[2]) & 0xff;
        int b3 = ((int)rawPacket[3]) & 0xff;

        int length = (b0 << 24) |
                     (b1 << 16) |
                     (b2 << 8 ) |
                     (b3 << 0);

        if (length != rawPacket.length)
        {
            throw new IOException("length size mis-match");
        }

        int b4 = ((int)rawPacket[4]) & 0xff;
        int b5 = ((int)rawPacket[5]) & 0xff;
        int b6 = ((int)rawPacket[6]) & 0xff;
        int b7 = ((int)rawPacket[7]) & 0xff;

        _id = (b4 << 24) |
              (b5 << 16) |
              (b6 << 8 ) |
              (b7 << 0);

        _flags = (short)(((short)rawPacket[8]) & 0xff);

        if ((_flags & Packet.FLAG_REPLY) == 0)
        {
            _cmdSet = (short)(((short)rawPacket[9]) & 0xff);
            _cmd = (short)(((short)rawPacket[10]) & 0xff);
        }
        else
        {
            short word0 = (short)(((short)rawPacket[9]) & 0xff);
            short word1 = (short)(((short)rawPacket[10]) & 0xff);
            // Big-endian: bytes 0x00 and 0x0A give error code 10.
            _errorCode = (short)((word0 << 8) +
                                 (word1 << 0));

        }

        _data = new byte[rawPacket.length - 11];
        System.arraycopy(rawPacket, 11, _data, 0, _data.length);
    }

    public int id()
    {
        return _id;
    }

    public short cmdSet()
    {
        return _cmdSet;
    }

    public short cmd()
    {
        return _cmd;
    }

    public short flags()
    {
        return _flags;
    }

    public short errorCode()
    {
        return _errorCode;
    }

    public byte[] data()
    {
        // Returns the internal array itself, so changes to it show up in later toByteArray()
        // calls.
        return _data;
    }

    public byte[] toByteArray()
    {
        int length = _data.length + 11;

        byte packet[] = new byte[length];

        packet[0] = (byte)((length >>> 24) & 0xFF);
        packet[1] = (byte)((length >>> 16) & 0xFF);
        packet[2] = (byte)((length >>>  8) & 0xFF);
        packet[3] = (byte)((length >>> 0) & 0xFF);
        packet[4] = (byte)((_id >>> 24) & 0xFF);
        packet[5] = (byte)((_id >>> 16) & 0xFF);
        packet[6] = (byte)((_id >>>  8) & 0xFF);
        packet[7] = (byte)((_id >>> 0) & 0xFF);

        packet[8] = (byte)_flags;
        // Command set and command are cast to byte, so only values up to 255 survive a round trip
        // through the parsing constructor.
        if ((_flags & Packet.FLAG_REPLY) == 0)
        {
            packet[9] = (byte)_cmdSet;
            packet[10] = (byte)_cmd;
        }
        else
        {
            packet[9] = (byte)((_errorCode >>>  8) & 0xFF);
            packet[10] = (byte)((_errorCode >>> 0) & 0xFF);
        }

        if (_data.length > 0)
        {
            System.arraycopy(_data, 0, packet, 11, _data.length);
        }

        return packet;
    }

    private static synchronized int uniqID()
    {
        return _uID++;
    }
}
