/*
 * Opens CourseFragment for an enrolled course at once, without the confirm dialog used on the
 * course list. It passes the course's reference and id as "ref" and "refID", replaces the
 * fragmentContainer content under the tag "ce" and adds the change to the back stack.
 */
package app.adapters;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.editor.CourseFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorvimex.progman.R;

public class EnrolledCourseClickListener  implements View.OnClickListener {
    public final EnrolledAdapter adapter;
    /**
     * Position in enrolledCourses captured when the row was bound.
     */
    public final int position;

    public EnrolledCourseClickListener(EnrolledAdapter enrolledAdapter, int position) {
        this.adapter = enrolledAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
            String ref= adapter.enrolledCourses.get(position).getRefrence();
            String key=adapter.enrolledCourses.get(position).getId();
            Fragment fragment=new CourseFragment();
            Bundle bundle=new Bundle();
            bundle.putString("ref",ref);
            bundle.putString("refID",key);
            fragment.setArguments(bundle);
            // The adapter's context must be an AppCompatActivity for this cast to succeed.
            FragmentManager fragmentManager = ((AppCompatActivity) adapter.context).getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.addToBackStack(null);
            ft.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right);
            ft.replace(R.id.fragmentContainer,fragment,"ce");
            ft.commit();
    }
}
