/*
 * Passes the fixed values 701, 13, 32, 32, 32 to the ExerciseDetailFragment constructor.
 */
package paramsets;

public class ParamSet701 extends ExerciseDetailFragment {

    public ParamSet701() {
        super(701, 13, 32, 32, 32);
    }
}
