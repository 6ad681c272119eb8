// app.crypto.service.CryptoSpec: the named crypto service that Bouncy Castle's CryptoServiceProperties describes.
package app.crypto.service;

public interface CryptoSpec {
    String getName();
}
