// Stand-in for UMeng verify one-key login (com.umeng.umverify): written from this project's callers only.
package com.umeng.umverify.view;

import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

/** The login page's look: each setter's value is kept under its name without "set" (get). */
public class UMAuthUIConfig {
    private final Map<String, Object> values = new HashMap<>();

    /** e.g. get("PrivacyState"); two-value setters keep an Object[]. */
    public Object get(String name) {
        return values.get(name);
    }

    public static class Builder {
        private final UMAuthUIConfig config = new UMAuthUIConfig();

        /**
         * Each setter only records its value under its name; in this stub nothing draws a login
         * page from these values, whereas in the SDK this config styles the page it shows.
         */
        private Builder put(String name, Object value) {
            config.values.put(name, value);
            return this;
        }

        public UMAuthUIConfig create() {
            return config;
        }

        public Builder setAuthPageActIn(String first, String second) { return put("AuthPageActIn", new Object[]{first, second}); }
        public Builder setAuthPageActOut(String first, String second) { return put("AuthPageActOut", new Object[]{first, second}); }
        public Builder setStatusBarColor(int value) { return put("StatusBarColor", value); }
        public Builder setLightColor(boolean value) { return put("LightColor", value); }
        public Builder setNavColor(int value) { return put("NavColor", value); }
        public Builder setNavText(String value) { return put("NavText", value); }
        public Builder setNavTextColor(int value) { return put("NavTextColor", value); }
        public Builder setNavReturnHidden(boolean value) { return put("NavReturnHidden", value); }
        public Builder setNavReturnImgPath(String value) { return put("NavReturnImgPath", value); }
        public Builder setNavReturnImgWidth(int value) { return put("NavReturnImgWidth", value); }
        public Builder setNavReturnImgHeight(int value) { return put("NavReturnImgHeight", value); }
        public Builder setNavReturnScaleType(ImageView.ScaleType value) { return put("NavReturnScaleType", value); }
        public Builder setWebNavColor(int value) { return put("WebNavColor", value); }
        public Builder setWebNavTextColor(int value) { return put("WebNavTextColor", value); }
        public Builder setWebNavTextSize(int value) { return put("WebNavTextSize", value); }
        public Builder setBottomNavColor(int value) { return put("BottomNavColor", value); }
        public Builder setLogoImgPath(String value) { return put("LogoImgPath", value); }
        public Builder setLogoWidth(int value) { return put("LogoWidth", value); }
        public Builder setLogoHeight(int value) { return put("LogoHeight", value); }
        public Builder setLogoOffsetY(int value) { return put("LogoOffsetY", value); }
        public Builder setLogoHidden(boolean value) { return put("LogoHidden", value); }
        public Builder setNumberColor(int value) { return put("NumberColor", value); }
        public Builder setNumberSize(int value) { return put("NumberSize", value); }
        public Builder setNumFieldOffsetY(int value) { return put("NumFieldOffsetY", value); }
        public Builder setSloganHidden(boolean value) { return put("SloganHidden", value); }
        public Builder setSloganTextColor(int value) { return put("SloganTextColor", value); }
        public Builder setSloganTextSize(int value) { return put("SloganTextSize", value); }
        public Builder setSloganOffsetY(int value) { return put("SloganOffsetY", value); }
        public Builder setLogBtnText(String value) { return put("LogBtnText", value); }
        public Builder setLogBtnTextSize(int value) { return put("LogBtnTextSize", value); }
        public Builder setLogBtnTextColor(int value) { return put("LogBtnTextColor", value); }
        public Builder setLogBtnBackgroundPath(String value) { return put("LogBtnBackgroundPath", value); }
        public Builder setLogBtnWidth(int value) { return put("LogBtnWidth", value); }
        public Builder setLogBtnHeight(int value) { return put("LogBtnHeight", value); }
        public Builder setLogBtnMarginLeftAndRight(int value) { return put("LogBtnMarginLeftAndRight", value); }
        public Builder setLogBtnOffsetY(int value) { return put("LogBtnOffsetY", value); }
        public Builder setPrivacyBefore(String value) { return put("PrivacyBefore", value); }
        public Builder setAppPrivacyOne(String first, String second) { return put("AppPrivacyOne", new Object[]{first, second}); }
        public Builder setAppPrivacyTwo(String first, String second) { return put("AppPrivacyTwo", new Object[]{first, second}); }
        public Builder setVendorPrivacyPrefix(String value) { return put("VendorPrivacyPrefix", value); }
        public Builder setVendorPrivacySuffix(String value) { return put("VendorPrivacySuffix", value); }
        public Builder setAppPrivacyColor(int first, int second) { return put("AppPrivacyColor", new Object[]{first, second}); }
        public Builder setPrivacyTextSize(int value) { return put("PrivacyTextSize", value); }
        public Builder setPrivacyMargin(int value) { return put("PrivacyMargin", value); }
        public Builder setPrivacyOffsetX(int value) { return put("PrivacyOffsetX", value); }
        public Builder setPrivacyOffsetY(int value) { return put("PrivacyOffsetY", value); }
        public Builder setPrivacyState(boolean value) { return put("PrivacyState", value); }
        public Builder setCheckedImgPath(String value) { return put("CheckedImgPath", value); }
        public Builder setUncheckedImgPath(String value) { return put("UncheckedImgPath", value); }
        public Builder setCheckBoxWidth(int value) { return put("CheckBoxWidth", value); }
        public Builder setCheckBoxHeight(int value) { return put("CheckBoxHeight", value); }
        public Builder setCheckboxHidden(boolean value) { return put("CheckboxHidden", value); }
        public Builder setProtocolGravity(int value) { return put("ProtocolGravity", value); }
        public Builder setWebSupportedJavascript(boolean value) { return put("WebSupportedJavascript", value); }
        public Builder setLogBtnToastHidden(boolean value) { return put("LogBtnToastHidden", value); }
        public Builder setSwitchAccHidden(boolean value) { return put("SwitchAccHidden", value); }
    }
}
