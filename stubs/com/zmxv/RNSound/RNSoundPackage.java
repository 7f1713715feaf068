// Stand-in for the React Native sound package (no Java build served): a ReactPackage whose modules and views are empty lists.
package com.zmxv.RNSound;

import com.facebook.react.ReactPackage;

public class RNSoundPackage implements ReactPackage {
}
