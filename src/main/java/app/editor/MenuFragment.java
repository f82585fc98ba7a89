/*
 * Menu screen that inflates fragment_menu, shows the signed-in account and app version, and routes
 * every menu control through one onClick switch. Clicks push a ManPageFragment built from HTML
 * held in AppContent into fragmentContainer, start other activities, or send share intents. The
 * dark-theme choice is stored under "theme" in the "PROGMAN_DATA" preferences and read back to set
 * the switch whenever the view is created.
 */
package app.editor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.content.AppContent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.lorvimex.progman.LoginActivity;
import com.lorvimex.progman.MainActivity;
import com.lorvimex.progman.R;
import com.lorvimex.progman.SplashActivity;
import com.lorvimex.progman.linkOpener;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

public class MenuFragment extends Fragment implements View.OnClickListener {

    /**
     * Assigned in onViewCreated, which is also where the click listeners are attached. So it is
     * set before any onClick can read it.
     */
    public Switch themeSwitch;

    public MenuFragment() {
        // Required empty public constructor
    }

    /**
     * Pushes a fragment into R.id.fragmentContainer under the tag "dmf" and adds it to the back
     * stack. Direction 1 slides in from the left, 2 from the right, and any other value fades.
     */
    public final void openFragment(Fragment fragment, int direction) {
        // Casts the context to AppCompatActivity, so this throws when the fragment is hosted by any other kind
        // of activity.
        FragmentManager manager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Adding to the back stack lets Back undo the replace and bring the previous fragment
        // back.
        transaction.addToBackStack(null);
        // Animation
        int slideInAnim, slideOutAnim;
        if (direction == 1) {
            slideInAnim = R.anim.enter_from_left;
            slideOutAnim = R.anim.exit_to_right;
        } else if (direction == 2) {
            slideInAnim = R.anim.enter_from_right;
            slideOutAnim = R.anim.exit_to_left;

        } else {
            slideInAnim = R.anim.fade_in;
            slideOutAnim = R.anim.fade_out;
        }

        // The animations apply to operations added after this call, so they must be set before
        // replace.
        transaction.setCustomAnimations(slideInAnim, slideOutAnim);
        // Put the fragment into the fragment container
        transaction.replace(R.id.fragmentContainer, fragment, "dmf");
        // Commit the transaction
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        // Clicks on ids with no case here do nothing.
        switch (v.getId()) {
            case R.id.exit:
                Objects.requireNonNull(getActivity()).onBackPressed();
                break;
            case R.id.getPremium:
                Toast.makeText(getContext(), "Not available Now.", Toast.LENGTH_SHORT).show();
                break;
            case R.id.themeChanger:
                // A Switch toggles itself before its click listener runs, so this is already the
                // newly chosen state.
                Boolean currentTheme = themeSwitch.isChecked();
                Context context = Objects.requireNonNull(this.getContext());
                SharedPreferences prefs = context.getApplicationContext().
                        getSharedPreferences("PROGMAN_DATA", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("theme", currentTheme);
                // apply writes to disk in the background, but the in-memory preferences change at
                // once. A new activity reading "theme" right after sees the new value.
                editor.apply();

                // Changing the theme starts a new MainActivity and finishes the hosting activity
                // instead of updating this screen in place.
                startActivity(new Intent(getContext(), MainActivity.class));

                Objects.requireNonNull(getActivity()).finish();

                break;
            case R.id.impResources:
                // Add the new Man page to stack
                Fragment resourcesPage = ManPageFragment.newInstance(999, "Usefull Resourses",
                        AppContent.usefulLinksPageHtml);
                // Direction 2 slides the page in from the right, as all the menu pages here do.
                openFragment(resourcesPage, 2);
                break;
            case R.id.about:
                // Add the new Man page to stack
                Fragment aboutPage = ManPageFragment.newInstance(999, "About",
                        AppContent.aboutPageHtml);
                openFragment(aboutPage, 2);
                break;
            case R.id.tAndC:
                // Add the new Man page to stack
                Fragment termsPage = ManPageFragment.newInstance(999, "PP / T&C",
                        AppContent.privacyPolicyHtml);
                openFragment(termsPage, 2);
                break;
            case R.id.otherTools:
                Fragment toolsPage = ManPageFragment.newInstance(999, "Tools",
                        AppContent.compilersPageHtml);
                openFragment(toolsPage, 2);
                break;
            // Refresh starts SplashActivity again and finishes the hosting activity.
            case R.id.refresh:
                startActivity(new Intent(getContext(), SplashActivity.class));
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.suggestion:
                // The link screen receives its target through the "url" extra.
                Intent intent = new Intent(getContext(), linkOpener.class);
                intent.putExtra("url", AppContent.suggestionUrl);
                startActivity(intent);
                break;
            case R.id.faq:
                Fragment faqPage = ManPageFragment.newInstance(999, "FAQ",
                        AppContent.faqPageHtml);
                openFragment(faqPage, 2);
                break;
            // Both share controls send the same text as ShareClickListener. A null description or
            // link appears in the message as the text "null".
            case R.id.shareNow:
            case R.id.shareBtn:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String downloadLink = AppContent.appDescription + "\n\n" + AppContent.updateLink;
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Progman");
                sendIntent.putExtra(Intent.EXTRA_TEXT, downloadLink);
                startActivity(Intent.createChooser(sendIntent, "Share Using"));
                break;
            // The same case serves the "Sign In" label set in showAccountInfo: it always opens
            // LoginActivity and finishes the hosting activity.
            case R.id.singOutButton:
                FirebaseAuth.getInstance().signOut();

                startActivity(new Intent(getContext(), LoginActivity.class));
                Objects.requireNonNull(getActivity()).finish();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Load info of Account if there is one
        try {
            // getView already returns the inflated view here, which showAccountInfo depends on.
            // Only the version lookup throws the checked exception. When it does, the account part
            // is already filled and only the version text is left unset.
            showAccountInfo();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        view.findViewById(R.id.themeChanger).setOnClickListener(this);
        view.findViewById(R.id.otherTools).setOnClickListener(this);
        view.findViewById(R.id.shareBtn).setOnClickListener(this);
        view.findViewById(R.id.getPremium).setOnClickListener(this);
        view.findViewById(R.id.about).setOnClickListener(this);
        view.findViewById(R.id.refresh).setOnClickListener(this);
        view.findViewById(R.id.suggestion).setOnClickListener(this);
        view.findViewById(R.id.tAndC).setOnClickListener(this);
        view.findViewById(R.id.singOutButton).setOnClickListener(this);
        view.findViewById(R.id.impResources).setOnClickListener(this);
        view.findViewById(R.id.faq).setOnClickListener(this);
        view.findViewById(R.id.shareNow).setOnClickListener(this);

        themeSwitch = view.findViewById(R.id.themeChanger);

        Context context = Objects.requireNonNull(this.getContext());
        SharedPreferences prefs = context.getSharedPreferences("PROGMAN_DATA", Context.MODE_PRIVATE);
        // Defaults to false, the light theme, when nothing has been saved yet.
        boolean isDarkModeOn = prefs.getBoolean("theme", false);
        themeSwitch.setChecked(isDarkModeOn);

        view.findViewById(R.id.exit).setOnClickListener(this);

    }

    /**
     * Must run after onCreateView, because it looks up views through getView and requireNonNull
     * throws when there is none.
     */
    public final void showAccountInfo() throws PackageManager.NameNotFoundException {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // An account counts only if there is a current user whose display name is non-null and
        // non-empty. A signed-in user without a name is shown like no account.
        if (auth.getCurrentUser() != null && auth.getCurrentUser().getDisplayName() != null && !auth.getCurrentUser().getDisplayName().equals("")) {
            Objects.requireNonNull(getView()).findViewById(R.id.acnt_cont).setVisibility(View.VISIBLE);

            TextView name = getView().findViewById(R.id.userName);
            name.setText(auth.getCurrentUser().getDisplayName());
            TextView email = getView().findViewById(R.id.emailAddress);
            email.setText(auth.getCurrentUser().getEmail());
            ImageView img = getView().findViewById(R.id.profile);

            // Load the profile photo into the image view
            RequestManager requestManager = Glide.with(Objects.requireNonNull(getContext()));
            Uri photoUri = auth.getCurrentUser().getPhotoUrl();
            // Glide loads the photo into the image view tied to this fragment's context.
            requestManager.load(photoUri).into(img);
        } else {
            Button button = Objects.requireNonNull(getView()).findViewById(R.id.singOutButton);
            // With no account shown, the sign-out button is relabeled so the same click path leads
            // to login.
            button.setText("Sign In");
        }
        TextView versionText = getView().findViewById(R.id.appVersion);
        // The version comes from this app's own package info, for example "Progman v" followed by
        // versionName.
        versionText.setText("Progman v" +
                Objects.requireNonNull(getContext()).getPackageManager()
                        .getPackageInfo(getContext().getPackageName(), 0).versionName);
    }
}
