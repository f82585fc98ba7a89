package app.adapters;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.editor.CourseFragment;

import b.b.k.h_2;
import b.m.a.a_2;
import b.m.a.k;
import b.m.a.r;

import com.lorvimex.progman.R;

/**
 * Opens the course screen for an enrolled card without confirmation.
 */
public class EnrolledCourseClickListener  implements View.OnClickListener {
    public final EnrolledAdapter adapter;
    public final int position;

    public EnrolledCourseClickListener(EnrolledAdapter enrolledAdapter, int position) {
        this.adapter = enrolledAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
            // Position is from bind time; it must still index the current list.
            String ref= adapter.enrolledCourses.get(position).getRefrence();
            String key=adapter.enrolledCourses.get(position).getId();
            Fragment myFragment=new CourseFragment();
            Bundle bundle=new Bundle();
            bundle.putString("ref",ref);
            // Same argument keys the course screen reads: "ref" and "refID".
            bundle.putString("refID",key);
            myFragment.f(bundle);
            // The adapter's context must be the hosting activity for this cast.
            k fragmentManager = (k) ((h_2) adapter.context).g();
            r ft = new a_2(fragmentManager);
            // Back stack entry lets Back return to the enrolled grid.
            ft.a((String) null);
            ft.a(R.anim.enter_from_left,R.anim.exit_to_right);
            ft.a(R.id.fragmentContainer,myFragment,"ce");
            ft.a();
    }
}
