/*
 * Stand-in for the Bugtags SDK's report screen (com.bugtags.library.fragment.j): an empty fragment.
 */
package com.bugtags.library.fragment;

import android.app.Fragment;

public class j extends Fragment {
}
