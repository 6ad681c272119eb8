/*
 * Abstract key that forwards the private flag to KeyMaterial and keeps the KeyParams its
 * subclasses read through getParams.
 */
package crypto.keys;

public abstract class KeyBase
        extends crypto.base.KeyMaterial
{
    private final KeyParams params;

    public KeyBase(boolean isPrivate, KeyParams params)
    {
        super(isPrivate);

        this.params = params;
    }

    public KeyParams getParams()
    {
        return params;
    }
}
