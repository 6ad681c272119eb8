/*
 * Launches the manifest's launcher activity in Robolectric, optionally with a stored user, then
 * prints the visible view tree and saves a PNG of the window. run first checks that the launcher
 * class loads; print walks the views depth-first and asks ComposeTexts for the texts of Compose
 * hosts.
 */
package dalsavia.com.weltelix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: the manifest's launcher activity as a user meets it; prints the screen and saves target/screen.png.
 *  Not a test (its name is outside surefire's includes): mvn -q test -Dtest=RunApp */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    @Test
    public void run() throws Exception {
        AppTestSupport.freshStart();
        Context ctx = RuntimeEnvironment.getApplication();
        System.out.println("application: " + ctx.getClass().getName());
        // Set as -Dsignin=...; absent or empty skips the sign-in.
        String signin = System.getProperty("signin"); // "userID:password" of a seeded backend user: start with a stored user
        if (signin != null && !signin.isEmpty()) {
            // The limit of 2 splits at the first colon only, so a password may hold colons; input
            // without a colon gives a one-element array, and reading idAndPassword[1] then throws
            // ArrayIndexOutOfBoundsException.
            String[] idAndPassword = signin.split(":", 2);
            System.out.println("stored user: " + AppTestSupport.signIn(idAndPassword[0], idAndPassword[1]).getEmail());
        }
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        String name = launch.getComponent().getClassName();
        // A class that cannot load ends the run with a message, not a failure.
        try {
            Class.forName(name);
        } catch (ClassNotFoundException e) {
            System.out.println("The start chain does not compile yet: missing class " + name + " (see pom.xml's exclude list)");
            return;
        }
        Activity shown = AppTestSupport.launch();
        View root = shown.getWindow().getDecorView();
        System.out.println("screen: " + shown.getClass().getName());
        print(root, "");
        // At xhdpi (2x) a full-screen decor view is 720x1280 pixels for the configured 360x640 dp.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("screenshot: target/screen.png " + bmp.getWidth() + "x" + bmp.getHeight());
    }

    /**
     * One line per visible view, two spaces deeper per level; a hidden or gone view drops its
     * whole subtree.
     */
    static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        // A resource id's top byte is its package, 0x7f for the app and 0x01 for the framework;
        // other ids, such as View.NO_ID (-1, top byte 0xff), are not looked up.
        String id = (v.getId() >>> 24) == 0x7f || (v.getId() >>> 24) == 0x01 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String compose = v.getClass().getName().endsWith("AndroidComposeView") ? " compose" + ComposeTexts.of(v) : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text + compose
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
    }
}
