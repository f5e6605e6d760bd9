/*
 * Parses a multipart form-data request body into text parameters and uploaded files when the
 * object is built. The constructor wraps the servlet request in InputDataSource so MimeMultipart
 * can read its body and content type. extractData then walks each body part once, writing file
 * parts to temporary files and keeping other parts as name/value pairs. getParameter and getFile
 * only search the two lists built there, so nothing more is read from the request after the
 * constructor returns.
 */
package com.bea.alsb.console.support;

import com.bea.alsb.console.common.support.ObjectPair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.activation.DataSource;
import javax.mail.Header;
import javax.mail.internet.ContentDisposition;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.ParameterList;
import javax.servlet.http.HttpServletRequest;

/**
 * Wrapper for HTTPServletRequest which handles multipart form data (for 
 * file uploads). 
 */
public class MultipartRequest {
	
	private static final String CONTENT_DISPOSITION  = "Content-Disposition";
	private static final String DISPOSITION_PARAMETER_NAME  = "name";
	private static final String TEMP_FILE_PATTERN = "wliconsole";
	
	private HttpServletRequest request = null;
	private MimeMultipart multipart = null;
	private InputDataSource datasource = null;
	/**
	 * Holds UploadedFile entries in body-part order; like paramlist, it is filled only by
	 * extractData.
	 */
	private ArrayList filelist = null;
	private ArrayList paramlist = null;
	
	public MultipartRequest(HttpServletRequest req) throws Exception {
		if (req == null) {
			throw new NullPointerException();
		}
		request = req;
		// The data source gives MimeMultipart the request's content type, whose boundary parameter
		// is what lets the body be split into parts.
		datasource = new InputDataSource(request);
		multipart = new MimeMultipart(datasource);
		// Parsing runs eagerly here, so any read or MIME error surfaces from the constructor
		// rather than from the getters.
		extractData();
	}
	
	private void extractData() throws Exception {
		if (multipart != null) {
			// prepare lists
			filelist = new ArrayList();
			paramlist = new ArrayList();

			int count = multipart.getCount();
			for (int i=0; i<count; i++) {
				MimeBodyPart part = (MimeBodyPart)multipart.getBodyPart(i);
				if (part != null) {
					String paramName = getParamName(part);
					// A part counts as a file only when its file name is non-empty, so a part with
					// an empty file name is stored as a text parameter.
					if (isFile(part)) {
						filelist.add(new UploadedFile(paramName, part));
					} else {
						// The content is stored through toString, so a text part becomes its
						// string value.
						paramlist.add(new ObjectPair(paramName, part.getContent().toString()));
					}
				}
			}
		}
	}
	
	public HttpServletRequest getRequest() {
		return request;
	}
	
	private String getParamName(MimeBodyPart part) throws Exception {
		if (part == null) {
			return null;
		}
		// get disposition header
		ContentDisposition disposition = new ContentDisposition(getDisposition(part));
		if (disposition != null) {
			ParameterList list = disposition.getParameterList();
			if (list != null) {
				Enumeration names = list.getNames();
				if (names != null) {
					while (names.hasMoreElements()) {
						String value = (String)names.nextElement();
						// Only the disposition parameter called exactly "name" is used; a filename
						// parameter or any other is skipped.
						if (value != null && value.equals(DISPOSITION_PARAMETER_NAME)) {
							return list.get(value);
						}
					}
				}
			}
		}
		return null;
	}
	
	private boolean isFile(MimeBodyPart part) throws Exception {
		if (part == null) {
			return false;
		}
		return ((part.getFileName() != null && part.getFileName().length() > 0));
	}
	
	private String getDisposition(MimeBodyPart part) throws Exception {
		if (part == null) {
			return null;
		}
		Enumeration headers = part.getAllHeaders();
		while (headers.hasMoreElements()) {
			Header h = (Header)headers.nextElement();
			// The header name must match "Content-Disposition" in this exact case, and the first
			// such header wins.
			if (h != null && h.getName() != null && h.getName().equals(CONTENT_DISPOSITION)) {
				return h.getValue();
			}
        }
		return null;
	}
	
	public String getParameter(String param) {
		// get parameter value
		if (paramlist != null && paramlist.size() > 0) {
			Iterator iter = paramlist.iterator();
			if (iter != null) {
				while (iter.hasNext()) {
					ObjectPair op = (ObjectPair)iter.next();
					// Lookup is linear and returns the first pair whose name matches, so if a form
					// sends the same name twice only the first value comes back; null is returned
					// when nothing matches.
					if (op != null && op.value1() != null && op.value1().equals(param)) {
						return (String)op.value2();
					}
				}
			}
		}
		return null;
	}
	
	public File getFile(String param) {
		// get file handle
		if (filelist != null && filelist.size() > 0) {
			Iterator iter = filelist.iterator();
			if (iter != null) {
				while (iter.hasNext()) {
					UploadedFile uf = (UploadedFile)iter.next();
					// As with parameters, the first upload with the given name wins.
					if (uf != null && uf.getParamName().equals(param)) {
						return uf.getFile();
					}
				}
			}
		}
		return null;
	}
	
	private class UploadedFile {
		private String paramName;
		private File fileHandle;
		
		public UploadedFile(String param, MimeBodyPart part) throws Exception {
			String filename = part.getFileName();
			if (filename != null) {
				// Every upload goes to a new temp file with the wliconsole prefix and a .xml
				// suffix, whatever the uploaded file's own name, and is marked for deletion when
				// the JVM exits.
				fileHandle = File.createTempFile(TEMP_FILE_PATTERN, ".xml");
				fileHandle.deleteOnExit();
				FileOutputStream fos = new FileOutputStream(fileHandle);
				try {
					InputStream input = part.getInputStream();
					if (input != null) {
						byte data[] = new byte[2048];
						int count = 0;
						// Copies in 2048-byte chunks until read returns zero or -1; the finally
						// block closes the output file even if reading the part fails.
						while ((count = input.read(data)) > 0) {
							fos.write(data, 0, count);
						}
					}
				} finally {
					fos.close();
				}
			}
			paramName = param;
		}

		public String getParamName() {
			return paramName;
		}
	
		public File getFile() {
			return fileHandle;
		}
	}
	
	/**
	 * Read-only DataSource over the servlet request: it exposes the request's body stream and
	 * content type, while its name and output stream are null.
	 */
	private class InputDataSource implements DataSource {
		private InputStream input;
		private String contentType;
		
		public InputDataSource(HttpServletRequest req) throws IOException {
			input = req.getInputStream();
			contentType = req.getContentType();
		}

		public String getContentType() {
			return contentType;
		}

		public InputStream getInputStream() {
			return input;
		}

		public String getName() {
			return null;
		}

		public OutputStream getOutputStream() {
			return null;
		}
	}
}
