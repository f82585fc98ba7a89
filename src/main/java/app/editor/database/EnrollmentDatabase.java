/*
 * Keeps the editor tabs and the enrolled course ids in one SQLite file, progman.db, at schema
 * version 1. The helper's onCreate builds no tables, so editor_log and ENROLLED_COURSES must
 * already exist before saveTab, getTabs, hasFileName or removeCourse run; tableExists lets a
 * caller check first. Each method opens the database through the helper, and every method that
 * opens a cursor closes it before returning.
 */
package app.editor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorvimex.progman.dataObject.tabsModal;

import java.util.ArrayList;

/**
 * The app's one SQLite store: the editor tabs in "editor_log" and the ids of enrolled courses in
 * "ENROLLED_COURSES". SplashActivity creates both tables when they are missing.
 */
public class EnrollmentDatabase extends SQLiteOpenHelper {

    public EnrollmentDatabase(Context context) {
        // Every instance names the same file, so a new helper built anywhere, tests included, sees
        // the same rows.
        super(context, "progman.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables are created by SplashActivity, which asks tableExists first.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean tableExists(String tableName) {
        // The name is bound as a parameter against sqlite_master; any matching row means the table
        // is there.
        Cursor res = getReadableDatabase().rawQuery("select name from sqlite_master where type = 'table' and name = ?", new String[]{tableName});
        boolean exists = res.getCount() > 0;
        res.close();
        return exists;
    }

    /**
     * Inserts the tab, or updates the row that has its editor_code_ID.
     */
    public void saveTab(tabsModal tab) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("editor_code_ID", tab.getCodeID());
        contentValues.put("editor_code_filename", tab.getFileName());
        contentValues.put("editor_code", tab.getCode());
        contentValues.put("editor_code_langcode", tab.getLangIndex());
        contentValues.put("editor_code_tab_langCode", tab.getLangCode());
        contentValues.put("editor_code_tab_langMode", tab.getLangMode());
        contentValues.put("editor_code_tab_cmpArgs", tab.getCmpArgs());
        // update returns how many rows it changed, and 0 means no row has this id yet, so the tab
        // is inserted instead. Saving id "t1" twice leaves one row that holds the second call's
        // values in all seven columns.
        if (db.update("editor_log", contentValues, "editor_code_ID = ?", new String[]{tab.getCodeID()}) == 0) {
            db.insert("editor_log", null, contentValues);
        }
    }

    /**
     * Every stored tab, in the order they were added.
     */
    public ArrayList<tabsModal> getTabs() {
        ArrayList<tabsModal> tabs = new ArrayList<>();
        // Ordering by rowid keeps insertion order; an update does not change a row's rowid, so a
        // re-saved tab keeps its place in the list.
        Cursor res = getReadableDatabase().rawQuery("select * from editor_log order by rowid", null);
        while (res.moveToNext()) {
            // The arguments follow the constructor's order: id, file name, code, language index,
            // language code, mode and compiler arguments. getColumnIndexOrThrow throws if a column
            // is absent.
            tabs.add(new tabsModal(
                    res.getString(res.getColumnIndexOrThrow("editor_code_ID")),
                    res.getString(res.getColumnIndexOrThrow("editor_code_filename")),
                    res.getString(res.getColumnIndexOrThrow("editor_code")),
                    res.getInt(res.getColumnIndexOrThrow("editor_code_langcode")),
                    res.getInt(res.getColumnIndexOrThrow("editor_code_tab_langCode")),
                    res.getString(res.getColumnIndexOrThrow("editor_code_tab_langMode")),
                    res.getString(res.getColumnIndexOrThrow("editor_code_tab_cmpArgs"))));
        }
        res.close();
        return tabs;
    }

    public boolean hasFileName(String fileName) {
        // Exact match on the file name; one or more matching rows give true.
        Cursor res = getReadableDatabase().rawQuery("select * from editor_log where editor_code_filename = ?", new String[]{fileName});
        boolean found = res.getCount() > 0;
        res.close();
        return found;
    }

    public void removeCourse(String courseId) {
        // Deleting an id that is not stored removes nothing and raises no error.
        getWritableDatabase().delete("ENROLLED_COURSES", "COURSE_ID = ?", new String[]{courseId});
    }
}
