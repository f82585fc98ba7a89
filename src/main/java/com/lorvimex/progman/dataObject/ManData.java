/*
 * Holds one language entry read from Firestore: its name, icon, show flag and a two-level map of
 * child entries. The public no-arg constructor and getter/setter pairs let the entry be mapped
 * from a document, and @Keep stops shrinking from removing or renaming these members. childVisible
 * is a UI state kept only locally and starts as false.
 */
package com.lorvimex.progman.dataObject;

import android.view.View;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class ManData {
    public String name, icon;
    public boolean show;
    public boolean childVisible = false;
    /**
     * Outer keys map to inner string-to-string maps, and the object stores the given map without
     * copying it.
     */
    public Map<String, Map<String, String>> childs;
    public ManData() {
    }

    public ManData(String icon,String name,boolean show,Map<String, Map<String, String>> childs) {
        this.icon = icon;
        this.name = name;
        this.show = show;
        this.childs = childs;
    }

    public Map<String, Map<String, String>> getChilds() { return childs; }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns a View visibility constant rather than a boolean so the result can be passed
     * straight to setVisibility.
     */
    public int isChildVisible() {
        if (childVisible){
            return View.VISIBLE;
        }else{
            return View.GONE;
        }
    }

    public boolean isShow() {
        return show;
    }

    public void setChildVisible(boolean childVisible) {
        this.childVisible = childVisible;
    }

    public void setChilds(Map<String, Map<String, String>> childs) {
        this.childs = childs;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
