/*
 * Passes the fixed values 1373, 14, 32, 32, 32 to the ExerciseDetailFragment constructor.
 */
package paramsets;

public class ParamSet1373 extends ExerciseDetailFragment {

    public ParamSet1373() {
        super(1373, 14, 32, 32, 32);
    }
}
