// Stand-in for the portal framework (com.bea.netuix): the response a portlet's content is run with:
// what it writes is kept for the window it is shown in, and a redirect it asks for is kept for the
// portal to carry out.
package com.bea.netuix.servlets.manager;

import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class BufferedResponse extends HttpServletResponseWrapper {
    private final CharArrayWriter chars = new CharArrayWriter();
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private PrintWriter writer;
    private ServletOutputStream stream;
    private String redirect;
    private int errorStatus;
    private String errorMessage;

    public BufferedResponse(HttpServletResponse response) {
        super(response);
    }

    @Override
    public PrintWriter getWriter() {
        // Unlike the servlet API, where getWriter throws IllegalStateException once
        // getOutputStream has been called (and the reverse), this stub gives out both, and
        // getContent puts all written characters before all written bytes.
        if (writer == null) {
            writer = new PrintWriter(chars);
        }
        return writer;
    }

    @Override
    public ServletOutputStream getOutputStream() {
        if (stream == null) {
            stream = new ServletOutputStream() {
                @Override
                public void write(int b) {
                    bytes.write(b);
                }

                @Override
                public boolean isReady() {
                    return true;
                }

                @Override
                public void setWriteListener(WriteListener listener) {
                    throw new UnsupportedOperationException();
                }
            };
        }
        return stream;
    }

    /** What the content wrote. */
    public String getContent() {
        if (writer != null) {
            writer.flush();
        }
        String s = chars.toString();
        if (bytes.size() > 0) {
            try {
                s += bytes.toString(getCharacterEncoding() == null ? "UTF-8" : getCharacterEncoding());
            } catch (UnsupportedEncodingException e) {
                s += bytes.toString();
            }
        }
        return s;
    }

    @Override
    public void sendRedirect(String location) {
        this.redirect = location;
    }

    /** The location the content asked to be redirected to, or null. */
    public String getRedirect() {
        return redirect;
    }

    @Override
    public void sendError(int sc) {
        sendError(sc, null);
    }

    @Override
    public void sendError(int sc, String msg) {
        errorStatus = sc;
        errorMessage = msg;
    }

    public int getErrorStatus() {
        return errorStatus;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Always false, while a servlet API response wrapper asks the wrapped response, so
     * sendRedirect or sendError here never leave the response committed.
     */
    @Override
    public boolean isCommitted() {
        return false;
    }

    @Override
    public void reset() {
        resetBuffer();
    }

    @Override
    public void resetBuffer() {
        if (writer != null) {
            writer.flush();
        }
        chars.reset();
        bytes.reset();
    }

    @Override
    public void flushBuffer() throws IOException {
        if (writer != null) {
            writer.flush();
        }
    }

    // The portal page's headers are the portal's: a portlet's content does not change them.

    @Override
    public void setContentType(String type) {
    }

    @Override
    public void setCharacterEncoding(String charset) {
    }

    @Override
    public void setContentLength(int len) {
    }

    @Override
    public void setContentLengthLong(long len) {
    }

    @Override
    public void setHeader(String name, String value) {
    }

    @Override
    public void addHeader(String name, String value) {
    }

    @Override
    public void setStatus(int sc) {
    }

    @Override
    public void setBufferSize(int size) {
    }
}
