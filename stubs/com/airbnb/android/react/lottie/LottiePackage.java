// Stand-in for the React Native Lottie animation view package (no Java build served): a ReactPackage whose modules and views are empty lists.
package com.airbnb.android.react.lottie;

import com.facebook.react.ReactPackage;

public class LottiePackage implements ReactPackage {
}
