/*
 * Commits WSDL resources and proxy services to the transport kernel once, then asks each proxy's
 * identity validator whether its WSDL port carries an identity. services() builds three WSDLs from
 * one template; they differ only in the endpoint reference placed in port OrderPort. It also
 * builds four proxies: three bound over SOAP to those WSDLs and one on a plain XML binding.
 * validator() reads back a proxy's committed configuration, so every test depends on services()
 * having run first.
 */
package com.bea.alsb.security.owsm.sdkadapter;

import static com.bea.wli.sb.transports.TransportKernel.XML_BINDING;
import static com.bea.wli.sb.transports.TransportKernel.httpProxy;
import static com.bea.wli.sb.transports.TransportKernel.proxyRef;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.service.CommonServiceRepository;
import com.bea.wli.sb.transports.TransportKernel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Whether the WSDL port of a proxy advertises the identity of its endpoint: a WS-Addressing endpoint
 * reference holding an identity with an X.509 certificate, one whose identity has no certificate, a
 * port with no endpoint reference, and a service that has no WSDL.
 */
public class IdentityExtensionValidatorTest
{
    /**
     * Certificate text placed inside the X509Certificate element of the Certified WSDL; the tests
     * rely only on its presence there.
     */
    private static final String CERT = "MIIBwjCCASugAwIBAgIIPWrAOWIpt2IwDQYJKoZIhvcNAQELBQAwETEPMA0GA1UEAxMGb3JkZXJz"
        + "MCAXDTI2MTIxNTAzMjU1NFoYDzIxMjYxMTIxMDMyNTU0WjARMQ8wDQYDVQQDEwZvcmRlcnMwgZ8w"
        + "DQYJKoZIhvcNAQEBBQADgY0AMIGJAoGBAJ6rTaBUIlI4XKzgklVTnxMblOM42kJjTxQXnzrTQwwW"
        + "iTfCgZR78meKRaYPqCxTbDS+zik0bBlGMAWpu46Ta7jy+0MsHm13l62Csh0Y2Azlgsn1C8s8Onkw"
        + "SpX7zlp6HVFaVREid9IjYhec+ejx9xjTJBik9C8ISCjLH8MC75bbAgMBAAGjITAfMB0GA1UdDgQW"
        + "BBSJxK1bZfYeTqWVu3JQwWq6+p6zMzANBgkqhkiG9w0BAQsFAAOBgQAtipj7wUbhXAufmuPe0rvd"
        + "oGZPa6MRsFkQutc8T5h+tTFResvgRQNgcF5ZNfPA3OUOH21aS3WA8r5+JoT3YMkm8HkU9SG8ZLHT"
        + "j2IBZ+cGFU1jSUOsu6SoIsy55f0gwJAvlKsdLtl9c6kOXFft3FcRu3vmyP91oay3OSP6emGWpQ==";

    /**
     * Set once in services(), and the single commit goes through it.
     */
    private static TransportKernel k;

    /** A WSDL resource whose port OrderPort holds the endpoint reference given (or none). */
    static String wsdl(String endpointReference)
    {
        // The endpoint reference is spliced into OrderPort after its soap:address. Passing ""
        // gives a port with no reference at all.
        String w = "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' "
            + "xmlns:tns='urn:orders' targetNamespace='urn:orders'><portType name='Orders'/>"
            + "<binding name='OrdersBinding' type='tns:Orders'><soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/>"
            + "</binding><service name='OrderService'><port name='OrderPort' binding='tns:OrdersBinding'>"
            + "<soap:address location='http://localhost/orders'/>" + endpointReference + "</port></service></definitions>";
        // The WSDL is wrapped in CDATA inside the resource entry, so its text must not contain
        // "]]>". The entry repeats the WSDL's target namespace urn:orders.
        return "<con:wsdlEntry xmlns:con='http://www.bea.com/wli/sb/resources/config'><con:wsdl><![CDATA[" + w
            + "]]></con:wsdl><con:targetNamespace>urn:orders</con:targetNamespace></con:wsdlEntry>";
    }

