/*
 * Inflates every listed screen binding through reflection and checks that each yields a root view
 * left unattached to the parent it was inflated against. Each class is loaded by name, inflate
 * picks its factory method, and failures are gathered so that one run reports all broken bindings
 * together.
 */
package app.ui.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** Each screen's binding inflates its layout and finds every view it binds, includes too. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    /**
     * Names without a dot are looked up in app.ui.binding; a dotted name is taken as the full
     * class name.
     */
    private static final String[] SCREEN_BINDINGS = {
        "ActivityDetailBinding", "BottomNavBinding", "CardGridBinding", "CardItemBinding",
        "ConstraintRootBinding", "ContactItemBinding", "ExerciseItemBinding", "FlexScrollBinding",
        "FormBinding", "FormLayoutBinding", "FragmentBraroMexBinding", "FragmentWorkoutDaysBinding",
        "GenderSettingsBinding", "GridListBinding", "GridPhotosBinding", "GridSearchBinding", "ItemCardBinding",
        "ItemDetailBinding", "ItemDeviceCardBinding", "KeypadBinding", "KeypadInputBinding", "LabelItemBinding",
        "ListWithHeaderBinding", "LoadingBinding", "MainContentBinding", "MainScreenBinding",
        "MainScreenBinding2", "MultiCardBinding", "OnboardingBinding", "PagerBinding", "PanelBinding",
        "ProfileBinding", "RecyclerDialogBinding", "RecyclerItemBinding", "RecyclerListBinding",
        "RecyclerPanelBinding", "RecyclerPanelBinding2", "ScreenMainBinding", "ScrollContentBinding",
        "ScrollFormBinding", "ScrollLayoutBinding", "ScrollLayoutBinding2", "ScrollListBinding",
        "SettingsPanelBinding", "SpinnerRowBinding", "StatusCardBinding", "TabPagerBinding", "TextRootBinding",
        "ViewPagerScreenBinding", "ViewPagerTabsBinding", "binding.QuestMenuBinding",
        "AgeWheelBinding", "ComposeHostBinding", "ImageGridBinding", "PanelBaseBinding", "RadioGroupBinding",
        "RadioGroupLayoutBinding", "RadioOptionsBinding", "SliderLayoutBinding", "SliderPanelBinding", "WheelPickerBinding",
    };

    @Test
    public void everyScreenBindingInflatesItsLayout() throws Exception {
        // A FragmentActivity's inflater, as LoadingBinding's layout holds fragments (the gym map and search).
        LayoutInflater inflater = Robolectric.buildActivity(FragmentActivity.class).setup().get().getLayoutInflater();
        // Gives the layouts a parent for their layout parameters; since inflate passes false, the
        // root must not be added to it.
        ViewGroup parent = new FrameLayout(inflater.getContext());
        List<String> failures = new ArrayList<>();
        for (String name : SCREEN_BINDINGS) {
            String cls = name.contains(".") ? name : "app.ui.binding." + name;
            try {
                Object binding = inflate(Class.forName(cls), inflater, parent);
                View root = (View) binding.getClass().getMethod("getRoot").invoke(binding);
                assertNotNull(cls, root);
                // A non-null parent would mean the root was attached even though the attach flag
                // was false.
                assertSame(cls, root.getParent(), null);
            } catch (Throwable t) {
                // Method.invoke wraps what the factory threw in an InvocationTargetException, so
                // its cause is recorded to name the real error.
                Throwable cause = t instanceof java.lang.reflect.InvocationTargetException ? t.getCause() : t;
                // Catching Throwable here also collects the assertion errors above, so the loop
                // goes on past a failing binding.
                failures.add(cls + ": " + cause);
            }
        }
        if (!failures.isEmpty()) throw new AssertionError(String.join("\n", failures));
    }

    private static Object inflate(Class<?> cls, LayoutInflater inflater, ViewGroup parent) throws Exception {
        for (Method m : cls.getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            // The first public method that returns the binding type and takes (LayoutInflater, any
            // type, boolean) is used as the three-argument factory; the middle parameter's type is
            // not checked.
            if (m.getReturnType() == cls && p.length == 3 && p[0] == LayoutInflater.class && p[2] == boolean.class) {
                return m.invoke(null, inflater, parent, false);
            }
        }
        // Without such a method, the one-argument inflate(LayoutInflater) is used; if neither
        // exists, NoSuchMethodException reaches the caller's catch.
        return cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
    }
}
