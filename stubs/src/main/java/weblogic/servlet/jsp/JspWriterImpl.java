// Stand-in for the application server's JSP runtime (weblogic.servlet.jsp): the page writer of the
// compiled pages. It writes through to the response's writer (which the container buffers), and takes
// template text as a ByteWriter.
package weblogic.servlet.jsp;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspWriter;

public class JspWriterImpl extends JspWriter implements ByteWriter {
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private final ServletResponse response;
    private Writer writer;
    private boolean closed;

    /**
     * The buffer size and autoFlush flag only reach the JspWriter fields, while text goes straight
     * to the response's writer. So, unlike the JSP contract, this writer never throws when an
     * autoFlush=false buffer overflows, and the page's buffer size has no effect.
     */
    JspWriterImpl(ServletResponse response, int bufferSize, boolean autoFlush) {
        super(bufferSize, autoFlush);
        this.response = response;
    }

    private Writer writer() throws IOException {
        if (closed) {
            throw new IOException("the page writer is closed");
        }
        if (writer == null) {
            writer = response.getWriter();
        }
        return writer;
    }

    @Override
    public void setInitCharacterEncoding(String encoding, boolean encodedBytesOk) {
        // The text goes to the response's character writer, which encodes it itself.
    }

    @Override
    public void write(byte[] bytes, String text) throws IOException {
        write(text);
    }

    @Override
    public void write(char[] cbuf, int off, int len) throws IOException {
        writer().write(cbuf, off, len);
    }

    @Override
    public void write(String s, int off, int len) throws IOException {
        writer().write(s, off, len);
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
        if (response.isCommitted()) {
            throw new IOException("the response is already committed");
        }
        clearBuffer();
    }

    @Override
    public void clearBuffer() throws IOException {
        if (!response.isCommitted()) {
            if (writer != null) {
                writer.flush();
            }
            response.resetBuffer();
        }
    }

    /** Hands what was written on to the response's writer without committing the response. */
    void flushBuffer() throws IOException {
        if (writer != null) {
            writer.flush();
        }
    }

    @Override
    public void flush() throws IOException {
        writer().flush();
        response.flushBuffer();
    }

    @Override
    public void close() throws IOException {
        if (!closed) {
            if (writer != null) {
                writer.flush();
            }
            closed = true;
        }
    }

    @Override
    public int getRemaining() {
        // This gives the response's whole buffer size whatever has been written, unlike
        // JspWriter.getRemaining, which counts only the unused part of the buffer.
        return Math.max(0, response.getBufferSize());
    }
}
