// Stand-in for React Native (no JS engine on a JVM), written from this app's callers.
package com.facebook.react.modules.core;

public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
