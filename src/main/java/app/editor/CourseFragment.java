/*
 * Shows the visible documents of one Firestore collection as a list and lets the user unenroll
 * from that course. onCreate reads the collection path and the course id from the arguments.
 * onViewCreated starts a query for documents with show equal to true, passes the shared items list
 * and a fresh map to CoursePagesListener, and puts a MainListAdapter over that same list, so the
 * listener's additions appear once it calls notifyDataSetChanged. The delete button confirms
 * first, then removes the course from EnrollmentDatabase, updates the enrolment flags and card
 * list in AppContent, and leaves the screen.
 */
package app.editor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MainListAdapter;
import app.content.AppContent;
import app.editor.database.EnrollmentDatabase;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.QuerySnapshot;

import com.lorvimex.progman.R;
import com.lorvimex.progman.dataObject.ManData;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class CourseFragment extends Fragment implements View.OnClickListener {
    /**
     * Filled by CoursePagesListener and read by adapter; both work on this one list instance, so
     * it is cleared and refilled in place.
     */
    public ArrayList<ManData> items = new ArrayList<>();
    public FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    public MainListAdapter adapter;

    /**
     * Firestore collection path from the "ref" argument; stays null when no arguments were set.
     */
    public String ref;
    /**
     * Course id from the "refID" argument, used for EnrollmentDatabase.removeCourse and matched
     * against child ids in AppContent.parentModels.
     */
    public String refId;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.mainLIstview);

        ImageView deleteButton = view.findViewById(R.id.delButton);
        view.findViewById(R.id.backbtn).setOnClickListener(this);

        deleteButton.setOnClickListener(this);

        Task<QuerySnapshot> query = firestore.collection(ref).whereEqualTo("show", true).get();
        HashMap<String, ManData> dataMap = new HashMap<>();
        // Emptied before each reload so a view recreated from the back stack does not show the
        // earlier results twice.
        items.clear();
        // The main-thread executor posts the callback to the main looper, so it cannot run before
        // this method returns and adapter is assigned below; the listener calls
        // owner.adapter.notifyDataSetChanged().
        query.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new CoursePagesListener(this, dataMap, view));

        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManager);

        // sending item to adapter.
        adapter = new MainListAdapter(items, view.getContext());
        recyclerView.setAdapter(adapter);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            ref = args.getString("ref");
            refId = args.getString("refID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_course_loader, container, false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delButton:
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                builder.setPositiveButton("Unenroll", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new EnrollmentDatabase(
                                getContext()).removeCourse(refId);
                        // Every child whose id matches is marked not enrolled; cardModels is then
                        // rebuilt from scratch from all children still enrolled, in parent order
                        // then child order.
                        for (int i = 0; i < AppContent.parentModels.size(); i++) {
                            for (int j = 0; j < AppContent.parentModels.get(i).getChildList().size(); j++) {
                                if (AppContent.parentModels.get(i).getChildList().get(j).getId().equals(refId)) {
                                    AppContent.parentModels.get(i).getChildList().get(j).setEnrolled(false);

                                    AppContent.cardModels = new ArrayList<>();
                                    for (int m = 0; m < AppContent.parentModels.size(); m++) {
                                        for (int ml = 0; ml < AppContent.parentModels.get(m).getChildList().size(); ml++) {
                                            if (AppContent.parentModels.get(m).getChildList().get(ml).isEnrolled()) {
                                                AppContent.cardModels.add(AppContent.parentModels.get(m).getChildList().get(ml));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // getActivity() is null once the fragment is detached, and requireNonNull
                        // then throws.
                        Objects.requireNonNull(getActivity()).onBackPressed();
                    }
                });
                // Cancel has no action of its own; the dialog closes by itself.
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setTitle("Unenroll?");
                builder.setMessage("This course will be deleted from the Enrolled List.");
                builder.show();
                break;
            case R.id.backbtn:
                Objects.requireNonNull(getActivity()).onBackPressed();
                break;
        }

    }
}
