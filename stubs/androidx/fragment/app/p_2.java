package androidx.fragment.app;

// androidx.fragment.app.Fragment under its shortened name.
public class p_2 extends Fragment {
}
