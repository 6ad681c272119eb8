/*
 * Activity that only shows the activity_event layout when it is created.
 */
package dalsavia.com.weltelix;

import android.app.Activity;
import android.os.Bundle;

public class EventActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
    }
}
