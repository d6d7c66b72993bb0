/*
 * Stand-in for the Bugtags SDK's shake callback (com.bugtags.library.utils.l$a), a top-level type
 * as BugtagsService imports it.
 */
package com.bugtags.library.utils;

public interface l$a {

    void hearShake();
}
