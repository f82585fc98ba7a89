/*
 * Groups a list of cardModal items under one title, for example one section of the home list, and
 * @Keep preserves the members for mapping.
 */
package com.lorvimex.progman.dataObject;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class ParentModal {
    public String title;
    public ArrayList<cardModal> childList;

    public ParentModal() {
    }

    /**
     * Keeps the given list reference, so later changes to that list show through getChildList.
     */
    public ParentModal(String title, ArrayList<cardModal> childList) {
        this.title = title;
        this.childList = childList;
    }

    public ArrayList<cardModal> getChildList() {
        return childList;
    }

    public String getTitle() {
        return title;
    }

    public void setChildList(ArrayList<cardModal> childList) {
        this.childList = childList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