    static String endpointReference(String keyInfo)
    {
        // The key info given ends up at EndpointReference/Identity/KeyInfo, so the validator finds
        // either a certificate or a key name there.
        return "<wsa:EndpointReference xmlns:wsa='http://www.w3.org/2005/08/addressing'><wsa:Address>http://localhost/orders</wsa:Address>"
            + "<wsid:Identity xmlns:wsid='http://schemas.xmlsoap.org/ws/2006/02/addressingidentity'>"
            + "<dsig:KeyInfo xmlns:dsig='http://www.w3.org/2000/09/xmldsig#'>" + keyInfo + "</dsig:KeyInfo></wsid:Identity>"
            + "</wsa:EndpointReference>";
    }

    static String soapBinding(Ref wsdl)
    {
        // Names the WSDL by the reference's full name and the port as OrderPort in urn:orders.
        // These must match the names wsdl() writes, or the proxy would point at no port.
        return "<ser:binding type='SOAP' isSoap12='false' xsi:type='bnd:SoapBindingType' "
            + "xmlns:bnd='http://www.bea.com/wli/sb/services/bindings/config'><bnd:wsdl ref='" + wsdl.getFullName()
            + "'/><bnd:port><bnd:name>OrderPort</bnd:name><bnd:namespace>urn:orders</bnd:namespace></bnd:port></ser:binding>";
    }

    @BeforeClass
    public static void services() throws Exception
    {
        k = TransportKernel.get();
        Ref certified = Ref.makeRef("WSDL", "identity", "Certified");
        Ref noCert = Ref.makeRef("WSDL", "identity", "NoCert");
        Ref plain = Ref.makeRef("WSDL", "identity", "Plain");
        // One commit in session "identity" takes alternating reference and content arguments.
        // First come three WSDLs: one with a certificate, one with only a key name, one with no
        // reference. Then come four proxies with their HTTP paths; the last uses the XML binding
        // and has no WSDL.
        k.commit("identity",
            certified, wsdl(endpointReference("<dsig:X509Data><dsig:X509Certificate>" + CERT + "</dsig:X509Certificate></dsig:X509Data>")),
            noCert, wsdl(endpointReference("<dsig:KeyName>orders</dsig:KeyName>")),
            plain, wsdl(""),
            proxyRef("identity", "Certified"), httpProxy("/identity/certified", soapBinding(certified), null),
            proxyRef("identity", "NoCert"), httpProxy("/identity/nocert", soapBinding(noCert), null),
            proxyRef("identity", "Plain"), httpProxy("/identity/plain", soapBinding(plain), null),
            proxyRef("identity", "Xml"), httpProxy("/identity/xml", XML_BINDING, null));
    }

    static IdentityExtensionValidator validator(String proxy) throws Exception
    {
        Ref ref = proxyRef("identity", proxy);
        // getInstance receives the proxy's configuration as committed, looked up by the same
        // reference.
        return IdentityExtensionValidator.getInstance(ref, CommonServiceRepository.getConfigurationFor(ref));
    }

    @Test
    public void identityWithCertificateIsValid() throws Exception
    {
        IdentityExtensionValidator v = validator("Certified");

        assertTrue(v.isIdentityCertAvailable());
        assertTrue(v.isValidIdentityExtension());
    }

    @Test
    public void identityWithoutCertificateIsNotValid() throws Exception
    {
        IdentityExtensionValidator v = validator("NoCert");

        // An identity with only a key name still counts as available, but validation fails because
        // it holds no certificate.
        assertTrue(v.isIdentityCertAvailable());
        assertFalse(v.isValidIdentityExtension());
    }

    @Test
    public void portWithoutEndpointReferenceHasNoIdentity() throws Exception
    {
        IdentityExtensionValidator v = validator("Plain");

        // With no endpoint reference on the port, neither check passes.
        assertFalse(v.isIdentityCertAvailable());
        assertFalse(v.isValidIdentityExtension());
    }

    @Test(expected = IllegalArgumentException.class)
    public void serviceWithoutWsdlCannotBeChecked() throws Exception
    {
        // getInstance itself refuses a service whose binding has no WSDL, so no validator is ever
        // returned.
        validator("Xml");
    }
}
