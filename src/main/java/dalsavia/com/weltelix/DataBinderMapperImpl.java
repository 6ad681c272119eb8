/*
 * Maps Android layout resource ids to data-binding classes for eleven question-screen layouts. A
 * static table turns each R.layout id into a local number from 1 to 11. getDataBinder uses that
 * number to pick a binding class, but only after checking that the root view's tag names the
 * matching layout, and getLayoutId walks the same table backwards from a tag. collectDependencies
 * gives the data-binding framework the library's base adapter mapper so its mappings are consulted
 * as well. The overload that takes an array of views checks the tag but returns null in every
 * case.
 */
package dalsavia.com.weltelix;

import app.ui.binding.FragmentQuestionAgeBindingImpl;
import app.ui.binding.SliderLayoutBindingImpl;
import app.ui.binding.RadioGroupLayoutBindingImpl;
import app.ui.binding.PanelBindingImpl;
import app.ui.binding.RadioOptionsBindingImpl;
import app.ui.binding.ComposeHostBindingImpl;
import app.ui.binding.ShortcutBarBinding;
import app.ui.binding.SliderBindingImpl;
import app.ui.binding.ImageGridBindingImpl;
import app.ui.binding.WheelPickerBindingImpl;
import app.ui.binding.RadioGroupBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * can mean "not one of these layouts"; each number minus one is also the index of its name in
     * LAYOUT_NAMES.
     */
    private static final int LAYOUT_FRAGMENTQUESTIONAGE = 1;

    private static final int LAYOUT_FRAGMENTQUESTIONFITNESSLEVEL = 2;

    private static final int LAYOUT_FRAGMENTQUESTIONFOCUSAREA = 3;

    private static final int LAYOUT_FRAGMENTQUESTIONGENDER = 4;

    private static final int LAYOUT_FRAGMENTQUESTIONGOALS = 5;

    private static final int LAYOUT_FRAGMENTQUESTIONHEIGHT = 6;

    private static final int LAYOUT_FRAGMENTQUESTIONMOTIVATION = 7;

    private static final int LAYOUT_FRAGMENTQUESTIONTRAININGDAYS = 8;

    private static final int LAYOUT_FRAGMENTQUESTIONTRAINLOCATION = 9;

    private static final int LAYOUT_FRAGMENTQUESTIONWEIGHT = 10;

    private static final int LAYOUT_FRAGMENTQUESTIONWORKOUTDURATION = 11;

    /**
     * Keyed by R.layout id and valued by the local number; sized for the eleven entries put in
     * below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

    static {
        // Resource file names need not match tag names: R.layout.slider_layout, for example, maps
        // to 2, whose expected tag is "layout/fragment_question_fitnesslevel_0". Changing a key
        // here changes which tag getDataBinder demands for that resource.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question_age, LAYOUT_FRAGMENTQUESTIONAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slider_layout, LAYOUT_FRAGMENTQUESTIONFITNESSLEVEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radiogroup_layout, LAYOUT_FRAGMENTQUESTIONFOCUSAREA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question_gender, LAYOUT_FRAGMENTQUESTIONGENDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radio_options, LAYOUT_FRAGMENTQUESTIONGOALS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.compose_host, LAYOUT_FRAGMENTQUESTIONHEIGHT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question_motivation, LAYOUT_FRAGMENTQUESTIONMOTIVATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slider_panel, LAYOUT_FRAGMENTQUESTIONTRAININGDAYS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_grid, LAYOUT_FRAGMENTQUESTIONTRAINLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.picker, LAYOUT_FRAGMENTQUESTIONWEIGHT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radio_group, LAYOUT_FRAGMENTQUESTIONWORKOUTDURATION);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 because exactly one dependency mapper is added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // An unknown layout id yields 0, skips the switch and makes the method return null instead
        // of throwing.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Every known layout needs a tag on its root view: a null tag throws before any case
            // is tried, while a non-null but wrong tag reaches that case's
            // IllegalArgumentException.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                // Each case accepts only the exact tag "layout/<name>_0", with the same name as in
                // LAYOUT_NAMES; local number 1, for example, accepts
                // "layout/fragment_question_age_0" and wraps the given view in
                // FragmentQuestionAgeBindingImpl.
                case LAYOUT_FRAGMENTQUESTIONAGE: {
                    if ("layout/fragment_question_age_0".equals(tag)) {
                        return new FragmentQuestionAgeBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_question_age is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTQUESTIONFITNESSLEVEL: {
                    if ("layout/fragment_question_fitnesslevel_0".equals(tag)) {
                        return new SliderLayoutBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_question_fitnesslevel is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTQUESTIONFOCUSAREA: {
                    if ("layout/fragment_question_focusarea_0".equals(tag)) {
                        return new RadioGroupLayoutBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_question_focusarea is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTQUESTIONGENDER: {
                    if ("layout/fragment_question_gender_0".equals(tag)) {
                        return new PanelBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_question_gender is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTQUESTIONGOALS: {
                    if ("layout/fragment_question_goals_0".equals(tag)) {
                        return new RadioOptionsBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_question_goals is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTQUESTIONHEIGHT: {
                    if ("layout/fragment_question_height_0".equals(tag)) {
                        return new ComposeHostBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_question_height is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTQUESTIONMOTIVATION: {
                    if ("layout/fragment_question_motivation_0".equals(tag)) {
                        return new ShortcutBarBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_question_motivation is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTQUESTIONTRAININGDAYS: {
                    if ("layout/fragment_question_trainingdays_0".equals(tag)) {
                        return new SliderBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_question_trainingdays is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTQUESTIONTRAINLOCATION: {
                    if ("layout/fragment_question_trainlocation_0".equals(tag)) {
                        return new ImageGridBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_question_trainlocation is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTQUESTIONWEIGHT: {
                    if ("layout/fragment_question_weight_0".equals(tag)) {
                        return new WheelPickerBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_question_weight is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTQUESTIONWORKOUTDURATION: {
                    if ("layout/fragment_question_workoutduration_0".equals(tag)) {
                        return new RadioGroupBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_question_workoutduration is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // A null or empty array returns null before the table is read, so views[0] below always
        // exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked; for a known layout a null tag throws, and
            // otherwise the method still falls through to null.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * The layout id for a root tag such as "layout/fragment_question_age_0", or 0 for a tag that
     * is not one of the layouts above.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Linear scan over the eleven entries. Trace: for "layout/fragment_question_weight_0", the
        // entry keyed by R.layout.picker holds 10, LAYOUT_NAMES[9] is "fragment_question_weight",
        // so R.layout.picker is returned.
        for (int i = 0; i < INTERNAL_LAYOUT_ID_LOOKUP.size(); i++) {
            int layoutId = INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
            // valueAt(i) - 1 relies on the local numbers running from 1 to 11 in the same order as
            // LAYOUT_NAMES.
            if (tag.equals("layout/" + LAYOUT_NAMES[INTERNAL_LAYOUT_ID_LOOKUP.valueAt(i) - 1] + "_0")) {
                return layoutId;
            }
        }
        return 0;
    }

    /**
     * The order must match the local numbers: index 0 belongs to layout number 1 and index 10 to
     * number 11.
     */
    private static final String[] LAYOUT_NAMES = {"fragment_question_age", "fragment_question_fitnesslevel",
            "fragment_question_focusarea", "fragment_question_gender", "fragment_question_goals",
            "fragment_question_height", "fragment_question_motivation", "fragment_question_trainingdays",
            "fragment_question_trainlocation", "fragment_question_weight", "fragment_question_workoutduration"};

    /**
     * These layouts declare no variable ids of their own, so no id has a name here.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
