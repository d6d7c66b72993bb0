/*
 * Stand-in for the Bugtags SDK's second screen (com.bugtags.library.fragment.d): an empty fragment.
 */
package com.bugtags.library.fragment;

import android.app.Fragment;

public class d extends Fragment {
}
