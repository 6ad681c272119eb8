/*
 * Passes the fixed values 821, 12, 32, 32, 32 to the TooltipHost constructor.
 */
package paramsets;

public class ParamSet821 extends TooltipHost {

    public ParamSet821() {
        super(821, 12, 32, 32, 32);
    }
}
