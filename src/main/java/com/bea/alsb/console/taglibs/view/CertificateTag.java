package com.bea.alsb.console.taglibs.view;

import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.wli.sb.security.util.CertificateUtils;
import com.bea.wli.sb.security.util.HexUtils;
import com.bea.wli.sb.security.util.KeyUsage;

import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.security.auth.x500.X500Principal;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

/**
 * Tag handler for rendering the contents of a java.security.cert.Certificate.
 * Supports X509Certificate.
 *
 */

@SuppressWarnings("serial")
public class CertificateTag extends OamBaseTag {

	/*
	 * Constants
	 */
	private static final String HTML_VIEW_CERTIFICATE = "securitytags.certificate";
	private static final String HTML_VIEW_X509_CERTIFICATE = "securitytags.x509certificate";
	private static final String HTML_BASIC_CONSTRAINTS = "securitytags.x509certificate.basic.constraints";
	private static final String HTML_PATH_LEN_CONSTRAINT = "securitytags.x509certificate.path.len.constraint";
	private static final String HTML_EXTENDED_KEY_USAGE = "securitytags.x509certificate.extended.key.usage";
	private static final String HTML_EXTENSIONS = "securitytags.x509certificate.extensions";
	
	private interface ATTR {
		/*
		 * Attributes of the base certification template.
		 */
		String TYPE = "TYPE";
		String VERSION = "VERSION";
		String SERIAL_NUMBER = "SERIAL_NUMBER";
		String SHA1_FINGERPRINT = "SHA1_FINGERPRINT";
		String MD5_FINGERPRINT = "MD5_FINGERPRINT";
		String SUBJECT_DN = "SUBJECT_DN";
		String VALIDITY_NOT_BEFORE = "VALIDITY_NOT_BEFORE";
		String VALIDITY_NOT_AFTER = "VALIDITY_NOT_AFTER";
		String ISSUER_DN = "ISSUER_DN";
		String BASIC_CONSTRAINTS = "BASIC_CONSTRAINTS";
		String IS_CA_CERTIFICATE = "IS_CA_CERTIFICATE";
		String PATH_LEN_CONSTRAINT = "PATH_LEN_CONSTRAINT";
		String PATH_LEN = "PATH_LEN";
		String KEY_USAGE = "KEY_USAGE";
		String PUBLIC_KEY_ALGORITHM = "PUBLIC_KEY_ALGORITHM";
		String PUBLIC_KEY = "PUBLIC_KEY";
		String SIGNATURE_ALGORITHM = "SIGNATURE_ALGORITHM";
		String SIGNATURE = "SIGNATURE";
		String EXTENDED_KEY_USAGE = "EXTENDED_KEY_USAGE";
		String EXTENDED_KEY_USAGE_OID = "EXTENDED_KEY_USAGE_OID";
		String EXTENSIONS = "EXTENSIONS";
		String EXTENSION_OIDS = "EXTENSION_OIDS";
	}
	
	/*
	 * Data members
	 */
	private Certificate certificate;
	
	public CertificateTag() {
		reset();
	}
	
	@Override
	public void release() {
		// Clearing the certificate on release keeps a released handler from holding the previous
		// certificate.
		super.release();
		reset();
	}
	
	private void reset() {
		certificate = null;
	}

	/**
	 * Sets the certificate to be rendered. 
	 * @param c The certificate to render.
	 */
	public void setCertificate(Certificate c) {
		certificate = c;
	}
	
