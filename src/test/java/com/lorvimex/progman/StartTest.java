/*
 * Launches MainActivity with nobody signed in and checks that start-up signs a user in and fills
 * the home screen from the local stub data. The texts under fragmentContainer must appear in
 * exactly the listed order.
 */
package com.lorvimex.progman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class StartTest {

    @Test
    public void startSignsInLoadsStandInDataAndShowsHome() {
        FirebaseAuth.getInstance().signOut();

        MainActivity main = AppStart.launch(false);

        // Only setUp-free sign-in can explain this: the test signed out, and the FirebaseAuth stub
        // creates users only through anonymous sign-in.
        assertTrue(FirebaseAuth.getInstance().getCurrentUser() != null);
        List<String> texts = AppStart.texts(main.findViewById(R.id.fragmentContainer), new ArrayList<>());
        assertEquals(List.of("Progman", "Share", "Programming Languages", "C", "ProgMan Team", "Enroll", "Java", "ProgMan Team", "Enroll",
                "Scripting", "Python", "ProgMan Team", "Enroll"), texts);
    }
}
