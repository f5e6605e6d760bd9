/*
 * Loads one key store from a file when constructed, then hands out X.509 certificates from it by
 * alias. The constructor checks the location, picks the KeyStore type, opens the file and loads it
 * with the password, so a constructed object always holds a loaded store. Failures in these steps
 * and in certificate lookup are reported as CredentialManagementException, with messages localized
 * for the caller's locale.
 */
package com.bea.alsb.security.owsm.sdkadapter;

import com.bea.wli.sb.messages.OwsmAdapterLogger;
import com.bea.wli.sb.security.CredentialManagementException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Locale;

import oracle.security.pki.OraclePKIProvider;

import weblogic.logging.Loggable;

class WsmKeyStore {

    /**
     * A null password is treated as empty, which for ORACLE_WALLET selects the SSO wallet. Type
     * names are compared case-sensitively: null or JKS gives JKS and PKCS12 gives PKCS12. Anything
     * else, such as jks, is rejected as unsupported, or as empty when blank.
     */
    public WsmKeyStore(String keyStoreLocation, String keyStoreType, String keyStorePasswd, Locale locale) throws CredentialManagementException {

        if (keyStoreLocation == null || keyStoreLocation.trim().isEmpty()) {
            Loggable l = OwsmAdapterLogger.emptyKeystoreLocationLoggable();
            throw new CredentialManagementException(l.getMessageText(locale));
        }
        String newStorepass = keyStorePasswd;

        if (newStorepass == null) {
            newStorepass = "";
        }

        FileInputStream fis = null;

        try {
            if (keyStoreType == null || "JKS".equals(keyStoreType)) {
                this.keyStore = KeyStore.getInstance("JKS");
            } else if ("PKCS12".equals(keyStoreType)) {
                keyStore = KeyStore.getInstance("PKCS12");
            } else if (ORACLE_WALLET.equals(keyStoreType)) {
                // Security.addProvider leaves an already installed provider in place and returns
                // -1, so building several wallet stores does not stack providers.
                Security.addProvider(new OraclePKIProvider());
                // an empty password selects the auto-login (SSO) wallet
                if (newStorepass.length() == 0) {
                    keyStore = KeyStore.getInstance("SSO", "OraclePKI");
                } else {
                    keyStore = KeyStore.getInstance("PKCS12", "OraclePKI");
                }
            } else {
                if (keyStoreType.trim().isEmpty()) {
                    Loggable l = OwsmAdapterLogger.emptyKeystoreTypeLoggable();
                    throw new CredentialManagementException(l.getMessageText(locale));
                } else {
                    Loggable l = OwsmAdapterLogger.unsupportedKeystoreTypeLoggable();
                    throw new CredentialManagementException(l.getMessageText(locale));
                }
            }
        } catch (KeyStoreException e) {
            Loggable l = OwsmAdapterLogger.keystoreInitializationErrorLoggable(e.getMessage());
            throw new CredentialManagementException(l.getMessageText(locale), e);
        } catch (NoSuchProviderException e) {
            Loggable l = OwsmAdapterLogger.keystoreInitializationErrorLoggable(e.getMessage());
            throw new CredentialManagementException(l.getMessageText(locale), e);
        }

        if (keyStore == null) {
            Loggable l = OwsmAdapterLogger.keystoreInitializationErrorLoggable("");
            throw new CredentialManagementException(l.getMessageText(locale));
        }

        try {
            File file = new File(keyStoreLocation);

            // A missing relative path is not an error: fis stays null, and KeyStore.load with a
            // null stream creates an empty store, so later lookups return null. A missing absolute
            // path fails here with the invalid-location message.
            if (file.exists()) {
                fis = new FileInputStream(file);
            } else if (file.isAbsolute()) {
                Loggable l = OwsmAdapterLogger.invalidKeystoreLocationLoggable(keyStoreLocation);
                throw new CredentialManagementException(l.getMessageText(locale));
            }

        } catch (FileNotFoundException e) {
            Loggable l = OwsmAdapterLogger.invalidKeystoreLocationLoggable(keyStoreLocation);
            throw new CredentialManagementException(l.getMessageText(locale), e);
        }

        try {
            // The load exceptions go into the log message text only; they are not attached as the
            // cause of the thrown exception.
            keyStore.load(fis, newStorepass.toCharArray());
        } catch (NoSuchAlgorithmException e) {
            Loggable l = OwsmAdapterLogger.keystoreLoadFailedLoggable(e);
            throw new CredentialManagementException(l.getMessageText(locale));
        } catch (IOException e) {
            Loggable l = OwsmAdapterLogger.keystoreLoadFailedLoggable(e);
            throw new CredentialManagementException(l.getMessageText(locale));
        } catch (CertificateException e) {
            Loggable l = OwsmAdapterLogger.keystoreLoadFailedLoggable(e);
            throw new CredentialManagementException(l.getMessageText(locale));
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Returns null when the alias is unknown or holds a certificate that is not X.509. An expired
     * or not-yet-valid certificate makes checkValidity throw. That exception, like any other, is
     * rethrown as CredentialManagementException prefixed with the exception's class name.
     */
    public X509Certificate getJavaCertificate(String alias, Locale locale) throws CredentialManagementException {
        try {
            Certificate certificate = keyStore.getCertificate(alias);

            if (certificate == null || !(certificate instanceof X509Certificate)) {
                return null;
            }

            ((X509Certificate) certificate).checkValidity();

            return (X509Certificate) certificate;
        }

        catch (Exception ex) {
            throw new CredentialManagementException(ex.getClass().getName() + ": " + ex.getMessage());
        }
    }

    /**
     * Assigned once in the constructor and only read afterwards.
     */
    private KeyStore keyStore = null;

    /**
     * The keyStoreType value that selects the Oracle PKI provider branch.
     */
    private static final String ORACLE_WALLET = "ORACLE_WALLET";
}
