// Stand-in for the React Native AsyncStorage package (no Java build served): a ReactPackage whose modules and views are empty lists.
package com.reactnativecommunity.asyncstorage;

import com.facebook.react.ReactPackage;

public class AsyncStoragePackage implements ReactPackage {
}
