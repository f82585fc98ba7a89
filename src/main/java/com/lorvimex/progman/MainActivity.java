/*
 * Hosts the app's main screen. A bottom navigation bar swaps the Home, enrolled-courses and menu
 * fragments into a shared container, while a compiler fragment lives in a separate panel that
 * slides up and down over them. On creation it sends the user to the splash screen if course data
 * is not loaded, picks the enrolled tab when any course is enrolled, starts ad initialization and
 * listens for version data to offer updates. Saving code goes from save to a storage permission
 * check, then to a filename dialog that writes into a Progman folder on external storage. Back
 * presses and pauses first ask the editor WebView for its current tab; back then closes the panel,
 * defers to course or man-page screens, or shows an exit dialog.
 */
package com.lorvimex.progman;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.adapters.JsBridge;
import app.content.AppContent;
import app.editor.CompilerFragment;
import app.editor.EnrolledCoursesFragment;
import app.editor.ExitDialogListener;
import app.editor.HomeFragment;
import app.editor.LinkOpenListener;
import app.editor.ManPageFragment;
import app.editor.MenuFragment;
import app.editor.ShareClickListener;
import app.editor.TabFetchCallback;
import app.editor.database.EnrollmentDatabase;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.lorvimex.progman.dataObject.appVersion;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;

public class MainActivity extends AppCompatActivity implements JsBridge.CodeSaver, ManPageFragment.BackListener {
    private static final String TAG = "MainActivity";
    /**
     * Static, so one value is shared by every instance. It is set true whenever the compiler panel
     * slides in and false when onBackPressed slides it out, and onBackPressed reads it to decide
     * whether back only closes the panel.
     */
    public static boolean compilerPanelOpen =false;
    public String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Holds the code last passed to save. The save dialog's button writes this string to disk, so
     * it must be set before showSaveDialog runs.
     */
    public String code = "";
    /**
     * Set to the name typed in the save dialog when its button is pressed with a non-empty name;
     * the code shown only writes it.
     */
    public String pendingFileName;
    /**
     * Set at the end of onCreate and added to the flt_compiler panel. onBackPressed and onPause
     * both reach its webView.
     */
    public CompilerFragment compilerFragment;
    public BottomNavigationView bottomNav;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        AppContent.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The enrolled count below reads AppContent.parentModels. When that is null, the splash
        // screen is started instead and this activity finishes, and the return skips the rest of
        // setup.
        if (AppContent.parentModels == null) {
            startActivity(new Intent(MainActivity.this, SplashActivity.class));
            finish();
            return;
        }


        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        bottomNav = findViewById(R.id.bottom_nav_bar);

        // Counts enrolled children across every parent model; only whether the total is above zero
        // is used. For example, two parents whose children have enrolled flags [true, false] and
        // [false] give 1, so the enrolled tab is picked.
        int totalEnrolled=0;
        for (int i=0;i<AppContent.parentModels.size();i++){
            for (int j=0;j<AppContent.parentModels.get(i).getChildList().size();j++){
                if(AppContent.parentModels.get(i).getChildList()
                        .get(j).isEnrolled())
                    totalEnrolled++;
            }
        }

        // The click selects the second item before the navigation listener below is set, so no
        // fragment is placed here. The switch on getSelectedItemId further down places it.
        if(totalEnrolled>0)
            findViewById(R.id.secondItem).performClick();


        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            // Only the fragment from the latest tap is kept here; each tap builds a fresh
            // fragment.
            public Fragment selectedFragment = null;

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.firstItem:
                        selectedFragment = new HomeFragment();
                        selectedFragment.setArguments(new Bundle());
                        // Direction 3 is neither 1 nor 2, so replaceFragment uses the fade
                        // animations.
                        replaceFragment(selectedFragment, 3);
                        Log.d(TAG, "onNavigationItemSelected: first ");

                        break;
                    case R.id.secondItem:
                        selectedFragment = new EnrolledCoursesFragment();
                        selectedFragment.setArguments(new Bundle());
                        replaceFragment(selectedFragment, 3);


                        Log.d(TAG, "onNavigationItemSelected: second ");
                        break;
                    case R.id.menu:
                        selectedFragment = new MenuFragment();
                        selectedFragment.setArguments(new Bundle());
                        Log.d(TAG, "onNavigationItemSelected: second ");
                        replaceFragment(selectedFragment, 3);
                        break;
                    case R.id.Compilers:
                        // Moves the compiler panel to its resting position; onBackPressed hides it
                        // again by moving it 3200 pixels down.
                        findViewById(R.id.flt_compiler).animate().translationY(0).setDuration(500);
                        compilerPanelOpen = true;

