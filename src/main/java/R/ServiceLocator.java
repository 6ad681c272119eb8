/*
 * Static access point that returns the default instance held by TooltipHost's Companion.
 */
package R;

public abstract class ServiceLocator
{
    public static final TooltipHost getServices()
    {
        return TooltipHost.Companion.getDefault();
    }
}
