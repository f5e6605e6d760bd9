/*
 * Parses a class file's bytes in one forward pass to build an ArchiveClassInfo without loading the
 * class. It first reads the constant pool, keeping only the UTF-8 strings and the name index of
 * each class entry. It then uses them to name the class and each of its methods. Fields,
 * attributes and the rest are skipped by their lengths. Constructors, class initializers and
 * synthetic or bridge methods are dropped. Each kept method's descriptor is turned into parameter
 * and return type names in the form Class.getName() gives.
 */
package com.bea.wli.sb.resources.archive.summary;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the name, access flags and methods of a class from its class file, without loading it.
 */
final class ArchiveClassReader
{
    private static final int ACC_SYNTHETIC = 0x1000;
    private static final int ACC_BRIDGE = 0x0040;
    /** The flags of a class that {@link java.lang.reflect.Modifier} knows. */
    private static final int CLASS_MODIFIERS = 0x0001 | 0x0010 | 0x0200 | 0x0400;

    private ArchiveClassReader()
    {
    }

    static ArchiveClassInfo read(byte[] classFile) throws IOException
    {
        // The stream is read in the class file's fixed order, so each skip below must consume
        // exactly the bytes of the item it passes.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(classFile));
        if (in.readInt() != 0xCAFEBABE)
        {
            throw new IOException("Not a class file");
        }
        // The minor and major version numbers are read and discarded.
        in.readUnsignedShort();
        in.readUnsignedShort();
        int count = in.readUnsignedShort();
        String[] utf8 = new String[count];
        int[] classNameIndex = new int[count];
        // Pool entry 0 is unused, so the loop starts at 1 while count still sizes the arrays.
        for (int i = 1; i < count; i++)
        {
            int tag = in.readUnsignedByte();
            switch (tag)
            {
            case 1:
                utf8[i] = in.readUTF();
                break;
            case 7:
                classNameIndex[i] = in.readUnsignedShort();
                break;
            case 8: case 16: case 19: case 20:
                in.readUnsignedShort();
                break;
            case 15:
                in.readUnsignedByte();
                in.readUnsignedShort();
                break;
            case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                in.readInt();
                break;
            case 5: case 6:
                in.readLong();
                // Long and double entries take two pool slots, so the slot after them is skipped.
                i++;
                break;
            default:
                // An unknown tag stops parsing, because the length of its entry cannot be known.
                throw new IOException("Unknown constant pool tag " + tag);
            }
        }
        int access = in.readUnsignedShort();
        // The this-class index names a class entry, and that entry's index names the UTF-8 string,
        // e.g. "com/acme/Util$Inner" becomes "com.acme.Util$Inner".
        String name = utf8[classNameIndex[in.readUnsignedShort()]].replace('/', '.');
        // The superclass index is read and discarded; the interface indexes are skipped next.
        in.readUnsignedShort();
        int interfaces = in.readUnsignedShort();
        for (int i = 0; i < interfaces; i++)
        {
            in.readUnsignedShort();
        }
        int fields = in.readUnsignedShort();
        for (int i = 0; i < fields; i++)
        {
            in.readUnsignedShort();
            in.readUnsignedShort();
            in.readUnsignedShort();
            skipAttributes(in);
        }
        List<ArchiveMethodInfo> methods = new ArrayList<ArchiveMethodInfo>();
        int methodCount = in.readUnsignedShort();
        for (int i = 0; i < methodCount; i++)
        {
            int flags = in.readUnsignedShort();
            String methodName = utf8[in.readUnsignedShort()];
            String descriptor = utf8[in.readUnsignedShort()];
            skipAttributes(in);
            // Names starting with '<' are the constructors and the class initializer.
            if ((flags & (ACC_SYNTHETIC | ACC_BRIDGE)) != 0 || methodName.startsWith("<"))
            {
                continue;
            }
            List<String> params = new ArrayList<String>();
            int p = 1;
            // Example: for "(I[Ljava/lang/String;)V" the loop adds "int" and then
            // "[Ljava.lang.String;". It stops at ')', and the return type becomes "void".
            while (descriptor.charAt(p) != ')')
            {
                int end = endOfType(descriptor, p);
                params.add(className(descriptor.substring(p, end)));
                p = end;
            }
            String returnType = className(descriptor.substring(p + 1));
            // Keeping the low 12 bits drops the synthetic bit. Bridge and varargs share bits with
            // Modifier.VOLATILE and Modifier.TRANSIENT, so they are cleared to keep
            // Modifier.toString from printing "volatile" or "transient".
            methods.add(new ArchiveMethodInfo(name, methodName, flags & 0x0FFF & ~ACC_BRIDGE & ~0x0080, params, returnType));
        }
        return new ArchiveClassInfo(name, access & CLASS_MODIFIERS, methods);
    }

    private static void skipAttributes(DataInputStream in) throws IOException
    {
        int attributes = in.readUnsignedShort();
        for (int a = 0; a < attributes; a++)
        {
            in.readUnsignedShort();
            int length = in.readInt();
            in.skipBytes(length);
        }
    }

    private static int endOfType(String descriptor, int p)
    {
        while (descriptor.charAt(p) == '[')
        {
            p++;
        }
        // Any '[' prefixes are consumed first. An object type then ends just after its ';', and a
        // primitive is one character.
        return descriptor.charAt(p) == 'L' ? descriptor.indexOf(';', p) + 1 : p + 1;
    }

    /** A field descriptor as {@link Class#getName()} names the type ("I" gives "int"). */
    private static String className(String descriptor)
    {
        if (descriptor.charAt(0) == '[')
        {
            // Arrays keep descriptor form with dots, as Class.getName() gives them, e.g.
            // "[Ljava.lang.String;".
            return descriptor.replace('/', '.');
        }
        return typeName(descriptor);
    }

    /** The source name of a non-array descriptor ("I" gives "int", "Ljava/lang/String;" gives "java.lang.String"). */
    static String typeName(String descriptor)
    {
        switch (descriptor.charAt(0))
        {
        case 'B': return "byte";
        case 'C': return "char";
        case 'D': return "double";
        case 'F': return "float";
        case 'I': return "int";
        case 'J': return "long";
        case 'S': return "short";
        case 'Z': return "boolean";
        case 'V': return "void";
        case 'L': return descriptor.substring(1, descriptor.length() - 1).replace('/', '.');
        // Any other descriptor is returned unchanged.
        default: return descriptor;
        }
    }
}
