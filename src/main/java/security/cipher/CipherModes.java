/*
 * Returns d_2.ENCRYPTION when doEncrypt is true, otherwise d_2.DECRYPTION.
 */
package security.cipher;

import d8.d_2;

abstract class CipherModes {

  static d_2 selectMode(boolean doEncrypt) {
    return doEncrypt ? d_2.ENCRYPTION
        : d_2.DECRYPTION;
  }

}
