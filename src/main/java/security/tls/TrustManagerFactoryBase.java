/*
 * Abstract TrustManagerFactorySpi with no added members; subclasses implement all engine methods.
 */
package security.tls;

import javax.net.ssl.TrustManagerFactorySpi;

public abstract class TrustManagerFactoryBase extends TrustManagerFactorySpi {
}
