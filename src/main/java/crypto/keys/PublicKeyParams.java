package crypto.keys;

/**
 * Parameters of a PublicKeyBase key.
 */
public class PublicKeyParams
{
}
