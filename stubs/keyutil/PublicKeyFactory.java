// keyutil.PublicKeyFactory: app.crypto.factory.PublicKeyFactory (Bouncy Castle's) under the generic keys' name.
package keyutil;

public class PublicKeyFactory extends app.crypto.factory.PublicKeyFactory {
}
