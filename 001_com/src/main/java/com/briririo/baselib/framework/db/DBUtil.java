/*
 * Declares a public class in the db package that has no members.
 */
package com.briririo.baselib.framework.db;

public class DBUtil {
}
