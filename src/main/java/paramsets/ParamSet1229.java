/*
 * Passes the fixed values 1229, 12, 32, 32, 32 to the TooltipHost constructor.
 */
package paramsets;

public class ParamSet1229 extends TooltipHost {

    public ParamSet1229() {
        super(1229, 12, 32, 32, 32);
    }
}
