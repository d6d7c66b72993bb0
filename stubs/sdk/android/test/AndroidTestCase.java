/* Stand-in for android.test.AndroidTestCase (the served android-test jar is a stub that throws): a JUnit 3 TestCase holding a Context. */
package android.test;

import android.content.Context;
import junit.framework.TestCase;

public class AndroidTestCase extends TestCase {
    protected Context mContext;

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }
}
