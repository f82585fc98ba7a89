/*
 * Shows the enrolled courses in a two-column grid. On view creation it rebuilds the shared
 * AppContent.cardModels from every card flagged enrolled across AppContent.parentModels. It shows
 * the empty-state view when there are none and hands that same list to an EnrolledAdapter, whose
 * list UnenrollLongClickListener later replaces. The share button sends the app description and
 * update link as plain text through a chooser.
 */
package app.editor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.EnrolledAdapter;
import app.content.AppContent;

import com.lorvimex.progman.R;

import java.util.ArrayList;

public class EnrolledCoursesFragment extends Fragment {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_downloads, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.enrolledCourses);

        // A new list on each view creation, so enrollments made elsewhere since the last visit are
        // picked up; order follows the categories, then the children within each.
        AppContent.cardModels= new ArrayList<>();
        for (int i=0;i<AppContent.parentModels.size();i++){
            for (int j=0;j<AppContent.parentModels.get(i).getChildList().size();j++){
                if(AppContent.parentModels.get(i).getChildList().get(j).isEnrolled()){
                    AppContent.cardModels.add(AppContent.parentModels.get(i).getChildList().get(j));}
                }
            }
        // Example: two categories with one enrolled card each give two items and hide
        // emptyHandler; with no enrolled cards it is shown over the empty grid.
        if(AppContent.cardModels.size()==0){
            view.findViewById(R.id.emptyHandler).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.emptyHandler).setVisibility(View.GONE);
        }
            EnrolledAdapter adapter= new EnrolledAdapter(getContext(), AppContent.cardModels);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        view.findViewById(R.id.shareNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The body is the description, a blank line, then the update link; the chooser
                // title is "Share Using".
                String body = AppContent.appDescription+
                        "\n\n"
                        + AppContent.updateLink;
                String sub = "Progman";
                intent.putExtra(Intent.EXTRA_SUBJECT,sub);
                intent.putExtra(Intent.EXTRA_TEXT,body);
                startActivity(Intent.createChooser(intent, "Share Using"));
            }
        });

        // Only logs scroll state and vertical delta under the MotionScene tag; it changes nothing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                Log.d("MotionScene", "onScrollStateChanged: "+newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                Log.d("MotionScene", "onScrolled: "+dy);
            }
        });
    }

}
