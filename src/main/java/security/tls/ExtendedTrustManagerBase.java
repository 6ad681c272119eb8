/*
 * Abstract X509ExtendedTrustManager with no added members; subclasses implement every trust check.
 */
package security.tls;

import javax.net.ssl.X509ExtendedTrustManager;

public abstract class ExtendedTrustManagerBase extends X509ExtendedTrustManager {
}
