package app.adapters;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.content.AppContent;
import app.editor.ManPageFragment;

import b.b.k.h_2;
import b.m.a.a_2;
import b.m.a.k;
import b.m.a.r;

import com.lorvimex.progman.R;
import com.lorvimex.progman.dataObject.ManPageInfo;

/**
 * Opens one manual page; the whole list is published to shared state first so the page screen can
 * reach its neighbours.
 */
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
        // Must run before the fragment is built, since it reads this list.
        AppContent.pageInfos = adapter.manPages;


        Fragment fragment = ManPageFragment.newInstance(position,info.getName(),info.getData());
        // The adapter's context must be the hosting activity for this cast.
        k manager=(k) ((h_2)adapter.context).g();
        r transaction=new a_2(manager);
        // Back stack entry lets Back return to the list.
        transaction.a((String) null);
        transaction.a(R.anim.enter_from_left,R.anim.exit_to_right);
        transaction.a(R.id.fragmentContainer,fragment,"dmf");
        transaction.a();
    }
}
