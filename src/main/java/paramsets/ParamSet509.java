/*
 * Passes the fixed values 509, 11, 32, 32, 32 to the TooltipHost constructor.
 */
package paramsets;

public class ParamSet509 extends TooltipHost {

    public ParamSet509() {
        super(509, 11, 32, 32, 32);
    }
}
