// keyutil.PrivateKeyFactory: app.crypto.factory.PrivateKeyFactory (Bouncy Castle's) under the generic keys' name.
package keyutil;

public class PrivateKeyFactory extends app.crypto.factory.PrivateKeyFactory {
}
