/*
 * Builds the home screen: a vertical list of categories showing only courses not yet enrolled, a
 * header image and a share button. On view creation it derives AppContent.featuredParentModels
 * from AppContent.parentModels. It counts the remaining cards to decide whether to show the
 * empty-state view and hands the featured list to a ParentListAdapter. The header image is loaded
 * with Glide from AppContent.frontPageImageUrl and opens AppContent.homeUrl in a Custom Tab when
 * tapped.
 */
package app.editor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ParentListAdapter;
import app.content.AppContent;

import androidx.browser.customtabs.CustomTabsIntent;
import com.bumptech.glide.Glide;

import com.lorvimex.progman.R;
import com.lorvimex.progman.dataObject.ParentModal;
import com.lorvimex.progman.dataObject.cardModal;

import java.util.ArrayList;
import java.util.Objects;

public class HomeFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }



    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.parentRecycleView);
        // Rebuilt on each view creation from the current enrolled flags, so courses enrolled since
        // the last visit no longer appear.
        AppContent.featuredParentModels = new ArrayList<>();
        ArrayList<cardModal> unenrolled;
        for (int i = 0; i< AppContent.parentModels.size(); i++) {
            unenrolled=new ArrayList<>();
            for (int j = 0; j< AppContent.parentModels.get(i).getChildList().size(); j++) {
                if (!AppContent.parentModels.get(i).getChildList().get(j).isEnrolled()) {
                    unenrolled.add(AppContent.parentModels.get(i).getChildList().get(j));
                }
            }
            // Every category gets an entry, even one whose courses are all enrolled, which then
            // carries an empty child list; the cards themselves are the shared objects from
            // parentModels.
            AppContent.featuredParentModels.add(new ParentModal(AppContent.parentModels.get(i).getTitle(), unenrolled));
        }
        // Example: categories with 0, 3 and 1 unenrolled cards give a total of 4 and hide
        // emptyHandler; the empty view appears only when every category is empty.
        int total=0;
        for (ParentModal parent:AppContent.featuredParentModels){
            total+=parent.getChildList().size();
        }
        if (total==0) {
            view.findViewById(R.id.emptyHandler).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.emptyHandler).setVisibility(View.GONE);
        }

        ParentListAdapter adapter =new ParentListAdapter(getContext(), AppContent.featuredParentModels);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final ImageView frontView=view.findViewById(R.id.frontView);
        // requireNonNull throws if the fragment has no context, which happens when it is not
        // attached.
        Glide.with(Objects.requireNonNull(getContext()))
                .load(AppContent.frontPageImageUrl).into(frontView);
        frontView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the home page in a custom tab
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(Objects.requireNonNull(getContext()),
                        Uri.parse(AppContent.homeUrl));
            }
        });
        view.findViewById(R.id.shareNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The share text is the app description, a blank line, then the update link, sent
                // with the subject "Progman".
                String body = AppContent.appDescription+
                        "\n\n"
                        + AppContent.updateLink;
                String sub = "Progman";
                intent.putExtra(Intent.EXTRA_SUBJECT,sub);
                intent.putExtra(Intent.EXTRA_TEXT,body);
                startActivity(Intent.createChooser(intent, "Share Using"));
            }
        });
    }
}
