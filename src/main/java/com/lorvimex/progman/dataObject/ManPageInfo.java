/*
 * Holds one page with a name, its data text and a flag saying whether a theme applies to it, and
 * @Keep preserves the members for mapping.
 */
package com.lorvimex.progman.dataObject;

import androidx.annotation.Keep;

@Keep
public class ManPageInfo {
    public String name,data;
    /**
     * Boxed Boolean that defaults to true, so the two-argument constructor leaves it true, while
     * the three-argument one can set it to null and unboxing that result would throw.
     */
    public Boolean themeSupported = true;
    public ManPageInfo() {}
    public ManPageInfo(String name,String data,Boolean themeSupported) {
        this.name = name;
        this.data = data;
        this.themeSupported = themeSupported;
    }
    public ManPageInfo(String name,String data) {
        this.name = name;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public Boolean isThemeSupported() {
        return themeSupported;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThemeSupported(Boolean themeSupported) {
        this.themeSupported = themeSupported;
    }
}
