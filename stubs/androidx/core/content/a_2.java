// androidx.core.content.ContextCompat under its shortened name (checkSelfPermission is inherited).
package androidx.core.content;

public class a_2 extends ContextCompat {
    protected a_2() {
    }
}
