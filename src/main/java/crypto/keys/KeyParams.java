package crypto.keys;

/**
 * Parameters of a KeyBase key: the length of its encoding.
 */
public class KeyParams
{
    private final int length;

    public KeyParams(int length)
    {
        this.length = length;
    }

    public int getLength()
    {
        return length;
    }
}
