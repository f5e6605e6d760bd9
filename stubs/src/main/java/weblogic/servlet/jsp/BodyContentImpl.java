// Stand-in for the application server's JSP runtime (weblogic.servlet.jsp): the buffer a body tag's
// content is written into; like the page writer, it takes template text as a ByteWriter.
package weblogic.servlet.jsp;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;

public class BodyContentImpl extends BodyContent implements ByteWriter {
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private final CharArrayWriter buffer = new CharArrayWriter();
    /** Set when the body is written straight to a given writer (JspContext.pushBody(Writer)). */
    private final Writer target;

    BodyContentImpl(JspWriter enclosing) {
        this(enclosing, null);
    }

    BodyContentImpl(JspWriter enclosing, Writer target) {
        super(enclosing);
        this.target = target;
    }

    private Writer out() {
        return target != null ? target : buffer;
    }

    @Override
    public void setInitCharacterEncoding(String encoding, boolean encodedBytesOk) {
        // the body is kept as characters
    }

    @Override
    public void write(byte[] bytes, String text) throws IOException {
        write(text);
    }

    @Override
    public void write(char[] cbuf, int off, int len) throws IOException {
        out().write(cbuf, off, len);
    }

    @Override
    public void write(String s, int off, int len) throws IOException {
        out().write(s, off, len);
    }

    @Override
    public void newLine() throws IOException {
        write(LINE_SEPARATOR);
    }

    @Override
    public void print(boolean b) throws IOException {
        write(String.valueOf(b));
    }

    @Override
    public void print(char c) throws IOException {
        write(String.valueOf(c));
    }

    @Override
    public void print(int i) throws IOException {
        write(String.valueOf(i));
    }

    @Override
    public void print(long l) throws IOException {
        write(String.valueOf(l));
    }

    @Override
    public void print(float f) throws IOException {
        write(String.valueOf(f));
    }

    @Override
    public void print(double d) throws IOException {
        write(String.valueOf(d));
    }

    @Override
    public void print(char[] s) throws IOException {
        write(s);
    }

    @Override
    public void print(String s) throws IOException {
        write(String.valueOf(s));
    }

    @Override
    public void print(Object obj) throws IOException {
        write(String.valueOf(obj));
    }

    @Override
    public void println() throws IOException {
        newLine();
    }

    @Override
    public void println(boolean x) throws IOException {
        print(x);
        newLine();
    }

    @Override
    public void println(char x) throws IOException {
        print(x);
        newLine();
    }

    @Override
    public void println(int x) throws IOException {
        print(x);
        newLine();
    }

    @Override
    public void println(long x) throws IOException {
        print(x);
        newLine();
    }

    @Override
    public void println(float x) throws IOException {
        print(x);
        newLine();
    }

    @Override
    public void println(double x) throws IOException {
        print(x);
        newLine();
    }

    @Override
    public void println(char[] x) throws IOException {
        print(x);
        newLine();
    }

    @Override
    public void println(String x) throws IOException {
        print(x);
        newLine();
    }

    @Override
    public void println(Object x) throws IOException {
        print(x);
        newLine();
    }

    @Override
    public void clear() throws IOException {
        buffer.reset();
    }

    @Override
    public void clearBuffer() throws IOException {
        buffer.reset();
    }

    @Override
    public void close() throws IOException {
        if (target != null) {
            target.close();
        }
    }

    @Override
    public int getRemaining() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Reader getReader() {
        return new StringReader(buffer.toString());
    }

    @Override
    public String getString() {
        return buffer.toString();
    }

    @Override
    public void writeOut(Writer out) throws IOException {
        buffer.writeTo(out);
    }
}
