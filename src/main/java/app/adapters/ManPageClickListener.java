/*
 * Opens ManPageFragment for the tapped man page with its position, name and data. The fragment is
 * swapped into fragmentContainer under the tag "dmf", with a back-stack entry.
 */
package app.adapters;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.content.AppContent;
import app.editor.ManPageFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorvimex.progman.R;
import com.lorvimex.progman.dataObject.ManPageInfo;

public class ManPageClickListener  implements View.OnClickListener{
    public final ManPageAdapter adapter;
    public final int position;
    public final ManPageInfo info;

    public ManPageClickListener(ManPageAdapter manPageAdapter, int position, ManPageInfo info) {
        this.adapter = manPageAdapter;
        this.position = position;
        this.info = info;
    }


    @Override
    public void onClick(View v) {
        // Stores the adapter's whole list in the shared AppContent.pageInfos before the fragment
        // is shown; it is the same list object, not a copy.
        AppContent.pageInfos = adapter.manPages;


        Fragment fragment = ManPageFragment.newInstance(position,info.getName(),info.getData());
        // Requires the adapter's context to be an AppCompatActivity.
        FragmentManager manager=((AppCompatActivity)adapter.context).getSupportFragmentManager();
        FragmentTransaction transaction=manager.beginTransaction();
        transaction.addToBackStack(null);
        transaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right);
        transaction.replace(R.id.fragmentContainer,fragment,"dmf");
        transaction.commit();
    }
}
