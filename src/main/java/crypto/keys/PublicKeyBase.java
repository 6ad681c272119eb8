/*
 * Abstract key that forwards the private flag to KeyMaterial and keeps the PublicKeyParams
 * returned by getParams.
 */
package crypto.keys;

public abstract class PublicKeyBase
        extends crypto.base.KeyMaterial
{
    private final PublicKeyParams params;

    public PublicKeyBase(boolean isPrivate, PublicKeyParams params)
    {
        super(isPrivate);

        this.params = params;
    }

    public PublicKeyParams getParams()
    {
        return params;
    }
}
