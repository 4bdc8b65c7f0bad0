/*
 * Drives MainActivity through Robolectric and checks what the hosted fragment does on screen:
 * which fields and buttons are visible, how the add button reveals fields, which texts a draw may
 * pick, how empty fields are marked, and which titles and errors follow the default locale. Each
 * test builds a fresh activity with start(). Tests that switch the locale start a new activity
 * after the switch, and restoreLocale resets the default after every test.
 */
package com.example.gurudlan.verdictmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The jobs of ../shared/JOBS.md, run as Android runs the app: through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Index i holds field i+1, in display order, which is the order assertFieldsShown relies on.
     */
    private static final int[] FIELDS = {R.id.editText1, R.id.editText2, R.id.editText3,
            R.id.editText4, R.id.editText5, R.id.editText6, R.id.editText7, R.id.editText8,
            R.id.editText9, R.id.editText10};
    private static final Locale SLOVAK = new Locale("sk", "SK");

    /**
     * Captured when the test instance is built, before any test changes the locale, so
     * restoreLocale can put it back; JUnit builds a new instance for each test.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    private static MainActivity start() {
        // setup() moves the activity through create, start and resume, and the tests look up the
        // fragment's views right after it returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void assertFieldsShown(MainActivity activity, int shown) {
        for (int i = 0; i < FIELDS.length; i++) {
            // With shown = 3, fields 1 to 3 must be VISIBLE and 4 to 10 GONE; the message names
            // the failing field from 1.
            assertEquals("field " + (i + 1), i < shown ? View.VISIBLE : View.GONE,
                    activity.findViewById(FIELDS[i]).getVisibility());
        }
    }

    @Test
    public void opensWithTwoFieldsBothButtonsAndTheTitle() {
        MainActivity activity = start();
        assertFieldsShown(activity, 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_add).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_strr).getVisibility());
        assertEquals("", ((TextView) activity.findViewById(R.id.result_text1)).getText().toString());
        assertEquals("Custom Verdict Fields", activity.getTitle().toString());

        // A new activity is started after the switch so that its title is read under the Slovak
        // locale.
        Locale.setDefault(SLOVAK);
        assertEquals("Vlastné polia rozhodovania", start().getTitle().toString());
    }

    @Test
    public void addShowsTheNextFieldUntilTheTenth() {
        MainActivity activity = start();
        View add = activity.findViewById(R.id.btn_add);
        // Two fields start visible, so eight clicks reach ten, and after the eighth click the add
        // button itself is gone.
        for (int shown = 3; shown <= 10; shown++) {
            add.performClick();
            assertFieldsShown(activity, shown);
            assertEquals(shown < 10 ? View.VISIBLE : View.GONE, add.getVisibility());
        }
    }

    @Test
    public void startDrawsEachShownFieldAndNoHiddenOne() {
        MainActivity activity = start();
        // One click shows a third field; all ten fields then get text, so hidden ones are filled
        // too and still must never be drawn.
        activity.findViewById(R.id.btn_add).performClick();
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) activity.findViewById(FIELDS[i])).setText("option " + (i + 1));
        }
        TextView result = activity.findViewById(R.id.result_text1);
        Set<String> drawn = new HashSet<>();
        // Two hundred draws give each of the three shown options many chances to appear; the set
        // check fails if one never appears or if a hidden field's text does.
        for (int n = 0; n < 200; n++) {
            activity.findViewById(R.id.btn_strr).performClick();
            drawn.add(result.getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("option 1", "option 2", "option 3")), drawn);
    }

    @Test
    public void startMarksEmptyFieldsInTheDefaultLanguageAndDrawsNothing() {
        MainActivity activity = start();
        EditText filled = activity.findViewById(R.id.editText1);
        filled.setText("yes");
        TextView result = activity.findViewById(R.id.result_text1);
        // Field 2 is shown but empty, so every click must leave the result blank rather than draw
        // "yes".
        for (int n = 0; n < 50; n++) {
            activity.findViewById(R.id.btn_strr).performClick();
            assertEquals("nothing is drawn", "", result.getText().toString());
        }
        // Only the empty shown field is marked; the filled one keeps no error.
        assertNull(filled.getError());
        assertEquals("Must be filled!",
                ((EditText) activity.findViewById(R.id.editText2)).getError().toString());

        // No text is entered in the new activity, so field 2 is again empty and gets the Slovak
        // error.
        Locale.setDefault(SLOVAK);
        activity = start();
        activity.findViewById(R.id.btn_strr).performClick();
        assertEquals("Musí byť vyplnené!",
                ((EditText) activity.findViewById(R.id.editText2)).getError().toString());
    }

    @Test
    public void aHostWithoutTheListenerIsRefusedAtAttach() {
        // A plain FragmentActivity does not implement OnFragmentInteractionListener.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RuntimeException refused = assertThrows(RuntimeException.class, () ->
                host.getSupportFragmentManager().beginTransaction()
                        .add(new Fragment_custom_fields(), null).commitNow());
        // Only the end of the message is checked; the full message is passed so it shows when the
        // check fails.
        assertTrue(refused.getMessage(),
                refused.getMessage().endsWith("must implement OnFragmentInteractionListener"));
    }
}
