// app.crypto.service.CryptoServicePurpose: Bouncy Castle's CryptoServicePurpose (a final enum), with the constant called.
package app.crypto.service;

public enum CryptoServicePurpose {
    ANY
}
