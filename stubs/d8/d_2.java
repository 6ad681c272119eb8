// d8.d_2: Bouncy Castle's CryptoServicePurpose under its shortened name (the library's is a final enum), with the
// constants called.
package d8;

public enum d_2 {
    ENCRYPTION, DECRYPTION
}
