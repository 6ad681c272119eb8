/*
 * Passes the fixed values 677, 11, 32, 32, 32 to the TooltipHost constructor.
 */
package paramsets;

public class ParamSet677 extends TooltipHost {

    public ParamSet677() {
        super(677, 11, 32, 32, 32);
    }
}
