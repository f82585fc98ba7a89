/*
 * Bundles the code text, mode, compile arguments and language code of one tab, all set together
 * through the single constructor, and @Keep preserves the members.
 */
package com.lorvimex.progman.dataObject;

import androidx.annotation.Keep;

@Keep
public class tabFetch {
    public String code,mode,cmpArgs;
    /**
     * Primitive int, so an unset language code reads as 0.
     */
    public int langCode;
    public tabFetch(String code, String mode, String cmpArgs, int langCode) {
        this.code = code;
        this.mode = mode;
        this.cmpArgs = cmpArgs;
        this.langCode = langCode;
    }

    public String getCmpArgs() {
        return cmpArgs;
    }

    public String getCode() {
        return code;
    }

    public int getLangCode() {
        return langCode;
    }

    public String getMode() {
        return mode;
    }

    public void setCmpArgs(String cmpArgs) {
        this.cmpArgs = cmpArgs;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLangCode(int langCode) {
        this.langCode = langCode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
