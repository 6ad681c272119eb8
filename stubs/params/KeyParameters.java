// params.KeyParameters: a post-quantum key's parameters, wrapping Bouncy Castle's; its encoding and parameter-set
// name come from the library's key (each of its PQC key classes has getEncoded() and getParameters().getName()).
package params;

import keys.AsymmetricKey;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public abstract class KeyParameters extends AsymmetricKey {
    private final AsymmetricKeyParameter key;

    KeyParameters(AsymmetricKeyParameter key) {
        super(key.isPrivate());
        this.key = key;
    }

    /** The library's key behind a key of this kind, else the key itself: what the library's encoders take. */
    public static AsymmetricKeyParameter libraryKey(AsymmetricKeyParameter key) {
        return key instanceof KeyParameters ? ((KeyParameters) key).key : key;
    }

    public byte[] getEncoded() {
        return (byte[]) call(key, "getEncoded");
    }

    public ParameterSet getParameters() {
        Object set = call(key, "getParameters");
        return () -> (String) call(set, "getName");
    }

    public interface ParameterSet {
        String getName();
    }

    private static Object call(Object target, String method) {
        try {
            return target.getClass().getMethod(method).invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(target.getClass().getName() + " has no " + method + "()", e);
        }
    }
}