                        break;

                }

                // The tapped screen's item is marked selected. Compilers only slides the panel in
                // over the current screen, so its item is not, and the screen's item stays lit.
                return item.getItemId() != R.id.Compilers;
            }
        });


        OnInitializationCompleteListener onInitializationCompleteListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                Log.d(TAG, "Initialized");
            }
        };


        // The listener only logs when the call completes.
        MobileAds.initialize(this, onInitializationCompleteListener);

        // check for latest version

        DatabaseReference versionControl = FirebaseDatabase.getInstance().getReference().child("admin").child("version_control");

        // Fires with the current value of admin/version_control and again on every change to it. A
        // non-null snapshot mapped to appVersion passes its force and normal update versions to
        // AppContent.showUpdateDialog, and cancellation is ignored.
        ValueEventListener versionListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                appVersion versions = dataSnapshot.getValue(appVersion.class);

                if (versions != null) {
                    AppContent.showUpdateDialog(versions.getForceupdateVersion(), versions.getNormalUpdateVersion(), 0, MainActivity.this);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        versionControl.addValueEventListener(versionListener);


        // Places the first screen for whichever item is selected now, which is the enrolled tab
        // when the click above ran. It repeats the listener's cases because that earlier selection
        // happened before the listener existed.
        switch (bottomNav.getSelectedItemId()) {
            case R.id.firstItem:
                Fragment firstFragment = new HomeFragment();
                firstFragment.setArguments(new Bundle());
                replaceFragment(firstFragment, 3);
                Log.d(TAG, "onNavigationItemSelected: first ");

                break;
            case R.id.secondItem:
                Fragment secondFragment = new EnrolledCoursesFragment();
                secondFragment.setArguments(new Bundle());
                replaceFragment(secondFragment, 3);


                Log.d(TAG, "onNavigationItemSelected: second ");
                break;
            case R.id.menu:
                Fragment thirdFragment = new MenuFragment();
                thirdFragment.setArguments(new Bundle());
                Log.d(TAG, "onNavigationItemSelected: second ");
                replaceFragment(thirdFragment, 3);
                break;
            case R.id.Compilers:

                findViewById(R.id.flt_compiler).animate().translationY(0).setDuration(500);
                compilerPanelOpen = true;

                break;
        }

        // The compiler fragment goes into its own panel, not fragmentContainer, so the replace
        // calls in replaceFragment never remove it. This transaction is put on the back stack.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        compilerFragment = new CompilerFragment();
        compilerFragment.setArguments(new Bundle());
        fragmentTransaction.add(R.id.flt_compiler, compilerFragment, null);
        fragmentTransaction.commit();

    }

    /**
     * Direction 1 slides in from the left and 2 from the right; any other value fades, as with the
     * 3 used throughout. The replace removes whatever fragment sat in fragmentContainer and is not
     * added to the back stack.
     */
    public void replaceFragment(Fragment destFragment, int direction) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int enterAnim, exitAnim;
        if (direction == 1 /* From Left */) {
            enterAnim = R.anim.enter_from_left;
            exitAnim = R.anim.exit_to_right;
        } else if (direction == 2) {
            enterAnim = R.anim.enter_from_right;
            exitAnim = R.anim.exit_to_left;
        } else {
            enterAnim = R.anim.fade_in;
            exitAnim = R.anim.fade_out;
        }
        transaction.setCustomAnimations(enterAnim, exitAnim);
        transaction.replace(R.id.fragmentContainer, destFragment, null);
        transaction.commit();
    }


    @Override
    public void save(String code) {
        this.code = code;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
                showSaveDialog();
            } else {
                requestPermissions(permissions, 33);
            }
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Each ManPageFragment attached to this activity gets it as its back listener, so that
        // fragment's onBack calls reach onBack here.
        if (fragment instanceof ManPageFragment) {
            ((ManPageFragment) fragment).backListener = this;
        }
    }

    /**
     * The field starts with the selected tab's file name when a tab is selected. The hint and
     * button text are then set for three cases: an empty name, a name already present in the
     * Progman folder (button reads Update), or a new name.
     */
    public void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_file_name_asker, null);
        final EditText fileNameInput = dialogView.findViewById(R.id.fileNameTextView);
        final Button fileNameButton = dialogView.findViewById(R.id.fileNameButton);

        if (AppContent.selectedTab != null) {

            fileNameInput.setText(AppContent.selectedTab.getFileName());
        }

        TextView hint = dialogView.findViewById(R.id.hint);
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Progman/" + fileNameInput.getText());
        if (fileNameInput.getText().length() == 0) {
            hint.setTextColor(Color.RED);
            hint.setText("filename can't be empty");
            fileNameButton.setText("Save");

        } else if (file.exists()) {
            hint.setTextColor(Color.RED);
            hint.setText("file with same name present.");
            fileNameButton.setText("Update");
        } else {
            hint.setTextColor(((TextView)dialogView.findViewById(R.id.dialogName)).getTextColors());
            hint.setText(R.string.file_save_in_progman_folder);
            fileNameButton.setText("Save");
        }

        // On every edit the same three checks run again against the Progman folder. The
        // existing-file branch returns early so the button keeps "Update", while the other two
        // branches fall through and reset it to "Save".
        fileNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Progman/" + fileNameInput.getText());

                TextView hint = dialogView.findViewById(R.id.hint);

                if (fileNameInput.getText().length() == 0) {
                    hint.setTextColor(Color.RED);
                    hint.setText("filename can't be empty");

                } else if (file.exists()) {
                    hint.setTextColor(Color.RED);
                    hint.setText("file with same name present.");
                    fileNameButton.setText("Update");
                    return;
                } else {
                    hint.setTextColor(((TextView)dialogView.findViewById(R.id.dialogName)).getTextColors());
                    hint.setText(R.string.file_save_in_progman_folder);
                }
                fileNameButton.setText("Save");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // use the inflated layout as the dialog's content
        dialog.setView(dialogView);
        dialog.show();
        fileNameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fileName = fileNameInput.getText().toString();
                if (fileName.length() == 0) {
                    Toast.makeText(MainActivity.this, "filename can't be empty.", Toast.LENGTH_SHORT).show();
                    return;
                }
                pendingFileName = fileName;


                // Renames the selected tab to the chosen name and saves it through
                // EnrollmentDatabase before the file is written, so the tab keeps the new name
                // even if writing fails.
                if(AppContent.selectedTab!=null){

                    EnrollmentDatabase enrollmentDatabase=new EnrollmentDatabase(getApplicationContext());
                    AppContent.selectedTab.setFileName(fileName);
                    enrollmentDatabase.saveTab(AppContent.selectedTab);
                }
                File progmanFolder = new File(Environment.getExternalStorageDirectory().getPath() + "/Progman");
                if (!progmanFolder.exists()) {

                    // A failed mkdir only shows a toast and is not fatal. The FileWriter below
                    // then throws IOException, which is printed and reported by a toast.
                    if (!progmanFolder.mkdir()) {
                        Toast.makeText(MainActivity.this, "Failed to create directory.", Toast.LENGTH_SHORT).show();
                    }
                }
                File file = new File(progmanFolder, fileName);
                // The message is chosen before writing, so it says "File Updated" for an existing
                // file, and it is shown only once the write succeeds.
                String savedMessage = file.exists() ? "File Updated" : "File Saved";
                try {
                    // FileWriter truncates an existing file, so choosing "Update" replaces its
                    // whole contents with code.
                    FileWriter fileWriter = new FileWriter(file);
                    fileWriter.write(code);
                    fileWriter.close();
                    Toast.makeText(MainActivity.this, savedMessage, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "Failed to save file.", Toast.LENGTH_SHORT).show();
                }
                // The dialog closes after both a successful and a failed write; only an empty name
                // keeps it open.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 234:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();

                    // Create a StringBuilder to store the content of the file
                    StringBuilder fileContent = new StringBuilder();

                    try {
                        // Open an InputStream with the URI
                        BufferedReader reader = new BufferedReader(new InputStreamReader(Objects.requireNonNull(getContentResolver().openInputStream(uri))));

                        // Read the contents of the file line by line
                        String line;
                        while ((line = reader.readLine()) != null) {
                            fileContent.append(line);
                            fileContent.append("\n");
                        }

                        // Close the BufferedReader
                        reader.close();

                        // Load the file content into the compiler editor
                        WebView editorView = findViewById(R.id.compilersView);
                        Log.d(TAG, "loadkk: " +
                               fileContent.toString());
                        // NO_WRAP keeps the Base64 text on a single line. Base64 output has no
                        // quotes, so it fits inside the single-quoted JavaScript string literal.
                        editorView.loadUrl("javascript:loadCode('" + Base64.encodeToString((fileContent.toString()).getBytes(), Base64.NO_WRAP) + "');");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // getPath is used only for this log line.
                    Log.d(TAG, "onActivityResult: " + getPath(uri));
                }
                break;


            default:
                throw new IllegalStateException("Unexpected value: " + requestCode);
        }


        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Tries the MediaStore DATA column first and falls back to the URI's own path when there is no
     * cursor, row or column, or the value is empty.
     */
    private String getPath(Uri uri) {
        String filePath;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);

        if (cursor == null) {
            filePath = uri.getPath();
        } else {
            int columnIndex = cursor.getColumnIndex(projection[0]);
            // When moveToFirst finds no row or the column index is -1, the value is null, and the
            // check below turns that into the URI's path.
            filePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
        }

        if (filePath == null || filePath.isEmpty()) {
            filePath = uri.getPath();
        }

        return filePath;
    }

    /**
     * Called by ManPageFragment through BackListener. It runs the superclass back handling
     * directly, so this class's onBackPressed, with its panel check and exit dialog, is not run.
     */
    @Override
    public void onBack() {
        super.onBackPressed();
    }


    /**
     * Uses reflection to find the PopupMenu's mPopup field and call setForceShowIcon(true) on the
     * object it holds, so menu items draw their icons. If no field is named mPopup nothing
     * happens, and any thrown error, such as a missing method, is printed and ignored.
     */
    public static void forceShowPopupIcons(PopupMenu menu) {
        try {
            Field[] fields = menu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(menu);
                    // Class.forName on the helper's own class name gives its runtime class;
                    // getMethod then finds only public methods, inherited ones included.
                    Class<?> cls = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = cls.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {

        // Asks the editor page for its current tab first. The answer arrives later through
        // TabFetchCallback, and this method carries on without waiting for it.
        compilerFragment.webView.evaluateJavascript("getTab()", new TabFetchCallback(compilerFragment));
        if(compilerPanelOpen){

            findViewById(R.id.flt_compiler).animate().translationY(3200).setDuration(500);
            compilerPanelOpen = false;
            return ;
        }

        // Fragments are looked up by the tags ce and dmf. A visible course fragment gets the
        // default back behaviour, a visible man page is asked to confirmBack, and any other screen
        // gets an exit dialog with exit, rate and share buttons.
        Fragment courseFragment = getSupportFragmentManager().findFragmentByTag("ce");
        Fragment manPageFragment = getSupportFragmentManager().findFragmentByTag("dmf");
        if (courseFragment != null && courseFragment.isVisible()) {
            super.onBackPressed();
        } else if (manPageFragment != null && manPageFragment.isVisible()) {
            ((ManPageFragment) manPageFragment).confirmBack();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final AlertDialog dialog = builder.create();
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_exit, null);


            View exit = dialogView.findViewById(R.id.exit);
            View rateButton = dialogView.findViewById(R.id.rateButton);
            View shareBtn2 = dialogView.findViewById(R.id.shareBtn2);
            exit.setOnClickListener(new ExitDialogListener(this, dialog));
            rateButton.setOnClickListener(new LinkOpenListener(this));
            shareBtn2.setOnClickListener(new ShareClickListener(this));


            dialog.setView(dialogView);
            dialog.show();
        }

    }
    @Override
    public void onPause() {

        // Makes the same tab request as onBackPressed, so the editor's tab is fetched each time
        // the activity leaves the foreground.
        compilerFragment.webView.evaluateJavascript("getTab()", new TabFetchCallback(compilerFragment));
        super.onPause();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The save dialog opens only when both permissions are granted. A denial, or a cancelled
        // prompt with no results, shows a toast; other request codes do nothing.
        if (requestCode == 33 && (grantResults.length < 2 || grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED)) {
            Toast.makeText(this, "We need permission for features", Toast.LENGTH_SHORT).show();
        } else if (requestCode == 33) {

            showSaveDialog();
        }
    }
}
