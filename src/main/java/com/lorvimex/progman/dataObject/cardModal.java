/*
 * Describes one course card with a title, author, banner image, reference and id, plus a local
 * enrolled flag that defaults to false. The class offers a no-arg constructor and setters for
 * mapping, and @Keep keeps these members after shrinking. toMap and toP give two flat views of the
 * descriptive fields.
 */
package com.lorvimex.progman.dataObject;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public class cardModal {
    public String title;
    public String author;
    public String banImage;
    public String refrence;
    public String id;
    public boolean enrolled = false;


    public cardModal() {
    }

    public cardModal(String title, String author, String banImage, String refrence,String id) {
        this.title = title;
        this.author = author;
        this.banImage = banImage;
        this.refrence = refrence;
        this.id = id;
    }
    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public cardModal(String title, String author, String banImage, String refrence,String id,Boolean enrolled) {
        this.title = title;
        this.author = author;
        this.banImage = banImage;
        this.refrence = refrence;
        this.id = id;
        this.enrolled = enrolled;
    }

    public String getBanImage() {
        return banImage;
    }

    public String getId() {
        return id;
    }

    public String getAuthor() {
        return author;
    }

    public String getRefrence() {
        return refrence;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnrolled() {
        return enrolled;
    }

    public void setBanImage(String banImage) {
        this.banImage = banImage;
    }

    public void setEnrolled(boolean enrolled) {
        this.enrolled = enrolled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setRefrence(String refrence) {
        this.refrence = refrence;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only the four descriptive fields are written, and id and enrolled are left out, for example
     * {title, author, banImage, refrence}.
     */
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("title", title);
        result.put("author", author);
        result.put("banImage", banImage);
        result.put("refrence", refrence);
        return result;
    }

    /**
     * Joins the same four fields with ", ", so a missing author yields text such as "T, null, img,
     * ref".
     */
    public String toP() {
        return title+", "+author+", "+banImage+", "+refrence;
    }
}
