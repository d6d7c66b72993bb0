/*
 * Stand-in for the QQ open SDK's sign-in object (com.tencent.connect.auth.QQAuth); the app only
 * names the type.
 */
package com.tencent.connect.auth;

public class QQAuth {
}
