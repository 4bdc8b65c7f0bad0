/*
 * Lets the user type up to ten options into text fields and then shows one of them, picked at
 * random, as the verdict. Two fields start visible, and each press of the add button reveals the
 * next hidden one. A one-element counter shared by the add and start listeners records how many
 * fields are shown. The start button marks every visible empty field with an error in Slovak or
 * English, chosen by the default locale, and draws a result only when all visible fields are
 * filled. The host activity must implement OnFragmentInteractionListener, which onAttach checks
 * and onCreateView uses to set the screen title.
 */
package com.example.gurudlan.verdictmaster;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;
import java.util.Objects;

public class Fragment_custom_fields extends Fragment {
    /**
     * Keys under which newInstance stores the two strings in the arguments bundle and onCreate
     * reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public Fragment_custom_fields() {
        // Required empty public constructor
    }

    /**
     * Passes values through the arguments bundle rather than a constructor with parameters. The
     * framework recreates fragments with the empty constructor and restores only their arguments.
     */
    public static Fragment_custom_fields newInstance(String param1, String param2) {
        Fragment_custom_fields fragment = new Fragment_custom_fields();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the bare constructor instead of
        // newInstance, and then both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        final View view = inflater.inflate(R.layout.fragment_fragment_custom_fields, container, false);

        if (mListener != null) {
            // getDisplayLanguage names the default locale's language in that same language. So a
            // Slovak locale yields the native Slovak name matched here, and any other locale gets
            // the English title.
            String lang = Locale.getDefault().getDisplayLanguage();
            if (Objects.equals(lang, "slovenčina")) {
                mListener.onFragmentInteraction("Vlastné polia rozhodovania");
            } else {
                mListener.onFragmentInteraction("Custom Verdict Fields");
            }
        }

        final TextView resultText = (TextView) view.findViewById(R.id.result_text1);
        final Button startButton = (Button) view.findViewById(R.id.btn_strr);
        final EditText editText1 = (EditText) view.findViewById(R.id.editText1);
        final EditText editText2 = (EditText) view.findViewById(R.id.editText2);
        final EditText editText3 = (EditText) view.findViewById(R.id.editText3);
        final EditText editText4 = (EditText) view.findViewById(R.id.editText4);
        final EditText editText5 = (EditText) view.findViewById(R.id.editText5);
        final EditText editText6 = (EditText) view.findViewById(R.id.editText6);
        final EditText editText7 = (EditText) view.findViewById(R.id.editText7);
        final EditText editText8 = (EditText) view.findViewById(R.id.editText8);
        final EditText editText9 = (EditText) view.findViewById(R.id.editText9);
        final EditText editText10 = (EditText) view.findViewById(R.id.editText10);
        // Only the first two fields start visible. The rest use GONE so they take no layout space
        // until the add button reveals them.
        editText3.setVisibility(View.GONE);
        editText4.setVisibility(View.GONE);
        editText5.setVisibility(View.GONE);
        editText6.setVisibility(View.GONE);
        editText7.setVisibility(View.GONE);
        editText8.setVisibility(View.GONE);
        editText9.setVisibility(View.GONE);
        editText10.setVisibility(View.GONE);

        final Button addNew = (Button) view.findViewById(R.id.btn_add);
        addNew.setVisibility(View.VISIBLE);

        // Held in a one-element array because the anonymous listeners below can capture only
        // effectively final locals, yet the add listener must change this count. It matches the
        // number of visible fields, from 2 to 10.
        final int[] shownFieldCount = {2};

        addNew.setOnClickListener(new View.OnClickListener() {
            // Each press reveals the next hidden field in order. This counter lives in this
            // listener, so it and shownFieldCount start over whenever the view is created again.
            int addPresses = 0;
            public void onClick (View v){
                // A press made when addPresses is k reveals field k+3. For example, after three
                // presses fields 1 through 5 are visible and shownFieldCount is 5.
                switch (addPresses) {
                    case 0:
                        editText3.setVisibility(View.VISIBLE);
                        addPresses = addPresses + 1;
                        shownFieldCount[0] = 3;
                        break;

                    case 1:
                        editText4.setVisibility(View.VISIBLE);
                        addPresses = addPresses + 1;
                        shownFieldCount[0] = 4;
                        break;
                    case 2:
                        editText5.setVisibility(View.VISIBLE);
                        addPresses = addPresses + 1;
                        shownFieldCount[0] = 5;
                        break;

                    case 3:
                        editText6.setVisibility(View.VISIBLE);
                        addPresses = addPresses + 1;
                        shownFieldCount[0] = 6;
                        break;

                    case 4:
                        editText7.setVisibility(View.VISIBLE);
                        addPresses = addPresses + 1;
                        shownFieldCount[0] = 7;
                        break;
                    case 5:
                        editText8.setVisibility(View.VISIBLE);
                        addPresses = addPresses + 1;
                        shownFieldCount[0] = 8;
                        break;

                    case 6:
                        editText9.setVisibility(View.VISIBLE);
                        addPresses = addPresses + 1;
                        shownFieldCount[0] = 9;
                        break;

                    // addPresses is not advanced here because the add button is hidden, so no
                    // further click can reach this switch.
                    case 7:
                        editText10.setVisibility(View.VISIBLE);
                        // Hiding the button once the tenth field is shown caps the count at 10,
                        // which is the size of the answers array.
                        addNew.setVisibility(View.GONE);
                        shownFieldCount[0] = 10;
                        break;

                }
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All ten fields are read, hidden ones included. Their text is ignored later
                // because only the first shownFieldCount entries are checked or drawn.
                String answer1 = editText1.getText().toString();
                String answer2 = editText2.getText().toString();
                String answer3 = editText3.getText().toString();
                String answer4 = editText4.getText().toString();
                String answer5 = editText5.getText().toString();
                String answer6 = editText6.getText().toString();
                String answer7 = editText7.getText().toString();
                String answer8 = editText8.getText().toString();
                String answer9 = editText9.getText().toString();
                String answer10 = editText10.getText().toString();

                String lang = Locale.getDefault().getDisplayLanguage();
                // Every visible empty field gets its own error before any return, so the user sees
                // all missing entries at once. The shownFieldCount test keeps hidden fields from
                // being flagged.
                if (Objects.equals(lang, "slovenčina")) {
                    if(answer1.isEmpty()) {
                        editText1.setError("Musí byť vyplnené!");
                    }
                    if(answer2.isEmpty()) {
                        editText2.setError("Musí byť vyplnené!");
                    }
                    if(answer3.isEmpty() && shownFieldCount[0] >= 3) {
                        editText3.setError("Musí byť vyplnené!");
                    }
                    if(answer4.isEmpty() && shownFieldCount[0] >= 4) {
                        editText4.setError("Musí byť vyplnené!");
                    }
                    if(answer5.isEmpty() && shownFieldCount[0] >= 5) {
                        editText5.setError("Musí byť vyplnené!");
                    }
                    if(answer6.isEmpty() && shownFieldCount[0] >= 6) {
                        editText6.setError("Musí byť vyplnené!");
                    }
                    if(answer7.isEmpty() && shownFieldCount[0] >= 7) {
                        editText7.setError("Musí byť vyplnené!");
                    }
                    if(answer8.isEmpty() && shownFieldCount[0] >= 8) {
                        editText8.setError("Musí byť vyplnené!");
                    }
                    if(answer9.isEmpty() && shownFieldCount[0] >= 9) {
                        editText9.setError("Musí byť vyplnené!");
                    }
                    if(answer10.isEmpty() && shownFieldCount[0] >= 10) {
                        editText10.setError("Musí byť vyplnené!");
                    }
                } else {
                    if(answer1.isEmpty()) {
                        editText1.setError("Must be filled!");
                    }
                    if(answer2.isEmpty()) {
                        editText2.setError("Must be filled!");
                    }
                    if(answer3.isEmpty() && shownFieldCount[0] >= 3) {
                        editText3.setError("Must be filled!");
                    }
                    if(answer4.isEmpty() && shownFieldCount[0] >= 4) {
                        editText4.setError("Must be filled!");
                    }
                    if(answer5.isEmpty() && shownFieldCount[0] >= 5) {
                        editText5.setError("Must be filled!");
                    }
                    if(answer6.isEmpty() && shownFieldCount[0] >= 6) {
                        editText6.setError("Must be filled!");
                    }
                    if(answer7.isEmpty() && shownFieldCount[0] >= 7) {
                        editText7.setError("Must be filled!");
                    }
                    if(answer8.isEmpty() && shownFieldCount[0] >= 8) {
                        editText8.setError("Must be filled!");
                    }
                    if(answer9.isEmpty() && shownFieldCount[0] >= 9) {
                        editText9.setError("Must be filled!");
                    }
                    if(answer10.isEmpty() && shownFieldCount[0] >= 10) {
                        editText10.setError("Must be filled!");
                    }
                }

                // The order must match the fields, so that index k maps to the (k+1)-th field and
                // the first shownFieldCount entries are exactly the visible ones.
                String answers[] = {answer1, answer2, answer3, answer4, answer5, answer6, answer7,
                        answer8, answer9, answer10};
                int prefixCount = shownFieldCount[0];
                // A shown field left empty has just been flagged, so nothing is drawn.
                for (int i = 0; i < prefixCount; i++) {
                    if (answers[i].isEmpty()) {
                        return;
                    }
                }
                // Math.random returns a value in [0, 1). With 4 fields shown the product lies in
                // [0, 4), and the cast truncates it to 0, 1, 2 or 3 with equal chance. Hidden
                // fields at index 4 and above are never chosen.
                int random = (int) (Math.random() * prefixCount);

                // A new verdict replaces the previous one. When validation returns early, the old
                // result stays on screen.
                resultText.setText(answers[random]);
            }});


        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity once detached. The null check
        // in onCreateView depends on this.
        mListener = null;
    }

    /**
     * Implemented by the host activity to receive the screen title, which is Slovak or English
     * depending on the default locale.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String title);
    }
}
