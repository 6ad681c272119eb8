// androidx.fragment.app.Fragment under its shortened name.
package androidx.fragment.app;

public class p_2 extends Fragment {
}