	public int doStartTag() throws JspException {
		
		// Only X509 certificates get the X509 template; any other certificate type gets the
		// generic one.
		String template = (certificate instanceof X509Certificate) ? HTML_VIEW_X509_CERTIFICATE : HTML_VIEW_CERTIFICATE;
		
		try {
			String html = loadHtmlProperties("securitytags.properties", template);

			// hydrate the properties in the HTML
			html = doType(html);
			html = doVersion(html);
			html = doSerialNumber(html);
			html = doSHA1Fingerprint(html);
			html = doMD5Fingerprint(html);
			html = doSubjectDN(html);
			html = doNotBefore(html);
			html = doNotAfter(html);
			html = doIssuerDN(html);
			html = doBasicConstraints(html);
			html = doKeyUsage(html);
			html = doPublicKey(html);
			html = doSignature(html);
			html = doExtendedKeyUsage(html);
			html = doX509Extensions(html);
	
			pageContext.getOut().println(html);
			
		} 
		catch (Exception e) {
			Utils.debug(e);
		}
		
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspTagException {
		return SKIP_BODY;
	}
	
	// render the certificate's type attribute in its HTML representation
	private String doType(String html) {
		return insertValue(html, ATTR.TYPE, certificate.getType());
	}
	
	// render the X509 certificate's version in its HTML representation
	private String doVersion(String html) {
		int v = ((X509Certificate)certificate).getVersion();
		// The version number is prefixed with "V", so a version of 3 renders as "V3".
		String version = "V" + String.valueOf(v);
		return insertValue(html, ATTR.VERSION, version);		
	}
	
	// render the X509 certificate's serial number in its HTML representation; the
	// serial number is represented as a table of hex values
	private String doSerialNumber(String html) throws Exception {
		BigInteger serialNumber = ((X509Certificate)certificate).getSerialNumber();
		// toByteArray() is two's complement and can add a leading zero byte, so serial 128 renders
		// as 00 80.
		byte[] bytes = serialNumber.toByteArray();
		// Uses the same (8, 4) grouping as the other hex tables, so all of them render alike.
		String table = getHexDataValue(bytes, 8, 4);
		return insertValue(html, ATTR.SERIAL_NUMBER, table);
	}

	// render the certificate's SHA1 fingerprint in its HTML representation; the
	// fingerprint is represented as a table of hex values
	private String doSHA1Fingerprint(String html) throws Exception {
		byte[] bytes = CertificateUtils.getSHA1Fingerprint(certificate);
		String table = getHexDataValue(bytes, 8, 4);
		return insertValue(html, ATTR.SHA1_FINGERPRINT, table);
	}
	
	// render the certificate's MD5 fingerprint in its HTML representation; the
	// fingerprint is represented as a table of hex values
	private String doMD5Fingerprint(String html) throws Exception {
		byte[] bytes = CertificateUtils.getMD5Fingerprint(certificate);
		String table = getHexDataValue(bytes, 8, 4);
		return insertValue(html, ATTR.MD5_FINGERPRINT, table);
	}
	
	// render the X509 certificate's subject DN in its HTML representation
	private String doSubjectDN(String html) {
		X500Principal dn = ((X509Certificate)certificate).getSubjectX500Principal();
		// Distinguished names can contain characters such as & or <, so they are escaped before
		// insertion.
		return insertValue(html, ATTR.SUBJECT_DN, escapeHtml(dn.toString()));
	}
	
	// render the X509 certificate's not-before date in its HTML representation
	private String doNotBefore(String html) {
		Date d = ((X509Certificate)certificate).getNotBefore();
		// Date.toString() formats in the JVM's default time zone.
		return insertValue(html, ATTR.VALIDITY_NOT_BEFORE, d.toString());
	}
	
	// render the X509 certificate's not-after date in its HTML representation
	private String doNotAfter(String html) {
		Date d = ((X509Certificate)certificate).getNotAfter();
		return insertValue(html, ATTR.VALIDITY_NOT_AFTER, d.toString());
	}
	
	// render the X509 certificate's issuer DN in its HTML representation
	private String doIssuerDN(String html) {
		X500Principal dn = ((X509Certificate)certificate).getIssuerX500Principal();
		return insertValue(html, ATTR.ISSUER_DN, escapeHtml(dn.toString()));
	}
	
	// render the X509 certificate's basic constraints information in its HTML 
	// representation; the representation is a sub-table representing whether the 
	// particular X509 certificate is (can be) used as a certificate authority
	private String doBasicConstraints(String html) {
		
		String pathLenConstraint = null;
		int bc = ((X509Certificate)certificate).getBasicConstraints();
		boolean isCA;
		
		// getBasicConstraints() returns -1 for a non-CA certificate and Integer.MAX_VALUE for a CA
		// with no path length limit. Otherwise it returns the limit, so 0 means a CA that may sign
		// only end-entity certificates.
		if (bc == -1) {
			isCA = false;
		} else if (bc == Integer.MAX_VALUE) {
			isCA = true;
			pathLenConstraint = "unlimited";
		} else {
			isCA = true;
			pathLenConstraint = String.valueOf(bc);
		}

		// Basic Constraints section of the X509 representation
		String bc_html = loadHtmlProperties("securitytags.properties", HTML_BASIC_CONSTRAINTS);

		bc_html = insertValue(bc_html, ATTR.IS_CA_CERTIFICATE, (isCA) ? "TRUE" : "FALSE");
		
		String plc_html = "";
		if (isCA) {
			plc_html = loadHtmlProperties("securitytags.properties", HTML_PATH_LEN_CONSTRAINT);
			plc_html = insertValue(plc_html, ATTR.PATH_LEN, pathLenConstraint);
		}
		
		// The path length sub-template is filled in before it is inserted. A non-CA gets an empty
		// string, so the PATH_LEN_CONSTRAINT placeholder is still cleared.
		bc_html = insertValue(bc_html, ATTR.PATH_LEN_CONSTRAINT, plc_html);
		
		return insertValue(html, ATTR.BASIC_CONSTRAINTS, bc_html);
		
	}
	
	// render the X509 certificate's key usage information in its HTML 
	// representation
	private String doKeyUsage(String html) {
		
		// getKeyUsage() returns null when the certificate has no key usage extension, which leaves
		// the value empty.
		boolean[] keyUsage = ((X509Certificate)certificate).getKeyUsage();
		
		String sKeyUsage = "";
		if (keyUsage != null) {
			StringBuffer buf = null; 
			// Set usages are joined with ", " in KeyUsage.values() order. buf stays null until the
			// first match, so no set bit yields an empty string.
			for (KeyUsage usage : KeyUsage.values()) {
				if (usage.isSet(keyUsage)) {
					if (buf == null) {
						buf = new StringBuffer(usage.displayValue());
					} else {
						buf.append(", ").append(usage.displayValue());
					}
				}
			}
			if (buf != null) {
				sKeyUsage = buf.toString();
			}
		}
		return insertValue(html, ATTR.KEY_USAGE, sKeyUsage);
	}
	
	// render the certificate's public key information in its HTML representaion
	private String doPublicKey(String html) throws Exception {
		
		PublicKey k = certificate.getPublicKey();
		
		String algorithm = CertificateUtils.formattedKeyAlgorithm(k);
		html = insertValue(html, ATTR.PUBLIC_KEY_ALGORITHM, algorithm);
		
		byte[] bytes = k.getEncoded();
		String table = getHexDataValue(bytes, 8, 4);
		html = insertValue(html, ATTR.PUBLIC_KEY, table);

		return html;
	}

	// render the certificate's signature in its HTML representation
	private String doSignature(String html) throws Exception {
		
		String algorithm = ((X509Certificate)certificate).getSigAlgName();
		html = insertValue(html, ATTR.SIGNATURE_ALGORITHM, algorithm);
		
		byte[] signature = ((X509Certificate)certificate).getSignature();
		String table = getHexDataValue(signature, 8, 4);
		html = insertValue(html, ATTR.SIGNATURE, table);

		return html;
	}
	
	// render the X509 certificate's extended key usage information in its HTML
	// representaion
	private String doExtendedKeyUsage(String html) throws CertificateParsingException {
		List<String> l = ((X509Certificate)certificate).getExtendedKeyUsage();
		// getExtendedKeyUsage() is null when the extension is absent. Both null and an empty list
		// clear the placeholder.
		if (l == null || l.isEmpty()) {
			return insertValue(html, ATTR.EXTENDED_KEY_USAGE, "");
		} else {

			StringBuffer buf = new StringBuffer();
			for (String oid : l) {
				// Each OID is escaped before it goes into the HTML, and every one, including the
				// last, is followed by ", ".
				buf.append(escapeHtml(oid)).append(", ");
			}
			
			String eku_html = loadHtmlProperties("securitytags.properties", HTML_EXTENDED_KEY_USAGE);
			eku_html = insertValue(eku_html, ATTR.EXTENDED_KEY_USAGE_OID, buf.toString());
			return insertValue(html, ATTR.EXTENDED_KEY_USAGE, eku_html);
		}
	}
	
	// render the key usage X509 extension data for the certificate in its HTML
	// representaion
	private String doX509Extensions(String html) {
		X509Certificate cert = (X509Certificate)certificate;
		Set s = cert.getCriticalExtensionOIDs();
		// The extensions section is rendered only when there are critical extensions.
		// getCriticalExtensionOIDs() returns null when the certificate has no extensions at all.
		if (s == null || s.isEmpty()) {
			return insertValue(html, ATTR.EXTENSIONS, "");
		} else {
			String extensions = getExtensionHTMLValue();
			// A null result becomes "" so the EXTENSION_OIDS placeholder is still replaced.
			if (extensions == null) {
				extensions = "";
			}
			String x_html = loadHtmlProperties("securitytags.properties", HTML_EXTENSIONS);
			x_html = insertValue(x_html, ATTR.EXTENSION_OIDS, extensions);
			return insertValue(html, ATTR.EXTENSIONS, x_html);
		}
	}
	
	private String getExtensionHTMLValue(String oid, byte[] value) {
		String html = null;
		
		return html;
	}

	private String getExtensionHTMLValue() {
		//TODO need to update for each possible critical extension of X509
		return CertificateUtils.getKeyUsageExtension((X509Certificate)certificate);
	}
	
	/**
	 * Returns null for null. It replaces the five HTML-special characters one at a time, so "a<b"
	 * becomes "a&lt;b".
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private String getHexDataValue(byte[] bytes, int numGroups, int groupLength) throws Exception {
		
		// A null or empty array renders as a non-breaking space rather than an empty table.
		if (bytes == null || bytes.length == 0) {
			return "&nbsp;";
		} else {
			String[][] table = HexUtils.group(bytes, numGroups, groupLength);
			return buildTable(table);
		}
	}
	
	/**
	 * Every cell built for this tag's tables gets the hex style and two trailing non-breaking
	 * spaces for spacing.
	 */
	@Override
	protected String buildTableCell(String text, int colspan) throws Exception {
		String style = "cert_hexadecimalText";
		return buildTableCell(text + "&nbsp;" + "&nbsp;", style, colspan);
	}

}
