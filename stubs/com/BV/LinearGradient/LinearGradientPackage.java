// Stand-in for the React Native linear gradient view package (no Java build served): a ReactPackage whose modules and views are empty lists.
package com.BV.LinearGradient;

import com.facebook.react.ReactPackage;

public class LinearGradientPackage implements ReactPackage {
}
