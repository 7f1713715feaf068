// Stand-in for React Native (no JS engine on a JVM), written from this app's callers.
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

/** RN's core modules and views serve the JS renderer only: none here (empty lists). */
public class MainReactPackage implements ReactPackage {
}
