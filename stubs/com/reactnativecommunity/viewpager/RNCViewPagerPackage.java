// Stand-in for the React Native view pager package (no Java build served): a ReactPackage whose modules and views are empty lists.
package com.reactnativecommunity.viewpager;

import com.facebook.react.ReactPackage;

public class RNCViewPagerPackage implements ReactPackage {
}
