package androidx.core.content;

// androidx.core.content.ContextCompat under its shortened name (checkSelfPermission is inherited).
public class a_2 extends ContextCompat {
    protected a_2() {
    }
}
