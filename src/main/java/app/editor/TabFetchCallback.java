/*
 * Receives the result of the editor page's getTab call and, when a tab is selected, saves the
 * page's current code, language code, mode and compiler arguments to the store. The saved row
 * keeps the selected tab's id, file name and language index.
 */
package app.editor;

import android.webkit.ValueCallback;

import app.content.AppContent;

import com.google.gson.GsonBuilder;

import com.lorvimex.progman.dataObject.tabFetch;
import com.lorvimex.progman.dataObject.tabsModal;

public class TabFetchCallback implements ValueCallback<String> {
    public final CompilerFragment fragment;
    @Override
    public void onReceiveValue(String data) {
        if(AppContent.selectedTab!=null ) {
            GsonBuilder builder = new GsonBuilder();
            // Lenient parsing accepts loosely formed JSON from the page.
            builder.setLenient();
            tabFetch fetched=builder.create().fromJson(data,tabFetch.class);
            // "null" comes back while the editor page has no getTab yet; nothing is saved.
            if (fetched == null) return;
            // The id, name and langIndex come from the selected tab; everything else comes from
            // the page.
            tabsModal tab=new tabsModal(AppContent.selectedTab.getCodeID(),AppContent.selectedTab.getFileName(),fetched.getCode(),AppContent.selectedTab.getLangIndex(),fetched.getLangCode(),fetched.getMode(),fetched.getCmpArgs());
            this.fragment.tabStore.saveTab(tab);
        }
    }

    public TabFetchCallback(CompilerFragment f) {
        this.fragment=f;
    }
}
