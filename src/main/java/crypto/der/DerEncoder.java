/*
 * Turns asymmetric keys into DER byte arrays. The two encode methods build a key-info object
 * through a factory and hand it to a helper that calls encode("DER"). Any exception while building
 * or encoding comes back as null, while a key on the wrong side of the isPrivate() check raises
 * IllegalArgumentException.
 */
package crypto.der;

import keyinfo.PrivateKeyInfoFactory;

import keyinfo.PublicKeyInfoFactory;

import options.KeyOptions;

import encoding.DerEncodable;

import keys.AsymmetricKey;

import pairs.PairWithData;

public abstract class DerEncoder {
  
  public static byte[] toDerBytes(DerEncodable key){
    try {
      return key.encode("DER");
    } catch (Exception e) {
      return null;
    }
  }
  public static byte[] encodePublicKey(AsymmetricKey key, KeyOptions options) {
    // Encoding goes ahead only when isPrivate() returns true; any other key falls through to the
    // throw below.
    if(key.isPrivate()) {
      try {
        return toDerBytes(PublicKeyInfoFactory.createInfo(key,options));
      } catch (Exception e) {
        return null;
      }
    }
    throw new IllegalArgumentException("public key found");
  }
  public static byte[] toDerBytesFromSpec(PairWithData key) {
    try {
      return key.encode("DER");
    } catch (Exception e) {
      return null;
    }
  }
  public static byte[] encodePrivateKey(AsymmetricKey key) {
    // Here the branch runs only when isPrivate() returns false; a key reporting true reaches the
    // throw.
    if(!key.isPrivate()) {

      try {
        return toDerBytesFromSpec(PrivateKeyInfoFactory.createInfo(key));
      }catch (Exception e) {
        return null;
      }
    }
    throw new IllegalArgumentException("private key found");
  }
}
