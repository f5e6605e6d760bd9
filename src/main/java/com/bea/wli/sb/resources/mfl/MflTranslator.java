/*
 * Parses an MFL document once into a tree of Format nodes and converts in both directions with it.
 * Reading native bytes is a recursive descent over one Input whose offset advances; an optional or
 * extra occurrence that fails restores the offset and truncates the XML builder, so it counts as
 * absent. Writing matches each format in turn against the element's children in order, checks
 * counts and byte lengths, and pads fixed fields with spaces. getSample emits empty XML of the
 * required shape. Every mismatch surfaces as MflException.
 */
package com.bea.wli.sb.resources.mfl;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Translates between the native data an MFL message format describes and its XML (the XML whose
 * schema {@link MflSchemaBuilder} gives). The message format is a sequence of struct formats
 * (groups of formats) and field formats. A field is text (UTF-8): of a fixed "length" in bytes
 * (padded with spaces, which the XML leaves out), ended by its "delim" (the delimiter is not part
 * of the value), or else the rest of the data. A format may be "optional" and may "repeat" a
 * count of times, or "*": any number, at least once unless optional.
 */
public final class MflTranslator
{
    /**
     * Field text and delimiters are encoded with this charset, so "length" counts bytes and a
     * multibyte character uses several of them.
     */
    private static final Charset CHARSET = StandardCharsets.UTF_8;
    /**
     * This is the repeat value of "*": no upper bound, and min() treats it as one required
     * occurrence unless the format is optional.
     */
    private static final int ANY = -1;

    /**
     * The root of the format tree is built in the constructor and only read afterwards, so one
     * translator serves repeated conversions.
     */
    private final Format message;

    /** The translator of the MFL document's message format. */
    public MflTranslator(String mfl) throws MflException
    {
        Element root = parse(mfl, "The MFL");
        if (!"MessageFormat".equals(root.getLocalName()))
        {
            throw new MflException("The MFL holds no message format");
        }
        // A null parent marks the root, so that error paths start at the message's own name.
        message = new Format(root, null);
    }

    /** The XML of the native data. */
    public String toXml(byte[] data) throws MflException
    {
        Input in = new Input(data);
        StringBuilder xml = new StringBuilder();
        // The message format is read exactly once, not through readOccurrences, so any optional or
        // repeat attribute on it has no effect.
        read(message, message.name, in, xml);
        // Leftover bytes fail the whole conversion. For example, for a message holding one field
        // of length 1 and data "ab", the field reads "a" and stops at offset 1, which is less than
        // 2.
        if (in.pos < data.length)
        {
            throw new MflException("The data from offset " + in.pos + " (\"" + in.text(in.pos, data.length)
                                   + "\") does not fit the message format " + message.name);
        }
        return xml.toString();
    }

