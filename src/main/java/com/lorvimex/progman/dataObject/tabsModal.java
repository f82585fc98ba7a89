/*
 * Holds one editor tab, with an id, a file name, the code, two language numbers, the mode and the
 * compile arguments. All but langIndex line up with the editor_log columns created at splash time.
 * @Keep preserves the members, and the single constructor needs every value.
 */
package com.lorvimex.progman.dataObject;

import androidx.annotation.Keep;

@Keep
public class tabsModal {
    /**
     * Code is capitalised here while the other string fields are not, and getCode and setCode
     * refer to it.
     */
    public String codeID,fileName,Code,langMode,cmpArgs;
    public int langIndex,langCode;

    /**
     * langIndex comes before langCode and both are int, so swapped arguments compile without
     * error.
     */
    public tabsModal(String codeID,String fileName,String Code,int langIndex,int langCode ,String langMode,String cmpArgs)
    {
        this.codeID = codeID;
        this.fileName = fileName;
        this.Code = Code;
        this.langIndex = langIndex;
        this.langCode = langCode;
        this.langMode = langMode;
        this.cmpArgs = cmpArgs;
    }

    public String getCmpArgs() {
        return cmpArgs;
    }

    public String getCode() {
        return Code;
    }

    public String getCodeID() {
        return codeID;
    }

    public String getFileName() {
        return fileName;
    }

    public int getLangCode() {
        return langCode;
    }

    public int getLangIndex() {
        return langIndex;
    }

    public String getLangMode() {
        return langMode;
    }

    public void setCmpArgs(String cmpArgs) {
        this.cmpArgs = cmpArgs;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setCodeID(String codeID) {
        this.codeID = codeID;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLangCode(int langCode) {
        this.langCode = langCode;
    }

    public void setLangIndex(int langIndex) {
        this.langIndex = langIndex;
    }

    public void setLangMode(String langMode) {
        this.langMode = langMode;
    }
}
