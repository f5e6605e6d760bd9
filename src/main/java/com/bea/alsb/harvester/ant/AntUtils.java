/*
 * Holds shared settings constants and the credential check used by the Ant task and its remote
 * query component.
 */
package com.bea.alsb.harvester.ant;

import com.bea.alsb.harvester.HarvesterText;
import com.flashline.crypto.StringCryptography;
import com.flashline.crypto.StringEncrypter;
import com.flashline.util.StringUtils;
import com.oracle.oer.integration.harvester.Credentials;

import javax.xml.namespace.QName;

import org.apache.tools.ant.BuildException;

public class AntUtils {
  public static final String SETTINGS_NS = "http://www.oracle.com/oer/integration/harvester";
  /**
   * Has a null namespace, so it names an unqualified query element; HarvesterTask uses it to
   * remove an existing query.
   */
  public static final QName SETTINGS_QUERY_NAME = new QName(null, "query");

  /**
   * Explicit arguments win over values already in credentials. The password must be in encrypted
   * form and is stored back decrypted. The user is set before the password checks, so it stays
   * written if they fail.
   */
  public static void configureCredentials(Credentials credentials, String username, String password) throws BuildException {
    if (StringUtils.isEmpty(username)) {
      username = credentials.getUser();
    }

    if (StringUtils.isEmpty(username)) {
      throw new BuildException(HarvesterText.ERROR_ANT_NO_USERNAME.toString());
    }

    credentials.setUser(username);

    if (StringUtils.isEmpty(password)) {
      password = credentials.getPassword();
    }

    if (StringUtils.isEmpty(password)) {
      throw new BuildException(HarvesterText.ERROR_ANT_PASSWORD_EMPTY.toString());
    }

    StringEncrypter encrypter = new StringEncrypter();

    if (!encrypter.isEncrypted(password)) {
      throw new BuildException(HarvesterText.ERROR_ANT_PASSWORD_NOT_ENCRYPTED.toString());
    }

    try {
      password = encrypter.decrypt(password);
    }
    catch (StringCryptography.CryptographyException e) {
      throw new BuildException(HarvesterText.ERROR_ANT_PASSWORD_CANNOT_DECRYPT.toString());
    }

    credentials.setPassword(password);
  }
}