    /** The native data of the XML. */
    public byte[] toBinary(String xml) throws MflException
    {
        Element root = parse(xml, "The XML");
        // Only the local name is compared, so the root element's namespace is not checked.
        if (!message.name.equals(root.getLocalName()))
        {
            throw new MflException("The XML's element " + root.getLocalName() + " is not the message format " + message.name);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(message, message.name, root, out);
        return out.toByteArray();
    }

    /** The XML of the message format with each field empty, each format as often as it must occur (once at least). */
    public String getSample()
    {
        StringBuilder xml = new StringBuilder();
        sample(message, xml);
        return xml.toString();
    }

    private static void sample(Format f, StringBuilder xml)
    {
        xml.append('<').append(f.name).append('>');
        if (f.children != null)
        {
            for (Format child : f.children)
            {
                // Math.max turns ANY (-1) into one copy and keeps counts: repeat 3 gives three
                // copies. Optional formats still appear once.
                for (int i = 0; i < Math.max(1, child.repeat); i++)
                {
                    sample(child, xml);
                }
            }
        }
        xml.append("</").append(f.name).append('>');
    }

    /** One occurrence of the format read from the data into the XML. */
    private static void read(Format f, String path, Input in, StringBuilder xml) throws MflException
    {
        // The open tag is written before the content. If the content then fails, readOccurrences
        // truncates the builder back to its saved length.
        xml.append('<').append(f.name).append('>');
        if (f.children != null)
        {
            for (Format child : f.children)
            {
                // The path grows as "Msg/Rec/Field" and appears only in error messages.
                readOccurrences(child, path + "/" + child.name, in, xml);
            }
        }
        else
        {
            xml.append(escape(readField(f, path, in), path));
        }
        xml.append("</").append(f.name).append('>');
    }

    /** The occurrences of the format: while the data fits it, as many as it may have; fewer than it must have fail. */
    private static void readOccurrences(Format f, String path, Input in, StringBuilder xml) throws MflException
    {
        // The loop bound is the repeat count, or none when repeat is ANY.
        for (int count = 0; f.repeat == ANY || count < f.repeat; count++)
        {
            // The offset and builder length are saved so that a failed occurrence can be undone.
            int pos = in.pos;
            int length = xml.length();
            // For "*" that is not optional, min() is 1, so the first occurrence must succeed and
            // later ones may fail. For repeat 3, min() is 3, so every failure propagates.
            boolean enough = count >= f.min();
            // Once the required count is met, the end of the data ends the run. This stops a
            // delimiter-less, length-less field from matching an empty value again at the end.
            if (enough && pos == in.data.length)
            {
                return;
            }
            try
            {
                read(f, path, in, xml);
            }
            catch (MflException e)
            {
                // Before the minimum is reached, a failure is fatal and propagates to the caller.
                if (!enough)
                {
                    throw e;
                }
                // Rewinding the input and truncating the XML makes this occurrence absent,
                // including any partial nested output.
                in.pos = pos;
                xml.setLength(length);
                return;
            }
            // An unbounded occurrence that consumed no bytes would repeat forever, for example a
            // struct whose children are all optional and matched nothing, so the loop stops.
            if (in.pos == pos && f.repeat == ANY)
            {
                return;
            }
        }
    }

    private static String readField(Format f, String path, Input in) throws MflException
    {
        byte[] data = in.data;
        int start = in.pos;
        // A fixed length takes precedence over a delimiter. For example, with length 5 and data
        // "ab   cd", the field reads "ab" and the offset moves to 5.
        if (f.length >= 0)
        {
            if (start + f.length > data.length)
            {
                throw new MflException("The data ends in field " + path + " at offset " + start + ": " + f.length
                                       + " bytes expected, " + (data.length - start) + " left");
            }
            // The offset is advanced before decoding. Decoding a byte slice can split a multibyte
            // character, whose bytes the String constructor replaces.
            in.pos = start + f.length;
            String value = in.text(start, in.pos);
            int end = value.length();
            // Only trailing spaces are removed, so a value that really ended in spaces loses them,
            // while leading spaces stay.
            while (end > 0 && value.charAt(end - 1) == ' ')
            {
                end--;
            }
            return value.substring(0, end);
        }
        if (f.delim != null)
        {
            // The first match from the current offset ends the field. For example, with delimiter
            // "," and data "a,b" from offset 0, the match is at 1, the value is "a" and the offset
            // becomes 2.
            int at = indexOf(data, f.delim, start);
            if (at < 0)
            {
                throw new MflException("Field " + path + " at offset " + start + " has no delimiter \""
                                       + new String(f.delim, CHARSET) + "\"");
            }
            // The delimiter is consumed but left out of the value.
            in.pos = at + f.delim.length;
            return in.text(start, at);
        }
        // With neither a length nor a delimiter, the field takes the rest of the data, which is
        // empty when the offset is already at the end.
        in.pos = data.length;
        return in.text(start, data.length);
    }

    /** One occurrence of the format written from its element. */
    private static void write(Format f, String path, Element element, ByteArrayOutputStream out) throws MflException
    {
        // Only element children count, so text between a struct's child elements is ignored.
        List<Element> elements = new ArrayList<Element>();
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n instanceof Element)
            {
                elements.add((Element) n);
            }
        }
        if (f.children == null)
        {
            if (!elements.isEmpty())
            {
                throw new MflException("Field " + path + " holds an element " + elements.get(0).getLocalName());
            }
            // getTextContent joins all descendant text, and the check above has already ensured
            // there are no child elements.
            writeField(f, path, element.getTextContent(), out);
            return;
        }
        // The cursor i is shared across all child formats, so elements are consumed strictly in
        // format order.
        int i = 0;
        for (Format child : f.children)
        {
            int count = 0;
            // Matching is greedy: with repeat 2 and elements a, a, a, two are written. The third
            // must fit the next format, or the check after the loop fails.
            while (i < elements.size() && (child.repeat == ANY || count < child.repeat)
                   && child.name.equals(elements.get(i).getLocalName()))
            {
                write(child, path + "/" + child.name, elements.get(i++), out);
                count++;
            }
            // A "*" format that is not optional needs at least one element. An optional format
            // accepts zero.
            if (count < child.min())
            {
                throw new MflException("Element " + path + " has " + count + " " + child.name + " where the format asks for "
                                       + child.min());
            }
        }
        // Elements left over that no format consumed fail the conversion.
        if (i < elements.size())
        {
            throw new MflException("Element " + elements.get(i).getLocalName() + " in " + path + " does not fit the message format");
        }
    }

    private static void writeField(Format f, String path, String value, ByteArrayOutputStream out) throws MflException
    {
        byte[] bytes = value.getBytes(CHARSET);
        if (f.length >= 0)
        {
            // An over-long value fails rather than being truncated. The comparison uses UTF-8
            // bytes, not characters.
            if (bytes.length > f.length)
            {
                throw new MflException("The value of field " + path + " is " + bytes.length + " bytes long, its length is " + f.length);
            }
            out.write(bytes, 0, bytes.length);
            // Spaces pad the value to the fixed length: "ab" with length 5 becomes "ab   ".
            // Reading strips them again.
            for (int i = bytes.length; i < f.length; i++)
            {
                out.write(' ');
            }
            return;
        }
        if (f.delim != null)
        {
            // A value containing its delimiter would split when read back, so it is rejected.
            if (indexOf(bytes, f.delim, 0) >= 0)
            {
                throw new MflException("The value of field " + path + " holds its delimiter \"" + new String(f.delim, CHARSET) + "\"");
            }
            out.write(bytes, 0, bytes.length);
            out.write(f.delim, 0, f.delim.length);
            return;
        }
        // Reading such a field takes the rest of the data, so any bytes written after it would be
        // read back into this field.
        out.write(bytes, 0, bytes.length);
    }

    private static int indexOf(byte[] data, byte[] part, int from)
    {
        // This is a naive search; the bound keeps i + j within the data. The delimiter passed in
        // is never empty, because an empty "delim" attribute becomes null.
        for (int i = from; i + part.length <= data.length; i++)
        {
            int j = 0;
            while (j < part.length && data[i + j] == part[j])
            {
                j++;
            }
            if (j == part.length)
            {
                return i;
            }
        }
        return -1;
    }

    private static String escape(String value, String path) throws MflException
    {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            // XML 1.0 cannot carry other control characters, so they fail instead of producing
            // unparseable XML.
            if (c < 0x20 && c != '\t' && c != '\n' && c != '\r')
            {
                throw new MflException("Field " + path + " holds a byte that is no text (" + (int) c + ")");
            }
            // CR is written as a character reference because a parser normalizes a literal CR to
            // LF, which would change the value on the way back.
            sb.append(c == '&' ? "&amp;" : c == '<' ? "&lt;" : c == '>' ? "&gt;" : c == '\r' ? "&#13;" : String.valueOf(c));
        }
        return sb.toString();
    }

    private static Element parse(String xml, String what) throws MflException
    {
        try
        {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            // External DTDs and external entities are switched off, so parsing reads only the
            // given string.
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            f.setFeature("http://xml.org/sax/features/external-general-entities", false);
            f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder builder = f.newDocumentBuilder();
            // failures are thrown (the message says them), not printed
            builder.setErrorHandler(new DefaultHandler());
            return builder.parse(new InputSource(new StringReader(xml))).getDocumentElement();
        }
        catch (Exception e)
        {
            throw new MflException(what + " is no XML: " + e.getMessage());
        }
    }

    /** A message, struct or field format of the document. */
    private static final class Format
    {
        final String name;
        /** The formats of a message or struct; null for a field. */
        final List<Format> children;
        final int length;
        final byte[] delim;
        final boolean optional;
        final int repeat;

        Format(Element e, String parent) throws MflException
        {
            // DOM getAttribute returns "" for a missing attribute, so a missing name fails the
            // check below, and missing optional, repeat, length or delim attributes mean unset.
            name = e.getAttribute("name");
            String path = parent == null ? name : parent + "/" + name;
            if (name.length() == 0)
            {
                throw new MflException("A format of the MFL has no name" + (parent == null ? "" : " (in " + parent + ")"));
            }
            // A format is optional when the attribute is "y" or "true" in any case; any other
            // value means required.
            optional = "y".equalsIgnoreCase(e.getAttribute("optional")) || "true".equalsIgnoreCase(e.getAttribute("optional"));
            String r = e.getAttribute("repeat");
            // "*" gives ANY, a positive integer gives that count, and empty gives 1. Values such
            // as "0", "-2" or "x" fail.
            if ("*".equals(r))
            {
                repeat = ANY;
            }
            else if (r.matches("\\d+") && Integer.parseInt(r) > 0)
            {
                repeat = Integer.parseInt(r);
            }
            else if (r.length() == 0)
            {
                repeat = 1;
            }
            else
            {
                throw new MflException("The repeat of " + path + " is no count: " + r);
            }
            // A field may set both a length and a delimiter, but readField and writeField use the
            // length first.
            if ("FieldFormat".equals(e.getLocalName()))
            {
                children = null;
                String l = e.getAttribute("length");
                // An empty length means unset (-1). "0" is accepted and gives a field of zero
                // bytes.
                if (l.length() > 0 && !l.matches("\\d+"))
                {
                    throw new MflException("The length of field " + path + " is no number: " + l);
                }
                length = l.length() == 0 ? -1 : Integer.parseInt(l);
                String d = e.getAttribute("delim");
                delim = d.length() == 0 ? null : d.getBytes(CHARSET);
                return;
            }
            // Messages and structs carry no length or delimiter; readField and writeField are used
            // only when children is null.
            length = -1;
            delim = null;
            children = new ArrayList<Format>();
            for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            {
                // Child elements other than StructFormat and FieldFormat are ignored.
                if (n instanceof Element && ("StructFormat".equals(n.getLocalName()) || "FieldFormat".equals(n.getLocalName())))
                {
                    children.add(new Format((Element) n, path));
                }
            }
        }

        /** The occurrences the format must have. */
        int min()
        {
            // Optional gives 0, "*" gives 1, "3" gives 3, and a missing repeat gives 1.
            return optional ? 0 : repeat == ANY ? 1 : repeat;
        }
    }

    /** The native data and the offset read up to. */
    private static final class Input
    {
        final byte[] data;
        /**
         * The offset starts at 0, is advanced by readField and is rewound by readOccurrences after
         * a failed occurrence that was not required.
         */
        int pos;

        Input(byte[] data)
        {
            this.data = data;
        }

        String text(int from, int to)
        {
            // The bytes are decoded as UTF-8; malformed sequences become replacement characters
            // rather than failing.
            return new String(data, from, to - from, CHARSET);
        }
    }

    /** Native data or XML that does not fit the message format, or an MFL that is not one. */
    public static final class MflException extends Exception
    {
        private static final long serialVersionUID = 1L;

        public MflException(String message)
        {
            super(message);
        }
    }
}
