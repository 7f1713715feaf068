// Stand-in for the vendored React Native ART vector renderer (not in the commit): a ReactPackage whose modules and views are empty lists.
package com.template.android.widget.rnart;

import com.facebook.react.ReactPackage;

public class ARTPackage implements ReactPackage {
}
